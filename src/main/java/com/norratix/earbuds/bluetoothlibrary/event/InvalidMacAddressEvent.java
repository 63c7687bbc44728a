/*
 * A marker with no data; its type alone carries the signal.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

public class InvalidMacAddressEvent {

    public InvalidMacAddressEvent() {
        //empty
    }
}
