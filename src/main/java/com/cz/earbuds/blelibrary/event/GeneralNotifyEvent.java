/*
 * Wraps raw notification bytes, storing and returning the same array without a copy.
 */
package com.cz.earbuds.blelibrary.event;

public class GeneralNotifyEvent {

    private byte[] _notify_data;

    public GeneralNotifyEvent(byte[] notifyData) {
        _notify_data = notifyData;
    }

    public byte[] getNodifyData() {
        return _notify_data;
    }
}
