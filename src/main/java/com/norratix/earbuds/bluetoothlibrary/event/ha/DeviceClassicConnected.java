/*
 * Carries one Device reference supplied at construction and returned as is by getDevice.
 */
package com.norratix.earbuds.bluetoothlibrary.event.ha;

import com.norratix.earbuds.bluetoothlibrary.model.Device;

public class DeviceClassicConnected {

    private Device device;

    public DeviceClassicConnected(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }
}
