/*
 * Event carrying a raw notification byte array; getNodifyData returns that same array reference.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

public class GeneralNotifyEvent {
    private byte[] _notify_data;
    public GeneralNotifyEvent(byte[] data) {
        this._notify_data = data;
    }
    public byte[] getNodifyData() {return this._notify_data;}
}
