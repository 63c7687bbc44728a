/*
 * Shows and edits a hearing device's AEA configuration: open reads three configuration bytes into
 * the switches, level spinner and period field, and any user change packs the controls back into
 * the same three bytes and sends them. A table of read-only mode controls is shown only on phase
 * 3.1 devices with AEA on, and is filled from device notifications reporting an AEA switch or mode
 * index change. _is_showing_option keeps the listeners from sending while controls are filled from
 * the device. The constructor registers on EventBus, so destroy must be called to unregister.
 */
package com.norratix.earbuds.hearclarity.tuning;

import android.app.Activity;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.DevObjHB;
import com.norratix.earbuds.bluetoothlibrary.event.GeneralNotifyEvent;
import com.norratix.earbuds.hearclarity.helper.Utility;
import com.jalbetix.ota.util.BitConverter;
import com.jalbetix.ota.util.Utils;
import com.boinhear.www.R;
import com.nornerio.superear.databinding.ViewAeaBinding;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AEAOperator implements IOperatorOpenClose, CompoundButton.OnCheckedChangeListener,
        AdapterView.OnItemSelectedListener, TextView.OnEditorActionListener {

    private static final String TAG = "AEAOperator";

    ViewAeaBinding _binding;
    DevObjHB _dev;

    /**
     * Cached copies of the three GET_AEA_CONFIGURATION payload bytes; send_command rewrites only
     * the low four bits of the first byte and the second byte, and sends the third back as it was
     * read.
     */
    byte _AEA_CONFIGURATION_B1;
    byte _AEA_CONFIGURATION_B2_detection_period;
    byte _AEA_CONFIGURATION_B3;

    boolean _is_AEA_switch_on;
    boolean _is_AEA_NR_switch_on;
    int _AEA_NR_level;

    /**
     * True while init_option writes device values into the controls, so the change callbacks those
     * writes fire return without sending.
     */
    boolean _is_showing_option = false;
    /**
     * Call counter per spinner, keyed by view id; onItemSelected skips each listed spinner's first
     * selection and ignores spinners not listed.
     */
    HashMap<Integer, Integer> _hmSpinnerCount = new HashMap<Integer, Integer>();

    Activity _act;

    public AEAOperator(Activity parent, ViewAeaBinding binding) {
        _act = parent;
        _binding = binding;
        _dev = DevObjHB.getDevObjHB(_act);
        EventBus.getDefault().register(this);

        init_ui();
    }

    /**
     * Wires listeners for the editable AEA controls and stops clicks on the mode table controls.
     */
    void init_ui() {
        _binding.checkBoxAeaSwitch.setOnCheckedChangeListener(this);
        _binding.checkBoxAeaNrSwitch.setOnCheckedChangeListener(this);

        _binding.spinnerAeaNrLevel.setOnItemSelectedListener(this);

        _binding.editTextNumberAeaDetectionPeriod.setOnEditorActionListener(this);

        // Starting the count at 0 makes the level spinner's first selection callback send nothing.
        _hmSpinnerCount.put(_binding.spinnerAeaNrLevel.getId(), 0);

        //------------------//
        _binding.spinnerModeIndex.setClickable(false);//key lock..
        _binding.spinnerNRLevel.setClickable(false);//key lock..

        _binding.checkBoxMFASwitchL.setClickable(false);//key lock..
        _binding.checkBoxMFASwitchR.setClickable(false);//key lock..

        _binding.checkBoxLowCutSwitchL.setClickable(false);//key lock..
        _binding.checkBoxLowCutSwitchR.setClickable(false);//key lock..

        _binding.checkBoxNRSwitch.setClickable(false);//key lock..
        _binding.checkBoxBeamformingSwitch.setClickable(false);//key lock..

        if (_act == null) return;
        Utility.initSpinnerItem(_act, _binding.spinnerAeaNrLevel, 4);


    }

    /**
     * Reads the configuration and fills the controls; exceptions go up to open, which logs them.
     */
    void init_option() throws Exception {
        _is_showing_option = true;
        try {
            // The reply is read at bytes 4 to 6, so a shorter reply throws; the finally still
            // clears the flag.
            byte[] resp = _dev.send_HA_HA_command("GET_AEA_CONFIGURATION", false, (byte) 26);

            _AEA_CONFIGURATION_B1 = resp[4];
            _AEA_CONFIGURATION_B2_detection_period = resp[5];
            _AEA_CONFIGURATION_B3 = resp[6];

            // Example: B1 = 0x0B (binary 1011) gives AEA on, NR on and NR level (0x0B >> 2) & 3 =
            // 2.
            _is_AEA_switch_on = (_AEA_CONFIGURATION_B1 & 0x01) > 0;
            _is_AEA_NR_switch_on = (_AEA_CONFIGURATION_B1 & 0x02) > 0;   //Bit 1
            _AEA_NR_level = (_AEA_CONFIGURATION_B1 >> 2) & (byte) 0x03;    //Bit[3:2]

            Log.d(TAG, "_is_AEA_switch_on=" + _is_AEA_switch_on);
            Log.d(TAG, "_is_AEA_NR_switch_on=" + _is_AEA_NR_switch_on);
            Log.d(TAG, "_AEA_NR_level=" + _AEA_NR_level);
            Log.d(TAG, "_AEA_CONFIGURATION_B2_detection_period=" + _AEA_CONFIGURATION_B2_detection_period);

            _binding.checkBoxAeaSwitch.setChecked(_is_AEA_switch_on);
            _binding.checkBoxAeaNrSwitch.setChecked(_is_AEA_NR_switch_on);
            _binding.spinnerAeaNrLevel.setSelection(_AEA_NR_level);

            // The period byte and a zero byte are joined into a 16-bit value for the text field.
            short detection_period_s16 = BitConverter.ToInt16(new byte[]{_AEA_CONFIGURATION_B2_detection_period, 0x00}, 0);
            _binding.editTextNumberAeaDetectionPeriod.setText(String.valueOf(detection_period_s16));

            // Runs while the flag is still set and after the checkboxes hold the device values, so
            // visibility follows the loaded state.
            setModeTableVisible();

        } finally {
            // Cleared in finally so a failed read cannot leave every listener muted.
            _is_showing_option = false;

        }
    }

    void setModeTableVisible() {
        // Both switch fields are reread from the checkboxes, so they follow the UI rather than the
        // last device read.
        _is_AEA_switch_on = _binding.checkBoxAeaSwitch.isChecked();
        _is_AEA_NR_switch_on = _binding.checkBoxAeaNrSwitch.isChecked();

        boolean is_show_mode_table = false;
        // The table is shown only on phase 3.1 devices with AEA on; in every other case each child
        // is hidden.
        is_show_mode_table = _dev.IS_PHASE31 && _is_AEA_switch_on;

        ConstraintLayout clModeTable = _binding.clModeTable;
        for (int i = 0, nCount = clModeTable.getChildCount(); i < nCount; i++) {
            View v1 = clModeTable.getChildAt(i);
            v1.setVisibility(is_show_mode_table ? View.VISIBLE : View.GONE);

        }

        // With AEA NR also on, the table's own NR label, switch and level are hidden while the
        // rest of the table stays visible.
        if (is_show_mode_table && _is_AEA_NR_switch_on) {
            //for NR control..
            _binding.textViewNrLevel.setVisibility(View.GONE);
            _binding.checkBoxNRSwitch.setVisibility(View.GONE);
            _binding.spinnerNRLevel.setVisibility(View.GONE);

        }

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        try {
            Log.i(TAG, "onEditorAction=" + event + ",keyCode=" + actionId);
            send_command();

        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
        // Returning false leaves the editor action to its default handling after the command is
        // sent.
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.i(TAG, "onCheckedChanged...");
        // Skipped while init_option fills the controls, so loading device values does not echo
        // back as a SET command.
        if (_is_showing_option) return;

        this.setModeTableVisible();

        send_command();

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Integer nCount = _hmSpinnerCount.get(parent.getId());
        if (nCount == null) return;
        _hmSpinnerCount.put(parent.getId(), nCount + 1);
        // Example: on the first call the stored 0 becomes 1 and nothing is sent; from the second
        // call on, each selection sends.
        if (nCount == 0) return;

        Log.i(TAG, "onItemSelected...");
        send_command();

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Builds the three configuration bytes from the controls and sends them; in this class it is
     * the only sender of SET_AEA_CONFIGURATION.
     */
    void send_command() {

        if (_is_showing_option) return;

        Activity _act = this._act;
        if (_act == null) return;

        try {

            String sDetection_period = _binding.editTextNumberAeaDetectionPeriod.getText().toString();
            // A blank or non-numeric field throws here, and the catch only logs it, so nothing is
            // sent.
            int detection_period_s16 = Integer.parseInt(sDetection_period);

            // A period below 4 or above 255 marks the field with the warning colour and stops
            // before any bits are built; a valid value later restores the theme background.
            if (detection_period_s16 < 4 || detection_period_s16 > 255) {
                _binding.editTextNumberAeaDetectionPeriod.setBackgroundColor(_act.getResources().getColor(R.color.warning));
                return;
            }
            TypedValue typedValue = new TypedValue();
            _act.getTheme().resolveAttribute(com.am.siriview.R.attr.editTextBackground, typedValue, true);

            _binding.editTextNumberAeaDetectionPeriod.setBackgroundColor(typedValue.data);

            _is_AEA_switch_on = _binding.checkBoxAeaSwitch.isChecked();
            _is_AEA_NR_switch_on = _binding.checkBoxAeaNrSwitch.isChecked();
            _AEA_NR_level = _binding.spinnerAeaNrLevel.getSelectedItemPosition();
            // Keeps the low 8 bits; the range check above ensures the value fits.
            _AEA_CONFIGURATION_B2_detection_period = (byte) (detection_period_s16 & 0xFF);

            //clear bits 0-3
            _AEA_CONFIGURATION_B1 = (byte) (_AEA_CONFIGURATION_B1 & (byte) 0xF0);
            _AEA_CONFIGURATION_B1 |= (_is_AEA_switch_on ? (byte) 0x01 : (byte) 0x00);
            _AEA_CONFIGURATION_B1 |= (_is_AEA_NR_switch_on ? (byte) 0x02 : (byte) 0x00);
            _AEA_CONFIGURATION_B1 &= (byte) 0xF3;//clear bit 2,3
            // Example: a stored B1 of 0xA5 with AEA on, NR off and level 3 becomes 0xA0, then
            // 0xA1, stays 0xA1 after bits 2 and 3 are cleared, then 0xAD; the upper four bits from
            // the device are kept.
            _AEA_CONFIGURATION_B1 |= (byte) ((_AEA_NR_level << 2) & (byte) 0x0C);

            // Uses the same 26 argument as the GET call, followed by the three bytes in payload
            // order.
            _dev.send_HA_HA_command("SET_AEA_CONFIGURATION", true, (byte) 26,
                    _AEA_CONFIGURATION_B1,
                    _AEA_CONFIGURATION_B2_detection_period,
                    _AEA_CONFIGURATION_B3);

        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);//ignore..
        }

    }

    @Override
    public void open() {//implements IOperatorOpenClose

        try {
            // Errors are logged and not rethrown, so opening the screen does not fail on a bad
            // read.
            init_option();

        } catch (Exception ex) {
            Log.d(TAG, ex.getMessage(), ex);
        }
    }

    @Override
    public void close() {//implements IOperatorOpenClose
        //Do nothing..
    }

    @Override
    public void destroy() {
        // Removes the subscription made in the constructor; no other method here does.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called on a background thread from onNotify because the device query returns its reply
     * directly; the controls are then updated through runOnUiThread.
     */
    void showModeInfo(byte mode_index) {

        Activity _act = this._act;
        if (_act == null) return;

        try {
            byte[] resp = _dev.send_HA_HA_command("GET_HA_SPECIFIC_MODE_TABLE", false, (byte) 9, mode_index);
            Log.i(TAG, "Get_Specific_Mode_Table=" + Utils.toHexString(resp, -1));
            // The flags are in byte 4, so a reply shorter than 5 bytes is rejected and only
            // logged.
            if (resp.length < 5)
                throw new Exception("Response Data Error");

            byte _b4 = resp[4];

            // Example: b4 = 0x75 (0111 0101) gives MFA left on, MFA right off, low cut left on,
            // low cut right off, NR on and NR level (0x75 >> 5) & 7 = 3.
            boolean is_MFA_L_switch_on = (_b4 & (byte) 0x01) > 0;
            boolean is_MFA_R_switch_on = (_b4 & (byte) 0x02) > 0;
            boolean is_LOW_CUT_L_switch_on = (_b4 & (byte) 0x04) > 0;
            boolean is_LOW_CUT_R_switch_on = (_b4 & (byte) 0x08) > 0;

            boolean is_NR_switch_on = (_b4 & (byte) 0x10) > 0;
            // The mask drops the sign bits that >> copies in when b4 is negative, so 0xE0 gives 7,
            // not -1.
            byte NR_Level = (byte) ((_b4 >> 5) & (byte) 0x07);

            boolean is_BF_switch_on = false;
            // Beamforming comes from bit 0 of byte 5 and stays off when the reply is shorter than
            // 7 bytes.
            if (resp.length >= 7) {
                byte _b5 = resp[5];
                byte _b6 = resp[6];
                is_BF_switch_on = (_b5 & (byte) 0x01) > 0;
            }
            // Copied into a final local so the Runnable can capture it.
            final boolean is_BF_on = is_BF_switch_on;

            _act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {

                        // The spinners list 1-based numbers, so mode index 0 selects "1" and NR
                        // level 3 selects "4".
                        Utility.setSpinnerItem(_act, _binding.spinnerModeIndex, String.valueOf(mode_index + 1));

                        Utility.setSpinnerItem(_act, _binding.spinnerNRLevel, String.valueOf(NR_Level + 1));

                        _binding.checkBoxMFASwitchL.setChecked(is_MFA_L_switch_on);
                        _binding.checkBoxMFASwitchR.setChecked(is_MFA_R_switch_on);

                        _binding.checkBoxLowCutSwitchL.setChecked(is_LOW_CUT_L_switch_on);
                        _binding.checkBoxLowCutSwitchR.setChecked(is_LOW_CUT_R_switch_on);

                        _binding.checkBoxNRSwitch.setChecked(is_NR_switch_on);

                        _binding.checkBoxBeamformingSwitch.setChecked(is_BF_on);

                    } catch (Exception e2) {
                        Log.e(TAG, e2.getMessage(), e2);
                    }
                }
            });

        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotify(GeneralNotifyEvent evt) {

        try {
            Activity _act = this._act;
            if (_act == null) return;

            byte[] data = evt.getNodifyData();

            // data[3] is read below, so frames shorter than 4 bytes are ignored; only frames whose
            // first byte has 0x02 in its low nibble are handled.
            if (data == null || data.length < 4) return;
            byte lead = (byte) (data[0] & (byte) 0x0F);
            if (lead != (byte) 0x02) return;

            if (data[1] == (byte) 0x1A) {
                _is_AEA_switch_on = data[3] > 0;
                String sLog = "AEA Switch " + Utils.toHexString(data, -1);
                _act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // When the state changes, setChecked fires onCheckedChanged;
                            // _is_showing_option is false here, so that listener refreshes the
                            // mode table and sends SET_AEA_CONFIGURATION.
                            _binding.checkBoxAeaSwitch.setChecked(_is_AEA_switch_on);
                        } catch (Exception ex) {
                            Log.e(TAG, ex.getMessage(), ex);//ignore..
                        }
                    }
                });

            } else if (data[1] == (byte) 0x05) {//mode index changed
                byte mode_index = data[3];

                // onNotify runs on the main thread, so each notification starts a new thread for
                // the device query in showModeInfo.
                new Thread(() -> {
                    showModeInfo(mode_index);
                }).start();


            }


        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }

    }

}
