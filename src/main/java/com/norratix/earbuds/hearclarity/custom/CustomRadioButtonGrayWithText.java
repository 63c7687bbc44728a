/*
 * Inflates a labelled circle toggle and sends container taps through toggleSelectStatus, which
 * flips the state and then calls the optional listener. setSelected and setNotSelected set the
 * state directly without a callback, which a parent can use to keep only one button selected.
 * disable and enable act only on the container: they stop or allow taps and dim or restore it,
 * without touching the selection.
 */
package com.norratix.earbuds.hearclarity.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.boinhear.www.R;

/**
 * Radio-style toggle with a text label; isSelected always matches the visible circle.
 */
public class CustomRadioButtonGrayWithText extends RelativeLayout {

    public interface OnClickListener {
        void onClick();
    }

    protected ImageView circleNotSelected;
    protected ImageView circleSelected;
    /**
     * This field and both circle images are protected, so a subclass that changes one of them must
     * update the others to keep the three in step.
     */
    protected boolean isSelected = false;
    private TextView buttonText;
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
     * Updates the circle and isSelected together, so a later tap toggles from the state shown.
     */
    public void setSelected() {
        circleSelected.setVisibility(VISIBLE);
        circleNotSelected.setVisibility(INVISIBLE);
        isSelected = true;
    }

    /**
     * The counterpart of setSelected; it clears the state without calling the listener.
     */
    public void setNotSelected() {
        circleSelected.setVisibility(INVISIBLE);
        circleNotSelected.setVisibility(VISIBLE);
        isSelected = false;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Forces the unselected look at creation, so every new instance starts unselected; both
     * constructors call this before any setter can run.
     */
    protected void prepareLayout(Context context) {
        inflate(context, R.layout.custom_radio_button_gray_with_text, this);

        container = findViewById(R.id.gray_radio_button_container);
        buttonText = findViewById(R.id.button_text);
        circleSelected = findViewById(R.id.circle_selected);
        circleNotSelected = findViewById(R.id.circle_not_selected);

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
     * Flips the state with the same steps as setSelected and setNotSelected and only then
     * notifies, so the listener sees the new state; a listener that calls setSelected or
     * setNotSelected on this button overrides the toggle.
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

        if (listener != null) {
            listener.onClick();
        }
    }

    /**
     * Making the container unclickable stops taps from reaching toggleSelectStatus, but
     * setSelected and setNotSelected still work; alpha 0.5 dims it to half opacity.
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
}
