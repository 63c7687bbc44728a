/*
 * Drives the hearing-tuning, MP-test-mode and restore-settings controls of one view, talking to
 * the device through the shared DevObjHB object. open() reads the channel layout and, when neither
 * mode is on, reads the current switch states from the device. A switch click sends the new state,
 * writes it into the device's mode flags and calls enableSwitch(), which redraws and locks the
 * controls from those flags. EventBus notifications from the device go through the same redraw.
 * _is_showing_option is raised while switches are set from code, so the send methods skip sending.
 * The constructor registers with EventBus, so destroy() must be called to unregister.
 */
package com.norratix.earbuds.hearclarity.tuning;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.DevObjHB;
import com.norratix.earbuds.bluetoothlibrary.event.GeneralNotifyEvent;
import com.norratix.earbuds.hearclarity.custom.CustomSwitch;
import com.jalbetix.ota.util.Utils;
import com.nornerio.superear.databinding.ViewMpTestRestoreBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MPTestRestoreOperator implements IOperatorOpenClose, View.OnClickListener{
    private static final String TAG = MPTestRestoreOperator.class.getSimpleName();
    Activity _act;
    /**
     * While true, send_command_ht and send_command_mt return without sending anything; it is set
     * only around switch updates made from code.
     */
    boolean _is_showing_option = false;
    /**
     * True when the device reports a stereo channel setting; in that case a single switch stands
     * for both ears.
     */
    boolean _is_stereo = false;

    /**
     * init_ui() reads _binding, so it must stay after that assignment; the EventBus registration
     * here is undone only in destroy().
     */
    public MPTestRestoreOperator(Activity act,ViewMpTestRestoreBinding binding){
        _act = act;
        _binding = binding;
        _dev= DevObjHB.getDevObjHB(_act);
        EventBus.getDefault().register(this);
        init_ui();
    }
    ViewMpTestRestoreBinding _binding;
    DevObjHB _dev;

    CustomSwitch _switch_hearing_tuning_l;
    CustomSwitch _switch_hearing_tuning_r;
    CustomSwitch _switch_mp_test_mode_on;
    Button _button_restore_all;
    Button _button_restore_other;

    void init_ui(){
        _switch_hearing_tuning_l =_binding.switchCustomHearingTuningL;
        _switch_hearing_tuning_r=_binding.switchCustomHearingTuningR;
        _switch_mp_test_mode_on=_binding.switchCustomMpTestModeOn;
        _button_restore_all=_binding.buttonRestoreAll;
        _button_restore_other=_binding.buttonRestoreOther;

        // Either side's click sends the whole left/right state built from both switches, not only
        // the side that changed.
        _binding.switchCustomHearingTuningL.setSwitchClickListener((is_on) -> {
            send_command_ht();
        });
        _binding.switchCustomHearingTuningR.setSwitchClickListener((is_on) -> {
            send_command_ht();
        });
        _binding.switchCustomMpTestModeOn.setSwitchClickListener((is_on) -> {
            send_command_mt();
        });

        _binding.switchCustomHearingTuningL.setSwitchToOrange();
        _binding.switchCustomHearingTuningR.setSwitchToOrange();
        _binding.switchCustomMpTestModeOn.setSwitchToOrange();

        _binding.buttonRestoreAll.setOnClickListener(this);
        _binding.buttonRestoreOther.setOnClickListener(this);
    }
    /**
     * Any exception along the way is logged and swallowed; the finally block always lowers
     * _is_showing_option, including on the early return.
     */
    void init_option(){
        try{
            byte[] bytes=_dev.send_HA_Device_command("GET_DEVICE_CHANNEL_SETTINGS", (byte)0x07);
            // A value of 0x00 in byte 3 of the channel-settings reply marks stereo; showStereo()
            // then hides the right switch.
            _is_stereo=bytes[3]==0x00;
            Log.i(TAG,"_is_stereo="+_is_stereo);
            showStereo();
            boolean is_ht_on= _dev.IS_HA_HEARINGTUNINGMODE_L_ON ||_dev.IS_HA_HEARINGTUNINGMODE_R_ON;
            boolean is_mt_on= _dev.IS_HA_MPTESTMODE_L_ON;
            boolean is_on=is_ht_on || is_mt_on;
            Log.i(TAG,"is_ht_on="+is_ht_on);
            Log.i(TAG,"is_mt_on="+is_mt_on);

            // With either mode already on according to the device flags, the switch states are not
            // read from the device at all.
            if(is_on){
                return;
            }
            // Suppresses sends while the switches below are set from device data.
            _is_showing_option = true;
            Log.i(TAG,"init_option_is_showing_option=" +_is_showing_option);
            byte[] status_data= _dev.send_HA_HA_command("GET_HA_HEARINGTUNINGMODE_SWITCH",false,(byte)0x11);
            Log.i(TAG,"Get_HA_HEARINGTUNINGMODE_SWITCH="+Utils.toHexString(status_data,-1));
            // Byte 4 is a bitmask with 0x01 for left and 0x02 for right; for example 0x02 checks
            // only the right switch and 0x03 checks both.
            int hearing_tuning_status=status_data[4];
            _switch_hearing_tuning_l.setChecked((hearing_tuning_status & 0x01)>0);
            _switch_hearing_tuning_r.setChecked((hearing_tuning_status & 0x02)>0);

            status_data= _dev.send_HA_HA_command("GET_HA_MPTESTMODE_SWITCH",false,(byte)0x12);
            Log.i(TAG,"Get_HA_MPTESTMODE_SWITCH="+Utils.toHexString(status_data,-1));
            int mptest_mode_status=status_data[4];
            // Only the exact value 0x03 counts as on; 0x01 or 0x02 leaves the switch unchecked.
            _switch_mp_test_mode_on.setChecked(mptest_mode_status ==0x03);
        }catch (Exception ex){
            Log.e(TAG,ex.getMessage(),ex);
        }finally{
            _is_showing_option = false;
            Log.i(TAG,"init_option_is_showing_option=" +_is_showing_option);
        }

    }


    /**
     * The success toast appears only if the restore command returned without throwing; otherwise
     * the exception message is shown in a long toast.
     */
    public void onClick(View view) {
        try{
            if (view.getId()==_binding.buttonRestoreAll.getId())
            {
                Log.i(TAG,"onClick=button_restore_all");
                send_command_restore(true);
                Toast.makeText(_act,"Restore all settings successfully",Toast.LENGTH_SHORT).show();
            }
            else if (view.getId()==_binding.buttonRestoreOther.getId())
            {
                Log.i(TAG,"onClick=button_restore_other");
                send_command_restore(false);
                Toast.makeText(_act,"Restore other settings successfully",Toast.LENGTH_SHORT).show();
            }
        }catch (Exception ex){
            Log.e(TAG,ex.getMessage(),ex);
            Toast.makeText(_act,ex.getMessage(),Toast.LENGTH_LONG).show();
        }
    }
    // sends 0x00 for "all" and 0x01 for "other"
    void send_command_restore(boolean is_all) throws Exception{
        _dev.send_HA_HA_command("SET_HA_RESTORE_SETTING",true, (byte)0x13,(byte)(is_all? 0x00 : 0x01));
    }
    void send_command_ht(){
        try{
            if(_is_showing_option==true){
                return ;
            }

            int status_data_as_int=0; //00 = off; 01 = L on; 02 = R on
            // In stereo only the left switch is visible, so its state sets both bits: on gives
            // 0x03, off gives 0x00.
            if(_is_stereo){
                if(_switch_hearing_tuning_l.isSwitchOn()){
                    status_data_as_int |=(byte)0x01;
                }
                if(_switch_hearing_tuning_l.isSwitchOn()){
                    status_data_as_int |=(byte)0x02;
                }
            }else {
                if(_switch_hearing_tuning_l.isSwitchOn()){
                    status_data_as_int |=(byte)0x01;
                }
                if(_switch_hearing_tuning_r.isSwitchOn()){
                    status_data_as_int |=(byte)0x02;
                }
            }

            // The flags are updated only after this command returns; if it throws, they keep their
            // old values and enableSwitch is skipped.
            _dev.send_HA_HA_command("SET_HA_HEARINGTUNINGMODE_SWITCH",true, (byte)0x11,(byte)status_data_as_int);

            if (_is_stereo)
            {
                // The right flag mirrors the left, matching the 0x03 or 0x00 payload sent above.
                _dev.IS_HA_HEARINGTUNINGMODE_L_ON = _switch_hearing_tuning_l.isSwitchOn();
                _dev.IS_HA_HEARINGTUNINGMODE_R_ON = _dev.IS_HA_HEARINGTUNINGMODE_L_ON;
            }
            else
            {
                _dev.IS_HA_HEARINGTUNINGMODE_L_ON = _switch_hearing_tuning_l.isSwitchOn() ;
                _dev.IS_HA_HEARINGTUNINGMODE_R_ON = _switch_hearing_tuning_r.isSwitchOn();
            }
            enableSwitch();
        }catch (Exception ex){
            Log.e(TAG,ex.getMessage(),ex);
        }
    }
    void send_command_mt(){
        try{
            if(_is_showing_option==true){
                return ;
            }
            int status_data_as_int=0;
         // MP test mode is all-or-nothing: on sends 0x03, off sends 0x00, and only the left flag
         // records it.
         if (_switch_mp_test_mode_on.isSwitchOn())
         {
             status_data_as_int |=(byte)0x03;
         }
            _dev.send_HA_HA_command("Set_HA_MPTESTMODE_SWITCH",true, (byte)0x12,(byte)status_data_as_int);

            _dev.IS_HA_MPTESTMODE_L_ON = _switch_mp_test_mode_on.isSwitchOn();
            enableSwitch();
        }catch (Exception ex){
            Log.e(TAG,ex.getMessage(),ex);
        }
    }
    /**
     * In stereo, the left label becomes a plain "Switch" and the right switch is hidden; otherwise
     * both are shown with side labels.
     */
    void showStereo(){
        if (_is_stereo)
        {
            _binding.textViewHearingTuningL.setText("Switch");
            _switch_hearing_tuning_r.setVisibility(android.view.View.GONE);
        }
        else
        {
            _binding.textViewHearingTuningL.setText("Switch(L)");
            _binding.textViewHearingTuningR.setText("Switch(R)");
            _switch_hearing_tuning_r.setVisibility(android.view.View.VISIBLE);
        }

    }
    /**
     * Rebuilds the switch and button states from the device flags rather than from the switches
     * themselves. For example, with L on and R off, both restore buttons are disabled, the tuning
     * switches show L on and R off, and the MP-test switch is disabled.
     */
    void enableSwitch() throws Exception{
        boolean is_hearing_tuning_on_before=_dev.IS_HA_HEARINGTUNINGMODE_L_ON || _dev.IS_HA_HEARINGTUNINGMODE_R_ON;
        boolean is_mptestmode_on_before=_dev.IS_HA_MPTESTMODE_L_ON;
        boolean is_on=is_hearing_tuning_on_before || is_mptestmode_on_before;

        // Restoring is blocked while either mode is on.
        _button_restore_all.setEnabled(!is_on);
        _button_restore_other.setEnabled(!is_on);

        // The guard is raised while setChecked runs, so the send methods cannot echo this state
        // back to the device.
        _is_showing_option = true;
        if (is_hearing_tuning_on_before)
        {
            _switch_hearing_tuning_l.setChecked((_dev.IS_HA_HEARINGTUNINGMODE_L_ON));
            _switch_hearing_tuning_r.setChecked(_dev.IS_HA_HEARINGTUNINGMODE_R_ON);
            // Hearing tuning on locks out the MP-test switch; MP test on below locks out both
            // tuning switches.
            _switch_mp_test_mode_on.setEnabled(false);
        }
        else
        {
            _switch_hearing_tuning_l.setChecked(false);
            _switch_hearing_tuning_r.setChecked(false);
        }

        if (is_mptestmode_on_before)
        {
            _switch_mp_test_mode_on.setChecked(_dev.IS_HA_MPTESTMODE_L_ON);
            _switch_hearing_tuning_l.setEnabled(false);
            _switch_hearing_tuning_r.setEnabled(false);
        }
        else
        {
            _switch_mp_test_mode_on.setChecked(false);
        }
        _is_showing_option = false;

        // Only with both modes off are all three switches re-enabled; nothing else in this method
        // re-enables a switch.
        if (!is_hearing_tuning_on_before && is_mptestmode_on_before==false)
        {
            _switch_mp_test_mode_on.setEnabled(true);
            _switch_hearing_tuning_l.setEnabled(true);
            _switch_hearing_tuning_r.setEnabled(true);
        }
    }

    @Override
    public void open() {
        try{
            init_option();
        }catch (Exception ex){
            Log.d(TAG,ex.getMessage(),ex);
        }
    }
    @Override
    public void close() {
    }

    /**
     * Unregisters from EventBus; without this, the bus keeps delivering notifications to this
     * instance.
     */
    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }
    /**
     * Runs on the main thread. Null messages and messages shorter than 4 bytes are dropped before
     * the device object sees them. Otherwise the message is handed to the device object, then the
     * controls are redrawn from its flags; a null activity skips only the redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotify(GeneralNotifyEvent event) {
        try{
            byte[] msg=event.getNodifyData();
            if(msg==null || msg.length<4) return;
            _dev.isHearTuningMPTestON(msg);
            if(_act==null) return;
            _act.runOnUiThread(()->{
                try{
                    enableSwitch();
                }catch (Exception ex){
                    Log.e(TAG,ex.getMessage(),ex);
                }
            });
        }catch (Exception ex){
            Log.e(TAG,ex.getMessage(),ex);
        }
    }

}
