/*
 * Declares the operations of a Bluetooth connection layer: connecting and disconnecting a
 * BleDevice, queuing keyed commands with a CommandType, checking or clearing that queue, and
 * sending raw command bytes to a device in return for a byte array.
 */
package com.cz.earbuds.blelibrary.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.cz.earbuds.blelibrary.enums.CommandType;
import com.cz.earbuds.blelibrary.model.BleDevice;
import com.cz.earbuds.blelibrary.model.Command;

import java.util.List;

public interface IBluetoothConnector {

    public boolean isHeadphoneClassicConnected(List<BleDevice> classicDevices);

    boolean isMacAddressValid(String macAddress);

    int getAwcsMajorVersion();

    int getAwcsMinorVersion();

    void connect(BleDevice device);

    void connectAndDisconnectCurrentOne(BleDevice device);

    void disconnect(BleDevice device);

    void disconnect();

    void setCommand(String key, byte[] values, CommandType type);

    void setCommands(List<Command> commands);

    void setNewCommand(boolean type);

    boolean isCommandQueueEmpty();

    void clearCommandQueue();

    BluetoothDevice getConnectedDevice();

    byte[] sendCommand(BleDevice device, CommandType type, byte[] commandBytes);

}
