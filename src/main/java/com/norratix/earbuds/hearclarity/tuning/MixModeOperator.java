/*
 * Connects a tuning screen's three groups of hearing-aid mix controls (A2DP, SCO and VP) to the
 * device's mix settings. Each group has a mix-mode switch, left and right DRC and MFA switches,
 * and left and right gain sliders with +/- buttons. open() calls getMixModeConfig, which clears
 * isInitialValueLoaded and sends GET_MIX. The reply arrives as a GetMixModeEvent on the main
 * thread; its handler stores all nine values, pushes them into the sliders and switches, and only
 * then allows sending again. After that, a switch click flips one bit in its group's switch byte
 * and a gain change reads its group's sliders, and both paths end in setMixCommand, which hands
 * all nine bytes to Constants.SetHAMix and sends SET_MIX, so every send repeats the other groups'
 * stored values.
 */
package com.norratix.earbuds.hearclarity.tuning;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.Constants;
import com.norratix.earbuds.bluetoothlibrary.enums.CommandType;
import com.norratix.earbuds.bluetoothlibrary.event.ha.GetMixModeEvent;
import com.norratix.earbuds.hearclarity.custom.CustomSwitch;
import com.boinhear.www.R;
import com.google.android.material.slider.Slider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the open, close and destroy hooks of IOperatorOpenClose; only open and destroy do any
 * work here.
 */
public class MixModeOperator implements IOperatorOpenClose {
    /**
     * Used only to issue GET_MIX and SET_MIX; the GET_MIX reply is taken from the EventBus in
     * onGetMixModeEvent, not from sendCommand.
     */
    private final CommandOperator commandOperator;

    /**
     * Each group's views are looked up once in the constructor and the fields are final, so an
     * instance stays bound to the layout of the Activity it was built with.
     */
    private final CustomSwitch a2dpMixModeSwitch;
    private final CustomSwitch a2dpLeftDrcSwitch, a2dpRightDrcSwitch;
    private final CustomSwitch a2dpLeftMfaSwitch, a2dpRightMfaSwitch;
    private final Slider a2dpLeftHAGainSlider, a2dpRightHAGainSlider;
    private final TextView a2dpLeftHAGainText, a2dpRightHAGainText;

    private final CustomSwitch scoMixModeSwitch;
    private final CustomSwitch scoLeftDrcSwitch, scoRightDrcSwitch;
    private final CustomSwitch scoLeftMfaSwitch, scoRightMfaSwitch;
    private final Slider scoLeftHAGainSlider, scoRightHAGainSlider;
    private final TextView scoLeftHAGainText, scoRightHAGainText;

    private final CustomSwitch vpMixModeSwitch;
    private final CustomSwitch vpLeftDrcSwitch, vpRightDrcSwitch;
    private final CustomSwitch vpLeftMfaSwitch, vpRightMfaSwitch;
    private final Slider vpLeftHAGainSlider, vpRightHAGainSlider;
    private final TextView vpLeftHAGainText, vpRightHAGainText;

    /**
     * False from each GET_MIX request until its reply is applied. While it is false, switch clicks
     * and gain sends are ignored, so a toggle cannot be built on a stale switch byte.
     */
    private boolean isInitialValueLoaded = false;

    /**
     * Values last reported by the device, or last sent for a group's gains. The "soc" fields hold the SCO settings.
     */
    private int a2dpSwitches = 0;
    /**
     * Kept as int but sent as signed bytes; a group's pair is refreshed from its sliders only when
     * that group is sent.
     */
    private int a2dpLeftGain = 0;
    private int a2dpRightGain = 0;
    private int socSwitches = 0;
    private int socLeftGain = 0;
    private int socRightGain = 0;
    private int vpSwitches = 0;
    private int vpLeftGain = 0;
    private int vpRightGain = 0;

    /**
     * The switch bytes that clicks edit and that sends read. Every assignment in this class writes
     * a Set field together with its plain counterpart, so each pair always holds the same value.
     */
    private int a2dpSetSwitches = 0;
    private int socSetSwitches = 0;
    private int vpSetSwitches = 0;

