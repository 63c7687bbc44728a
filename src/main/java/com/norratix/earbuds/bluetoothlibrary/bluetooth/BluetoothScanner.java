/*
 * Implements IBluetoothScanner with classic discovery: BluetoothAdapter.startDiscovery plus a
 * receiver for ACTION_FOUND broadcasts. The receiver is registered on the first scan and
 * unregistered in stopScanning. isReceiverRegistered prevents a double register and an unregister
 * of a receiver that is not registered, which Android rejects with an exception. Each found device
 * goes through addDevice, which merges by address under a lock on deviceList and passes a copy to
 * the listener. An optional timeout on the main-thread handler calls stopScanning.
 */
package com.norratix.earbuds.bluetoothlibrary.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.norratix.earbuds.bluetoothlibrary.model.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * Classic discovery: each ACTION_FOUND broadcast adds the device (once per address) and hands the
 * whole list to the listener.
 */
public class BluetoothScanner implements IBluetoothScanner {
    private static final String TAG = BluetoothScanner.class.getSimpleName();

    /**
     * The same context registers and unregisters the receiver; unregistering through a different
     * one fails.
     */
    private final Context context;
    private final BluetoothAdapter bluetoothAdapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Device> deviceList = new ArrayList<>();
    private StateChangeListener listener;
    private int timeout;
    /**
     * True between the first scan() and the next stopScanning().
     */
    private boolean isReceiverRegistered;

    private final Runnable timeoutRunnable = this::stopScanning;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter holds only ACTION_FOUND; any other action is ignored.
            if (!BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                return;
            }
            BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (bluetoothDevice == null) {
                return;
            }
            // A missing RSSI extra is reported as Short.MIN_VALUE, -32768.
            int rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
            // The name in the broadcast wins; the device's own name is the fallback, and the
            // result may still be null.
            String name = intent.getStringExtra(BluetoothDevice.EXTRA_NAME);
            if (name == null) {
                name = bluetoothDevice.getName();
            }
            addDevice(name, bluetoothDevice.getAddress(), rssi);
        }
    };

    public BluetoothScanner(Context context) {
        this.context = context;
        bluetoothAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /**
     * A device already in the list only has its name and rssi refreshed.
     */
    private void addDevice(String name, String address, int rssi) {
        // The copy is made inside the lock, and the listener is called outside it with that copy.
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
                found.setDeviceName(name);
                found.setRssi(rssi);
            }
            snapshot = new ArrayList<>(deviceList);
        }
        // Logged for every broadcast, including refreshes of known devices.
        Log.d(TAG, "found " + name + "," + address);
        if (listener != null) {
            listener.onDeviceListChanged(snapshot);
        }
    }

    @Override
    public void scan() {
        // Repeated scans reuse the receiver that is already registered.
        if (!isReceiverRegistered) {
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            // The stack's broadcasts come from another process, so the receiver is exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
            isReceiverRegistered = true;
        }
        // A discovery already under way is cancelled, so startDiscovery begins a fresh one.
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        bluetoothAdapter.startDiscovery();
        // Any earlier timeout is dropped, so each scan gets the full timeout from its own start.
        handler.removeCallbacks(timeoutRunnable);
        if (timeout > 0) {
            handler.postDelayed(timeoutRunnable, timeout);
        }
    }

    @Override
    public void stopScanning() {
        handler.removeCallbacks(timeoutRunnable);
        // Discovery is cancelled even when none runs; the receiver is removed only if registered.
        bluetoothAdapter.cancelDiscovery();
        if (isReceiverRegistered) {
            context.unregisterReceiver(receiver);
            isReceiverRegistered = false;
        }
    }

    @Override
    public void setTimeout(int milliseconds) {
        // Milliseconds, used only by later scan() calls; 0 or less means no timeout.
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
