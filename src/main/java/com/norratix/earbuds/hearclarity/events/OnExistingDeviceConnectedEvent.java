/*
 * Carries a single Device given at construction; there is no setter, so the reference stays fixed
 * after creation.
 */
package com.norratix.earbuds.hearclarity.events;

import com.norratix.earbuds.bluetoothlibrary.model.Device;

public class OnExistingDeviceConnectedEvent {
    private Device device;
    public OnExistingDeviceConnectedEvent(Device device){
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }
}
