/*
 * Provides a toggle with a label, a picture set by resource id, and two circle images for selected
 * and not selected, kept in step with the isSelected flag. A tap on the inner container flips the
 * state and then calls the listener; setSelected and setNotSelected change it without calling the
 * listener. CustomAncOptions uses three of these and restores one-of-three selection itself,
 * because a tap on a selected button deselects it here.
 */
package com.cz.earbuds.ch.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cz.earbuds.ch.R;

public class CustomRadioButtonWithImage extends RelativeLayout {

    private TextView buttonText;
    protected ImageView circleNotSelected;
    protected ImageView circleSelected;
    protected ImageView displayImage;
    /**
     * Read by toggleSelectStatus to choose the direction of each tap. It is protected for
     * subclasses, and the class has no public getter.
     */
    protected boolean isSelected = false;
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
     * Updates visuals and isSelected, so after setSelected a tap sees selected and
     * deselects.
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
        View.inflate(context, R.layout.custom_radio_button_with_image1, this);
        container = findViewById(R.id.gray_radio_button_container);
        buttonText = findViewById(R.id.button_text);
        circleSelected = findViewById(R.id.circle_selected);
        circleNotSelected = findViewById(R.id.circle_not_selected);
        displayImage = findViewById(R.id.display_image);

        // Forces the unselected look and flag on each new instance, whatever the layout file set.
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
     * The same steps as setSelected and setNotSelected, written inline, so edits to one must be
     * repeated in the other. The listener runs after the flip.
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
     * Stops taps on the container and fades it to half alpha. The state can still be changed from
     * code, and enable restores alpha 1.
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
     * Expects a drawable resource id, such as R.drawable.anc_profile_1, which CustomAncOptions
     * passes.
     */
    public void setDisplayImage(int resource) {
        displayImage.setImageResource(resource);
    }

    public interface OnClickListener {
        void onClick();
    }
}
