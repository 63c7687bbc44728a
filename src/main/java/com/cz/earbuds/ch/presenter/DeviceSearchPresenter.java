/*
 * Drives device discovery and connection by forwarding scan, connect and disconnect calls to the
 * BleDeviceManager instance fetched with the isCHip flag.
 */
package com.cz.earbuds.ch.presenter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.cz.earbuds.blelibrary.bluetooth.BleDeviceManager;
import com.cz.earbuds.blelibrary.model.BleDevice;

public class DeviceSearchPresenter {

    private BleDeviceManager bluetoothDeviceManager;

    public DeviceSearchPresenter(Context context, boolean isCHip) {
        this.bluetoothDeviceManager = BleDeviceManager.getInstance(context, isCHip);
    }

    public void startBluetoothScan() {
        bluetoothDeviceManager.startScanning(false);
    }

    public void stopScanning() {
        bluetoothDeviceManager.stopScanning();
    }

    public void connectDevice(BleDevice bluetoothDevice) {
        // Stops any scan before connecting, so a connect request never starts while this
        // presenter's scan is still running.
        stopScanning();
        bluetoothDeviceManager.connectDevice(bluetoothDevice);
    }

    public void disconnectDevice(BleDevice lastConnectedDevice) {
        if (lastConnectedDevice != null) {
            this.bluetoothDeviceManager.disconnectDevice(lastConnectedDevice);
        }
    }

    public void disconnectDevice() {
        // Asks the manager for its connected device and disconnects only when there is one; the
        // result, null included, is logged at error level either way.
        BluetoothDevice device = bluetoothDeviceManager.getConnectedDevice();
        if (device != null) {
            bluetoothDeviceManager.disconnectDevice();
        }
        Log.e("DeviceSearchPresenter", "disconnectDevice: " + device);
    }
}
