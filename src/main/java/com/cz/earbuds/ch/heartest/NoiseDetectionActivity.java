/*
 * Measures room noise through the phone microphone before a hearing test, shows it in decibels
 * with a good, acceptable or too-loud rating, and then opens the chosen test. onCreate reads the
 * intent extras, pauses any playing music, halves the volume, switches earbud sound features off
 * and asks for the record permission. Once the permission is held, initialAudioRecorder starts a
 * MediaRecorder and posts updateVisualizer. That loop reschedules itself every 30 ms on the main
 * Handler and updates the views from the shared sum and counter fields. The continue button opens
 * a side dialog that leads to gotoTestActivity, and onDestroy stops the loop and recorder and
 * sends SET_HA_SWITCH_ON.
 */
package com.cz.earbuds.ch.heartest;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.cz.earbuds.blelibrary.bluetooth.BleDeviceManager;
import com.cz.earbuds.blelibrary.enums.CommandType;
import com.cz.earbuds.blelibrary.event.ha.SpeakerReferenceSaved;
import com.cz.earbuds.ch.BaseActivity;
import com.cz.earbuds.ch.ModelInitUtils;
import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.SelectTestDialog;
import com.cz.earbuds.ch.custom.CustomTitleBar;
import com.cz.earbuds.ch.heartest.player.HATonePlayer;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoiseDetectionActivity extends BaseActivity{
    // 宣告
    private static final String TAG = NoiseDetectionActivity.class.getSimpleName();

    private static final int PERMISSION_REQUEST_CODE = 215;
    /**
     * Delay in milliseconds between amplitude reads; with 34 ticks per displayed value, the
     * reading refreshes about every 1.02 s.
     */
    private static final int SOUND_CAPTURE_INTERVAL = 30;

    private TextView soundDB;
    private ImageView statusIcon;
    private TextView statusText;
    private RelativeLayout continueBtn;

    private MediaRecorder recorder;
    private Handler handler;

    /**
     * Running total of adjusted amplitudes and how many have been added; both go back to zero
     * after each average is computed.
     */
    private int soundSum = 0;
    private int soundSumCounter = 0;

    /**
     * True only while the sampling loop should reschedule itself; set once the recorder has
     * started.
     */
    private boolean isLoopStarted = false;

    /**
     * gotoTestActivity forwards these values: 0 picks the dual test and any other test type picks
     * the in-depth test; selectedSide comes from the dialog.
     */
    private int selectedHearingTestType = 0;
    private int appType = 0;
    private int selectedSide = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noise_detection1);

        // Only appType 1 and 0 get the earbud commands and styling below; any other value skips
        // both.
        appType = getIntent().getIntExtra("key_app_type", 0);
        setupEssentialComponents(appType);
        Log.d(TAG, "----------------------------------NoiseDetectionActivity.onCreate----------------------------------appType:" + appType);
        getDevice(getIntent());

        if (null != device) {
            customTitleBar.setTitle(device.getDeviceName());
        }

        // Registered before the presenter request is sent, so a SpeakerReferenceSaved reply can
        // reach onSpeakerReferenceSaved.
        EventBus.getDefault().register(this);

        NoiseDetectionPresenter presenter = new NoiseDetectionPresenter(this);

        soundDB = findViewById(R.id.sound_db);
        statusIcon = findViewById(R.id.status_icon);
        statusText = findViewById(R.id.status_text);

        continueBtn = findViewById(R.id.continue_btn);
        continueBtn.setOnClickListener(
            view -> {
                SelectTestDialog dialog = new SelectTestDialog(this);
                dialog.show();

                // The chosen side is stored in the field before navigating because
                // gotoTestActivity reads it from there.
                dialog.setMOnclickListener(side -> {
                    dialog.dismiss();
                    selectedSide = side;
                    gotoTestActivity();
                });
            }
        );

        // Undoes the earbud changes made at the end of onCreate. For appType 1 it turns the HA
        // switch back on and closes the page. For appType 0 it turns HT on again if the saved flag
        // is set, then restores surround option 1 or 2 after 700 ms and leaves surround alone when
        // the option is 0.
        CustomTitleBar.BackClickListener backClickListener = () -> {
            if (appType == 1) {
                stopTestColsePage();
            } else if (appType == 0) {
                BleDeviceManager manager = BleDeviceManager.getInstance(this, true);
                SharedPreferences sharedPreferences = getSharedPreferences("com.norratix.earbuds.ch", Context.MODE_PRIVATE);
                boolean isHTOn = sharedPreferences.getBoolean("key_ht_is_on", false);
                int surroundSoundOption = sharedPreferences.getInt("key_surround_sound_option", 0);

                if (isHTOn) {
                    manager.setCommand(device, CommandType.SET_DSP_HT_ON);
                }

                new Handler().postDelayed(() -> {
                    if (surroundSoundOption == 1) {
                        manager.setCommand(device, CommandType.SET_SURROUND_1);
                    } else if (surroundSoundOption == 2) {
                        manager.setCommand(device, CommandType.SET_SURROUND_2);
                    }
                }, 700);
            }
        };
        customTitleBar.setBackButtonClickListener(backClickListener);

        selectedHearingTestType = getIntent().getIntExtra("key_selected_hearing_test_type", 0);

        // If the permission is already held, recording starts here; otherwise it starts from
        // onRequestPermissionsResult, and if the permission is denied no reading is ever shown.
        requestPermission();

        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The toggle is sent only while music is active, so it pauses playback rather than
        // resuming it.
        if (audioManager.isMusicActive()) {
            BleDeviceManager.getInstance(getApplicationContext(), true).setCommand(device, CommandType.PLAY_PAUSE_TOGGLE);
        }

        ModelInitUtils.getInstance().reduceVolumeToHalf();

        // In appType 1 the continue button stays disabled until the earbuds report the speaker
        // reference through SpeakerReferenceSaved.
        if (appType == 1) {
            TextView titleText = findViewById(R.id.title_text);
            TextViewCompat.setTextAppearance(titleText, R.style.textOrangeMidLargeBold);
            continueBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_square_orange));
            continueBtn.setEnabled(false);

            presenter.getSpeakerReference(device);
        } else if (appType == 0) {
            BleDeviceManager manager = BleDeviceManager.getInstance(this, true);
            SharedPreferences sharedPreferences = getSharedPreferences("com.norratix.earbuds.ch", Context.MODE_PRIVATE);
            boolean isHTOn = sharedPreferences.getBoolean("key_ht_is_on", false);
            int surroundSoundOption = sharedPreferences.getInt("key_surround_sound_option", 0);

            if (isHTOn) {
                manager.setCommand(device, CommandType.SET_DSP_HT_OFF);
            }

            // Surround off is posted 700 ms after the HT command, the same delay the back handler
            // uses when restoring it.
            if (surroundSoundOption != 0) {
                new Handler().postDelayed(() -> manager.setCommand(device, CommandType.SET_SURROUND_OFF), 700);
            }
        }
    }



    /**
     * Also runs from onDestroy, so every destroy, including the one after gotoTestActivity, sends
     * SET_HA_SWITCH_ON.
     */
    private void stopTestColsePage() {
        BleDeviceManager bluetoothManager = BleDeviceManager.getInstance(this, false);
        bluetoothManager.setCommand(device, CommandType.SET_HA_SWITCH_ON);

        finish();
    }

    /**
     * Builds a fresh HATonePlayer in non-test mode just to stop the pure tone on the device.
     */
    private void stopTest() {
        HATonePlayer tonePlayer = new HATonePlayer(this);
        tonePlayer.setTest(false);
        tonePlayer.stopPureTone(device);
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "----------------------------------NoiseDetectionActivity.onDestroy----------------------------------");

        // The flag is cleared first so that a run already queued does not reschedule; recorder is
        // non-null only after a successful prepare and start.
        isLoopStarted = false;
        handler = null;

        if (null != recorder) {
            recorder.stop();
            recorder = null;
        }

        stopTestColsePage();

        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    /**
     * Amplitude is read live through getMaxAmplitude; nothing in this class reads the cache file
     * back.
     */
    private void initialAudioRecorder() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HH_mm_ss");
        String now = sdf.format(new Date());

        String fileName = getCacheDir().getAbsolutePath() + "/" + "recording" + "_" + now + ".mp4";

        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setOutputFile(fileName);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        try {
            recorder.prepare();
            recorder.start();

            // Created on the calling thread, which is the main thread in both callers, so
            // updateVisualizer updates the views on their own thread.
            handler = new Handler();
            isLoopStarted = true;
            handler.post(updateVisualizer);
        } catch (IOException e) {
            Log.e(TAG, "prepare() failed");
            recorder.release();
            recorder = null;
        }
    }

    Runnable updateVisualizer = new Runnable() {
        @Override
        public void run() {
            if (null != recorder) {
                // subtract a fixed offset; fall back to a fresh raw reading if that goes negative
                int x = recorder.getMaxAmplitude() - 300;

                if (x < 0) {
                    x = recorder.getMaxAmplitude();
                }

                // 33 samples are summed on consecutive ticks; the 34th tick computes the average,
                // and its own sample is not added.
                if (soundSumCounter < 33) {
                    soundSum += x;
                    soundSumCounter++;
                } else {
                    // average of 33 samples, converted to decibels
                    int avg = (soundSum / 33);

                    // Worked example: avg 100 gives 100 / 0.1 = 1000, log10 gives 3, and the
                    // result is 60 dB (not good); avg 20 gives 46.0 dB (acceptable); avg 10 gives
                    // 40 dB (good). An avg of 0 yields negative infinity, which the range check
                    // drops.
                    double db = 20 * Math.log10(avg / 0.1) ;

                    // A result outside the range leaves the previous text and icon on screen, but
                    // the sum and counter are still reset below.
                    if (db >= 0 && db < 1000) {
                        String formattedDb = String.format(Locale.US, "%.2f", db);
                        soundDB.setText(getString(R.string.sound_in_db, formattedDb));

                        // 60 dB and above rates not good, 45 up to 60 rates acceptable, and
                        // anything below 45 rates good; reaching 45 dB takes an average of about
                        // 18.
                        if (db >= 60) {
                            statusIcon.setImageDrawable(getDrawable(R.drawable.not_good));
                            statusText.setText(getString(R.string.quite_place_detection_not_good));
                        } else if (db < 60 && db >= 45) {
                            statusIcon.setImageDrawable(getDrawable(R.drawable.warning));
                            statusText.setText(getString(R.string.quite_place_detection_acceptable));
                        } else {
                            statusIcon.setImageDrawable(getDrawable(R.drawable.good));
                            statusText.setText(getString(R.string.quite_place_detection_good));
                        }
                    }

                    Log.d(TAG, "db:" + db);

                    soundSum = 0;
                    soundSumCounter = 0;
                }

                // Once the flag is cleared the loop stops; a null recorder also ends it, because
                // the whole body is skipped.
                if (isLoopStarted) {
                    handler.postDelayed(this, SOUND_CAPTURE_INTERVAL);
                }
            }
        }
    };

    /**
     * The finish() at the end triggers onDestroy, which stops the recorder and sends
     * SET_HA_SWITCH_ON.
     */
    private void gotoTestActivity() {
        if (selectedHearingTestType == 0) {
            Intent intent = new Intent(this, DualTestActivity.class);
            intent.putExtra("key_device_info", (Parcelable) device);
            intent.putExtra("key_hearing_test_side", selectedSide);
            intent.putExtra("key_app_type", appType);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, InDepthTestDescriptionActivity.class);
            intent.putExtra("key_device_info", (Parcelable) device);
            intent.putExtra("key_hearing_test_side", selectedSide);
            intent.putExtra("key_app_type", appType);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Returns true when either argument is null or the list is empty, and returns false at the
     * first permission not granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (null != context && null != permissions) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The same request with PERMISSION_REQUEST_CODE is made whether or not a rationale would be
     * shown.
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if(!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)){
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION_REQUEST_CODE);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION_REQUEST_CODE);
            }
        } else {
            initialAudioRecorder();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case PERMISSION_REQUEST_CODE:
                // An empty result array, which Android delivers when the request is interrupted,
                // is treated as denied.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    initialAudioRecorder();
                }
                break;
        }
    }

    /**
     * Runs on the main thread, so the button can be enabled directly; it fires for any
     * SpeakerReferenceSaved event, even in appType 0, where the button is already enabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeakerReferenceSaved(SpeakerReferenceSaved event) {
        continueBtn.setEnabled(true);
    }
}
