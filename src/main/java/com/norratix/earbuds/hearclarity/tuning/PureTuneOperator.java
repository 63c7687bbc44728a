/*
 * Wires the pure-tone tuning panel for the left and right sides. Each side has an on/off switch, a
 * frequency slider and a dbfs slider, and the sliders can be set by preset buttons, by one-step
 * plus and minus buttons, or by dragging. Every finished change routes to playTone, which reads
 * both sliders of that side and hands them to HATonePlayer only while that side's switch is on;
 * turning a switch off calls muteTone instead. Text labels mirror the sliders through change
 * listeners. The shared flag isInitialValueLoaded gates the switch handlers: terminatePureTone
 * clears it, switches both sides off and sends the generator-off command, and getPureToneConfig
 * sends off-then-get and sets the flag again.
 */
package com.norratix.earbuds.hearclarity.tuning;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norratix.earbuds.bluetoothlibrary.enums.CommandType;
import com.norratix.earbuds.bluetoothlibrary.model.Device;
import com.norratix.earbuds.hearclarity.custom.CustomSwitch;
import com.norratix.earbuds.hearclarity.heartest.player.HATonePlayer;
import com.boinhear.www.R;
import com.google.android.material.slider.Slider;

import java.util.ArrayList;
import java.util.List;

class PureTuneOperator {
    /**
     * A single tone player serves both sides; playTone and muteTone pass a side flag rather than
     * using separate players.
     */
    private final HATonePlayer mPlayer;
    /**
     * The four sliders are fields because playTone reads their current values each time it builds
     * a tone, while labels and buttons stay local since only their listeners use them.
     */
    private final Slider left_freqSlider;
    private final Slider left_dbfsSlider;
    private final Slider right_freqSlider;
    private final Slider right_dbfsSlider;
    /**
     * Switch state decides whether playTone sends anything for that side: while a switch is off,
     * sliders and buttons still move the value but produce no tone.
     */
    private final CustomSwitch left_swithcBtn;
    private final CustomSwitch right_swithcBtn;
    private final CommandOperator commandOperator;

    /**
     * Gates only the switch listeners. It starts true, terminatePureTone sets it false and
     * getPureToneConfig sets it true again, so between a terminate and the next config request a
     * switch toggle neither plays nor mutes. Slider and button handlers ignore it.
     */
    private boolean isInitialValueLoaded = true;

