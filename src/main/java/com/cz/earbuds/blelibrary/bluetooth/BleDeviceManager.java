package com.cz.earbuds.blelibrary.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.cz.earbuds.blelibrary.enums.CommandType;
import com.cz.earbuds.blelibrary.event.BluetoothDeviceFoundEvent;
import com.cz.earbuds.blelibrary.model.BleDevice;
import com.cz.earbuds.blelibrary.model.Command;
import com.jalbetix.ota.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * This class is used to manage the entire bluetooth device control
 * such as scanning, connection, writing and reading.
 */
public class BleDeviceManager {
    private static final String TAG = BleDeviceManager.class.getSimpleName();
    /**
     * Indexes 0-9 are left-ear values and 10-19 right-ear, in the order of frequencies in
     * getMaxSound.
     */
    public static final byte[] maxSoundLevel = {
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00
    };
    /**
     * Scan timeout in milliseconds: 30 * 1000 = 30 seconds.
     */
    private static final int DEFAULT_SCAN_TIMEOUT = 30 * 1000;
    /**
     * Both are built once in the constructor and never replaced, so every call goes to the same
     * scanner and connector.
     */
    private IBluetoothScanner bluetoothScanner;
    private IBluetoothConnector bluetoothConnector;

    private IBluetoothScanner.StateChangeListener stateChangeListener;

    /**
     * One value per frequency in getRETSPLLevel, in the same order; the 11 entries match its 11
     * cases.
     */
    private static final byte[] retsplLevel = {45, 25, 11, 8, 7, 6, 9, 10, 9, 15, 13};

