/*
 * Declares a scanner that keeps a device list, starts and stops scanning with a timeout, and
 * reports list changes to a registered StateChangeListener.
 */
package com.cz.earbuds.blelibrary.bluetooth;

import com.cz.earbuds.blelibrary.model.BleDevice;

import java.util.List;

public interface IBluetoothScanner {

    List<BleDevice> getDeviceList();

    void clearDeviceList();

    void scan();

    void stopScanning();

    void setTimeout(int timeout);

    void registerListener(StateChangeListener listener);

    void unregisterListener(StateChangeListener listener);

    StateChangeListener getListener();

    public interface StateChangeListener {

        void onDeviceListChanged(List<BleDevice> bleDevices);

    }

}
