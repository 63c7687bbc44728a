/*
 * Pairs a BleDevice with a flag telling whether this is a first-time connection; both are set once
 * in the constructor and only read afterwards.
 */
package com.cz.earbuds.blelibrary.event;

import com.cz.earbuds.blelibrary.model.BleDevice;

public class RequestDeviceConnectEvent {
    private BleDevice device;
    private boolean firstTimeConnect;

    public RequestDeviceConnectEvent(BleDevice device, boolean firstTimeConnect) {
        this.device = device;
        this.firstTimeConnect = firstTimeConnect;
    }

    public boolean isFirstTimeConnect() {
        return firstTimeConnect;
    }

    public BleDevice getDevice() {
        return device;
    }
}
