/*
 * Manages intelligent noise reduction settings for the left and right ear. Each ear has a
 * sensitivity slider (stepped 0 to 3 by its buttons), a strength slider (stepped 0 to 15) and an
 * on/off switch. A button step, a finished slider drag or a loaded switch tap packs all four
 * sliders and both switches into Constants and sends one set command. getInrConfig asks the device
 * for current settings, and the reply event, delivered on the main thread, refills the controls
 * and unlocks switch taps. destroy must be called to unregister from EventBus.
 */
package com.norratix.earbuds.hearclarity.tuning;

import android.app.Activity;
import android.widget.ImageView;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.Constants;
import com.norratix.earbuds.bluetoothlibrary.enums.CommandType;
import com.norratix.earbuds.bluetoothlibrary.event.ha.GetInrConfigEvent;
import com.norratix.earbuds.hearclarity.custom.CustomSwitch;
import com.boinhear.www.R;
import com.google.android.material.slider.Slider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// Intelligent Noise Reduction
public class INROperator {
    private final Slider leftSensitiveSlider;
    private final Slider leftStrengthSlider;
    private final Slider rightSensitiveSlider;
    private final Slider rightStrengthSlider;
    private final CustomSwitch leftSwitch;
    private final CustomSwitch rightSwitch;

    private final CommandOperator commandOperator;

    /**
     * Cleared by getInrConfig and set once the reply has filled the controls. Only the switch
     * listeners check it.
     */
    private boolean isInitialValueLoaded = false;

