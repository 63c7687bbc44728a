/*
 * Draws an oval button labelled with the adaptive string, which switches between a selected and an
 * unselected image. A tap toggles the stored flag and the images, then calls the listener.
 * setSelected and setNotSelected change the look without calling it.
 */
package com.cz.earbuds.ch.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cz.earbuds.ch.R;

public class CustomOvalButtonBlue extends RelativeLayout {

    private TextView buttonText;
    private ImageView ovalNotSelected;
    private ImageView ovalSelected;
    private OnClickListener listener;
    /**
     * Own flag, separate from the View selected state: the no-argument setSelected here does not
     * call View.setSelected(boolean).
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
     * Sets no initial visibility, so until setSelected or setNotSelected runs, the oval shown
     * comes from the layout while the flag is false.
     */
    protected void prepareLayout(Context context) {
        inflate(context, R.layout.custom_oval_button_blue1, this);
        ovalNotSelected = findViewById(R.id.rectangle_not_selected);
        ovalSelected = findViewById(R.id.rectangle_selected);
        buttonText = findViewById(R.id.btn_text);
        buttonText.setText(R.string.adaptive);
        RelativeLayout container = findViewById(R.id.gray_radio_button_container);
        container.setOnClickListener(view -> {
            toggleSelectStatus();
            });
    }


    public void setSelected() {
        isSelected = true;
        ovalSelected.setVisibility(VISIBLE);
        ovalNotSelected.setVisibility(INVISIBLE);
        // The text turns white when selected and black when not.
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
     * The flag flips before the listener runs, so isButtonInSelectedMode already returns the new
     * state inside the callback.
     */
    protected void toggleSelectStatus() {
        if (!isSelected)
            setSelected();
        else setNotSelected();

        if (listener != null)
            listener.onClick();

    }

    public interface OnClickListener {
        void onClick();
    }

}
