/*
 * Field-less marker; receiving an instance is the whole message.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

public class OtaSppConnectedEvent {
    public OtaSppConnectedEvent() {
    }
}
