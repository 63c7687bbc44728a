/*
 * Plays a chained tutorial before the in-depth hearing test, where each typed paragraph or button
 * flash starts the next step when it ends. Typewriter listeners link the text steps. The shared
 * animationListener receives each flash's ButtonType and picks what follows, so the order is
 * description1, description2, once, twice, three times, not heard, description3, then repeat
 * twice. The start button works at any point and forwards the device, app type and test side to
 * InDepthTestActivity before closing this screen.
 */
package com.norratix.earbuds.hearclarity.heartest;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.norratix.earbuds.hearclarity.BaseActivity;
import com.norratix.earbuds.hearclarity.custom.Typewriter;
import com.boinhear.www.R;
import com.nornerio.superear.databinding.ActivityInDepthDescriptionBinding;

/**
 * Tutorial for the in-depth test: types the three descriptions and flashes the answer buttons in
 * the order they are used, then starts the test.
 */
public class InDepthTestDescriptionActivity extends BaseActivity {

    /**
     * Passed to each Typewriter as its character delay, so all three paragraphs type at the same
     * pace.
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
     * Every flash started in playAnimation calls this from its end callback, so it is assigned in
     * onCreate before the first paragraph starts typing.
     */
    private AnimationListener animationListener;
    /**
     * Counts Repeat completions so the repeat button flashes exactly twice: the first completion
     * (counter 0) replays it, and the second (counter 1) only increments.
     */
    private int repeatPlayCounter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("HA", "----------------------------------InDepthTestDescriptionActivity.onCreate----------------------------------");
        ActivityInDepthDescriptionBinding binding = ActivityInDepthDescriptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Both extras default to 0 when absent. An app type of 1 switches the title and start
        // button to the orange style below, and both values are forwarded unchanged to the test.
        int appType = getIntent().getIntExtra("key_app_type", 0);
        int hearingTestSide = getIntent().getIntExtra("key_hearing_test_side", 0);
        setupEssentialComponents(appType);
        getDevice(getIntent());
        repeatPlayCounter = 0;
        binding.startButton.setOnClickListener(view -> {
            Intent intent = new Intent(InDepthTestDescriptionActivity.this, InDepthTestActivity.class);
            intent.putExtra("key_device_info", (Parcelable) device);
            intent.putExtra("key_app_type", appType);
            intent.putExtra("key_hearing_test_side", hearingTestSide);
            startActivityForResult(intent, 200);
            // Finishing here takes the tutorial off the back stack, so going back from the test
            // does not return to it.
            finish();
        });

        description1 = binding.description1;
        description2 = binding.description2;
        description3 = binding.description3;

        notHear = binding.notHearImage;
        hearOnce = binding.hearOnceImage;
        hearTwoTimes = binding.hearTwiceImage;
        hearThreeTimes = binding.hearThreeTimesImage;
        repeat = binding.repeatImage;

        // The ButtonType names the flash that just ended. Once leads to TwoTimes, TwoTimes to
        // ThreeTimes and ThreeTimes to NotHear, while NotHear hands off to the third paragraph
        // instead of another button.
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

                if (repeatPlayCounter < 1)
                    playAnimation(repeat, ButtonType.Repeat);

                repeatPlayCounter++;
            }
        };

        Typewriter.TextAnimationListener hearOnceListener =
                () -> playAnimation(hearOnce, ButtonType.Once);

        // When the first paragraph finishes typing, the second is set up and started, and its
        // listener then begins the flashes with hearOnce.
        Typewriter.TextAnimationListener description1Listener = () ->
        {
            description2.setCharacterDelay(TEXT_ANIMATION_DURATION);
            description2.setListener(hearOnceListener);
            description2.animateText(getResources().getString(R.string.random_tone_description2));
        };

        if (appType == 1) {
            TextViewCompat.setTextAppearance(binding.titleText, R.style.textOrangeMidLargeBold);
            binding.startButton.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_square_orange));
        }

        // The first paragraph is started last, so every listener in the chain already exists when
        // typing begins.
        description1.setCharacterDelay(TEXT_ANIMATION_DURATION);
        description1.setListener(description1Listener);
        description1.animateText(getResources().getString(R.string.random_tone_description1));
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

    /**
     * Reached only from the NotHear completion; once the third paragraph is typed, the repeat
     * button starts the final pair of flashes.
     */
    private void playThirdDescription() {
        Typewriter.TextAnimationListener repeatListener = () ->
                playAnimation(repeat, ButtonType.Repeat);

        description3.setCharacterDelay(TEXT_ANIMATION_DURATION);
        description3.setListener(repeatListener);
        description3.animateText(getResources().getString(R.string.random_tone_description3));
    }

    /**
     * Fades the button out and back in, 150 ms each, so one flash takes about 300 ms. Only the
     * fade-in's end reports buttonType, which keeps the next step from starting mid-flash.
     */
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
                // The fade-in starts from the fade-out's end callback, chaining both halves on the
                // same view.
                imageView.startAnimation(fadeInAnimate);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        imageView.startAnimation(fadeOutAnimate);
    }

    /**
     * Carries which button just finished, so one handler decides every next step.
     */
    private interface AnimationListener {
        void onCompleted(ButtonType buttonType);
    }

}