    /**
     * Every view id must exist in the activity's current layout; findViewById returns null for a
     * missing id, and the listener setup below would then throw a NullPointerException.
     */
    public PureTuneOperator(Activity activity, final Device mDevice, CommandOperator commandOperator) {
        super();
        this.commandOperator = commandOperator;

        // Created from the activity here, so one player lives as long as this operator.
        mPlayer = new HATonePlayer(activity);

        TextView left_freqText;
        RelativeLayout left_btnFreq125;
        RelativeLayout left_btnFreq250;
        RelativeLayout left_btnFreq500;
        RelativeLayout left_btnFreq1000;
        RelativeLayout left_btnFreq2000;
        RelativeLayout left_btnFreq4000;
        RelativeLayout left_btnFreq8000;
        ImageView left_freqMinus;
        ImageView left_freqPlus;

        TextView left_dbfsText;
        RelativeLayout left_btnDbfs36;
        RelativeLayout left_btnDbfs30;
        RelativeLayout left_btnDbfs24;
        RelativeLayout left_btnDbfs18;
        RelativeLayout left_btnDbfs12;
        RelativeLayout left_btnDbfs6;
        RelativeLayout left_btnDbfs0;
        ImageView left_dbfsMinus;
        ImageView left_dbfsPlus;

        left_swithcBtn = activity.findViewById(R.id.left_pure_tone_on_off);

        left_btnFreq125 = activity.findViewById(R.id.left_btn_freq_125);
        left_btnFreq250 = activity.findViewById(R.id.left_btn_freq_250);
        left_btnFreq500 = activity.findViewById(R.id.left_btn_freq_500);
        left_btnFreq1000 = activity.findViewById(R.id.left_btn_freq_1000);
        left_btnFreq2000 = activity.findViewById(R.id.left_btn_freq_2000);
        left_btnFreq4000 = activity.findViewById(R.id.left_btn_freq_4000);
        left_btnFreq8000 = activity.findViewById(R.id.left_btn_freq_8000);
        left_freqMinus = activity.findViewById(R.id.left_freq_minus);
        left_freqPlus = activity.findViewById(R.id.left_freq_plus);
        left_freqSlider = activity.findViewById(R.id.left_freq_slider);
        left_freqText = activity.findViewById(R.id.left_freq_text);

        left_btnDbfs36 = activity.findViewById(R.id.left_btn_dbfs_36);
        left_btnDbfs30 = activity.findViewById(R.id.left_btn_dbfs_30);
        left_btnDbfs24 = activity.findViewById(R.id.left_btn_dbfs_24);
        left_btnDbfs18 = activity.findViewById(R.id.left_btn_dbfs_18);
        left_btnDbfs12 = activity.findViewById(R.id.left_btn_dbfs_12);
        left_btnDbfs6 = activity.findViewById(R.id.left_btn_dbfs_6);
        left_btnDbfs0 = activity.findViewById(R.id.left_btn_dbfs_0);
        left_dbfsMinus = activity.findViewById(R.id.left_dbfs_minus);
        left_dbfsPlus = activity.findViewById(R.id.left_dbfs_plus);
        left_dbfsSlider = activity.findViewById(R.id.left_dbfs_slider);
        left_dbfsText = activity.findViewById(R.id.left_dbfs_text);

        left_swithcBtn.setSwitchToOrange();
        // Turning the switch on plays the current slider settings at once; turning it off mutes
        // that side through the player rather than sending the generator-off command, which only
        // terminatePureTone sends.
        left_swithcBtn.setSwitchClickListener((status) -> {
            if (isInitialValueLoaded) {
                if (status) playTone(mDevice, true);
                else muteTone(mDevice, true);
            }
        });
        // The label follows every value change, including the setValue calls made by the buttons
        // below, rounded to a whole number, e.g. 1000.4 shows as 1000.
        left_freqSlider.addOnChangeListener((slider, value, fromUser) -> left_freqText.setText(String.valueOf(Math.round(value))));
        left_freqSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(Slider slider) {
            }

            // The tone is sent only when the finger lifts, not for each intermediate drag value,
            // so a drag produces one update at its final position.
            @Override
            public void onStopTrackingTouch(Slider slider) {
                playTone(mDevice, true);
            }
        });
        left_freqMinus.setOnClickListener(view -> {
            // The bound check keeps the one-step nudge within 0 to 8000; at 0 the click does
            // nothing and no tone is sent. The plus button mirrors this at 8000.
            if (left_freqSlider.getValue() > 0) {
                left_freqSlider.setValue(left_freqSlider.getValue() - 1);
                playTone(mDevice, true);
            }
        });
        left_freqPlus.setOnClickListener(view -> {
            if (left_freqSlider.getValue() < 8000) {
                left_freqSlider.setValue(left_freqSlider.getValue() + 1);
                playTone(mDevice, true);
            }
        });

        // Same label mirroring for the dbfs slider, whose values here are 0 or negative.
        left_dbfsSlider.addOnChangeListener((slider, value, fromUser) -> left_dbfsText.setText(String.valueOf(Math.round(value))));
        left_dbfsSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(Slider slider) {
                playTone(mDevice, true);
            }
        });
        left_dbfsMinus.setOnClickListener(view -> {
            // Steps of 1 stay between -128 and 0: at -128 a minus click changes nothing, while at
            // -5 it moves to -6 and replays.
            if (left_dbfsSlider.getValue() > -128) {
                left_dbfsSlider.setValue(left_dbfsSlider.getValue() - 1);
                playTone(mDevice, true);
            }
        });
        left_dbfsPlus.setOnClickListener(view -> {
            if (left_dbfsSlider.getValue() < 0) {
                left_dbfsSlider.setValue(left_dbfsSlider.getValue() + 1);
                playTone(mDevice, true);
            }
        });

        // Preset buttons jump the slider straight to a fixed frequency and replay, so one click
        // both shows and sends the value.
        left_btnFreq125.setOnClickListener(view -> {
            left_freqSlider.setValue(125);
            playTone(mDevice, true);
        });
        left_btnFreq250.setOnClickListener(view -> {
            left_freqSlider.setValue(250);
            playTone(mDevice, true);
        });
        left_btnFreq500.setOnClickListener(view -> {
            left_freqSlider.setValue(500);
            playTone(mDevice, true);
        });
        left_btnFreq1000.setOnClickListener(view -> {
            left_freqSlider.setValue(1000);
            playTone(mDevice, true);
        });
        left_btnFreq2000.setOnClickListener(view -> {
            left_freqSlider.setValue(2000);
            playTone(mDevice, true);
        });
        left_btnFreq4000.setOnClickListener(view -> {
            left_freqSlider.setValue(4000);
            playTone(mDevice, true);
        });
        left_btnFreq8000.setOnClickListener(view -> {
            left_freqSlider.setValue(8000);
            playTone(mDevice, true);
        });

        // The dbfs presets are named by magnitude but set negative values, e.g. the 36 button sets
        // -36.
        left_btnDbfs36.setOnClickListener(view -> {
            left_dbfsSlider.setValue(-36);
            playTone(mDevice, true);
        });
        left_btnDbfs30.setOnClickListener(view -> {
            left_dbfsSlider.setValue(-30);
            playTone(mDevice, true);
        });
        left_btnDbfs24.setOnClickListener(view -> {
            left_dbfsSlider.setValue(-24);
            playTone(mDevice, true);
        });
        left_btnDbfs18.setOnClickListener(view -> {
            left_dbfsSlider.setValue(-18);
            playTone(mDevice, true);
        });
        left_btnDbfs12.setOnClickListener(view -> {
            left_dbfsSlider.setValue(-12);
            playTone(mDevice, true);
        });
        left_btnDbfs6.setOnClickListener(view -> {
            left_dbfsSlider.setValue(-6);
            playTone(mDevice, true);
        });
        left_btnDbfs0.setOnClickListener(view -> {
            left_dbfsSlider.setValue(0);
            playTone(mDevice, true);
        });

        // The right side repeats the left wiring with its own view ids, passing false as the side
        // flag in every playTone and muteTone call.
        TextView right_freqText;
        RelativeLayout right_btnFreq125;
        RelativeLayout right_btnFreq250;
        RelativeLayout right_btnFreq500;
        RelativeLayout right_btnFreq1000;
        RelativeLayout right_btnFreq2000;
        RelativeLayout right_btnFreq4000;
        RelativeLayout right_btnFreq8000;
        ImageView right_freqMinus;
        ImageView right_freqPlus;

        TextView right_dbfsText;
        RelativeLayout right_btnDbfs36;
        RelativeLayout right_btnDbfs30;
        RelativeLayout right_btnDbfs24;
        RelativeLayout right_btnDbfs18;
        RelativeLayout right_btnDbfs12;
        RelativeLayout right_btnDbfs6;
        RelativeLayout right_btnDbfs0;
        ImageView right_dbfsMinus;
        ImageView right_dbfsPlus;

        right_swithcBtn = activity.findViewById(R.id.right_pure_tone_on_off);

        right_btnFreq125 = activity.findViewById(R.id.right_btn_freq_125);
        right_btnFreq250 = activity.findViewById(R.id.right_btn_freq_250);
        right_btnFreq500 = activity.findViewById(R.id.right_btn_freq_500);
        right_btnFreq1000 = activity.findViewById(R.id.right_btn_freq_1000);
        right_btnFreq2000 = activity.findViewById(R.id.right_btn_freq_2000);
        right_btnFreq4000 = activity.findViewById(R.id.right_btn_freq_4000);
        right_btnFreq8000 = activity.findViewById(R.id.right_btn_freq_8000);
        right_freqMinus = activity.findViewById(R.id.right_freq_minus);
        right_freqPlus = activity.findViewById(R.id.right_freq_plus);
        right_freqSlider = activity.findViewById(R.id.right_freq_slider);
        right_freqText = activity.findViewById(R.id.right_freq_text);

        right_btnDbfs36 = activity.findViewById(R.id.right_btn_dbfs_36);
        right_btnDbfs30 = activity.findViewById(R.id.right_btn_dbfs_30);
        right_btnDbfs24 = activity.findViewById(R.id.right_btn_dbfs_24);
        right_btnDbfs18 = activity.findViewById(R.id.right_btn_dbfs_18);
        right_btnDbfs12 = activity.findViewById(R.id.right_btn_dbfs_12);
        right_btnDbfs6 = activity.findViewById(R.id.right_btn_dbfs_6);
        right_btnDbfs0 = activity.findViewById(R.id.right_btn_dbfs_0);
        right_dbfsMinus = activity.findViewById(R.id.right_dbfs_minus);
        right_dbfsPlus = activity.findViewById(R.id.right_dbfs_plus);
        right_dbfsSlider = activity.findViewById(R.id.right_dbfs_slider);
        right_dbfsText = activity.findViewById(R.id.right_dbfs_text);

        right_swithcBtn.setSwitchToOrange();
        // Same gate and on/off handling as the left switch, for the right side.
        right_swithcBtn.setSwitchClickListener((status) -> {
            if (isInitialValueLoaded) {
                if (status) {
                    playTone(mDevice, false);
                } else muteTone(mDevice, false);
            }
        });
        right_freqSlider.addOnChangeListener((slider, value, fromUser) -> right_freqText.setText(String.valueOf(Math.round(value))));
        right_freqSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(Slider slider) {
            }

            @Override
            public void onStopTrackingTouch(Slider slider) {
                playTone(mDevice, false);
            }
        });
        right_freqMinus.setOnClickListener(view -> {
            if (right_freqSlider.getValue() > 0) {
                right_freqSlider.setValue(right_freqSlider.getValue() - 1);
                playTone(mDevice, false);
            }
        });
        right_freqPlus.setOnClickListener(view -> {
            if (right_freqSlider.getValue() < 8000) {
                right_freqSlider.setValue(right_freqSlider.getValue() + 1);
                playTone(mDevice, false);
            }
        });

        right_dbfsSlider.addOnChangeListener((slider, value, fromUser) -> right_dbfsText.setText(String.valueOf(Math.round(value))));
        right_dbfsSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(Slider slider) {
                playTone(mDevice, false);
            }
        });
        right_dbfsMinus.setOnClickListener(view -> {
            if (right_dbfsSlider.getValue() > -128) {
                right_dbfsSlider.setValue(right_dbfsSlider.getValue() - 1);
                playTone(mDevice, false);
            }
        });
        right_dbfsPlus.setOnClickListener(view -> {
            if (right_dbfsSlider.getValue() < 0) {
                right_dbfsSlider.setValue(right_dbfsSlider.getValue() + 1);
                playTone(mDevice, false);
            }
        });

        right_btnFreq125.setOnClickListener(view -> {
            right_freqSlider.setValue(125);
            playTone(mDevice, false);
        });
        right_btnFreq250.setOnClickListener(view -> {
            right_freqSlider.setValue(250);
            playTone(mDevice, false);
        });
        right_btnFreq500.setOnClickListener(view -> {
            right_freqSlider.setValue(500);
            playTone(mDevice, false);
        });
        right_btnFreq1000.setOnClickListener(view -> {
            right_freqSlider.setValue(1000);
            playTone(mDevice, false);
        });
        right_btnFreq2000.setOnClickListener(view -> {
            right_freqSlider.setValue(2000);
            playTone(mDevice, false);
        });
        right_btnFreq4000.setOnClickListener(view -> {
            right_freqSlider.setValue(4000);
            playTone(mDevice, false);
        });
        right_btnFreq8000.setOnClickListener(view -> {
            right_freqSlider.setValue(8000);
            playTone(mDevice, false);
        });

        right_btnDbfs36.setOnClickListener(view -> {
            right_dbfsSlider.setValue(-36);
            playTone(mDevice, false);
        });
        right_btnDbfs30.setOnClickListener(view -> {
            right_dbfsSlider.setValue(-30);
            playTone(mDevice, false);
        });
        right_btnDbfs24.setOnClickListener(view -> {
            right_dbfsSlider.setValue(-24);
            playTone(mDevice, false);
        });
        right_btnDbfs18.setOnClickListener(view -> {
            right_dbfsSlider.setValue(-18);
            playTone(mDevice, false);
        });
        right_btnDbfs12.setOnClickListener(view -> {
            right_dbfsSlider.setValue(-12);
            playTone(mDevice, false);
        });
        right_btnDbfs6.setOnClickListener(view -> {
            right_dbfsSlider.setValue(-6);
            playTone(mDevice, false);
        });
        right_btnDbfs0.setOnClickListener(view -> {
            right_dbfsSlider.setValue(0);
            playTone(mDevice, false);
        });
    }

    /**
     * Common exit for every slider and button handler. It reads both sliders of the requested side
     * at call time, so a handler only needs to set a slider before calling it.
     */
    private void playTone(Device mDevice, boolean isLeftToPlay) {
        // A side whose switch is off is skipped silently, and a call for one side never touches
        // the other side.
        if (isLeftToPlay && left_swithcBtn.isSwitchOn()) {
            // The dbfs value goes as the slider's float, while the frequency is truncated to int,
            // e.g. 999.9 becomes 999. The trailing true is passed the same for both sides.
            mPlayer.setToneForTuner(mDevice, left_dbfsSlider.getValue(), (int) left_freqSlider.getValue(), isLeftToPlay, true);
        } else if (!isLeftToPlay && right_swithcBtn.isSwitchOn()) {
            mPlayer.setToneForTuner(mDevice, right_dbfsSlider.getValue(), (int) right_freqSlider.getValue(), isLeftToPlay, true);
        }
    }

    /**
     * Mutes one side through the player; the flag has the same left/right meaning as in playTone.
     */
    private void muteTone(Device mDevice, boolean isLeftToPlay) {
        mPlayer.muteToneForTuner(mDevice, isLeftToPlay);
    }

    /**
     * Stops pure-tone output for both sides together.
     */
    public void terminatePureTone() {
        // Cleared before the switches are turned off so that, if setSwitchToOff reaches the click
        // listener, no mute or tone is sent for either side.
        isInitialValueLoaded = false;
        left_swithcBtn.setSwitchToOff();
        right_swithcBtn.setSwitchToOff();
        // One generator-off command covers both sides, sent after the local switches show off.
        commandOperator.sendCommand(CommandType.SET_HA_PURE_TONE_GENERATOR_OFF);
    }

    /**
     * Sends two commands as one list in the order off, then get, so the generator is stopped
     * before its configuration is read.
     */
    public void getPureToneConfig() {
        List<CommandType> commandTypeList = new ArrayList<>();
        commandTypeList.add(CommandType.SET_HA_PURE_TONE_GENERATOR_OFF);
        commandTypeList.add(CommandType.GET_HA_PURE_TONE_GENERATOR);
        commandOperator.sendCommandList(commandTypeList);
        // The switch listeners are re-enabled after the list is handed to commandOperator, so
        // switches toggled from then on play or mute again.
        isInitialValueLoaded = true;
    }
}
