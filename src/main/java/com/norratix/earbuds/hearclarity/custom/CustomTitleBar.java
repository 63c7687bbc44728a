/*
 * Top bar with a title and an optional back button, which stays invisible until setBackButton
 * shows it. A raw touch listener drives the back button: a press grays it, and a release turns it
 * blue and calls the listener only while isEnabled is true. disableBackButton, enableBackButton
 * and hideBackButton keep that flag in step with the button's own enabled state.
 */
package com.norratix.earbuds.hearclarity.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.boinhear.www.R;

public class CustomTitleBar extends LinearLayout {
    private static final String TAG = "CustomTitleBar";
    private TextView titleTextView;
    private CustomBackButton backButton;
    private TextView backButtonTextView;
    private BackClickListener backClickListener;
    /**
     * Decides whether a release calls the listener. hideBackButton clears it and setBackButton
     * does not set it back, so after hiding, call enableBackButton as well for clicks to work
     * again.
     */
    private boolean isEnabled = true;

    public interface BackClickListener{
        void onBackClick();
    }

    public CustomTitleBar(Context context){
        super(context);
        prepareLayout(context);
    }

    public CustomTitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        prepareLayout(context);
    }

    public void setTitle(String title){
        titleTextView.setText(title);
    }

    public void setBackButton(String title){
        backButton.setVisibility(View.VISIBLE);
        backButtonTextView.setText(title);
    }

    public void setColorToOrange(){
        backButton.setColorToOrange();
    }

    public void disableBackButton(){
        isEnabled = false;
        backButton.setEnabled(false);
        backButton.setBackButtonToGray();
    }

    public void enableBackButton(){
        isEnabled = true;
        backButton.setEnabled(true);
        backButton.setBackButtonToBlue();
    }

    public void hideBackButton(){
        isEnabled = false;
        backButton.setEnabled(false);
        backButton.setVisibility(INVISIBLE);
    }

    public void setBackButtonClickListener(BackClickListener listener){
        backClickListener = listener;
    }

    private void prepareLayout(Context context){
        inflate(context,R.layout.custom_title_bar, this);
        titleTextView = findViewById(R.id.custom_title);
        backButton = findViewById(R.id.custom_back_button);
        backButton.setVisibility(INVISIBLE);
        backButtonTextView = findViewById(R.id.back_text);

        // Returning true for down and up claims the gesture. Other actions, such as move, fall to
        // default and return false without changing the color. A release sets the blue look
        // whether or not the flag is set.
        backButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        backButton.setBackButtonToGray();
                        break;
                    case MotionEvent.ACTION_UP:
                        backButton.setBackButtonToBlue();
                        if(backClickListener != null && isEnabled)
                            backClickListener.onBackClick();
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
    }
}
