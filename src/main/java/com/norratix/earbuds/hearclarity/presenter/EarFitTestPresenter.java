/*
 * Runs the ear fit test. The three command methods only queue commands on BluetoothDeviceManager;
 * answers arrive separately as FitTestModeEvent and FitTestResultEvent on the default EventBus and
 * are passed on to a single listener. The constructor registers with EventBus, so each instance
 * stays subscribed, and keeps receiving events, until release() is called.
 */
package com.norratix.earbuds.hearclarity.presenter;

import android.content.Context;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.BluetoothDeviceManager;
import com.norratix.earbuds.bluetoothlibrary.enums.CommandType;
import com.norratix.earbuds.bluetoothlibrary.event.FitTestModeEvent;
import com.norratix.earbuds.bluetoothlibrary.event.FitTestResultEvent;
import com.norratix.earbuds.bluetoothlibrary.model.Device;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EarFitTestPresenter {
    private final BluetoothDeviceManager bluetoothManager;
    /**
     * Optional and replaceable. While it is null, incoming events are dropped, including any that
     * arrive before setListener is called.
     */
    private EarFitTestPresenterListener listener;

    public EarFitTestPresenter(Context context) {
        bluetoothManager = BluetoothDeviceManager.getInstance(context, true);
        EventBus.getDefault().register(this);
    }

    public void triggerEarFitTest(Device device) {
        bluetoothManager.setCommand(device, CommandType.TRIGGER_FIT_TEST);
    }

    public void stopFitTest(Device device) {
        bluetoothManager.setCommand(device, CommandType.STOP_FIT_TEST);
    }

    public void enterFitTestMode(Device device) {
        bluetoothManager.setCommand(device, CommandType.SET_FIT_TEST_MODE);
    }

    public void setListener(EarFitTestPresenterListener listener) {
        this.listener = listener;
    }

    public void release() {
        EventBus.getDefault().unregister(this);
    }



    /**
     * Delivered on the main thread, so the listener can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFitTestModeEvent(FitTestModeEvent event) {
        if (listener != null) {
            listener.onFitTestModeEntered();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFitTestResultEvent(FitTestResultEvent event) {
        // The left and right results are passed on as the raw ints from the event, without
        // interpretation.
        int leftFitTest = event.getLeft();
        int rightFitTest = event.getRight();

        if (listener != null) {
            listener.onFitTestResultReturned(leftFitTest, rightFitTest);
        }
    }

    public static interface EarFitTestPresenterListener {
        void onFitTestModeEntered();

        void onFitTestResultReturned(int left, int right);
    }
}
