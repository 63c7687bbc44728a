/*
 * Runs a tuning-screen panel that turns hearing-tuning and MP-test modes on or off on the
 * connected device and restores its settings. The constructor binds the view, gets the device
 * object and subscribes to EventBus. open() runs init_option, which reads the channel setting and,
 * only when neither mode is flagged on in the device object, reads the switch states from the
 * device. Switch clicks send set commands, write the mode flags on the device object and call
 * enableSwitch, which copies those flags into the switch and button states. Device notifications
 * lead to the same enableSwitch refresh, and destroy() must run to end the EventBus subscription.
 */
package com.cz.earbuds.ch.tuning;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.jalbetix.ota.util.Utils;
import com.cz.earbuds.blelibrary.bluetooth.DevObjHB;
import com.cz.earbuds.blelibrary.event.GeneralNotifyEvent;
import com.cz.earbuds.ch.custom.CustomSwitch;
import com.cz.earbuds.ch.databinding.ViewMpTestRestore1Binding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity's panel lifecycle reaches this class through open, close and destroy, and both
 * restore buttons share the onClick below.
 */
public class MPTestRestoreOperator implements IOperatorOpenClose, View.OnClickListener {
    private static final String TAG= MPTestRestoreOperator.class.getSimpleName();

    TuningActivity _act;
    DevObjHB _dev;
    /**
     * Guard flag: while it is true, send_command_ht and send_command_mt return at once, so switch
     * states set from code are not sent back to the device.
     */
    boolean _is_showing_option =false;

    /** View model for UI */
    ViewMpTestRestore1Binding _binding;

    /** ON/Off switch for hearing tuning on the left side */
    CustomSwitch _switch_hearing_tuning_l;

    /** ON/Off switch for hearing tuning on the right side */
    CustomSwitch _switch_hearing_tuning_r;

    /** ON/Off switch for MP test mode */
    CustomSwitch _switch_mp_test_mode_on;
    /**restore all settings button*/
    Button _button_restore_all;
    /**restore other settings button*/
    Button _button_restore_other;

    /**true:_dev is stereo;false:_dev is not stereo*/
    boolean _is_stereo =false;

    public MPTestRestoreOperator(TuningActivity act, ViewMpTestRestore1Binding binding) {
        _act =act;

        _binding=binding;

        _dev= DevObjHB.getDevObjHB(act);

        // This registration is undone only in destroy(), so the panel keeps receiving
        // notifications until destroy() is called.
        EventBus.getDefault().register(this);

        init_ui();
    }

    void init_ui(){
        _switch_hearing_tuning_l = _binding.switchCustomHearingTuningL;
        _switch_hearing_tuning_r = _binding.switchCustomHearingTuningR;
        _switch_mp_test_mode_on = _binding.switchCustomMpTestModeOn;

        _button_restore_all =_binding.buttonRestoreAll;
        _button_restore_other=_binding.buttonRestoreOther;

        /** Hearing tuning switch (L) is clicked */
        _binding.switchCustomHearingTuningL.setSwitchClickListener((on)->{
            send_command_ht();
        });

        /** Hearing tuning switch (R) is clicked */
        _binding.switchCustomHearingTuningR.setSwitchClickListener((on)->{

            send_command_ht();
        });

        /** MP Test mode switch is clicked */
        _binding.switchCustomMpTestModeOn.setSwitchClickListener((on)->{
            send_command_mt();
        });

        /** set switch is orange*/
       _binding.switchCustomHearingTuningL.setSwitchToOrange();
       _binding.switchCustomHearingTuningR.setSwitchToOrange();
       _binding.switchCustomMpTestModeOn.setSwitchToOrange();

       /** register onClick for view,such as button */
       _binding.buttonRestoreAll.setOnClickListener(this);
       _binding.buttonRestoreOther.setOnClickListener(this);
    }

