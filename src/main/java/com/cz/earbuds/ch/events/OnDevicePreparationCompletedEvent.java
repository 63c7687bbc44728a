/*
 * Event wrapping a list of BleDevice objects; the constructor stores the reference it is given and
 * getDeviceList returns that same reference.
 */
package com.cz.earbuds.ch.events;

import com.cz.earbuds.blelibrary.model.BleDevice;

import java.util.List;

public class OnDevicePreparationCompletedEvent
{
    List<BleDevice> deviceList;

    public OnDevicePreparationCompletedEvent(List<BleDevice> deviceList)
    {
        this.deviceList = deviceList;
    }

    public List<BleDevice> getDeviceList() {
        return deviceList;
    }
}
