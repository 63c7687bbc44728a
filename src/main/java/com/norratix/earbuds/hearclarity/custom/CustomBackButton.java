/*
 * Inflates a back-button layout with a label and an icon, and offers three color schemes that each
 * swap the label color and the icon together. performClick is overridden to return true without
 * calling the superclass, so a click listener set on this view is not run through performClick.
 */
package com.norratix.earbuds.hearclarity.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.boinhear.www.R;

public class CustomBackButton extends LinearLayout {

    private TextView backButtonText;
    private ImageView backButtonImage;

    public CustomBackButton(Context context) {
        super(context);
        prepareLayout(context);
    }

    public CustomBackButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        prepareLayout(context);
    }

    private void prepareLayout(Context context) {
        inflate(context, R.layout.custom_back_button, this);

        backButtonText = findViewById(R.id.back_text);
        backButtonImage = findViewById(R.id.back_icon);

    }

    /**
     * Returns true without calling super.performClick, so programmatic or accessibility clicks
     * report success but do not invoke an OnClickListener set on this view.
     */
    @Override
    public boolean performClick() {
        return true;
    }

    public void setBackButtonToGray() {
        backButtonText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorLightGrayText));
        backButtonImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_back_touched));
    }

    /**
     * Applies a whole text appearance style rather than just a color, so size, weight or font from
     * that style also replace the label's current ones.
     */
    public void setColorToOrange() {
        TextViewCompat.setTextAppearance(backButtonText, R.style.textOrangeNormalBold);
        backButtonImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_back_ios_gray));
    }

    public void setBackButtonToBlue() {
        backButtonText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlue));
        backButtonImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_back));
    }
}
