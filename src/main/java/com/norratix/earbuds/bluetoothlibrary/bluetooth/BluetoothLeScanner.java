/*
 * Implements IBluetoothScanner over the platform LE scanner. scan starts the scan with
 * scanCallback, restarting it if one is running, and can post a timeout on the main thread that
 * calls stopScanning. Single and batch results both go through addDevice, which merges by address
 * under a lock on deviceList and passes a copy to the listener. isScanning records whether
 * stopScan has to be called; a failed scan clears it.
 */
package com.norratix.earbuds.bluetoothlibrary.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.norratix.earbuds.bluetoothlibrary.model.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * LE scan: each scan result adds the device (once per address) and hands the whole list to the
 * listener. Named after the library's role, so the platform scanner is fully qualified here.
 */
public class BluetoothLeScanner implements IBluetoothScanner {
    private static final String TAG = BluetoothLeScanner.class.getSimpleName();

    private final BluetoothAdapter bluetoothAdapter;
    /**
     * On the main looper, so the timeout's stopScanning runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Device> deviceList = new ArrayList<>();
    private StateChangeListener listener;
    /**
     * Scan timeout in milliseconds; 0 (the default) or less means the scan runs until
     * stopScanning.
     */
    private int timeout;
    private boolean isScanning;

    private final Runnable timeoutRunnable = this::stopScanning;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Falls back to the name advertised in the scan record; the name can still end up
            // null.
            String name = result.getDevice().getName();
            if (name == null && result.getScanRecord() != null) {
                name = result.getScanRecord().getDeviceName();
            }
            addDevice(name, result.getDevice().getAddress(), result.getRssi());
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                // Each batched result takes the single-result path; the callback type passed is
                // not read there.
                onScanResult(0, result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            Log.e(TAG, "onScanFailed:" + errorCode);
            // A failed scan is not running, so a later stopScanning will not call stopScan for it.
            isScanning = false;
        }
    };

    public BluetoothLeScanner(Context context) {
        bluetoothAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /**
     * A device already in the list only has its name and rssi refreshed.
     */
    private void addDevice(String name, String address, int rssi) {
        // The copy is made inside the lock, and the listener is called outside it. The listener
        // gets a list it cannot use to change deviceList, and no lock is held during its code.
        List<Device> snapshot;
        synchronized (deviceList) {
            Device found = null;
            for (Device device : deviceList) {
                if (device.getDeviceAddress().equals(address)) {
                    found = device;
                    break;
                }
            }
            if (found == null) {
                deviceList.add(new Device(name, address, rssi));
            } else {
                // The name is overwritten even when this result's name is null.
                found.setDeviceName(name);
                found.setRssi(rssi);
            }
            snapshot = new ArrayList<>(deviceList);
        }
        if (listener != null) {
            listener.onDeviceListChanged(snapshot);
        }
    }

    @Override
    public void scan() {
        // The platform returns no LE scanner while Bluetooth is off; the call then returns without
        // scanning.
        android.bluetooth.le.BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
        if (scanner == null) {
            Log.e(TAG, "LE scanner unavailable, bluetooth is off");
            return;
        }
        // A running scan is stopped first, so the same callback is not started twice.
        if (isScanning) {
            scanner.stopScan(scanCallback);
        }
        scanner.startScan(scanCallback);
        isScanning = true;
        // Any earlier timeout is dropped, so each scan gets the full timeout from its own start.
        // Example: timeout 10000 stops it 10 s after the latest scan().
        handler.removeCallbacks(timeoutRunnable);
        if (timeout > 0) {
            handler.postDelayed(timeoutRunnable, timeout);
        }
    }

    @Override
    public void stopScanning() {
        handler.removeCallbacks(timeoutRunnable);
        android.bluetooth.le.BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
        // stopScan is skipped when no scan runs or Bluetooth is off, but the flag is cleared in
        // both cases.
        if (isScanning && scanner != null) {
            scanner.stopScan(scanCallback);
        }
        isScanning = false;
    }

    @Override
    public void setTimeout(int milliseconds) {
        // Used only by later scan() calls; a running timeout is not changed.
        timeout = milliseconds;
    }

    @Override
    public List<Device> getDeviceList() {
        synchronized (deviceList) {
            // Returns a copy; changing it does not touch the scanner's list.
            return new ArrayList<>(deviceList);
        }
    }

    @Override
    public void clearDeviceList() {
        synchronized (deviceList) {
            // The listener is not told about the cleared list.
            deviceList.clear();
        }
    }

    @Override
    public void registerListener(StateChangeListener listener) {
        // Holds a single listener; registering replaces the previous one.
        this.listener = listener;
    }

    @Override
    public void unregisterListener(StateChangeListener listener) {
        // Only the listener currently held is removed; any other is ignored.
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    @Override
    public StateChangeListener getListener() {
        return listener;
    }
}