    void init_option() {
        try {
            /** get _dev side is stereo or not */
            byte[] ret = _dev.send_HA_Device_command("GET_DEVICE_CHANNEL_SETTINGS",(byte)0x07);
            // Byte 3 of the reply holds the channel, where 0x00 means stereo and any other value
            // means separate left and right. A reply shorter than 4 bytes throws here, and the
            // catch below logs it.
            byte channel=ret[3];
            _is_stereo =false;
            if (channel==0x00){
                _is_stereo =true;
            }
            /** debug _is_stereo */
            Log.i(TAG, "_is_stereo=" + _is_stereo);
            /** show stereo for  _switch_hearing_tuning_l or _switch_hearing_tuning_r */
            showStereo();
            /**get Hearing Tuning mode  is on or off  for left and right */
            boolean is_ht_on = (_dev.IS_HA_HEARINGTUNINGMODE_L_ON || _dev.IS_HA_HEARINGTUNINGMODE_R_ON);
            /**get MP test mode is on or off */
            boolean is_mt_on = _dev.IS_HA_MPTESTMODE_L_ON;
            // If either mode is already flagged on, the method returns without reading the
            // switches from the device; the finally block still clears the guard.
            boolean is_on = (is_ht_on || is_mt_on);
            Log.i(TAG, "is_ht_on=" + is_ht_on);
            Log.i(TAG, "is_mt_on=" + is_mt_on);
            if (is_on) {
                return;
            }
             /* 因为是在初始化时候，把 is_showing_option 设成 true，这样可以避免执行 send comamnd*/
            _is_showing_option = true;
            Log.i(TAG, "init_option_is_showing_option=" + _is_showing_option);

            ret =_dev.
                    send_HA_HA_command("GET_HA_HEARINGTUNINGMODE_SWITCH",false,(byte)0x11);
            Log.i(TAG, "Get_HA_HEARINGTUNINGMODE_SWITCH=" +Utils.toHexString(ret,-1));

            byte b=ret[4];
            // Bit 0 of byte 4 sets the left switch and bit 1 the right one; for example 0x03
            // checks both and 0x02 checks only the right.
            _switch_hearing_tuning_l.setChecked((b & 0x01)>0);
            _switch_hearing_tuning_r.setChecked((b & 0x02)>0);

            ret =_dev.
                    send_HA_HA_command("GET_HA_MPTESTMODE_SWITCH",false,(byte)0x12);
            Log.i(TAG, "Get_HA_MPTESTMODE_SWITCH=" + Utils.toHexString(ret,-1));

             b=ret[4];
            // Only the exact value 0x03 counts as on, matching the value that send_command_mt
            // writes; for example 0x01 leaves the switch unchecked.
            _switch_mp_test_mode_on.setChecked(b==0x03?true:false);

        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }finally {
            /* 最后还原为 false */
            _is_showing_option = false;
            Log.i(TAG, "init_option_is_showing_option=" + _is_showing_option);
        }
    }

