package com.norratix.earbuds.hearclarity.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that types its text one character per delay and then tells its listener.
 */
public class Typewriter extends AppCompatTextView {

    private CharSequence text = "";
    private int index;
    private long characterDelay = 100;
    private TextAnimationListener listener;

    /**
     * Bound to the main looper, so every typed character is set on the UI thread, whichever thread
     * called animateText.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable characterAdder = new Runnable() {
        @Override
        public void run() {
            // Once index reaches the length, the listener is told once and nothing more is posted.
            // Empty text goes straight to the listener after one delay.
            if (index < text.length()) {
                index++;
                // For "Hi", the view shows "H" and then "Hi", one delay apart.
                setText(text.subSequence(0, index));
                handler.postDelayed(characterAdder, characterDelay);
            } else if (listener != null) {
                listener.onTextAnimationEnd();
            }
        }
    };

    public Typewriter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clears the view and starts typing; a call while typing restarts with the new text.
     */
    public void animateText(CharSequence text) {
        this.text = text;
        index = 0;
        setText("");
        // Removing the pending step first keeps a single chain of posts, so repeated calls do not
        // type twice as fast.
        handler.removeCallbacks(characterAdder);
        handler.postDelayed(characterAdder, characterDelay);
    }

    /**
     * Takes effect from the next posted character, including in a run already typing.
     */
    public void setCharacterDelay(long millis) {
        characterDelay = millis;
    }

    public void setListener(TextAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops typing once the screen is gone, so the listener is not told after the activity ends.
        handler.removeCallbacks(characterAdder);
        super.onDetachedFromWindow();
    }

    public interface TextAnimationListener {
        void onTextAnimationEnd();
    }
}