    public INROperator(Activity activity, CommandOperator commandOperator) {
        this.commandOperator = commandOperator;
        EventBus.getDefault().register(this);
        // Declare switch
        leftSwitch = activity.findViewById(R.id.left_ear_switch);
        rightSwitch = activity.findViewById(R.id.right_ear_switch);

        leftSwitch.setSwitchToOrange();
        rightSwitch.setSwitchToOrange();

        // Declare sliders
        leftSensitiveSlider = activity.findViewById(R.id.slider_left_sensitivity);
        leftStrengthSlider = activity.findViewById(R.id.slider_left_strength);
        rightSensitiveSlider = activity.findViewById(R.id.slider_right_sensitivity);
        rightStrengthSlider = activity.findViewById(R.id.slider_right_strength);

        // Declare image buttons
        ImageView btn_minus_left_sensitivity = activity.findViewById(R.id.btn_minus_left_sensitivity);
        ImageView btn_plus_left_sensitivity = activity.findViewById(R.id.btn_plus_left_sensitivity);

        ImageView btn_minus_left_strength = activity.findViewById(R.id.btn_minus_left_strength);
        ImageView btn_plus_left_strength = activity.findViewById(R.id.btn_plus_left_strength);

        ImageView btn_minus_right_sensitivity = activity.findViewById(R.id.btn_minus_right_sensitivity);
        ImageView btn_plus_right_sensitivity = activity.findViewById(R.id.btn_plus_right_sensitivity);

        ImageView btn_minus_right_strength = activity.findViewById(R.id.btn_minus_right_strength);
        ImageView btn_plus_right_strength = activity.findViewById(R.id.btn_plus_right_strength);


        // Ignored until loaded, so a tap before the reply arrives sends nothing.
        leftSwitch.setSwitchClickListener(isChecked -> {
            if (isInitialValueLoaded) {
                sendSetInrCommand();
            }
        });

        rightSwitch.setSwitchClickListener(isChecked -> {
            if (isInitialValueLoaded) {
                sendSetInrCommand();
            }
        });

        // -
        btn_minus_left_sensitivity.setOnClickListener(view -> {
            // Steps only while above 0, and the command goes out only when the value actually
            // changed.
            if (leftSensitiveSlider.getValue() > 0) {
                leftSensitiveSlider.setValue(leftSensitiveSlider.getValue() - 1);
                sendSetInrCommand();
            }

        });

        // +
        btn_plus_left_sensitivity.setOnClickListener(view -> {
            // 3 is the sensitivity ceiling enforced by these buttons, while the strength buttons
            // use 15.
            if (leftSensitiveSlider.getValue() < 3) {
                leftSensitiveSlider.setValue(leftSensitiveSlider.getValue() + 1);
                sendSetInrCommand();
            }

        });

        btn_minus_left_strength.setOnClickListener(view -> {
            if (leftStrengthSlider.getValue() > 0) {
                leftStrengthSlider.setValue(leftStrengthSlider.getValue() - 1);
                sendSetInrCommand();
            }

        });

        btn_plus_left_strength.setOnClickListener(view -> {
            // Strength stops at 15, which packs to at most 31 once doubled with the switch bit
            // added.
            if (leftStrengthSlider.getValue() < 15) {
                leftStrengthSlider.setValue(leftStrengthSlider.getValue() + 1);
                sendSetInrCommand();
            }

        });

        btn_minus_right_sensitivity.setOnClickListener(view -> {
            if (rightSensitiveSlider.getValue() > 0) {
                rightSensitiveSlider.setValue(rightSensitiveSlider.getValue() - 1);
                sendSetInrCommand();
            }

        });

        btn_plus_right_sensitivity.setOnClickListener(view -> {
            if (rightSensitiveSlider.getValue() < 3) {
                rightSensitiveSlider.setValue(rightSensitiveSlider.getValue() + 1);
                sendSetInrCommand();
            }

        });

        btn_minus_right_strength.setOnClickListener(view -> {
            if (rightStrengthSlider.getValue() > 0) {
                rightStrengthSlider.setValue(rightStrengthSlider.getValue() - 1);
                sendSetInrCommand();
            }

        });

        btn_plus_right_strength.setOnClickListener(view -> {
            if (rightStrengthSlider.getValue() < 15) {
                rightStrengthSlider.setValue(rightStrengthSlider.getValue() + 1);
                sendSetInrCommand();
            }

        });

        // Only the end of a drag sends, giving one command per gesture instead of one per
        // intermediate value. setValue calls from buttons or replies do not fire touch listeners.
        leftSensitiveSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(Slider slider) {
                sendSetInrCommand();
            }
        });

        leftStrengthSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(Slider slider) {
                sendSetInrCommand();
            }
        });

        rightSensitiveSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(Slider slider) {
                sendSetInrCommand();
            }
        });

        rightStrengthSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(Slider slider) {
                sendSetInrCommand();
            }
        });

    }

    public void getInrConfig() {
        isInitialValueLoaded = false;
        commandOperator.sendCommand(CommandType.GET_INR);
    }

    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    // Strength is sent doubled, with the lowest bit carrying the on/off state of the switch
    private void sendSetInrCommand() {
        // For example, strength 7 gives 7*2+1 = 15 with the switch on and 14 with it off. The
        // slider floats are cast to int.
        int leftStrength = leftSwitch.isSwitchOn() ? (int) (leftStrengthSlider.getValue() * 2) + 1 : (int) leftStrengthSlider.getValue() * 2;
        int rightStrength = rightSwitch.isSwitchOn() ? (int) (rightStrengthSlider.getValue() * 2) + 1 : (int) rightStrengthSlider.getValue() * 2;
        // Sensitivity goes as the raw slider value. Both ears' four values are stored together
        // before the command, whichever control changed.
        Constants.SetINR((byte) leftSensitiveSlider.getValue(), (byte) leftStrength, (byte) rightSensitiveSlider.getValue(), (byte) rightStrength);
        commandOperator.sendCommand(CommandType.SET_INR);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetInrConfigEvent(GetInrConfigEvent event) {
        // Strength arrives in the same packed form that sendSetInrCommand produces.
        int left_sensitive = event.getLeftSensitivity();
        int left_strength = event.getLeftStrength();
        int right_sensitive = event.getRightSensitivity();
        int right_strength = event.getRightStrength();

        leftSensitiveSlider.setValue(left_sensitive);
        rightSensitiveSlider.setValue(right_sensitive);
        // Integer halving drops the switch bit, so 15 becomes slider 7, and its odd parity turns
        // the switch on below.
        leftStrengthSlider.setValue(left_strength / 2);
        rightStrengthSlider.setValue(right_strength / 2);

        if (left_strength % 2 == 0) {
            leftSwitch.setSwitchToOff();
        } else {
            leftSwitch.setSwitchToOn();
        }

        if (right_strength % 2 == 0) {
            rightSwitch.setSwitchToOff();
        } else {
            rightSwitch.setSwitchToOn();
        }

        // Set last, once every control holds the device values.
        isInitialValueLoaded = true;
    }

}
