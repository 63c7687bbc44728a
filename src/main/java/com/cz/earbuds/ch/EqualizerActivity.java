/*
 * Shows a ten-slider equalizer for the connected earbud and keeps it in step with the shared gain
 * table Constants.EQ_GAIN, where segment 0 uses entries 0–9 and segment 1 uses entries 10–19.
 * onCreate wires the views and ends by asking EqPresenter for the preset EQ status. The status
 * reply unlocks the on/off switch and, when EQ is on, requests standalone EQ. A received gain
 * array is stored in the table and drawn onto the sliders. Releasing a slider writes its gain back
 * into the table and sends it through setStandaloneEqGain. ApplyAudiogramOperator exists only
 * between onStart and onStop, so the audiogram buttons rely on the activity being started.
 */
package com.cz.earbuds.ch;

import android.app.Activity;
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

import com.cz.earbuds.blelibrary.bluetooth.Constants;
import com.cz.earbuds.ch.custom.CustomSwitch;
import com.cz.earbuds.ch.events.OnEqGainAppliedEvent;
import com.cz.earbuds.ch.heartest.HearingTestResultActivity;
import com.cz.earbuds.ch.helper.ApplyAudiogramOperator;
import com.cz.earbuds.ch.presenter.EqPresenter;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

public class EqualizerActivity extends BaseActivity {


    private static final String TAG = EqualizerActivity.class.getSimpleName();

    /**
     * Joined with 1..10 to look up the slider views eq_bar_1 to eq_bar_10 by resource name at
     * runtime.
     */
    private static final String EQ_BAR_NAME = "eq_bar_";

    private TextView sliderValueText;
    private LinearLayout sliderContainer;
    private CustomSwitch customEqOnOffSwitch;
    private LinearLayout eqContainer;
    private CircularProgressBar loadingBar;
    private RelativeLayout eqLowHighGain;

    /**
     * Local play state that drives the button icon; it is flipped by
     * showPlayButton/showPauseButton and re-read from AudioManager in onResume.
     */
    private boolean isMusicPlaying = false;
    private ImageButton playButton;

    private EqPresenter eqPresenter;

    /**
     * Slider units, i.e. gain plus 12, of the slider last moved or set; updateEqGain converts it
     * back before storing.
     */
    private int seekBarProgress;

    /**
     * updateSliderbar reads entries 10–19 for any value other than 0, while updateEqGain writes
     * only for 0 or 1.
     */
    private int selectedSegmentIndex = 0;

    /**
     * Stays false until onResetEqStatusReceived runs, so switch taps made before the device
     * reports its EQ status do nothing.
     */
    private boolean isEqCustomStatusRetrieved = false;

    private ActivityResultLauncher<Intent> activityResultLauncher;

    /**
     * Null until the first onStart; recreated on every onStart and released in onStop.
     */
    private ApplyAudiogramOperator applyAudiogramOperator;

