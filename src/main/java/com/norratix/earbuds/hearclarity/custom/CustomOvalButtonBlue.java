/*
 * Builds a two-state oval toggle labelled with the adaptive string, made of two stacked images
 * with one shown per state and a label color that changes with the state. A tap on the container
 * flips the state and then calls the optional listener, so the listener reads the new state.
 * setSelected and setNotSelected change the state without calling the listener, which lets a
 * parent set the state from outside without getting a callback.
 */
package com.norratix.earbuds.hearclarity.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.boinhear.www.R;

public class CustomOvalButtonBlue extends RelativeLayout {

    public interface OnClickListener {
        void onClick();
    }

    private ImageView ovalNotSelected;
    private ImageView ovalSelected;
    private TextView buttonText;
    private OnClickListener listener;
    /**
     * Once setSelected or setNotSelected has run, this matches which oval is visible and the label
     * color; isButtonInSelectedMode returns it.
     */
    private boolean isSelected;

    public CustomOvalButtonBlue(Context context) {
        super(context);
        prepareLayout(context);
    }

    public CustomOvalButtonBlue(Context context, AttributeSet attrs) {
        super(context, attrs);
        prepareLayout(context);
    }

    /**
     * Sets the label to the adaptive string; the class has no method to change that text
     * afterward.
     */
    protected void prepareLayout(Context context) {
        inflate(context, R.layout.custom_oval_button_blue, this);

        ovalNotSelected = findViewById(R.id.rectangle_not_selected);
        ovalSelected = findViewById(R.id.rectangle_selected);

        buttonText = findViewById(R.id.btn_text);
        buttonText.setText(R.string.adaptive);

        RelativeLayout container = findViewById(R.id.gray_radio_button_container);
        container.setOnClickListener(v -> toggleSelectStatus());
    }

    public void setSelected() {
        isSelected = true;
        ovalSelected.setVisibility(VISIBLE);
        ovalNotSelected.setVisibility(INVISIBLE);
        buttonText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
    }

    public void setNotSelected() {
        isSelected = false;
        ovalSelected.setVisibility(INVISIBLE);
        ovalNotSelected.setVisibility(VISIBLE);
        buttonText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlack));
    }

    public boolean isButtonInSelectedMode() {
        return isSelected;
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Flips the state before calling the listener, so isButtonInSelectedMode inside the callback
     * already returns the new value.
     */
    protected void toggleSelectStatus() {
        if (!isSelected) {
            setSelected();
        } else {
            setNotSelected();
        }

        if (listener != null) {
            listener.onClick();
        }
    }
}
