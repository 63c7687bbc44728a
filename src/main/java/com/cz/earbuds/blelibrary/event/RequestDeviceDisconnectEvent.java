/*
 * Holds the BleDevice passed to the constructor and returns that same reference from getDevice,
 * without copying or null checks.
 */
package com.cz.earbuds.blelibrary.event;

import com.cz.earbuds.blelibrary.model.BleDevice;

public class RequestDeviceDisconnectEvent {
    private BleDevice device;

    public RequestDeviceDisconnectEvent(BleDevice device) {
        this.device = device;
    }

    public BleDevice getDevice() {
        return device;
    }
}
