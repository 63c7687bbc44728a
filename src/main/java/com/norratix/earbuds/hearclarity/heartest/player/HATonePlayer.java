/*
 * Drives the earbud's pure-tone generator over Bluetooth. Each call first stores the frequency,
 * level or per-ear on/off bits in static fields of Constants, then sends a command through the
 * manager from BluetoothDeviceManager.getInstance, so the setters must run before the command. The
 * test path is startShortTone: its background thread mutes, then alternates a 1000 ms tone with a
 * 600 ms mute until the repeat count runs out or it is interrupted, then calls the listener. The
 * tuner path sets or clears one ear's bit and sends one generator command.
 */
package com.norratix.earbuds.hearclarity.heartest.player;

import android.content.Context;
import android.util.Log;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.BluetoothDeviceManager;
import com.norratix.earbuds.bluetoothlibrary.bluetooth.Constants;
import com.norratix.earbuds.bluetoothlibrary.enums.CommandType;
import com.norratix.earbuds.bluetoothlibrary.model.Command;
import com.norratix.earbuds.bluetoothlibrary.model.Device;
import com.norratix.earbuds.hearclarity.heartest.SoundFrequencyChanel;

import java.util.ArrayList;
import java.util.List;

public class HATonePlayer {

    private static final String TAG = HATonePlayer.class.getSimpleName();
    /**
     * Milliseconds the tone stays on in each loop cycle; MUTE_WAITING_TIME is the silent gap
     * before the first tone and after each one.
     */
    private static final int TONE_WAITING_TIME = 1000;
    private static final int MUTE_WAITING_TIME = 600;
    private IHATonePlayer listener;

    /**
     * Threads started by startShortTone; startShortTone interrupts and removes only the newest
     * entry, while stopPureTone interrupts and clears them all.
     */
    private final List<Thread> threadList = new ArrayList<>();

    private final BluetoothDeviceManager bluetoothManager;
    public HATonePlayer(Context context) {
        this.bluetoothManager = BluetoothDeviceManager.getInstance(context, false);
    }

    /**
     * Frequency and level reach the device only through the static setters on Constants, so they
     * are set before the command is sent; selectedLeftRight 0 picks the left generator and any
     * other value the right.
     */
    public void setVolumeFromDB(Device device,float db, SoundFrequencyChanel frequencyChanel, int selectedLeftRight) {
        int frequency = frequencyChanel.getValue();
        Log.d(TAG, "frequency[real number]---->" + frequency);
        Constants.SetHAFrequency(frequency);
        Constants.SetHATargetTone(db);

        if (selectedLeftRight == 0){
            this.bluetoothManager.setCommand(device, CommandType.SET_HA_PURE_TONE_GENERATOR_LEFT);
        }else{
            this.bluetoothManager.setCommand(device, CommandType.SET_HA_PURE_TONE_GENERATOR_RIGHT);
        }
    }

    /**
     * Same order as setVolumeFromDB but sends the DBFS_MUTE variant for the ear; the tone loop
     * calls it once before the first tone and again after each tone.
     */
    public void setMuteFromDB(Device device,float db, SoundFrequencyChanel frequencyChanel, int selectedLeftRight) {
        int frequency = frequencyChanel.getValue();

        Log.d(TAG, "use frequency: " + frequency + " for getting max sound and retspl to calculate dBFS.");
        Constants.SetHAFrequency(frequency);
        Constants.SetHATargetTone(db);

        if (selectedLeftRight == 0) {
            this.bluetoothManager.setCommand(device,CommandType.SET_HA_PURE_TONE_GENERATOR_LEFT_DBFS_MUTE);
        } else {
            this.bluetoothManager.setCommand(device,CommandType.SET_HA_PURE_TONE_GENERATOR_RIGHT_DBFS_MUTE);
        }
    }

    /**
     * Unlike the test methods, the ear is chosen through the on/off bit and the per-ear Constants
     * setters, with one shared SET_HA_PURE_TONE_GENERATOR command for both ears.
     */
    public void setToneForTuner(Device device,float db, int frequency, boolean isLeftEar, boolean isOn) {
        changePureToneOnOffByte(isLeftEar, isOn);
        Constants.SetHAFrequency(frequency, isLeftEar);
        Constants.SetHATargetTone(db, isLeftEar);
        this.bluetoothManager.setCommand(device,CommandType.SET_HA_PURE_TONE_GENERATOR);
    }

    /**
     * Clears only this ear's bit and resends the command; the stored frequency, level and the
     * other ear's bit stay as they were.
     */
    public void muteToneForTuner(Device device,boolean isLeftEar) {
        changePureToneOnOffByte(isLeftEar, false);
        this.bluetoothManager.setCommand(device,CommandType.SET_HA_PURE_TONE_GENERATOR);
    }

