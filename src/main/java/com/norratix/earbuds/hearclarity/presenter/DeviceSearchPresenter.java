/*
 * Handles device discovery and connection through BluetoothDeviceManager. A scan first tries to
 * connect the bound device and then scans. Connecting stops any running scan before it issues the
 * connect request.
 */
package com.norratix.earbuds.hearclarity.presenter;

import android.content.Context;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.BluetoothDeviceManager;
import com.norratix.earbuds.bluetoothlibrary.model.Device;

public class DeviceSearchPresenter {


    private BluetoothDeviceManager bluetoothDeviceManager;

    /**
     * The flag goes straight to getInstance as its second argument, so the caller chooses which
     * instance this presenter drives.
     */
    public DeviceSearchPresenter(Context context, boolean isHearClarityApp) {
        bluetoothDeviceManager = BluetoothDeviceManager.getInstance(context, isHearClarityApp);
    }

    public void startBluetoothScan(){
        // Despite its name, this starts by reconnecting a bound device, then scans with the
        // default timeout.
        bluetoothDeviceManager.connectBoundDevice();
        bluetoothDeviceManager.startScanning(true);
    }

    public void stopScanning(){
        bluetoothDeviceManager.stopScanning();
    }

    public void connectDevice(Device device){
        stopScanning();
        bluetoothDeviceManager.connectDevice(device);
    }


}
