/*
 * Runs a Bluetooth LE scan and feeds each result from the scan callback into addDevice, which
 * keeps a list with no repeated addresses and reports every new entry both on the EventBus and to
 * the one registered listener. Starting a scan posts a timeout on a main-looper Handler.
 * stopScanning removes that timeout and stops the platform scan, and scan calls stopScanning
 * first, so at most one timeout is pending. The list outlives stopScanning and is emptied only by
 * clearDeviceList.
 */
package com.cz.earbuds.blelibrary.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cz.earbuds.blelibrary.DeviceFilterUtil;
import com.cz.earbuds.blelibrary.event.SearchListFilteredEvent;
import com.cz.earbuds.blelibrary.event.ha.ScanTimeoutEvent;
import com.cz.earbuds.blelibrary.model.BleDevice;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * LE scan for the hearing aid. Only the LE side of a hearing aid that is connected over classic
 * Bluetooth is listed (DeviceFilterUtil: its LE address differs from the bonded classic address in
 * the fourth octet). When the timeout ends the scan, ScanTimeoutEvent is posted.
 */
public class BleLeScanner implements IBluetoothScanner {
    private static final String TAG = BleLeScanner.class.getSimpleName();
    /**
     * Used until setTimeout is called: 30 * 1000 = 30 seconds.
     */
    private static final int DEFAULT_TIMEOUT = 30 * 1000;

    private final BluetoothAdapter bluetoothAdapter;
    private final List<BleDevice> deviceList = new ArrayList<>();
    /**
     * Bound to the main looper, so the timeout runs on the main thread whichever thread started
     * the scan.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private StateChangeListener listener;
    private int timeout = DEFAULT_TIMEOUT;
    /**
     * Non-null only while a scan runs, which makes stopScanning harmless to call repeatedly.
     */
    private android.bluetooth.le.BluetoothLeScanner leScanner;

    private final Runnable timeoutRunnable = () -> {
        Log.d(TAG, "scan timeout");
        // The scan is stopped before the event is posted, so subscribers to ScanTimeoutEvent see
        // it already stopped.
        stopScanning();
        EventBus.getDefault().post(new ScanTimeoutEvent());
    };

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            addDevice(result.getDevice(), result.getRssi());
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            for (ScanResult result : results) {
                addDevice(result.getDevice(), result.getRssi());
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            Log.e(TAG, "onScanFailed: " + errorCode);
        }
    };

    BleLeScanner(Context context) {
        bluetoothAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /**
     * A device already listed is skipped, so the listener hears only of changes.
     */
    private synchronized void addDevice(BluetoothDevice bluetoothDevice, int rssi) {
        for (BleDevice bleDevice : deviceList) {
            // Matching is by address only, so a device keeps the RSSI of its first sighting.
            if (bleDevice.getDeviceAddress().equals(bluetoothDevice.getAddress())) {
                return;
            }
        }
        // A rejected device is not remembered, so it is checked again on each later result and can
        // be listed once the filter accepts it.
        if (!DeviceFilterUtil.getInstance().isBondedSiblingConnected(bluetoothDevice)) {
            return;
        }
        deviceList.add(new BleDevice(bluetoothDevice.getName(), bluetoothDevice.getAddress(), rssi));
        // Subscribers get a snapshot that later adds or clearDeviceList do not change.
        List<BleDevice> filtered = new ArrayList<>(deviceList);
        EventBus.getDefault().post(new SearchListFilteredEvent(filtered));
        if (listener != null) {
            listener.onDeviceListChanged(filtered);
        }
    }

    @Override
    public synchronized List<BleDevice> getDeviceList() {
        return new ArrayList<>(deviceList);
    }

    @Override
    public synchronized void clearDeviceList() {
        deviceList.clear();
    }

    /**
     * A scan already running is stopped first, so its timeout starts again.
     */
    @Override
    public void scan() {
        stopScanning();
        leScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (leScanner == null) {
            // Bluetooth is off
            Log.e(TAG, "no LE scanner");
            return;
        }
        // The timeout is posted before startScan, so even after onScanFailed it still fires and
        // posts ScanTimeoutEvent.
        handler.postDelayed(timeoutRunnable, timeout);
        leScanner.startScan(scanCallback);
    }

    @Override
    public void stopScanning() {
        handler.removeCallbacks(timeoutRunnable);
        if (leScanner != null) {
            leScanner.stopScan(scanCallback);
            leScanner = null;
        }
    }

    @Override
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public void registerListener(StateChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void unregisterListener(StateChangeListener listener) {
        // Clears only the listener that is currently registered, so unregistering an older
        // listener leaves a newer one in place.
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    @Override
    public StateChangeListener getListener() {
        return listener;
    }
}