    @Override
    protected void onCreate(Bundle savedInstancesState) {
        super.onCreate(savedInstancesState);
        setContentView(R.layout.equalizer1);
        getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));

        int appType = getIntent().getIntExtra("key_app_type", 0);

        setupEssentialComponents(appType);
        getDevice(getIntent());

        EventBus.getDefault().register(this);

        ImageButton resetButton = findViewById(R.id.reset_button);
        customEqOnOffSwitch = findViewById(R.id.custom_eq_on_off);
        eqContainer = findViewById(R.id.eq_container);
        loadingBar = findViewById(R.id.loading_bar);
        sliderContainer = findViewById(R.id.slider_container);
        eqLowHighGain = findViewById(R.id.eq_low_high_gain);
        sliderValueText = findViewById(R.id.slider_value_text);
        eqPresenter = new EqPresenter(getApplicationContext(), device,true);
        playButton = findViewById(R.id.play_button);

        SegmentedControl segmentedControl = findViewById(R.id.segmented_control);
        segmentedControl.setSelectedSegment(selectedSegmentIndex);
        // Changing segment only redraws the sliders from the stored table; nothing is sent to the
        // device.
        segmentedControl.setOnSegmentSelectRequestListener(segmentViewHolder -> {
            int selectedColumn = segmentViewHolder.getColumn();
            Log.d(TAG,"selectedColumn:" + selectedColumn);
            selectedSegmentIndex = selectedColumn;
            updateSliderbar(selectedSegmentIndex);
            return true;

        });

        // Reads the switch state again rather than the lambda argument; turning on shows the
        // spinner, which revealEqSliders hides once gains are drawn.
        customEqOnOffSwitch.setSwitchClickListener(isSwitchOn -> {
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

        // Each slider is tagged with its 0-based index so its listener knows which table entry to
        // update.
        for (int i = 0; i < 10; i++) {
            String id = EQ_BAR_NAME + (i+1);
            SeekBar seekBar = findViewById(getResources().getIdentifier(id,"id", getPackageName()));
            seekBar.setTag(i);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    Log.d(TAG,"progress:" + Integer.toString(progress));
                    Log.d(TAG,"tag:" + seekBar.getTag());
                    // Shows the real gain while dragging, e.g. progress 15 displays 3.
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
                    // Sends the progress of the slider that was released.
                    seekBarProgress = seekBar.getProgress();
                    // The tag set in the loop above, 0..9, selects the table entry within the
                    // current segment.
                    int index = (int) seekBar.getTag();
                    updateEqGain(index);
                }
            });
        }

        // The icon is switched from the local flag before the toggle is sent, not from the actual
        // playback state.
        playButton.setOnClickListener(view -> {
            if (isMusicPlaying) {
                showPlayButton();
            } else {
                showPauseButton();
            }

           eqPresenter.toggleMusicPlayPause();
        });

        resetButton.setOnClickListener(view -> {
            resetEqSliderToDefault();
            eqPresenter.resetEqToDefault();
        });

        ImageButton applyAudiogramButton = findViewById(R.id.apply_audiogram_button);
        applyAudiogramButton.setOnClickListener(v-> {
            applyAudiogramOperator.applyAudiogram();
        });

        RelativeLayout seeAudiogramButton = findViewById(R.id.see_audiogram_button);
        seeAudiogramButton.setOnClickListener(view -> {
            launchAudiogram();
        });

        // Registered in onCreate, as the Activity Result API requires registration before the
        // activity starts; any return from the hearing test screen sets the flag back to true,
        // whatever the result code.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            applyAudiogramOperator.setResponseToTestResultFound(true);
            if (result.getResultCode() == Activity.RESULT_OK) {
                Log.d(TAG,"new way of doing activity result");
            }
        });

        eqPresenter.setListener(new EqPresenter.EqPresenterListener() {
            @Override
            public void onEqGainReceived(byte[] eqGain) {
                // Replaces the shared table with the received array, then redraws only the segment
                // now selected.
                Constants.EQ_GAIN = eqGain;
                updateSliderbar(selectedSegmentIndex);
            }


            @Override
            public void onResetEqStatusReceived(boolean isEqOn) {
                // When EQ is on, the spinner stays visible until the gains requested through
                // standalone EQ arrive and revealEqSliders runs.
                if (isEqOn) {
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

            @Override
            public void onStandaloneOnOff(boolean isStandaloneOn) {

            }

            @Override
            public void onEqGlobalGainReceived(byte[] eqGlobalGain) {
            }
        });

        // Sliders start fully transparent and the EQ area hidden until the first gains are drawn.
        hideEqSliders();

        // Starts the chain that ends in onResetEqStatusReceived and then onEqGainReceived.
        eqPresenter.getPresetEqStatus();

    }

    @Override
    protected void onStart() {
        super.onStart();
        applyAudiogramOperator = new ApplyAudiogramOperator(device,this);
        eqPresenter.registerEventBus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        // Syncs the icon with real playback, which may have changed while the activity was in the
        // background.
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
        // Registered in onCreate and unregistered here, so OnEqGainAppliedEvent still arrives
        // while the activity is stopped.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Example: segment 1, slider index 3 released at progress 17 stores 5 in EQ_GAIN[13]. For any
     * other segment value the table is left as is, but the table is still sent.
     */
    private void updateEqGain(int index) {
        if (selectedSegmentIndex == 0) {
            Constants.EQ_GAIN[index+0] = (byte)(realEqValue(seekBarProgress));
        } else if (selectedSegmentIndex == 1) {
            Constants.EQ_GAIN[index+10] = (byte)(realEqValue(seekBarProgress));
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
     * Example: segment 1 copies EQ_GAIN[10..19] into positions 0..9 before they are drawn.
     */
    private void updateSliderbar(int segmentIndex) {
        byte[] updatedEqGain = new byte[10];
        if (segmentIndex == 0) {
            for (int i = 0; i < 10; i++) {
                updatedEqGain[i] = Constants.EQ_GAIN[i+0];
            }
        } else {
            for (int i = 0; i < 10; i++) {
                updatedEqGain[i] = Constants.EQ_GAIN[i+10];
            }
        }

        parseEqGain(updatedEqGain);
    }

    /**
     * Each setProgress that changes a slider fires its onProgressChanged, which also overwrites
     * seekBarProgress and the hidden value text.
     */
    private void parseEqGain(byte[] eqGain) {
        for (int i = 0; i < 10; i++) {
            String id = EQ_BAR_NAME + (i+1);
            SeekBar seekBar = findViewById(getResources().getIdentifier(id,"id", getPackageName()));
            Log.d(TAG,"gains[i]:" + eqGain[i]);
            int convertedValue = convertToSliderValue(eqGain[i]);
            Log.d(TAG,"value:" + eqGain[i]);
            seekBar.setProgress(convertedValue);

        }
        revealEqSliders();
    }



    /**
     * Applies the fixed offset of 12 between gain and slider position: gain -12 maps to 0, 0 maps
     * to 12, and +12 maps to 24.
     */
    private int convertToSliderValue(byte eqGain) {
        return eqGain + 12;
    }

    private int realEqValue(int value) {
        return value - 12;
    }

    private void resetEqSliderToDefault() {
        for (int i = 0; i < 10; i++) {
            String id = EQ_BAR_NAME + (i+1);
            SeekBar seekBar = findViewById(getResources().getIdentifier(id,"id", getPackageName()));
            int convertedValue = convertToSliderValue((byte)0); // 0 is eq default progress
            seekBar.setProgress(convertedValue);
        }
    }

    /**
     * Puts back the light gray status bar in place of the white one set in onCreate.
     */
    private void changeStatusBarColorBackToOriginal() {
        getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(),R.color.colorSuperLightGray));
    }

    /**
     * Fades the sliders and gain labels in over 300 ms, then swaps the spinner for the EQ area.
     */
    private void revealEqSliders() {
        sliderContainer.animate()
                .alpha(1.0f)
                .setDuration(300)
                .setListener(null);

        eqLowHighGain.animate()
                .alpha(1.0f)
                .setDuration(300)
                .setListener(null);

        eqContainer.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
    }

    private void hideEqSliders() {
        sliderContainer.setAlpha(0.0f);
        eqLowHighGain.setAlpha(0.0f);
        eqContainer.setVisibility(View.GONE);
        loadingBar.setVisibility(View.GONE);
    }

    /**
     * Clears the operator's test-result flag before launching; the result callback sets it back to
     * true.
     */
    private void launchAudiogram() {
        Intent intent = new Intent(this, HearingTestResultActivity.class);
        intent.putExtra("key_device_info", (Parcelable) device);
        intent.putExtra("key_audiogram_type", 1);
        applyAudiogramOperator.setResponseToTestResultFound(false);
        activityResultLauncher.launch(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        changeStatusBarColorBackToOriginal();
    }

    /**
     * Runs on the main thread and redraws the current segment from EQ_GAIN whenever an
     * OnEqGainAppliedEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEqGainApplied(OnEqGainAppliedEvent onEqGainAppliedEvent) {
        updateSliderbar(selectedSegmentIndex);
    }
}
