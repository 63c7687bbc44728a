/*
 * Shows the instructions before the in-depth test as one chained animation. Typewriter views type
 * three texts one after another; in between, the answer-button images flash in the order once,
 * twice, three times, not heard, and the repeat image flashes twice at the end. Each step starts
 * from the completion callback of the step before: Typewriter listeners handle the texts, and
 * animationListener handles the image flashes. The start button opens InDepthTestActivity with the
 * device, app type and side extras received here, then finishes this screen.
 */
package com.cz.earbuds.ch.heartest;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.cz.earbuds.ch.BaseActivity;
import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.custom.Typewriter;
import com.cz.earbuds.ch.heartest.player.HATonePlayer;

public class InDepthTestDescriptionActivity extends BaseActivity {

    /**
     * Passed to each Typewriter as its per-character delay.
     */
    private final static long TEXT_ANIMATION_DURATION = 100;

    private Typewriter description1;
    private Typewriter description2;
    private Typewriter description3;

    private ImageView repeat;
    private ImageView notHear;
    private ImageView hearOnce;
    private ImageView hearThreeTimes;
    private ImageView hearTwoTimes;

    /**
     * Receives the button type when an image flash ends and picks the next step of the sequence.
     */
    private AnimationListener animationListener;
    /**
     * Counts finished repeat flashes. It is reset in onCreate so the repeat image flashes exactly
     * twice.
     */
    private int repeatPlayCounter = 0;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("HA", "----------------------------------InDepthTestDescriptionActivity.onCreate----------------------------------");
        setContentView(R.layout.activity_in_depth_description1);
        int appType = getIntent().getIntExtra("key_app_type", 0);
        int hearingTestSide = getIntent().getIntExtra("key_hearing_test_side", 0);
        setupEssentialComponents(appType);
        getDevice(getIntent());
        repeatPlayCounter = 0;
        RelativeLayout startButton = findViewById(R.id.start_button);
        startButton.setOnClickListener(view -> {
            Intent intent = new Intent(InDepthTestDescriptionActivity.this, InDepthTestActivity.class);
            intent.putExtra("key_device_info", (Parcelable) device);
            intent.putExtra("key_app_type", appType);
            intent.putExtra("key_hearing_test_side", hearingTestSide);
            // The side extra is forwarded unchanged, so InDepthTestActivity decides between left,
            // right or both. This screen finishes right after the launch.
            startActivityForResult(intent, 200);
            finish();
        });

        description1 = findViewById(R.id.description1);
        description2 = findViewById(R.id.description2);
        description3 = findViewById(R.id.description3);

        notHear = findViewById(R.id.not_hear_image);
        hearOnce = findViewById(R.id.hear_once_image);
        hearTwoTimes = findViewById(R.id.hear_twice_image);
        hearThreeTimes = findViewById(R.id.hear_three_times_image);
        repeat = findViewById(R.id.repeat_image);

        // Each image flash starts the next one: once → twice → three times → not heard. The end of
        // not heard starts the third text.
        animationListener = type ->
        {
            if (type == ButtonType.Once)
                playAnimation(hearTwoTimes, ButtonType.TwoTimes);
            else if (type == ButtonType.TwoTimes)
                playAnimation(hearThreeTimes, ButtonType.ThreeTimes);
            else if (type == ButtonType.ThreeTimes)
                playAnimation(notHear, ButtonType.NotHear);
            else if (type == ButtonType.NotHear) {
                playThirdDescription();
            } else if (type == ButtonType.Repeat) {

                // The first repeat completion (counter 0) plays the flash once more. The second
                // only increments the counter, which ends the sequence.
                if (repeatPlayCounter < 1)
                    playAnimation(repeat, ButtonType.Repeat);

                repeatPlayCounter++;
            }
        };

        Typewriter.TextAnimationListener hearOnceListener =
                () -> playAnimation(hearOnce, ButtonType.Once);

        // When description1 finishes typing, description2 starts, and its end flashes the "once"
        // image to begin the button chain.
        Typewriter.TextAnimationListener description1Listener = () ->
        {
            description2.setCharacterDelay(TEXT_ANIMATION_DURATION);
            description2.setListener(hearOnceListener);
            description2.animateText(getResources().getString(R.string.random_tone_description2));
        };

        if (appType == 1) {
            TextViewCompat.setTextAppearance((TextView) findViewById(R.id.title_text), R.style.textOrangeMidLargeBold);
            startButton.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_square_orange));
        }

        description1.setCharacterDelay(TEXT_ANIMATION_DURATION);
        description1.setListener(description1Listener);
        // Typing description1 starts the whole sequence.
        description1.animateText(getResources().getString(R.string.random_tone_description1));
    }


    private void stopTest() {
        // Creates a separate HATonePlayer to turn off test mode and stop the pure tone on the
        // device.
        HATonePlayer player = new HATonePlayer(this);
        player.setTest(false);
        player.stopPureTone(device);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("HA", "----------------------------------InDepthTestDescriptionActivity.onStart----------------------------------");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("HA", "----------------------------------InDepthTestDescriptionActivity.onDestroy----------------------------------");
    }

    private void playThirdDescription() {
        // After description3 is typed, the repeat image flashes, and animationListener repeats
        // that flash once.
        Typewriter.TextAnimationListener repeatListener = () ->
                playAnimation(repeat, ButtonType.Repeat);

        description3.setCharacterDelay(TEXT_ANIMATION_DURATION);
        description3.setListener(repeatListener);
        description3.animateText(getResources().getString(R.string.random_tone_description3));
    }

    private void playAnimation(ImageView imageView, ButtonType buttonType) {

        AlphaAnimation fadeInAnimate = new AlphaAnimation(0.0f, 1.0f);

        fadeInAnimate.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeInAnimate.setDuration(150);

        fadeInAnimate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The end of the fade-in, not the fade-out, advances the sequence.
                animationListener.onCompleted(buttonType);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        AlphaAnimation fadeOutAnimate = new AlphaAnimation(1.0f, 0.0f);

        fadeOutAnimate.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeOutAnimate.setDuration(150);

        fadeOutAnimate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The fade-out (150 ms) runs first and its end starts the fade-in (150 ms), so
                // each flash takes about 300 ms before the listener is notified.
                imageView.startAnimation(fadeInAnimate);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageView.startAnimation(fadeOutAnimate);
    }

    /**
     * Callback through which playAnimation reports which button image finished flashing, so one
     * handler can drive the whole sequence.
     */
    private interface AnimationListener {
        void onCompleted(ButtonType buttonType);
    }

}
