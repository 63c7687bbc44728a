/*
 * Wraps two Material sliders, a default one and an orange one, together with a value label and an
 * okay button, and reports changes along with the index the caller assigned. Only one slider is
 * active at a time: isOrangeStyle, set by setColorToOrange, decides which one the getter, the
 * setter and the enable methods act on. Both sliders start at position 9, disabled, with the label
 * showing 50. They share one change listener that updates the label and passes the raw slider
 * position on. enableSlider and disableSlider also change the look of the okay button and turn it
 * on or off.
 */
package com.cz.earbuds.ch.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.cz.earbuds.ch.R;
import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.Slider;

public class CustomSlider extends ConstraintLayout {
    private Context context;
    /**
     * Points to this view so the lambdas read the current index field at the moment they fire.
     */
    private CustomSlider root;
    private Slider slider;
    private Slider sliderOrange;
    private RelativeLayout okayButton;
    private TextView valueText;
    private CustomSliderListener listener;

    /**
     * False until setColorToOrange; no method here switches back to the default slider.
     */
    boolean isOrangeStyle = false;

    private int index;

    public CustomSlider(Context context) {
        super(context);
        prepareLayout(context);
    }

    public CustomSlider(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        prepareLayout(context);
    }

    public interface CustomSliderListener {
        void onValueChange(float value, int index);

        void onOkayClicked(int index, CustomSlider view);
    }

    public void setListener(CustomSliderListener listener) {
        this.listener = listener;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public float getSliderValue() {
        if (isOrangeStyle) return sliderOrange.getValue();
        else return slider.getValue();
    }

    /**
     * Values outside 0 to valueTo are dropped without notice; 0 and the maximum itself are
     * accepted.
     */
    public void setSliderValue(float value) {
        // Each branch checks against the active slider's own valueTo, so the two sliders may have
        // different maximums.
        if (isOrangeStyle) {
            if ((value <= sliderOrange.getValueTo()) && (value >= 0)) sliderOrange.setValue(value);
        } else {
            if ((value <= slider.getValueTo()) && (value >= 0)) slider.setValue(value);
        }
    }

    public void enableSlider() {
        if (isOrangeStyle) {
            sliderOrange.setEnabled(true);
        } else {
            slider.setEnabled(true);
        }
        enableOkayButton();
    }

    public void disableSlider() {
        if (isOrangeStyle) {
            sliderOrange.setEnabled(false);
        } else {
            slider.setEnabled(false);
        }
        disableOkayButton();
    }

    public void setColorToOrange() {
        isOrangeStyle = true;
        slider.setVisibility(GONE);
        sliderOrange.setVisibility(VISIBLE);
    }

    private void prepareLayout(Context context) {
        inflate(context, R.layout.custom_slider1, this);
        this.root = this;
        this.context = context;
        this.slider = findViewById(R.id.ht_slider);
        this.sliderOrange = findViewById(R.id.ht_slider_orange);
        this.okayButton = findViewById(R.id.okay_button);
        this.valueText = findViewById(R.id.textView_slider_no);

        // Turns a slider position into the number shown: the position plus one, times five.
        // Position 9 shows (9 + 1) * 5 = 50, and position 0 shows 5. onValueChange receives the
        // raw position, not this number.
        Slider.OnChangeListener listener = (slider, value, fromUser) -> {
            valueText.setText(String.valueOf((int) (value + 1) * 5));
            valueText.invalidate();
            if (this.listener != null)
                this.listener.onValueChange(value, this.root.index);
        };

        // Applies the same mapping to the thumb label but rounds the position first; position 3
        // gives (3 + 1) * 5 = 20.
        LabelFormatter mFormatter = value -> String.valueOf((int) Math.round(value + 1) * 5);

        // The value is set before the change listener is attached, so it fires no callback, and
        // the label text is therefore set directly.
        slider.setValue(9);
        valueText.setText("50");
        slider.addOnChangeListener(listener);
        slider.setLabelFormatter(mFormatter);
        slider.setEnabled(false);

        sliderOrange.setValue(9);
        sliderOrange.addOnChangeListener(listener);
        sliderOrange.setLabelFormatter(mFormatter);
        sliderOrange.setEnabled(false);
        sliderOrange.setVisibility(GONE);

        // Passes this view along with the index so the receiver can act on this slider, for
        // example to read its value.
        okayButton.setOnClickListener(view -> {
            if (this.listener != null) {
                this.listener.onOkayClicked(this.root.index, this);
            }
        });
    }

    private void enableOkayButton() {
        if (isOrangeStyle) {
            okayButton.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_circle_orange));
        } else {
            okayButton.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_circle_blue));
        }
        okayButton.setEnabled(true);
        okayButton.setAlpha(1f);
    }

    /**
     * Uses the gray look at half opacity for both styles, whereas enableOkayButton picks orange or
     * blue from isOrangeStyle.
     */
    private void disableOkayButton() {
        okayButton.setBackground(ContextCompat.getDrawable(this.context, R.drawable.btn_circle_gray));
        okayButton.setEnabled(false);
        okayButton.setAlpha(0.5f);
    }
}
