/*
 * Provides the shared base for a Bluetooth headphone connector. It gets the system adapter, opens
 * an app-private preferences store and keeps a first-in-first-out queue of pending command types.
 * Most interface methods here are inert defaults that return false, 0 or null, or do nothing, so
 * real connecting and sending come from overriding setCommand and the others. setCommands decides,
 * from currentCommandType, whether the first command goes straight to setCommand or waits in the
 * queue.
 */
package com.cz.earbuds.blelibrary.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.cz.earbuds.blelibrary.enums.CommandType;
import com.cz.earbuds.blelibrary.model.BleDevice;
import com.cz.earbuds.blelibrary.model.Command;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public abstract class AbstractConnector implements IBluetoothConnector {

    protected static final String TAG = "AbstractConnector";
    protected BluetoothAdapter bluetoothAdapter;

    /**
     * Holds only the command type of each pending command, not its target device address.
     * setCommands appends to it in list order.
     */
    protected Queue<CommandType> commandQueue;
    protected SharedPreferences prefs;

    /**
     * setCommands compares this against IDLE. Nothing in this class assigns it, so while it is
     * null the first command is queued rather than sent.
     */
    protected CommandType currentCommandType;

    public AbstractConnector(Context context) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        commandQueue = new LinkedList<>();


        prefs = context.getSharedPreferences("com.norratix.earbuds.ch", Context.MODE_PRIVATE);
    }

    @Override
    public boolean isHeadphoneClassicConnected(List<BleDevice> headphones) {
        return false;
    }

    @Override
    public void connect(BleDevice headphone) {
    }


    @Override
    public void disconnect(BleDevice headphone) {
    }

    @Override
    public void connectAndDisconnectCurrentOne(BleDevice headphone) {
    }


    @Override
    public void setCommand(String deviceAddress, byte[] command, CommandType commandType) {
    }

    @Override
    public void setCommands(List<Command> commands) {
        // An empty list does nothing. For commands A, B, C with the connector IDLE, A is sent at
        // once and B then C are queued; otherwise A, B and C are all queued.
        if (commands.size() >= 1) {

            Command firstCommand = commands.get(0);

            if (currentCommandType == CommandType.IDLE) {
                setCommand(firstCommand.device.getDeviceAddress(), Constants.GetCommandBaseOnCommandType(firstCommand.commandType), firstCommand.commandType);
            } else {
                commandQueue.add(firstCommand.commandType);
            }
            for (int i = 1; i < commands.size(); i++) {
                Command followingCommands = commands.get(i);
                commandQueue.add(followingCommands.commandType);
            }
        }
    }

    @Override
    public boolean isCommandQueueEmpty() {
        return commandQueue.isEmpty();
    }

    @Override
    public boolean isMacAddressValid(String macAddress) {
        return Utilities.isMacAddressValid(macAddress);
    }

    @Override
    public void clearCommandQueue() {
        if (commandQueue != null) {
            commandQueue.clear();
        }
    }

    @Override
    public int getAwcsMajorVersion() {
        return 0;
    }

    @Override
    public int getAwcsMinorVersion() {
        return 0;
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return null;
    }
}
