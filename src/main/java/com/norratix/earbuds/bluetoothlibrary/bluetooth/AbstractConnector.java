/*
 * Shared base for the Bluetooth connectors: it looks up the adapter, opens the app's private
 * preferences and keeps a FIFO queue of pending command types beside the type now in progress.
 * setCommands either sends the first command at once, when the current type is IDLE, or queues it,
 * and it queues the rest either way. Most interface methods here are empty or return null, false
 * or 0, so real connecting, sending and version reporting rest on the subclass.
 */
package com.norratix.earbuds.bluetoothlibrary.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.norratix.earbuds.bluetoothlibrary.enums.CommandType;
import com.norratix.earbuds.bluetoothlibrary.model.Command;
import com.norratix.earbuds.bluetoothlibrary.model.Device;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public abstract class AbstractConnector implements IBluetoothConnector {
    protected static final String TAG = AbstractConnector.class.getSimpleName();

    protected SharedPreferences prefs;
    protected BluetoothAdapter bluetoothAdapter;
    protected Queue<CommandType> commandQueue;
    /**
     * Starts as null, which is not IDLE, so until it is assigned, setCommands queues every command
     * and sends none.
     */
    protected CommandType currentCommandType;

    public AbstractConnector(Context context) {
        bluetoothAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        commandQueue = new LinkedList<>();
        prefs = context.getSharedPreferences("com.norratix.earbuds.hearclarity", Context.MODE_PRIVATE);
    }

    @Override
    public void setCommand(String macAddress, byte[] command, CommandType commandType) {

    }

    @Override
    public void setCommands(List<Command> commands) {
        // An empty list leaves the queue and the current command untouched. Example: while IDLE,
        // [A, B, C] queues B and C and sends A; otherwise all three are queued in order.
        if (commands.size() >= 1) {
            // Get first command
            Command command = commands.get(0);
            boolean idle = currentCommandType == CommandType.IDLE;
            if (!idle) {
                commandQueue.add(command.commandType);
            }
            // The rest are always queued, and only their CommandType is kept, so the device of
            // later commands is dropped. They are queued before the first goes out: its reply is
            // parsed on the socket's reader thread and sends the next only if it is queued.
            for (int i = 1; i < commands.size(); ++i) {
                command = commands.get(i);
                commandQueue.add(command.commandType);
            }
            if (idle) {
                command = commands.get(0);
                // The command bytes come from Constants for the given type; in this class
                // setCommand itself is empty.
                setCommand(command.device.getDeviceAddress(), Constants.GetCommandBaseOnCommandType(command.commandType), command.commandType);
            }
        }
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return null;
    }

    @Override
    public void connect(Device device) {

    }

    @Override
    public void connectAndDisconnectCurrentOne(Device device) {
    }

    @Override
    public boolean isCommandQueueEmpty() {
        return commandQueue.isEmpty();
    }

    @Override
    public boolean isHeadphoneClassicConnected(List<Device> devices) {
        return false;
    }

    @Override
    public boolean isMacAddressValid(String address) {
        return Utilities.isMacAddressValid(address);
    }

    @Override
    public void disconnect(Device device) {

    }

    @Override
    public void clearCommandQueue() {
        if (commandQueue != null)
            commandQueue.clear();
    }

    /**
     * Both version getters report 0 in this class.
     */
    @Override
    public int getAwcsMinorVersion() {
        return 0;
    }

    @Override
    public int getAwcsMajorVersion() {
        return 0;
    }
}
