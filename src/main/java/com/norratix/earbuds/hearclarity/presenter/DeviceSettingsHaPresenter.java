/*
 * Adds hearing-aid controls to the settings presenter: it queries and sets HA level, mode index,
 * left and right sound level, and sound-level sync. Each setter first writes its value through a
 * static Constants setter and then queues the command. setCommand takes only a device and a type,
 * so the value must be stored before the command is queued.
 */
package com.norratix.earbuds.hearclarity.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.BluetoothDeviceManager;
import com.norratix.earbuds.bluetoothlibrary.bluetooth.Constants;
import com.norratix.earbuds.bluetoothlibrary.enums.CommandType;
import com.norratix.earbuds.bluetoothlibrary.model.Command;
import com.norratix.earbuds.bluetoothlibrary.model.Device;

import java.util.ArrayList;
import java.util.List;

public class DeviceSettingsHaPresenter extends DeviceSettingsPresenter {

    private final SharedPreferences networkPreferences;

    public DeviceSettingsHaPresenter(Context context) {
        super(context);
        // Replaces the manager that the superclass fetched with true. This presenter works with
        // the instance getInstance returns for false.
        this.bluetoothManager = BluetoothDeviceManager.getInstance(context, false);
        this.networkPreferences = context.getSharedPreferences("com.norratix.network", Context.MODE_PRIVATE);
    }

    public boolean isLoggedIn() {
        return true;
    }

    /**
     * Sends the three queries as one list, in this order: level, mode and max count; then
     * sound-level sync; then mode index.
     */
    public void getSettings(Device device) {
        Command command0 = new Command();
        command0.device = device;
        command0.commandType = CommandType.GET_HA_LEVEL_MODE_MAXCOUNT;

        Command command = new Command();
        command.device = device;
        command.commandType = CommandType.GET_SOUND_LEVEL_SYNC;

        Command command2 = new Command();
        command2.device = device;
        command2.commandType = CommandType.GET_MODE_INDEX;

        List<Command> list = new ArrayList<>();
        list.add(command0);
        list.add(command);
        list.add(command2);
        bluetoothManager.setCommandList(list);
    }



    public void setModeIndex(Device device, int modeID) {
        // The int is narrowed to a byte, so IDs above 127 wrap around; for example, 200 becomes
        // -56.
        Constants.SetHASpecModeIndex((byte) modeID);
        bluetoothManager.setCommand(device, CommandType.SET_MODE_INDEX);
    }

    public void setSoundLevel(Device device, float left, float right) {
        // Float levels are first truncated toward zero and then narrowed to a byte; for example,
        // 3.9 becomes 3.
        Constants.SetHASoundLeft((byte) left);
        Constants.SetHASoundRight((byte) right);
        bluetoothManager.setCommand(device, CommandType.SET_HA_SOUND);
    }


    public void setSoundLevelSync(Device device, boolean isSyncOn) {
        if (isSyncOn) {
            Constants.SetHASoundSync((byte) 1);
        } else {
            Constants.SetHASoundSync((byte) 0);
        }

        bluetoothManager.setCommand(device, CommandType.SET_HA_SOUND_LEVEL_SYNC_ON_OFF);
    }

    public void disconnect(Device device) {
        // Unlike DeviceConnectedPresenter.disconnect, this leaves the scanned-device list as it
        // is.
        bluetoothManager.disconnectDevice(device);
    }



}
