/*
 * Queues the device commands sent when noise detection opens with app type 1, as one list through
 * the BluetoothDeviceManager instance. NoiseDetectionActivity keeps continue disabled until a
 * SpeakerReferenceSaved event arrives.
 */
package com.norratix.earbuds.hearclarity.heartest;

import android.content.Context;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.BluetoothDeviceManager;
import com.norratix.earbuds.bluetoothlibrary.enums.CommandType;
import com.norratix.earbuds.bluetoothlibrary.model.Command;
import com.norratix.earbuds.bluetoothlibrary.model.Device;

import java.util.ArrayList;
import java.util.List;

class NoiseDetectionPresenter
{
    private final BluetoothDeviceManager bluetoothManager;
    public NoiseDetectionPresenter(Context context)
    {
        this.bluetoothManager = BluetoothDeviceManager.getInstance(context, false);
    }

    // Turns the hearing aid off, then requests the speaker reference
    public void getSpeakerReference(Device device)
    {
        Command cmd1 = new Command();
        cmd1.device = device;
        cmd1.commandType = CommandType.SET_HA_SWITCH_OFF;

        Command cmd2 = new Command();
        cmd2.device = device;
        cmd2.commandType = CommandType.GET_HA_SPEAKER_REFERENCE;

        List<Command> commandList = new ArrayList<>();
        commandList.add(cmd1);
        commandList.add(cmd2);

        // cmd1 is added before cmd2, so the list holds the switch-off command ahead of the
        // reference request.
        bluetoothManager.setCommandList(commandList);
    }
}
