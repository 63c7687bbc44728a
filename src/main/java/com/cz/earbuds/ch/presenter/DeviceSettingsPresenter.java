/*
 * Turns settings choices into device commands and keeps some of them in private SharedPreferences.
 * Option setters pick one CommandType and queue it on the manager; gain setters first convert
 * slider values into signed bytes, pass them to static Constants setters, then queue the command.
 * Surround and transparency commands depend on the saved option, so its preference write must come
 * before the command that reads it.
 */
package com.cz.earbuds.ch.presenter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.cz.earbuds.blelibrary.bluetooth.BleDeviceManager;
import com.cz.earbuds.blelibrary.bluetooth.Constants;
import com.cz.earbuds.blelibrary.enums.CommandType;
import com.cz.earbuds.blelibrary.model.BleDevice;
import com.cz.earbuds.ch.custom.AncOption;
import com.cz.earbuds.ch.custom.SurroundSoundOption;
import com.cz.earbuds.ch.custom.TransparencyBalanceOption;

/**
 * 설정 제어를 담당하는 Presenter
 */
public class DeviceSettingsPresenter {
    private static final String TAG = "DeviceSettingsPresenter";

    /**
     * Subclasses may reassign this after super(); DeviceSettingsHaPresenter does.
     */
    protected BleDeviceManager bluetoothManager;
    protected SharedPreferences preferences;

    public DeviceSettingsPresenter(Context context) {
        this.bluetoothManager = BleDeviceManager.getInstance(context, true);
        preferences = context.getSharedPreferences(
                "com.norratix.earbuds.ch", Context.MODE_PRIVATE);
    }

    public void getDeviceStatus(BleDevice device) {
    }

    /**
     * @return true if there is no command in the command queue. false otherwise.
     */
    public boolean isCommandQueueEmpty() {
        boolean isCommandQueueEmpty = bluetoothManager.isCommandQueueEmpty();
        return isCommandQueueEmpty;
    }

    public boolean isAudiogramApplyTurnedOn() {
        // Defaults to true, so the audiogram counts as applied until setAudiogramOnOff stores
        // false.
        return preferences.getBoolean("key_apply_audiogram", true);
    }

    public boolean isTargetDeviceConnected(BleDevice device) {
        BluetoothDevice connectedDevice = bluetoothManager.getConnectedDevice();
        // With nothing connected the short-circuit returns false without reading device; otherwise
        // the match is by exact address string.
        if (connectedDevice != null && connectedDevice.getAddress().equals(device.getDeviceAddress())) {
            return true;
        } else {
            return false;
        }
    }

