/*
 * Shows the connected device's name and its battery and firmware details, then opens the hearing
 * test description with the same Device. The app type from the Intent picks the default or orange
 * style. Unless the screen is only being recreated for a configuration change, leaving it
 * disconnects the device through the presenter.
 */
package com.norratix.earbuds.hearclarity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.norratix.earbuds.bluetoothlibrary.others.Constants;
import com.norratix.earbuds.hearclarity.heartest.HearTestDescriptionActivity;
import com.norratix.earbuds.hearclarity.presenter.DeviceConnectedPresenter;
import com.boinhear.www.R;

public class DeviceConnectedActivity extends BaseActivity {

    private static final String TAG = DeviceConnectedActivity.class.getSimpleName();

    private DeviceConnectedPresenter presenter;

    private TextView deviceName;
    private TextView batteryStatus;
    private RelativeLayout startButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_connected);

        // The app type defaults to 0 when the extra is missing, which means the non-orange style.
        int appType = getIntent().getIntExtra("key_app_type", 0);

        // setContentView has already run, which the title bar lookup inside needs; getDevice fills
        // the inherited device field that is used below.
        setupEssentialComponents(appType);
        getDevice(getIntent());

        presenter = new DeviceConnectedPresenter(getApplicationContext());

        deviceName = findViewById(R.id.device_name);
        batteryStatus = findViewById(R.id.battery_status);
        startButton = findViewById(R.id.start_button);

        // With no device extra, the name and battery labels keep their layout text.
        if (device != null) {
            deviceName.setText(device.getDeviceName());
            // The format arguments go in this order: left battery, left version, right battery,
            // right version, then case battery.
            String batteryInfo = getString(R.string.battery_info, device.getBatteryLeft(), device.getVersionLeft(), device.getBatteryRight(), device.getVersionRight(), device.getBatteryCase());
            batteryStatus.setText(batteryInfo);
        }

        startButton.setOnClickListener(v -> {
            // go to heartest description activity
            Intent intent = new Intent(this, HearTestDescriptionActivity.class);
            intent.putExtra(Constants.KEY_DEVICE_INFO, (Parcelable) device);
            // The returned result only reaches the empty onActivityResult below, which just calls
            // super.
            startActivityForResult(intent, ACTIVITY_RESULT);
        });

        // For app type 1, the title, the battery picture, the earbud picture and the start button
        // background are switched to their orange versions.
        if (appType == 1) {
            TextViewCompat.setTextAppearance(findViewById(R.id.title_text), R.style.textOrangeMidLargeBold);
            ImageView batteryImage = findViewById(R.id.battery_image);
            batteryImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.battery_orange));
            ImageView earbudImage = findViewById(R.id.tws_earphones_image);
            earbudImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tws_earphones_orange));
            RelativeLayout startButton = this.startButton;
            startButton.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_square_orange));
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving this screen disconnects the device, so the hearing test must finish before this
        // activity is destroyed; a configuration change keeps the link for the recreated screen.
        if (!isChangingConfigurations()) {
            presenter.disconnect(device);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
