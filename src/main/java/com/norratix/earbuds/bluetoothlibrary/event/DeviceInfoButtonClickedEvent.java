/*
 * Event passing along the Device whose info button was clicked, so a listener can act on that
 * device.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

import com.norratix.earbuds.bluetoothlibrary.model.Device;

public class DeviceInfoButtonClickedEvent {
    private Device device;
    public DeviceInfoButtonClickedEvent(Device device){
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }
}
