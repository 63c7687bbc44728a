/*
 * Wraps two Material sliders, a blue one and an orange one, of which only one is shown, plus a
 * value label and an okay button. isOrangeStyle decides which slider every getter, setter and
 * enable call touches, so setColorToOrange should come before values are set or the slider is
 * enabled. Both sliders share one change listener, which writes the value into the label as a
 * whole number and reports it with this view's index. The okay button reports the index and the
 * view itself.
 */
package com.norratix.earbuds.hearclarity.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.boinhear.www.R;
import com.google.android.material.slider.Slider;

public class CustomSlider extends ConstraintLayout {

    private Slider slider;
    private Slider sliderOrange;
    private RelativeLayout okayButton;
    private Context context;
    private TextView valueText;
    private CustomSliderListener listener;
    private int index;
    private CustomSlider root;
    /**
     * Only setColorToOrange sets this, and nothing here clears it. Each slider keeps its own
     * value, so switching does not carry the blue slider's value across.
     */
    boolean isOrangeStyle = false;

    public CustomSlider(Context context) { super(context); prepareLayout(context); }

    public CustomSlider(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        prepareLayout(context);
    }

    public void setListener(CustomSliderListener listener) {
        this.listener = listener;
    }

    public void setIndex(int i){
        this.index = i;
    }

    public float getSliderValue(){
        if (isOrangeStyle)
            return sliderOrange.getValue();
        else
            return slider.getValue();
    }

    /**
     * Values outside 0 to the slider's maximum are ignored silently; 0 and the maximum itself are
     * accepted.
     */
    public void setSliderValue(float value){
        // The lower bound is a fixed 0, not the slider's valueFrom. For example, with a maximum of
        // 20, a value of 25 is dropped and 20 is applied.
        if(isOrangeStyle){
            if (value <= sliderOrange.getValueTo() && value >= 0){
                sliderOrange.setValue(value);
            }
        }else {
            if (value <= slider.getValueTo() && value >= 0){
                slider.setValue(value);
            }
        }
    }

    /**
     * Enables only the slider that is active now, then gives the okay button the colored look that
     * matches the style.
     */
    public void enableSlider(){
        if (isOrangeStyle)
            sliderOrange.setEnabled(true);
        else
            slider.setEnabled(true);
        enableOkayButton();
    }

    public void disableSlider(){
        if (isOrangeStyle)
            sliderOrange.setEnabled(false);
        else
            slider.setEnabled(false);
        disableOkayButton();
    }

    public void setColorToOrange() {
        isOrangeStyle = true;
        slider.setVisibility(View.GONE);
        sliderOrange.setVisibility(View.VISIBLE);
    }

    public interface CustomSliderListener{
        void onValueChange(float value, int i);
        void onOkayClicked(int i, CustomSlider view);
    }

    private void prepareLayout(Context context){
        inflate(context, R.layout.custom_slider, this);
        root = this;
        this.context = context;
        slider = findViewById(R.id.ht_slider);
        sliderOrange = findViewById(R.id.ht_slider_orange);
        okayButton = findViewById(R.id.okay_button);
        valueText = findViewById(R.id.textView_slider_no);

        // For example, a value of 7.6 shows as "7" because the cast truncates. The index is read
        // through root at change time, so a setIndex call made after layout still takes effect.
        Slider.OnChangeListener changeListener = (slider, value, fromUser) -> {
            String result = "";
            if(value == 0){
                result = "0";
            }else{
                result = String.valueOf((int)value);
            }
            valueText.setText(result);
            valueText.invalidate();
            if (listener != null)
                listener.onValueChange(value, root.index);
        };

        // The start value is set before the listener is added, so it is not reported to the
        // listener; for the same reason the label is written by hand.
        slider.setValue(9);
        valueText.setText("9");
        slider.addOnChangeListener(changeListener);
        // Both sliders start disabled until enableSlider is called.
        slider.setEnabled(false);

        sliderOrange.setValue(9);
        sliderOrange.addOnChangeListener(changeListener);
        sliderOrange.setEnabled(false);
        sliderOrange.setVisibility(GONE);

        okayButton.setOnClickListener(view -> {
            if (listener != null)
                listener.onOkayClicked(root.index,this);
        });
    }

    private void enableOkayButton(){
        if (isOrangeStyle)
            okayButton.setBackground(ContextCompat.getDrawable(context,R.drawable.btn_circle_orange));
        else
            okayButton.setBackground(ContextCompat.getDrawable(context,R.drawable.btn_circle_blue));
        okayButton.setEnabled(true);
        okayButton.setAlpha(1f);
    }

    /**
     * The gray background and half alpha mark the button as inactive; setEnabled(false) keeps its
     * clicks from reaching the listener.
     */
    private void disableOkayButton(){
        okayButton.setBackground(ContextCompat.getDrawable(context,R.drawable.btn_circle_gray));
        okayButton.setEnabled(false);
        okayButton.setAlpha(0.5f);
    }
}
