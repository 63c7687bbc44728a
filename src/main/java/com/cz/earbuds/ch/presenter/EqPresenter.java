/*
 * Controls the equalizer of one device held from construction: setters queue commands on the
 * manager, gain setters first stage values in Constants, and EventBus replies update the listener.
 * Replies also drive a read chain: a standalone-on event schedules a standalone gain read, and its
 * gain reply schedules a global gain read, each 600 ms later through the Handler. registerEventBus
 * must be called before any reply is seen, and unregisterEventBus pairs with it.
 */
package com.cz.earbuds.ch.presenter;

import android.content.Context;
import android.os.Handler;

import com.cz.earbuds.blelibrary.bluetooth.BleDeviceManager;
import com.cz.earbuds.blelibrary.bluetooth.Constants;
import com.cz.earbuds.blelibrary.enums.CommandType;
import com.cz.earbuds.blelibrary.event.EqGlobalGainEvent;
import com.cz.earbuds.blelibrary.event.EqPresetOffEvent;
import com.cz.earbuds.blelibrary.event.EqPresetOnEvent;
import com.cz.earbuds.blelibrary.event.EqStandaloneGainEvent;
import com.cz.earbuds.blelibrary.event.EqStandaloneOnEvent;
import com.cz.earbuds.blelibrary.event.EqStandaloneOnOffEvent;
import com.cz.earbuds.blelibrary.model.BleDevice;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EqPresenter {

    /**
     * Names the read the next delayed callback performs; it is read when the callback runs, not
     * when it is posted, so a later event can change a pending step.
     */
    private NextRequest nextRequest = NextRequest.None;
    private BleDeviceManager bluetoothManager;
    private BleDevice bluetoothDevice;
    private Handler handler;
    private EqPresenterListener listener;

    public interface EqPresenterListener {
        void onResetEqStatusReceived(boolean isOn);
        void onStandaloneOnOff(boolean isOn);
        void onEqGainReceived(byte[] result);
        void onEqGlobalGainReceived(byte[] result);
    }

    public EqPresenter(Context context, BleDevice bluetoothDevice, boolean isCHip) {
        this.bluetoothManager = BleDeviceManager.getInstance(context, isCHip);
        this.bluetoothDevice = bluetoothDevice;
        // The no-argument Handler binds to the constructing thread's Looper, so delayed follow-up
        // reads run on that thread, and construction fails on a thread without one.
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
        // Zeroes the first 20 entries of the shared EQ_GAIN array before sending them with the
        // standalone gain command.
        for (int i = 0; i < 20; i++) {
            Constants.EQ_GAIN[i] = 0;
        }
        setStandaloneEqGain();
    }

    public void resetEqOverallToDefault() {
        // Both sides are staged to zero before the single global gain command.
        Constants.SetEqGlobalGainLeft((byte)0);
        Constants.SetEqGlobalGainRight((byte)0);
        setBleCommand(CommandType.SET_DSP_EQ_SA_GLOBAL_GAIN);
    }

    public void getPresetEqStatus() {
        setBleCommand(CommandType.GET_DSP_EQ_PRESET);
    }

    public void getStandaloneEqOnOffStatus()
    {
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

    public void setGlobalEqGain(int value, boolean isLeft) {
        // Only the chosen side is restaged; the other side keeps its last staged value.
        if (isLeft) {
            Constants.SetEqGlobalGainLeft((byte)value);
        } else {
            Constants.SetEqGlobalGainRight((byte)value);
        }
        setBleCommand(CommandType.SET_DSP_EQ_SA_GLOBAL_GAIN);
    }

    public void toggleMusicPlayPause() {
        setBleCommand(CommandType.PLAY_PAUSE_TOGGLE);
    }

    private void sendNextBleCommand() {
        // Waits 600 ms before the next read; None, and any value without a case, does nothing.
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
                    break;
            }
        }, 600);
    }

    public void getStandaloneEqGain() {
        setBleCommand(CommandType.GET_DSP_EQ_STANDALONE_GAIN);
    }

    private void getGlobalGain() {
        setBleCommand(CommandType.GET_DSP_EQ_SA_GLOBAL_GAIN);
    }

    private void setBleCommand(CommandType commandType) {
        // With no device the command is dropped silently, with no error.
        if (bluetoothDevice != null) {
            bluetoothManager.setCommand(bluetoothDevice, commandType);
        }
    }

    //region Subscribe
    @Subscribe
    public void onEqStandaloneOnEvent(EqStandaloneOnEvent event) {
        // Delivered on the publisher's thread since no thread mode is set; the read itself runs
        // later through the Handler.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStadnaloneEqGainEvent(EqStandaloneGainEvent event) {
        if (listener != null) {
            // The global gain read is scheduled only when a listener is set, so without one the
            // chain stops after the standalone gain.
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
    //endregion
}