    /**
     * Double-checked singleton: the first call builds the manager and later calls get the same
     * one, whatever their flag.
     */
    public static BleDeviceManager getInstance(Context context, boolean ble) {
        if (null == INSTANCE) {
            synchronized (BleDeviceManager.class) {
                if (null == INSTANCE) {
                    INSTANCE = new BleDeviceManager(context, ble);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Maps a frequency key and ear to its entry; any other key gives 0, e.g. (1000, false) reads
     * index 14.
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
        // The byte widens with its sign, so an entry of (byte) 0xC8 comes back as -56, not 200.
        return (int)output;
    }

    /**
     * Keys with no entry, such as 64 or 12000, give 0.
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
            // Unlike getMaxSound, this table has 750, 1500 and 3000 but no 64 or 12000; for
            // example, key 1000 gives 7.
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
        // Without autoCancelScan no timeout is set here, so the scanner's own timeout stays in
        // force.
        if (autoCancelScan == true) {
            // The timeout persists in the scanner, so once set it also governs later scans started
            // with autoCancelScan false.
            bluetoothScanner.setTimeout(DEFAULT_SCAN_TIMEOUT);
        }
        // Registers only once, so repeated scans do not add duplicate listeners.
        if (bluetoothScanner.getListener() == null)
            bluetoothScanner.registerListener(stateChangeListener);

        // Clearing before the scan lets devices from an earlier scan be reported again, since the
        // scanner skips addresses it already lists.
        bluetoothScanner.clearDeviceList();
        bluetoothScanner.scan();
    }

    /**
     * Turn on the bluetooth callback listener,
     * when there's change of scanned devices,
     * will notify the listener
     */
    private BleDeviceManager(Context context, boolean ble) {
        // The hearing aid is driven over GATT whichever flag is passed: only the LE connector
        // parses the HA replies (battery, versions, DataByTypeReceivedEvent), while the classic
        // BleConnector posts nothing but DeviceClassicConnected.
        bluetoothScanner = new BleLeScanner(context.getApplicationContext());
        // The application context keeps the singleton from holding on to an Activity that passed
        // itself in.
        bluetoothConnector = new BleLeConnector(context.getApplicationContext());
        // Empty lists are not posted, so subscribers never see a found event with no devices.
        stateChangeListener = (deviceList -> {
            if (deviceList.size() > 0) {
                EventBus.getDefault().post(new BluetoothDeviceFoundEvent(deviceList));
            }
        });

    }

    /**
     * volatile is needed for the double-checked locking in getInstance: without it a thread could
     * see INSTANCE set before the constructor's writes are visible.
     */
    private static volatile BleDeviceManager INSTANCE;

    /**
     * Stop scanning the bluetooth devices
     */
    public void stopScanning() {
        Log.d(TAG, "stopScanning");
        bluetoothScanner.stopScanning();
    }

    public void connectDevice(BleDevice device) {
        bluetoothConnector.connect(device);
    }

    public void disconnectDevice(BleDevice device) {
        bluetoothConnector.disconnect(device);
    }

    /**
     * Drops whatever link the connector holds.
     */
    public void disconnectDevice() {
        bluetoothConnector.disconnect();
    }

    public BluetoothDevice getConnectedDevice() {
        return bluetoothConnector.getConnectedDevice();
    }

    public void setCommand(BleDevice device, CommandType commandType) {
        // The frame is built now from the values last stored by the Constants setters, so those
        // setters must run first.
        bluetoothConnector.setCommand(device.getDeviceAddress(), Constants.GetCommandBaseOnCommandType(commandType), commandType);
    }

    /**
     * The sound level form of newer CZ-R06 firmware: 82 1D 04 left right side sync, where side is
     * the ear that changed (0 left, 1 right) and sync is 1 while both ears move together.
     */
    public void setCommand2(BleDevice device, CommandType commandType, float leftValue, float rightValue, boolean isLeft, boolean isTouch) {
        // (byte) (int) drops the fraction and keeps the low eight bits, so 7.9f sends 7 and 300f
        // sends 44 (0x2C).
        byte[] command = {(byte) 0x82, HA_Commands.HA_VOLUME_INDEX, 0x04,
                (byte) (int) leftValue, (byte) (int) rightValue,
                (byte) (isLeft ? 0 : 1), (byte) (isTouch ? 1 : 0)};
        bluetoothConnector.setCommand(device.getDeviceAddress(), command, commandType);
    }

    public void setNewCommand(boolean isNew) {
        bluetoothConnector.setNewCommand(isNew);
    }

    /**
     * Sends [command | write bit, sub-command, length, payload] as the given type, so the reply is
     * also parsed and posted as that type; returns the reply, or null when none came.
     */
    public byte[] sendCommand(BleDevice device, CommandType commandType, boolean isWrite, byte commandByte, byte subCommandByte, byte ...requestCommand) {
        byte[] byteArray = buildPacket(isWrite, commandByte, subCommandByte, requestCommand);
        Log.d(TAG, "[" + commandType + "]");
        return bluetoothConnector.sendCommand(device, commandType, byteArray);
    }

    /**
     * Packet is command, sub-command, payload length, then payload, sent to the connected device.
     * Returns the reply, or null when nothing is connected or no reply came.
     */
    public byte[] sendCommand(String log, boolean isWrite, byte commandByte, byte subCommandByte, byte ...requestCommand) {
        byte[] byteArray = buildPacket(isWrite, commandByte, subCommandByte, requestCommand);
        Log.d(TAG, "[" + log + "]");
        BluetoothDevice connectedDevice = bluetoothConnector.getConnectedDevice();
        if (connectedDevice == null) {
            return null;
        }
        // The RSSI is unknown here, so 0 is passed; only the name and address come from the live
        // link.
        BleDevice device = new BleDevice(connectedDevice.getName(), connectedDevice.getAddress(), 0);
        return bluetoothConnector.sendCommand(device, CommandType.IDLE, byteArray);
    }

    /**
     * Length is cast to a byte, so more than 127 bytes reads as negative and over 255 wraps.
     */
    private byte[] buildPacket(boolean isWrite, byte commandByte, byte subCommandByte, byte ...requestCommand) {
        // The highest bit of the command byte marks a write request
        byte command = (byte)((isWrite ? 1 : 0) << 7 | commandByte);
        byte subCommand = subCommandByte;
        // An explicit null array is treated like no payload, so command 0x02 and sub-command 0x1D
        // with nothing else give 02 1D 00.
        int requestSize = (requestCommand != null ? requestCommand.length : 0);
        List<Byte> packet = new ArrayList<>();
        // command holds the write bit: isWrite with commandByte 0x02 gives 0x82, and a commandByte
        // with bit 7 already set is sent as a write even when isWrite is false.
        packet.add(command);
        packet.add(subCommand);
        // The length counts only the payload, not the three header bytes.
        packet.add((byte)requestSize);
        if (requestCommand != null && requestCommand.length > 0) {
            Utils.append(packet, requestCommand);
        }
        return Utils.toArray(packet);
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

    public void clearCommandQueue() {
        bluetoothConnector.clearCommandQueue();
    }

    public int getAWCSMajorVersion() {
        return bluetoothConnector.getAwcsMajorVersion();
    }
}
