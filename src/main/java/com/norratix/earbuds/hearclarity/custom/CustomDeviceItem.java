/*
 * Shows one device as a row with its name, a battery and version summary, and a settings button
 * whose taps go to one optional listener. The name comes from a Device and the battery text from a
 * DeviceModel, each set by its own method. A row can therefore show a name before any battery data
 * arrives, or be refreshed for one without the other.
 */
package com.norratix.earbuds.hearclarity.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norratix.earbuds.bluetoothlibrary.model.Device;
import com.boinhear.www.R;
import com.cz.earbuds.ch.model.DeviceModel;

public class CustomDeviceItem extends LinearLayout {
    public interface OnSettingButtonClickListener {
        void onClick();
    }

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

    public void setButtonClickListener(OnSettingButtonClickListener listener) {
        buttonClickListener = listener;
    }

    /**
     * Uses only the device's name from the Device it is given.
     */
    public void setDeviceName(Device device) {
        deviceName.setText(device.getDeviceName());
    }

    /**
     * Passes five values to the battery_info format string in this order: left battery, left
     * version, right battery, right version and case battery, so the string's placeholders must
     * follow that order and accept those types.
     */
    public void setDeviceBattery(DeviceModel model) {
        deviceBattery.setText(getResources().getString(R.string.battery_info, model.getBatteryLeft(), model.getVersionLeft(), model.getBatteryRight(), model.getVersionRight(), model.getBatteryCase()));
    }

    private void prepareLayout(Context context) {
        inflate(context, R.layout.custom_device_item, this);

        deviceName = findViewById(R.id.device_name);
        deviceBattery = findViewById(R.id.device_battery);
        settingsButton = findViewById(R.id.settings_button);

        // Reads buttonClickListener at tap time; with no listener set, a tap on the settings
        // button does nothing.
        settingsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListener != null) {
                    buttonClickListener.onClick();
                }
            }
        });
    }
}
