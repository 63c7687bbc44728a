/*
 * Declares what a Bluetooth connection object offers: connecting to and disconnecting from a
 * Device, queueing Command objects or raw bytes, sending bytes and getting a byte array back,
 * checking a MAC address string, reporting two AWCS version numbers and returning the connected
 * BluetoothDevice.
 */
package com.norratix.earbuds.bluetoothlibrary.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.norratix.earbuds.bluetoothlibrary.enums.CommandType;
import com.norratix.earbuds.bluetoothlibrary.model.Command;
import com.norratix.earbuds.bluetoothlibrary.model.Device;

import java.util.List;

public interface IBluetoothConnector {
    void connect(Device mDevice);

    void setCommands(List<Command> commands);

    void clearCommandQueue();

    byte[] sendCommand(byte[] bytesToSend);

    boolean isCommandQueueEmpty();

    boolean isMacAddressValid(String value);

    void setCommand(String aBytes, byte[] bytes, CommandType type);

    int getAwcsMajorVersion();
    int getAwcsMinorVersion();

    boolean isHeadphoneClassicConnected(List<Device> devices);
    void disconnect(Device device);
    void connectAndDisconnectCurrentOne(Device mDevice);
    BluetoothDevice getConnectedDevice();
}
