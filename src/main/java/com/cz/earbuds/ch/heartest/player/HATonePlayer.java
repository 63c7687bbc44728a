package com.cz.earbuds.ch.heartest.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cz.earbuds.blelibrary.bluetooth.BleDeviceManager;
import com.cz.earbuds.blelibrary.bluetooth.Constants;
import com.cz.earbuds.blelibrary.enums.CommandType;
import com.cz.earbuds.blelibrary.model.BleDevice;
import com.cz.earbuds.ch.heartest.SoundFrequencyChanel;

import java.util.ArrayList;
import java.util.List;

public class HATonePlayer {
    private static final String TAG = com.cz.earbuds.ch.heartest.player.HATonePlayer.class.getSimpleName();

    /**
     * Pauses in milliseconds: 600 ms of mute before and after each tone, 1000 ms of tone.
     */
    private static final int MUTE_WAITING_TIME = 600;
    private static final int TONE_WAITING_TIME = 1000;

    /**
     * Only the last thread added is interrupted by startShortTone; stopPureTone interrupts every
     * thread in the list and then clears it.
     */
    private final List<Thread> threadList = new ArrayList<>();


    private final BleDeviceManager bluetoothManager;
    private HATonePlayer.IHATonePlayer listener;
    private boolean isTest = true;

    public HATonePlayer(Context context) {
        bluetoothManager = BleDeviceManager.getInstance(context,false);
    }

    public boolean isTest() {
        return isTest;
    }

    public void setTest(boolean test) {
        isTest = test;
    }

    /**
     * Hearing test : sends the pure tone for the selected side (0 = left)
     */
    public void setVolumeFromDB(
            BleDevice bleDevice, float currentDB, SoundFrequencyChanel frequency, int selectedSide) {
        int frequencyInt = frequency.getValue();
        Log.d(TAG, "frequency[real number]---->" + frequencyInt + "  db:" + currentDB + "  selectedSide:" + selectedSide);

        // Frequency and target tone are written to shared static state in Constants before the
        // command is sent, so the command is built from whatever values were set last.
        Constants.SetHAFrequency(frequencyInt);
        Constants.SetHATargetTone(currentDB);

        // Any side value other than 0 is sent as right.
        if (selectedSide == 0)
            bluetoothManager.setCommand(bleDevice, CommandType.SET_HA_PURE_TONE_GENERATOR_LEFT);
        else
            bluetoothManager.setCommand(bleDevice, CommandType.SET_HA_PURE_TONE_GENERATOR_RIGHT);
    }

    /**
     * Hearing test : mutes the pure tone for the selected side (0 = left)
     */
    public void setMuteFromDB(BleDevice bleDevice, float currentDB, SoundFrequencyChanel frequency, int selectedSide, String s) {
        int frequencyInt = frequency.getValue();
        Log.d(TAG, "use frequency: " + frequencyInt + " for getting max sound and retspl to calculate dBFS.....s:" + s);

        Constants.SetHAFrequency(frequencyInt);
        Constants.SetHATargetTone(currentDB);

        if (selectedSide == 0)
            bluetoothManager.setCommand(bleDevice, CommandType.SET_HA_PURE_TONE_GENERATOR_LEFT_DBFS_MUTE);
        else
            bluetoothManager.setCommand(bleDevice, CommandType.SET_HA_PURE_TONE_GENERATOR_RIGHT_DBFS_MUTE);
    }

    /**
     * Tuner : sets the pure tone for one side and switches it on or off
     */
    public void setToneForTuner(BleDevice bleDevice, float tone, int frequency, boolean isLeft, boolean turnOn) {
        // The on/off bit has to be set before the command goes out, because
        // SET_HA_PURE_TONE_GENERATOR sends both sides' bits together.
        changePureToneOnOffByte(isLeft, turnOn);
        Constants.SetHAFrequency(frequency, isLeft);
        Constants.SetHATargetTone(tone, isLeft);

        bluetoothManager.setCommand(bleDevice, CommandType.SET_HA_PURE_TONE_GENERATOR);
    }

    public void muteToneForTuner(BleDevice bleDevice, boolean isLeft) {
        changePureToneOnOffByte(isLeft, false);
        bluetoothManager.setCommand(bleDevice, CommandType.SET_HA_PURE_TONE_GENERATOR);
    }

    /**
     * Puretone is on off byte : Lowest bit for left, 2nd low bit for right
     */
    private void changePureToneOnOffByte(boolean isLeft, boolean turnOn) {
        if (isLeft) {
            if (turnOn) {
                // Bit 0 is left and bit 1 is right; for example 0x02 | 0x01 gives 0x03, both on,
                // and 0x03 & 0xFE gives 0x02, right only.
                Constants.HA_PURE_TONE_GENERATOR_ON_OFF |= 0x01;
            } else {
                Constants.HA_PURE_TONE_GENERATOR_ON_OFF &= 0xFE;
            }
        } else if (turnOn) {
            Constants.HA_PURE_TONE_GENERATOR_ON_OFF |= 0x02;
        } else {
            Constants.HA_PURE_TONE_GENERATOR_ON_OFF &= 0xFD;
        }
    }

