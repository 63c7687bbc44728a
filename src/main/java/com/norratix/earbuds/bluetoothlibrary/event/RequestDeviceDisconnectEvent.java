/*
 * Carries one Device reference, stored as given and returned by getDevice with no copying or null
 * check.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

import com.norratix.earbuds.bluetoothlibrary.model.Device;

public class RequestDeviceDisconnectEvent {

    private Device device;

    public RequestDeviceDisconnectEvent(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }
}
