/*
 * Builds a control for choosing one of three AncOption profiles and an adaptive mode with a
 * slider, all inside an inflated layout. A profile tap calls switchOption, which marks one profile
 * image button selected and the other two not selected, and then reports the choice. The adaptive
 * oval button toggles whether the slider and its plus and minus buttons can be used. Public
 * setters change the view without calling the listener, while user actions call it through the
 * notify methods. With no listener set, taps still change the view but report nothing.
 */
package com.cz.earbuds.ch.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cz.earbuds.ch.R;
import com.google.android.material.slider.Slider;

public class CustomAncOptions extends LinearLayout {
    private CustomRadioButtonWithImage profile1;
    private CustomRadioButtonWithImage profile2;
    private CustomRadioButtonWithImage profile3;
    private CustomOvalButtonBlue adaptiveButton;
    private com.google.android.material.slider.Slider adaptiveSlider;
    /**
     * Last option set by switchOption. It is null until the first call, and notifyOptionChange
     * sends it as it is.
     */
    private AncOption selectedOption;
    private LinearLayout decreaseButton;
    private LinearLayout increaseButton;
    private OnAcnOptionChanged listener;

    public CustomAncOptions(Context context) {
        super(context);
        prepareLayout(context);
    }

    public CustomAncOptions(Context context, AttributeSet attrs) {
        super(context, attrs);
        prepareLayout(context);
    }

    public void setListener(OnAcnOptionChanged listener) {
        this.listener = listener;
    }

    public void setSelectedProfile(AncOption option) {
        switchOption(option);
    }

    /**
     * Selected adaptive mode fades and disables the slider and both step buttons, and turning it
     * off restores them. Unlike a tap on the oval button, this does not call
     * onAdaptiveButtonClicked.
     */
    public void setIsAdaptiveEnabled(boolean enabled) {
        if (enabled) {
            adaptiveButton.setSelected();
            disableAdaptiveButtons();
        } else {
            adaptiveButton.setNotSelected();
            enableAdaptiveButtons();
        }
    }

    private void disableAdaptiveButtons() {
        adaptiveSlider.setEnabled(false);
        increaseButton.setEnabled(false);
        decreaseButton.setEnabled(false);
        adaptiveSlider.setAlpha(0.5f);
        increaseButton.setAlpha(0.5f);
        decreaseButton.setAlpha(0.5f);
    }

    private void enableAdaptiveButtons() {
        adaptiveSlider.setEnabled(true);
        increaseButton.setEnabled(true);
        decreaseButton.setEnabled(true);
        adaptiveSlider.setAlpha(1.0f);
        increaseButton.setAlpha(1.0f);
        decreaseButton.setAlpha(1.0f);
    }

    /**
     * Sets the slider from code without calling onAdaptiveSliderValueChanged, because only the
     * step buttons and the end of a touch drag notify.
     */
    public void setAdaptiveSliderValue(float value) {
        adaptiveSlider.setValue(value);
    }

    private void prepareLayout(Context context) {
        View.inflate(context, R.layout.custom_anc_options1, this);
        profile1 = findViewById(R.id.anc_option_profile1);
        profile2 = findViewById(R.id.anc_option_profile2);
        profile3 = findViewById(R.id.anc_option_profile3);
        adaptiveButton = findViewById(R.id.adaptive_button);
        adaptiveSlider = findViewById(R.id.adaptive_slider);

        profile1.setDisplayImage(R.drawable.anc_profile_1);
        profile2.setDisplayImage(R.drawable.anc_profile_2);
        profile3.setDisplayImage(R.drawable.anc_profile_3);

        // CustomRadioButtonWithImage flips its own state before calling this. Tapping the profile
        // that is already selected therefore first deselects it; switchOption then selects it
        // again, and the listener is told the same option once more.
        profile1.setListener(() -> {
            switchOption(AncOption.Outdoor);
            notifyOptionChange();
        });
        profile2.setListener(() -> {
            switchOption(AncOption.Indoor);
            notifyOptionChange();
        });
        profile3.setListener(() -> {
            switchOption(AncOption.Commute);
            notifyOptionChange();
        });

        decreaseButton = findViewById(R.id.btn_decrease);
        increaseButton = findViewById(R.id.btn_increase);
        decreaseButton.setOnClickListener(view -> {
            // The lower bound is fixed at 0, while the upper bound reads getValueTo. For example,
            // at 0 a tap does nothing, and at 3 it moves the value to 2 and notifies.
            if (adaptiveSlider.getValue() > 0) {
                adaptiveSlider.setValue(adaptiveSlider.getValue() - 1);
                notifySliderValueChanged();
            }
        });
        increaseButton.setOnClickListener(view -> {
            // With getValueTo of 10, a value of 10 ignores the tap and a value of 9 becomes 10.
            if (adaptiveSlider.getValue() < adaptiveSlider.getValueTo()) {
                adaptiveSlider.setValue(adaptiveSlider.getValue() + 1);
                notifySliderValueChanged();
            }
        });

        adaptiveSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(Slider slider) {

            }

            // Reporting only when the finger lifts gives one callback per drag, carrying the final
            // value rather than each value in between.
            @Override
            public void onStopTrackingTouch(Slider slider) {
                notifySliderValueChanged();
            }
        });

        adaptiveButton.setListener(() -> {
            // The oval button has already toggled before this runs, so isButtonInSelectedMode
            // gives the new state; selected locks the manual controls.
            if (adaptiveButton.isButtonInSelectedMode()) {
                disableAdaptiveButtons();
            } else {
                enableAdaptiveButtons();
            }
            if (listener != null)
                listener.onAdaptiveButtonClicked(adaptiveButton.isButtonInSelectedMode());
        });
    }

    private void notifySliderValueChanged() {
        if (listener != null)
            listener.onAdaptiveSliderValueChanged(adaptiveSlider.getValue());
    }

    private void notifyOptionChange() {
        if (listener != null)
            listener.onAncOptionChanged(selectedOption);
    }

    /**
     * The option must not be null, because a switch on a null enum throws NullPointerException
     * after selectedOption has been set.
     */
    private void switchOption(AncOption option) {
        selectedOption = option;
        switch (option) {
            case Outdoor:
                profile1.setSelected();
                profile2.setNotSelected();
                profile3.setNotSelected();
                break;
            case Indoor:
                profile1.setNotSelected();
                profile2.setSelected();
                profile3.setNotSelected();
                break;
            case Commute:
                profile1.setNotSelected();
                profile2.setNotSelected();
                profile3.setSelected();
                break;
        }
    }

    /**
     * Callbacks for user actions only; the public setters never invoke them.
     */
    public interface OnAcnOptionChanged {
        void onAdaptiveButtonClicked(boolean isOn);

        void onAncOptionChanged(AncOption option);

        void onAdaptiveSliderValueChanged(float value);
    }
}
