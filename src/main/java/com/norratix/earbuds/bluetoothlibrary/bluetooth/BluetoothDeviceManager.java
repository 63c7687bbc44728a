/*
 * Single entry point that picks a classic or LE scanner and connector on first creation and
 * forwards scanning, connecting, command and queue calls to them. Scan results with at least one
 * device are posted on EventBus as BluetoothDeviceFoundEvent. connectBoundDevice starts a
 * background thread that checks bonded devices once a second, connects to those the system reports
 * as connected and stops once the connector holds a link; stopScanning also ends it. sendCommand
 * frames bytes as command, sub-command, length and payload, and cleanUp drops the singleton so the
 * next getInstance builds a new one.
 */
package com.norratix.earbuds.bluetoothlibrary.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.norratix.earbuds.bluetoothlibrary.enums.CommandType;
import com.norratix.earbuds.bluetoothlibrary.event.BluetoothDeviceFoundEvent;
import com.norratix.earbuds.bluetoothlibrary.model.Command;
import com.norratix.earbuds.bluetoothlibrary.model.Device;
import com.jalbetix.ota.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * This class is used to manage the entire bluetooth device control
 * such as scanning, connection, writing and reading.
 */
public class BluetoothDeviceManager {
    private static final String TAG = BluetoothDeviceManager.class.getSimpleName();
    /**
     * Twenty entries read by getMaxSound: indices 0 to 9 for the left side and 10 to 19 for the
     * other, each in the key order of its switch.
     */
    public static final byte[] maxSoundLevel = {
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
    };
    /**
     * 30 * 1000 = 30000, handed to the scanner's setTimeout when startScanning is asked to
     * auto-cancel.
     */
    private static final int DEFAULT_SCAN_TIMEOUT = 30 * 1000;
    private IBluetoothScanner bluetoothScanner;
    private IBluetoothConnector bluetoothConnector;

    private IBluetoothScanner.StateChangeListener stateChangeListener;

    /**
     * Eleven entries read by getRETSPLLevel, one per key in the order of its switch.
     */
    private static final byte[] retsplLevel = {45, 25, 11, 8, 7, 6, 9, 10, 9, 15, 13};
    /**
     * Written by callers and read by the checker thread, hence volatile; false makes
     * checkBondDevice leave its loop after the current pass.
     */
    private volatile boolean _isChecking;
    /**
     * The current checker thread; a loop whose thread no longer matches this value exits, so only
     * the newest checker keeps polling after a restart.
     */
    private volatile Thread _thread;

