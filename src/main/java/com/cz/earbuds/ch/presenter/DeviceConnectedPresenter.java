/*
 * Ends a device session for the connected-device screen by disconnecting the given device through
 * BleDeviceManager and then clearing the manager's list of scanned devices.
 */
package com.cz.earbuds.ch.presenter;

import android.content.Context;

import com.cz.earbuds.blelibrary.bluetooth.BleDeviceManager;
import com.cz.earbuds.blelibrary.model.BleDevice;

public class DeviceConnectedPresenter {

    private BleDeviceManager bluetoothDeviceManager;

    public DeviceConnectedPresenter(Context context) {
        this.bluetoothDeviceManager = BleDeviceManager.getInstance(context, true);
    }

    public void disconnect(BleDevice bluetoothDevice) {
        bluetoothDeviceManager.disconnectDevice(bluetoothDevice);
        bluetoothDeviceManager.clearScannedDevice();
    }
}
