/*
 * Runs the ear fit test: the trigger, stop and mode methods each queue one command on the manager,
 * and device replies come back as EventBus events that are passed to the single listener.
 * Registration happens in the constructor, so release must be called when the presenter is done,
 * otherwise the bus keeps it and its listener reachable and keeps delivering events.
 */
package com.cz.earbuds.ch.presenter;

import android.content.Context;

import com.cz.earbuds.blelibrary.bluetooth.BleDeviceManager;
import com.cz.earbuds.blelibrary.enums.CommandType;
import com.cz.earbuds.blelibrary.event.FitTestModeEvent;
import com.cz.earbuds.blelibrary.event.FitTestResultEvent;
import com.cz.earbuds.blelibrary.model.BleDevice;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EarFitTestPresenter {

    public interface EarFitTestPresenterListener {
        void onFitTestModeEntered();
        void onFitTestResultReturned(int left, int right);
    }

    private final BleDeviceManager bluetoothManager;
    /**
     * Optional; while it is null both event handlers drop their events, so results that arrive
     * before setListener are lost.
     */
    private EarFitTestPresenterListener listener;

    public EarFitTestPresenter(Context context) {
        this.bluetoothManager = BleDeviceManager.getInstance(context, true);
        EventBus.getDefault().register(this);
    }

    public void triggerEarFitTest(BleDevice device) {
        bluetoothManager.setCommand(device, CommandType.TRIGGER_FIT_TEST);
    }

    public void stopFitTest(BleDevice device) {
        bluetoothManager.setCommand(device, CommandType.STOP_FIT_TEST);
    }

    public void enterFitTestMode(BleDevice device) {
        bluetoothManager.setCommand(device, CommandType.SET_FIT_TEST_MODE);
    }

    public void setListener(EarFitTestPresenterListener listener) {
        this.listener = listener;
    }

    public void release() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handlers run on the main thread, since the listener updates the fit test views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFitTestModeEvent(FitTestModeEvent event) {
        if (listener != null) {
            listener.onFitTestModeEntered();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFitTestResultEvent(FitTestResultEvent event) {
        // The left and right values are read unchanged from the event and passed to the listener
        // in that order.
        int left = event.getLeft();
        int right = event.getRight();
        if (listener != null) {
            listener.onFitTestResultReturned(left, right);
        }
    }
}
