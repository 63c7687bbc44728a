/*
 * Wires the left and right pure-tone test panels to a tone player so each side can be driven with
 * a chosen frequency and dBFS level. The constructor looks up every view and attaches listeners.
 * Each control first moves its side's frequency or level slider and then calls playTone, which
 * reads both sliders and forwards them to HATonePlayer only while that side's switch is on. The
 * switches play or mute, but only while isInitialValueLoaded is true; terminatePureTone clears it
 * after sending the generator-off command, and getPureToneConfig sets it again after queuing the
 * off and get commands. The two sides are mirror copies that differ only in view ids and the left
 * flag.
 */
package com.cz.earbuds.ch.tuning;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cz.earbuds.blelibrary.enums.CommandType;
import com.cz.earbuds.blelibrary.model.BleDevice;
import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.custom.CustomSwitch;
import com.cz.earbuds.ch.heartest.player.HATonePlayer;
import com.google.android.material.slider.Slider;

import java.util.ArrayList;
import java.util.List;

/**
 * Its only state is the shared flag plus the six views that playTone and terminatePureTone read
 * after construction; all other views stay local to the constructor because only their own
 * listeners touch them.
 */
class PureTuneOperator {

    Activity mActivity;
    BleDevice mDevice;
    /**
     * Gates only the two switch listeners: while false, toggling a switch neither plays nor mutes,
     * though sliders and buttons still call playTone. It starts true, terminatePureTone clears it
     * and getPureToneConfig sets it again.
     */
    public boolean isInitialValueLoaded = true;   // indicate when the setting value is loaded

    /**
     * Kept as fields, unlike the preset buttons, because playTone reads the current slider values
     * on every call.
     */
    private final Slider leftFreqSlider;
    private final Slider rightFreqSlider;
    private final Slider leftDbfsSlider;
    private final Slider rightDbfsSlider;
    /**
     * playTone checks isSwitchOn on these, so a side whose switch is off ignores every slider and
     * button change.
     */
    private final CustomSwitch leftPureToneSwitch;
    private final CustomSwitch rightPureToneSwitch;

    private final CommandOperator commandOperator;
    private final HATonePlayer tonePlayer;

    public PureTuneOperator(Activity activity, BleDevice device, CommandOperator commandOperator) {

        mActivity = activity;
        mDevice = device;
        this.commandOperator = commandOperator;
        // One player per operator, created and switched with setTest(true) before any listener
        // exists that could call it.
        tonePlayer = new HATonePlayer(activity);
        tonePlayer.setTest(true);

        leftPureToneSwitch = activity.findViewById(R.id.left_pure_tone_on_off);
        RelativeLayout leftFreq125Button = activity.findViewById(R.id.left_btn_freq_125);
        RelativeLayout leftFreq250Button = activity.findViewById(R.id.left_btn_freq_250);
        RelativeLayout leftFreq500Button = activity.findViewById(R.id.left_btn_freq_500);
        RelativeLayout leftFreq1000Button = activity.findViewById(R.id.left_btn_freq_1000);
        RelativeLayout leftFreq2000Button = activity.findViewById(R.id.left_btn_freq_2000);
        RelativeLayout leftFreq4000Button = activity.findViewById(R.id.left_btn_freq_4000);
        RelativeLayout leftFreq8000Button = activity.findViewById(R.id.left_btn_freq_8000);
        ImageView leftFreqMinus = activity.findViewById(R.id.left_freq_minus);
        ImageView leftFreqPlus = activity.findViewById(R.id.left_freq_plus);
        leftFreqSlider = activity.findViewById(R.id.left_freq_slider);
        TextView leftFreqText = activity.findViewById(R.id.left_freq_text);

        RelativeLayout leftDbfs36Button = activity.findViewById(R.id.left_btn_dbfs_36);
        RelativeLayout leftDbfs30Button = activity.findViewById(R.id.left_btn_dbfs_30);
        RelativeLayout leftDbfs24Button = activity.findViewById(R.id.left_btn_dbfs_24);
        RelativeLayout leftDbfs18Button = activity.findViewById(R.id.left_btn_dbfs_18);
        RelativeLayout leftDbfs12Button = activity.findViewById(R.id.left_btn_dbfs_12);
        RelativeLayout leftDbfs6Button = activity.findViewById(R.id.left_btn_dbfs_6);
        RelativeLayout leftDbfs0Button = activity.findViewById(R.id.left_btn_dbfs_0);
        ImageView leftDbfsMinus = activity.findViewById(R.id.left_dbfs_minus);
        ImageView leftDbfsPlus = activity.findViewById(R.id.left_dbfs_plus);
        leftDbfsSlider = activity.findViewById(R.id.left_dbfs_slider);
        TextView leftDbfsText = activity.findViewById(R.id.left_dbfs_text);

        /*
            ***** Left listeners *****
         */
        // Left Pure Tone On/Off
        leftPureToneSwitch.setSwitchToOrange();
        // Turning on plays the tone at the current slider values; turning off mutes the left side
        // without looking at the sliders.
        leftPureToneSwitch.setSwitchClickListener(isOn -> {
            if (isInitialValueLoaded) {
                if (isOn) {
                    playTone(device, true);
                } else {
                    muteTone(device, true);
                }
            }
        });

        // Freq slider left
        leftFreqSlider.addOnChangeListener((slider, value, fromUser) -> leftFreqText.setText(String.valueOf(Math.round(value)))); // write value when change
        // setValue calls from the buttons fire the change listener but not this touch listener,
        // which reacts only to a user drag; that is why every button handler calls playTone
        // itself. A drag replays the tone once on release, not on each intermediate value.
        leftFreqSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {    // play tone when touch released
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {
            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                playTone(device, true);
            }
        });

