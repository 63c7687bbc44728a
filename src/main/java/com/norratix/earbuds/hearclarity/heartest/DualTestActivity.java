/*
 * Runs a pure-tone hearing test for one ear across seven sliders, one per frequency channel. It
 * then hands off to the other ear or to the result screen. A slider's value maps to a level in 5
 * dB steps. Changes on the active slider go to the earbud-side HATonePlayer when the app type is
 * 1, and to the phone-side ToneMediaPlayer for any other type. A slider becomes usable only once
 * the player reports its tone is ready, either through the listener callback or a
 * SetHaPureToneGenerator event. Confirming a slider records its level for the current side,
 * disables that slider and moves to the next channel; after the seventh, the next button unlocks.
 */
package com.norratix.earbuds.hearclarity.heartest;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.BluetoothDeviceManager;
import com.norratix.earbuds.bluetoothlibrary.event.ha.SetHaPureToneGenerator;
import com.norratix.earbuds.hearclarity.BaseActivity;
import com.norratix.earbuds.hearclarity.custom.CustomSlider;
import com.norratix.earbuds.hearclarity.events.OnSaveToRealmCompletedEvent;
import com.norratix.earbuds.hearclarity.heartest.player.HATonePlayer;
import com.norratix.earbuds.hearclarity.heartest.player.ToneMediaPlayer;
import com.boinhear.www.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DualTestActivity extends BaseActivity {
    private final static String TAG = DualTestActivity.class.getSimpleName();

    /**
     * Prefix of the slider view ids; "slider" plus an index from 0 to 6 is resolved by name at
     * runtime.
     */
    private final static String SLIDER = "slider";

    /**
     * Number of sliders, and also the value currentActiveSlider reaches once the last slider has
     * been confirmed.
     */
    private final static int LAST_SLIDER_INDEX = 7;

    /**
     * Decibels per slider step: slider index n maps to (n + 1) * 5 dB, so index 9 gives 50 dB.
     */
    private final static int DB_STEP = 5;

    /**
     * Starting level for every channel.
     */
    private final static int DEFAULT_DB = 50;

    /**
     * Used when shared preferences hold 0 or nothing for the DAC gain; only ToneMediaPlayer
     * receives it.
     */
    private final static int DEFAULT_DAC_GAIN = -20;
    /**
     * Used when shared preferences hold 0 or nothing for the correction; only ToneMediaPlayer
     * receives it.
     */
    private final static int DEFAULT_CORRECTION = 108;
    private int audioCorrection = DEFAULT_CORRECTION;

    private int dacGain = DEFAULT_DAC_GAIN;

    private int selectedSide = 0; //0 = left 1= right
    private ToneMediaPlayer tonePlayer;
    private HATonePlayer haTonePlayer;

    /**
     * Activity passed as the Context for the tone players.
     */
    private DualTestActivity root;
    private TextView soundStatusText;
    private RelativeLayout nextButton;
    private LinearLayout settingsPanel;

    /**
     * Level of the tone now playing for the active slider; it is stored as an int when the slider
     * is confirmed.
     */
    private float currentDB = DEFAULT_DB;
    private SoundFrequencyChanel currentSoundFrequency = SoundFrequencyChanel.Level1;

    /**
     * Gives the next frequency channel and saves both result lists.
     */
    private HearingTestOperator operator;
    /**
     * Confirmed levels per side, in channel order; on the right pass leftDBResult is replaced by
     * the list passed on from the left pass.
     */
    private ArrayList<Integer> leftDBResult;
    private ArrayList<Integer> rightDBResult;

    /**
     * Slider moved by the increase and decrease buttons; null until the first tone is ready, so
     * the buttons do nothing before then.
     */
    private CustomSlider currentActiveSliderBar;
    /**
     * Index of the only slider whose events are accepted; it also counts how many channels have
     * been confirmed.
     */
    private int currentActiveSlider = 0;

    private SharedPreferences sharedPreferences;
    private static final String HEAR_CLARITY_DATA = "HEAR_CLARITY_DATA";
    private static final String HEARING_TEST_CORRECTION = "HEARING_TEST_CORRECTION";
    private static final String HEARING_TEST_DAC_GAIN = "HEARING_TEST_DAC_GAIN";

    /**
     * 1 selects the earbud player and orange styling; any other value uses the phone player.
     */
    private int appType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG,"----------------------------------DualTestActivity.onCreate----------------------------------");
        setContentView(R.layout.activity_dual_test);
        appType = getIntent().getIntExtra("key_app_type", 0);
        setupEssentialComponents(appType);

        getDevice(getIntent());

        // Registered so the save-completed and tone-generator events reach this activity; it is
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);

        // The tone is stopped before finishing so it does not keep playing after the screen
        // closes.
        customTitleBar.setBackButtonClickListener(() -> {
            stopTonePlayer();
            finish();
        });

        root = this;

        selectedSide = getIntent().getIntExtra("key_hearing_test_side", 0);
        sharedPreferences = getSharedPreferences(HEAR_CLARITY_DATA, Context.MODE_PRIVATE);
        leftDBResult = new ArrayList<>();
        rightDBResult = new ArrayList<>();

        operator = new HearingTestOperator();
        // A stored 0 counts as not stored, so a saved value of zero falls back to the default.
        int storedCorrection = sharedPreferences.getInt(HEARING_TEST_CORRECTION, 0);
        int storedDacGain = sharedPreferences.getInt(HEARING_TEST_DAC_GAIN, 0);
        if (storedCorrection != 0) {
            audioCorrection = storedCorrection;
        }
        if (storedDacGain != 0) {
            dacGain = storedDacGain;
        }

        // Wires up the seven sliders; only slider 0 starts enabled, and it becomes the buttons'
        // active bar only once the first tone is ready.
        for (int i = 0; i < LAST_SLIDER_INDEX; i++) {
            String key = SLIDER + i;
            int resID = getResources().getIdentifier(key, "id", getPackageName());

            CustomSlider.CustomSliderListener listener = new CustomSlider.CustomSliderListener() {
                @Override
                public void onValueChange(float dbIndex, int index) {
                    // Events from any slider other than the active one are ignored.
                    if (currentActiveSlider == index) {
                        // For example, dbIndex 9 gives (9 + 1) * 5 = 50 dB.
                        currentDB = (dbIndex + 1) * DB_STEP;
                        if (tonePlayer != null) {
                            tonePlayer.setVolumeFromDB(currentDB, currentSoundFrequency, selectedSide);
                        } else if (haTonePlayer != null) {
                            // Device limits are looked up per ear and per channel frequency value.
                            boolean isLeft = selectedSide == 0;
                            int maxSound = BluetoothDeviceManager.getMaxSound((short) currentSoundFrequency.getValue(), isLeft);
                            int retsplLevel = BluetoothDeviceManager.getRETSPLLevel((short) currentSoundFrequency.getValue());
                            // With the device player, the level is capped at maxSound - RETSPL;
                            // for example maxSound 100 and RETSPL 20 cap 90 dB to 80, and the
                            // slider moves to 80 / 5 - 1 = 15, which shows 80.
                            if (((int) currentDB - maxSound + retsplLevel) > 0) {
                                // clamp to the highest level the device can play
                                int maxLevel = maxSound - retsplLevel;
                                CustomSlider activeBar = findViewById(resID);
                                activeBar.setSliderValue(maxLevel / DB_STEP - 1);
                                // Integer division rounds down to a multiple of 5; for example,
                                // maxLevel 83 gives slider 83 / 5 - 1 = 15 and a level of 80.
                                currentDB = maxLevel / DB_STEP * DB_STEP;
                            }
                            haTonePlayer.setVolumeFromDB(device, currentDB, currentSoundFrequency, selectedSide);
                        }
                    }
                }

                @Override
                public void onOkayClicked(int index, CustomSlider slider) {
                    // Only the active slider's confirmation is recorded; advanceToNextChannel then
                    // increments currentActiveSlider.
                    if (currentActiveSlider == index) {
                        if (selectedSide == 0) {
                            leftDBResult.add((int) currentDB);
                        } else {
                            rightDBResult.add((int) currentDB);
                        }

                        slider.disableSlider();
                        advanceToNextChannel();
                    }

                    // Runs after the advance, so it is true only once the seventh slider has been
                    // confirmed.
                    if (currentActiveSlider == LAST_SLIDER_INDEX) {
                        nextButton.setAlpha(1);
                        nextButton.setEnabled(true);
                    }
                }
            };
            CustomSlider slider = findViewById(resID);
            slider.setIndex(i);
            slider.setListener(listener);
            if (appType == 1) {
                slider.setColorToOrange();
            }
            if (i == 0) {
                slider.enableSlider();
            }
        }

        settingsPanel = findViewById(R.id.hearing_test_settings);
        nextButton = findViewById(R.id.next_button);
        soundStatusText = findViewById(R.id.sound_status_text);
        TextView title = findViewById(R.id.title_text);
        TextView nextButtonText = findViewById(R.id.next_button_text);

        LinearLayout btnIncrease = findViewById(R.id.icon_max);
        LinearLayout btnDecrease = findViewById(R.id.icon_mute);

        // Each tap moves the active slider one step, which the mapping above turns into 5 dB.
        btnDecrease.setOnClickListener(v -> {
            if (currentActiveSliderBar != null) {
                float value = currentActiveSliderBar.getSliderValue();
                currentActiveSliderBar.setSliderValue((value - 1));
            }
        });

        btnIncrease.setOnClickListener(v -> {
            if (currentActiveSliderBar != null) {
                float value = currentActiveSliderBar.getSliderValue();
                currentActiveSliderBar.setSliderValue((value + 1));
            }
        });

        // The left pass offers to continue with the right ear.
        if (selectedSide == 0) {
            title.setText(getString(R.string.left_ear));
            title.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            nextButtonText.setText(getString(R.string.continue_right_ear));
        } else {
            // The right pass takes the left results from the intent, so both lists are available
            // for the final save.
            leftDBResult = getIntent().getIntegerArrayListExtra("key_left_test_result");
            title.setText(getString(R.string.right_ear));
            title.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            nextButtonText.setText(getString(R.string.check_test_result));
        }

        // The left pass starts the right pass; the right pass saves, then waits for the completion
        // event before moving on.
        nextButton.setOnClickListener(v -> {
            if (selectedSide == 0) {
                gotoRightHearingTest();
            } else {
                saveDB();
            }
        });

        // Stays disabled and half transparent until all seven sliders have been confirmed.
        nextButton.setEnabled(false);
        nextButton.setAlpha((float) 0.5);
        settingsPanel.setVisibility(View.INVISIBLE);
        currentActiveSlider = 0;
        currentDB = DEFAULT_DB;

        if (appType == 1) {
            TextViewCompat.setTextAppearance(title, R.style.textOrangeMidLargeBold);
            TextViewCompat.setTextAppearance(soundStatusText, R.style.textOrangeMiddleBold);
            nextButton.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_square_orange));
            // On the earbud path the slider is enabled when the SetHaPureToneGenerator event
            // arrives.
            haTonePlayer = new HATonePlayer(root);
            triggerFirstTone(currentDB);
        } else {
            tonePlayer = new ToneMediaPlayer(root);
            // The stored correction and DAC gain are applied only to the phone player.
            tonePlayer.setCorrectionAndDacGain(audioCorrection, dacGain);

            ToneMediaPlayer.ToneMediaPlayerListener listener = new ToneMediaPlayer.ToneMediaPlayerListener() {
                @Override
                public void onSoundReady() {
                    // enableSlider() posts its work to the UI thread, so this callback may arrive
                    // on any thread.
                    enableSlider();
                }

                @Override
                public void onSoundCompleted() {
                }
            };

            tonePlayer.setListener(listener);
            triggerFirstTone(currentDB);
        }
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG,"----------------------------------DualTestActivity.onDestroy----------------------------------");
        // The phone player is shut down in every case.
        if (tonePlayer != null) {
            tonePlayer.shutdownTonePlayer();
        } else if (haTonePlayer != null && currentActiveSlider < LAST_SLIDER_INDEX) {
            // The earbud tone still plays only when the test is left before its last level.
            haTonePlayer.stopPureTone(device);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Starts a new instance for the right ear with the device, app type and left results, then
     * finishes so Back does not return to the left pass.
     */
    private void gotoRightHearingTest() {
        Intent intent = new Intent(DualTestActivity.this, DualTestActivity.class);
        intent.putExtra("key_device_info", (Parcelable) device);
        intent.putExtra("key_hearing_test_side", 1);
        intent.putExtra("key_app_type", appType);
        intent.putIntegerArrayListExtra("key_left_test_result", leftDBResult);
        startActivity(intent);
        finish();
    }

    /**
     * The intent carries only the device and app type.
     */
    private void gotoTestResult() {
        runOnUiThread(() -> {
            Intent intent = new Intent(this, HearingTestResultActivity.class);
            intent.putExtra("key_device_info", (Parcelable) device);
            intent.putExtra("key_app_type", appType);
            startActivity(intent);
            this.finish();
        });
    }

    /**
     * The operator posts the completion event after its commit, which routes to the result screen
     * on the main thread.
     */
    private void saveDB() {
        operator.saveTestResultToRealm(leftDBResult, rightDBResult);
    }

    /**
     * Arrives after the operator's save has completed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveToDatabaseCompleted(OnSaveToRealmCompletedEvent event) {
        gotoTestResult();
    }

    /**
     * Hides the status text that advanceToNextChannel shows and enables the active slider, all on
     * the UI thread.
     */
    private void enableSlider() {
        this.runOnUiThread(() -> {
            soundStatusText.setVisibility(View.INVISIBLE);
            enableSlider(currentActiveSlider);
        });
    }

    /**
     * Always restarts at the first channel, so it fits only the first slider.
     */
    private void triggerFirstTone(float value) {
        currentSoundFrequency = SoundFrequencyChanel.Level1;
        if (tonePlayer != null) {
            tonePlayer.startTone(currentSoundFrequency, selectedSide, value);
        } else if (haTonePlayer != null) {
            haTonePlayer.setVolumeFromDB(device, value, currentSoundFrequency, selectedSide);
        }
    }

    /**
     * The channel advances and the index increments before onOkayClicked checks for the last
     * slider. Each new channel restarts at 50 dB and shows the status text until its tone is
     * ready. After the seventh, the tone is stopped, which is why onDestroy then skips
     * stopPureTone.
     */
    private void advanceToNextChannel() {
        currentSoundFrequency = operator.advanceToNextLevel(currentSoundFrequency);
        currentActiveSlider++;
        if (currentActiveSlider < LAST_SLIDER_INDEX) {
            currentDB = DEFAULT_DB;
            soundStatusText.setVisibility(View.VISIBLE);
            if (tonePlayer != null) {
                tonePlayer.startTone(currentSoundFrequency, selectedSide, currentDB);
            } else if (haTonePlayer != null) {
                haTonePlayer.setVolumeFromDB(device, currentDB, currentSoundFrequency, selectedSide);
            }
        } else {
            stopTonePlayer();
        }
    }

    /**
     * Each instance has only one player, chosen by app type.
     */
    private void stopTonePlayer() {
        if (tonePlayer != null) {
            tonePlayer.stopPlay();
        } else if (haTonePlayer != null) {
            haTonePlayer.stopPureTone(device);
        }
    }

    /**
     * The parameter shadows the field. It enables only the matching slider and makes it the active
     * bar; earlier sliders stay as onOkayClicked disabled them.
     */
    private void enableSlider(int currentActiveSlider) {
        for (int i = 0; i < LAST_SLIDER_INDEX; i++) {
            String key = SLIDER + i;
            int resID = getResources().getIdentifier(key, "id", getPackageName());
            CustomSlider slider = findViewById(resID);
            if (i == currentActiveSlider) {
                slider.enableSlider();
                currentActiveSliderBar = slider;
                Log.d(TAG, "tag:" + currentActiveSliderBar.getTag());
            }
        }
    }

    /**
     * The earbud's signal that its tone is ready.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetHaPureToneGenerator(SetHaPureToneGenerator result) {
        enableSlider();
    }
}