    /**
     * Wires every control before any device value is known; the views keep their layout defaults
     * until the first GetMixModeEvent, and nothing done on them before then is sent.
     */
    public MixModeOperator(Activity activity, CommandOperator commandOperator) {
        this.commandOperator = commandOperator;
        // Subscribes onGetMixModeEvent to the default bus; the bus keeps a reference to this
        // object until destroy() unregisters it.
        EventBus.getDefault().register(this);

        a2dpMixModeSwitch = activity.findViewById(R.id.a2dp_mix_mode_switch);
        a2dpLeftDrcSwitch = activity.findViewById(R.id.a2dp_left_drc_switch);
        a2dpLeftMfaSwitch = activity.findViewById(R.id.a2dp_left_mfa_switch);
        a2dpRightDrcSwitch = activity.findViewById(R.id.a2dp_right_drc_switch);
        a2dpRightMfaSwitch = activity.findViewById(R.id.a2dp_right_mfa_switch);
        a2dpLeftHAGainSlider = activity.findViewById(R.id.a2dp_left_gain_slider);
        a2dpRightHAGainSlider = activity.findViewById(R.id.a2dp_right_gain_slider);
        a2dpLeftHAGainText = activity.findViewById(R.id.a2dp_left_gain_text);
        a2dpRightHAGainText = activity.findViewById(R.id.a2dp_right_gain_text);

        // Only the colour is set here; the on or off state is set later by parseA2DPSwitchValue
        // from the device's reply.
        a2dpMixModeSwitch.setSwitchToOrange();
        a2dpLeftDrcSwitch.setSwitchToOrange();
        a2dpLeftMfaSwitch.setSwitchToOrange();
        a2dpRightDrcSwitch.setSwitchToOrange();
        a2dpRightMfaSwitch.setSwitchToOrange();

        scoMixModeSwitch = activity.findViewById(R.id.sco_mix_mode_switch);
        scoLeftDrcSwitch = activity.findViewById(R.id.sco_left_drc_switch);
        scoLeftMfaSwitch = activity.findViewById(R.id.sco_left_mfa_switch);
        scoRightDrcSwitch = activity.findViewById(R.id.sco_right_drc_switch);
        scoRightMfaSwitch = activity.findViewById(R.id.sco_right_mfa_switch);
        scoLeftHAGainSlider = activity.findViewById(R.id.sco_left_gain_slider);
        scoRightHAGainSlider = activity.findViewById(R.id.sco_right_gain_slider);
        scoLeftHAGainText = activity.findViewById(R.id.sco_left_gain_text);
        scoRightHAGainText = activity.findViewById(R.id.sco_right_gain_text);

        scoMixModeSwitch.setSwitchToOrange();
        scoLeftDrcSwitch.setSwitchToOrange();
        scoLeftMfaSwitch.setSwitchToOrange();
        scoRightDrcSwitch.setSwitchToOrange();
        scoRightMfaSwitch.setSwitchToOrange();

        vpMixModeSwitch = activity.findViewById(R.id.vp_mix_mode_switch);
        vpLeftDrcSwitch = activity.findViewById(R.id.vp_left_drc_switch);
        vpLeftMfaSwitch = activity.findViewById(R.id.vp_left_mfa_switch);
        vpRightDrcSwitch = activity.findViewById(R.id.vp_right_drc_switch);
        vpRightMfaSwitch = activity.findViewById(R.id.vp_right_mfa_switch);
        vpLeftHAGainSlider = activity.findViewById(R.id.vp_left_gain_slider);
        vpRightHAGainSlider = activity.findViewById(R.id.vp_right_gain_slider);
        vpLeftHAGainText = activity.findViewById(R.id.vp_left_gain_text);
        vpRightHAGainText = activity.findViewById(R.id.vp_right_gain_text);

        vpMixModeSwitch.setSwitchToOrange();
        vpLeftDrcSwitch.setSwitchToOrange();
        vpLeftMfaSwitch.setSwitchToOrange();
        vpRightDrcSwitch.setSwitchToOrange();
        vpRightMfaSwitch.setSwitchToOrange();


        // Clicks are dropped while isInitialValueLoaded is false, so each bit edit starts from the
        // byte set by the last reply or by edits made after it.
        a2dpMixModeSwitch.setSwitchClickListener(isChecked -> { if(isInitialValueLoaded) mixModeSwitchChanged(MixType.A2DP, isChecked); });
        a2dpLeftDrcSwitch.setSwitchClickListener(isChecked -> { if(isInitialValueLoaded) leftDRCSwitchChanged(MixType.A2DP, isChecked); });
        a2dpLeftMfaSwitch.setSwitchClickListener(isChecked -> { if(isInitialValueLoaded) leftMFASwitchChanged(MixType.A2DP, isChecked); });
        a2dpRightDrcSwitch.setSwitchClickListener(isChecked -> { if(isInitialValueLoaded) rightDRCSwitchChanged(MixType.A2DP, isChecked); });
        a2dpRightMfaSwitch.setSwitchClickListener(isChecked -> { if(isInitialValueLoaded) rightMFASwitchChanged(MixType.A2DP, isChecked); });

        // A drag sends once, when the finger lifts, not on every step. The whole A2DP group is
        // read and sent, so moving one side's slider also resends the other side's current value.
        a2dpLeftHAGainSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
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

        // Keeps the label in step on every change, including values set by the +/- buttons and by
        // onGetMixModeEvent; the int cast drops the fraction, so 3.7 shows as 3 and -3.7 as -3.
        a2dpLeftHAGainSlider.addOnChangeListener((slider, value, fromUser) -> { a2dpLeftHAGainText.setText(Integer.toString((int)value)); });
        a2dpRightHAGainSlider.addOnChangeListener((slider, value, fromUser) -> { a2dpRightHAGainText.setText(Integer.toString((int)value)); });

        ImageView a2dpLeftGainMinus = activity.findViewById(R.id.a2dp_left_gain_minus);
        ImageView a2dpLeftGainPlus = activity.findViewById(R.id.a2dp_left_gain_plus);
        ImageView a2dpRightGainMinus = activity.findViewById(R.id.a2dp_right_gain_minus);
        ImageView a2dpRightGainPlus = activity.findViewById(R.id.a2dp_right_gain_plus);

        a2dpLeftGainMinus.setOnClickListener(v -> {
            // Steps down by 1 and stops at -128: from -127 a press gives -128 and sends, and at
            // -128 a press does nothing. Before the initial values load, the slider still moves
            // but setMixCommand returns without sending.
            if(a2dpLeftHAGainSlider.getValue() > -128.0f) {
                a2dpLeftHAGainSlider.setValue(a2dpLeftHAGainSlider.getValue() - 1);
                setMixCommand(MixType.A2DP);
            }
        });

        a2dpLeftGainPlus.setOnClickListener(v -> {
            // Mirrors the minus button with an upper stop of 127: 126 becomes 127, and at 127
            // nothing changes or is sent.
            if(a2dpLeftHAGainSlider.getValue() < 127.0f) {
                a2dpLeftHAGainSlider.setValue(a2dpLeftHAGainSlider.getValue() + 1);
                setMixCommand(MixType.A2DP);
            }
        });

        a2dpRightGainMinus.setOnClickListener(v -> {
            if(a2dpRightHAGainSlider.getValue() > -128.0f) {
                a2dpRightHAGainSlider.setValue(a2dpRightHAGainSlider.getValue() - 1);
                setMixCommand(MixType.A2DP);
            }
        });

        a2dpRightGainPlus.setOnClickListener(v -> {
            if(a2dpRightHAGainSlider.getValue() < 127.0f) {
                a2dpRightHAGainSlider.setValue(a2dpRightHAGainSlider.getValue() + 1);
                setMixCommand(MixType.A2DP);
            }
        });

        // Same wiring as the A2DP group but routed with MixType.SCO, whose switch bits use a
        // different layout, as the switch handlers show.
        scoMixModeSwitch.setSwitchClickListener(isChecked -> { if(isInitialValueLoaded) mixModeSwitchChanged(MixType.SCO, isChecked); });
        scoLeftDrcSwitch.setSwitchClickListener(isChecked -> { if(isInitialValueLoaded) leftDRCSwitchChanged(MixType.SCO, isChecked); });
        scoLeftMfaSwitch.setSwitchClickListener(isChecked -> { if(isInitialValueLoaded) leftMFASwitchChanged(MixType.SCO, isChecked); });
        scoRightDrcSwitch.setSwitchClickListener(isChecked -> { if(isInitialValueLoaded) rightDRCSwitchChanged(MixType.SCO, isChecked); });
        scoRightMfaSwitch.setSwitchClickListener(isChecked -> { if(isInitialValueLoaded) rightMFASwitchChanged(MixType.SCO, isChecked); });

        // As with A2DP, the SCO group is sent once per drag, when the finger lifts.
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

        scoLeftHAGainSlider.addOnChangeListener((slider, value, fromUser) -> { scoLeftHAGainText.setText(Integer.toString((int)value)); });
        scoRightHAGainSlider.addOnChangeListener((slider, value, fromUser) -> { scoRightHAGainText.setText(Integer.toString((int)value)); });


        ImageView scoLeftGainMinus = activity.findViewById(R.id.sco_left_gain_minus);
        ImageView scoLeftGainPlus = activity.findViewById(R.id.sco_left_gain_plus);
        ImageView scoRightGainMinus = activity.findViewById(R.id.sco_right_gain_minus);
        ImageView scoRightGainPlus = activity.findViewById(R.id.sco_right_gain_plus);

        // Same -128 and 127 stops as the A2DP buttons, applied to the SCO sliders.
        scoLeftGainMinus.setOnClickListener(v -> {
            if(scoLeftHAGainSlider.getValue() > -128.0f) {
                scoLeftHAGainSlider.setValue(scoLeftHAGainSlider.getValue() - 1);
                setMixCommand(MixType.SCO);
            }
        });

        scoLeftGainPlus.setOnClickListener(v -> {
            if(scoLeftHAGainSlider.getValue() < 127.0f) {
                scoLeftHAGainSlider.setValue(scoLeftHAGainSlider.getValue() + 1);
                setMixCommand(MixType.SCO);
            }
        });

        scoRightGainMinus.setOnClickListener(v -> {
            if(scoRightHAGainSlider.getValue() > -128.0f) {
                scoRightHAGainSlider.setValue(scoRightHAGainSlider.getValue() - 1);
                setMixCommand(MixType.SCO);
            }
        });

        scoRightGainPlus.setOnClickListener(v -> {
            if(scoRightHAGainSlider.getValue() < 127.0f) {
                scoRightHAGainSlider.setValue(scoRightHAGainSlider.getValue() + 1);
                setMixCommand(MixType.SCO);
            }
        });

        // VP group wiring; it uses the same bit layout as SCO but has its own fields and views.
        vpMixModeSwitch.setSwitchClickListener(isChecked -> { if(isInitialValueLoaded) mixModeSwitchChanged(MixType.VP, isChecked); });
        vpLeftDrcSwitch.setSwitchClickListener(isChecked -> { if(isInitialValueLoaded) leftDRCSwitchChanged(MixType.VP, isChecked); });
        vpLeftMfaSwitch.setSwitchClickListener(isChecked -> { if(isInitialValueLoaded) leftMFASwitchChanged(MixType.VP, isChecked); });
        vpRightDrcSwitch.setSwitchClickListener(isChecked -> { if(isInitialValueLoaded) rightDRCSwitchChanged(MixType.VP, isChecked); });
        vpRightMfaSwitch.setSwitchClickListener(isChecked -> { if(isInitialValueLoaded) rightMFASwitchChanged(MixType.VP, isChecked); });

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

        vpLeftHAGainSlider.addOnChangeListener((slider, value, fromUser) -> { vpLeftHAGainText.setText(Integer.toString((int)value)); });
        vpRightHAGainSlider.addOnChangeListener((slider, value, fromUser) -> { vpRightHAGainText.setText(Integer.toString((int)value)); });


        ImageView vpLeftGainMinus = activity.findViewById(R.id.vp_left_gain_minus);
        ImageView vpLeftGainPlus = activity.findViewById(R.id.vp_left_gain_plus);
        ImageView vpRightGainMinus = activity.findViewById(R.id.vp_right_gain_minus);
        ImageView vpRightGainPlus = activity.findViewById(R.id.vp_right_gain_plus);

        // Same -128 and 127 stops as the other groups, applied to the VP sliders.
        vpLeftGainMinus.setOnClickListener(v -> {
            if(vpLeftHAGainSlider.getValue() > -128.0f) {
                vpLeftHAGainSlider.setValue(vpLeftHAGainSlider.getValue() - 1);
                setMixCommand(MixType.VP);
            }
        });

        vpLeftGainPlus.setOnClickListener(v -> {
            if(vpLeftHAGainSlider.getValue() < 127.0f) {
                vpLeftHAGainSlider.setValue(vpLeftHAGainSlider.getValue() + 1);
                setMixCommand(MixType.VP);
            }
        });

        vpRightGainMinus.setOnClickListener(v -> {
            if(vpRightHAGainSlider.getValue() > -128.0f) {
                vpRightHAGainSlider.setValue(vpRightHAGainSlider.getValue() - 1);
                setMixCommand(MixType.VP);
            }
        });

        vpRightGainPlus.setOnClickListener(v -> {
            if(vpRightHAGainSlider.getValue() < 127.0f) {
                vpRightHAGainSlider.setValue(vpRightHAGainSlider.getValue() + 1);
                setMixCommand(MixType.VP);
            }
        });
    }

