/*
 * Shows the averaged left and right hearing-test result levels and turns them into hearing-aid
 * settings for the connected device. onCreate wires the views, registers with EventBus and asks
 * BleHearingTestResultOperator for the average result. onTestResultAverageFound fills the result
 * texts and keeps each side's raw input in _leftInput and _rightInput. Applying runs those inputs
 * through EqUtilityWrapper, stores a level and sixteen gain bytes per side through Constants, then
 * sends the level-index command and, 600 ms later, the user-EQ gain command. A SetUserEqGainEvent
 * then opens DeviceSettingsHaActivity, while a failure event shows the information panel instead.
 */
package com.cz.earbuds.ch.heartest;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.norratix.earbuds.hearclarity.nativeLibrary.EqUtilityWrapper;
import com.cz.earbuds.blelibrary.bluetooth.BleDeviceManager;
import com.cz.earbuds.blelibrary.bluetooth.Constants;
import com.cz.earbuds.blelibrary.enums.CommandType;
import com.cz.earbuds.blelibrary.event.ha.SetUserEqGainEvent;
import com.cz.earbuds.ch.BaseActivity;
import com.cz.earbuds.ch.DeviceSettingsHaActivity;
import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.database.BleDeviceOperator;
import com.cz.earbuds.ch.database.BleHearingTestResultOperator;
import com.cz.earbuds.ch.events.OnGetEqFromServerFailedEvent;
import com.cz.earbuds.ch.events.OnTestResultAverageFoundEvent;
import com.cz.earbuds.ch.heartest.model.TestResultLevel;
import com.cz.earbuds.ch.helper.Utility;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResultApplyActivity extends BaseActivity {

    private final static String TAG = ResultApplyActivity.class.getSimpleName();
    /**
     * Length in milliseconds of both the slide-in and the slide-out of the not-save panel.
     */
    private final static long ANIMATION_DURATION = 200;

    /**
     * Overlay panels in the layout that are switched between VISIBLE and GONE rather than shown as
     * system dialogs; all three start hidden.
     */
    private RelativeLayout
            notSaveDialog,
            informationDialog,
            applyEqDialog;

    private SharedPreferences sharedPreferences;

    private TextView
            resultLeftText,
            resultRightText,
            infoMessageText;

    private boolean isFromRegistrationPage = false;

    /**
     * Read from the key_app_type extra; the value 1 switches the screen to the orange styles, and
     * the value is passed on to DeviceSettingsHaActivity.
     */
    private int appType = 0;

    private ActivityResultLauncher<Intent> activityResultLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "----------------------------------ResultApplyActivity.onCreate----------------------------------");

        setContentView(R.layout.activity_test_result_apply1);

        appType = getIntent().getIntExtra("key_app_type", 0);
        setupEssentialComponents(appType);
        getDevice(getIntent());
        sharedPreferences = getSharedPreferences("com.norratix.network", MODE_PRIVATE);

        String testDate = getIntent().getStringExtra("key_test_date");
        ((TextView) findViewById(R.id.test_date)).setText(testDate);

        View
                layoutLeft = findViewById(R.id.result_left),
                layoutRight = findViewById(R.id.result_right);
        RelativeLayout
                cancelButton = findViewById(R.id.no_btn),
                applyButton = findViewById(R.id.yes_btn),
                notSaveCloseButton = findViewById(R.id.not_save_button),
                notSaveConfirmButton = findViewById(R.id.save_button),
                infoCloseButton = findViewById(R.id.close_btn);

        notSaveDialog = findViewById(R.id.not_save_custom_dialog);
        informationDialog = findViewById(R.id.info_dialog);
        resultLeftText = findViewById(R.id.result_left_text);
        resultRightText = findViewById(R.id.result_right_text);

        infoMessageText = findViewById(R.id.information_message);

        applyEqDialog = findViewById(R.id.applying_eq_dialog);

        // Hidden here so the screen opens on the results alone; each panel is revealed only by its
        // own handler.
        notSaveDialog.setVisibility(View.GONE);
        informationDialog.setVisibility(View.GONE);
        applyEqDialog.setVisibility(View.GONE);

        BleHearingTestResultOperator operator = new BleHearingTestResultOperator();

        layoutLeft.setOnClickListener(v -> launchResultExplainActivity());
        layoutRight.setOnClickListener(v -> launchResultExplainActivity());
        // Cancel opens the not-save panel. That panel's close button hides it and goes to the
        // device settings, while its confirm button applies the result just as the apply button
        // does.
        cancelButton.setOnClickListener(v -> displayNotSaveCustomDialog());
        infoCloseButton.setOnClickListener(v -> informationDialog.setVisibility(View.GONE));
        applyButton.setOnClickListener(v -> shouldLaunchRegistration());
        notSaveCloseButton.setOnClickListener(v -> hideNotSaveCustomDialog());
        notSaveConfirmButton.setOnClickListener(v -> shouldLaunchRegistration());

        // With app type 1 the titles and buttons of the screen and of both panels are restyled in
        // orange; any other value keeps the layout's defaults.
        if (appType == 1) {
            TextViewCompat.setTextAppearance(
                    ((TextView) findViewById(R.id.test_result_text)),
                    R.style.textOrangeMidLargeBold);

            cancelButton.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_rectangle_orange));
            TextViewCompat.setTextAppearance(
                    ((TextView) findViewById(R.id.no_btn_text)),
                    R.style.textOrangeMidLarge);

            applyButton.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_square_orange));

            TextViewCompat.setTextAppearance(
                    ((TextView) findViewById(R.id.dialog_title_text)),
                    R.style.textOrangeMidLargeBold);

            infoCloseButton.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_square_orange));

            TextViewCompat.setTextAppearance(
                    ((TextView) findViewById(R.id.not_save_title_text)),
                    R.style.textOrangeMidLargeBold);
            TextViewCompat.setTextAppearance(
                    ((TextView) findViewById(R.id.not_save_btn_text)),
                    R.style.textOrangeMidLarge);

            notSaveConfirmButton.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_orange_pointed));
        }

        // Registering before the lookup starts lets the result event, delivered on the main
        // thread, reach onTestResultAverageFound instead of finding no subscriber.
        EventBus.getDefault().register(this);
        operator.findAverageResult();
    }

    /**
     * Converts each side's stored test input into a hearing-aid level and user-EQ gains, then
     * sends them to the device. A side whose input is still null is skipped, so its level stays 0
     * and its gains are not stored. The native result holds the level at index 0 and the gains
     * after it. It must hold at least 17 entries, because sixteen gains are copied out.
     */
    private void shouldLaunchRegistration() {
        EqUtilityWrapper wrapper = new EqUtilityWrapper();

        //Left
        int leftUserEqGains[] = new int[5];
        int levelL = 0;
        // Frequency table of the seven test bands, passed to the native calculation with the band
        // points; the right side reuses both tables.
        int[] band2EQ_L = {125, 250, 500, 1000, 2000, 4000, 8000};
        int[] bandPoints_L = {15, 18, 23, 28, 29};
        if (_leftInput != null) {
            Log.d(TAG, "_leftInput.length=" + _leftInput.length);
            // The int test values are widened to floats by getGains before the call.
            int input_L [] = wrapper.equtils_awHaCalculateLevelAndUserGains(bandPoints_L, bandPoints_L.length, band2EQ_L, band2EQ_L.length, getGains(_leftInput), _leftInput.length);

            levelL = input_L[0];
            Log.d(TAG, "level_l=" + levelL );

            leftUserEqGains = Arrays.copyOfRange(input_L, 1, input_L.length);
            Log.d(TAG, "gain_l=" + Utility.toStr(leftUserEqGains));
            Log.d(TAG, "gain_l.length=" + leftUserEqGains.length);

            int max_gains = 16;
            byte[] leftGains = new byte[max_gains];

            // Each gain is narrowed by a byte cast that keeps only the low eight bits: 12 stays
            // 12, but 200 would become -56.
            for (int i = 0 ; i < max_gains ; i++) {
                leftGains[i] = (byte)leftUserEqGains[i];
            }

            Constants.SetHaUserGainLeft(leftGains);
        }

        //Right
        int rightUserEqGains[] = new int[5];
        int levelR = 0;
        if (_rightInput != null) {

            Log.d(TAG, "_rightInput.length=" + _rightInput.length);
            int input_R[] = wrapper.equtils_awHaCalculateLevelAndUserGains(bandPoints_L, bandPoints_L.length, band2EQ_L, band2EQ_L.length, getGains(_rightInput), _rightInput.length);

            levelR = input_R[0];
            Log.d(TAG, "level_r=" + levelR);

            rightUserEqGains = Arrays.copyOfRange(input_R, 1, input_R.length);
            Log.d(TAG, "gain_r=" + Utility.toStr(rightUserEqGains));
            Log.d(TAG, "gain_r.length=" + rightUserEqGains.length);

            int max_gains = 16;
            byte[] rightGains = new byte[max_gains];

            for (int i = 0 ; i < max_gains ; i++) {
                rightGains[i] = (byte) rightUserEqGains[i];
            }

            Constants.SetHaUserGainRight(rightGains);
        }

        // Both levels are stored as one pair even when only one side had data; the other level is
        // then 0.
        Constants.SetHALevel((byte) levelL, (byte) levelR);

        BleDeviceManager bleDeviceManager = BleDeviceManager.getInstance(this, false);
        bleDeviceManager.setCommand(device, CommandType.SET_HA_LEVEL_INDEX);

        // Send the user EQ gains after the level index command has had time to go out
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            bleDeviceManager.setCommand(device, CommandType.SET_HA_USEREQ_GAIN);
        }, 600);
    }

    /**
     * Widens each int test value to a float for the native calculation, keeping order and length:
     * {20, 35} becomes {20.0, 35.0}, and an empty array gives an empty array.
     */
    private float[] getGains(int[] _input) {
        float[] inputGain = new float[_input.length];

        for (int i = 0 ; i < _input.length; i++) {
            inputGain[i] = _input[i];
        }

        return inputGain;
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "----------------------------------ResultApplyActivity.onDestroy----------------------------------");
        // Pairs with the registration in onCreate; without it EventBus would keep delivering
        // events to this destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Opens the device settings screen with the current device and app type, clearing any
     * activities above an existing instance of it. It finishes this one so that back does not
     * return to the result. The device must implement Parcelable, or the cast throws
     * ClassCastException.
     */
    private void launchDeviceSettingsHaActivity() {
        Intent intent = new Intent(this, DeviceSettingsHaActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("key_device_info", (Parcelable) device);
        intent.putExtra("key_app_type", appType);
        startActivity(intent);
        finish();
    }

    private void launchResultExplainActivity() {
        Intent intent = new Intent(this, TestResultExplainActivity.class);
        startActivity(intent);
        // Fades between this screen and the explanation screen.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }

    private void displayNotSaveCustomDialog() {
        // Skipping when the panel is already on screen keeps a repeated tap from restarting its
        // slide-in.
        if (!notSaveDialog.isShown()) showNotSaveDialog();
    }

    private void showNotSaveDialog() {
        // Slides the panel from one panel height below its place up to its laid-out position.
        TranslateAnimation animation = new TranslateAnimation(
                0, 0,
                notSaveDialog.getHeight(), 0
        );
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(ANIMATION_DURATION);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Made visible as the slide starts so the panel is drawn while it moves; it stays
                // visible afterwards.
                notSaveDialog.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        notSaveDialog.startAnimation(animation);
    }

    /**
     * Slides the panel down by its own height and hides it when the slide ends, then leaves for
     * the device settings without applying anything. The activity switch starts right away rather
     * than after the animation.
     */
    private void hideNotSaveCustomDialog() {
        TranslateAnimation animation = new TranslateAnimation(
                0, 0,
                0, notSaveDialog.getHeight()
        );
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(ANIMATION_DURATION);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                notSaveDialog.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        notSaveDialog.startAnimation(animation);
        launchDeviceSettingsHaActivity();
    }

    /**
     * Maps a result level to its display string. Levels outside the five listed show the none
     * string, and a null level throws NullPointerException at the switch.
     */
    private String testResultLevelTextFinder(TestResultLevel testResultLevel) {
        String description;
        switch (testResultLevel) {
            case SLIGHT:
                description = getString(R.string.test_result_slight);
                break;
            case MILD:
                description = getString(R.string.test_result_mild);
                break;
            case MODERATE:
                description = getString(R.string.test_result_moderate);
                break;
            case SEVERE:
                description = getString(R.string.test_result_severe);
                break;
            case PROFOUND:
                description = getString(R.string.test_result_profound);
                break;
            default:
                description = getString(R.string.none);
                break;
        }
        return description;
    }

    private void saveCurrentDevice() {
        BleDeviceOperator operator = new BleDeviceOperator();
        operator.saveDeviceToLocal(device);
    }

    private void showApplyingEqDialog() {
        applyEqDialog.setVisibility(View.VISIBLE);
    }

    private void hideApplyingEqDialog() {
        applyEqDialog.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTestResultAverageFound(OnTestResultAverageFoundEvent inEvent) {
        TestResultLevel
                resultLeft = inEvent.leftResultLevel,
                resultRight = inEvent.rightResultLevel;

        // Each side updates only when it has data, so an empty side keeps its previous text and
        // input.
        if (inEvent.leftInput != null && inEvent.leftInput.length != 0) {
            resultLeftText.setText(testResultLevelTextFinder(resultLeft));
            _leftInput = inEvent.leftInput;
        }
        if (inEvent.rightInput != null && inEvent.rightInput.length != 0) {
            resultRightText.setText(testResultLevelTextFinder(resultRight));
            _rightInput = inEvent.rightInput;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEqFromServerFailedEVent(OnGetEqFromServerFailedEvent inEvent) {
        // Hides the progress panel and reuses the information panel to report the failure; that
        // panel's close button hides it again.
        hideApplyingEqDialog();
        infoMessageText.setText(R.string.apply_eq_failed);
        informationDialog.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetUserEqGainEvent(SetUserEqGainEvent inEvent) {
        // Tells the user the write succeeded and moves on to the device settings, which also
        // finishes this activity.
        Toast.makeText(this, R.string.success_written_device, Toast.LENGTH_SHORT).show();
        launchDeviceSettingsHaActivity();
    }

    /**
     * Latest non-empty raw test values per side, set by onTestResultAverageFound and read by
     * shouldLaunchRegistration; each stays null until a result for its side arrives.
     */
    int _leftInput[];
    int _rightInput[];
}
