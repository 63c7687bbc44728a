/*
 * Wraps an inflated play button whose background callers swap between a gray and a blue square
 * drawable.
 */
package com.cz.earbuds.ch.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cz.earbuds.ch.R;

public class CustomButtonPlay extends LinearLayout {
    private RelativeLayout buttonBackground;

    public CustomButtonPlay(Context context) {
        super(context);
        prepareLayout(context);
    }

    public CustomButtonPlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        prepareLayout(context);
    }

    private void prepareLayout(Context context) {
        View.inflate(context, R.layout.custom_button_play1, this);
        buttonBackground = findViewById(R.id.button_background);
    }

    /**
     * Changes only the background drawable; the enabled and clickable state of the view are left
     * untouched.
     */
    public void disableButton() {
        buttonBackground.setBackground(getContext().getDrawable(R.drawable.btn_square_gray));
    }

    public void enableButton() {
        buttonBackground.setBackground(getContext().getDrawable(R.drawable.btn_square_blue));
    }
}
