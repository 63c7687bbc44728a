/*
 * Runs a two-ear, seven-step tone test: for each frequency level from Level1 to Level7, the one
 * enabled seek bar sets the level of the tone that is playing, and the matching button saves that
 * bar's 0–100 position and moves on to the next level. Sound goes through one of two players,
 * picked once in onCreate from the key_app_type extra. Every path that plays a tone goes through
 * playSound, which reads the shared fields currentDB, currentSoundFrequency and selectedSide.
 * After the left ear's seventh step the test restarts on the right ear, and after the right ear's
 * seventh step both saved arrays go to AudiogramActivity. The left and right buttons restart the
 * chosen ear from its first level and zero that ear's saved values.
 */
package com.nornerio.superear.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.BluetoothDeviceManager;
import com.norratix.earbuds.bluetoothlibrary.event.ha.SetHaPureToneGenerator;
import com.norratix.earbuds.hearclarity.BaseActivity;
import com.norratix.earbuds.hearclarity.events.OnSaveToRealmCompletedEvent;
import com.norratix.earbuds.hearclarity.heartest.HearingTestOperator;
import com.norratix.earbuds.hearclarity.heartest.SoundFrequencyChanel;
import com.norratix.earbuds.hearclarity.heartest.player.HATonePlayer;
import com.norratix.earbuds.hearclarity.heartest.player.ToneMediaPlayer;
import com.nornerio.Framework.Utils.CommonUtils;
import com.nornerio.superear.MResource;
import com.nornerio.superear.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click and seek-bar listener, so onClick and onProgressChanged tell the controls
 * apart by view id.
 */