    /**
     * Bit 0 of the on/off byte is the left ear, bit 1 the right ear.
     */
    private void changePureToneOnOffByte(boolean isLeftEar, boolean isOn) {
        // Worked example: from 0, left on gives 1, right on gives 3, then left off gives 3 & 0xFE
        // = 2; each mask clears one bit and keeps the rest of the low byte.
        if (isLeftEar) {
            if (isOn) {
                Constants.HA_PURE_TONE_GENERATOR_ON_OFF |= 1;
            } else {
                Constants.HA_PURE_TONE_GENERATOR_ON_OFF &= 0xFE;
            }
        } else {
            if (isOn) {
                Constants.HA_PURE_TONE_GENERATOR_ON_OFF |= 1 << 1;
            } else {
                Constants.HA_PURE_TONE_GENERATOR_ON_OFF &= 0xFD;
            }
        }
    }

    /**
     * Only the most recently started thread is stopped before the new one starts, so a call
     * replaces the running tone sequence.
     */
    public void startShortTone(Device device,SoundFrequencyChanel frequencyChanel, int selectedLeftRight, float db, int repeat) {
        if (this.threadList.size() > 0) {
            Thread currentThread = this.threadList.get(this.threadList.size() - 1);
            // threadSleep keeps the interrupt flag set, so the old loop stops sending commands.
            currentThread.interrupt();
            this.threadList.remove(currentThread);
        }

        Thread thread = new Thread(getToneRunnable(device,frequencyChanel, selectedLeftRight, db, repeat));
        // Names the thread after level and frequency value, e.g. 40f and 1000 give "40.0-1000".
        thread.setName(String.valueOf(db) + "-" + String.valueOf(frequencyChanel.getValue()));
        thread.start();
        this.threadList.add(thread);
    }

    /**
     * Running tone threads are interrupted before the list is cleared, so they stop sending
     * commands after the off and switch-on pair.
     */
    public void stopPureTone(Device device) {
        for (Thread thread : this.threadList) {
            thread.interrupt();
        }
        this.threadList.clear();
        // Both commands go to setCommandList in one call, with the off command first and switch-on
        // second.
        List<Command> commandList= new ArrayList<>();
        Command command1 = new Command();
        command1.commandType = CommandType.SET_HA_PURE_TONE_GENERATOR_OFF;
        command1.device = device;
        Command command2=new Command();
        command2.device = device;
        command2.commandType = CommandType.SET_HA_SWITCH_ON;
        commandList.add(command1);
        commandList.add(command2);
        this.bluetoothManager.setCommandList(commandList);
    }

    public void setListener(IHATonePlayer listener) {
        this.listener = listener;
    }

    /**
     * With repeat 2 the loop plays the tone three times, as repeatTime goes 2, 1, 0 and the check
     * fails at -1; a negative repeat plays no tone but still calls the listener.
     */
    private Runnable getToneRunnable(Device device,SoundFrequencyChanel frequencyChanel, int selectedLeftRight, float db, int repeat) {
        return () -> {
            int repeatTime = repeat;
            Log.d(TAG, "myRepeatTime[init]-------->" + repeatTime);
            setMuteFromDB(device,db, frequencyChanel, selectedLeftRight);
            threadSleep(MUTE_WAITING_TIME);

            while (repeatTime >= 0 && !Thread.currentThread().isInterrupted()) {
                repeatTime--;
                setVolumeFromDB(device,db, frequencyChanel, selectedLeftRight);

                Log.d(TAG, "play: currentDB --" + db + " frequency: " + frequencyChanel.getValue() + " selectedSide " + selectedLeftRight);

                threadSleep(TONE_WAITING_TIME);
                // Checked after the tone sleep, so an interrupt during the tone skips the mute
                // command and leaves stopping to the caller.
                if (Thread.currentThread().isInterrupted()) {
                    break;
                }

                setMuteFromDB(device,db, frequencyChanel, selectedLeftRight);

                Log.d(TAG, "mute: currentDB --" + db + " frequency: " + frequencyChanel.getValue() + " selectedSide " + selectedLeftRight);
                Log.d(TAG, "------ mute ---------");

                threadSleep(MUTE_WAITING_TIME);
                Log.d(TAG, "myRepeatTime-------->" + repeatTime);
            }
            // The listener is also called when the loop ended after an interrupt.
            if (listener != null) {
                listener.onTonePlayCompleted();
            }
        };
    }

    private void threadSleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Log.e(TAG, "--- Tone Player in interrupted ---");
            // Restoring the flag lets the loop's isInterrupted checks see the interrupt that
            // Thread.sleep cleared when it threw.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Called on the tone thread, not on the thread that called startShortTone.
     */
    public interface IHATonePlayer {
        void onTonePlayCompleted();
    }
}
