/*
 * Turns UI choices for noise cancelling, hear-through, surround sound, gaming mode and microphone
 * gain into commands queued on the shared BluetoothDeviceManager. Some choices are also kept in
 * SharedPreferences so later reads can restore them. A command carries only a device and a type,
 * so any value it needs is first written through the static Constants setters. Several paths
 * depend on the AWCS major version: below 0x0F, hear-through gain goes as table bytes; from 0x0F
 * up, it goes as slider levels, and addToQueue asks for the matching state. In the tab screen, ANC
 * and hear-through are switched as a pair, so turning one on turns the other off.
 */
package com.norratix.earbuds.hearclarity.presenter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.BluetoothDeviceManager;
import com.norratix.earbuds.bluetoothlibrary.bluetooth.Constants;
import com.norratix.earbuds.bluetoothlibrary.enums.CommandType;
import com.norratix.earbuds.bluetoothlibrary.model.Command;
import com.norratix.earbuds.bluetoothlibrary.model.Device;
import com.norratix.earbuds.hearclarity.custom.AncOption;
import com.norratix.earbuds.hearclarity.custom.SurroundSoundOption;
import com.norratix.earbuds.hearclarity.custom.TransparencyBalanceOption;
import com.norratix.earbuds.hearclarity.events.TurnOffAncButtonEvent;
import com.norratix.earbuds.hearclarity.events.TurnOffHearThroughButtonEvent;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceSettingsPresenter {

    private static final String TAG = DeviceSettingsPresenter.class.getSimpleName();
    /**
     * Holds the keys key_apply_audiogram, key_transparency_balance, key_surround_sound_option and
     * key_ht_is_on.
     */
    protected SharedPreferences preferences;

    /**
     * Protected and non-final because DeviceSettingsHaPresenter replaces it after super() with the
     * instance that getInstance returns for false.
     */
    protected BluetoothDeviceManager bluetoothManager;

    public DeviceSettingsPresenter(Context context) {
        this.bluetoothManager = BluetoothDeviceManager.getInstance(context, true);
        preferences = context.getSharedPreferences("com.norratix.earbuds.hearclarity", Context.MODE_PRIVATE);
    }

    public boolean isCommandQueueEmpty() {
        return bluetoothManager.isCommandQueueEmpty();
    }

    public boolean isAudiogramApplyTurnedOn() {
        // Defaults to true, so the audiogram counts as applied until setAudiogramOnOff stores
        // false.
        return preferences.getBoolean("key_apply_audiogram", true);
    }

    public boolean isTargetDeviceConnected(Device targetDevice) {
        // Matches by Bluetooth address. When no device is connected, it returns false without
        // comparing.
        BluetoothDevice connectedDevice = bluetoothManager.getConnectedDevice();
        if (connectedDevice != null && connectedDevice.getAddress().equals(targetDevice.getDeviceAddress())) {
            return true;
        }

        return false;
    }

    public void setAudiogramOnOff(boolean isTurnedOn) {
        SharedPreferences.Editor editor = preferences.edit();

        editor.putBoolean("key_apply_audiogram", isTurnedOn);
        // apply() writes to disk asynchronously, but the next read from these preferences already
        // sees the new value.
        editor.apply();
    }

    public void setTransparencyBalanceValue(TransparencyBalanceOption transparencyBalanceOption) {
        // Stores the number from getValue(). The reader expects 0, 1 or 2, and any other stored
        // number reads back as Nature.
        int value = transparencyBalanceOption.getValue();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("key_transparency_balance", value);
        editor.apply();
    }

    public TransparencyBalanceOption getSavedTransparencyBalanceValue() {
        // A missing key reads as 1, so Nature is both the first-run value and the fallback for
        // unknown numbers.
        int value = preferences.getInt("key_transparency_balance", 1);

        switch (value) {
            case 0:
                return TransparencyBalanceOption.None;
            case 1:
                return TransparencyBalanceOption.Nature;
            case 2:
                return TransparencyBalanceOption.Vocal;
            default:
                return TransparencyBalanceOption.Nature;
        }
    }

    public void setSurroundSoundValue(SurroundSoundOption surroundSoundOption) {
        // Only stores the choice. Nothing is sent to the device until setSurroundSoundOnOff reads
        // it back.
        int value = surroundSoundOption.getValue();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("key_surround_sound_option", value);
        editor.apply();
    }

    public void setGamingModeOnOff(boolean isGamingModeOn, Device targetDevice) {
        if (isGamingModeOn) {
            bluetoothManager.setCommand(targetDevice, CommandType.SET_DEVICE_GAMING_MODE_ON);
        } else {
            bluetoothManager.setCommand(targetDevice, CommandType.SET_DEVICE_GAMING_MODE_OFF);
        }
    }

    public void setSurroundSoundOnOff(boolean isSurroundSoundOn, Device targetDevice) {
        if (isSurroundSoundOn) {
            // The saved option picks the command: Cinema sends SET_SURROUND_1 and Game sends
            // SET_SURROUND_2. If None is stored, turning surround on queues no command at all.
            SurroundSoundOption savedSurroundSoundOption = getSavedSurroundSoundOption();
            if (savedSurroundSoundOption == SurroundSoundOption.Cinema) {
                bluetoothManager.setCommand(targetDevice, CommandType.SET_SURROUND_1);
            } else if (savedSurroundSoundOption == SurroundSoundOption.Game) {
                bluetoothManager.setCommand(targetDevice, CommandType.SET_SURROUND_2);
            }

        } else {
            // Off is sent whatever option is stored.
            bluetoothManager.setCommand(targetDevice, CommandType.SET_SURROUND_OFF);
        }
    }

    public SurroundSoundOption getSurroundSoundOption() {
        return getSavedSurroundSoundOption();
    }


    // The side the slider leans away from is lowered; newer firmware takes slider values instead of gain bytes.
    public void setNewHtValue(float userModeIndex, float userPositionPivot, float userCurrentPositionIndex, float uiSliderMax, Device device) {
        byte leftCmd = 0, rightCmd = 0;
        int leftVolume, rightVolume;
        // This is the slider's midpoint. With uiSliderMax 6 it is 3.0; with 7 it is 3.5, so no
        // integer position equals it and one side is always lowered.
        float valueMapMid = uiSliderMax / 2;

        // The mode index picks the gain byte for the side that is not lowered. Only indexes 0 to 6
        // give a non-zero byte.
        leftCmd = (byte) convertValueToByte((int) userModeIndex);
        leftVolume = (int) valueMapMid;

        // Right of middle, the right side keeps the mode byte and the left is lowered by its
        // distance from the right end. For example, max 6 and position 5 give leftVolume 1, the
        // table byte for 1 on the left, and rightVolume 3.
        if (userCurrentPositionIndex > valueMapMid) {
            rightCmd = leftCmd;
            Constants.SetHtGainRight(leftCmd);
            leftVolume = (int) uiSliderMax - (int) userCurrentPositionIndex;
            leftCmd = (byte) convertValueToByte(leftVolume);
            Constants.SetHtGainLeft(leftCmd);

            rightVolume = (int) valueMapMid;
        } else if (userCurrentPositionIndex < valueMapMid) {
            Constants.SetHtGainLeft(leftCmd);
            rightVolume = (int) userCurrentPositionIndex;
            rightCmd = (byte) convertValueToByte(rightVolume);
            Constants.SetHtGainRight(rightCmd);

        } else {
            if (userCurrentPositionIndex == valueMapMid) {
                Constants.SetHtGainLeft(leftCmd);
                Constants.SetHtGainRight(leftCmd);
            }
            rightVolume = leftVolume;

            rightCmd = leftCmd;
        }

        Log.d(TAG, "leftByte---->" + leftCmd);
        Log.d(TAG, "rightByte--->" + rightCmd);
        Log.d(TAG, "leftValue---->" + leftVolume);
        Log.d(TAG, "rightValue--->" + rightVolume);
        // These byte copies of the slider levels, not the table bytes, are what the index command
        // sends to newer firmware.
        byte leftVolume1 = (byte) leftVolume;
        Log.d(TAG, "leftValue[byte]---->" + leftVolume1);
        byte rightVolume1 = (byte) rightVolume;
        Log.d(TAG, "rightValue[byte]--->" + rightVolume1);
        // Below 0x0F, the table bytes already stored above are sent. From 0x0F, those stored gains
        // are overwritten with the slider levels before the index command, so the Constants calls
        // must stay in this order.
        int awcsMajorVersion = bluetoothManager.getAWCSMajorVersion();
        if (awcsMajorVersion < 0x0F) {
            bluetoothManager.setCommand(device, CommandType.SET_DSP_HT_GAIN);
        } else {
            Constants.SetHtGainLeft(leftVolume1);
            Constants.SetHtGainRight(rightVolume1);
            bluetoothManager.setCommand(device, CommandType.SET_DSP_HT_GAIN_INDEX);
        }
    }

    /**
     * Any other option, including null, falls through all three checks and queues nothing.
     */
    public void setAncOption(Device device, AncOption ancOption) {
        if (ancOption == AncOption.Indoor) {
            bluetoothManager.setCommand(device, CommandType.SET_DSP_ANC_PROFILE_INDOOR);
        } else if (ancOption == AncOption.Outdoor) {
            bluetoothManager.setCommand(device, CommandType.SET_DSP_ANC_PROFILE_OUTDOOR);
        } else if (ancOption == AncOption.Commute) {
            bluetoothManager.setCommand(device, CommandType.SET_DSP_ANC_PROFILE_COMMUTE);
        }
    }

    public void setAdaptiveOnOff(Device device, boolean isAdaptiveOn) {
        if (isAdaptiveOn) {
            bluetoothManager.setCommand(device, CommandType.SET_DSP_ANC_ADAPTIVE_MODE_ON);
        } else {
            bluetoothManager.setCommand(device, CommandType.SET_DSP_ANC_ADAPTIVE_MODE_OFF);
        }
    }

    /**
     * Outside the tab screen, only ANC is switched. In the tab screen, turning ANC on queues
     * SET_HA_SWITCH_OFF then SET_DSP_ANC_ON as one list and posts TurnOffHearThroughButtonEvent.
     * Turning ANC off there sends only the off command.
     */
    public void setAncOnOff(Device device, boolean isAncOn, boolean isInTabScreen) {
        if (isInTabScreen == false) {
            if (isAncOn) {
                bluetoothManager.setCommand(device, CommandType.SET_DSP_ANC_ON);
            } else {
                bluetoothManager.setCommand(device, CommandType.SET_DSP_ANC_OFF);
            }
        } else {
            if (isAncOn) {
                Command command = new Command();
                command.device = device;
                command.commandType = CommandType.SET_HA_SWITCH_OFF;

                Command command2 = new Command();
                command2.device = device;
                command2.commandType = CommandType.SET_DSP_ANC_ON;


                List<Command> commands = new LinkedList<>();
                commands.add(command);
                commands.add(command2);
                bluetoothManager.setCommandList(commands);

                // This is posted right after the commands are queued, not after any reply from the
                // device.
                EventBus.getDefault().post(new TurnOffHearThroughButtonEvent());
            } else {
                bluetoothManager.setCommand(device, CommandType.SET_DSP_ANC_OFF);
            }
        }
    }


    /**
     * Mirrors setAncOnOff. In the tab screen, turning hear-through on first queues SET_DSP_ANC_OFF
     * and posts TurnOffAncButtonEvent.
     */
    public void setHearThroughOnOff(boolean isHearThroughOn, Device device, boolean isInTabScreen) {
        if (isInTabScreen == false) {
            if (isHearThroughOn) {
                bluetoothManager.setCommand(device, CommandType.SET_HA_SWITCH_ON);
            } else {
                bluetoothManager.setCommand(device, CommandType.SET_HA_SWITCH_OFF);
            }
        } else {
            if (isHearThroughOn) {
                Command command = new Command();
                command.device = device;
                command.commandType = CommandType.SET_DSP_ANC_OFF;

                Command command2 = new Command();
                command2.device = device;
                command2.commandType = CommandType.SET_HA_SWITCH_ON;


                List<Command> commands = new LinkedList<>();
                commands.add(command);
                commands.add(command2);
                bluetoothManager.setCommandList(commands);

                EventBus.getDefault().post(new TurnOffAncButtonEvent());
            } else {
                bluetoothManager.setCommand(device, CommandType.SET_HA_SWITCH_OFF);
            }

        }

        // Every branch reaches this point, so key_ht_is_on stores the requested state without
        // waiting for the device.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("key_ht_is_on", isHearThroughOn);
        editor.apply();
    }

    public void setHearThroughNatureOption(Device targetDevice, TransparencyBalanceOption natureOption) {
        // The choice is saved before anything is sent. None is saved but queues no command.
        setTransparencyBalanceValue(natureOption);

        if (natureOption == TransparencyBalanceOption.Nature) {
            bluetoothManager.setCommand(targetDevice, CommandType.SET_DSP_HT_NR_NATURE);
        } else if (natureOption == TransparencyBalanceOption.Vocal) {
            bluetoothManager.setCommand(targetDevice, CommandType.SET_DSP_HT_NR_VOCAL);
        }
    }

    public void getDeviceStatus(Device device) {
        addToQueue(device);
    }

    public void clearCommandQueue() {
        bluetoothManager.clearCommandQueue();
    }

    /**
     * Builds one ordered list of state queries: the four ANC queries first, then gaming mode,
     * surround, hear-through on/off and its noise option, then the gain queries for the firmware.
     * Below 0x0F that is GET_DSP_HT_GAIN; otherwise it is the max index and the current index.
     */
    protected void addToQueue(Device device) {

        // Read before the list is built, so the gain queries match the form setNewHtValue sends to
        // the same firmware.
        int awcsMajorVersion = bluetoothManager.getAWCSMajorVersion();

        Command maxCountCommand = new Command();
        maxCountCommand.device = device;
        maxCountCommand.commandType = CommandType.GET_DEVICE_GAMING_MODE;

        Command maxCountCommand1 = new Command();
        maxCountCommand1.device = device;
        maxCountCommand1.commandType = CommandType.GET_DSP_SURROUND_ON_OFF;

        Command maxCountCommand2 = new Command();
        maxCountCommand2.device = device;
        maxCountCommand2.commandType = CommandType.GET_DSP_HT_ONOFF;

        Command maxCountCommand3 = new Command();
        maxCountCommand3.device = device;
        maxCountCommand3.commandType = CommandType.GET_DSP_HT_NR_ON_OFF;

        Command maxCountCommand4 = new Command();
        maxCountCommand4.device = device;
        maxCountCommand4.commandType = CommandType.GET_DSP_HT_GAIN;

        Command maxCountCommand5 = new Command();
        maxCountCommand5.device = device;
        maxCountCommand5.commandType = CommandType.GET_DSP_HT_GAIN_MAX_INDEX;

        Command maxCountCommand6 = new Command();
        maxCountCommand6.device = device;
        maxCountCommand6.commandType = CommandType.GET_DSP_HT_GAIN_INDEX;

        Command maxCountCommand7 = new Command();
        maxCountCommand7.device = device;
        maxCountCommand7.commandType = CommandType.GET_DSP_ANC_ONOFF;

        Command maxCountCommand8 = new Command();
        maxCountCommand8.device = device;
        maxCountCommand8.commandType = CommandType.GET_DSP_ANC_PROFILE;

        Command maxCountCommand9 = new Command();
        maxCountCommand9.device = device;
        maxCountCommand9.commandType = CommandType.GET_DSP_ANC_ADAPTIVE_MODE;

        Command maxCountCommand10 = new Command();
        maxCountCommand10.device = device;
        maxCountCommand10.commandType = CommandType.GET_DSP_ANC_FF_MIC_GAIN;

        List<Command> commands = new LinkedList<>();
        commands.add(maxCountCommand7);
        commands.add(maxCountCommand8);
        commands.add(maxCountCommand9);
        commands.add(maxCountCommand10);

        commands.add(maxCountCommand);
        commands.add(maxCountCommand1);
        commands.add(maxCountCommand2);
        commands.add(maxCountCommand3);


        if (awcsMajorVersion < 0x0F) {
            commands.add(maxCountCommand4);
        } else {
            commands.add(maxCountCommand5);
            commands.add(maxCountCommand6);
        }

        bluetoothManager.setCommandList(commands);
    }

    protected SurroundSoundOption getSavedSurroundSoundOption() {
        // A missing key reads as 1, so Cinema is the default and the fallback for unknown numbers.
        // This makes setSurroundSoundOnOff(true) send SET_SURROUND_1 on first use.
        int value = preferences.getInt("key_surround_sound_option", 1);

        switch (value) {
            case 0:
                return SurroundSoundOption.None;
            case 1:
                return SurroundSoundOption.Cinema;
            case 2:
                return SurroundSoundOption.Game;
            default:
                return SurroundSoundOption.Cinema;
        }
    }


    /**
     * The slider value is truncated and then shifted down by 30. For example, slider 42.7 gives 42
     * and a gain of 12, and slider 0 gives -30.
     */
    public void setHtMicGain(float sliderValue, Device targetDevice) {
        int sliderValueInt = (int) sliderValue;
        int convertedValue = sliderValueInt - 30;

        Log.d(TAG, "convertedValue [mic gain]:" + convertedValue);
        Constants.SetAncMicGain(convertedValue);
        bluetoothManager.setCommand(targetDevice, CommandType.SET_DSP_ANC_FF_MIC_GAIN);
    }


    /**
     * Looks up a fixed byte for levels 0 to 6. Any other level, negative or above 6, returns 0.
     */
    protected byte convertValueToByte(int value) {
        byte valueByte = 0;

        switch (value) {
            case 0:
                valueByte = (byte) 0xEB;
                break;
            case 1:
                valueByte = (byte) 0xEE;
                break;
            case 2:
                valueByte = (byte) 0xF1;
                break;
            case 3:
                valueByte = (byte) 0xF4;
                break;
            case 4:
                valueByte = (byte) 0xF7;
                break;
            case 5:
                valueByte = (byte) 0xFA;
                break;
            case 6:
                valueByte = (byte) 0xFD;
                break;
            default:
                break;
        }

        return valueByte;
    }

    protected byte convertValueToByteNew(int value, int maxValue) {
        if (value <= maxValue) {
            return (byte) (value - maxValue * 3);
        }
        return 0;
    }


}