    @Override
    public void onClick(View v){
        try{
            if (v.getId()==_binding.buttonRestoreAll.getId()){
                Log.i(TAG,"onClick=button_restore_all");
                // The restore command is sent first and the activity then reloads every setting.
                // If the send throws, the reload and the success toast are skipped and the
                // exception message is shown instead.
                send_command_restore(true);
                _act.loadAllSettings();
                Toast.makeText(_act,"Restore all settings successfully",Toast.LENGTH_SHORT).show();
            } else if (v.getId()==_binding.buttonRestoreOther.getId()) {
                Log.i(TAG,"onClick=button_restore_other");
                send_command_restore(false);
                _act.loadAllSettings();
                Toast.makeText(_act,"Restore other settings successfully",Toast.LENGTH_SHORT).show();
            }
        }catch (Exception ex){
            Log.e(TAG, ex.getMessage(), ex);
            Toast.makeText(_act, ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    void send_command_restore(boolean restoreAll) throws Exception{
        // Command 0x13 takes 0x00 to restore all settings and 0x01 to restore only the other
        // settings.
        byte byte3 = (byte) 0x00;
        if (restoreAll == false) {
            byte3 = (byte) 0x01;
        }
        _dev.send_HA_HA_command("SET_HA_RESTORE_SETTING",true, (byte) 0x13, byte3);
    }


    void send_command_ht(){
        try{
            // This check is what stops setChecked calls made in init_option and enableSwitch from
            // echoing back to the device as commands.
            if (_is_showing_option){
                return;
            }
            byte b;
            // In stereo the right switch is hidden by showStereo, so the left switch alone sends
            // 3, which sets both bits. In non-stereo the bits combine; for example L off and R on
            // gives 0x02.
            if (_is_stereo){
                b=(byte)0x00;
                 if (_switch_hearing_tuning_l.isSwitchOn()){
                     b= 3;
                 }
            }else{
                 b=(byte)0x00;
                if (_switch_hearing_tuning_l.isSwitchOn()){
                    b= (byte)0x01;
                }
                if (_switch_hearing_tuning_r.isSwitchOn()){
                    b= (byte)(b | (byte)0x02);
                }
            }
            _dev.send_HA_HA_command("SET_HA_HEARINGTUNINGMODE_SWITCH",
                    true,
          (byte) 0x11,b);

            /**
             * 0x00:都不打开
             * 0x01:左1右0
             * 0x02:左0右2
             * 0x03:左1右2
             * */
            if (_is_stereo){
                // The flags change only after the command returns, so if the send throws, both the
                // flags and the UI keep their earlier state.
                _dev.IS_HA_HEARINGTUNINGMODE_L_ON = _switch_hearing_tuning_l.isSwitchOn();
                _dev.IS_HA_HEARINGTUNINGMODE_R_ON = _dev.IS_HA_HEARINGTUNINGMODE_L_ON;
            }else{
                _dev.IS_HA_HEARINGTUNINGMODE_L_ON = _switch_hearing_tuning_l.isSwitchOn();
                _dev.IS_HA_HEARINGTUNINGMODE_R_ON = _switch_hearing_tuning_r.isSwitchOn();
            }

            enableSwitch();
        }catch (Exception ex){
             Log.e(TAG, ex.getMessage(), ex);
        }
    }

    void send_command_mt(){
        try {
            if (_is_showing_option){
                return;
            }
            // The switch maps on to 0x03 and off to 0x00, the same values init_option reads back.
            int value = 0x00;

            if (_switch_mp_test_mode_on.isSwitchOn()) {
                value =0x03;
            }

            _dev.send_HA_HA_command("Set_HA_MPTESTMODE_SWITCH",
                    true, (byte) 0x12, (byte) value);

            // The MP-test state is stored only in the left flag, which is also the only one that
            // init_option and enableSwitch read.
            _dev.IS_HA_MPTESTMODE_L_ON    = _switch_mp_test_mode_on.isSwitchOn();

            enableSwitch();
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Stereo shows one switch labelled "Switch" and hides the right label and switch; otherwise
     * both sides are shown with L and R labels.
     */
    void showStereo(){
        if (_is_stereo){
            _binding.textViewHearingTuningL.setText("Switch");
            _binding.textViewHearingTuningR.setVisibility(View.GONE);
            _switch_hearing_tuning_r.setVisibility(View.GONE);
        }else{
            _binding.textViewHearingTuningL.setText("Switch(L)");
            _binding.textViewHearingTuningR.setText("Switch(R)");
            _binding.textViewHearingTuningR.setVisibility(View.VISIBLE);
            _switch_hearing_tuning_r.setVisibility(View.VISIBLE);
        }
    }


    void enableSwitch() throws Exception {
        // The activity's status view is refreshed before the flags are applied to this panel.
        _act.updateStatusUI();

        boolean is_ht_on = (_dev.IS_HA_HEARINGTUNINGMODE_L_ON || _dev.IS_HA_HEARINGTUNINGMODE_R_ON);
        boolean is_mt_on = _dev.IS_HA_MPTESTMODE_L_ON;
        boolean is_on    = (is_ht_on || is_mt_on);
        // Restore stays disabled while either mode is on.
        _button_restore_all.setEnabled(!is_on);
        _button_restore_other.setEnabled(!is_on);

        /* 为了要耽搁 switch 的 OnCheckedChanged event，因为有可能会去执行 send command */
        _is_showing_option = true;

        // The two modes exclude each other: hearing tuning on disables the MP-test switch, and MP
        // test on disables both hearing-tuning switches.
        if (is_ht_on){
            _switch_hearing_tuning_l.setChecked(_dev.IS_HA_HEARINGTUNINGMODE_L_ON);
            _switch_hearing_tuning_r.setChecked(_dev.IS_HA_HEARINGTUNINGMODE_R_ON);
            _switch_mp_test_mode_on.setEnabled(false);
        }else{
            _switch_hearing_tuning_l.setChecked(false);
            _switch_hearing_tuning_r.setChecked(false);
        }

        if (is_mt_on){
            _switch_mp_test_mode_on.setChecked(_dev.IS_HA_MPTESTMODE_L_ON);
            _switch_hearing_tuning_l.setEnabled(false);
            _switch_hearing_tuning_r.setEnabled(false);
        }else{
            _switch_mp_test_mode_on.setChecked(false);
        }

        _is_showing_option = false;
        // Switches are enabled again only when neither mode is on.
        if (!is_on) {
            _switch_mp_test_mode_on.setEnabled(true);
            _switch_hearing_tuning_l.setEnabled(true);
            _switch_hearing_tuning_r.setEnabled(true);
        }
    }

    @Override
    public void open(){
        try{
            // The device is read again each time the panel is opened.
            init_option();
        }catch (Exception ex){
            Log.d(TAG,ex.getMessage(),ex);
        }
    }

    @Override
    public void close(){

    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onNotify(GeneralNotifyEvent event){
        try{
            final byte[] notifyData=event.getNodifyData();

            // A null notification, or one shorter than 4 bytes, is ignored.
            if (notifyData==null || notifyData.length<4)
                return;

            // The notification goes to the device object, and enableSwitch then reads that
            // object's mode flags.
            _dev.isHearTuningMPTestON(notifyData);

            Activity activity = _act;
            if (activity==null)
                return;

            // ThreadMode.MAIN already delivers this event on the main thread, so runOnUiThread
            // runs enableSwitch at once here.
            activity.runOnUiThread(()->{
                try{
                    enableSwitch();
                }catch (Exception ex){
                    Log.e(TAG, ex.getMessage(), ex);
                }
            });
        }catch (Exception ex){
            Log.e(TAG,ex.getMessage(), ex);
        }
    }

}
