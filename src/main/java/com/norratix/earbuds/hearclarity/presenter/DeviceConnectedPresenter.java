/*
 * Disconnects a device through the shared BluetoothDeviceManager and then clears the list of
 * devices that earlier scans found.
 */
package com.norratix.earbuds.hearclarity.presenter;

import android.content.Context;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.BluetoothDeviceManager;
import com.norratix.earbuds.bluetoothlibrary.model.Device;

public class DeviceConnectedPresenter {

    private BluetoothDeviceManager bluetoothDeviceManager;

    public DeviceConnectedPresenter(Context context){
        bluetoothDeviceManager = BluetoothDeviceManager.getInstance(context, true);
    }

    public void disconnect(Device device){
        bluetoothDeviceManager.disconnectDevice(device);
        // This runs after disconnectDevice, so the scanned-device list is cleared only once the
        // disconnect has been requested.
        bluetoothDeviceManager.clearScannedDevice();
    }
}
