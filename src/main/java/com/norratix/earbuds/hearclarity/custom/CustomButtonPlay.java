/*
 * Inflates a play-button layout and switches its background between a gray and a blue square
 * drawable to show a disabled or enabled look.
 */
package com.norratix.earbuds.hearclarity.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.boinhear.www.R;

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
        inflate(context, R.layout.custom_button_play, this);

        buttonBackground = findViewById(R.id.button_background);

    }

    /**
     * Only the background drawable changes; clickability and listeners stay as they are, so any
     * blocking of taps has to happen elsewhere.
     */
    public void disableButton() {
        buttonBackground.setBackground(getContext().getDrawable(R.drawable.btn_square_gray));
    }

    public void enableButton() {
        buttonBackground.setBackground(getContext().getDrawable(R.drawable.btn_square_blue));
    }
}