    public void setAudiogramOnOff(boolean isOn) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("key_apply_audiogram", isOn);
        editor.apply();
    }

    public void setTransparencyBalanceValue(TransparencyBalanceOption option) {
        int value = option.getValue();
        SharedPreferences.Editor editor = preferences.edit();

        editor.putInt("key_transparency_balance", value);
        editor.apply();
    }

    public TransparencyBalanceOption getSavedTransparencyBalanceValue() {
        // Values 0, 1 and 2 map to None, Nature and Vocal; a missing key or any other stored
        // number falls back to Nature.
        int option = preferences.getInt("key_transparency_balance", 1);
        switch (option) {
            case 0: return TransparencyBalanceOption.None;
            case 1: return TransparencyBalanceOption.Nature;
            case 2: return TransparencyBalanceOption.Vocal;
            default: return TransparencyBalanceOption.Nature;
        }
    }

    public void setSurroundSoundValue(SurroundSoundOption option) {
        int value = option.getValue();
        SharedPreferences.Editor editor = preferences.edit();

        editor.putInt("key_surround_sound_option", value);
        editor.apply();
    }

    public void setGamingModeOnOff(boolean isOn, BleDevice device) {
        if (isOn) {
            bluetoothManager.setCommand(device, CommandType.SET_DEVICE_GAMING_MODE_ON);
        } else {
            bluetoothManager.setCommand(device, CommandType.SET_DEVICE_GAMING_MODE_OFF);
        }
    }

    public void setSurroundSoundOnOff(boolean isOn, BleDevice device) {
        // Turning on sends the variant for the option last saved by setSurroundSoundValue; a saved
        // None sends no command at all, while turning off always sends SET_SURROUND_OFF.
        if (isOn) {
            SurroundSoundOption option = getSavedSurroundSoundOption();
            if (option == SurroundSoundOption.Cinema) {
                bluetoothManager.setCommand(device, CommandType.SET_SURROUND_1);
            } else if (option == SurroundSoundOption.Game) {
                bluetoothManager.setCommand(device, CommandType.SET_SURROUND_2);
            }
        } else {
            bluetoothManager.setCommand(device, CommandType.SET_SURROUND_OFF);
        }
    }

    public SurroundSoundOption getSurroundSoundOption() {
        return getSavedSurroundSoundOption();
    }

    /**
     * Splits one gain across left and right by a balance slider: the side progress leans toward
     * keeps the full decibel gain and the other side is reduced. Example with max 12, decibel 4,
     * progress 9: halfMax is 6, gain is convertValueToByte(4) = -9, right gets -9, and left index
     * 12 - 9 = 3 becomes -12.
     */
    public void setNewHtValue(float decibel, float fullScale, float progress, float max, BleDevice device) {
        byte lhs = 0;
        byte rhs = 0;
        float halfMax = max / 2;
        byte gainHtValue = convertValueToByte((int)decibel);
        lhs = gainHtValue;
        rhs = gainHtValue;

        int lhsValue = (int)halfMax;
        int rhsValue = (int)halfMax;
        // Exactly one branch runs for finite values; the equality case sends the full gain to both
        // sides.
        if (progress > halfMax) {
            Constants.SetHtGainRight(gainHtValue);
            lhsValue = (int)max - (int)progress;
            lhs = convertValueToByte(lhsValue);
            Constants.SetHtGainLeft(lhs);
        } else if (progress < halfMax) {
            Constants.SetHtGainLeft(gainHtValue);
            rhsValue = (int)progress;
            rhs = convertValueToByte(rhsValue);
            Constants.SetHtGainRight(rhs);
        } else if (progress == halfMax) {
            Constants.SetHtGainLeft(gainHtValue);
            Constants.SetHtGainRight(gainHtValue);
        }
        Log.d(TAG, "leftByte---->" + lhs);
        Log.d(TAG, "rightByte--->" + rhs);
        Log.d(TAG, "leftValue---->" + lhsValue);
        Log.d(TAG, "rightValue--->" + rhsValue);
        // Narrowing to byte keeps the low eight bits sign-extended, so an index of 200 becomes -56
        // in the log and in the index command.
        lhsValue = (byte)lhsValue;
        Log.d(TAG, "leftValue[byte]---->" + lhsValue);
        rhsValue = (byte)rhsValue;
        Log.d(TAG, "rightValue[byte]--->" + rhsValue);
        int majorVer = bluetoothManager.getAWCSMajorVersion();
        // Major versions below 15 get the converted gain bytes; 15 and above get the raw indices,
        // overwriting the Constants values set above. In the example, left becomes 3 and right
        // stays at halfMax, 6.
        if (majorVer < 15) {
            bluetoothManager.setCommand(device, CommandType.SET_DSP_HT_GAIN);
        } else {
            Constants.SetHtGainLeft((byte)lhsValue);
            Constants.SetHtGainRight((byte)rhsValue);
            bluetoothManager.setCommand(device, CommandType.SET_DSP_HT_GAIN_INDEX);
        }
    }

    public void setAncOption(BleDevice device, AncOption option) {
        // Only Indoor, Outdoor and Commute send a command; any other option does nothing.
        if (option == AncOption.Indoor) {
            bluetoothManager.setCommand(device, CommandType.SET_DSP_ANC_PROFILE_INDOOR);
        } else if (option == AncOption.Outdoor) {
            bluetoothManager.setCommand(device, CommandType.SET_DSP_ANC_PROFILE_OUTDOOR);
        } else if (option == AncOption.Commute) {
            bluetoothManager.setCommand(device, CommandType.SET_DSP_ANC_PROFILE_COMMUTE);
        }
    }

    public void setAdaptiveOnOff(BleDevice device, boolean isOn) {
        if (isOn) {
            bluetoothManager.setCommand(device, CommandType.SET_DSP_ANC_ADAPTIVE_MODE_ON);
        } else {
            bluetoothManager.setCommand(device, CommandType.SET_DSP_ANC_ADAPTIVE_MODE_OFF);
        }
    }

    protected SurroundSoundOption getSavedSurroundSoundOption() {
        int option = preferences.getInt("key_surround_sound_option", 1);
        switch (option) {
            case 0: return SurroundSoundOption.None;
            case 1: return SurroundSoundOption.Cinema;
            case 2: return SurroundSoundOption.Game;
            default: return SurroundSoundOption.Cinema;
        }
    }

    public void setHtMicGain(float value, BleDevice device) {
        // Truncates toward zero and offsets by 30, so 45.8 becomes 15 and 10 becomes -20.
        int newValue = ((int)value - 30);
        Log.d(TAG, "convertedValue [mic gain]:" + newValue);
        Constants.SetAncMicGain(newValue);
        bluetoothManager.setCommand(device, CommandType.SET_DSP_ANC_FF_MIC_GAIN);
    }

    public void setHearThroughNatureOption(BleDevice device, TransparencyBalanceOption option) {
        // The option is saved before the command, even for None, which sends nothing and only
        // updates the stored balance.
        setTransparencyBalanceValue(option);
        if (option == TransparencyBalanceOption.Nature) {
            bluetoothManager.setCommand(device, CommandType.SET_DSP_HT_NR_NATURE);
        } else if (option == TransparencyBalanceOption.Vocal) {
            bluetoothManager.setCommand(device, CommandType.SET_DSP_HT_NR_VOCAL);
        }
    }

    public void clearCommandQueue() {
        bluetoothManager.clearCommandQueue();
    }

    //region Support Functions

    protected byte convertValueToByte(int value) {
        // Maps steps 0 to 6 onto signed bytes three apart starting at -21: 0 gives -21, 3 gives
        // -12, 6 gives -3. Any other input, negatives included, returns 0.
        switch (value) {
            case 0: return (byte)(7*-3+0);
            case 1: return (byte)(7*-3+3);
            case 2: return (byte)(7*-3+6);
            case 3: return (byte)(7*-3+9);
            case 4: return (byte)(7*-3+12);
            case 5: return (byte)(7*-3+15);
            case 6: return (byte)(7*-3+18);
        }
        return 0;
    }

    protected byte convertValueToByteNew(int value, int maxHwDefined) {
        // Step size here is 1, not 3: maxHwDefined 7 and value 2 give -21 + 2 = -19. Values above
        // maxHwDefined return 0; values at or below it, negatives included, are not clamped.
        if (value <= maxHwDefined) {
            return (byte)((-3 * maxHwDefined) + value);
        }
        return 0;
    }

    //endregion
}
