/*
 * Shows one device row with its name, a battery and version summary, and a settings button whose
 * taps go to a callback. The name and the battery data come from two different types, BleDevice
 * and BleDeviceModel, so callers fill them with separate calls.
 */
package com.cz.earbuds.ch.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cz.earbuds.blelibrary.model.BleDevice;
import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.model.BleDeviceModel;

public class CustomDeviceItem extends LinearLayout {

    private TextView deviceName;
    private TextView deviceBattery;
    private RelativeLayout settingsButton;

    private OnSettingButtonClickListener buttonClickListener;


    public CustomDeviceItem(Context context) {
        super(context);
        prepareLayout(context);
    }

    public CustomDeviceItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        prepareLayout(context);
    }


    public void setButtonClickListener(OnSettingButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }


    public void setDeviceName(BleDevice bleDevice) {
        deviceName.setText(bleDevice.getDeviceName());
    }


    public void setDeviceBattery(BleDeviceModel bleDevice) {
        // The battery_info format string receives five arguments in this order: left battery, left
        // version, right battery, right version, case battery. Its placeholders must match that
        // order and count.
        deviceBattery.setText(getResources().getString(R.string.battery_info,
                bleDevice.getBatteryLeft(),
                bleDevice.getVersionLeft(),
                bleDevice.getBatteryRight(),
                bleDevice.getVersionRight(),
                bleDevice.getBatteryCase()));

    }

    private void prepareLayout(Context context) {
        View.inflate(context, R.layout.custom_device_item1, this);
        deviceName = findViewById(R.id.device_name);
        deviceBattery = findViewById(R.id.device_battery);
        settingsButton = findViewById(R.id.settings_button);
        // Taps are forwarded only when a listener is set, and the field is read at tap time.
        settingsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListener != null)
                    buttonClickListener.onClick();
            }
        });
    }


    public interface OnSettingButtonClickListener {
        void onClick();
    }
}
