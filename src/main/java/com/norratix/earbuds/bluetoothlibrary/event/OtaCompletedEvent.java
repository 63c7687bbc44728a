/*
 * Marker object with no fields; only its type carries meaning.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

public class OtaCompletedEvent {

    public OtaCompletedEvent() {
        //empty
    }
}
