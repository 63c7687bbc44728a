/*
 * Screen for a device that is connected. It shows the device name and a battery and version
 * summary from the BleDevice in the intent. Its start button opens HearTestDescriptionActivity
 * with the same device. When key_app_type is 1 it swaps in orange styles and images. When the
 * activity is destroyed for good and not for a configuration change, it asks
 * DeviceConnectedPresenter to disconnect the device.
 */
package com.cz.earbuds.ch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.cz.earbuds.blelibrary.others.Constants;
import com.cz.earbuds.ch.heartest.HearTestDescriptionActivity;
import com.cz.earbuds.ch.presenter.DeviceConnectedPresenter;

public class DeviceConnectedActivity extends BaseActivity {

    private final static String TAG = "DeviceConnectedActivity";
    private TextView deviceName;
    private TextView batteryStatus;
    private RelativeLayout startButton;
    private DeviceConnectedPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_connected1);

        // A missing extra gives 0, which keeps the default theme; only 1 selects orange.
        final int appType = getIntent().getIntExtra("key_app_type", 0);
        setupEssentialComponents(appType);
        getDevice(getIntent());
        // The presenter is given the application context, not this activity.
        presenter = new DeviceConnectedPresenter(getApplicationContext());

        // Get reference to UI elements
        deviceName = findViewById(R.id.device_name);
        batteryStatus = findViewById(R.id.battery_status);
        startButton = findViewById(R.id.start_button);

        // Set earbuds name
        if (device != null) {
            deviceName.setText(device.getDeviceName());
            // battery_info takes five arguments in this order: left battery, left version, right
            // battery, right version, case battery. If device is null, both text views keep
            // whatever the layout sets.
            String battery = getString(R.string.battery_info, device.getBatteryLeft(), device.getVersionLeft(),
                    device.getBatteryRight(), device.getVersionRight(),
                    device.getBatteryCase());
            batteryStatus.setText(battery);
        }

        startButton.setOnClickListener(view -> {
            Intent intent = new Intent(this, HearTestDescriptionActivity.class);
            // The cast picks the Parcelable overload of putExtra, because BleDevice is also
            // Serializable and the call would be ambiguous without it. device may still be null
            // here.
            intent.putExtra(Constants.KEY_DEVICE_INFO, (Parcelable) device);
            startActivityForResult(intent, ACTIVITY_RESULT);
        });

        // Set orange app theme
        if(appType == 1) {
            // These orange overrides are applied after setupEssentialComponents has already made
            // the title bar orange for the same appType.
            TextView titleText = findViewById(R.id.title_text);
            TextViewCompat.setTextAppearance(titleText, R.style.textOrangeMidLargeBold);

            ImageView batteryImageView = findViewById(R.id.battery_image);
            batteryImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.battery_orange));

            ImageView earbudsImageView = findViewById(R.id.tws_earphones_image);
            earbudsImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tws_earphones_orange));

            startButton.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_square_orange));
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy and passes device even when it is null; a configuration
        // change keeps the link for the recreated screen.
        if (!isChangingConfigurations()) {
            presenter.disconnect(device);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from the hearing test screen go only to the superclass; this activity does not
        // act on them.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
