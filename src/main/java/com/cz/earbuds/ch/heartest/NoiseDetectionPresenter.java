/*
 * Sends the earbud commands the noise screen needs in appType 1: SET_DSP_HT_OFF at once, then
 * GET_HA_SPEAKER_REFERENCE after a delay.
 */
package com.cz.earbuds.ch.heartest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cz.earbuds.blelibrary.bluetooth.BleDeviceManager;
import com.cz.earbuds.blelibrary.enums.CommandType;
import com.cz.earbuds.blelibrary.model.BleDevice;

class NoiseDetectionPresenter {
    private final BleDeviceManager bluetoothManager;

    public NoiseDetectionPresenter(Context context) {
        this.bluetoothManager = BleDeviceManager.getInstance(context, false);
    }

    public void getSpeakerReference(BleDevice mDevice) {
        this.bluetoothManager.setCommand(mDevice, CommandType.SET_DSP_HT_OFF);

        // Posted on the main looper 600 ms later, so the request follows the HT-off command
        // instead of going out with it.
        new Handler(Looper.getMainLooper()).postDelayed(() -> this.bluetoothManager.setCommand(mDevice, CommandType.GET_HA_SPEAKER_REFERENCE), 600L);
    }


}
