/*
 * Carries the list of BleDevice entries that were found.
 */
package com.cz.earbuds.blelibrary.event;

import com.cz.earbuds.blelibrary.model.BleDevice;

import java.util.List;

public class BluetoothDeviceFoundEvent {
    /**
     * The list is kept by reference, not copied, so later changes by the sender or a reader show
     * through the getter.
     */
    private List<BleDevice> bluetoothDeviceList;

    public BluetoothDeviceFoundEvent(List<BleDevice> bluetoothDeviceList) {
        this.bluetoothDeviceList = bluetoothDeviceList;
    }

    public List<BleDevice> getBluetoothDeviceList() {
        return bluetoothDeviceList;
    }
}