    @Override
    public void destroy() {
        // Removes the constructor's registration; until this runs, the bus keeps delivering
        // GetMixModeEvent to this object and its views even after the screen has closed.
        EventBus.getDefault().unregister(this);
    }

    public void getMixModeConfig() {
        // Cleared before GET_MIX goes out, so clicks and gain sends are ignored from this point
        // until onGetMixModeEvent runs. If this is called again while a request is pending, the
        // flag is simply cleared again, and whichever reply arrives first allows sending again.
        isInitialValueLoaded = false;
        commandOperator.sendCommand(CommandType.GET_MIX);
    }

    /**
     * Builds the full mix payload for all three types and then sends SET_MIX. Only the chosen
     * type's gains are read from its sliders and stored; the other types' gains come from the
     * fields last filled by onGetMixModeEvent or by an earlier send. Nothing is sent until the
     * initial values have loaded. Gains are cast to byte, which fits because the +/- buttons keep
     * the sliders within -128..127.
     */
    private void setMixCommand(MixType mixType) {
        // The slider and button paths reach this method without checking the flag themselves; for
        // the switch listeners, which already check it, this is a second guard.
        if(!isInitialValueLoaded) return;
        if(mixType == MixType.A2DP) {
            // The sliders' live values are stored in the fields, so later sends keep them.
            a2dpLeftGain = (int) a2dpLeftHAGainSlider.getValue();
            // The (int) cast drops any fraction of the slider value before it is stored.
            a2dpRightGain = (int) a2dpRightHAGainSlider.getValue();
            // Arguments go in the order A2DP switches, left gain, right gain, then the same three
            // for SCO, then for VP. (byte) keeps the low 8 bits, so a gain of -5 goes out as 0xFB.
            Constants.SetHAMix((byte) a2dpSetSwitches, (byte) a2dpLeftGain, (byte) a2dpRightGain,
                    (byte) socSwitches, (byte) socLeftGain, (byte) socRightGain,
                    (byte)vpSwitches, (byte)vpLeftGain, (byte)vpRightGain);
        } else if(mixType == MixType.SCO) {
            // Only the SCO gains are read from sliders here; the A2DP and VP values are the stored
            // ones from the last reply or from the last send of those groups.
            socLeftGain = (int) scoLeftHAGainSlider.getValue();
            socRightGain = (int) scoRightHAGainSlider.getValue();
            Constants.SetHAMix((byte) a2dpSwitches, (byte) a2dpLeftGain, (byte) a2dpRightGain,
                    (byte) socSetSwitches, (byte) socLeftGain, (byte) socRightGain,
                    (byte)vpSwitches, (byte)vpLeftGain, (byte)vpRightGain);
        } else if(mixType == MixType.VP) {
            // Only the VP gains are refreshed; this branch reads socSetSwitches and a2dpSwitches,
            // which equal their counterparts because every write sets both fields of a pair.
            vpLeftGain = (int) vpLeftHAGainSlider.getValue();
            vpRightGain = (int) vpRightHAGainSlider.getValue();
            Constants.SetHAMix((byte) a2dpSwitches, (byte) a2dpLeftGain, (byte) a2dpRightGain,
                    (byte) socSetSwitches, (byte) socLeftGain, (byte) socRightGain,
                    (byte)vpSetSwitches, (byte)vpLeftGain, (byte)vpRightGain);
        }

        commandOperator.sendCommand(CommandType.SET_MIX);
    }

