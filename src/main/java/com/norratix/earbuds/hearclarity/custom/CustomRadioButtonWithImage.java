/*
 * Builds a labelled circle toggle that also shows a picture set through setDisplayImage;
 * CustomAncOptions uses three of them as its profile choices. Taps on the container run
 * toggleSelectStatus, which flips the circles and isSelected and then calls the optional listener.
 * setSelected and setNotSelected change the state silently, which lets a parent keep a single
 * button selected. disable and enable change only whether the container can be tapped and how
 * opaque it is, never the selection.
 */
package com.norratix.earbuds.hearclarity.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.boinhear.www.R;

public class CustomRadioButtonWithImage extends RelativeLayout {

    public interface OnClickListener {
        void onClick();
    }

    protected ImageView circleNotSelected;
    protected ImageView circleSelected;
    protected ImageView displayImage;
    /**
     * This field and the circle images are protected, so a subclass that changes one of them must
     * update the others as well to keep the visible circle and the state matching.
     */
    protected boolean isSelected = false;
    private TextView buttonText;
    private OnClickListener listener;
    private RelativeLayout container;

    public CustomRadioButtonWithImage(Context context) {
        super(context);
        prepareLayout(context);
    }

    public CustomRadioButtonWithImage(Context context, AttributeSet attrs) {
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
     * The counterpart of setSelected; it clears the state and shows the empty circle without
     * calling the listener.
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
     * Forces the unselected look at creation, so every instance starts unselected; both
     * constructors call this, so the fields used by the setters are ready before any of them runs.
     */
    protected void prepareLayout(Context context) {
        inflate(context, R.layout.custom_radio_button_with_image, this);

        container = findViewById(R.id.gray_radio_button_container);
        buttonText = findViewById(R.id.button_text);
        circleSelected = findViewById(R.id.circle_selected);
        circleNotSelected = findViewById(R.id.circle_not_selected);
        displayImage = findViewById(R.id.display_image);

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
     * Flips the state before calling the listener; CustomAncOptions relies on this by calling
     * switchOption in the callback, which re-selects a profile that this tap has just turned off.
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
     * Stops taps on the container and dims it to half opacity, while setSelected and
     * setNotSelected still change the circles.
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

    /**
     * Sets the picture from a drawable resource id; CustomAncOptions calls this once for each
     * profile during setup.
     */
    public void setDisplayImage(int resId) {
        displayImage.setImageResource(resId);
    }
}
