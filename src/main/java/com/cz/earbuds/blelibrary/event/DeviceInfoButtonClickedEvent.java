/*
 * Carries the BleDevice tied to an info-button click, held by reference rather than copied.
 */
package com.cz.earbuds.blelibrary.event;

import com.cz.earbuds.blelibrary.model.BleDevice;

public class DeviceInfoButtonClickedEvent {
    private BleDevice device;

    public DeviceInfoButtonClickedEvent(BleDevice device) {
        this.device = device;
    }

    public BleDevice getDevice() {
        return device;
    }
}
