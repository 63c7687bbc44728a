/*
 * Shows the averaged hearing test level for each ear and, on confirmation, turns the averaged
 * inputs into a level and 16 per-band gains per ear and sends them to the earbuds. onCreate
 * registers on the EventBus and asks HearingTestResultOperator for the average. The
 * OnTestResultAverageFoundEvent fills the level labels and the _leftInput and _rightInput arrays
 * that applyComputedEq needs. Applying stages the values in Constants and queues two Bluetooth
 * commands, and a SetUserEqGainEvent then opens DeviceSettingsHaActivity and closes this screen.
 * Declining slides up a dialog whose not-save button goes to the same settings screen without
 * sending anything.
 */
package com.norratix.earbuds.hearclarity.heartest;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.BluetoothDeviceManager;
import com.norratix.earbuds.bluetoothlibrary.bluetooth.Constants;
import com.norratix.earbuds.bluetoothlibrary.enums.CommandType;
import com.norratix.earbuds.bluetoothlibrary.event.ha.SetUserEqGainEvent;
import com.norratix.earbuds.bluetoothlibrary.model.Command;
import com.norratix.earbuds.hearclarity.BaseActivity;
import com.norratix.earbuds.hearclarity.DeviceSettingsHaActivity;
import com.nornerio.superear.SuperApplication;
import com.norratix.earbuds.hearclarity.database.DeviceOperator;
import com.norratix.earbuds.hearclarity.database.HearingTestResultOperator;
import com.norratix.earbuds.hearclarity.events.OnGetEqFromServerFailedEvent;
import com.norratix.earbuds.hearclarity.events.OnTestResultAverageFoundEvent;
import com.norratix.earbuds.hearclarity.heartest.model.TestResultLevel;
import com.norratix.earbuds.hearclarity.helper.Utility;
import com.boinhear.www.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * An activity result display activity. This also handles apply computed eq to device action.
 */
public class ResultApplyActivity extends BaseActivity {
    /**
     * Duration in milliseconds of both the slide-in and the slide-out animation of the not-save
     * dialog.
     */
    private static final long ANIMATION_DURATION = 200L;
    private static final String TAG = "ResultApplyActivity";
    /**
     * Averaged per-ear test inputs handed to LocalComputeEQ; both stay null until
     * onTestResultAverageFound stores them from the event.
     */
    int[] _leftInput;
    int[] _rightInput;

    private TextView resultLeftText;
    private TextView resultRightText;
    private TextView infoMessageText;
    private RelativeLayout notSaveDialog;
    private RelativeLayout informationDialog;
    private RelativeLayout applyEqDialog;
    private ActivityResultLauncher<Intent> activityResultLauncher;

