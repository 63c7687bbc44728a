/*
 * Carries the BleDevice that was forgotten, held by reference rather than copied.
 */
package com.cz.earbuds.blelibrary.event;

import com.cz.earbuds.blelibrary.model.BleDevice;

public class DeviceForgottenEvent {
    private BleDevice device;

    public DeviceForgottenEvent(BleDevice device) {
        this.device = device;
    }

    public BleDevice getDevice() {
        return device;
    }
}
