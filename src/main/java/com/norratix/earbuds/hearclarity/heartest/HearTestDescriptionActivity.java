/*
 * Opens a hearing test by showing the device name and offering two buttons that start
 * NoiseDetectionActivity with test type 0 or 1. The incoming app type is passed on. With app type
 * 1, the screen also shows an audiogram entry that opens HearingInputActivity, and it switches to
 * orange styling.
 */
package com.norratix.earbuds.hearclarity.heartest;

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

import com.norratix.earbuds.hearclarity.BaseActivity;
import com.boinhear.www.R;

public class HearTestDescriptionActivity extends BaseActivity {

    private static final String TAG = HearTestDescriptionActivity.class.getSimpleName();
    private int appType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG,"----------------------------------HearTestDescriptionActivity.onCreate----------------------------------");
        setContentView(R.layout.activity_hear_test_description);
        appType = getIntent().getIntExtra("key_app_type", 0);
        setupEssentialComponents(appType);

        getDevice(getIntent());

        TextView deviceName = findViewById(R.id.device_name);
        RelativeLayout btnQuickTest = findViewById(R.id.quick_test_button);
        RelativeLayout btnInDepthTest = findViewById(R.id.in_depth_test_button);

        // The device extra may be absent, in which case the layout's own text stays.
        if (device != null) {
            deviceName.setText(device.getDeviceName());
        }

        // The quick button passes type 0 and the in-depth button passes type 1, as the selected
        // test type extra.
        btnQuickTest.setOnClickListener(v -> launchNoiseDetectionActivity(0));
        btnInDepthTest.setOnClickListener(v -> launchNoiseDetectionActivity(1));

        LinearLayout inputAudiogramContainer = findViewById(R.id.input_audiogram_container);
        // Hidden by default; only app type 1 shows it.
        inputAudiogramContainer.setVisibility(View.GONE);

        if (appType == 1) {
            inputAudiogramContainer.setVisibility(View.VISIBLE);
            LinearLayout inputAudiogramBtn = findViewById(R.id.input_audiogram_btn);
            // Both the button and its text open the same page.
            inputAudiogramBtn.setOnClickListener(v -> launchAudiogramInputPage());
            TextView inputAudiogramText = findViewById(R.id.input_audiogram_text);
            inputAudiogramText.setOnClickListener(v -> launchAudiogramInputPage());

            TextView title = findViewById(R.id.title_text);
            TextViewCompat.setTextAppearance(title, R.style.textExtraOrangeLarge);

            btnQuickTest.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_square_orange));
            btnInDepthTest.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_square_orange));
        }
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG,"----------------------------------HearTestDescriptionActivity.onDestroy----------------------------------");
        super.onDestroy();
    }

    private void launchNoiseDetectionActivity(int type) {
        Intent intent = new Intent(this, NoiseDetectionActivity.class);
        intent.putExtra("key_device_info", (Parcelable) device);
        intent.putExtra("key_selected_hearing_test_type", type);
        intent.putExtra("key_app_type", appType);
        // Uses request code 200.
        startActivityForResult(intent, 200);
    }

    private void launchAudiogramInputPage() {
        // Only the device is passed, because HearingInputActivity sets app type 1 itself.
        Intent intent = new Intent(this, HearingInputActivity.class);
        intent.putExtra("key_device_info", (Parcelable) device);
        startActivity(intent);
    }
}
