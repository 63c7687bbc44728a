/*
 * Sends command types for one device through the shared BluetoothDeviceManager, either one at a
 * time or as a list handed over in a single call.
 */
package com.norratix.earbuds.hearclarity.tuning;

import android.content.Context;

import androidx.annotation.NonNull;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.BluetoothDeviceManager;
import com.norratix.earbuds.bluetoothlibrary.enums.CommandType;
import com.norratix.earbuds.bluetoothlibrary.model.Command;
import com.norratix.earbuds.bluetoothlibrary.model.Device;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class CommandOperator {
    private static final String TAG = "CommandOperator";
    private final BluetoothDeviceManager bluetoothDeviceManager;
    private final Device device;

    public CommandOperator(@NonNull Context context, @NonNull Device device){
        this.device = device;
        // Passes the application context rather than the caller's, with the second argument fixed
        // to false.
        bluetoothDeviceManager = BluetoothDeviceManager.getInstance(context.getApplicationContext(), false);
        commandTypeQueue = new LinkedList<>();
    }

    private final Queue<CommandType> commandTypeQueue;

    public void sendCommand(CommandType commandType){
        bluetoothDeviceManager.setCommand(device, commandType);
    }

    /**
     * Wraps each command type in a Command bound to this device, keeping list order; an empty list
     * still makes one setCommandList call with no commands.
     */
    public void sendCommandList(List<CommandType> list){
        List<Command> commandList = new ArrayList<>();

        for (int i = 0; i < list.size(); i ++){
            Command command = new Command();
            command.device = device;
            command.commandType = list.get(i);
            commandList.add(command);
        }

        bluetoothDeviceManager.setCommandList(commandList);
    }
}