    /**
     * Bit 0x01 is the mix-mode flag in all three layouts, so the branches compute the same result
     * and differ only in which pair of fields they write. For example, 0x18 switched on gives 0x18
     * | 0x01 = 0x19, and 0x19 switched off gives 0x19 & 0xFE = 0x18.
     */
    private void mixModeSwitchChanged(MixType mixType, boolean isChecked) {
        // Starts from the stored byte rather than from the switch views, so the other bits in the
        // byte are kept unchanged.
        int targetSwitch = getOriginalValue(mixType);

        if(mixType == MixType.A2DP) {
            targetSwitch = isChecked ? targetSwitch | 0x01 : targetSwitch & 0xFE;
            // Both fields are written before the send, so setMixCommand picks up the new byte
            // whichever of the two it reads.
            a2dpSwitches = a2dpSetSwitches = targetSwitch;
        } else if(mixType == MixType.SCO) {
            targetSwitch = isChecked ? targetSwitch | 0x01 : targetSwitch & 0xFE;
            socSwitches = socSetSwitches = targetSwitch;
        } else if(mixType == MixType.VP) {
            targetSwitch = isChecked ? targetSwitch | 0x01 : targetSwitch & 0xFE;
            vpSwitches =  vpSetSwitches = targetSwitch;
        }
        setMixCommand(mixType);
    }

