/*
 * Event carrying the list of devices found in one report.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

import com.norratix.earbuds.bluetoothlibrary.model.Device;

import java.util.List;

public class BluetoothDeviceFoundEvent {
    private List<Device> bluetoothDeviceList;
    /**
     * Keeps the caller's list reference instead of a copy, so later changes to that list show
     * through getBluetoothDeviceList.
     */
    public BluetoothDeviceFoundEvent(List<Device> deviceList){
        this.bluetoothDeviceList = deviceList;
    }

    public List<Device> getBluetoothDeviceList() {
        return bluetoothDeviceList;
    }

}