public class HighActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Size of one step when playSound divides the HA player's range between maxDb and the RETSPL
     * level.
     */
    private static final int DB_STEP = 5;
    private static final int DEFAULT_DB = 50;
    /**
     * Correction and DAC gain are passed to ToneMediaPlayer once, right after it is built; the HA
     * player path does not use them.
     */
    private static final int DEFAULT_CORRECTION = 108;
    private static final int DEFAULT_DAC_GAIN = -20;

    /**
     * Copied from the defaults above and read only when the ToneMediaPlayer is created.
     */
    private int audioCorrection = DEFAULT_CORRECTION;
    private int dacGain = DEFAULT_DAC_GAIN;

    // Tone variables
    private float currentDB = DEFAULT_DB;                                     // the current db volume
    /**
     * Frequency level of the current tone; it advances from Level1 to Level7 as the level buttons
     * are pressed and returns to Level1 whenever the ear changes.
     */
    private SoundFrequencyChanel currentSoundFrequency = SoundFrequencyChanel.Level1;   // the current sound frequency
    /**
     * Kept in step with isLeft: 0 while isLeft is true, 1 otherwise. playSound passes this value,
     * not isLeft, to the players.
     */
    private int selectedSide = 0;                                                      // the selected side (0 or 1)

    private Button backButton;


    // audio tone player
    private ToneMediaPlayer tonePlayer;

    // UI Controllers
    private TextView infoLabel1;
    private TextView infoLabel2;
    private TextView infoLabel3;
    private TextView infoLabel4;
    private TextView infoLabel5;
    private TextView infoLabel6;
    private TextView infoLabel7;

    private SeekBar seekBar1;
    private SeekBar seekBar2;
    private SeekBar seekBar3;
    private SeekBar seekBar4;
    private SeekBar seekBar5;
    private SeekBar seekBar6;
    private SeekBar seekBar7;

    private Button button1;
    private Button button2;
    private Button button3;
    private Button button4;
    private Button button5;
    private Button button6;
    private Button button7;

    private Button leftButton;
    private Button rightButton;

    // if left or right
    private boolean isLeft;

    /**
     * One slot per frequency level, indexed like currentIndex; each holds the seek-bar progress (0
     * to maxValue) saved when that level's button was pressed, and 0 for levels not yet saved.
     */
    private int[] leftList;
    private int[] rightList;

    /**
     * Index 0–6 of the only enabled seek bar and button pair, and of the list slot the next button
     * press writes; it always equals the current frequency level minus one.
     */
    private int currentIndex;
    /**
     * Besides being each bar's maximum, this is the divisor in the HA volume formula in playSound,
     * so changing it rescales that mapping.
     */
    private int maxValue = 100;   // the max value for seekBar
    /**
     * Start position for every bar; at 50 it equals DEFAULT_DB, so the bar position and currentDB
     * agree after each reset.
     */
    private int defValue = 50;

    private HearingTestOperator operator;

    private SharedPreferences shared;
    private SharedPreferences.Editor editor;

    // app type
    private int appType = 0;   // 1 == HATonePlayer, otherwise ToneMediaPlayer

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high);

        // Read before any player exists; the block at the end of onCreate uses it to decide which
        // player is built.
        appType = getIntent().getIntExtra("key_app_type", 0);

        // get the current device
        getDevice(getIntent());

        EventBus.getDefault().register(this);

        // db operator
        operator = new HearingTestOperator();

        backButton = (Button) findViewById(R.id.backButton);
        backButton.setOnClickListener(this);

        // get the SharedPreferences

        shared = getSharedPreferences("userInfo", MODE_PRIVATE);
        editor = shared.edit();


        infoLabel1 = (TextView) findViewById(R.id.infoLabel1);
        infoLabel2 = (TextView) findViewById(R.id.infoLabel2);
        infoLabel3 = (TextView) findViewById(R.id.infoLabel3);
        infoLabel4 = (TextView) findViewById(R.id.infoLabel4);
        infoLabel5 = (TextView) findViewById(R.id.infoLabel5);
        infoLabel6 = (TextView) findViewById(R.id.infoLabel6);
        infoLabel7 = (TextView) findViewById(R.id.infoLabel7);

        // The listener is attached before setProgress, so these initial calls can reach
        // onProgressChanged; both players are still null here, so playSound does nothing yet.
        seekBar1 = (SeekBar) findViewById(R.id.seekBar1);
        seekBar1.setOnSeekBarChangeListener(this);
        seekBar1.setMax(maxValue);
        seekBar1.setProgress(defValue, true);

        seekBar2 = (SeekBar) findViewById(R.id.seekBar2);
        seekBar2.setOnSeekBarChangeListener(this);
        seekBar2.setMax(maxValue);
        seekBar2.setProgress(defValue, true);

        seekBar3 = (SeekBar) findViewById(R.id.seekBar3);
        seekBar3.setOnSeekBarChangeListener(this);
        seekBar3.setMax(maxValue);
        seekBar3.setProgress(defValue, true);

        seekBar4 = (SeekBar) findViewById(R.id.seekBar4);
        seekBar4.setOnSeekBarChangeListener(this);
        seekBar4.setMax(maxValue);
        seekBar4.setProgress(defValue, true);

        seekBar5 = (SeekBar) findViewById(R.id.seekBar5);
        seekBar5.setOnSeekBarChangeListener(this);
        seekBar5.setMax(maxValue);
        seekBar5.setProgress(defValue, true);

        seekBar6 = (SeekBar) findViewById(R.id.seekBar6);
        seekBar6.setOnSeekBarChangeListener(this);
        seekBar6.setMax(maxValue);
        seekBar6.setProgress(defValue, true);

        seekBar7 = (SeekBar) findViewById(R.id.seekBar7);
        seekBar7.setOnSeekBarChangeListener(this);
        seekBar7.setMax(maxValue);
        seekBar7.setProgress(defValue, true);

        button1 = (Button) findViewById(R.id.button1);
        button1.setOnClickListener(this);

        button2 = (Button) findViewById(R.id.button2);
        button2.setOnClickListener(this);

        button3 = (Button) findViewById(R.id.button3);
        button3.setOnClickListener(this);

        button4 = (Button) findViewById(R.id.button4);
        button4.setOnClickListener(this);

        button5 = (Button) findViewById(R.id.button5);
        button5.setOnClickListener(this);

        button6 = (Button) findViewById(R.id.button6);
        button6.setOnClickListener(this);

        button7 = (Button) findViewById(R.id.button7);
        button7.setOnClickListener(this);

        leftButton = (Button) findViewById(R.id.leftButton);
        leftButton.setOnClickListener(this);

        rightButton = (Button) findViewById(R.id.rightButton);
        rightButton.setOnClickListener(this);

        // Seven entries each, one per frequency level, all starting at 0.
        leftList = new int[7];
        rightList = new int[7];

        // init
        currentIndex = 0;
        // Enables only the first bar and button and sets all bars to defValue; because this runs
        // on the main thread, runOnUiThread executes it at once, still before any player exists.
        updateControllerStatus(0, defValue);

        // left or right ear
        isLeft = true;
        updateLeftRightStatus();

        // Only one of the two players is ever created, which lets stopTonePlayer and playSound
        // choose by a null check. The first Level1 tone starts right after creation at currentDB,
        // which is 50 at this point.
        if(appType == 1) {
            haTonePlayer = new HATonePlayer(HighActivity.this);
            triggerFirstTone(currentDB);
        } else {
            tonePlayer = new ToneMediaPlayer(HighActivity.this);
            tonePlayer.setCorrectionAndDacGain(audioCorrection, dacGain);
            // Both callbacks are empty, so nothing waits for the player to report it is ready
            // before triggerFirstTone plays.
            ToneMediaPlayer.ToneMediaPlayerListener listener = new ToneMediaPlayer.ToneMediaPlayerListener() {
                @Override
                public void onSoundReady() {

                }

                @Override
                public void onSoundCompleted() {

                }
            };
            tonePlayer.setListener(listener);
            triggerFirstTone(currentDB);
        }
    }

    /**
     * update the left and right status
     */
    private void updateLeftRightStatus() {
        // Highlights the button of the ear under test (rounded_shape3 with white text) and greys
        // the other; it changes only looks, not isLeft or selectedSide.
        if(isLeft) {
            leftButton.setBackgroundResource(R.drawable.rounded_shape3);
            leftButton.setTextColor(getResources().getColor(R.color.text_white));

            rightButton.setBackgroundResource(R.drawable.rounded_shape9);
            rightButton.setTextColor(getResources().getColor(R.color.colorDarkGray));
        } else {
            leftButton.setBackgroundResource(R.drawable.rounded_shape9);
            leftButton.setTextColor(getResources().getColor(R.color.colorDarkGray));

            rightButton.setBackgroundResource(R.drawable.rounded_shape3);
            rightButton.setTextColor(getResources().getColor(R.color.text_white));
        }
    }

    /**
     * trigger the first sound play
     * @param db the level to play
     */
    private void triggerFirstTone(float db) {
        // Always restarts at Level1. On the ToneMediaPlayer path the db argument is not what
        // plays, because playSound reads currentDB there.
        currentSoundFrequency = SoundFrequencyChanel.Level1;
        playSound((int) db);
    }

    /**
     * Stops whichever player onCreate built, since at most one is non-null. Called before leaving
     * through the back button, the back key and the move to AudiogramActivity.
     */
    private void stopTonePlayer() {
        if(tonePlayer != null) {
            tonePlayer.stopPlay();
        } else if(haTonePlayer != null) {
            haTonePlayer.stopPureTone(device);
        }
    }

    @Override
    protected void onDestroy() {
        // Only the ToneMediaPlayer gets a shutdown call here; the HA player is stopped through
        // stopTonePlayer on the exit paths.
        if(tonePlayer != null) {
            tonePlayer.shutdownTonePlayer();
        }
        // Matches the register call in onCreate, so the bus keeps no reference to the finished
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * update the controller status
     * @param pos the index of the enabled controller, all others are disabled
     * @param progress value for every seekBar, ignored when negative
     */
    private void updateControllerStatus(int pos, int progress) {

        // Posted through runOnUiThread so it can be called from any thread; from the main thread,
        // as in onCreate and onClick, it runs at once, before the caller's next line.
        runOnUiThread(() -> {
            // Two drawable instances are loaded per call: drawable marks the single active bar and
            // drawable1 is shared by every inactive bar.
            Drawable drawable = getResources().getDrawable( R.drawable.seebar_shar);
            Drawable drawable1 = getResources().getDrawable( R.drawable.seebar_shar1);
            // Each of the seven blocks below follows the same pattern: the bar and button whose
            // index equals pos are enabled and styled as active, and every other one is disabled
            // and greyed; a pos outside 0–6 leaves all seven disabled.
            if (pos == 0) {
                seekBar1.setClickable(true);
                seekBar1.setEnabled(true);
                seekBar1.setSelected(true);
                seekBar1.setFocusable(true);

                // A freshly loaded drawable has empty bounds, so the old drawable's bounds are
                // copied onto the new one; without this the bar could draw nothing until it is
                // laid out again.
                Rect rect = seekBar1.getProgressDrawable().getBounds();
                seekBar1.setProgressDrawable(drawable);
                seekBar1.getProgressDrawable().setBounds(rect);

                button1.setEnabled(true);
                button1.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                seekBar1.setClickable(false);
                seekBar1.setEnabled(false);
                seekBar1.setSelected(false);
                seekBar1.setFocusable(false);

                Rect rect = seekBar1.getProgressDrawable().getBounds();
                seekBar1.setProgressDrawable(drawable1);
                seekBar1.getProgressDrawable().setBounds(rect);

                button1.setEnabled(false);
                button1.setTextColor(getResources().getColor(R.color.colorLighterGray));
            }

            if (pos == 1) {
                seekBar2.setClickable(true);
                seekBar2.setEnabled(true);
                seekBar2.setSelected(true);
                seekBar2.setFocusable(true);

                Rect rect = seekBar2.getProgressDrawable().getBounds();
                seekBar2.setProgressDrawable(drawable);
                seekBar2.getProgressDrawable().setBounds(rect);

                button2.setEnabled(true);
                button2.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                seekBar2.setClickable(false);
                seekBar2.setEnabled(false);
                seekBar2.setSelected(false);
                seekBar2.setFocusable(false);

                Rect rect = seekBar2.getProgressDrawable().getBounds();
                seekBar2.setProgressDrawable(drawable1);
                seekBar2.getProgressDrawable().setBounds(rect);

                button2.setEnabled(false);
                button2.setTextColor(getResources().getColor(R.color.colorLighterGray));
            }

            if (pos == 2) {
                seekBar3.setClickable(true);
                seekBar3.setEnabled(true);
                seekBar3.setSelected(true);
                seekBar3.setFocusable(true);

                Rect rect = seekBar3.getProgressDrawable().getBounds();
                seekBar3.setProgressDrawable(drawable);
                seekBar3.getProgressDrawable().setBounds(rect);

                button3.setEnabled(true);
                button3.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                seekBar3.setClickable(false);
                seekBar3.setEnabled(false);
                seekBar3.setSelected(false);
                seekBar3.setFocusable(false);

                Rect rect = seekBar3.getProgressDrawable().getBounds();
                seekBar3.setProgressDrawable(drawable1);
                seekBar3.getProgressDrawable().setBounds(rect);

                button3.setEnabled(false);
                button3.setTextColor(getResources().getColor(R.color.colorLighterGray));
            }

            if (pos == 3) {
                seekBar4.setClickable(true);
                seekBar4.setEnabled(true);
                seekBar4.setSelected(true);
                seekBar4.setFocusable(true);

                Rect rect = seekBar4.getProgressDrawable().getBounds();
                seekBar4.setProgressDrawable(drawable);
                seekBar4.getProgressDrawable().setBounds(rect);

                button4.setEnabled(true);
                button4.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                seekBar4.setClickable(false);
                seekBar4.setEnabled(false);
                seekBar4.setSelected(false);
                seekBar4.setFocusable(false);

                Rect rect = seekBar4.getProgressDrawable().getBounds();
                seekBar4.setProgressDrawable(drawable1);
                seekBar4.getProgressDrawable().setBounds(rect);

                button4.setEnabled(false);
                button4.setTextColor(getResources().getColor(R.color.colorLighterGray));
            }

            if (pos == 4) {
                seekBar5.setClickable(true);
                seekBar5.setEnabled(true);
                seekBar5.setSelected(true);
                seekBar5.setFocusable(true);

                Rect rect = seekBar5.getProgressDrawable().getBounds();
                seekBar5.setProgressDrawable(drawable);
                seekBar5.getProgressDrawable().setBounds(rect);

                button5.setEnabled(true);
                button5.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                seekBar5.setClickable(false);
                seekBar5.setEnabled(false);
                seekBar5.setSelected(false);
                seekBar5.setFocusable(false);

                Rect rect = seekBar5.getProgressDrawable().getBounds();
                seekBar5.setProgressDrawable(drawable1);
                seekBar5.getProgressDrawable().setBounds(rect);

                button5.setEnabled(false);
                button5.setTextColor(getResources().getColor(R.color.colorLighterGray));
            }

            if (pos == 5) {
                seekBar6.setClickable(true);
                seekBar6.setEnabled(true);
                seekBar6.setSelected(true);
                seekBar6.setFocusable(true);

                Rect rect = seekBar6.getProgressDrawable().getBounds();
                seekBar6.setProgressDrawable(drawable);
                seekBar6.getProgressDrawable().setBounds(rect);

                button6.setEnabled(true);
                button6.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                seekBar6.setClickable(false);
                seekBar6.setEnabled(false);
                seekBar6.setSelected(false);
                seekBar6.setFocusable(false);

                Rect rect = seekBar6.getProgressDrawable().getBounds();
                seekBar6.setProgressDrawable(drawable1);
                seekBar6.getProgressDrawable().setBounds(rect);

                button6.setEnabled(false);
                button6.setTextColor(getResources().getColor(R.color.colorLighterGray));
            }

            if (pos == 6) {
                seekBar7.setClickable(true);
                seekBar7.setEnabled(true);
                seekBar7.setSelected(true);
                seekBar7.setFocusable(true);

                Rect rect = seekBar7.getProgressDrawable().getBounds();
                seekBar7.setProgressDrawable(drawable);
                seekBar7.getProgressDrawable().setBounds(rect);

                button7.setEnabled(true);
                button7.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                seekBar7.setClickable(false);
                seekBar7.setEnabled(false);
                seekBar7.setSelected(false);
                seekBar7.setFocusable(false);

                Rect rect = seekBar7.getProgressDrawable().getBounds();
                seekBar7.setProgressDrawable(drawable1);
                seekBar7.getProgressDrawable().setBounds(rect);

                button7.setEnabled(false);
                button7.setTextColor(getResources().getColor(R.color.colorLighterGray));
            }

            // A value of -1, as passed by the level buttons, leaves every bar where it is. Any
            // value from 0 up resets all seven bars, and each bar whose value actually changes
            // calls onProgressChanged, which overwrites currentDB and plays a tone.
            if (progress > -1) {
                seekBar1.setProgress(progress);
                seekBar2.setProgress(progress);
                seekBar3.setProgress(progress);
                seekBar4.setProgress(progress);
                seekBar5.setProgress(progress);
                seekBar6.setProgress(progress);
                seekBar7.setProgress(progress);
            }
        });
    }

    private HATonePlayer haTonePlayer;

    @Override
    public void onClick(View v) {
        // Taps that isFastDoubleClick flags for this view id are dropped before any branch runs.
        if (CommonUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        // Stops the tone before finishing, so it does not keep playing after the screen closes.
        if(v.getId() == R.id.backButton) {
            stopTonePlayer();
            closeActivity();     // back button
        } else if(v.getId() == R.id.leftButton) {  // left ear
            // Pressing the button of the ear already under test does nothing, so that ear's saved
            // values are kept.
            if(isLeft) {
                return;
            } else {
                // clear the left hearing ear data
                for(int i=0;i<7;i++) {
                    // Only the left ear's values are cleared; rightList keeps whatever it held.
                    leftList[i] = 0;
                }
                isLeft = true;
                selectedSide = 0;
                currentDB = DEFAULT_DB;
                currentSoundFrequency = SoundFrequencyChanel.Level1;
                // The tone plays before updateControllerStatus resets the bars. If a bar was away
                // from defValue, that reset goes through onProgressChanged and plays the Level1
                // tone again at 50.
                playSound(DEFAULT_DB);

                updateLeftRightStatus();
                currentIndex = 0;
                // Back to the first level: only bar 1 and button 1 are enabled, and all bars
                // return to defValue.
                updateControllerStatus(0, defValue);
            }
        } else if(v.getId() == R.id.rightButton) {  // right ear
            if(!isLeft) {
                return;
            } else {
                // clear the right hearing ear data
                for(int i=0;i<7;i++) {
                    rightList[i] = 0;
                }
                isLeft = false;
                selectedSide = 1;
                currentDB = DEFAULT_DB;
                currentSoundFrequency = SoundFrequencyChanel.Level1;
                 playSound(DEFAULT_DB);

                updateLeftRightStatus();
                currentIndex = 0;
                updateControllerStatus(0, defValue);
            }
        } else if (v.getId() == R.id.button1) {

            // Button 1 is enabled only while currentIndex is 0, so seekBar1's position lands in
            // slot 0 of the current ear's list. Each level button below repeats this: button N
            // saves seekBarN into slot N-1, enables pair N+1, selects Level N+1 and replays at
            // DEFAULT_DB. For example, button 3 saves seekBar3 into slot 2, sets currentIndex to 3
            // and plays Level4.
            if(isLeft){
                leftList[currentIndex] = seekBar1.getProgress();
            } else {
                rightList[currentIndex] = seekBar1.getProgress();
            }
            // Passing -1 keeps every bar where it is. The next bar has not been dragged since the
            // last reset, so it still shows defValue (50), which matches currentDB being set back
            // to DEFAULT_DB.
            currentIndex = 1;
            updateControllerStatus(currentIndex, -1);
            currentSoundFrequency = SoundFrequencyChanel.Level2;
            currentDB = DEFAULT_DB;
            playSound((int) currentDB);

        } else if (v.getId() == R.id.button2) {
            if(isLeft){
                leftList[currentIndex] = seekBar2.getProgress();
            } else {
                rightList[currentIndex] = seekBar2.getProgress();
            }
            currentIndex = 2;
            updateControllerStatus(currentIndex, -1);
            currentSoundFrequency = SoundFrequencyChanel.Level3;
            currentDB = DEFAULT_DB;
            playSound((int) currentDB);

        } else if (v.getId() == R.id.button3) {
            if(isLeft){
                leftList[currentIndex] = seekBar3.getProgress();
            } else {
                rightList[currentIndex] = seekBar3.getProgress();
            }
            currentIndex = 3;
            updateControllerStatus(currentIndex, -1);
            currentSoundFrequency = SoundFrequencyChanel.Level4;
            currentDB = DEFAULT_DB;
            playSound((int) currentDB);

        } else if (v.getId() == R.id.button4) {
            if(isLeft){
                leftList[currentIndex] = seekBar4.getProgress();
            } else {
                rightList[currentIndex] = seekBar4.getProgress();
            }
            currentIndex = 4;
            updateControllerStatus(currentIndex, -1);
            currentSoundFrequency = SoundFrequencyChanel.Level5;
            currentDB = DEFAULT_DB;
            playSound((int) currentDB);
        } else if (v.getId() == R.id.button5) {
            if(isLeft){
                leftList[currentIndex] = seekBar5.getProgress();
            } else {
                rightList[currentIndex] = seekBar5.getProgress();
            }
            currentIndex = 5;
            updateControllerStatus(currentIndex, -1);
            currentSoundFrequency = SoundFrequencyChanel.Level6;
            currentDB = DEFAULT_DB;
            playSound((int) currentDB);
        } else if (v.getId() == R.id.button6) {
            if(isLeft){
                leftList[currentIndex] = seekBar6.getProgress();
            } else {
                rightList[currentIndex] = seekBar6.getProgress();
            }
            currentIndex = 6;
            updateControllerStatus(currentIndex, -1);
            currentSoundFrequency = SoundFrequencyChanel.Level7;
            currentDB = DEFAULT_DB;
            playSound((int) currentDB);
        } else if (v.getId() == R.id.button7) {

            // Saves the seventh level for the current ear, then either moves on to the right ear
            // or ends the test.
            if(isLeft){
                leftList[currentIndex] = seekBar7.getProgress();
            } else {
                rightList[currentIndex] = seekBar7.getProgress();
            }

            // After the left ear the test continues on the right ear from Level1 with bar 1
            // active; rightList is not cleared on this path.
            if(isLeft) {
                isLeft = false;
                selectedSide = 1;
                currentIndex = 0;
                currentSoundFrequency = SoundFrequencyChanel.Level1;
                currentDB = DEFAULT_DB;
                playSound((int) currentDB);
                updateLeftRightStatus();
                updateControllerStatus(currentIndex, defValue);
            } else {
                // goto the Audiogram  Activity Intent
                stopTonePlayer();
                // Both arrays go in a nested Bundle under the "bundle" extra, keyed "leftEar" and
                // "rightEar", next to the device under "key_device_info"; the receiving screen
                // must read them under these names.
                Intent intent = new Intent(HighActivity.this, AudiogramActivity.class);
                intent.putExtra("key_device_info", (Parcelable) device);

                Bundle bundle = new Bundle();
                bundle.putIntArray("leftEar", leftList);
                bundle.putIntArray("rightEar", rightList);
                intent.putExtra("bundle",bundle);
                // Started for a result with request code 666; onActivityResult closes this screen
                // when the audiogram screen returns result code 666.
                startActivityForResult(intent, 666);
                // The enter and exit animations are looked up by resource name at run time through
                // MResource.
                overridePendingTransition(MResource.getIdByName(
                        getApplication(), "anim", "k_push_right_in"), MResource
                        .getIdByName(getApplication(), "anim",
                                "k_push_right_out"));
            }
        }
    }

    /**
     * Shared by the back button and the back key, and both stop the tone before calling it.
     */
    private void closeActivity() {
        this.finish();
        overridePendingTransition(
                MResource.getIdByName(HighActivity.this.getApplication(), "anim",
                        "k_push_left_in"), MResource.getIdByName(
                        this.getApplication(), "anim", "k_push_left_out"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            stopTonePlayer();
            closeActivity();
        }
        // Returns true for every key code, so no key event, not only the back key, reaches the
        // default handling.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not requestCode; when it is 666 this screen finishes
        // too, so returning from the audiogram does not land back on the finished test.
        if(resultCode == 666) {
            finish();
        }
    }

    /**
     * play the current tone with the current level
     * @param db the seekBar value, used by the HA tone player
     */
    public void playSound(int db) {
        // This branch ignores db and uses currentDB; every caller sets currentDB to the same value
        // first, so the two agree.
        if(tonePlayer != null) {
            tonePlayer.setVolumeFromDB(currentDB, currentSoundFrequency, selectedSide);
        } else if(haTonePlayer != null) {
            // This local isLeft is derived from selectedSide and hides the field of the same name.
            boolean isLeft = selectedSide == 0 ? true : false;
            // The limits for the current frequency and ear are fetched from BluetoothDeviceManager
            // again on each call.
            int maxDb = BluetoothDeviceManager.getMaxSound((short) currentSoundFrequency.getValue(), isLeft);
            int retsplLevel = BluetoothDeviceManager.getRETSPLLevel((short) currentSoundFrequency.getValue());
            int topValue;
            if((((int) currentDB - maxDb) + (retsplLevel)) > 0) {
                topValue = (maxDb -retsplLevel) / DB_STEP;
            }
            // topValue is how many DB_STEP units fit between maxDb and retsplLevel, rounded toward
            // zero by integer division.
            topValue = (maxDb - retsplLevel) / DB_STEP;
            // Maps bar position to HA volume in reverse: progress 0 gives topValue and progress
            // 100 gives 0. With maxDb 100 and retsplLevel 20, topValue is 16, so progress 50 gives
            // (100 - 50) * 16 / 100 = 8 and progress 75 gives 25 * 16 / 100 = 4.
            int volume = (maxValue - db) * topValue / maxValue;
            haTonePlayer.setVolumeFromDB(device, volume, currentSoundFrequency, selectedSide);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // fromUser is not checked, so setProgress calls from onCreate and updateControllerStatus
        // also overwrite currentDB and play a tone.
        currentDB = progress;
        playSound(progress);

        if(seekBar.getId() == R.id.seekBar1) {

        } else if(seekBar.getId() == R.id.seekBar2) {

        } else if(seekBar.getId() == R.id.seekBar3) {

        } else if(seekBar.getId() == R.id.seekBar4) {

        } else if(seekBar.getId() == R.id.seekBar5) {

        } else if(seekBar.getId() == R.id.seekBar6) {

        } else if(seekBar.getId() == R.id.seekBar7) {

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetHaPureToneGenerator(SetHaPureToneGenerator event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveToDatabaseCompleted(OnSaveToRealmCompletedEvent event) {
    }
}
