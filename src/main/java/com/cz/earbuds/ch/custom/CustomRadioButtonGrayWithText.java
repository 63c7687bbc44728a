/*
 * Provides a toggle with a text label and two circle images, one shown when selected and one when
 * not, kept in step with the isSelected flag. A tap on the inner container flips the state and
 * then calls the listener, while setSelected and setNotSelected set it without calling it. Tapping
 * a selected button deselects it, so keeping only one button in a group selected is up to the
 * caller.
 */
package com.cz.earbuds.ch.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cz.earbuds.ch.R;

public class CustomRadioButtonGrayWithText extends RelativeLayout {

    private TextView buttonText;
    protected ImageView circleNotSelected;
    protected ImageView circleSelected;
    /**
     * Protected so subclasses can read the state; the class has no public getter for it.
     */
    protected boolean isSelected = false;
    private OnClickListener listener;
    private RelativeLayout container;

    public CustomRadioButtonGrayWithText(Context context) {
        super(context);
        prepareLayout(context);
    }

    public CustomRadioButtonGrayWithText(Context context, AttributeSet attrs) {
        super(context, attrs);
        prepareLayout(context);
    }

    public void setButtonText(String text) {
        buttonText.setText(text);
    }

    /**
     * Updates the images and isSelected together, so a later tap toggles from the state shown.
     */
    public void setSelected() {
        circleSelected.setVisibility(VISIBLE);
        circleNotSelected.setVisibility(INVISIBLE);
        isSelected = true;
    }

    public void setNotSelected() {
        circleSelected.setVisibility(INVISIBLE);
        circleNotSelected.setVisibility(VISIBLE);
        isSelected = false;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called from both constructors, so an override runs before a subclass's own field
     * initializers.
     */
    protected void prepareLayout(Context context) {
        View.inflate(context, R.layout.custom_radio_button_gray_with_text1, this);
        container = findViewById(R.id.gray_radio_button_container);
        buttonText = findViewById(R.id.button_text);
        circleSelected = findViewById(R.id.circle_selected);
        circleNotSelected = findViewById(R.id.circle_not_selected);

        // Starts every instance unselected, whatever visibility the layout file gave the circles.
        circleSelected.setVisibility(INVISIBLE);
        circleNotSelected.setVisibility(VISIBLE);
        isSelected = false;
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelectStatus();
            }
        });
    }

    /**
     * Repeats the steps of setSelected and setNotSelected inline, so a change to one must be
     * mirrored in the other. The listener runs after the flip and sees the new state.
     */
    protected void toggleSelectStatus() {
        if (!isSelected) {
            circleSelected.setVisibility(VISIBLE);
            circleNotSelected.setVisibility(INVISIBLE);
            isSelected = true;
        } else {
            circleSelected.setVisibility(INVISIBLE);
            circleNotSelected.setVisibility(VISIBLE);
            isSelected = false;
        }
        if (listener != null)
            listener.onClick();


    }

    /**
     * Only the inner container stops taking taps and fades to half alpha; setSelected and
     * setNotSelected still work from code, and enable restores alpha 1.
     */
    public void disable() {
        container.setClickable(false);
        container.setFocusable(false);
        container.setAlpha(0.5f);
    }

    public void enable() {
        container.setClickable(true);
        container.setFocusable(true);
        container.setAlpha(1.0f);
    }

    public interface OnClickListener {
        void onClick();
    }
}
