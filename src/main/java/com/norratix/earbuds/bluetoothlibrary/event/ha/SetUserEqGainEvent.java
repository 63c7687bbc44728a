/*
 * Marker with no data; only the type conveys the message.
 */
package com.norratix.earbuds.bluetoothlibrary.event.ha;

public class SetUserEqGainEvent {

    public SetUserEqGainEvent() {
        //empty
    }
}