    /**
     * Left DRC is bit 0x08 for A2DP but 0x02 for SCO and VP, matching the parse methods. Each mask
     * clears only that bit in the low byte: for example, A2DP 0x09 switched off gives 0x09 & 0xF7
     * = 0x01.
     */
    private void leftDRCSwitchChanged(MixType mixType, boolean isChecked) {
        int targetSwitch = getOriginalValue(mixType);

        if(mixType == MixType.A2DP) {
            targetSwitch = isChecked ? targetSwitch | 0x08 : targetSwitch & 0xF7;
            a2dpSwitches = a2dpSetSwitches = targetSwitch;
        } else if(mixType == MixType.SCO) {
            targetSwitch = isChecked ? targetSwitch | 0x02 : targetSwitch & 0xFD;
            socSwitches = socSetSwitches = targetSwitch;
        } else if(mixType == MixType.VP) {
            targetSwitch = isChecked ? targetSwitch | 0x02 : targetSwitch & 0xFD;
            vpSwitches  = vpSetSwitches = targetSwitch;
        }
        setMixCommand(mixType);
    }

    /**
     * Right DRC is bit 0x10 for A2DP and 0x04 for SCO and VP; for example, SCO 0x01 switched on
     * gives 0x01 | 0x04 = 0x05.
     */
    private void rightDRCSwitchChanged(MixType mixType, boolean isChecked) {
        int targetSwitch = getOriginalValue(mixType);


        if(mixType == MixType.A2DP) {
            targetSwitch = isChecked ? targetSwitch | 0x10 : targetSwitch & 0xEF;
            a2dpSwitches = a2dpSetSwitches = targetSwitch;
        } else if(mixType == MixType.SCO) {
            targetSwitch = isChecked ? targetSwitch | 0x04 : targetSwitch & 0xFB;
            socSwitches = socSetSwitches = targetSwitch;
        } else if(mixType == MixType.VP) {
            targetSwitch = isChecked ? targetSwitch | 0x04 : targetSwitch & 0xFB;
            vpSwitches  = vpSetSwitches = targetSwitch;
        }
        setMixCommand(mixType);
    }

