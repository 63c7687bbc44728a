/*
 * Keeps the earbuds' mix settings and a tuning screen in step for three groups, A2DP, SCO and VP,
 * each with five on/off switches packed into one switch byte and a left and right gain. open()
 * calls getMixModeConfig, which clears isInitialValueLoaded and sends GET_MIX; the reply arrives
 * as GetMixModeEvent, whose handler stores all nine values, moves the controls and only then sets
 * the flag. After that, a switch click flips one bit of its group's byte and a finished gain
 * change calls setMixCommand, which passes all nine values to Constants.SetHAMix and sends
 * SET_MIX. The constructor registers with EventBus and destroy() unregisters.
 */
package com.cz.earbuds.ch.tuning;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cz.earbuds.blelibrary.bluetooth.Constants;
import com.cz.earbuds.blelibrary.enums.CommandType;
import com.cz.earbuds.blelibrary.event.ha.GetMixModeEvent;
import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.custom.CustomSwitch;
import com.google.android.material.slider.Slider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Mix Mode的处理器
 */
public class MixModeOperator implements IOperatorOpenClose {
    // SCO、VP的Switches各位的含义（A2DP使用0、3、4、5、6位）
    // 0位代表 Mix Mode On/Off
    // 1位和2位代表 Left HA/Right HA DRC On/Off
    // 3位和4位代表 Left HA/Right HA MFA On/Off
    public boolean isInitialValueLoaded = false;
    /**
     * Sends GET_MIX from getMixModeConfig and SET_MIX from setMixCommand; SET_MIX is sent right
     * after the nine values are passed to Constants.SetHAMix.
     */
    private final CommandOperator commandOperator;
    /**
     * A2DP switch views; the click handlers and parseA2DPSwitchValue map them to masks 0x01 (mix),
     * 0x08 (left DRC), 0x10 (right DRC), 0x20 (left MFA) and 0x40 (right MFA) of the A2DP switch
     * byte.
     */
    private final CustomSwitch a2dpMixModeSwitch;
    private final CustomSwitch a2dpLeftDrcSwitch;
    private final CustomSwitch a2dpLeftMfaSwitch;
    private final CustomSwitch a2dpRightDrcSwitch;
    private final CustomSwitch a2dpRightMfaSwitch;
    /**
     * SCO switch views, mapped to masks 0x01 (mix), 0x02 (left DRC), 0x04 (right DRC), 0x08 (left
     * MFA) and 0x10 (right MFA) of the SCO switch byte.
     */
    private final CustomSwitch scoMixModeSwitch;
    private final CustomSwitch scoLeftDrcSwitch;
    private final CustomSwitch scoLeftMfaSwitch;
    private final CustomSwitch scoRightDrcSwitch;
    private final CustomSwitch scoRightMfaSwitch;
    /**
     * VP switch views, using the same five masks as the SCO group but applied to the VP switch
     * byte.
     */
    private final CustomSwitch vpMixModeSwitch;
    private final CustomSwitch vpLeftDrcSwitch;
    private final CustomSwitch vpLeftMfaSwitch;
    private final CustomSwitch vpRightDrcSwitch;
    private final CustomSwitch vpRightMfaSwitch;

    // Left HA/Right HA Gain的SeekBar
    private final Slider a2dpLeftHAGainSlider;
    /**
     * Only the slider values are read when a command is built; each TextView is a display copy
     * kept in step by its slider's change listener.
     */
    private final Slider a2dpRightHAGainSlider;
    private final Slider scoLeftHAGainSlider;
    private final Slider scoRightHAGainSlider;
    private final Slider vpLeftHAGainSlider;
    private final Slider vpRightHAGainSlider;

    // Left HA/Right HA Gain的值
    private final TextView a2dpLeftHAGainText;
    private final TextView a2dpRightHAGainText;
    private final TextView scoLeftHAGainText;
    private final TextView scoRightHAGainText;
    private final TextView vpLeftHAGainText;
    private final TextView vpRightHAGainText;

    // 目前显示正在使用的A2DP、SCO、VP的Switches值
    private int a2dpSwitches = 0;
    /**
     * Last switch byte and gains known for each group, first filled from GetMixModeEvent;
     * setMixCommand reads the two groups that did not change from these fields and writes the
     * changed group's gains back from its sliders.
     */
    private int a2dpLeftGain = 0;
    private int a2dpRightGain = 0;
    /**
     * Holds the SCO group's switch byte and gains, as every SCO path in this class reads and
     * writes these fields.
     */
    private int socSwitches = 0;
    private int socLeftGain = 0;
    private int socRightGain = 0;
    private int vpSwitches = 0;
    private int vpLeftGain = 0;
    private int vpRightGain = 0;
    /**
     * Switch bytes that the click handlers edit bit by bit; every write in this class also copies
     * the result into the matching a2dpSwitches, socSwitches or vpSwitches field, so each pair
     * holds the same value at all times.
     */
    private int a2dpSetSwitches = 0;
    private int socSetSwitches = 0;
    private int vpSetSwitches = 0;

