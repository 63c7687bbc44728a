/*
 * Runs one ear's pure-tone hearing test on seven sliders, one per frequency level, taken strictly
 * in order. Each slider move becomes a dB level. With app type 1 it plays through HATonePlayer on
 * the connected device; otherwise it plays through ToneMediaPlayer. Confirming a slider records
 * its level and moves to the next frequency, and the next slider unlocks only after a ready signal
 * from the player or device. The side extra picks left, right, or left followed by a second
 * instance of this activity for the right ear. When all seven levels are confirmed, the next
 * button either starts that right-ear run or saves both lists.
 */
package com.cz.earbuds.ch.heartest;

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

import com.cz.earbuds.blelibrary.bluetooth.BleDeviceManager;
import com.cz.earbuds.blelibrary.event.ha.SetHaPureToneGenerator;
import com.cz.earbuds.ch.BaseActivity;
import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.custom.CustomSlider;
import com.cz.earbuds.ch.custom.CustomTitleBar;
import com.cz.earbuds.ch.events.OnSaveToRealmCompletedEvent;
import com.cz.earbuds.ch.heartest.player.HATonePlayer;
import com.cz.earbuds.ch.heartest.player.ToneMediaPlayer;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DualTestActivity extends BaseActivity {
    private static final String TAG = "DualTestActivity";
    private static final String HEAR_CLARITY_DATA = "HEAR_CLARITY_DATA";
    private static final String HEARING_TEST_CORRECTION = "HEARING_TEST_CORRECTION";
    private static final String HEARING_TEST_DAC_GAIN = "HEARING_TEST_DAC_GAIN";
    /**
     * Slider value v maps to (v + 1) * 5 dB, so value 9 gives the 50 dB default and value 0 gives
     * 5 dB.
     */
    private static final int DB_STEP = 5;
    /**
     * Count of sliders, looked up as slider0 to slider6; it is also the value currentActiveSlider
     * reaches once the last slider is confirmed.
     */
    private static final int LAST_SLIDER_INDEX = 7;
    /**
     * Kept only when the stored preference is missing or 0, and passed to ToneMediaPlayer alone,
     * never to HATonePlayer.
     */
    private static final int DEFAULT_CORRECTION = 108;
    private static final int DEFAULT_DAC_GAIN = -20;
    private static final int DEFAULT_DB = 50;
    private static final String SLIDER = "slider";

    private HearingTestOperator operator;
    private ToneMediaPlayer tonePlayer;
    private HATonePlayer haTonePlayer;
    private DualTestActivity root;
    private int audioCorrection = DEFAULT_CORRECTION;
    private int dacGain = DEFAULT_DAC_GAIN;

    private float currentDB = DEFAULT_DB;
    private SoundFrequencyChanel currentSoundFrequency = SoundFrequencyChanel.Level1;
    /**
     * 0 tests the left ear only, 1 the right ear only, and 2 the left ear then the right. Any
     * other value (3 from gotoRightHearingTest) tests the right ear with the left results carried
     * over.
     */
    private int selectedSide = 0;
    private ArrayList<Integer> leftDBResult;
    private ArrayList<Integer> rightDBResult;
    /**
     * 0 records into leftDBResult and 1 into rightDBResult. The flag is also passed to every
     * player call, and on the HA path it picks the left or right ceiling.
     */
    private int saveDataFlag = 0;
    /**
     * Null until enableSlider(int) runs on the first ready signal, so the +/- buttons do nothing
     * before then.
     */
    private CustomSlider currentActiveSliderBar;
    /**
     * Only the slider with this index has its moves and confirms honoured; every listener compares
     * its own index against it.
     */
    private int currentActiveSlider = 0;
    private SharedPreferences sharedPreferences;
    private RelativeLayout nextButton;
    private LinearLayout settingsPanel;
    private TextView soundStatusText;
    private int appType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "----------------------------------DualTestActivity.onCreate----------------------------------");
        setContentView(R.layout.activity_dual_test1);

        appType = getIntent().getIntExtra("key_app_type", 0);
        setupEssentialComponents(appType);
        getDevice(getIntent());
        EventBus.getDefault().register(this);
        CustomTitleBar.BackClickListener backClickListener = () -> {
            stopTonePlayer();
            finish();
        };
        customTitleBar.setBackButtonClickListener(backClickListener);
        root = this;
        selectedSide = getIntent().getIntExtra("key_hearing_test_side", 0);

        sharedPreferences = getSharedPreferences(HEAR_CLARITY_DATA, MODE_PRIVATE);
        leftDBResult = new ArrayList<>();
        rightDBResult = new ArrayList<>();
        operator = new HearingTestOperator();
        // A missing key and a stored 0 both read as 0 and keep the defaults, so 0 never overrides
        // a correction or gain.
        int correction = sharedPreferences.getInt(HEARING_TEST_CORRECTION, 0);
        int dac_gain = sharedPreferences.getInt(HEARING_TEST_DAC_GAIN, 0);
        if (correction != 0) {
            audioCorrection = correction;
        }
        if (dac_gain != 0) {
            dacGain = dac_gain;
        }


        // Each slider gets its own listener that checks its index against currentActiveSlider, so
        // moves on a locked slider are ignored. Only slider0 starts enabled.
        for (int i = 0; i < LAST_SLIDER_INDEX; i++) {
            String sliderName = SLIDER + i;
            int id = getResources().getIdentifier(sliderName, "id", this.getPackageName());
            CustomSlider.CustomSliderListener listener = new CustomSlider.CustomSliderListener() {
                @Override
                public void onValueChange(float value, int index) {

                    if (currentActiveSlider == index) {
                        // Example: slider value 11 gives (11 + 1) * 5 = 60 dB at the current
                        // frequency.
                        currentDB = (value + 1) * DB_STEP;
                        if (tonePlayer != null) {
                            tonePlayer.setVolumeFromDB(currentDB, currentSoundFrequency, saveDataFlag);
                        } else if (haTonePlayer != null) {
                            // saveDataFlag 0 asks for the left ear's ceiling and any other value
                            // asks for the right ear's.
                            boolean isLeft = true;
                            if (saveDataFlag != 0) {
                                isLeft = false;
                            }
                            int maxDB = BleDeviceManager.getMaxSound((short) currentSoundFrequency.getValue(), isLeft);
                            int retLevel = BleDeviceManager.getRETSPLLevel((short) currentSoundFrequency.getValue());
                            // Clamp the level to what the device can output at this frequency
                            if ((int) currentDB - maxDB + retLevel > 0) {
                                // Snaps the level to the device ceiling, e.g. maxDB 90 and
                                // retLevel 10 give 80 dB, shown at slider value 15; integer
                                // division rounds down.
                                int expectedValue = (maxDB - retLevel) / 5;
                                if (currentActiveSliderBar != null) {
                                    // The bar is set one below expectedValue because slider value
                                    // v stands for (v + 1) * 5 dB.
                                    currentActiveSliderBar.setSliderValue(expectedValue - 1);
                                }
                                currentDB = expectedValue * DB_STEP;
                            }
                            // The device receives the clamped level, not the raw slider level.
                            haTonePlayer.setVolumeFromDB(device, currentDB, currentSoundFrequency, saveDataFlag);
                        }
                    }

                }

                @Override
                public void onOkayClicked(int index, CustomSlider thisSlider) {
                    // The recorded level is the last currentDB, cast to int, and goes to the list
                    // picked by saveDataFlag.
                    if (currentActiveSlider == index) {
                        if (saveDataFlag == 0) {
                            leftDBResult.add((int) currentDB);
                        } else {
                            rightDBResult.add((int) currentDB);
                        }
                        // The confirmed slider is locked here. The next slider is unlocked later,
                        // only when the player signals ready for the new frequency.
                        thisSlider.disableSlider();
                        advanceToNextChannel();

                    }
                    // Confirming slider6 makes advanceToNextChannel raise currentActiveSlider to
                    // 7, so the next button unlocks only after the seventh level is recorded.
                    if (currentActiveSlider == 7) {
                        nextButton.setAlpha(1f);
                        nextButton.setEnabled(true);
                    }
                }
            };
            CustomSlider slider = findViewById(id);
            slider.setIndex(i);
            slider.setListener(listener);
            if ((appType == 1)) {
                slider.setColorToOrange();
            }
            if (i == 0) {
                slider.enableSlider();
            }
        }

        settingsPanel = findViewById(R.id.hearing_test_settings);
        nextButton = findViewById(R.id.next_button);
        soundStatusText = findViewById(R.id.sound_status_text);
        TextView titleText = findViewById(R.id.title_text);
        TextView buttonText = findViewById(R.id.next_button_text);
        LinearLayout decreaseButton = findViewById(R.id.icon_mute);
        LinearLayout increaseButton = findViewById(R.id.icon_max);
        // Steps the active slider down by one value, which is 5 dB; the increase button below
        // steps it up the same way.
        decreaseButton.setOnClickListener(v -> {
            if (currentActiveSliderBar != null) {
                float value = currentActiveSliderBar.getSliderValue();
                currentActiveSliderBar.setSliderValue(value - 1);
            }
        });
        increaseButton.setOnClickListener(v -> {
            if (currentActiveSliderBar != null) {
                float value = currentActiveSliderBar.getSliderValue();
                currentActiveSliderBar.setSliderValue(value + 1);
            }
        });
        // Sides 0, 1 and 3 end with saving and the result screen; side 2 ends by starting the
        // right-ear run.
        if (selectedSide == 0) {
            saveDataFlag = 0;
            titleText.setText(getString(R.string.left_ear));
            titleText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            buttonText.setText(getString(R.string.check_test_result));
        } else if (selectedSide == 1) {
            saveDataFlag = 1;
            titleText.setText(getString(R.string.right_ear));
            titleText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            buttonText.setText(getString(R.string.check_test_result));
        } else if (selectedSide == 2) {
            saveDataFlag = 0;
            titleText.setText(getString(R.string.left_ear));
            titleText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            buttonText.setText(getString(R.string.continue_right_ear));
        } else {
            saveDataFlag = 1;
            // The left results carried in by gotoRightHearingTest replace the empty list, so the
            // later save writes both ears.
            leftDBResult = getIntent().getIntegerArrayListExtra("key_left_test_result");
            titleText.setText(getString(R.string.right_ear));
            titleText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            buttonText.setText(getString(R.string.check_test_result));
        }

        // For side 2 the left results travel on to the right-ear run. Every other side saves, and
        // the result screen opens when onSaveToDatabaseCompleted fires.
        nextButton.setOnClickListener(v -> {
            if (selectedSide == 2) {
                this.gotoRightHearingTest();
            } else {
                saveDB();
            }
        });
        // The next button stays dim and disabled until all seven levels are confirmed.
        nextButton.setEnabled(false);
        nextButton.setAlpha(.5f);
        settingsPanel.setVisibility(View.INVISIBLE);
        currentActiveSlider = 0;
        currentDB = DEFAULT_DB;

        // On the device path there is no player listener; the slider unlock comes from the
        // SetHaPureToneGenerator event instead.
        if (appType == 1) {
            TextViewCompat.setTextAppearance(titleText, R.style.textOrangeMidLargeBold);
            TextViewCompat.setTextAppearance(soundStatusText, R.style.textOrangeMiddleBold);
            nextButton.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_square_orange));
            haTonePlayer = new HATonePlayer(root);
            haTonePlayer.setTest(true);
            triggerFirstTone(currentDB);
        } else {
            tonePlayer = new ToneMediaPlayer(root);
            tonePlayer.setCorrectionAndDacGain(audioCorrection, dacGain);
            ToneMediaPlayer.ToneMediaPlayerListener listener = new ToneMediaPlayer.ToneMediaPlayerListener() {
                @Override
                public void onSoundReady() {
                    // enableSlider posts to the UI thread, so this callback may arrive on any
                    // thread.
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
        Log.d(TAG, "----------------------------------DualTestActivity.onDestroy----------------------------------");
        // Only the phone-side player is shut down here; the device tone is stopped through
        // stopTonePlayer in onPause and in the back handler.
        if (tonePlayer != null) {
            tonePlayer.shutdownTonePlayer();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopTonePlayer();
    }

    /**
     * Starts a fresh instance with side 3, carrying the device, app type and left results, then
     * finishes this one so back does not return to the left-ear test.
     */
    private void gotoRightHearingTest() {

        Intent intent = new Intent(this, DualTestActivity.class);
        intent.putExtra("key_device_info", (Parcelable) device);
        intent.putExtra("key_hearing_test_side", 3);
        intent.putExtra("key_app_type", appType);
        intent.putIntegerArrayListExtra("key_left_test_result", leftDBResult);
        startActivity(intent);
        this.finish();
    }

    /**
     * Both this activity and the result screen's launch run on the UI thread; called from a
     * main-thread subscriber, the block runs at once.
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

    private void saveDB() {
        // The operator posts OnSaveToRealmCompletedEvent after its commit; onSaveToDatabaseCompleted
        // receives it and opens the result screen.
        operator.saveTestResultToRealm(leftDBResult, rightDBResult);
    }

    /**
     * Hides the waiting text and unlocks the slider at currentActiveSlider; it is reached from the
     * player's listener and from the device event.
     */
    private void enableSlider() {
        runOnUiThread(() -> {
            soundStatusText.setVisibility(View.INVISIBLE);
            enableSlider(currentActiveSlider);
        });
    }

    /**
     * Always restarts at Level1, the frequency paired with slider0. The phone player starts a new
     * tone, while the device path uses setVolumeFromDB just as a slider move does.
     */
    private void triggerFirstTone(float DB) {
        currentSoundFrequency = SoundFrequencyChanel.Level1;
        if (tonePlayer != null) {
            tonePlayer.startTone(currentSoundFrequency, saveDataFlag, DB);
        } else if (haTonePlayer != null) {
            haTonePlayer.setVolumeFromDB(device, DB, currentSoundFrequency, saveDataFlag);
        }
    }


    /**
     * The frequency and the slider index advance together. Each new slider starts again at 50 dB
     * and shows the status text until a ready signal unlocks it; after the seventh slider the tone
     * stops.
     */
    private void advanceToNextChannel() {
        currentSoundFrequency = operator.advanceToNextLevel(currentSoundFrequency);
        currentActiveSlider++;
        if (currentActiveSlider < LAST_SLIDER_INDEX) {
            currentDB = DEFAULT_DB;

            soundStatusText.setVisibility(View.VISIBLE);
            if (tonePlayer != null) {
                tonePlayer.startTone(currentSoundFrequency, saveDataFlag, currentDB);
            } else if (haTonePlayer != null) {
                haTonePlayer.setVolumeFromDB(device, currentDB, currentSoundFrequency, saveDataFlag);
            }
        } else {
            stopTonePlayer();
        }
    }

    private void stopTonePlayer() {
        if (tonePlayer != null) {
            tonePlayer.stopPlay();
        } else if (haTonePlayer != null) {
            haTonePlayer.stopPureTone(device);
        }
    }

    /**
     * Scans all seven sliders and enables only the one at expectedActive, making it the target of
     * the +/- buttons; the others are left unchanged.
     */
    private void enableSlider(int expectedActive) {

        for (int i = 0; i < LAST_SLIDER_INDEX; i++) {
            String sliderName = SLIDER + i;
            int id = getResources().getIdentifier(sliderName, "id", this.getPackageName());
            CustomSlider slider = findViewById(id);
            if (i == expectedActive) {
                slider.enableSlider();
                currentActiveSliderBar = slider;
                Log.d(TAG, "tag:" + currentActiveSliderBar.getTag());
            }
        }
    }

    /**
     * Opens the result screen once the save event arrives, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveToDatabaseCompleted(OnSaveToRealmCompletedEvent event) {
        gotoTestResult();
    }

    /**
     * For the device path this event plays the part that onSoundReady plays for the phone player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetHaPureToneGenerator(SetHaPureToneGenerator event) {
        enableSlider();
    }
}
