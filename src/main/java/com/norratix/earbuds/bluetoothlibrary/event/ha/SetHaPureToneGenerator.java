/*
 * Marker with no data; the type alone conveys the message.
 */
package com.norratix.earbuds.bluetoothlibrary.event.ha;

public class SetHaPureToneGenerator {

    public SetHaPureToneGenerator() {
        //empty
    }
}