    /**
     * Left MFA is bit 0x20 for A2DP and 0x08 for SCO and VP; for example, VP 0x0F switched off
     * gives 0x0F & 0xF7 = 0x07.
     */
    private void leftMFASwitchChanged(MixType mixType, boolean isChecked) {
        int targetSwitch = getOriginalValue(mixType);

        if(mixType == MixType.A2DP) {
            targetSwitch = isChecked ? targetSwitch | 0x20 : targetSwitch & 0xDF;
            a2dpSwitches = a2dpSetSwitches = targetSwitch;
        } else if(mixType == MixType.SCO) {
            targetSwitch = isChecked ? targetSwitch | 0x08 : targetSwitch & 0xF7;
            socSwitches =  socSetSwitches = targetSwitch;
        } else if(mixType == MixType.VP) {
            targetSwitch = isChecked ? targetSwitch | 0x08 : targetSwitch & 0xF7;
            vpSwitches = vpSetSwitches = targetSwitch;
        }
        setMixCommand(mixType);
    }

    /**
     * Right MFA is bit 0x40 for A2DP and 0x10 for SCO and VP; for example, A2DP 0x01 switched on
     * gives 0x01 | 0x40 = 0x41.
     */
    private void rightMFASwitchChanged(MixType mixType, boolean isChecked) {
        int targetSwitch = getOriginalValue(mixType);

        if(mixType == MixType.A2DP) {
            targetSwitch = isChecked ? targetSwitch | 0x40 : targetSwitch & 0xBF;
            a2dpSwitches = a2dpSetSwitches = targetSwitch;
        } else if(mixType == MixType.SCO) {
            targetSwitch = isChecked ? targetSwitch | 0x10 : targetSwitch & 0xEF;
            socSwitches = socSetSwitches = targetSwitch;
        } else if(mixType == MixType.VP) {
            targetSwitch = isChecked ? targetSwitch | 0x10 : targetSwitch & 0xEF;
            vpSwitches = vpSetSwitches = targetSwitch;
        }

        setMixCommand(mixType);
    }

