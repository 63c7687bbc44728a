/*
 * Sends equalizer commands to one earbud device through the shared BluetoothDeviceManager and
 * turns the EventBus replies into calls on an EqPresenterListener. Setters first write gain values
 * into the static Constants and then send a bare command type, so the values must be stored before
 * the command is issued. Reading runs as a chain: a standalone-on reply schedules a standalone
 * gain read, and that gain reply schedules a global gain read, each 600 ms later on the handler.
 * Replies arrive only between registerEventBus and unregisterEventBus, and reach the UI only after
 * setListener has been called.
 */
package com.norratix.earbuds.hearclarity.presenter;

import android.content.Context;
import android.os.Handler;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.BluetoothDeviceManager;
import com.norratix.earbuds.bluetoothlibrary.bluetooth.Constants;
import com.norratix.earbuds.bluetoothlibrary.enums.CommandType;
import com.norratix.earbuds.bluetoothlibrary.event.EqGlobalGainEvent;
import com.norratix.earbuds.bluetoothlibrary.event.EqPresetOffEvent;
import com.norratix.earbuds.bluetoothlibrary.event.EqPresetOnEvent;
import com.norratix.earbuds.bluetoothlibrary.event.EqStandaloneGainEvent;
import com.norratix.earbuds.bluetoothlibrary.event.EqStandaloneOnEvent;
import com.norratix.earbuds.bluetoothlibrary.event.EqStandaloneOnOffEvent;
import com.norratix.earbuds.bluetoothlibrary.model.Device;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EqPresenter {

    private BluetoothDeviceManager bluetoothManager;
    /**
     * May be null; setBleCommand then drops every command and no reply event follows.
     */
    private Device bluetoothDevice;

    /**
     * Built with no looper argument, so it posts to the looper of the thread that constructs the
     * presenter, which must have one.
     */
    private Handler handler;
    /**
     * Chooses what sendNextBleCommand sends when its delay ends; the reply handlers set it and
     * nothing clears it after use.
     */
    private NextRequest nextRequest = NextRequest.None;

    private EqPresenterListener listener;

    public EqPresenter(Context context, Device device, boolean isPhase2_1) {
        bluetoothManager = BluetoothDeviceManager.getInstance(context, isPhase2_1);
        bluetoothDevice = device;
        handler = new Handler();
    }

    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    public void setListener(EqPresenterListener listener) {
        this.listener = listener;
    }

    public void resetEqToDefault() {
        // Zeroes the first 20 shared standalone gain entries, then sends them with the same
        // command setStandaloneEqGain uses.
        for (int index = 0; index < 20; index++) {
            Constants.EQ_GAIN[index] = 0;
        }
        setStandaloneEqGain();
    }

    public void resetEqOverallToDefault() {
        // Both sides are reset before one SET_DSP_EQ_SA_GLOBAL_GAIN is sent, the same command
        // setGlobalEqGain sends after changing a single side.
        Constants.SetEqGlobalGainLeft((byte) 0x00);
        Constants.SetEqGlobalGainRight((byte) 0x00);
        setBleCommand(CommandType.SET_DSP_EQ_SA_GLOBAL_GAIN);
    }

    public void getPresetEqStatus() {

        setBleCommand(CommandType.GET_DSP_EQ_PRESET);
    }

    public void getStandaloneEqOnOffStatus() {
        setBleCommand(CommandType.GET_DSP_EQ_STANDALONE_ONOFF);
    }

    public void setPresetEqOff() {
        setBleCommand(CommandType.SET_DSP_EQ_PRESET_CUSTOM_EQ_OFF);
    }

    public void setPresetEqOn() {
        setBleCommand(CommandType.SET_DSP_EQ_PRESET_CUSTOM_EQ_ON);
    }

    public void setStandaloneEqOn() {
        setBleCommand(CommandType.SET_DSP_EQ_STANDALONE_ON);
    }

    public void setStandaloneEqOff() {
        setBleCommand(CommandType.SET_DSP_EQ_STANDALONE_OFF);
    }

    public void setStandaloneEqGain() {
        setBleCommand(CommandType.SET_EQ_STANDALONE_GAIN);
    }

    /**
     * The int is narrowed by a byte cast, so only its low 8 bits are kept: 200 becomes -56, while
     * -3 stays -3.
     */
    public void setGlobalEqGain(int gain, boolean isLeft) {
        if (isLeft) {
            Constants.SetEqGlobalGainLeft((byte) gain);
        } else {
            Constants.SetEqGlobalGainRight((byte) gain);
        }
        setBleCommand(CommandType.SET_DSP_EQ_SA_GLOBAL_GAIN);
    }

    public void toggleMusicPlayPause() {
        setBleCommand(CommandType.PLAY_PAUSE_TOGGLE);
    }

    private void sendNextBleCommand() {
        // nextRequest is read when the 600 ms delay ends, not when the task is posted, so a reply
        // that changes it within that window decides what is sent.
        handler.postDelayed(() -> {
            switch (nextRequest) {
                case SetStandaloneEqOn:
                    setStandaloneEqOn();
                    break;
                case GetStandaloneEqGain:
                    getStandaloneEqGain();
                    break;
                case GetGlobalEqGain:
                    getGlobalGain();
                default:

            }
        }, 600);
    }

    public void getStandaloneEqGain() {
        setBleCommand(CommandType.GET_DSP_EQ_STANDALONE_GAIN);
    }

    private void getGlobalGain() {
        setBleCommand(CommandType.GET_DSP_EQ_SA_GLOBAL_GAIN);
    }

    private void setBleCommand(CommandType command) {
        if (bluetoothDevice != null) {
            bluetoothManager.setCommand(bluetoothDevice, command);
        }
    }

    /**
     * No thread mode is given, so this runs on the posting thread; the follow-up read is still
     * posted to the handler's looper.
     */
    @Subscribe
    public void onEqStandaloneOnEvent(EqStandaloneOnEvent event) {
        nextRequest = NextRequest.GetStandaloneEqGain;
        sendNextBleCommand();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEqPresetOn(EqPresetOnEvent event) {
        if (listener != null) {
            listener.onResetEqStatusReceived(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEqPresetOff(EqPresetOffEvent event) {
        if (listener != null) {
            listener.onResetEqStatusReceived(false);
        }
    }

    /**
     * The global gain read is scheduled only when a listener is set, so without one the chain
     * stops after the standalone gain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStadnaloneEqGainEvent(EqStandaloneGainEvent event) {
        if (listener != null) {
            listener.onEqGainReceived(event.getGain());
            nextRequest = NextRequest.GetGlobalEqGain;
            sendNextBleCommand();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEqGlobalGainEvent(EqGlobalGainEvent event) {
        if (listener != null) {
            listener.onEqGlobalGainReceived(event.getResult());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEqStandaloneOnOffEvent(EqStandaloneOnOffEvent event) {
        if (listener != null) {
            listener.onStandaloneOnOff(event.isStandaloneOn());
        }
    }


    /**
     * Every callback is made from a MAIN thread-mode subscriber, so it runs on the main thread.
     */
    public interface EqPresenterListener {
        void onResetEqStatusReceived(boolean isOn);

        void onEqGainReceived(byte[] eqGain);

        void onEqGlobalGainReceived(byte[] eqGlobalGain);

        void onStandaloneOnOff(boolean isStandaloneOn);
    }
}
