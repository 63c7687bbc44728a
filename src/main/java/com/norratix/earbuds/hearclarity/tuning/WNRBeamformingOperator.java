/*
 * Keeps a WNR switch and the two low bits of a beamforming settings byte in step with three
 * checkboxes. open reads both settings from the device and ticks the boxes, and user toggles
 * rebuild and send the matching value. EventBus notifications carrying the beamforming byte
 * refresh the two beamforming boxes. The _is_showing_option flag is raised around programmatic
 * setChecked calls so that onCheckedChanged does not echo device state back as a command.
 */
package com.norratix.earbuds.hearclarity.tuning;

import android.app.Activity;
import android.util.Log;
import android.widget.CompoundButton;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.DevObjHB;
import com.norratix.earbuds.bluetoothlibrary.event.GeneralNotifyEvent;
import com.jalbetix.ota.util.Utils;
import com.nornerio.superear.databinding.ViewWnrBeamformingBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WNRBeamformingOperator implements IOperatorOpenClose, CompoundButton.OnCheckedChangeListener
{
    private static final String TAG = WNRBeamformingOperator.class.getSimpleName();

    Activity _act;
    DevObjHB _dev;
    ViewWnrBeamformingBinding _binding;

    /**
     * True while the code itself is setting checkboxes, and onCheckedChanged returns early while
     * it is set.
     */
    boolean _is_showing_option = false;
    boolean _is_WNR_switch_on;
    boolean _is_beamforming_switch_on;
    boolean _is_beamforming_mode_on;
    /**
     * Last known beamforming settings byte. Bit 0 is the beamforming switch and bit 1 the mode
     * control, while the other six bits are kept as read and sent back unchanged.
     */
    byte _BEAMFORMING_SETTINGS_B1;

    public WNRBeamformingOperator(Activity act, ViewWnrBeamformingBinding binding)
    {
        this._act = act;
        this._binding = binding;
        this._dev = DevObjHB.getDevObjHB(act);

        // Registered from construction onward, and destroy is the matching unregister.
        EventBus.getDefault().register(this);

        init_ui();
    }

    void init_ui()
    {
        _binding.checkBoxWnrSwitch.setOnCheckedChangeListener(this);
        _binding.checkBoxWnrBeamformingSwitch.setOnCheckedChangeListener(this);
        _binding.checkBoxWnrBeamformingModeControlSwitch.setOnCheckedChangeListener(this);
    }

    void init_option() throws Exception
    {
        // Raised before the queries and cleared in finally, so an exception from either request
        // still lets user toggles through afterwards.
        this._is_showing_option = true;

        try {

            {
                byte[] resp = this._dev.send_HA_HA_command("GET_AEA_CONFIGURATION"
                        , false
                        , (byte) 25);

                // Any positive byte 4 of the configuration reply counts as WNR on.
                this._is_WNR_switch_on = resp[4] > 0;
            }

            {
                byte[] resp = this._dev.send_HA_HA_command("GET_BEAMFORMING_SETTINGS"
                        , false
                        , (byte) 28);

                // The whole byte is stored so that later edits can keep its upper six bits.
                this._BEAMFORMING_SETTINGS_B1 = resp[4];

                this._is_beamforming_switch_on = (this._BEAMFORMING_SETTINGS_B1 & 0x01) > 0;
                this._is_beamforming_mode_on = (this._BEAMFORMING_SETTINGS_B1 & 0x02) > 0;
            }

            Log.d(TAG, "_is_WNR_switch_on=" + _is_WNR_switch_on);
            Log.d(TAG, "_is_beamforming_switch_on=" + _is_beamforming_switch_on);
            Log.d(TAG, "_is_beamforming_mode_on=" + _is_beamforming_mode_on);

            // Listener calls triggered by these state changes are ignored because the flag is
            // raised.
            this._binding.checkBoxWnrSwitch.setChecked(this._is_WNR_switch_on);
            this._binding.checkBoxWnrBeamformingSwitch.setChecked(this._is_beamforming_switch_on);
            this._binding.checkBoxWnrBeamformingModeControlSwitch.setChecked(this._is_beamforming_mode_on);

        } finally {

            this._is_showing_option = false;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean is_checked)
    {
        Log.i(TAG, "onCheckedChanged...");

        if (this._is_showing_option) {
            return;
        }

        if (this._act == null) {
            return;
        }

        try {

            // The WNR box sends its own state as a single byte, 1 or 0, under code 25, the code
            // the configuration query uses.
            if (compoundButton.getId() == this._binding.checkBoxWnrSwitch.getId()) {

                // WNR Switch

                this._is_WNR_switch_on = this._binding.checkBoxWnrSwitch.isChecked();

                this._dev.send_HA_HA_command("SET_HA_WNR_SWITCH"
                        , true
                        , (byte) 25
                        , (byte)(this._is_WNR_switch_on ? 0x1 : 0x0));

            } else if ((compoundButton.getId() == this._binding.checkBoxWnrBeamformingSwitch.getId()) ||
                    (compoundButton.getId() == this._binding.checkBoxWnrBeamformingModeControlSwitch.getId())) {

                // Beamforming

                this._is_beamforming_switch_on = this._binding.checkBoxWnrBeamformingSwitch.isChecked();
                // Both beamforming boxes are read, whichever one changed, because they share one
                // byte.
                this._is_beamforming_mode_on = this._binding.checkBoxWnrBeamformingModeControlSwitch.isChecked();

                // Clears bits 0 and 1 and keeps the rest. For example, stored 0x05 with the mode
                // box just ticked gives 0x05 & 0xfc = 0x04, then | 0x01 = 0x05, then | 0x02 =
                // 0x07.
                this._BEAMFORMING_SETTINGS_B1 &= 0xfc;
                this._BEAMFORMING_SETTINGS_B1 |= (this._is_beamforming_switch_on ? 0x01 : 0x00);
                this._BEAMFORMING_SETTINGS_B1 |= (this._is_beamforming_mode_on ? 0x02 : 0x00);

                // The rebuilt byte goes out under code 28, the code of the settings query and of
                // the notifications handled below.
                this._dev.send_HA_HA_command("SET_HA_WNR_SWITCH"
                        , true
                        , (byte) 28
                        , (byte)(this._BEAMFORMING_SETTINGS_B1));
            }

        } catch(Exception ex) {

            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    @Override
    public void open() {

        try {
            // Failures from init_option are logged here, and the boxes keep whatever state they
            // had reached.
            init_option();
        } catch(Exception ex) {

            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    @Override
    public void close() {

    }

    @Override
    public void destroy() {

        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotify(GeneralNotifyEvent evt)
    {
        try {

            if (this._act == null) {
                return;
            }

            byte[] val = evt.getNodifyData();

            // Four bytes are needed because the settings byte sits at offset 3.
            if (val == null || val.length < 4) {
                return;
            }

            // Only messages whose first byte has low nibble 2 are handled, whatever the high
            // nibble.
            if ((byte)(val[0] & 0x0f) != 2) {
                return;
            }

            if (val[1] == 28) {

                String log;

                // The notified byte replaces the stored one entirely, upper bits included, so
                // later toggles build on the device's latest value.
                this._BEAMFORMING_SETTINGS_B1 = val[3];
                this._is_beamforming_switch_on = (this._BEAMFORMING_SETTINGS_B1 & 0x01) > 0;
                this._is_beamforming_mode_on = (this._BEAMFORMING_SETTINGS_B1 & 0x02) > 0;

                log = "Beamforming Swith " + Utils.toHexString(val, -1);

                Log.d(TAG, "_BEAMFORMING_SETTINGS_B1=" + this._BEAMFORMING_SETTINGS_B1);
                Log.d(TAG, "_is_beamforming_switch_on=" + this._is_beamforming_switch_on);
                Log.d(TAG, "_is_beamforming_mode_on=" + this._is_beamforming_mode_on);

                this._act.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        try {

                            // The guard keeps these programmatic changes from being sent back to
                            // the device, and finally lowers it even if setChecked throws. The WNR
                            // box is left alone because this message carries only the beamforming
                            // byte.
                            _is_showing_option = true;

                            _binding.checkBoxWnrBeamformingSwitch.setChecked(_is_beamforming_switch_on);
                            _binding.checkBoxWnrBeamformingModeControlSwitch.setChecked(_is_beamforming_mode_on);

                        } catch(Exception ex) {

                            Log.e(TAG, ex.getMessage(), ex);
                        } finally {

                            _is_showing_option = false;
                        }
                    }
                });
            }
        } catch (Exception ex) {

            Log.e(TAG, ex.getMessage(), ex);
        }
    }
}
