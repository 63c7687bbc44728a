/*
 * Data-free event whose type alone signals that the custom equalizer is on.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

public class EqCustomOnEvent {
    public EqCustomOnEvent(){
    }
}
