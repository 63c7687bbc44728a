/*
 * Builds a panel from an inflated layout in which three image radio buttons act as a single-choice
 * group for AncOption. An oval toggle decides whether a slider and its decrease and increase
 * buttons can be used. User taps and drags update the views first and then report to one optional
 * listener. The public setters change the views without calling that listener, so outside state
 * can be mirrored here without the listener hearing it back. selectedOption keeps the last choice,
 * and notifyOptionChange reports it after switchOption has set it.
 */
package com.norratix.earbuds.hearclarity.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.boinhear.www.R;
import com.google.android.material.slider.Slider;

public class CustomAncOptions extends LinearLayout {

    /**
     * These callbacks fire only for user actions inside this view; setSelectedProfile,
     * setIsAdaptiveEnabled and setAdaptiveSliderValue never call them.
     */
    public interface OnAcnOptionChanged {
        void onAncOptionChanged(AncOption selected);
        void onAdaptiveSliderValueChanged(float newValue);
        void onAdaptiveButtonClicked(boolean isActive);
    }

    private CustomRadioButtonWithImage profile1;
    private CustomRadioButtonWithImage profile2;
    private CustomRadioButtonWithImage profile3;
    private CustomOvalButtonBlue adaptiveButton;
    private LinearLayout decreaseButton;
    private LinearLayout increaseButton;
    private Slider adaptiveSlider;

    private OnAcnOptionChanged listener;

    /**
     * Holds null until the first switchOption call; every report to the listener happens after
     * switchOption, so the listener never receives null from a profile tap.
     */
    private AncOption selectedOption;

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
     * Turning adaptive on locks the manual slider and step buttons by disabling and dimming them,
     * and turning it off restores them; the listener is not told.
     */
    public void setIsAdaptiveEnabled(boolean isEnabled) {
        if (isEnabled) {
            adaptiveButton.setSelected();
            disableAdaptiveButtons();
        } else {
            adaptiveButton.setNotSelected();
            enableAdaptiveButtons();
        }
    }

    /**
     * Disables and dims the slider and both step buttons to half opacity; enableAdaptiveButtons
     * reverses both the enabled flag and the alpha.
     */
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

        adaptiveSlider.setAlpha(1f);
        increaseButton.setAlpha(1f);
        decreaseButton.setAlpha(1f);
    }

    /**
     * Moves the slider silently; only touch release and the step buttons report a value to the
     * listener.
     */
    public void setAdaptiveSliderValue(float value) {
        adaptiveSlider.setValue(value);
    }

    /**
     * Both constructors call this before anything else, because every view field used by the other
     * methods is assigned here.
     */
    private void prepareLayout(Context context) {
        inflate(context, R.layout.custom_anc_options, this);

        profile1 = findViewById(R.id.anc_option_profile1);
        profile2 = findViewById(R.id.anc_option_profile2);
        profile3 = findViewById(R.id.anc_option_profile3);
        adaptiveButton = findViewById(R.id.adaptive_button);
        adaptiveSlider = findViewById(R.id.adaptive_slider);

        profile1.setDisplayImage(R.drawable.anc_profile_1);
        profile2.setDisplayImage(R.drawable.anc_profile_2);
        profile3.setDisplayImage(R.drawable.anc_profile_3);

        // The profile button toggles its own state before this runs, so tapping the profile
        // already chosen first turns it off and then switchOption turns it back on; the group
        // never ends up empty, and the listener gets the same option again.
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

        // Steps down by 1 only while the value is above 0, so with the value at 0 a tap does
        // nothing and sends no callback.
        decreaseButton.setOnClickListener(v -> {
            if (adaptiveSlider.getValue() > 0) {
                adaptiveSlider.setValue(adaptiveSlider.getValue() - 1);
                notifySliderValueChanged();
            }
        });

        // Steps up by 1 only while the value is below getValueTo; for example, with valueTo 10 a
        // tap at 9 gives 10, and later taps do nothing.
        increaseButton.setOnClickListener(v -> {
            if (adaptiveSlider.getValue() < adaptiveSlider.getValueTo()) {
                adaptiveSlider.setValue(adaptiveSlider.getValue() + 1);
                notifySliderValueChanged();
            }
        });

        // A drag reports once, when the touch ends, so the listener gets the final value and not
        // every intermediate one; the start of the touch is ignored.
        adaptiveSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(final Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(final Slider slider) {
                notifySliderValueChanged();
            }
        });

        // The oval button has already flipped its state when this runs, so isButtonInSelectedMode
        // gives the new state: selected means adaptive is on and the manual controls are disabled.
        adaptiveButton.setListener(() -> {
            if (adaptiveButton.isButtonInSelectedMode()) {
                disableAdaptiveButtons();
            } else {
                enableAdaptiveButtons();
            }

            if (listener != null) {
                listener.onAdaptiveButtonClicked(adaptiveButton.isButtonInSelectedMode());
            }
        });
    }

    private void notifySliderValueChanged() {
        if (listener != null) {
            listener.onAdaptiveSliderValueChanged(adaptiveSlider.getValue());
        }
    }

    private void notifyOptionChange() {
        if (listener != null) {
            listener.onAncOptionChanged(selectedOption);
        }
    }

    /**
     * Stores the option, then marks exactly one of the three profile buttons selected and clears
     * the other two through their silent setters, so no click callback fires.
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
}