    public static BluetoothDeviceManager getInstance(Context context, boolean ble) {
        // The context is replaced on every call, even when the instance exists, and is what the
        // permission check in findConnectedDevice uses; ble only matters on the call that creates
        // the instance.
        mContext = context;
        if (null == INSTANCE) {
            synchronized (BluetoothDeviceManager.class) {
                if (null == INSTANCE) {
                    INSTANCE = new BluetoothDeviceManager(mContext, ble);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Looks the key up among ten fixed values and returns the matching table entry widened to int;
     * left picks from the first ten entries, otherwise the last ten. Example: key 500 with left
     * false reads index 13. Any other key returns 0.
     */
    public static int getMaxSound(short key, boolean left) {
        byte output = 0x00;
        if (left) {
            switch (key) {
                case 64:
                    output = maxSoundLevel[0];
                    break;
                case 125:
                    output = maxSoundLevel[1];
                    break;
                case 250:
                    output = maxSoundLevel[2];
                    break;
                case 500:
                    output = maxSoundLevel[3];
                    break;
                case 1000:
                    output = maxSoundLevel[4];
                    break;
                case 2000:
                    output = maxSoundLevel[5];
                    break;
                case 4000:
                    output = maxSoundLevel[6];
                    break;
                case 6000:
                    output = maxSoundLevel[7];
                    break;
                case 8000:
                    output = maxSoundLevel[8];
                    break;
                case 12000:
                    output = maxSoundLevel[9];
                    break;
            }
        } else {
            switch (key) {
                case 64:
                    output = maxSoundLevel[10];
                    break;
                case 125:
                    output = maxSoundLevel[11];
                    break;
                case 250:
                    output = maxSoundLevel[12];
                    break;
                case 500:
                    output = maxSoundLevel[13];
                    break;
                case 1000:
                    output = maxSoundLevel[14];
                    break;
                case 2000:
                    output = maxSoundLevel[15];
                    break;
                case 4000:
                    output = maxSoundLevel[16];
                    break;
                case 6000:
                    output = maxSoundLevel[17];
                    break;
                case 8000:
                    output = maxSoundLevel[18];
                    break;
                case 12000:
                    output = maxSoundLevel[19];
                    break;
            }
        }
        return (int)output;
    }

    /**
     * Same lookup over eleven keys: key 1000 reads index 4, and a key not listed, such as 64,
     * returns 0.
     */
    public static int getRETSPLLevel(short key) {
        byte output = 0x00;
        switch (key) {
            case 125:
                output = retsplLevel[0];
                break;
            case 250:
                output = retsplLevel[1];
                break;
            case 500:
                output = retsplLevel[2];
                break;
            case 750:
                output = retsplLevel[3];
                break;
            case 1000:
                output = retsplLevel[4];
                break;
            case 1500:
                output = retsplLevel[5];
                break;
            case 2000:
                output = retsplLevel[6];
                break;
            case 3000:
                output = retsplLevel[7];
                break;
            case 4000:
                output = retsplLevel[8];
                break;
            case 6000:
                output = retsplLevel[9];
                break;
            case 8000:
                output = retsplLevel[10];
                break;
        }
        return output;
    }

    /**
     * Start scanning for bluetooth devices, optionally with the default timeout
     *
     * @param autoCancelScan whether the scan stops after the default timeout
     */
    public void startScanning(boolean autoCancelScan) {
        // Without auto-cancel no timeout is set here. The manager's listener is attached only if
        // the scanner has none, so a listener set elsewhere is kept.
        if (autoCancelScan == true) {
            bluetoothScanner.setTimeout(DEFAULT_SCAN_TIMEOUT);
        }
        if (bluetoothScanner.getListener() == null)
            bluetoothScanner.registerListener(stateChangeListener);

        bluetoothScanner.clearDeviceList();
        bluetoothScanner.scan();
    }

    /**
     * Turn on the bluetooth callback listener,
     * when there's change of scanned devices,
     * will notify the listener
     */
    private BluetoothDeviceManager(Context context, boolean ble) {
        // Scanner and connector are built from the application context: classic ones when ble is
        // false, LE ones otherwise.
        if (ble == false) {
            bluetoothScanner = new BluetoothScanner(context.getApplicationContext());
            bluetoothConnector = new BluetoothConnector(context.getApplicationContext());
        } else {
            bluetoothScanner = new BluetoothLeScanner(context.getApplicationContext());
            bluetoothConnector = new BluetoothLeConnector(context.getApplicationContext());
        }
        // An empty list posts nothing, so subscribers hear only of scans that found at least one
        // device.
        stateChangeListener = (deviceList -> {
            if (deviceList.size() > 0) {
                EventBus.getDefault().post(new BluetoothDeviceFoundEvent(deviceList));
            }
        });

    }

    private static volatile BluetoothDeviceManager INSTANCE;
    private static Context mContext;

    /**
     * Restarts the bond checker: the old thread is flagged off, interrupted and given up to 1000
     * ms to end before a new one starts. An error in that step is only logged, and the new thread
     * starts anyway.
     */
    public void connectBoundDevice() {
        Log.d(TAG, "connectBoundDevice()");
        try {
            _isChecking = false;
            if (_thread != null) {
                Log.d(TAG, "connectBoundDevice().interrupt");
                _thread.interrupt();
                _thread.join(1000);
            }
        }
        catch (Exception e){
            Log.d(TAG, e.getMessage(), e);
        }
        // If the old thread outlives the join, the identity check in checkBondDevice makes it stop
        // once it sees the new _thread.
        _isChecking = true;
        _thread = new Thread(this::checkBondDevice);
        _thread.start();
    }

    /**
     * Polls findConnectedDevice every 1000 ms while checking is on; an interrupt, from a restart,
     * from stopScanning or from the restore in findConnectedDevice, ends the loop without logging.
     */
    void checkBondDevice(){
        int i = 0;
        try {
            while (_isChecking == true && _thread == Thread.currentThread()) {
                Log.d(TAG, "checkBondDevice="+ ++i);
                findConnectedDevice();
                Thread.sleep(1000);
            }
        }
        catch (InterruptedException e) {
        }
        catch (Exception e) {
            Log.d(TAG, e.getMessage(), e);
        }
    }

    private void findConnectedDevice(){
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            // Each pass returns early, doing nothing, while Bluetooth is off or not fully on, or
            // on Android 12 and later without BLUETOOTH_CONNECT; the loop then retries a second
            // later.
            if (!adapter.isEnabled()) {
                Log.i(TAG, "adapter.isEnabled()="+adapter.isEnabled());
                return;
            }
            if (adapter.getState() != BluetoothAdapter.STATE_ON) {
                Log.i(TAG, "adapter.getState()="+adapter.getState());
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            Set<BluetoothDevice> devices = adapter.getBondedDevices();
            Log.i(TAG, "devices.size()=====================" + devices.size());
            for (BluetoothDevice found_device : devices) {
                Log.i(TAG, "found_device==================" + found_device.getName() + "," + found_device.getAddress());
            }
            // If the reflective lookup or call throws, the outer catch logs it and ends this pass.
            for (BluetoothDevice found_device : devices) {
                // BluetoothDevice.isConnected() is hidden, so it is invoked via reflection
                Boolean isConnected = (Boolean) BluetoothDevice.class.getDeclaredMethod("isConnected").invoke(found_device);

                if (isConnected) {
                    Log.i(TAG, "device_connected==================" + found_device.getName() + "," + found_device.getAddress());
                    connectDevice(new Device(found_device.getName(), found_device.getAddress()));
                    // Waits up to 10 * 300 ms = 3 s for the connector. The LE connector counts as
                    // connected once it has a GATT link.
                    for (int i = 0; i < 10; i++) {
                        Thread.sleep(300);
                        // Classic connectors report through isConnected; others count as linked
                        // once getConnectedDevice returns non-null. Success turns checking off,
                        // but break only ends this wait, so further connected bonded devices are
                        // still tried in this pass.
                        if (bluetoothConnector instanceof BluetoothConnector ? ((BluetoothConnector)bluetoothConnector).isConnected() : bluetoothConnector.getConnectedDevice() != null) {
                            Log.d(TAG, "connected_and_stop_loop");
                            _isChecking = false;
                            break;
                        }
                    }
                }

            }
        }
        catch (InterruptedException e) {
            // Restores the interrupt flag so the sleep in checkBondDevice throws at once and the
            // checker ends.
            Thread.currentThread().interrupt();
        }
        catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Stop scanning the bluetooth devices and the bonded device check thread
     */
    public void stopScanning() {
        Log.d(TAG, "stopScanning");
        bluetoothScanner.stopScanning();
        // Also stops the bond checker; the interrupt makes its sleep throw, ending its loop.
        _isChecking = false;
        if (_thread != null) {
            Log.d(TAG, "stopScanning().interrupt()");
            _thread.interrupt();
        }
    }

    public void connectDevice(Device device) {
        bluetoothConnector.connect(device);
    }

    public void connectAndDisconnectCurrentOne(Device device) {
        bluetoothConnector.connectAndDisconnectCurrentOne(device);
    }

    public void disconnectDevice(Device device) {
        bluetoothConnector.disconnect(device);
    }

    public BluetoothDevice getConnectedDevice() {
        return bluetoothConnector.getConnectedDevice();
    }

    public void setCommand(Device device, CommandType commandType) {
        bluetoothConnector.setCommand(device.getDeviceAddress(), Constants.GetCommandBaseOnCommandType(commandType), commandType);
    }


    /**
     * Sends the payload bytes as they are, with no header, and returns whatever the connector's
     * sendCommand returns; a null or empty payload sends an empty array.
     */
    public byte[] sendPayLoad(String log, byte ...payload) {
        ArrayList<Byte> content = new ArrayList<>();
        if (payload != null && payload.length > 0) {
            Utils.append(content, payload);
        }
        byte[] byteArray = Utils.toArray(content);
        Log.d(TAG, "[" + log + "]");
        return bluetoothConnector.sendCommand(byteArray);
    }

    /**
     * Builds the packet [command, sub-command, length, payload...]. Example: isWrite true,
     * commandByte 0x05, sub-command 0x01 and two request bytes give 0x85, 0x01, 0x02, then the two
     * bytes.
     */
    public byte[] sendCommand(String log, boolean isWrite, byte commandByte, byte subCommandByte, byte ...requestCommand) {
        // The highest bit of the command byte marks a write request
        byte command = (byte)((isWrite ? 1 : 0) << 7 | commandByte);
        byte subCommand = subCommandByte;
        int requestSize = (requestCommand != null ? requestCommand.length : 0);
        List<Byte> packet = new ArrayList<>();
        packet.add(command);
        packet.add(subCommand);
        // The count is cast to one byte, so only its low 8 bits are sent: 300 request bytes give a
        // length byte of 44.
        packet.add((byte)requestSize);
        if (requestCommand != null && requestCommand.length > 0) {
            Utils.append(packet, requestCommand);
        }
        byte[] byteArray = Utils.toArray(packet);
        Log.d(TAG, "[" + log + "]");
        return bluetoothConnector.sendCommand(byteArray);
    }

    public void setCommandList(List<Command> commandList) {
        bluetoothConnector.setCommands(commandList);
    }

    public boolean isCommandQueueEmpty() {
        return bluetoothConnector.isCommandQueueEmpty();
    }

    public void clearScannedDevice() {
        bluetoothScanner.clearDeviceList();
    }

    /**
     * Clears and detaches the scanner, then drops the scanner, connector, listener and singleton;
     * a later getInstance builds a new manager with the ble flag passed then.
     */
    public void cleanUp() {
        bluetoothScanner.clearDeviceList();
        bluetoothScanner.unregisterListener(stateChangeListener);
        bluetoothScanner = null;
        bluetoothConnector = null;
        stateChangeListener = null;
        INSTANCE = null;
    }

    public boolean checkIfMacAddressIsValid(String address) {
        return bluetoothConnector.isMacAddressValid(address);
    }

    public boolean isTargetDeviceBounded(List<Device> devices) {
        return bluetoothConnector.isHeadphoneClassicConnected(devices);
    }

    public void clearCommandQueue() {
        bluetoothConnector.clearCommandQueue();
    }

    public int getAWCSMajorVersion() {
        return bluetoothConnector.getAwcsMajorVersion();
    }

    public int getAWCSMinorVersion() {
        return bluetoothConnector.getAwcsMinorVersion();
    }
}
