/*
 * Event carrying the Device object that was forgotten, stored by reference as passed in.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

import com.norratix.earbuds.bluetoothlibrary.model.Device;

public class DeviceForgottenEvent {
    private Device device;
    public DeviceForgottenEvent(Device device){
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }
}
