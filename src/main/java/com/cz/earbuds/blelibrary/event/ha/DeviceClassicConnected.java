/*
 * Holds the BleDevice given at construction, and getDevice returns that same reference.
 */
package com.cz.earbuds.blelibrary.event.ha;

import com.cz.earbuds.blelibrary.model.BleDevice;

public class DeviceClassicConnected {
    private BleDevice device;
    public DeviceClassicConnected(BleDevice device) {
        this.device = device;
    }

    public BleDevice getDevice() {
        return device;
    }
}
