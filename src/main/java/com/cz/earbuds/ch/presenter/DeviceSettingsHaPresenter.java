/*
 * Adds HA mode, sound-level and channel commands to the settings presenter. Most setters first
 * pass their values to static Constants setters and then queue the matching CommandType, because
 * setCommand here takes only the device and the type.
 */
package com.cz.earbuds.ch.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import com.cz.earbuds.blelibrary.bluetooth.BleDeviceManager;
import com.cz.earbuds.blelibrary.bluetooth.Constants;
import com.cz.earbuds.blelibrary.enums.CommandType;
import com.cz.earbuds.blelibrary.model.BleDevice;

public class DeviceSettingsHaPresenter extends DeviceSettingsPresenter {

    private final SharedPreferences networkPreferences;

    public DeviceSettingsHaPresenter(Context context) {
        super(context);
        // Replaces the manager that the superclass constructor set with the instance fetched with
        // false, so inherited commands also go through this one.
        this.bluetoothManager = BleDeviceManager.getInstance(context, false);
        networkPreferences = context.getSharedPreferences(
                "com.norratix.network", Context.MODE_PRIVATE);
    }

    public void setModeIndex(BleDevice device, int index) {
        Constants.SetHASpecModeIndex((byte) index);
        bluetoothManager.setCommand(device, CommandType.SET_MODE_INDEX);
    }

    public void setSoundLevel(BleDevice device, float leftValue, float rightValue) {
        // The float is truncated to int and then to its low eight bits, so 3.9 gives 3 and 300.0
        // gives 44.
        Constants.SetHASoundLeft((byte) (int) leftValue);
        Constants.SetHASoundRight((byte) (int) rightValue);
        bluetoothManager.setCommand(device, CommandType.SET_HA_SOUND);
    }

    public void setSoundLevelNew(BleDevice device, float leftValue, float rightValue, boolean isLeft, boolean isTouch) {
        // Unlike setSoundLevel, passes the raw float levels and the side and touch flags straight
        // to setCommand2, with nothing staged in Constants.
        bluetoothManager.setCommand2(device, CommandType.SET_HA_SOUND, leftValue, rightValue, isLeft, isTouch);
    }

    public void setSoundLevelSync(BleDevice device, boolean isOn) {
        if (isOn) {
            Constants.SetHASoundSync((byte) 1);
        } else {
            Constants.SetHASoundSync((byte) 0);
        }
        bluetoothManager.setCommand(device, CommandType.SET_HA_SOUND_LEVEL_SYNC_ON_OFF);
    }

    public void GET_DEVICE_CHANNEL_SETTINGS(BleDevice device) {
        bluetoothManager.setCommand(device, CommandType.GET_DEVICE_CHANNEL_SETTINGS);
    }

    public void disconnect(BleDevice device) {
        bluetoothManager.disconnectDevice(device);
    }

    public void getSettings(BleDevice device) {
    }

    public boolean isLoggedIn() {
        return true;
    }

}
