/*
 * Event carrying one BleDevice, set once in the constructor and exposed only through getDevice.
 */
package com.cz.earbuds.ch.events;

import com.cz.earbuds.blelibrary.model.BleDevice;

public class OnExistingDeviceConnectedEvent
{
    private BleDevice device;

    public OnExistingDeviceConnectedEvent(BleDevice device)
    {
        this.device = device;
    }

    public BleDevice getDevice() {
        return device;
    }
}