    private int getOriginalValue(MixType mixType) {
        // Returns the Set byte for the given type. Any other value, including null, yields 0, so
        // an edit would then start from a byte with every bit clear.
        return mixType == MixType.A2DP ?
                a2dpSetSwitches : mixType == MixType.SCO ?
                socSetSwitches : mixType == MixType.VP ?
                vpSetSwitches : 0;
    }

    // A2DP switch bits:
    // 0x01 mix mode, 0x08 left DRC, 0x10 right DRC, 0x20 left MFA, 0x40 right MFA
    private void parseA2DPSwitchValue(int a2dpSwitches) {
        // Each bit is tested on its own, so other bits of the reported byte do not affect the
        // display but stay in the stored byte, and the AND masks used by the edits keep them in
        // the low 8 bits.
        if((a2dpSwitches & 0x01) == 0x00) {
            a2dpMixModeSwitch.setSwitchToOff();
        } else {
            a2dpMixModeSwitch.setSwitchToOn();
        }

        if((a2dpSwitches & 0x08) == 0x00) {
            a2dpLeftDrcSwitch.setSwitchToOff();
        } else {
            a2dpLeftDrcSwitch.setSwitchToOn();
        }

        if((a2dpSwitches & 0x10) == 0x00) {
            a2dpRightDrcSwitch.setSwitchToOff();
        } else {
            a2dpRightDrcSwitch.setSwitchToOn();
        }

        if((a2dpSwitches & 0x20) == 0x00) {
            a2dpLeftMfaSwitch.setSwitchToOff();
        } else {
            a2dpLeftMfaSwitch.setSwitchToOn();
        }

        if((a2dpSwitches & 0x40) == 0x00) {
            a2dpRightMfaSwitch.setSwitchToOff();
        } else {
            a2dpRightMfaSwitch.setSwitchToOn();
        }
    }

