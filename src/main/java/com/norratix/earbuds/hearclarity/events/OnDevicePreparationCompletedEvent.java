/*
 * Wraps a list of Device objects; the getter returns the same list reference passed in, so any
 * change to it is shared.
 */
package com.norratix.earbuds.hearclarity.events;

import com.norratix.earbuds.bluetoothlibrary.model.Device;

import java.util.List;

public class OnDevicePreparationCompletedEvent {
    List<Device> deviceList;
    public OnDevicePreparationCompletedEvent(List<Device> deviceList) {
        this.deviceList = deviceList;
    }

    public List<Device> getDeviceList() {
        return deviceList;
    }
}
