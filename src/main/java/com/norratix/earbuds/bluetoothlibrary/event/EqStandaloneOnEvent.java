/*
 * Data-free event whose type alone signals that standalone equalizer mode is on.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

public class EqStandaloneOnEvent {
    public EqStandaloneOnEvent(){
    }
}
