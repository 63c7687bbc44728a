/*
 * Wraps an inflated rectangular button with a text label and forwards taps on its container to one
 * optional listener. The click handler reads the listener field at tap time, so the listener can
 * be set or replaced at any point after construction.
 */
package com.norratix.earbuds.hearclarity.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.boinhear.www.R;

public class CustomButtonRectangle extends LinearLayout {
    public interface OnButtonClickListener {
        void onClick();
    }

    private TextView buttonText;
    private LinearLayout button;

    /**
     * Stays null until setButtonClickListener is called; taps made before then are ignored.
     */
    private OnButtonClickListener buttonClickListener;

    public CustomButtonRectangle(Context context) {
        super(context);
        prepareLayout(context);
    }

    public CustomButtonRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
        prepareLayout(context);
    }

    public void setButtonText(String text) {
        buttonText.setText(text);
    }

    public void setButtonClickListener(OnButtonClickListener listener) {
        buttonClickListener = listener;
    }

    /**
     * Applies a whole text style, not just a color, so any size or weight in that style also
     * replaces the current ones.
     */
    public void setTextColorToOrange() {
        TextViewCompat.setTextAppearance(buttonText, R.style.textOrangeNormalBold);
    }

    private void prepareLayout(Context context) {
        inflate(context, R.layout.custom_button_rectangle, this);

        buttonText = findViewById(R.id.button_text);
        button = findViewById(R.id.button_container);

        // Looks up buttonClickListener on each tap instead of capturing it once, which is why
        // setting the listener later still takes effect.
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListener != null) {
                    buttonClickListener.onClick();
                }
            }
        });
    }
}
