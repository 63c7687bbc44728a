/*
 * Shows a back label with an arrow icon inflated from a layout, and lets callers switch it between
 * gray, orange and blue looks. Each setter replaces the text color and the icon together, so the
 * two stay matched.
 */
package com.cz.earbuds.ch.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.cz.earbuds.ch.R;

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
        View.inflate(context, R.layout.custom_back_button1, this);
        backButtonText = findViewById(R.id.back_text);
        backButtonImage = findViewById(R.id.back_icon);

    }

    /**
     * Sets only the text color, so any other text attributes applied earlier by setColorToOrange
     * stay in place.
     */
    public void setBackButtonToGray() {
        backButtonText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorLightGrayText));
        backButtonImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_back_touched));
    }
    public void setColorToOrange(){
        // Applies a whole text appearance style rather than a single color, so any size or weight
        // the style defines also takes effect.
        TextViewCompat.setTextAppearance(backButtonText, R.style.textOrangeNormalBold);
        backButtonImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_back_ios_gray));
    }
    public void setBackButtonToBlue() {
        backButtonText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlue));
        backButtonImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_back));
    }

    /**
     * Reports the click as handled and returns without calling the LinearLayout implementation.
     */
    @Override
    public boolean performClick() {
        return true;
    }
}