    private boolean isFromRegistrationPage = false;
    private int appType = 0;
    private SharedPreferences sharedPreferences;
    private SuperApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "----------------------------------ResultApplyActivity.onCreate----------------------------------");
        setContentView(R.layout.activity_test_result_apply);
        // Defaults to 0 when the extra is absent; only the value 1 changes the styling below, and
        // the value is passed on to DeviceSettingsHaActivity.
        appType = getIntent().getIntExtra("key_app_type", 0);

        setupEssentialComponents(appType);

        getDevice(getIntent());
        sharedPreferences = getSharedPreferences("com.norratix.network", MODE_PRIVATE);

        String testResultDate = getIntent().getStringExtra("key_test_date");
        TextView dateText = findViewById(R.id.test_date);

        dateText.setText(testResultDate);

        application = (SuperApplication) getApplication();
        RelativeLayout resultLeft = findViewById(R.id.result_left);
        RelativeLayout resultRight = findViewById(R.id.result_right);

        RelativeLayout noButton = findViewById(R.id.no_btn);
        RelativeLayout yesButton = findViewById(R.id.yes_btn);

        RelativeLayout notSaveButton = findViewById(R.id.not_save_button);
        RelativeLayout saveButton = findViewById(R.id.save_button);

        RelativeLayout closeButton = findViewById(R.id.close_btn);

        notSaveDialog = findViewById(R.id.not_save_custom_dialog);
        informationDialog = findViewById(R.id.info_dialog);

        resultLeftText = findViewById(R.id.result_left_text);
        resultRightText = findViewById(R.id.result_right_text);
        infoMessageText = findViewById(R.id.information_message);
        applyEqDialog = findViewById(R.id.applying_eq_dialog);

        // All three overlays start hidden; each is shown only in response to a button or an event.
        notSaveDialog.setVisibility(View.GONE);
        informationDialog.setVisibility(View.GONE);
        applyEqDialog.setVisibility(View.GONE);

        HearingTestResultOperator hearingTestResultOperator = new HearingTestResultOperator();

        resultLeft.setOnClickListener(v -> launchResultExplainActivity());

        resultRight.setOnClickListener(v -> launchResultExplainActivity());

        noButton.setOnClickListener(v -> displayNotSaveCustomDialog());

        closeButton.setOnClickListener(v -> informationDialog.setVisibility(View.GONE));

        // The yes button and the dialog's save button run the same apply path.
        yesButton.setOnClickListener(v -> {
            applyComputedEq();
        });

        notSaveButton.setOnClickListener(v -> hideNotSaveCustomDialog());

        saveButton.setOnClickListener(v -> {
            applyComputedEq();
        });

        // An appType of 1 switches titles, buttons and dialog texts to the orange styles; any
        // other value keeps the layout's defaults.
        if (appType == 1) {
            TextViewCompat.setTextAppearance(findViewById(R.id.test_result_text), R.style.textOrangeMidLargeBold);
            noButton.setBackground(ContextCompat.getDrawable(ResultApplyActivity.this, R.drawable.btn_rectangle_orange));
            TextViewCompat.setTextAppearance(findViewById(R.id.no_btn_text), R.style.textOrangeMidLarge);

            yesButton.setBackground(ContextCompat.getDrawable(ResultApplyActivity.this, R.drawable.btn_square_orange));

            TextViewCompat.setTextAppearance(findViewById(R.id.dialog_title_text), R.style.textOrangeMidLargeBold);
            closeButton.setBackground(ContextCompat.getDrawable(ResultApplyActivity.this, R.drawable.btn_square_orange));

            TextViewCompat.setTextAppearance(findViewById(R.id.not_save_title_text), R.style.textOrangeMidLargeBold);
            TextViewCompat.setTextAppearance(findViewById(R.id.not_save_btn_text), R.style.textOrangeMidLarge);
            saveButton.setBackground(ContextCompat.getDrawable(ResultApplyActivity.this, R.drawable.btn_orange_pointed));
        }

        // Registration happens before findAverageResult is called, so a result event posted during
        // that call is still delivered; EventBus does not keep ordinary events for subscribers
        // that register later.
        EventBus.getDefault().register(this);

        hearingTestResultOperator.findAverageResult();
    }

    private void applyComputedEq() {
        // Does nothing if the average result has not arrived yet, because _leftInput and
        // _rightInput are still null.
        if (_leftInput == null || _rightInput == null) {
            return;
        }
        Log.d(TAG,"_leftInput.length=" + _leftInput.length);
        Log.d(TAG,"_rightInput.length=" + _rightInput.length);

        // A separate LocalComputeEQ is built for each ear from that ear's inputs; its getLevel and
        // getGainsComputed supply the level index and per-band gains sent below.
        LocalComputeEQ c_left = new LocalComputeEQ(_leftInput);
        LocalComputeEQ c_right = new LocalComputeEQ(_rightInput);
        int level_l = c_left.getLevel();
        int level_r = c_right.getLevel();
        Log.d(TAG,"level_l=" + level_l);
        Log.d(TAG,"level_r=" + level_r);

        int[] gain_l = c_left.getGainsComputed();
        int[] gain_r = c_right.getGainsComputed();
        Log.d(TAG,"gain_l=" + Utility.toStr(gain_l));
        Log.d(TAG,"gain_r=" + Utility.toStr(gain_r));

        // Each gain is narrowed to its low 8 bits, so -3 stays -3 but 200 becomes -56. Both gain
        // arrays need at least 16 entries, or the loops throw ArrayIndexOutOfBoundsException.
        byte[] left = new byte[16];
        byte[] right = new byte[16];
        for (int i = 0; i < 16; i++) {
            left[i] = (byte) gain_l[i];
        }
        for (int i = 0; i < 16; i++) {
            right[i] = (byte) gain_r[i];
        }

        // The level and gains are staged in Constants first; the commands below carry only the
        // device and the command type.
        Constants.SetHALevel((byte) level_l, (byte) level_r);
        Constants.SetHaUserGainLeft(left);
        Constants.SetHaUserGainRight(right);

        List<Command> commandsHa = new ArrayList<>();
        Command commandLevelIndex = new Command();
        commandLevelIndex.device = device;
        commandLevelIndex.commandType = CommandType.SET_HA_LEVEL_INDEX;

        Command commandUserGain = new Command();
        commandUserGain.device = device;
        commandUserGain.commandType = CommandType.SET_HA_USEREQ_GAIN;
        // The level index command is queued ahead of the user gain command.
        commandsHa.add(commandLevelIndex);
        commandsHa.add(commandUserGain);
        // The result arrives later as a SetUserEqGainEvent, which onSetUserEqGainEvent turns into
        // navigation to the settings screen.
        BluetoothDeviceManager.getInstance(ResultApplyActivity.this, false).setCommandList(commandsHa);
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "----------------------------------ResultApplyActivity.onDestroy----------------------------------");
        // This pairs with the registration in onCreate, so events stop reaching the views of a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing DeviceSettingsHaActivity in
     * the task. finish drops this screen, so pressing back does not return to the result.
     */
    private void launchDeviceSettingsHaActivity() {
        Intent intent = new Intent(ResultApplyActivity.this, DeviceSettingsHaActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("key_device_info", (Parcelable) device);
        intent.putExtra("key_app_type", appType);
        startActivity(intent);
        finish();
    }

    private void launchResultExplainActivity() {
        startActivity(new Intent(ResultApplyActivity.this, TestResultExplainActivity.class));
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }

    private void displayNotSaveCustomDialog() {
        // The isShown check keeps the slide-in from restarting while the dialog is already on
        // screen.
        if (!notSaveDialog.isShown()) {
            showNotSaveDialog();
        }
    }

    private void showNotSaveDialog() {

        // Slides up from one dialog height below its place to its layout position. Visibility is
        // switched on when the animation starts, so the dialog appears as it moves.
        TranslateAnimation animate = new TranslateAnimation(0, 0, notSaveDialog.getHeight(), 0);
        animate.setInterpolator(new AccelerateDecelerateInterpolator());
        animate.setDuration(ANIMATION_DURATION);

        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                notSaveDialog.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        notSaveDialog.startAnimation(animate);
    }

    private void hideNotSaveCustomDialog() {

        // Reverse slide, downward by the dialog's own height; GONE is set only at the end, so the
        // dialog stays visible while it moves.
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, notSaveDialog.getHeight());
        animate.setInterpolator(new AccelerateDecelerateInterpolator());
        animate.setDuration(ANIMATION_DURATION);

        animate.setAnimationListener(new Animation.AnimationListener() {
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

        notSaveDialog.startAnimation(animate);
        // This runs right after the animation starts, so declining to save opens the settings
        // screen without sending any command.
        launchDeviceSettingsHaActivity();
    }

    private String testResultLevelTextFinder(TestResultLevel resultLevel) {
        // Levels not matched below keep the none text; a null level throws NullPointerException at
        // the switch.
        String resultText = getString(R.string.none);

        switch (resultLevel) {
            case SLIGHT:
                resultText = getString(R.string.test_result_slight);
                break;
            case MILD:
                resultText = getString(R.string.test_result_mild);
                break;
            case MODERATE:
                resultText = getString(R.string.test_result_moderate);
                break;
            case SEVERE:
                resultText = getString(R.string.test_result_severe);
                break;
            case PROFOUND:
                resultText = getString(R.string.test_result_profound);
                break;
        }

        return resultText;
    }

    private void saveCurrentDevice() {
        DeviceOperator deviceOperator = new DeviceOperator();
        deviceOperator.saveDeviceToLocal(this.device);
    }

    private void showApplyingEqDialog() {
        applyEqDialog.setVisibility(View.VISIBLE);
    }

    private void hideApplyingEqDialog() {
        applyEqDialog.setVisibility(View.GONE);
    }


    /**
     * Delivered on the main thread, so the labels can be updated directly; storing the inputs is
     * what lets applyComputedEq proceed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTestResultAverageFound(OnTestResultAverageFoundEvent event) {
        TestResultLevel testResultLeftLevel = event.leftResultLevel;
        TestResultLevel testResultRightLevel = event.rightResultLevel;

        resultLeftText.setText(testResultLevelTextFinder(testResultLeftLevel));
        resultRightText.setText(testResultLevelTextFinder(testResultRightLevel));
        this._leftInput = event.leftInput;
        this._rightInput = event.rightInput;
    }

    /**
     * Hides the progress overlay and shows the information dialog with the failure text; close_btn
     * hides it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEqFromServerFailedEVent(OnGetEqFromServerFailedEvent event) {
        hideApplyingEqDialog();
        infoMessageText.setText(R.string.apply_eq_failed);
        informationDialog.setVisibility(View.VISIBLE);
    }

    /**
     * Once this event arrives after the gain command, the app moves to the settings screen, which
     * also finishes this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetUserEqGainEvent(SetUserEqGainEvent event) {
        launchDeviceSettingsHaActivity();
    }

}
