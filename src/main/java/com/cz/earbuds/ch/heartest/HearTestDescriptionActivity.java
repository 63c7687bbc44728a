/*
 * Entry screen for hearing tests. It shows the device name and launches NoiseDetectionActivity
 * with test type 0 or 1 from its two buttons. For app type 1 only, it also shows orange-styled
 * controls for typing in an audiogram instead. It listens on EventBus from the end of onCreate
 * until onDestroy and closes itself when the device disconnects.
 */
package com.cz.earbuds.ch.heartest;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.cz.earbuds.blelibrary.event.DeviceDisconnectedEvent;
import com.cz.earbuds.ch.BaseActivity;
import com.cz.earbuds.ch.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HearTestDescriptionActivity extends BaseActivity {
    private static final String TAG = "HearTestDescriptionActivity";

    private int appType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "----------------------------------HearTestDescriptionActivity.onCreate----------------------------------");
        setContentView(R.layout.activity_hear_test_description1);

        // App type defaults to 0 when the extra is missing; 1 switches on the audiogram option and
        // orange styling.
        appType = getIntent().getIntExtra("key_app_type", 0);
        setupEssentialComponents(appType);
        getDevice(getIntent());

        TextView deviceNameText = findViewById(R.id.device_name);
        RelativeLayout quickTestButton = findViewById(R.id.quick_test_button);
        RelativeLayout indepthTestButton = findViewById(R.id.in_depth_test_button);

        // The device extra may be absent, in which case the layout's own text stays in place.
        if (device != null) {
            deviceNameText.setText(device.getDeviceName());
        }

        quickTestButton.setOnClickListener(v -> launchNoiseDetectionActivity(0));
        indepthTestButton.setOnClickListener(v -> launchNoiseDetectionActivity(1));

        LinearLayout inputAudiogramContainer = findViewById(R.id.input_audiogram_container);
        // Hidden by default and shown only for app type 1, where both the button and its text
        // label open the same input page.
        inputAudiogramContainer.setVisibility(View.GONE);
        if (appType == 1) {
            inputAudiogramContainer.setVisibility(View.VISIBLE);
            LinearLayout inputAudiogramBtn = findViewById(R.id.input_audiogram_btn);
            inputAudiogramBtn.setOnClickListener(v -> launchAudiogramInputPage());
            TextView audiogramText = findViewById(R.id.input_audiogram_text);
            audiogramText.setOnClickListener(v -> launchAudiogramInputPage());
            TextView title = findViewById(R.id.title_text);
            TextViewCompat.setTextAppearance(title, R.style.textExtraOrangeLarge);
            quickTestButton.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_square_orange));
            indepthTestButton.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_square_orange));
        }
        // Registration here pairs with the unregister in onDestroy, so the disconnect handler is
        // active only while this screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceDisconnectedEvent(DeviceDisconnectedEvent event) {
        Log.d(TAG, "----------------------------------HearTestDescriptionActivity onDeviceDisconnectedEvent.onDestroy----------------------------------");
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        Log.d(TAG, "----------------------------------HearTestDescriptionActivity.onDestroy----------------------------------");
        super.onDestroy();
    }

    /**
     * Forwards the device, the chosen test type (0 quick button, 1 in-depth button) and the app
     * type, and starts the screen for a result with request code 200.
     */
    private void launchNoiseDetectionActivity(int testType) {
        Intent intent = new Intent(this, NoiseDetectionActivity.class);
        intent.putExtra("key_device_info", (Parcelable) device);
        intent.putExtra("key_selected_hearing_test_type", testType);
        intent.putExtra("key_app_type", appType);
        startActivityForResult(intent, 200);
    }

    /**
     * Passes only the device; HearingInputActivity uses app type 1 on its own.
     */
    private void launchAudiogramInputPage() {
        Intent intent = new Intent(this, HearingInputActivity.class);
        intent.putExtra("key_device_info", (Parcelable) device);
        startActivity(intent);
    }

}
