/*
 * Drives an INR panel with a switch per ear, a sensitivity slider and a strength slider per ear,
 * each value shown to the user as slider value plus one. getInrConfig requests the device
 * settings, and the GetInrConfigEvent reply fills the sliders, labels and switches and then sets
 * isInitialValueLoaded. Each slider release, plus/minus click or loaded switch click rebuilds all
 * four values from the widgets, stores them with Constants.SetINR and sends SET_INR. An ear's
 * on/off state travels in the low bit of its strength byte, with the slider value in the bits
 * above. The constructor registers with EventBus, so destroy must be called to unregister.
 */
package com.cz.earbuds.ch.tuning;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cz.earbuds.blelibrary.bluetooth.Constants;
import com.cz.earbuds.blelibrary.enums.CommandType;
import com.cz.earbuds.blelibrary.event.ha.GetInrConfigEvent;
import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.custom.CustomSwitch;
import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.Slider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class INROperator {
    /**
     * Read only by the switch listeners; false from getInrConfig until onGetInrConfigEvent has
     * applied the reply.
     */
    public boolean isInitialValueLoaded = false;
    private final CommandOperator commandOperator;

    private final CustomSwitch leftSwitch;
    private final CustomSwitch rightSwitch;

    private final Slider leftSensitiveSlider;
    private final Slider leftStrengthSlider;
    private final Slider rightSensitiveSlider;
    private final Slider rightStrengthSlider;

    private final TextView leftSensitiveSliderTextView;
    private final TextView leftStrengthSliderTextView;
    private final TextView rightSensitiveSliderTextView;
    private final TextView rightStrengthSliderTextView;

    public INROperator(Activity activity, CommandOperator commandOperator) {
        this.commandOperator = commandOperator;

        EventBus.getDefault().register(this);

        leftSwitch = activity.findViewById(R.id.left_ear_switch);
        rightSwitch = activity.findViewById(R.id.right_ear_switch);
        leftSwitch.setSwitchToOrange();
        rightSwitch.setSwitchToOrange();

        leftSensitiveSlider = activity.findViewById(R.id.slider_left_sensitivity);
        leftStrengthSlider = activity.findViewById(R.id.slider_left_strength);
        rightSensitiveSlider = activity.findViewById(R.id.slider_right_sensitivity);
        rightStrengthSlider = activity.findViewById(R.id.slider_right_strength);

        leftSensitiveSliderTextView = activity.findViewById(R.id.slider_left_sensitivity_text_view);
        leftStrengthSliderTextView = activity.findViewById(R.id.slider_left_strength_text_view);
        rightSensitiveSliderTextView = activity.findViewById(R.id.slider_right_sensitivity_text_view);
        rightStrengthSliderTextView = activity.findViewById(R.id.slider_right_strength_text_view);

        ImageView leftSensitiveMinus = activity.findViewById(R.id.btn_minus_left_sensitivity);
        ImageView leftSensitivePlus = activity.findViewById(R.id.btn_plus_left_sensitivity);
        ImageView leftStrengthMinus = activity.findViewById(R.id.btn_minus_left_strength);
        ImageView leftStrengthPlus = activity.findViewById(R.id.btn_plus_left_strength);
        ImageView rightSensitiveMinus = activity.findViewById(R.id.btn_minus_right_sensitivity);
        ImageView rightSensitivePlus = activity.findViewById(R.id.btn_plus_right_sensitivity);
        ImageView rightStrengthMinus = activity.findViewById(R.id.btn_minus_right_strength);
        ImageView rightStrengthPlus = activity.findViewById(R.id.btn_plus_right_strength);

        // A switch click sends only after loading, because its state is packed into the strength
        // bytes together with the loaded slider values.
        leftSwitch.setSwitchClickListener(isOn -> {
            if (isInitialValueLoaded)
                sendSetInrCommand();
        });
        rightSwitch.setSwitchClickListener(isOn -> {
            if (isInitialValueLoaded)
                sendSetInrCommand();
        });

        // Minus buttons stop at 0; the label shows value plus one, e.g. slider 2 after the step
        // displays 3.
        leftSensitiveMinus.setOnClickListener(v -> {
            if (leftSensitiveSlider.getValue() > 0)
            {
                leftSensitiveSlider.setValue(leftSensitiveSlider.getValue()-1);
                int value = (int) leftSensitiveSlider.getValue();
                leftSensitiveSliderTextView.setText(String.valueOf(value + 1));
                sendSetInrCommand();
            }
        });

        // Sensitivity stops at 3, so its label ranges 1 to 4.
        leftSensitivePlus.setOnClickListener(v -> {
            if (leftSensitiveSlider.getValue() < 3)
            {
                leftSensitiveSlider.setValue(leftSensitiveSlider.getValue()+1);
                int value = (int) leftSensitiveSlider.getValue();
                leftSensitiveSliderTextView.setText(String.valueOf(value + 1));
                sendSetInrCommand();
            }
        });

        leftStrengthMinus.setOnClickListener(v -> {
            if (leftStrengthSlider.getValue() > 0)
            {
                leftStrengthSlider.setValue(leftStrengthSlider.getValue()-1);
                int value = (int) leftStrengthSlider.getValue();
                leftStrengthSliderTextView.setText(String.valueOf(value + 1));
                sendSetInrCommand();
            }
        });

        // Strength stops at 15, so its label ranges 1 to 16 and the packed strength byte reaches
        // at most 15 * 2 + 1 = 31.
        leftStrengthPlus.setOnClickListener(v -> {
            if (leftStrengthSlider.getValue() < 15)
            {
                leftStrengthSlider.setValue(leftStrengthSlider.getValue()+1);
                int value = (int) leftStrengthSlider.getValue();
                leftStrengthSliderTextView.setText(String.valueOf(value + 1));
                sendSetInrCommand();
            }
        });

        rightSensitiveMinus.setOnClickListener(v -> {
            if (rightSensitiveSlider.getValue() > 0)
            {
                rightSensitiveSlider.setValue(rightSensitiveSlider.getValue()-1);
                int value = (int) rightSensitiveSlider.getValue();
                rightSensitiveSliderTextView.setText(String.valueOf(value + 1));
                sendSetInrCommand();
            }
        });

        rightSensitivePlus.setOnClickListener(v -> {
            if (rightSensitiveSlider.getValue() < 3)
            {
                rightSensitiveSlider.setValue(rightSensitiveSlider.getValue()+1);
                int value = (int) rightSensitiveSlider.getValue();
                rightSensitiveSliderTextView.setText(String.valueOf(value + 1));
                sendSetInrCommand();
            }
        });

        rightStrengthMinus.setOnClickListener(v -> {
            if (rightStrengthSlider.getValue() > 0)
            {
                rightStrengthSlider.setValue(rightStrengthSlider.getValue()-1);
                int value = (int) rightStrengthSlider.getValue();
                rightStrengthSliderTextView.setText(String.valueOf(value + 1));
                sendSetInrCommand();
            }
        });

        rightStrengthPlus.setOnClickListener(v -> {
            if (rightStrengthSlider.getValue() < 15)
            {
                rightStrengthSlider.setValue(rightStrengthSlider.getValue()+1);
                int value = (int) rightStrengthSlider.getValue();
                rightStrengthSliderTextView.setText(String.valueOf(value + 1));
                sendSetInrCommand();
            }
        });

        // Each release updates the label and sends all four values, not just this slider's.
        leftSensitiveSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {
            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                leftSensitiveSliderTextView.setText(String.valueOf((int)
                                slider.getValue() + 1));
                sendSetInrCommand();
            }
        });
        // labelFormatter is a field initializer, which Java runs before this constructor body, so
        // it is already set here even though it is declared further down.
        leftSensitiveSlider.setLabelFormatter(labelFormatter);

        leftStrengthSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) { }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                leftStrengthSliderTextView.setText(String.valueOf((int)
                                slider.getValue() + 1));
                sendSetInrCommand();
            }
        });
        leftStrengthSlider.setLabelFormatter(labelFormatter);

        rightSensitiveSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {
            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                rightSensitiveSliderTextView.setText(String.valueOf((int) slider.getValue() + 1));
                sendSetInrCommand();
            }
        });
        rightSensitiveSlider.setLabelFormatter(labelFormatter);

        rightStrengthSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {
            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                rightStrengthSliderTextView.setText(String.valueOf((int) slider.getValue() + 1));
                sendSetInrCommand();
            }
        });
        rightStrengthSlider.setLabelFormatter(labelFormatter);
    }

    /**
     * One request; the reply comes back through onGetInrConfigEvent.
     */
    public void getInrConfig() {
        isInitialValueLoaded = false;
        commandOperator.sendCommand(CommandType.GET_INR);
    }

    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the live widgets rather than stored fields, so every send carries the current state of
     * all four sliders and both switches.
     */
    private void sendSetInrCommand() {
        // Strength byte is slider value times two plus the switch bit, e.g. slider 7 gives 15 with
        // the switch on and 14 with it off.
        int leftStrength = leftSwitch.isSwitchOn() ? (int) (leftStrengthSlider.getValue() * 2) + 1 : (int) leftStrengthSlider.getValue() * 2;
        int rightStrength = rightSwitch.isSwitchOn() ? (int) (rightStrengthSlider.getValue() * 2) + 1 : (int) rightStrengthSlider.getValue() * 2;
        // Sensitivity is sent as the raw slider value, 0 to 3, not the displayed value plus one.
        Constants.SetINR(
                (byte) leftSensitiveSlider.getValue(),
                (byte) leftStrength,
                (byte) rightSensitiveSlider.getValue(),
                (byte) rightStrength
        );
        commandOperator.sendCommand(CommandType.SET_INR);
    }

    /**
     * Adds one so the slider's popup label matches the text views, e.g. 0.0 shows as 1.
     */
    private LabelFormatter labelFormatter = new LabelFormatter() {
        @NonNull
        @Override
        public String getFormattedValue(float value) {
            return String.valueOf(Math.round(value + 1));
        }
    };

    // Event Subscriber

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetInrConfigEvent(GetInrConfigEvent event) {
        int leftSensitivity = event.getLeftSensitivity();
        int leftStrength = event.getLeftStrength();
        int rightSensitivity = event.getRightSensitivity();
        int rightStrength = event.getRightStrength();

        leftSensitiveSlider.setValue(leftSensitivity);
        leftSensitiveSliderTextView.setText(String.valueOf(leftSensitivity + 1));

        rightSensitiveSlider.setValue(rightSensitivity);
        rightSensitiveSliderTextView.setText(String.valueOf(rightSensitivity + 1));

        // Undoes the packing from sendSetInrCommand: integer division drops the switch bit, e.g.
        // 15 gives slider 7 and label 8.
        int leftStrengthValue = leftStrength / 2;
        leftStrengthSlider.setValue(leftStrengthValue);
        leftStrengthSliderTextView.setText(String.valueOf(leftStrengthValue + 1));

        int rightStrengthValue = rightStrength / 2;
        rightStrengthSlider.setValue(rightStrengthValue);
        rightStrengthSliderTextView.setText(String.valueOf(rightStrengthValue + 1));

        // The low bit is the switch state, e.g. 15 is odd so the switch turns on, 14 turns it off.
        if (leftStrength % 2 == 0)
            leftSwitch.setSwitchToOff();
        else
            leftSwitch.setSwitchToOn();

        if (rightStrength % 2 == 0)
            rightSwitch.setSwitchToOff();
        else
            rightSwitch.setSwitchToOn();

        // Set last, once every widget reflects the reply, so later switch clicks send values that
        // match the loaded strengths.
        isInitialValueLoaded = true;
    }
}
