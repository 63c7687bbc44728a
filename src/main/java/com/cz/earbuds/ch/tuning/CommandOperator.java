/*
 * Wraps the shared BleDeviceManager for one BleDevice and sends either a single command type or a
 * batch. The manager is fetched with the application context rather than the context passed in.
 */
package com.cz.earbuds.ch.tuning;

import android.content.Context;

import com.cz.earbuds.blelibrary.bluetooth.BleDeviceManager;
import com.cz.earbuds.blelibrary.enums.CommandType;
import com.cz.earbuds.blelibrary.model.BleDevice;
import com.cz.earbuds.blelibrary.model.Command;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

class CommandOperator {
    private static final String TAG = CommandOperator.class.getSimpleName();
    private final BleDeviceManager bluetoothDeviceManager;
    private final Queue<CommandType> commandTypeQueue;
    private final BleDevice device;
    public CommandOperator(Context context, BleDevice device) {
        this.device = device;
        this.bluetoothDeviceManager = BleDeviceManager.getInstance(context.getApplicationContext(), false);
        this.commandTypeQueue = new LinkedList<>();
    }
    public void sendCommand(CommandType commandType) {
        bluetoothDeviceManager.setCommand(device, commandType);
    }
    public void sendCommandList(List<CommandType> commandTypeList) {
        // Builds one Command per type, in list order, each bound to this operator's device, and
        // hands the whole list to the manager in a single call.
        List<Command> commands = new ArrayList<>();
        for (int i = 0; i < commandTypeList.size(); i++) {
            Command c = new Command();
            c.device = device;
            c.commandType = commandTypeList.get(i);
            commands.add(c);
        }
        bluetoothDeviceManager.setCommandList(commands);
    }
}
