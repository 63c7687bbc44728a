/*
 * Shows a screen title and an optional back button with its own text, and passes back presses to a
 * BackClickListener. The back button starts invisible and appears once setBackButton gives it
 * text. A touch listener takes the press and calls the listener on release, but only while the
 * isEnabled flag is true. disableBackButton and hideBackButton clear that flag, and
 * enableBackButton sets it again.
 */
package com.cz.earbuds.ch.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cz.earbuds.ch.R;

public class CustomTitleBar extends LinearLayout {

    public interface BackClickListener {
        void onBackClick();
    }

    private static final String TAG = "CustomTitleBar";
    private TextView titleTextView;
    private CustomBackButton backButton;
    private TextView backButtonTextView;
    private BackClickListener backClickListener;
    /**
     * This flag is separate from the view's own enabled state; the touch handler checks this flag,
     * not isEnabled().
     */
    private boolean isEnabled = true;

    public CustomTitleBar(Context context) {
        super(context);
        prepareLayout(context);
    }

    public CustomTitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        prepareLayout(context);
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    /**
     * Makes the button visible but leaves isEnabled as it is, so after hideBackButton taps stay
     * ignored until enableBackButton is called.
     */
    public void setBackButton(String content) {
        backButton.setVisibility(VISIBLE);
        backButtonTextView.setText(content);
    }

    public void setColorToOrange() {
        backButton.setColorToOrange();
    }

    public void disableBackButton() {
        isEnabled = false;
        backButton.setEnabled(false);
        backButton.setBackButtonToGray();
    }

    public void enableBackButton() {
        isEnabled = true;
        backButton.setEnabled(true);
        backButton.setBackButtonToBlue();
    }

    public void hideBackButton() {
        isEnabled = false;
        backButton.setEnabled(false);
        backButton.setVisibility(INVISIBLE);
    }

    public void setBackButtonClickListener(BackClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }

    private void prepareLayout(Context context) {
        inflate(context, R.layout.custom_title_bar1, this);
        titleTextView = (TextView) findViewById(R.id.custom_title);
        backButton = (CustomBackButton) findViewById(R.id.custom_back_button);
        backButton.setVisibility(INVISIBLE);
        backButtonTextView = (TextView) findViewById(R.id.back_text);
        backButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true on ACTION_DOWN is needed to receive the matching ACTION_UP. The
                // click fires on release wherever the finger lifts, and every other action returns
                // false.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (backClickListener != null && isEnabled) backClickListener.onBackClick();
                        return true;
                }
                return false;
            }
        });
    }
}