        // Freq slider left, (-)
        leftFreqMinus.setOnClickListener(v -> {
            // The bound is checked before the step, so from 1 a press lands on 0 and from 0
            // nothing happens; the tone is resent only when the value actually moves.
            if (leftFreqSlider.getValue() > 0) {
                leftFreqSlider.setValue(leftFreqSlider.getValue() - 1);
                playTone(device, true);
            }
        });

        // Freq slider left, (+)
        leftFreqPlus.setOnClickListener(v -> {
            // The upper stop matches the highest preset: from 7999 a press reaches 8000, and from
            // 8000 it is ignored.
            if (leftFreqSlider.getValue() < 8000) {
                leftFreqSlider.setValue(leftFreqSlider.getValue() + 1);
                playTone(device, true);
            }
        });

        // Dbfs slider left
        leftDbfsSlider.addOnChangeListener((slider, value, fromUser) -> leftDbfsText.setText(String.valueOf(Math.round(value)))); // write value when change
        // Same pattern as the frequency slider: releasing a level drag replays the tone at the new
        // level with the unchanged frequency.
        leftDbfsSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {    // play tone when touch released
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {
            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                playTone(device, true);
            }
        });

        // Dbfs slider left, (-)
        leftDbfsMinus.setOnClickListener(v -> {
            // The level can be stepped down in 1 dB steps to -128, well below the lowest preset of
            // -36; at -127 a press gives -128, and at -128 it does nothing.
            if (leftDbfsSlider.getValue() > -128) {
                leftDbfsSlider.setValue(leftDbfsSlider.getValue() - 1);
                playTone(device, true);
            }
        });

        // Dbfs slider left, (+)
        leftDbfsPlus.setOnClickListener(v -> {
            // Zero is the ceiling, so these buttons never raise the level above 0 dBFS.
            if (leftDbfsSlider.getValue() < 0) {
                leftDbfsSlider.setValue(leftDbfsSlider.getValue() + 1);
                playTone(device, true);
            }
        });

        // Freq select left (125 - 8000)
        leftFreq125Button.setOnClickListener(v -> {
            // Each preset writes an absolute value rather than stepping, so the text view updates
            // through the change listener and playTone then sends exactly that frequency.
            leftFreqSlider.setValue(125);
            playTone(device, true);
        });
        leftFreq250Button.setOnClickListener(v -> {
            leftFreqSlider.setValue(250);
            playTone(device, true);
        });
        leftFreq500Button.setOnClickListener(v -> {
            leftFreqSlider.setValue(500);
            playTone(device, true);
        });
        leftFreq1000Button.setOnClickListener(v -> {
            leftFreqSlider.setValue(1000);
            playTone(device, true);
        });
        leftFreq2000Button.setOnClickListener(v -> {
            leftFreqSlider.setValue(2000);
            playTone(device, true);
        });
        leftFreq4000Button.setOnClickListener(v -> {
            leftFreqSlider.setValue(4000);
            playTone(device, true);
        });
        leftFreq8000Button.setOnClickListener(v -> {
            leftFreqSlider.setValue(8000);
            playTone(device, true);
        });

        // Dbfs select left (-36 - 0)
        leftDbfs36Button.setOnClickListener(v -> {
            // Level presets are negative dBFS values in 6 dB steps from -36 up to 0.
            leftDbfsSlider.setValue(-36);
            playTone(device, true);
        });
        leftDbfs30Button.setOnClickListener(v -> {
            leftDbfsSlider.setValue(-30);
            playTone(device, true);
        });
        leftDbfs24Button.setOnClickListener(v -> {
            leftDbfsSlider.setValue(-24);
            playTone(device, true);
        });
        leftDbfs18Button.setOnClickListener(v -> {
            leftDbfsSlider.setValue(-18);
            playTone(device, true);
        });
        leftDbfs12Button.setOnClickListener(v -> {
            leftDbfsSlider.setValue(-12);
            playTone(device, true);
        });
        leftDbfs6Button.setOnClickListener(v -> {
            leftDbfsSlider.setValue(-6);
            playTone(device, true);
        });
        leftDbfs0Button.setOnClickListener(v -> {
            leftDbfsSlider.setValue(0);
            playTone(device, true);
        });

        /*
            *****   Right  *****
         */
        rightPureToneSwitch = activity.findViewById(R.id.right_pure_tone_on_off);
        RelativeLayout rightFreq125Button = activity.findViewById(R.id.right_btn_freq_125);
        RelativeLayout rightFreq250Button = activity.findViewById(R.id.right_btn_freq_250);
        RelativeLayout rightFreq500Button = activity.findViewById(R.id.right_btn_freq_500);
        RelativeLayout rightFreq1000Button = activity.findViewById(R.id.right_btn_freq_1000);
        RelativeLayout rightFreq2000Button = activity.findViewById(R.id.right_btn_freq_2000);
        RelativeLayout rightFreq4000Button = activity.findViewById(R.id.right_btn_freq_4000);
        RelativeLayout rightFreq8000Button = activity.findViewById(R.id.right_btn_freq_8000);
        ImageView rightFreqMinus = activity.findViewById(R.id.right_freq_minus);
        ImageView rightFreqPlus = activity.findViewById(R.id.right_freq_plus);
        rightFreqSlider = activity.findViewById(R.id.right_freq_slider);
        TextView rightFreqText = activity.findViewById(R.id.right_freq_text);


        RelativeLayout rightDbfs36Button = activity.findViewById(R.id.right_btn_dbfs_36);
        RelativeLayout rightDbfs30Button = activity.findViewById(R.id.right_btn_dbfs_30);
        RelativeLayout rightDbfs24Button = activity.findViewById(R.id.right_btn_dbfs_24);
        RelativeLayout rightDbfs18Button = activity.findViewById(R.id.right_btn_dbfs_18);
        RelativeLayout rightDbfs12Button = activity.findViewById(R.id.right_btn_dbfs_12);
        RelativeLayout rightDbfs6Button = activity.findViewById(R.id.right_btn_dbfs_6);
        RelativeLayout rightDbfs0Button = activity.findViewById(R.id.right_btn_dbfs_0);
        ImageView rightDbfsMinus = activity.findViewById(R.id.right_dbfs_minus);
        ImageView rightDbfsPlus = activity.findViewById(R.id.right_dbfs_plus);
        rightDbfsSlider = activity.findViewById(R.id.right_dbfs_slider);
        TextView rightDbfsText = activity.findViewById(R.id.right_dbfs_text);

        /*
            ***** Right listeners *****
         */
        // Right Pure Tone On/Off
        rightPureToneSwitch.setSwitchToOrange();
        // Same as the left switch but passes false, so playTone and muteTone address the right
        // side.
        rightPureToneSwitch.setSwitchClickListener(isOn -> {
            if (isInitialValueLoaded) {
                if (isOn) {
                    playTone(device, false);
                } else {
                    muteTone(device, false);
                }
            }
        });

        // Freq slider right
        rightFreqSlider.addOnChangeListener((slider, value, fromUser) -> rightFreqText.setText(String.valueOf(Math.round(value)))); // write value when change
        rightFreqSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {    // play tone when touch released
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {
            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                // Passing false here is what routes this right-side drag to the right slider
                // values inside playTone.
                playTone(device, false);
            }
        });

        // Freq slider right, (-)
        rightFreqMinus.setOnClickListener(v -> {
            if (rightFreqSlider.getValue() > 0) {
                rightFreqSlider.setValue(rightFreqSlider.getValue() - 1);
                playTone(device, false);
            }
        });

        // Freq slider right, (+)
        rightFreqPlus.setOnClickListener(v -> {
            if (rightFreqSlider.getValue() < 8000) {
                rightFreqSlider.setValue(rightFreqSlider.getValue() + 1);
                playTone(device, false);
            }
        });

        // Dbfs slider right
        rightDbfsSlider.addOnChangeListener((slider, value, fromUser) -> rightDbfsText.setText(String.valueOf(Math.round(value)))); // write value when change
        rightDbfsSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {    // play tone when touch released
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {
            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                playTone(device, false);
            }
        });

        // Dbfs slider right, (-)
        rightDbfsMinus.setOnClickListener(v -> {
            // Same -128 to 0 level range as the left side; changing one side's limits needs the
            // matching change in the other side's handlers.
            if (rightDbfsSlider.getValue() > -128) {
                rightDbfsSlider.setValue(rightDbfsSlider.getValue() - 1);
                playTone(device, false);
            }
        });

        // Dbfs slider right, (+)
        rightDbfsPlus.setOnClickListener(v -> {
            if (rightDbfsSlider.getValue() < 0) {
                rightDbfsSlider.setValue(rightDbfsSlider.getValue() + 1);
                playTone(device, false);
            }
        });

        // Freq select right (125 - 8000)
        rightFreq125Button.setOnClickListener(v -> {
            rightFreqSlider.setValue(125);
            playTone(device, false);
        });
        rightFreq250Button.setOnClickListener(v -> {
            rightFreqSlider.setValue(250);
            playTone(device, false);
        });
        rightFreq500Button.setOnClickListener(v -> {
            rightFreqSlider.setValue(500);
            playTone(device, false);
        });
        rightFreq1000Button.setOnClickListener(v -> {
            rightFreqSlider.setValue(1000);
            playTone(device, false);
        });
        rightFreq2000Button.setOnClickListener(v -> {
            rightFreqSlider.setValue(2000);
            playTone(device, false);
        });
        rightFreq4000Button.setOnClickListener(v -> {
            rightFreqSlider.setValue(4000);
            playTone(device, false);
        });
        // The right presets use the same seven frequencies as the left, so both sides offer
        // identical choices.
        rightFreq8000Button.setOnClickListener(v -> {
            rightFreqSlider.setValue(8000);
            playTone(device, false);
        });

        // Dbfs select right (-36 - 0)
        rightDbfs36Button.setOnClickListener(v -> {
            rightDbfsSlider.setValue(-36);
            playTone(device, false);
        });
        rightDbfs30Button.setOnClickListener(v -> {
            rightDbfsSlider.setValue(-30);
            playTone(device, false);
        });
        rightDbfs24Button.setOnClickListener(v -> {
            rightDbfsSlider.setValue(-24);
            playTone(device, false);
        });
        rightDbfs18Button.setOnClickListener(v -> {
            rightDbfsSlider.setValue(-18);
            playTone(device, false);
        });
        rightDbfs12Button.setOnClickListener(v -> {
            rightDbfsSlider.setValue(-12);
            playTone(device, false);
        });
        rightDbfs6Button.setOnClickListener(v -> {
            rightDbfsSlider.setValue(-6);
            playTone(device, false);
        });
        rightDbfs0Button.setOnClickListener(v -> {
            rightDbfsSlider.setValue(0);
            playTone(device, false);
        });
    }

    /**
     * Chooses the side by mLeft and plays only if that side's switch is on; otherwise it returns
     * without sending anything. The level is passed as the raw float slider value, while the
     * frequency is cast to int, which drops any fraction: 1000.7 becomes 1000. The last argument
     * is always true from here.
     */
    private void playTone(BleDevice device, boolean mLeft) {
        if (mLeft && leftPureToneSwitch.isSwitchOn()) {
            tonePlayer.setToneForTuner(device, leftDbfsSlider.getValue(), (int) leftFreqSlider.getValue(), mLeft, true);
        } else if (!mLeft && rightPureToneSwitch.isSwitchOn()) {
            tonePlayer.setToneForTuner(device, rightDbfsSlider.getValue(), (int) rightFreqSlider.getValue(), mLeft, true);
        }
    }

    /**
     * Unlike playTone this does not check the switch; it is called only from the off branch of the
     * switch listeners, where isOn is already false.
     */
    private void muteTone(BleDevice device, boolean mLeft) {
        tonePlayer.muteToneForTuner(device, mLeft);
    }

    /**
     * Turn off pure tone on board for both side
     */
    public void terminatePureTone() {
        // Cleared before the switches are turned off, so the switch listeners skip play and mute
        // from here until getPureToneConfig runs again.
        isInitialValueLoaded = false;
        leftPureToneSwitch.setSwitchToOff();
        rightPureToneSwitch.setSwitchToOff();
        // One off command covers both sides; nothing is sent per side.
        commandOperator.sendCommand(CommandType.SET_HA_PURE_TONE_GENERATOR_OFF);
    }

    public void getPureToneConfig(TuningActivity activity, BleDevice device) {
        // The generator is switched off before its configuration is requested, and both commands
        // go out as one ordered list through commandOperator.
        List<CommandType> commandTypeList = new ArrayList<>();
        commandTypeList.add(CommandType.SET_HA_PURE_TONE_GENERATOR_OFF);
        commandTypeList.add(CommandType.GET_HA_PURE_TONE_GENERATOR);
        commandOperator.sendCommandList(commandTypeList);
        // Set as soon as the list is handed over, not when a reply arrives, so the switches
        // respond again immediately.
        isInitialValueLoaded = true;
    }
}
