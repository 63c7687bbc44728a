/*
 * Runs one ear's pass of a seven-level tone hearing test. At each frequency level a tone is played
 * with a randomly drawn count, the user picks how many times it sounded, and the level value
 * returned by HearingTestOperator replaces the current one until the operator or the device limit
 * ends the level. Each finished level appends its integer value to the left or right result list,
 * and after the seventh level the continue button is enabled. The side extra picks the ear and
 * what follows: a two-ear run (side 2) restarts this activity for the right ear (side 3) and
 * carries the left list along, while other runs ask the operator to save both lists and open
 * HearingTestResultActivity when the EventBus save-completed event arrives. App type 1 plays
 * through HATonePlayer on the connected device with orange styling, and other values use
 * ToneMediaPlayer.
 */
package com.cz.earbuds.ch.heartest;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.cz.earbuds.blelibrary.bluetooth.BleDeviceManager;
import com.cz.earbuds.ch.BaseActivity;
import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.events.OnSaveToRealmCompletedEvent;
import com.cz.earbuds.ch.heartest.player.HATonePlayer;
import com.cz.earbuds.ch.heartest.player.ToneMediaPlayer;

import java.util.ArrayList;
import java.util.concurrent.ThreadLocalRandom;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InDepthTestActivity extends BaseActivity {

    private static final String TAG = "InDepthTestActivity";
    /**
     * Level value each frequency level starts from; advanceToNextLevel resets currentDB to it.
     */
    private final static int DEFAULT_DB = 50;

    private int randomNumber = 0;
    /**
     * Count drawn from 0 to 2 for the current tone. The answer that counts as heard is this plus
     * one, and the repeat button reuses it unchanged.
     */
    private int currentRepeatTime = 0;
    /**
     * Frequency under test. Its getValue() is shown with an Hz suffix and cast to short for the
     * BleDeviceManager limit lookups.
     */
    private SoundFrequencyChanel currentSoundFrequency = SoundFrequencyChanel.Level1;

    private ToneMediaPlayer tonePlayer;
    /**
     * Holds this activity so the runOnUiThread lambdas can pass it as the Context when loading
     * drawables.
     */
    private InDepthTestActivity root;

    /**
     * onCreate creates only one of tonePlayer and haTonePlayer, chosen by appType. The other stays
     * null, and playSound and the lifecycle methods check for that.
     */
    private HATonePlayer haTonePlayer;

    //views
    private ImageView headphoneImage;
    private ImageButton repeatButton;
    private ImageButton notHearButton;
    private ImageButton hearOnceButton;
    private ImageButton hearTwiceButton;
    private ImageButton hearThreeTimesButton;
    private RelativeLayout continueButton;

    private LinearLayout round1;
    private LinearLayout round2;
    private LinearLayout round3;
    private LinearLayout round4;
    private LinearLayout round5;
    private LinearLayout round6;
    private LinearLayout round7;

    private TextView continueButtonText;
    private TextView whichSideText;
    private TextView frequencyText;
    private TextView dbText;


    //local
    private ArrayList<Integer> leftDBResult;
    /**
     * Each list gets one entry per finished level, appended in order by advanceToNextLevel, so a
     * full pass holds seven values for the tested ear. The list for the ear not tested stays empty
     * unless the intent supplied it.
     */
    private ArrayList<Integer> rightDBResult;
    /**
     * 0 = left only, 1 = right only, 2 = left then right, any other value = right after a left
     * run. It is read from the intent in onCreate.
     */
    private int selectedSide = 0;
    /**
     * Ear being tested now: 0 left, 1 right. It chooses the result list, the player channel and
     * the ear passed to getMaxSound.
     */
    private int saveDataFlag = 0; // left
    private float currentDB = DEFAULT_DB;
    /**
     * Number of tones played at the current level, starting at 1. It is given to
     * canProceedToNextLevel and reset to 1 when a new level begins.
     */
    private int soundPlayCounter = 1;
    /**
     * 1-based number of the level in progress. After the seventh level is recorded it becomes 8.
     */
    private int levelCounter = 1;
    private HearingTestOperator operator;
    private int appType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_depth_test1);

        // App type 1 selects the orange drawables and styles and HATonePlayer. The default is 0.
        appType = getIntent().getIntExtra("key_app_type", 0);
        setupEssentialComponents(appType);
        getDevice(getIntent());

        // Registered before any save can be requested, so the save-completed event can reach
        // onSaveToDatabaseCompleted. It is unregistered in onDestroy.
        EventBus.getDefault().register(this);

        root = this;
        selectedSide = getIntent().getIntExtra("key_hearing_test_side", 0);
        operator = new HearingTestOperator();
        leftDBResult = new ArrayList<>();
        rightDBResult = new ArrayList<>();

        //images
        headphoneImage = findViewById(R.id.heaphone_image);

        //buttons
        repeatButton = findViewById(R.id.repeat_button);
        notHearButton = findViewById(R.id.not_hear_button);
        hearOnceButton = findViewById(R.id.hear_once_button);
        hearTwiceButton = findViewById(R.id.hear_twice_button);
        hearThreeTimesButton = findViewById(R.id.hear_three_times_button);

        //LinearLayouts
        round1 = findViewById(R.id.test_round1);
        round2 = findViewById(R.id.test_round2);
        round3 = findViewById(R.id.test_round3);
        round4 = findViewById(R.id.test_round4);
        round5 = findViewById(R.id.test_round5);
        round6 = findViewById(R.id.test_round6);
        round7 = findViewById(R.id.test_round7);

        //text summary views
        whichSideText = findViewById(R.id.test_title_side);
        frequencyText = findViewById(R.id.test_title_frequency);
        dbText = findViewById(R.id.test_title_db);

        //continue text
        continueButtonText = findViewById(R.id.continue_button_text);


        //depend on which test side
        if (selectedSide == 0) {
            saveDataFlag = 0; // save left
            whichSideText.setText(R.string.left_ear);
            continueButtonText.setText(R.string.check_test_result);

            if (appType == 1) {
                headphoneImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.depth_headphonepsd_left_orange));
            } else {
                headphoneImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.depth_headphonepsd_left));
            }
        } else if (selectedSide == 1) {
            saveDataFlag = 1; // save right
            whichSideText.setText(R.string.right_ear);
            continueButtonText.setText(R.string.check_test_result);

            if (appType == 1) {
                headphoneImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.depth_headphonepsd_right_orange));
            } else {
                headphoneImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.depth_headphonepsd_right));
            }
        } else if (selectedSide == 2) {
            saveDataFlag = 0; // save left
            whichSideText.setText(R.string.left_ear);
            continueButtonText.setText(R.string.continue_right_ear);

            if (appType == 1) {
                headphoneImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.depth_headphonepsd_left_orange));
            } else {
                headphoneImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.depth_headphonepsd_left));
            }
        } else {
            // Side 3, or any value not matched above, is treated as the right ear of a two-ear
            // run.
            saveDataFlag = 1; // save right
            whichSideText.setText(R.string.right_ear);
            continueButtonText.setText(R.string.check_test_result);
            // The right half of a two-ear run receives the left results from the earlier run, so
            // both lists can be saved together.
            leftDBResult = getIntent().getIntegerArrayListExtra("key_left_test_result");

            if (appType == 1) {
                headphoneImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.depth_headphonepsd_right_orange));
            } else {
                headphoneImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.depth_headphonepsd_right));
            }
        }

        //listeners
        repeatButton.setOnClickListener(view -> playSound(true));
        // Each answer button passes the number of tones the user heard, 0 to 3, to be compared
        // with the drawn count. The repeat button above replays the same count.
        notHearButton.setOnClickListener(view -> checkIfItIsOkayToProceed(0));
        hearOnceButton.setOnClickListener(view -> checkIfItIsOkayToProceed(1));
        hearTwiceButton.setOnClickListener(view -> checkIfItIsOkayToProceed(2));
        hearThreeTimesButton.setOnClickListener(view -> checkIfItIsOkayToProceed(3));

        continueButton = findViewById(R.id.continue_button);
        continueButton.setOnClickListener(view -> {

            //in left side test, gotoRightHearingTest
            if (selectedSide == 2) {
                gotoRightHearingTest();
            } else { //gotoResult
                //save to database
                // The operator posts OnSaveToRealmCompletedEvent after its commit; this activity is
                // registered, so it receives it and opens the results.
                operator.saveTestResultToRealm(leftDBResult, rightDBResult);
            }
        });

        // Only the orange theme recolors the first round bar here. Later bars are colored as
        // levels finish, in advanceToNextLevel.
        if (appType == 1) {
            round1.setBackgroundColor(ContextCompat.getColor(this, R.color.colorOrange2));

            //all buttons
            repeatButton.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_in_depth_repeat_orange));
            notHearButton.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_in_depth_tone_0_orange));
            hearOnceButton.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_in_depth_tone_1_orange));
            hearTwiceButton.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_in_depth_tone_2_orange));
            hearThreeTimesButton.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_in_depth_tone_3_orange));
            continueButton.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_square_orange));

            //all texts views
            TextViewCompat.setTextAppearance(whichSideText, R.style.textOrangeMidLarge);
            TextViewCompat.setTextAppearance(frequencyText, R.style.textOrangeMidLarge);
            TextViewCompat.setTextAppearance(dbText, R.style.textOrangeMidLarge);

            // The HA player is put in test mode. Its completion callback re-enables the repeat
            // button that playSound disabled.
            haTonePlayer = new HATonePlayer(this);
            haTonePlayer.setTest(true);
            haTonePlayer.setListener(() -> enableRepeat());
        } else {
            //tone player listener
            ToneMediaPlayer.ToneMediaPlayerListener listener = new ToneMediaPlayer.ToneMediaPlayerListener() {
                @Override
                public void onSoundCompleted() {
                    enableRepeat();
                }

                @Override
                public void onSoundReady() {
                }
            };

            // The media player uses the same rule: its completion callback re-enables repeat, and
            // onSoundReady does nothing.
            tonePlayer = new ToneMediaPlayer(this);
            tonePlayer.setListener(listener);
        }

        //start test
        changeFrequencyText();
        changeDbText();
        // Continue starts dimmed with the answer buttons enabled, then the first tone of level 1
        // is played with a fresh random count.
        disableContinue();
        playSound(false);
    }

    @Override
    protected void onStart() {
        super.onStart();

        Log.d("HA", "----------------------------------InDepthTestActivity.onStart----------------------------------");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen turns off test mode and stops the tone on the device, and shuts down
        // the media player. onStop repeats the same steps.
        if (haTonePlayer != null) {
            haTonePlayer.setTest(false);
            haTonePlayer.stopPureTone(device);
        }
        if (tonePlayer != null)
            tonePlayer.shutdownTonePlayer();

        Log.d("HA", "----------------------------------InDepthTestActivity.onPause----------------------------------");
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (haTonePlayer != null) {
            haTonePlayer.setTest(false);
            haTonePlayer.stopPureTone(device);
        }
        if (tonePlayer != null)
            tonePlayer.shutdownTonePlayer();

        Log.d("HA", "----------------------------------InDepthTestActivity.onStop----------------------------------");
    }

    @Override
    protected void onDestroy() {

        // Only the media player is shut down here. The HA player was already stopped in onPause
        // and onStop.
        if (tonePlayer != null)
            tonePlayer.shutdownTonePlayer();

        Log.d("HA", "----------------------------------InDepthTestActivity.onDestroy----------------------------------");
        // Unregistered before super.onDestroy, so a later save-completed event is not delivered to
        // this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void changeFrequencyText() {
        String frequencyTextValue = currentSoundFrequency.getValue() + "Hz";
        frequencyText.setText(frequencyTextValue);
    }

    private void changeDbText() {
        // Values above 85 leave the previous label in place. currentDB is a float, so 50 is shown
        // as "50.0%".
        if (currentDB <= 85) {
            String newDbText = currentDB + "%";
            dbText.setText(newDbText);
        }
    }

    private void playSound(boolean isCallFromRepeatButton) {

        // A new tone draws a fresh count. The repeat button keeps the current count, so the same
        // answer still counts as heard.
        if (!isCallFromRepeatButton) {//first then
            //range start at index 0
            currentRepeatTime = ThreadLocalRandom.current().nextInt(0, 2 + 1);
            randomNumber = currentRepeatTime;
            //generate random number try to bound the max number equals to two
        } else
            randomNumber = currentRepeatTime;

        // Repeat stays disabled until a player completion callback calls enableRepeat.
        disableRepeat();

        // The player receives the frequency, the ear channel (0 left, 1 right), the current level
        // and the drawn count.
        if (tonePlayer != null)
            tonePlayer.startShortTone(
                    currentSoundFrequency,
                    saveDataFlag,
                    currentDB,
                    randomNumber
            );
        else if (haTonePlayer != null) {
            Log.d(TAG, "startShortTone----> 99999999999999999999");
            haTonePlayer.startShortTone(
                    device,
                    currentSoundFrequency,
                    saveDataFlag,
                    currentDB,
                    randomNumber
            );
        }
    }

    private void checkIfItIsOkayToProceed(int selectedRepeat) {
        // The answer counts as heard only when the button count equals the draw plus one. A draw
        // of 0 expects "once" and a draw of 2 expects "three times", so "not hear" (0) never
        // matches.
        if (selectedRepeat == currentRepeatTime + 1) {//heard
            proceedToHeard();
        } else { //not heard
            proceedToNotHeard();
        }
    }

    private void proceedToNotHeard() {
        // The operator returns the new level after a miss. The label is refreshed before proceed
        // decides whether the level ends.
        currentDB = operator.proceedToNotHeard(currentDB);
        changeDbText();
        proceed();
    }

    private void proceedToHeard() {
        // The operator returns the new level after a correct answer, then the same label refresh
        // and level check follow.
        currentDB = operator.proceedToHeard(currentDB);
        changeDbText();
        proceed();
    }

    /**
     * this method will proceed to next level when finished current level
     */
    private void proceed() {
        Log.d(TAG, "soundPlayCounter---->" + soundPlayCounter);
        Log.d(TAG, "currentDB---->" + currentDB);

        // The operator decides from the tone count and the new level whether this level is
        // finished. If it is, the level value is recorded and the next frequency starts.
        if (operator.canProceedToNextLevel(soundPlayCounter, currentDB)) {
            advanceToNextLevel();
        } else {

            //chk db

            int dB = (int) currentDB;
            // Otherwise the level is compared with the device maximum for this frequency and ear,
            // offset by the getRETSPLLevel value for the frequency.
            boolean is_left_ear = (saveDataFlag == 0);
            int levelMaxDba = BleDeviceManager.getMaxSound((short) currentSoundFrequency.getValue(), is_left_ear);
            int retsplLevel = BleDeviceManager.getRETSPLLevel((short) currentSoundFrequency.getValue());

            //if percent plus retspl is greater than level max dba, clamp to a multiple of 5 and advance
            if (dB - levelMaxDba + retsplLevel > 0) {
                int formatPercent = ((levelMaxDba - retsplLevel)/5) * 5;
                currentDB = formatPercent;
                advanceToNextLevel();
            } else {
                // Still within the limit, so one more tone is counted and played with a fresh
                // random count.
                soundPlayCounter += 1;
                playSound(false);
            }
        }
    }

    /**
     * advanceToNextLevel
     */
    private void advanceToNextLevel() {

        Log.d(TAG, "---- advanceToNextLevel -----");
        Log.d(TAG, "currentDB---->" + currentDB);

        // The truncated integer level is appended to the current ear's list. This runs before the
        // levelCounter check, so the seventh level is stored too.
        if (saveDataFlag == 0) {
            leftDBResult.add((int) currentDB);
        } else {
            rightDBResult.add((int) currentDB);
        }

        // Levels 1 to 6 highlight the next round bar (levelCounter + 1), take the operator's next
        // frequency and restart at DEFAULT_DB with the tone count at 1.
        if (levelCounter < 7) {
            switch (levelCounter) { //maximum level is 7
                case 1:
                    if (appType == 1)
                        round2.setBackgroundColor(ContextCompat.getColor(this, R.color.colorOrange2));
                    else
                        round2.setBackgroundColor(ContextCompat.getColor(this, R.color.colorLightBlue));
                    break;
                case 2:
                    if (appType == 1)
                        round3.setBackgroundColor(ContextCompat.getColor(this, R.color.colorOrange2));
                    else
                        round3.setBackgroundColor(ContextCompat.getColor(this, R.color.colorLightBlue));
                    break;
                case 3:
                    if (appType == 1)
                        round4.setBackgroundColor(ContextCompat.getColor(this, R.color.colorOrange2));
                    else
                        round4.setBackgroundColor(ContextCompat.getColor(this, R.color.colorLightBlue));
                    break;
                case 4:
                    if (appType == 1)
                        round5.setBackgroundColor(ContextCompat.getColor(this, R.color.colorOrange2));
                    else
                        round5.setBackgroundColor(ContextCompat.getColor(this, R.color.colorLightBlue));
                    break;
                case 5:
                    if (appType == 1)
                        round6.setBackgroundColor(ContextCompat.getColor(this, R.color.colorOrange2));
                    else
                        round6.setBackgroundColor(ContextCompat.getColor(this, R.color.colorLightBlue));
                    break;
                case 6:
                    if (appType == 1)
                        round7.setBackgroundColor(ContextCompat.getColor(this, R.color.colorOrange2));
                    else
                        round7.setBackgroundColor(ContextCompat.getColor(this, R.color.colorLightBlue));
                    break;
                default:
                    break;
            }

            currentSoundFrequency = operator.advanceToNextLevel(currentSoundFrequency);
            // Reset before the labels refresh, so the new level shows "50.0%".
            currentDB = DEFAULT_DB;
            changeFrequencyText();
            changeDbText();
            soundPlayCounter = 1;
            playSound(false);
        } else if (levelCounter == 7) {
            //disable all buttons but continue button
            enableContinue();
        }
        // The increment runs on every call, so after level 7 it reaches 8 and neither branch plays
        // another tone.
        levelCounter++;
    }

    private void disableRepeat() {

        // Posted to the UI thread, so the button update runs on the main thread whichever thread
        // calls it.
        runOnUiThread(() -> {
            repeatButton.setEnabled(false);
            repeatButton.setBackground(ContextCompat.getDrawable(root, R.drawable.depth_repeat_gray));
        });

    }

    private void enableRepeat() {
        // Called from the player completion callbacks, so the update is posted to the UI thread.
        // The orange or default drawable is restored according to appType.
        runOnUiThread(() -> {
            repeatButton.setEnabled(true);
            if (appType == 1) {
                repeatButton.setBackground(ContextCompat.getDrawable(root, R.drawable.btn_in_depth_repeat_orange));
            } else {
                repeatButton.setBackground(ContextCompat.getDrawable(root, R.drawable.btn_in_depth_repeat));
            }
        });
    }

    private void disableContinue() {
        // Continue is disabled and dimmed to half opacity while the answer buttons are enabled;
        // enableContinue does the reverse.
        continueButton.setEnabled(false);
        continueButton.setAlpha(0.5f);

        repeatButton.setEnabled(true);
        notHearButton.setEnabled(true);
        hearOnceButton.setEnabled(true);
        hearTwiceButton.setEnabled(true);
        hearThreeTimesButton.setEnabled(true);
    }

    private void enableContinue() {
        continueButton.setEnabled(true);
        continueButton.setAlpha(1);

        // After the last level, all answer and repeat buttons are disabled and greyed, so no
        // further answer can change the results.
        repeatButton.setEnabled(false);
        notHearButton.setEnabled(false);
        hearOnceButton.setEnabled(false);
        hearTwiceButton.setEnabled(false);
        hearThreeTimesButton.setEnabled(false);

        repeatButton.setBackground(ContextCompat.getDrawable(this, R.drawable.depth_repeat_gray));
        notHearButton.setBackground(ContextCompat.getDrawable(this, R.drawable.depth_tone_0_gray));
        hearOnceButton.setBackground(ContextCompat.getDrawable(this, R.drawable.depth_tone_1_gray));
        hearTwiceButton.setBackground(ContextCompat.getDrawable(this, R.drawable.depth_tone_2_gray));
        hearThreeTimesButton.setBackground(ContextCompat.getDrawable(this, R.drawable.depth_tone_3_gray));
    }

    /**
     * go to right side hearing test
     */
    private void gotoRightHearingTest() {
        // Restarts this activity for the right ear with the device, app type and left list, then
        // finishes this instance so it leaves the back stack.
        Intent intent = new Intent(InDepthTestActivity.this, InDepthTestActivity.class);
        intent.putExtra("key_device_info", (Parcelable) device);
        intent.putExtra("key_hearing_test_side", 3); // 3 = right, after the left
        intent.putIntegerArrayListExtra("key_left_test_result", leftDBResult);
        intent.putExtra("key_app_type", appType);
        startActivity(intent);
        finish();
    }

    /**
     * goto test result
     */
    private void gotoTestResult() {
        // Opens the results screen with the device and app type and finishes this activity. The
        // work is posted with runOnUiThread.
        runOnUiThread(() -> {
            Intent intent = new Intent(InDepthTestActivity.this, HearingTestResultActivity.class);
            intent.putExtra("key_device_info", (Parcelable) device);
            intent.putExtra("key_app_type", appType);
            startActivity(intent);
            finish();
        });
    }

    /**
     * EventBus Event, runs on UI Thread
     *
     * @param event Event
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveToDatabaseCompleted(OnSaveToRealmCompletedEvent event) {
        // Any OnSaveToRealmCompletedEvent received while this activity is registered opens the
        // results screen.
        gotoTestResult();
    }

}
