/*
 * Declares a scanner that is started and stopped, given a timeout in milliseconds, keeps a
 * clearable list of found Device objects, and passes the whole list to a registered
 * StateChangeListener when it changes.
 */
package com.norratix.earbuds.bluetoothlibrary.bluetooth;

import com.norratix.earbuds.bluetoothlibrary.model.Device;

import java.util.List;

public interface IBluetoothScanner {
    void scan();

    void stopScanning();

    void setTimeout(int milliseconds);

    List<Device> getDeviceList();

    void clearDeviceList();

    void registerListener(StateChangeListener listener);

    void unregisterListener(StateChangeListener listener);

    StateChangeListener getListener();

    interface StateChangeListener {
        void onDeviceListChanged(List<Device> deviceList);
    }
}