    /**
     * Hearing test : short tone for level detection
     */
    public void startShortTone(BleDevice device, SoundFrequencyChanel frequency, int selectedSide, float currentDB, int repeatTime) {
        Log.d(TAG, "startShortTone   8888---->");
        // Interrupting ends the older thread's loop, so it stops sending commands.
        if (threadList.size() > 0) {

            Thread thread = threadList.get(threadList.size() - 1);
            thread.interrupt();
            threadList.remove(thread);
        }
        Runnable toneRunnable = getToneRunnable(device, frequency, selectedSide, currentDB, repeatTime);

        Thread thread = new Thread(toneRunnable);
        // The thread name combines dB and frequency, for example "40.0-1000", to make threads easy
        // to tell apart in logs.
        thread.setName(String.valueOf(currentDB) + "-" + String.valueOf(frequency.getValue()));
        thread.start();
        threadList.add(thread);

    }


    public void stopPureTone(BleDevice device) {
        // Running tone threads are interrupted so their loops end before the list is cleared.
        for (Thread t : threadList) t.interrupt();
        threadList.clear();
        bluetoothManager.setCommand(device, CommandType.SET_HA_PURE_TONE_GENERATOR_OFF);
        Log.d(TAG, "stopPureTone   77777777---->");
        // HT on is sent 200 ms after the tone-off command, on the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Log.d(TAG, "stopPureTone   8888888888---->");
            bluetoothManager.setCommand(device, CommandType.SET_DSP_HT_ON);
        }, 200);

    }

    public interface IHATonePlayer {
        void onTonePlayCompleted();
    }

    public void setListener(HATonePlayer.IHATonePlayer listener) {
        this.listener = listener;
    }

    private Runnable getToneRunnable(
            BleDevice device, SoundFrequencyChanel mCurrentFrequency, int mSelectedSide, float currentDB, int repeatTime) {
        return () -> {

            // The loop checks the value before decrementing it, so it plays repeatTime + 1 tones;
            // repeatTime 2 gives 3 tones, and a negative value gives none.
            int myRepeatTime = repeatTime;
            Log.d(TAG, "myRepeatTime[init]-------->" + myRepeatTime);

            // Mute is sent before the first tone, whatever isTest is.
            setMuteFromDB(device, currentDB, mCurrentFrequency, mSelectedSide, "444");
            threadSleep(MUTE_WAITING_TIME);


            while (myRepeatTime >= 0 && !Thread.currentThread().isInterrupted()) {
                myRepeatTime--;

                Log.d(TAG, "while  myRepeatTime[init]-------->" + myRepeatTime + "  isTest:" + isTest());
                Log.d(TAG, "while  myRepeatTime[init]  222-------->" + myRepeatTime + "  isTest:" + isTest());
                // When isTest is false the timing still runs, but no tone or mute command is sent.
                if (isTest() && !Thread.currentThread().isInterrupted()) {
                    setVolumeFromDB(
                            device, currentDB, mCurrentFrequency, mSelectedSide
                    );
                }
                Log.d(TAG, "play: currentDB --"
                        + currentDB + " frequency: "
                        + mCurrentFrequency.getValue() + " selectedSide "
                        + mSelectedSide + "  myRepeatTime-------->" + myRepeatTime);
                // play sound
                threadSleep(TONE_WAITING_TIME);

                if (isTest() && !Thread.currentThread().isInterrupted()) {
                    setMuteFromDB(device, currentDB, mCurrentFrequency, mSelectedSide, "555");
                }
                Log.d(TAG, "mute: currentDB --"
                        + currentDB + " frequency: "
                        + mCurrentFrequency.getValue() + " selectedSide "
                        + mSelectedSide);
                Log.d(TAG, "------ mute ---------");
                threadSleep(MUTE_WAITING_TIME);
                Log.d(TAG, "myRepeatTime-------->" + myRepeatTime);

            }

            // Runs on the worker thread, not the UI thread; a thread replaced by a newer tone does
            // not report completion.
            if (listener != null && (!Thread.currentThread().isInterrupted() || !isTest())) listener.onTonePlayCompleted();

        };
    }

    /**
     * An interrupt ends the current sleep and the interrupt flag is restored for the caller.
     */
    private void threadSleep(int sleepTime) {
        try {
            Thread.sleep(sleepTime);
        } catch (InterruptedException e) {
            Log.e(TAG, "--- Tone Player in interrupted ---");
            Thread.currentThread().interrupt();
        }
    }
}