    // SCO switch bits:
    // 0x01 mix mode, 0x02 left DRC, 0x04 right DRC, 0x08 left MFA, 0x10 right MFA
    private void parseSCOSwitchValue(int scoSwitches) {
        // SCO packs its five flags into 0x01 to 0x10. Decoding it with the A2DP masks would drive
        // the wrong switches, so each layout needs its own parser.
        if((scoSwitches & 0x01) == 0x00) {
            scoMixModeSwitch.setSwitchToOff();
        } else {
            scoMixModeSwitch.setSwitchToOn();
        }

        if((scoSwitches & 0x02) == 0x00) {
            scoLeftDrcSwitch.setSwitchToOff();
        } else {
            scoLeftDrcSwitch.setSwitchToOn();
        }

        if((scoSwitches & 0x04) == 0x00) {
            scoRightDrcSwitch.setSwitchToOff();
        } else {
            scoRightDrcSwitch.setSwitchToOn();
        }

        if((scoSwitches & 0x08) == 0x00) {
            scoLeftMfaSwitch.setSwitchToOff();
        } else {
            scoLeftMfaSwitch.setSwitchToOn();
        }

        if((scoSwitches & 0x10) == 0x00) {
            scoRightMfaSwitch.setSwitchToOff();
        } else {
            scoRightMfaSwitch.setSwitchToOn();
        }
    }

    // VP switch bits:
    // 0x01 mix mode, 0x02 left DRC, 0x04 right DRC, 0x08 left MFA, 0x10 right MFA
    private void parseVpSwitchValue(int vpSwitches) {
        // Uses the SCO bit layout but updates the VP switch views.
        if((vpSwitches & 0x01) == 0x00) {
            vpMixModeSwitch.setSwitchToOff();
        } else {
            vpMixModeSwitch.setSwitchToOn();
        }

        if((vpSwitches & 0x02) == 0x00) {
            vpLeftDrcSwitch.setSwitchToOff();
        } else {
            vpLeftDrcSwitch.setSwitchToOn();
        }

        if((vpSwitches & 0x04) == 0x00) {
            vpRightDrcSwitch.setSwitchToOff();
        } else {
            vpRightDrcSwitch.setSwitchToOn();
        }

        if((vpSwitches & 0x08) == 0x00) {
            vpLeftMfaSwitch.setSwitchToOff();
        } else {
            vpLeftMfaSwitch.setSwitchToOn();
        }

        if((vpSwitches & 0x10) == 0x00) {
            vpRightMfaSwitch.setSwitchToOff();
        } else {
            vpRightMfaSwitch.setSwitchToOn();
        }
    }

    /**
     * Delivered on the main thread, so the slider and switch updates below run on the thread where
     * Android views must be changed.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onGetMixModeEvent(GetMixModeEvent event) {
        // Every stored value is replaced by the reply, including gains kept from earlier sends.
        a2dpSwitches = event.getA2dpSwitches();
        a2dpLeftGain = event.getA2dpLeftGain();
        a2dpRightGain = event.getA2dpRightGain();
        socSwitches = event.getSocSwitches();
        socLeftGain = event.getSocLeftGain();
        socRightGain = event.getSocRightGain();

        vpSwitches = event.getVpSwitches();
        vpLeftGain = event.getVpLeftGain();
        vpRightGain = event.getVpRightGain();

        // The edit bases are reset as well, so the next click builds on the byte the device
        // reported.
        a2dpSetSwitches = a2dpSwitches;
        socSetSwitches = socSwitches;
        vpSetSwitches =vpSwitches;

        // setValue fires the change listeners, which update the gain labels, but not the touch
        // listeners, so loading values does not cause a SET_MIX.
        a2dpLeftHAGainSlider.setValue(a2dpLeftGain);
        a2dpRightHAGainSlider.setValue(a2dpRightGain);
        parseA2DPSwitchValue(a2dpSwitches);

        scoLeftHAGainSlider.setValue(socLeftGain);
        scoRightHAGainSlider.setValue(socRightGain);
        parseSCOSwitchValue(socSwitches);

        vpLeftHAGainSlider.setValue(vpLeftGain);
        vpRightHAGainSlider.setValue(vpRightGain);
        parseVpSwitchValue(vpSwitches);

        // Set last, after every view holds the reported values, so no listener fired during these
        // updates can send a partly loaded state.
        isInitialValueLoaded = true;
    }

    @Override
    public void open() {
        // Each open reloads from the device and holds back sends until the reply arrives.
        getMixModeConfig();
    }

    /**
     * Leaves both the bus registration and the loaded flag as they are; only destroy()
     * unregisters, and the next open() reloads the values.
     */
    @Override
    public void close() {

    }
}
