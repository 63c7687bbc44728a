/*
 * Draws an on/off toggle from a background and two dot images, one per state, with only one dot
 * visible at a time. A tap changes the background at once and starts a 200 ms slide of the visible
 * dot. The state flag, the dot visibility and the listener call change only when the animation
 * ends, through setSwitchToOn or setSwitchToOff. setChecked uses those same methods, so setting
 * the state from code also notifies the listener. setSwitchToOrange changes only which background
 * later on states use.
 */
package com.norratix.earbuds.hearclarity.custom;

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

import com.boinhear.www.R;

public class CustomSwitch extends LinearLayout {
    /**
     * Flips only inside setSwitchToOn and setSwitchToOff, so during the slide it still holds the
     * state from before the tap.
     */
    private boolean isSwitchOn = false;
    /**
     * In milliseconds; both slide animations use it.
     */
    private static final int ANIMATION_DURATION = 200;
    private int buttonBackgroundWidth = 0;
    private int dotWidth = 0;
    private float dotStartPosition = 0;
    /**
     * Read each time an on background is chosen. Setting it does not repaint a switch that is
     * already on, so call setSwitchToOrange before setChecked(true) for the orange look to show at
     * once.
     */
    private boolean isOrangeLayout = false;
    private ImageView dotButtonOff;
    private ImageView dotButtonOn;
    private RelativeLayout buttonBackground;
    private Context context;
    private OnSwitchClickListener switchClickListener;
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
     * Sets the flag, picks the orange or blue base, swaps the dots and reports true. It runs even
     * when the switch is already on, so repeated calls report true again.
     */
    public void setSwitchToOn(){
        isSwitchOn = true;
        if(isOrangeLayout){
            buttonBackground.setBackground(ContextCompat.getDrawable(context,R.drawable.ic_switch_base_orange));
        }else{
            buttonBackground.setBackground(ContextCompat.getDrawable(context,R.drawable.ic_switch_base_blue));
        }
        dotButtonOn.setVisibility(VISIBLE);
        dotButtonOff.setVisibility(INVISIBLE);

        if(switchClickListener != null){
            switchClickListener.onSwitchClick(true);
        }
    }

    public void setSwitchToOrange(){
        isOrangeLayout = true;
    }

    /**
     * The off state always uses the gray base, whatever the orange setting.
     */
    public void setSwitchToOff(){
        isSwitchOn = false;
        buttonBackground.setBackground(ContextCompat.getDrawable(context,R.drawable.ic_switch_base_gray));
        dotButtonOn.setVisibility(INVISIBLE);
        dotButtonOff.setVisibility(VISIBLE);

        if(switchClickListener != null){
            switchClickListener.onSwitchClick(false);
        }
    }

    /**
     * Called from code, this still fires the listener, because both branches go through the
     * methods that the tap animation ends in.
     */
    public void setChecked(boolean checked) {
        if(checked){
            setSwitchToOn();
        }else{
            setSwitchToOff();
        }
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
        inflate(context, R.layout.custom_switch, this);
        LinearLayout switchContainer = findViewById(R.id.switch_container);

        ViewTreeObserver vto = switchContainer.getViewTreeObserver();
        // Removes itself on the first layout pass, so it runs once and does nothing else.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                switchContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        buttonBackground = findViewById(R.id.switch_background);
        dotButtonOff = findViewById(R.id.switch_dot_0ff);
        dotButtonOn = findViewById(R.id.switch_dot_on);

        // Picks the direction from the state held before the tap: an off switch slides right to
        // turn on, an on switch slides left to turn off.
        switchContainer.setOnClickListener(view -> {
            if(!isSwitchOn) {
                if(isOrangeLayout) {
                    buttonBackground.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_switch_base_orange));
                }else{
                    buttonBackground.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_switch_base_blue));
                }
                // TranslateAnimation offsets are in pixels, so the dot moves 90 px whatever the
                // screen density. The dot returns to its layout position when the animation ends,
                // and the visibility swap then shows the other dot.
                TranslateAnimation animationToRight = new TranslateAnimation(
                        0f, 90f,
                        0f,0f
                );

                animationToRight.setInterpolator(new AccelerateDecelerateInterpolator());
                animationToRight.setDuration(ANIMATION_DURATION);

                animationToRight.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The state change, the dot swap and the listener call all wait for the
                        // slide to finish.
                        setSwitchToOn();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                dotButtonOff.startAnimation(animationToRight);

            }else{
                // The gray base shows at tap time; setSwitchToOff sets it again after the slide.
                buttonBackground.setBackground(ContextCompat.getDrawable(context,R.drawable.ic_switch_base_gray));
                TranslateAnimation animationToLeft = new TranslateAnimation(
                        0f, -90f,
                        0f,0f
                );
                animationToLeft.setInterpolator(new AccelerateDecelerateInterpolator());
                animationToLeft.setDuration(ANIMATION_DURATION);

                animationToLeft.setAnimationListener(new Animation.AnimationListener() {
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
                });

                dotButtonOn.startAnimation(animationToLeft);

            }
        });
    }

    public void setSwitchClickListener(OnSwitchClickListener listener){
        switchClickListener = listener;
    }

    public interface OnSwitchClickListener{
        void onSwitchClick(boolean isOn);
    }
}