    /**
     * Looks up every control by id, so the activity's content view must already contain all of
     * them; a missing id gives null and the first setSwitchToOrange or listener call on it throws.
     */
    public MixModeOperator(Activity activity, CommandOperator commandOperator) {
        super();
        // 订阅消息总线
        this.commandOperator = commandOperator;
        // Registered before any request can be sent, so the GetMixModeEvent that answers
        // getMixModeConfig reaches onGetMixModeEvent; destroy() removes this registration.
        EventBus.getDefault().register(this);

        // 初始化Switches
        a2dpMixModeSwitch = activity.findViewById(R.id.a2dp_mix_mode_switch);
        a2dpLeftDrcSwitch = activity.findViewById(R.id.a2dp_left_drc_switch);
        a2dpLeftMfaSwitch = activity.findViewById(R.id.a2dp_left_mfa_switch);
        a2dpRightDrcSwitch = activity.findViewById(R.id.a2dp_right_drc_switch);
        a2dpRightMfaSwitch = activity.findViewById(R.id.a2dp_right_mfa_switch);
        // 初始化SeekBars
        a2dpLeftHAGainSlider = activity.findViewById(R.id.a2dp_left_gain_slider);
        a2dpRightHAGainSlider = activity.findViewById(R.id.a2dp_right_gain_slider);
        a2dpLeftHAGainText = activity.findViewById(R.id.a2dp_left_gain_text);
        a2dpRightHAGainText = activity.findViewById(R.id.a2dp_right_gain_text);
        // 设置颜色
        a2dpMixModeSwitch.setSwitchToOrange();
        a2dpLeftDrcSwitch.setSwitchToOrange();
        a2dpLeftMfaSwitch.setSwitchToOrange();
        a2dpRightDrcSwitch.setSwitchToOrange();
        a2dpRightMfaSwitch.setSwitchToOrange();

        // 初始化Switches
        scoMixModeSwitch = activity.findViewById(R.id.sco_mix_mode_switch);
        scoLeftDrcSwitch = activity.findViewById(R.id.sco_left_drc_switch);
        scoLeftMfaSwitch = activity.findViewById(R.id.sco_left_mfa_switch);
        scoRightDrcSwitch = activity.findViewById(R.id.sco_right_drc_switch);
        scoRightMfaSwitch = activity.findViewById(R.id.sco_right_mfa_switch);
        // 初始化SeekBars
        scoLeftHAGainSlider = activity.findViewById(R.id.sco_left_gain_slider);
        scoRightHAGainSlider = activity.findViewById(R.id.sco_right_gain_slider);
        scoLeftHAGainText = activity.findViewById(R.id.sco_left_gain_text);
        scoRightHAGainText = activity.findViewById(R.id.sco_right_gain_text);
        // 设置颜色
        scoMixModeSwitch.setSwitchToOrange();
        scoLeftDrcSwitch.setSwitchToOrange();
        scoLeftMfaSwitch.setSwitchToOrange();
        scoRightDrcSwitch.setSwitchToOrange();
        scoRightMfaSwitch.setSwitchToOrange();

        // 初始化Switches
        vpMixModeSwitch = activity.findViewById(R.id.vp_mix_mode_switch);
        vpLeftDrcSwitch = activity.findViewById(R.id.vp_left_drc_switch);
        vpLeftMfaSwitch = activity.findViewById(R.id.vp_left_mfa_switch);
        vpRightDrcSwitch = activity.findViewById(R.id.vp_right_drc_switch);
        vpRightMfaSwitch = activity.findViewById(R.id.vp_right_mfa_switch);
        // 初始化SeekBars
        vpLeftHAGainSlider = activity.findViewById(R.id.vp_left_gain_slider);
        vpRightHAGainSlider = activity.findViewById(R.id.vp_right_gain_slider);
        vpLeftHAGainText = activity.findViewById(R.id.vp_left_gain_text);
        vpRightHAGainText = activity.findViewById(R.id.vp_right_gain_text);
        // 设置颜色
        vpMixModeSwitch.setSwitchToOrange();
        vpLeftDrcSwitch.setSwitchToOrange();
        vpLeftMfaSwitch.setSwitchToOrange();
        vpRightDrcSwitch.setSwitchToOrange();
        vpRightMfaSwitch.setSwitchToOrange();

        // A2DP部分的事件处理
        a2dpMixModeSwitch.setSwitchClickListener(isChecked -> {
            if (isInitialValueLoaded)
                mixModeSwitchChanged(MixType.A2DP, isChecked);
        });
        a2dpLeftDrcSwitch.setSwitchClickListener(isChecked -> {
            if (isInitialValueLoaded)
                leftDRCSwitchChanged(MixType.A2DP, isChecked);
        });
        a2dpLeftMfaSwitch.setSwitchClickListener(isChecked -> {
            if (isInitialValueLoaded)
                leftMFASwitchChanged(MixType.A2DP, isChecked);
        });
        a2dpRightDrcSwitch.setSwitchClickListener(isChecked -> {
            if (isInitialValueLoaded)
                rightDRCSwitchChanged(MixType.A2DP, isChecked);
        });
        a2dpRightMfaSwitch.setSwitchClickListener(isChecked -> {
            if (isInitialValueLoaded)
                rightMFASwitchChanged(MixType.A2DP, isChecked);
        });

        // Only releasing a drag sends a command, so one drag produces one SET_MIX with the final
        // value rather than one per intermediate value; the start of a drag needs no work.
        a2dpLeftHAGainSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                // Not guarded here: setMixCommand itself returns early while isInitialValueLoaded
                // is false.
                setMixCommand(MixType.A2DP);
            }
        });

        a2dpRightHAGainSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                setMixCommand(MixType.A2DP);
            }
        });


        // Runs for every value change, including programmatic setValue calls from setValueToSlider
        // and the plus/minus buttons, so the label follows the slider; the float is truncated,
        // e.g. 7.0 shows as 7.
        a2dpLeftHAGainSlider.addOnChangeListener((slider, value, fromUser) -> {
            a2dpLeftHAGainText.setText(Integer.toString((int) value));
        });
        a2dpRightHAGainSlider.addOnChangeListener((slider, value, fromUser) -> {
            a2dpRightHAGainText.setText(Integer.toString((int) value));
        });

        // These four locals are reassigned for the SCO and VP buttons below; each lambda refers to
        // its group's slider field rather than the locals, so the reassignment leaves earlier
        // listeners unchanged.
        ImageView leftMinus, leftPlus, rightMinus, rightPlus;
        leftMinus = activity.findViewById(R.id.a2dp_left_gain_minus);
        leftPlus = activity.findViewById(R.id.a2dp_left_gain_plus);
        rightMinus = activity.findViewById(R.id.a2dp_right_gain_minus);
        rightPlus = activity.findViewById(R.id.a2dp_right_gain_plus);

        // Steps down by exactly 1 and only while above valueFrom; e.g. at valueFrom + 1 one press
        // reaches valueFrom and sends SET_MIX, and a further press neither moves the slider nor
        // sends anything.
        leftMinus.setOnClickListener(v -> {
            if (a2dpLeftHAGainSlider.getValue() > a2dpLeftHAGainSlider.getValueFrom()) {
                a2dpLeftHAGainSlider.setValue(a2dpLeftHAGainSlider.getValue() - 1);
                setMixCommand(MixType.A2DP);
            }

        });

        // Mirror of the minus button: only a value below valueTo is raised by 1 and sent.
        leftPlus.setOnClickListener(v -> {
            if (a2dpLeftHAGainSlider.getValue() < a2dpLeftHAGainSlider.getValueTo()) {
                a2dpLeftHAGainSlider.setValue(a2dpLeftHAGainSlider.getValue() + 1);
                setMixCommand(MixType.A2DP);
            }
        });

        rightMinus.setOnClickListener(v -> {
            if (a2dpRightHAGainSlider.getValue() > a2dpRightHAGainSlider.getValueFrom()) {
                a2dpRightHAGainSlider.setValue(a2dpRightHAGainSlider.getValue() - 1);
                setMixCommand(MixType.A2DP);
            }
        });

        rightPlus.setOnClickListener(v -> {
            if (a2dpRightHAGainSlider.getValue() < a2dpRightHAGainSlider.getValueTo()) {
                a2dpRightHAGainSlider.setValue(a2dpRightHAGainSlider.getValue() + 1);
                setMixCommand(MixType.A2DP);
            }
        });

        // SCO部分的事件处理
        scoMixModeSwitch.setSwitchClickListener(isChecked -> {
            if (isInitialValueLoaded)
                mixModeSwitchChanged(MixType.SCO, isChecked);
        });
        scoLeftDrcSwitch.setSwitchClickListener(isChecked -> {
            if (isInitialValueLoaded)
                leftDRCSwitchChanged(MixType.SCO, isChecked);
        });
        scoLeftMfaSwitch.setSwitchClickListener(isChecked -> {
            if (isInitialValueLoaded)
                leftMFASwitchChanged(MixType.SCO, isChecked);
        });
        scoRightDrcSwitch.setSwitchClickListener(isChecked -> {
            if (isInitialValueLoaded)
                rightDRCSwitchChanged(MixType.SCO, isChecked);
        });
        scoRightMfaSwitch.setSwitchClickListener(isChecked -> {
            if (isInitialValueLoaded)
                rightMFASwitchChanged(MixType.SCO, isChecked);
        });

        // As with A2DP, a SCO gain is sent once when the drag ends.
        scoLeftHAGainSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                setMixCommand(MixType.SCO);
            }
        });

        scoRightHAGainSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                setMixCommand(MixType.SCO);
            }
        });


        scoLeftHAGainSlider.addOnChangeListener((slider, value, fromUser) -> {
            scoLeftHAGainText.setText(Integer.toString((int) value));
        });
        scoRightHAGainSlider.addOnChangeListener((slider, value, fromUser) -> {
            scoRightHAGainText.setText(Integer.toString((int) value));
        });

        leftMinus = activity.findViewById(R.id.sco_left_gain_minus);
        leftPlus = activity.findViewById(R.id.sco_left_gain_plus);
        rightMinus = activity.findViewById(R.id.sco_right_gain_minus);
        rightPlus = activity.findViewById(R.id.sco_right_gain_plus);
        leftMinus.setOnClickListener(v -> {
            if (scoLeftHAGainSlider.getValue() > scoLeftHAGainSlider.getValueFrom()) {
                scoLeftHAGainSlider.setValue(scoLeftHAGainSlider.getValue() - 1);
                setMixCommand(MixType.SCO);
            }
        });

        leftPlus.setOnClickListener(v -> {
            if (scoLeftHAGainSlider.getValue() < scoLeftHAGainSlider.getValueTo()) {
                scoLeftHAGainSlider.setValue(scoLeftHAGainSlider.getValue() + 1);
                setMixCommand(MixType.SCO);
            }
        });

        rightMinus.setOnClickListener(v -> {
            if (scoRightHAGainSlider.getValue() > scoRightHAGainSlider.getValueFrom()) {
                scoRightHAGainSlider.setValue(scoRightHAGainSlider.getValue() - 1);
                setMixCommand(MixType.SCO);
            }
        });

        rightPlus.setOnClickListener(v -> {
            if (scoRightHAGainSlider.getValue() < scoRightHAGainSlider.getValueTo()) {
                scoRightHAGainSlider.setValue(scoRightHAGainSlider.getValue() + 1);
                setMixCommand(MixType.SCO);
            }
        });

        // VP部分的事件处理
        vpMixModeSwitch.setSwitchClickListener(isChecked -> {
            if (isInitialValueLoaded)
                mixModeSwitchChanged(MixType.VP, isChecked);
        });
        vpLeftDrcSwitch.setSwitchClickListener(isChecked -> {
            if (isInitialValueLoaded)
                leftDRCSwitchChanged(MixType.VP, isChecked);
        });
        vpLeftMfaSwitch.setSwitchClickListener(isChecked -> {
            if (isInitialValueLoaded)
                leftMFASwitchChanged(MixType.VP, isChecked);
        });
        vpRightDrcSwitch.setSwitchClickListener(isChecked -> {
            if (isInitialValueLoaded)
                rightDRCSwitchChanged(MixType.VP, isChecked);
        });
        vpRightMfaSwitch.setSwitchClickListener(isChecked -> {
            if (isInitialValueLoaded)
                rightMFASwitchChanged(MixType.VP, isChecked);
        });


        vpLeftHAGainSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                setMixCommand(MixType.VP);
            }
        });


        vpRightHAGainSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                setMixCommand(MixType.VP);
            }
        });


        vpLeftHAGainSlider.addOnChangeListener((slider, value, fromUser) -> {
            vpLeftHAGainText.setText(Integer.toString((int) value));
        });
        vpRightHAGainSlider.addOnChangeListener((slider, value, fromUser) -> {
            vpRightHAGainText.setText(Integer.toString((int) value));
        });

        leftMinus = activity.findViewById(R.id.vp_left_gain_minus);
        leftPlus = activity.findViewById(R.id.vp_left_gain_plus);
        rightMinus = activity.findViewById(R.id.vp_right_gain_minus);
        rightPlus = activity.findViewById(R.id.vp_right_gain_plus);
        leftMinus.setOnClickListener(v -> {
            if (vpLeftHAGainSlider.getValue() > vpLeftHAGainSlider.getValueFrom()) {
                vpLeftHAGainSlider.setValue(vpLeftHAGainSlider.getValue() - 1);
                setMixCommand(MixType.VP);
            }
        });

        leftPlus.setOnClickListener(v -> {
            if (vpLeftHAGainSlider.getValue() < vpLeftHAGainSlider.getValueTo()) {
                vpLeftHAGainSlider.setValue(vpLeftHAGainSlider.getValue() + 1);
                setMixCommand(MixType.VP);
            }
        });

        rightMinus.setOnClickListener(v -> {
            if (vpRightHAGainSlider.getValue() > vpRightHAGainSlider.getValueFrom()) {
                vpRightHAGainSlider.setValue(vpRightHAGainSlider.getValue() - 1);
                setMixCommand(MixType.VP);
            }
        });

        rightPlus.setOnClickListener(v -> {
            if (vpRightHAGainSlider.getValue() < vpRightHAGainSlider.getValueTo()) {
                vpRightHAGainSlider.setValue(vpRightHAGainSlider.getValue() + 1);
                setMixCommand(MixType.VP);
            }
        });
    }

    /**
     * Undoes the constructor's registration; after this, a GetMixModeEvent no longer reaches this
     * instance.
     */
    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }


    /**
     * 发送获取Mix的消息
     */
    public void getMixModeConfig() {
        // Clearing the flag first makes every switch and gain control inert until
        // onGetMixModeEvent has applied the reply to GET_MIX, so a change made while the request
        // is outstanding cannot send values the reply is about to replace.
        isInitialValueLoaded = false;
        commandOperator.sendCommand(CommandType.GET_MIX);
    }

    /**
     * 设置Mix Mode的命令
     */
    private void setMixCommand(MixType type) {
        // Builds the full nine-value mix from two sources: the changed group's gains come fresh
        // from its sliders and are saved into its gain fields, while the other groups' switches
        // and gains come from the fields. Example: releasing the SCO left slider at 5 with A2DP
        // fields 0x01, 3 and 4 passes 0x01, 3, 4, socSetSwitches, 5, the SCO right slider value,
        // then the three VP fields. Nothing is sent before the first GetMixModeEvent.
        if (!isInitialValueLoaded)
            return;
        int leftGain, rightGain;
        if (type == MixType.A2DP) {
            // Slider values are floats; the cast drops any fraction, e.g. 7.9 becomes 7.
            leftGain = (int) a2dpLeftHAGainSlider.getValue();
            rightGain = (int) a2dpRightHAGainSlider.getValue();
            a2dpLeftGain = leftGain;
            a2dpRightGain = rightGain;
            // Each int is narrowed to a byte, keeping only its low 8 bits; e.g. a gain of 200
            // would be passed as -56.
            Constants.SetHAMix((byte) a2dpSetSwitches, (byte) leftGain, (byte) rightGain,
                    (byte) socSwitches, (byte) socLeftGain, (byte) socRightGain,
                    (byte) vpSwitches, (byte) vpLeftGain, (byte) vpRightGain);
        } else if (type == MixType.SCO) {
            leftGain = (int) scoLeftHAGainSlider.getValue();
            rightGain = (int) scoRightHAGainSlider.getValue();
            socLeftGain = leftGain;
            socRightGain = rightGain;
            // The other groups' switch bytes are read from a2dpSwitches and vpSwitches here; these
            // equal a2dpSetSwitches and vpSetSwitches, because every write keeps each pair
            // identical.
            Constants.SetHAMix((byte) a2dpSwitches, (byte) a2dpLeftGain, (byte) a2dpRightGain,
                    (byte) socSetSwitches, (byte) leftGain, (byte) rightGain,
                    (byte) vpSwitches, (byte) vpLeftGain, (byte) vpRightGain);
        } else if (type == MixType.VP) {
            leftGain = (int) vpLeftHAGainSlider.getValue();
            rightGain = (int) vpRightHAGainSlider.getValue();
            vpLeftGain = leftGain;
            vpRightGain = rightGain;
            Constants.SetHAMix((byte) a2dpSwitches, (byte) a2dpLeftGain, (byte) a2dpRightGain,
                    (byte) socSetSwitches, (byte) socLeftGain, (byte) socRightGain,
                    (byte) vpSetSwitches, (byte) leftGain, (byte) rightGain);
        }
        // One SET_MIX is sent per call, whichever group changed.
        commandOperator.sendCommand(CommandType.SET_MIX);
    }

    /**
     * Mix Mode的开关值改变
     */
    private void mixModeSwitchChanged(MixType type, boolean isChecked) {
        // Starts from this group's current switch byte, so a click changes only bit 0 and keeps
        // the other switch bits as the device or earlier clicks left them. Example: 0x1A with mix
        // turned on gives 0x1A | 0x01 = 0x1B; 0x1B turned off gives 0x1B & 0xFE = 0x1A. The result
        // is stored in both fields of the pair before setMixCommand sends it.
        int originalValue = getOriginalValue(type);
        if (type == MixType.A2DP) {
            // 第0位为1,其他不变;
            // 第0位为0,其他不变.
            a2dpSetSwitches = isChecked ? originalValue | 0x01 : originalValue & 0xFE;
            a2dpSwitches = a2dpSetSwitches;
        } else if (type == MixType.SCO) {
            // 第0位为1,其他不变;
            // 第0位为0,其他不变.
            socSetSwitches = isChecked ? originalValue | 0x01 : originalValue & 0xFE;
            socSwitches = socSetSwitches;
        } else if (type == MixType.VP) {
            // 第0位为1,其他不变;
            // 第0位为0,其他不变.
            vpSetSwitches = isChecked ? originalValue | 0x01 : originalValue & 0xFE;
            vpSwitches = vpSetSwitches;
        }
        setMixCommand(type);
    }

    /**
     * Left DRC的开关值改变
     */
    private void leftDRCSwitchChanged(MixType type,boolean isChecked) {
        // The bit differs by group: A2DP uses bit 3 (0x08), SCO and VP bit 1 (0x02), matching the
        // parse methods. Example: an A2DP byte of 0x01 turned on gives 0x09; a SCO byte of 0x01
        // turned on gives 0x03.
        int originalValue = getOriginalValue(type);
        if (type == MixType.A2DP) {
            // 第3位为1,其他不变;
            // 第3位为0,其他不变.
            a2dpSetSwitches = isChecked ? originalValue | 0x08 : originalValue & 0xF7;
            a2dpSwitches = a2dpSetSwitches;
        } else if (type == MixType.SCO) {
            // 第1位为1,其他不变;
            // 第1位为0,其他不变.
            socSetSwitches = isChecked ? originalValue | 0x02 : originalValue & 0xFD;
            socSwitches = socSetSwitches;
        } else if (type == MixType.VP) {
            // 第1位为1,其他不变;
            // 第1位为0,其他不变.
            vpSetSwitches = isChecked ? originalValue | 0x02 : originalValue & 0xFD;
            vpSwitches = vpSetSwitches;
        }
        setMixCommand(type);
    }

    /**
     * Right DRC的开关值改变
     */
    private void rightDRCSwitchChanged(MixType type,boolean isChecked) {
        // A2DP uses bit 4 (0x10), SCO and VP bit 2 (0x04). Example: a SCO byte of 0x07 turned off
        // gives 0x07 & 0xFB = 0x03, so mix and left DRC stay on.
        int originalValue = getOriginalValue(type);

        if (type == MixType.A2DP) {
            // 第4位为1,其他不变;
            // 第4位为0,其他不变.
            a2dpSetSwitches = isChecked ? originalValue | 0x10 : originalValue & 0xEF;
            a2dpSwitches = a2dpSetSwitches;
        } else if (type == MixType.SCO) {
            // 第2位为1,其他不变;
            // 第2位为0,其他不变.
            socSetSwitches = isChecked ? originalValue | 0x04 : originalValue & 0xFB;
            socSwitches = socSetSwitches;
        } else if (type == MixType.VP) {
            // 第2位为1,其他不变;
            // 第2位为0,其他不变.
            vpSetSwitches = isChecked ? originalValue | 0x04 : originalValue & 0xFB;
            vpSwitches = vpSetSwitches;
        }
        setMixCommand(type);
    }

    /**
     * Left MFA的开关值改变
     */
    private void leftMFASwitchChanged(MixType type,boolean isChecked) {
        // A2DP uses bit 5 (0x20), SCO and VP bit 3 (0x08). Example: an A2DP byte of 0x19 turned on
        // gives 0x39; the same click on a VP byte of 0x19 finds bit 3 already set, leaves 0x19
        // unchanged and still sends SET_MIX.
        int originalValue = getOriginalValue(type);

        if (type == MixType.A2DP) {
            // 第5位为1，其他不变；
            // 第5位为0，其他不变；
            a2dpSetSwitches = isChecked ? originalValue | 0x20 : originalValue & 0xDF;
            a2dpSwitches = a2dpSetSwitches;
        } else if (type == MixType.SCO) {
            // 第3位为1，其他不变；
            // 第3位为0，其他不变；
            socSetSwitches = isChecked ? originalValue | 0x08 : originalValue & 0xF7;
            socSwitches = socSetSwitches;
        } else if (type == MixType.VP) {
            // 第3位为1，其他不变；
            // 第3位为0，其他不变；
            vpSetSwitches = isChecked ? originalValue | 0x08 : originalValue & 0xF7;
            vpSwitches = vpSetSwitches;
        }

        setMixCommand(type);
    }

    /**
     * Right MFA的开关值改变
     */
    private void rightMFASwitchChanged(MixType type,boolean isChecked) {
        // A2DP uses bit 6 (0x40), SCO and VP bit 4 (0x10). Example: an A2DP byte of 0x79 turned
        // off gives 0x79 & 0xBF = 0x39.
        int originalValue = getOriginalValue(type);

        if (type == MixType.A2DP) {
            // 第6位为1，其他不变；
            // 第6位为0，其他不变；
            a2dpSetSwitches = isChecked ? originalValue | 0x40 : originalValue & 0xBF;
            a2dpSwitches = a2dpSetSwitches;
        } else if (type == MixType.SCO) {
            // 第4位为1，其他不变；
            // 第4位为0，其他不变；
            socSetSwitches = isChecked ? originalValue | 0x10 : originalValue & 0xEF;
            socSwitches = socSetSwitches;
        } else if (type == MixType.VP) {
            // 第4位为1，其他不变；
            // 第4位为0，其他不变；
            vpSetSwitches = isChecked ? originalValue | 0x10 : originalValue & 0xEF;
            vpSwitches = vpSetSwitches;
        }
        setMixCommand(type);
    }

    /**
     * 获取对应type的原始值
     * */
    private int getOriginalValue(MixType type){
        // Reads the editable byte of the group rather than its mirror; both hold the same value,
        // and a type matching no branch gives 0.
        int originalValue = 0;
        if (type == MixType.A2DP) {
            originalValue = a2dpSetSwitches;
        } else if (type == MixType.SCO) {
            originalValue = socSetSwitches;
        } else if (type == MixType.VP) {
            originalValue = vpSetSwitches;
        }
        return originalValue;
    }

    /**
     * 根据A2DP Switches值设置Mix Switches
     */
    private void parseA2DPSwitchValue(int switchValue) {
        // MixModeOn/Off 打开
        if ((switchValue & 0x01) == 0)
            a2dpMixModeSwitch.setSwitchToOff();
        else
            a2dpMixModeSwitch.setSwitchToOn();

        // Left DRC On/Off 打开
        if ((switchValue & 0x08) == 0)
            a2dpLeftDrcSwitch.setSwitchToOff();
        else
            a2dpLeftDrcSwitch.setSwitchToOn();

        // Right DRC On/Off 打开
        if ((switchValue & 0x10) == 0)
            a2dpRightDrcSwitch.setSwitchToOff();
        else
            a2dpRightDrcSwitch.setSwitchToOn();

        // Left MFA On/Off 打开
        if ((switchValue & 0x20) == 0)
            a2dpLeftMfaSwitch.setSwitchToOff();
        else
            a2dpLeftMfaSwitch.setSwitchToOn();

        // Right MFA On/Off 打开
        if ((switchValue & 0x40) == 0)
            a2dpRightMfaSwitch.setSwitchToOff();
        else
            a2dpRightMfaSwitch.setSwitchToOn();
    }

    /**
     * 根据SCO Switches值设置Mix Switches
     */
    private void parseSCOSwitchValue(int switchValue) {
        // MixModeOn/Off 打开
        if ((switchValue & 0x01) == 0)
            scoMixModeSwitch.setSwitchToOff();
        else
            scoMixModeSwitch.setSwitchToOn();

        // Left DRC On/Off 打开
        if ((switchValue & 0x02) == 0)
            scoLeftDrcSwitch.setSwitchToOff();
        else
            scoLeftDrcSwitch.setSwitchToOn();

        // Right DRC On/Off 打开
        if ((switchValue & 0x04) == 0)
            scoRightDrcSwitch.setSwitchToOff();
        else
            scoRightDrcSwitch.setSwitchToOn();

        // Left MFA On/Off 打开
        if ((switchValue & 0x08) == 0)
            scoLeftMfaSwitch.setSwitchToOff();
        else
            scoLeftMfaSwitch.setSwitchToOn();

        // Right MFA On/Off 打开
        if ((switchValue & 0x10) == 0)
            scoRightMfaSwitch.setSwitchToOff();
        else
            scoRightMfaSwitch.setSwitchToOn();
    }

    /**
     * 根据VP Switches值设置Mix Switches
     */
    private void parseVpSwitchValue(int switchValue) {
        // MixModeOn/Off 打开
        if ((switchValue & 0x01) == 0)
            vpMixModeSwitch.setSwitchToOff();
        else
            vpMixModeSwitch.setSwitchToOn();

        // Left DRC On/Off 打开
        if ((switchValue & 0x02) == 0)
            vpLeftDrcSwitch.setSwitchToOff();
        else
            vpLeftDrcSwitch.setSwitchToOn();

        // Right DRC On/Off 打开
        if ((switchValue & 0x04) == 0)
            vpRightDrcSwitch.setSwitchToOff();
        else
            vpRightDrcSwitch.setSwitchToOn();

        // Left MFA On/Off 打开
        if ((switchValue & 0x08) == 0)
            vpLeftMfaSwitch.setSwitchToOff();
        else
            vpLeftMfaSwitch.setSwitchToOn();

        // Right MFA On/Off 打开
        if ((switchValue & 0x10) == 0)
            vpRightMfaSwitch.setSwitchToOff();
        else
            vpRightMfaSwitch.setSwitchToOn();
    }

    /**
     * Material Slider rejects a value outside valueFrom..valueTo with an exception, so a device
     * gain is clamped first. Example with a range of 0 to 20: 25 sets 20, -3 sets 0, 12 sets 12.
     * Only the slider is clamped; the gain field keeps the device value.
     */
    private void setValueToSlider(int gain, Slider slider) {
        if (gain < slider.getValueFrom()) {
            slider.setValue(slider.getValueFrom());
        } else if (gain > slider.getValueTo()) {
            slider.setValue(slider.getValueTo());
        } else {
            slider.setValue(gain);
        }
    }

    /**
     * 处理从设备获取到的Mix Mode的信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMixModeEvent(GetMixModeEvent event) {
        // Runs on the main thread because it moves views. All nine device values are stored before
        // any control moves, so the fields are complete when change listeners run; while
        // isInitialValueLoaded is still false, as getMixModeConfig left it, the programmatic
        // changes below send nothing.
        a2dpSwitches = event.getA2dpSwitches();
        a2dpLeftGain = event.getA2dpLeftGain();
        a2dpRightGain = event.getA2dpRightGain();
        socSwitches = event.getSocSwitches();
        socLeftGain = event.getSocLeftGain();
        socRightGain = event.getSocRightGain();
        vpSwitches = event.getVpSwitches();
        vpLeftGain = event.getVpLeftGain();
        vpRightGain = event.getVpRightGain();

        // Seeds the editable bytes from the device, so the first click edits one bit of the
        // device's own value.
        a2dpSetSwitches = a2dpSwitches;
        socSetSwitches = socSwitches;
        vpSetSwitches = vpSwitches;

        // 将Gain值放到SeekBar中（A2DP部分）
        setValueToSlider(a2dpLeftGain, a2dpLeftHAGainSlider);
        // parseA2DPSwitchValue, called after the labels, tests each A2DP mask and turns the
        // matching switch on when its bit is set; e.g. 0x09 turns mix and left DRC on and the
        // other three off.
        setValueToSlider(a2dpRightGain, a2dpRightHAGainSlider);
        // The labels are written from the gain fields after setValueToSlider, so the last text set
        // is the device value itself.
        a2dpLeftHAGainText.setText(Integer.toString(a2dpLeftGain));
        a2dpRightHAGainText.setText(Integer.toString(a2dpRightGain));

        // 根据A2DP Switches值设置Mix Switches
        parseA2DPSwitchValue(a2dpSwitches);

        // 将Gain值放到SeekBar中（SCO部分）
        setValueToSlider(socLeftGain, scoLeftHAGainSlider);
        // parseSCOSwitchValue, called after the labels, uses masks 0x01 to 0x10; e.g. a SCO byte
        // of 0x0B turns on mix, left DRC and left MFA and turns right DRC and right MFA off.
        setValueToSlider(socRightGain, scoRightHAGainSlider);
        scoLeftHAGainText.setText(Integer.toString(socLeftGain));
        scoRightHAGainText.setText(Integer.toString(socRightGain));
        // 根据SCO Switches值设置Mix Switches
        parseSCOSwitchValue(socSwitches);

        // 将Gain值放到SeekBar中（VP部分）
        setValueToSlider(vpLeftGain, vpLeftHAGainSlider);
        // parseVpSwitchValue decodes the VP byte with the same masks as the SCO group.
        setValueToSlider(vpRightGain, vpRightHAGainSlider);
        vpLeftHAGainText.setText(Integer.toString(vpLeftGain));
        vpRightHAGainText.setText(Integer.toString(vpRightGain));

        // 根据VP Switches值设置Mix Switches
        parseVpSwitchValue(vpSwitches);
        // From here on, switch clicks and gain changes send SET_MIX commands. Before this point they only change
        // the switch visuals.
        isInitialValueLoaded = true;
    }

    /**
     * Each opening requests the device values again and keeps the controls inert until they
     * arrive.
     */
    @Override
    public void open() {
        getMixModeConfig();
    }

    /**
     * Leaves the EventBus registration in place; only destroy() removes it, so a reply arriving
     * while closed still updates the controls.
     */
    @Override
    public void close() {

    }
}
