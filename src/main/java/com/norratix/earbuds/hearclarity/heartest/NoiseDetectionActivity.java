/*
 * Measures ambient noise through the microphone before a hearing test and leads on to that test.
 * onCreate reads the app type and test type from the intent, registers for EventBus events,
 * requests RECORD_AUDIO, pauses active music and halves the volume. It also changes device
 * settings: app type 0 turns off the hearing aid switch and surround per saved preferences, and
 * app type 1 disables continue until a SpeakerReferenceSaved event arrives. Once permission is
 * held, the recorder starts and updateVisualizer polls it every 30 ms, averaging batches of
 * samples into a decibel figure and a status. The back listener restores the device settings, and
 * continue opens the chosen test and finishes.
 */
package com.norratix.earbuds.hearclarity.heartest;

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

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.BluetoothDeviceManager;
import com.norratix.earbuds.bluetoothlibrary.enums.CommandType;
import com.norratix.earbuds.bluetoothlibrary.event.ha.SpeakerReferenceSaved;
import com.norratix.earbuds.hearclarity.BaseActivity;
import com.nornerio.superear.SuperApplication;
import com.norratix.earbuds.hearclarity.custom.CustomTitleBar;
import com.boinhear.www.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoiseDetectionActivity extends BaseActivity{

    private static final String TAG = "NoiseDetectionActivity";
    private static final int PERMISSION_REQUEST_CODE = 215;
    /**
     * Serves twice: as the polling delay in milliseconds and, plus 3, as the number of samples in
     * each averaged batch.
     */
    private static final int SOUND_CAPTURE_INTERVAL = 30;


    private MediaRecorder recorder;
    /**
     * Running total and count for the current batch; both reset to 0 after each decibel reading.
     */
    private int soundSum = 0, soundSumCounter = 0;
    /**
     * Keeps updateVisualizer rescheduling itself; onDestroy clears it to end the loop.
     */
    private boolean isLoopStarted = false;
    private Handler handler;
    private TextView soundDB, statusText;
    private ImageView statusIcon;
    private RelativeLayout continueBtn;


    private int selectedHearingTestType = 0;//0: dual test, 1: in-depth test
    /**
     * Chooses which device commands onCreate and the back listener send; passed on to the next
     * test screen.
     */
    private int appType = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "----------------------------------NoiseDetectionActivity.onCreate----------------------------------");
        setContentView(R.layout.activity_noise_detection);

        appType = getIntent().getIntExtra("key_app_type", 0);
        setupEssentialComponents(appType);
        getDevice(getIntent());

        // Needed for onSpeakerReferenceSaved; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

        NoiseDetectionPresenter presenter = new NoiseDetectionPresenter(this);

        soundDB = findViewById(R.id.sound_db);
        statusIcon = findViewById(R.id.status_icon);
        statusText = findViewById(R.id.status_text);
        continueBtn = findViewById(R.id.continue_btn);
        continueBtn.setOnClickListener(view -> {
            gotoTestActivity();
        });

        //-------------------Back Click Listener-------------------------------

        CustomTitleBar.BackClickListener backClickListener = () -> {
            // Turns the hearing aid switch back on after NoiseDetectionPresenter turned it off.
            if(appType == 1)
            {
                BluetoothDeviceManager manager = BluetoothDeviceManager.getInstance(this, false);
                manager.setCommand(device, CommandType.SET_HA_SWITCH_ON);
            }else if(appType == 0){
                // Restore the hearing aid switch and surround option saved before the test
                BluetoothDeviceManager manager = BluetoothDeviceManager.getInstance(this, true);
                SharedPreferences prefs = getSharedPreferences("com.norratix.earbuds.hearclarity", MODE_PRIVATE);
                boolean htIsOn = prefs.getBoolean("key_ht_is_on", false);
                int surroundOptionSavedValue = prefs.getInt("key_surround_sound_option", 0);
                if(htIsOn)
                {
                    manager.setCommand(device, CommandType.SET_HA_SWITCH_ON);
                }
                // The surround command follows the switch command after 700 ms, matching the
                // spacing used in onCreate.
                new Handler().postDelayed(()->{
                    if(surroundOptionSavedValue == 1)
                    {
                        manager.setCommand(device, CommandType.SET_SURROUND_1);
                    }else if(surroundOptionSavedValue == 2)
                    {
                        manager.setCommand(device, CommandType.SET_SURROUND_2);
                    }
                }, 700);
            }
        };
        customTitleBar.setBackButtonClickListener(backClickListener);

        selectedHearingTestType = getIntent().getIntExtra("key_selected_hearing_test_type", 0);
        // With the permission already held, the recorder starts now; otherwise it starts from
        // onRequestPermissionsResult.
        requestPermission();

        AudioManager am = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        // The toggle is sent only while music is active, so it pauses playback rather than
        // starting it.
        if (am.isMusicActive()){
            BluetoothDeviceManager manager = BluetoothDeviceManager.getInstance(getApplicationContext(), true);
            manager.setCommand(device, CommandType.PLAY_PAUSE_TOGGLE);
        }
        ((SuperApplication) getApplication()).reduceVolumeToHalf();

        if(appType == 1)
        {
            TextView titleText = findViewById(R.id.title_text);
            TextViewCompat.setTextAppearance(titleText, R.style.textOrangeMidLargeBold);
            continueBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_square_orange));


            // Stays disabled until onSpeakerReferenceSaved enables it.
            continueBtn.setEnabled(false);

            presenter.getSpeakerReference(device);
        }
        else if(appType == 0)
        {
            BluetoothDeviceManager manager = BluetoothDeviceManager.getInstance(this, true);
            SharedPreferences prefs = getSharedPreferences("com.norratix.earbuds.hearclarity", MODE_PRIVATE);
            // Reads the same preference keys the back listener uses, so whatever is turned off
            // here is turned back on there.
            boolean htIsOn = prefs.getBoolean("key_ht_is_on", false);
            int surroundOptionSavedValue = prefs.getInt("key_surround_sound_option", 0);
            if(htIsOn)
            {
                manager.setCommand(device, CommandType.SET_HA_SWITCH_OFF);
            }
            if(surroundOptionSavedValue != 0)
            {
                new Handler().postDelayed(()->{
                    manager.setCommand(device, CommandType.SET_SURROUND_OFF);
                }, 700);
            }
        }
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "----------------------------------NoiseDetectionActivity.onDestroy----------------------------------");
        // Ends the polling loop; a callback already posted returns early once recorder is null.
        isLoopStarted = false;
        handler = null;
        if (recorder != null) {
            // stop is called only when recorder was created; if prepare failed, recorder was
            // released and cleared.
            recorder.stop();
            recorder = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initialAudioRecorder()
    {
        // The code here reads only the recorder's amplitude, never the file it writes.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HH_mm_ss").format(new Date());
        String fileName = getCacheDir().getAbsolutePath() + "/recording_" + timeStamp  + ".mp4";
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setOutputFile(fileName);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        try {
            recorder.prepare();
            recorder.start();
            handler = new Handler();
            // The loop starts only after prepare and start succeed; on IOException recorder stays
            // null and nothing polls it.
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
            if(recorder == null)
                return;
            // getMaxAmplitude reports the peak since the previous call; if subtracting 300 goes
            // negative, a second call's value is used, which covers only the instant since the
            // first call.
            int maxAmplitude = recorder.getMaxAmplitude() - 300;
            if(maxAmplitude < 0)
            {
                maxAmplitude = recorder.getMaxAmplitude();
            }

            // Adds up to 33 samples; the 34th tick computes the reading instead of adding, so one
            // reading comes about every 34 × 30 ms ≈ 1 s.
            if(soundSumCounter < SOUND_CAPTURE_INTERVAL + 3){
                soundSum = soundSum + maxAmplitude;
                soundSumCounter++;
            }else{
                // Integer division happens before widening, so 3310 / 33 gives 100.
                double avgSumForPast30Samples = soundSum / soundSumCounter;
                // Decibels relative to 0.1: an average of 100 gives 20·log10(1000) = 60 dB. An
                // average of 0 gives negative infinity, which the range check below skips.
                double db = 20d * Math.log10(avgSumForPast30Samples / 0.1);
                if(db >= 0.0 && db < 1000.0)
                {
                    String dbStr = String.format(Locale.US, "%.2f", db);
                    soundDB.setText(getString(R.string.sound_in_db, dbStr));


                    // 60 dB and above is not good, 45 up to 60 is acceptable, and below 45 is
                    // good.
                    if(db >= 60.0)
                    {
                        statusIcon.setImageDrawable(getDrawable(R.drawable.not_good));
                        statusText.setText(getString(R.string.quite_place_detection_not_good));
                    }
                    else if(db < 60.0 && db >= 45.0)
                    {
                        statusIcon.setImageDrawable(getDrawable(R.drawable.warning));
                        statusText.setText(getString(R.string.quite_place_detection_acceptable));
                    }
                    else{
                        statusIcon.setImageDrawable(getDrawable(R.drawable.good));
                        statusText.setText(getString(R.string.quite_place_detection_good));
                    }
                }
                Log.d(TAG, "db:" + db);
                soundSum = 0;
                soundSumCounter = 0;

            }

            Log.d(TAG, "maxAmplitude:" + maxAmplitude);
            // Posts itself again after 30 ms while the loop flag is set.
            if(isLoopStarted) {
                handler.postDelayed(this, SOUND_CAPTURE_INTERVAL);
            }
        }
    };

    private void gotoTestActivity()
    {
        // 0 opens the dual test; any other value opens the in-depth test description. Both start
        // with side 0.
        if(selectedHearingTestType == 0)
        {
            Intent intent = new Intent(this, DualTestActivity.class);
            intent.putExtra("key_device_info", (Parcelable) device);
            intent.putExtra("key_hearing_test_side", 0);
            intent.putExtra("key_app_type", appType);
            startActivity(intent);
        }
        else{
            Intent intent = new Intent(this, InDepthTestDescriptionActivity.class);
            intent.putExtra("key_device_info", (Parcelable) device);
            intent.putExtra("key_hearing_test_side", 0);
            intent.putExtra("key_app_type", appType);
            startActivity(intent);
        }
        // Removes this screen so going back from the test does not return here.
        finish();
    }


    //---------------Dynamic Permission Request----------------------------------
    public static boolean hasPermissions(Context context, String... permissions) {
        // Returns true when context or permissions is null, or when every permission is granted;
        // returns false at the first one denied.
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    private void requestPermission()
    {
        // Both branches below make the same request; the outcome arrives in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // When a rationale is expected, the permission is still requested again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.RECORD_AUDIO)) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        PERMISSION_REQUEST_CODE);

            } else {
                // No explanation needed; request the permission
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        PERMISSION_REQUEST_CODE);

                // The callback method gets the
                // result of the request.
            }

        }
        else{
            initialAudioRecorder();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == PERMISSION_REQUEST_CODE)
        {
            // An empty result array or a denial leaves the recorder unstarted, so no reading ever
            // shows.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initialAudioRecorder();
            }
        }
    }

    //------------------------------------------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeakerReferenceSaved(SpeakerReferenceSaved event) {
        // Runs on the main thread, so it can touch the button directly.
        continueBtn.setEnabled(true);
    }
}
