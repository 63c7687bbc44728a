/*
 * Draws an on/off switch from a background view and two dot images, one shown when on and one when
 * off, and reports changes through OnSwitchClickListener. When the view is enabled, a tap on the
 * container changes the background colour at once and slides the visible dot 90 pixels over 200
 * ms. Only when that animation ends does it call setSwitchToOn or setSwitchToOff. Those two
 * methods set isSwitchOn, swap which dot is visible and notify the listener, so setChecked called
 * from code triggers the callback too. setSwitchToOrange takes effect only the next time the on
 * colour is applied.
 */
package com.cz.earbuds.ch.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.cz.earbuds.ch.R;

public class CustomSwitch extends LinearLayout {

    /**
     * Length in milliseconds of the dot slide that a tap starts.
     */
    private static final int ANIMATION_DURATION = 200;

    // background view of the switch
    private RelativeLayout buttonBackground;
    // on-off switch dot
    private ImageView dotButtonOn;
    private ImageView dotButtonOff;
    // switch click listener
    private OnSwitchClickListener switchClickListener;

    // switch variables
    private boolean isSwitchOn = false;
    private int buttonBackgroundWidth = 0;
    private int dotWidth = 0;
    private float dotStartPosition = 0;
    /**
     * When true, the on background is orange instead of blue; it is read only when the switch is
     * next turned on.
     */
    private boolean isOrangeLayout = false;

    private Context context;

    public CustomSwitch(Context context) {
        super(context);
        this.context = context;
        prepareLayout(context);
    }

    public CustomSwitch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        prepareLayout(context);
    }

    /**
     * Updates the state and the look first, then calls the listener only if one is set and the
     * view is enabled, so a disabled switch still changes its look without any callback.
     */
    public void setSwitchToOn() {
        isSwitchOn = true;
        if (isOrangeLayout)
            buttonBackground.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_switch_base_orange));
        else
            buttonBackground.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_switch_base_blue));
        dotButtonOn.setVisibility(VISIBLE);
        dotButtonOff.setVisibility(INVISIBLE);
        if (switchClickListener != null) {
            if (!isEnabled()) return;
            switchClickListener.onSwitchClick(true);
        }
    }

    /**
     * This does not repaint; call it before setChecked(true) or a tap so the orange base is used.
     */
    public void setSwitchToOrange() {
        isOrangeLayout = true;
    }

    public void setSwitchToOff() {
        isSwitchOn = false;
        buttonBackground.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_switch_base_gray));
        dotButtonOn.setVisibility(INVISIBLE);
        dotButtonOff.setVisibility(VISIBLE);
        if (switchClickListener != null) {
            if (!isEnabled()) return;
            switchClickListener.onSwitchClick(false);
        }
    }

    /**
     * Applies the state at once without animation and notifies the listener just as a tap would.
     */
    public void setChecked(boolean isOn) {
        if (isOn) setSwitchToOn();
        else setSwitchToOff();
    }

    public boolean isSwitchOn() {
        return isSwitchOn;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void prepareLayout(Context context) {
        inflate(context, R.layout.custom_switch1, this);
        LinearLayout switchContainer = (LinearLayout) findViewById(R.id.switch_container);
        switchContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                switchContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        buttonBackground = (RelativeLayout) findViewById(R.id.switch_background);
        dotButtonOff = (ImageView) findViewById(R.id.switch_dot_0ff);
        dotButtonOn = (ImageView) findViewById(R.id.switch_dot_on);

        // The direction comes from isSwitchOn at the moment of the tap. That flag only changes
        // when the animation ends, so a second tap during the 200 ms still sees the old state and
        // starts the same slide again.
        switchContainer.setOnClickListener(v -> {
            if (!isEnabled()) return;
            if (!isSwitchOn) {
                if (isOrangeLayout)
                    buttonBackground.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_switch_base_orange));
                else
                    buttonBackground.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_switch_base_blue));
                // Moves the off dot a fixed 90 pixels to the right of where it sits; the distance
                // is not taken from the view widths.
                TranslateAnimation translateAnimation = new TranslateAnimation(0f, (float) 90, 0f, 0f);
                translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                translateAnimation.setDuration(ANIMATION_DURATION);
                translateAnimation.setAnimationListener((new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Hides the animated off dot and shows the on dot, which completes the
                        // visible move.
                        setSwitchToOn();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                }));
                dotButtonOff.startAnimation(translateAnimation);
            } else {
                buttonBackground.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_switch_base_gray));
                // Mirrors the on path: the on dot slides 90 pixels left before the off dot
                // replaces it.
                TranslateAnimation translateAnimation = new TranslateAnimation(0f, (float) -90, 0f, 0f);
                translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                translateAnimation.setDuration(ANIMATION_DURATION);
                translateAnimation.setAnimationListener((new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        setSwitchToOff();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                }));
                dotButtonOn.startAnimation(translateAnimation);
            }
        });
    }

    public interface OnSwitchClickListener {
        void onSwitchClick(boolean isOn);
    }

    public void setSwitchClickListener(OnSwitchClickListener switchClickListener) {
        this.switchClickListener = switchClickListener;
    }

}
