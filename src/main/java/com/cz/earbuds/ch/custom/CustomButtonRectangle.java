/*
 * Presents an inflated rectangular button with a text label and forwards taps on its inner
 * container to its own callback interface. Callers can set the label text and an orange text style
 * from outside.
 */
package com.cz.earbuds.ch.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.cz.earbuds.ch.R;

public class CustomButtonRectangle extends LinearLayout {


    private TextView buttonText;
    private LinearLayout button;

    private OnButtonClickListener buttonClickListener;


    public CustomButtonRectangle(Context context) {
        super(context);
        prepareLayout(context);
    }

    public CustomButtonRectangle(Context context, AttributeSet attrs) {
        super(context, attrs);
        prepareLayout(context);
    }

    public void setButtonText(String buttonText) {
        this.buttonText.setText(buttonText);
    }

    public void setButtonClickListener(OnButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    /**
     * Applies a full text appearance style, so any size or weight it defines replaces the current
     * value as well as the color.
     */
    public void setTextColorToOrange(){
        TextViewCompat.setTextAppearance(buttonText, R.style.textOrangeNormalBold);
    }

    private void prepareLayout(Context context) {
        View.inflate(context, R.layout.custom_button_rectangle1, this);
        buttonText = findViewById(R.id.button_text);
        button = findViewById(R.id.button_container);
        // The listener field is read at tap time, so setButtonClickListener works whenever it is
        // called; a null listener makes taps do nothing.
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListener != null)
                    buttonClickListener.onClick();
            }
        });
    }


    public interface OnButtonClickListener {
        void onClick();
    }
}
