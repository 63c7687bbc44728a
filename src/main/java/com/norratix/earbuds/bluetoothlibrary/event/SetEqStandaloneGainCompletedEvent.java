/*
 * Marker object with no data; only its type is meaningful.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

public class SetEqStandaloneGainCompletedEvent {

    public SetEqStandaloneGainCompletedEvent() {
        //empty
    }
}
