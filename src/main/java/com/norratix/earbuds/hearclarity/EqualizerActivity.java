/*
 * Shows a ten-band equalizer for the connected device, with two segments backed by the shared
 * Constants.EQ_GAIN array: entries 0–9 belong to segment 0 and entries 10–19 to segment 1. On
 * creation the sliders are hidden and the presenter is asked for the preset-EQ status. If that
 * reply says the EQ is on, standalone EQ is requested, and gains received afterwards are stored in
 * EQ_GAIN and drawn onto the sliders, which reveals them. Releasing a slider writes its gain back
 * into EQ_GAIN and asks the presenter to send it. The audiogram operator is created in onStart and
 * released in onStop.
 */
package com.norratix.earbuds.hearclarity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.Constants;
import com.norratix.earbuds.hearclarity.custom.CustomSwitch;
import com.norratix.earbuds.hearclarity.events.OnEqGainAppliedEvent;
import com.norratix.earbuds.hearclarity.heartest.HearingTestResultActivity;
import com.norratix.earbuds.hearclarity.helper.ApplyAudiogramOperator;
import com.norratix.earbuds.hearclarity.presenter.EqPresenter;
import com.boinhear.www.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;
import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder;

public class EqualizerActivity extends BaseActivity {
    private static final String TAG = EqualizerActivity.class.getSimpleName();
    private static final String EQ_BAR_NAME = "eq_bar_";
    private ImageButton playButton;
    private boolean isMusicPlaying = false;
    /**
     * Last progress reported by any bar; it is shared between the seek listeners and updateEqGain.
     */
    private int seekBarProgress;
    /**
     * Selects which half of EQ_GAIN the sliders show; updateSliderbar treats any non-zero value as
     * the second half.
     */
    private int selectedSegmentIndex = 0;
    private LinearLayout eqContainer;
    private CircularProgressBar loadingBar;
    private LinearLayout sliderContainer;
    private RelativeLayout eqLowHighGain;
    private TextView sliderValueText;
    private CustomSwitch customEqOnOffSwitch;
    private EqPresenter eqPresenter;
    private ActivityResultLauncher<Intent> activityResultLauncher;
    private ApplyAudiogramOperator applyAudiogramOperator;
    /**
     * Stays false until the first status reply arrives, and until then switch clicks are ignored.
     */
    private boolean isEqCustomStatusRetrieved = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.equalizer);
        getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));
        // Defaults to 0 when the intent carries no app type.
        int appType = getIntent().getIntExtra("key_app_type", 0);
        setupEssentialComponents(appType);
        getDevice(getIntent());
        // register for event bus events
        EventBus.getDefault().register(this);

        ImageButton resetButton = findViewById(R.id.reset_button);
        customEqOnOffSwitch = findViewById(R.id.custom_eq_on_off);
        eqContainer = findViewById(R.id.eq_container);
        loadingBar = findViewById(R.id.loading_bar);
        sliderContainer = findViewById(R.id.slider_container);
        eqLowHighGain = findViewById(R.id.eq_low_high_gain);
        sliderValueText = findViewById(R.id.slider_value_text);
        eqPresenter = new EqPresenter(getApplicationContext(), device, true);
        playButton = findViewById(R.id.play_button);

        SegmentedControl segmentedControl = findViewById(R.id.segmented_control);
        segmentedControl.setSelectedSegment(selectedSegmentIndex);
        // Stores the tapped column and redraws the sliders from that segment's half of EQ_GAIN;
        // returning true accepts the selection.
        segmentedControl.setOnSegmentSelectRequestListener((SegmentViewHolder segmentViewHolder) -> {
            int selectedColumn = segmentViewHolder.getColumn();
            Log.d(TAG, "selectedColumn:" + selectedColumn);
            selectedSegmentIndex = selectedColumn;
            updateSliderbar(selectedColumn);
            return true;
        });

        // When switched on, both preset and standalone EQ are enabled and the loading bar stays
        // visible until gains arrive and revealEqSliders hides it.
        customEqOnOffSwitch.setSwitchClickListener((newState) -> {
            if (isEqCustomStatusRetrieved) {
                if (customEqOnOffSwitch.isSwitchOn()) {
                    eqPresenter.setPresetEqOn();
                    eqPresenter.setStandaloneEqOn();
                    loadingBar.setVisibility(View.VISIBLE);
                } else {
                    eqPresenter.setPresetEqOff();
                    eqContainer.setVisibility(View.GONE);
                }
            }
        });

        // Bars are looked up by the ids eq_bar_1 to eq_bar_10, so the layout must define all ten.
        // The 0-based tag is the bar's offset into EQ_GAIN.
        for(int i = 0 ; i < 10; i++) {
            final String barName = EQ_BAR_NAME + (i+1);
            SeekBar bar = findViewById(getResources().getIdentifier(barName, "id", getPackageName()));
            bar.setTag(i);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    Log.d(TAG,"progress:" + Integer.toString(progress));
                    Log.d(TAG,"tag:" + seekBar.getTag());
                    // The label shows the gain rather than the raw progress, for example progress
                    // 12 → 0 and progress 0 → -12.
                    sliderValueText.setText(Integer.toString(realEqValue(progress)));
                    seekBarProgress = progress;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    sliderValueText.setVisibility(View.VISIBLE);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    sliderValueText.setVisibility(View.INVISIBLE);
                    // The released bar's own progress is sent, once on release rather than on
                    // every progress step.
                    seekBarProgress = seekBar.getProgress();
                    int index = (int)seekBar.getTag();
                    updateEqGain(index);
                }
            });
        }
        // The icon is flipped from the local flag before the presenter toggles playback, so the
        // two stay in step only while nothing else changes playback.
        playButton.setOnClickListener((v) -> {
            if (isMusicPlaying) {
                showPlayButton();
            } else {
                showPauseButton();
            }
            eqPresenter.toggleMusicPlayPause();
        });

        // Only the slider positions are reset here (progress 12, gain 0); EQ_GAIN itself is not
        // changed by this call.
        resetButton.setOnClickListener((v) -> {
            resetEqSliderToDefault();
            eqPresenter.resetEqToDefault();
        });

        ImageButton applyAudiogramButton = findViewById(R.id.apply_audiogram_button);
        applyAudiogramButton.setOnClickListener((v) -> {
            applyAudiogramOperator.applyAudiogram();
        });

        RelativeLayout seeAudiogramButton = findViewById(R.id.see_audiogram_button);
        seeAudiogramButton.setOnClickListener((v) -> {
            launchAudiogram();
        });

        // Runs for every result code, so the operator's flag is set back to true even when the
        // audiogram screen is cancelled.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result ->  {
            applyAudiogramOperator.setResponseToTestResultFound(true);
            if (result.getResultCode() == RESULT_OK) {
                Log.d(TAG, "new way of doing activity result");
            }
        });

        eqPresenter.setListener(new EqPresenter.EqPresenterListener() {
            @Override
            public void onStandaloneOnOff(boolean bool) {

            }

            @Override
            public void onEqGlobalGainReceived(byte[] eqgain) {

            }

            @Override
            public void onEqGainReceived(byte[] eqgain) {
                // Keeps the received array itself as the shared gains and redraws the current
                // segment. Segment 1 reads entries 10–19, so the array needs at least 20 entries.
                Constants.EQ_GAIN = eqgain;
                updateSliderbar(selectedSegmentIndex);
            }

            @Override
            public void onResetEqStatusReceived(boolean eqOn) {
                if (eqOn) {
                    eqContainer.setVisibility(View.VISIBLE);
                    loadingBar.setVisibility(View.VISIBLE);
                    customEqOnOffSwitch.setSwitchToOn();
                    eqPresenter.setStandaloneEqOn();
                } else {
                    eqContainer.setVisibility(View.GONE);
                    loadingBar.setVisibility(View.GONE);
                    customEqOnOffSwitch.setSwitchToOff();
                }
                isEqCustomStatusRetrieved = true;
            }
        });
        // Sliders stay invisible until real gains arrive, so default positions are never shown as
        // device values.
        hideEqSliders();
        eqPresenter.getPresetEqStatus();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Recreated on each start because onStop releases it.
        applyAudiogramOperator = new ApplyAudiogramOperator(device, EqualizerActivity.this);
        eqPresenter.registerEventBus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Matches the play/pause icon to whether any music is playing on the system when the
        // screen returns.
        AudioManager audioManager = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager.isMusicActive()) {
            showPauseButton();
        } else {
            showPlayButton();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        applyAudiogramOperator.release();
        eqPresenter.unregisterEventBus();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate so the bus holds no reference after
        // destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Segment 0 writes EQ_GAIN[index] and segment 1 writes EQ_GAIN[index+10]; any other segment
     * writes nothing but still triggers a send. Example: the bar tagged 2 released at progress 18
     * in segment 1 sets EQ_GAIN[12] = 6.
     */
    private void updateEqGain(int index) {
        if (selectedSegmentIndex == 0) {
            Constants.EQ_GAIN[index] = (byte) realEqValue(seekBarProgress);
        } else if (selectedSegmentIndex == 1) {
            Constants.EQ_GAIN[index+10] = (byte) realEqValue(seekBarProgress);
        }
        eqPresenter.setStandaloneEqGain();
    }

    private void showPlayButton() {
        isMusicPlaying = false;
        playButton.setBackground(getApplicationContext().getDrawable(R.drawable.eq_button_play));
    }

    private void showPauseButton() {
        isMusicPlaying = true;
        playButton.setBackground(getApplicationContext().getDrawable(R.drawable.eq_button_pause));
    }

    /**
     * Copies the ten gains of the chosen segment; index 0 reads entries 0–9 and every other index
     * reads 10–19.
     */
    private void updateSliderbar(int selectedSegmentIndex) {
        byte[] gains = new byte[10];
        if (selectedSegmentIndex == 0) {
            for (int i = 0; i < 10; i++) {
                gains[i] = Constants.EQ_GAIN[i];
            }
        } else {
            for (int i = 0; i < 10; i++) {
                gains[i] = Constants.EQ_GAIN[i+10];
            }
        }
        parseEqGain(gains);
    }

    /**
     * Shifts a gain into slider progress, so gain -12 becomes 0 and gain 0 becomes 12; realEqValue
     * is the inverse.
     */
    private int convertToSliderValue(byte gain) {
        return gain + 12;
    }

    private int realEqValue(int sliderValue) {
        return sliderValue - 12;
    }

    /**
     * Update each slider value. The slider progress is the gain shifted up by 12
     * so that it stays non-negative.
     */
    private void parseEqGain(byte[] gains) {
        // Each setProgress call also fires the bar's onProgressChanged, which updates the label
        // text and seekBarProgress even though no user touched it.
        for (int i = 0 ; i < 10; i++) {
            final String barName = EQ_BAR_NAME + (i+1);
            SeekBar bar = findViewById(getResources().getIdentifier(barName, "id", getPackageName()));
            Log.d(TAG, "gains[i]:" + gains[i]);
            int value = convertToSliderValue(gains[i]);
            Log.d(TAG, "value:" + gains[i]);
            bar.setProgress(value);
        }
        revealEqSliders();
    }

    /**
     * Sets each bar to progress 12, which is gain 0.
     */
    private void resetEqSliderToDefault() {
        for(int i = 0 ; i < 10; i++) {
            final String barName = EQ_BAR_NAME + (i+1);
            SeekBar bar = findViewById(getResources().getIdentifier(barName, "id", getPackageName()));
            bar.setProgress(convertToSliderValue((byte) 0));
        }
    }

    private void changeStatusBarColorBackToOriginal() {
        getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorSuperLightGray));
    }

    private void revealEqSliders() {
        // Fades the sliders in over 300 ms from the zero alpha set by hideEqSliders;
        // setListener(null) drops any listener left on the animator.
        sliderContainer.animate().alpha(1.0f).setDuration(300).setListener(null);
        eqLowHighGain.animate().alpha(1.0f).setDuration(300).setListener(null);
        eqContainer.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
    }

    private void hideEqSliders() {
        // Alpha rather than visibility is used here so that revealEqSliders can fade the sliders
        // in.
        sliderContainer.setAlpha(0.0f);
        eqLowHighGain.setAlpha(0.0f);
        eqContainer.setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);
    }

    private void launchAudiogram() {
        Intent intent = new Intent(EqualizerActivity.this, HearingTestResultActivity.class);
        intent.putExtra("key_device_info", (Parcelable) device);
        intent.putExtra("key_audiogram_type", 1);
        // Cleared before launching and set back to true by the result callback registered in
        // onCreate.
        applyAudiogramOperator.setResponseToTestResultFound(false);
        activityResultLauncher.launch(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Switches the status bar back to light gray, replacing the white colour set in onCreate.
        changeStatusBarColorBackToOriginal();
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEqGainApplied(OnEqGainAppliedEvent event) {
        updateSliderbar(selectedSegmentIndex);
    }
}
