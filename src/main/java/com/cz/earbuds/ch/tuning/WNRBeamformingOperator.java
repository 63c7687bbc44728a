/*
 * Keeps the WNR switch and two beamforming checkboxes in step with the device, where the two
 * beamforming flags are packed into one settings byte. open() queries both settings and sets the
 * checkboxes, user toggles send SET commands, and notifications with code 28 (0x1C) refresh the
 * beamforming boxes. Whenever code itself sets a checkbox, _is_showing_option is raised, so
 * onCheckedChanged ignores those changes instead of sending them back to the device.
 */
package com.cz.earbuds.ch.tuning;

import android.app.Activity;
import android.util.Log;
import android.widget.CompoundButton;

import com.jalbetix.ota.util.Utils;
import com.cz.earbuds.blelibrary.bluetooth.DevObjHB;
import com.cz.earbuds.blelibrary.event.GeneralNotifyEvent;
import com.cz.earbuds.ch.databinding.ViewWnrBeamforming1Binding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WNRBeamformingOperator implements IOperatorOpenClose, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "WNRBeamformingOperator";

    Activity _act;
    ViewWnrBeamforming1Binding _binding;
    DevObjHB _dev;
    /**
     * This stays true while code is writing checkbox states, and onCheckedChanged returns early
     * while it is set.
     */
    boolean _is_showing_option = false;
    boolean _is_WNR_switch_on;
    boolean _is_beamforming_switch_on;
    boolean _is_beamforming_mode_on;

    // Bit 0: beamforming switch, bit 1: beamforming mode control
    byte _BEAMFORMING_SETTINGS_B1;

    public WNRBeamformingOperator(Activity act, ViewWnrBeamforming1Binding binding) {
        _act = act;
        _binding = binding;
        _dev = DevObjHB.getDevObjHB(act);
        EventBus.getDefault().register(this);
        init_ui();
    }

    void init_ui() {
        _binding.checkBoxWnrSwitch.setOnCheckedChangeListener(this);
        _binding.checkBoxWnrBeamformingSwitch.setOnCheckedChangeListener(this);
        _binding.checkBoxWnrBeamformingModeControlSwitch.setOnCheckedChangeListener(this);
    }

    void init_option() throws Exception {
        // The guard must be raised before setChecked below, since setChecked fires
        // onCheckedChanged when the state changes.
        _is_showing_option = true;
        try {

            byte[] data = _dev.send_HA_HA_command("GET_AEA_CONFIGURATION", false, (byte) 0x19);
            // Any positive byte 4 counts as on; zero and negative bytes count as off.
            _is_WNR_switch_on = data[4] > 0;
            byte[] data2 = _dev.send_HA_HA_command("GET_BEAMFORMING_SETTINGS", false, (byte) 0x1C);
            // The whole byte is kept so that bits other than 0 and 1 survive when the settings are
            // written back.
            _BEAMFORMING_SETTINGS_B1 = data2[4];
            _is_beamforming_switch_on = (_BEAMFORMING_SETTINGS_B1 & 0x01) > 0;
            _is_beamforming_mode_on = (_BEAMFORMING_SETTINGS_B1 & 0x02) > 0;
            Log.d(TAG, "_is_WNR_switch_on=" + _is_WNR_switch_on);
            Log.d(TAG, "_is_beamforming_switch_on=" + _is_beamforming_switch_on);
            Log.d(TAG, "_is_beamforming_mode_on=" + _is_beamforming_mode_on);
            _binding.checkBoxWnrSwitch.setChecked(_is_WNR_switch_on);
            _binding.checkBoxWnrBeamformingSwitch.setChecked(_is_beamforming_switch_on);
            _binding.checkBoxWnrBeamformingModeControlSwitch.setChecked(_is_beamforming_mode_on);

        } finally {
            // The finally block clears the guard even when a command throws; the exception itself
            // propagates to open().
            _is_showing_option = false;
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.i(TAG, "onCheckedChanged...");
        if (_is_showing_option)
            return;

        if(_act == null) return;

        try {
            if (buttonView.getId() == _binding.checkBoxWnrSwitch.getId() ) {
                _is_WNR_switch_on =  _binding.checkBoxWnrSwitch.isChecked();
                byte[] vals = new byte[1];
                vals[0] = (byte) (_is_WNR_switch_on ? 0x01 : 0x00);
                // The one-byte payload is 1 for on and 0 for off, under code 0x19, the same code
                // GET_AEA_CONFIGURATION reads.
                byte[] data = _dev.send_HA_HA_command("SET_HA_WNR_SWITCH", true, (byte) 0x19, vals);
            } else if (buttonView.getId() == _binding.checkBoxWnrBeamformingSwitch.getId() || buttonView.getId() == _binding.checkBoxWnrBeamformingModeControlSwitch.getId()) {
                // Both beamforming boxes share one command, so the byte is rebuilt from both boxes
                // whichever one changed.
                _is_beamforming_switch_on =  _binding.checkBoxWnrBeamformingSwitch.isChecked();
                _is_beamforming_mode_on = _binding.checkBoxWnrBeamformingModeControlSwitch.isChecked();

                // Mask 0xfc clears bits 0 and 1 and keeps the rest; for example, stored 0x07 with
                // the switch on and the mode off gives 0x04 | 0x01 = 0x05.
                _BEAMFORMING_SETTINGS_B1 = (byte)(_BEAMFORMING_SETTINGS_B1 & 0xfc);
                _BEAMFORMING_SETTINGS_B1 = (byte)(_BEAMFORMING_SETTINGS_B1 | (_is_beamforming_switch_on ? 0x01 : 0x00) | (_is_beamforming_mode_on ? 0x02 : 0x00));

                byte[] data = _dev.send_HA_HA_command("SET_HA_WNR_SWITCH", true, (byte) 0x1C, _BEAMFORMING_SETTINGS_B1);

            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(),  ex);
        }
    }



    @Override
    public void open() {
        try {
            // A failure here is only logged, and the checkboxes keep whatever states were set
            // before it.
            init_option();
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(),  ex);
        }
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotify(GeneralNotifyEvent event) {
        try {

            if(_act == null)
                return;

            byte[] data_receive = event.getNodifyData();

           if(data_receive == null) return;
           // At least four bytes are needed, since the settings byte is at index 3.
           if(data_receive.length < 4)  return;

            int log_type = (byte) (data_receive[0] & 0xf);
            if(log_type != 2) return;

            if (data_receive[1] == 28) {

                // This replaces the whole stored byte, so later writes start from the bits the
                // device reported.
                _BEAMFORMING_SETTINGS_B1 = data_receive[3];
                _is_beamforming_switch_on = (_BEAMFORMING_SETTINGS_B1 & 0x01) > 0;
                _is_beamforming_mode_on = (_BEAMFORMING_SETTINGS_B1 & 0x02) > 0;
                String log_snd = "Beamforming Swith " + Utils.toHexString(data_receive, -1);
                Log.d(TAG, "_BEAMFORMING_SETTINGS_B1=" + _BEAMFORMING_SETTINGS_B1);
                Log.d(TAG, "_is_beamforming_switch_on=" + _is_beamforming_switch_on);
                Log.d(TAG, "_is_beamforming_mode_on=" + _is_beamforming_mode_on);



                _act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try{

                            // Suppress onCheckedChanged while reflecting device state
                            _is_showing_option = true;
                            _binding.checkBoxWnrBeamformingSwitch.setChecked(_is_beamforming_switch_on);
                            _binding.checkBoxWnrBeamformingModeControlSwitch.setChecked(_is_beamforming_mode_on);
                        }
                        catch (Exception ex) {
                            Log.e(TAG, ex.getMessage(),  ex);
                        }
                        finally {
                            // The guard is cleared even if setChecked throws, so user toggles are
                            // not ignored afterwards.
                            _is_showing_option = false;
                        }
                    }
                    });

            }


        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(),  ex);
        }
    }


    /**
     * Nothing is released on close; the EventBus registration lasts until destroy().
     */
    @Override
    public void close() {
    }
}
