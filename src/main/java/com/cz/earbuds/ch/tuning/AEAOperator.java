/*
 * Bridges an AEA settings panel to the connected device. open() reads the current configuration
 * with GET_AEA_CONFIGURATION, unpacks its bytes into fields and then into the checkboxes, spinner
 * and period text. User edits then flow through the listener callbacks into send_command, which
 * repacks the same fields and writes them with SET_AEA_CONFIGURATION. The _is_showing_option flag
 * is held while device values are pushed into the widgets, so those writes are not echoed back to
 * the device. EventBus notifications from the device either update the AEA switch or, on a mode
 * change, fetch that mode's table on a worker thread and show it in read-only controls.
 */
package com.cz.earbuds.ch.tuning;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jalbetix.ota.util.BitConverter;
import com.jalbetix.ota.util.Utils;
import com.cz.earbuds.blelibrary.bluetooth.DevObjHB;
import com.cz.earbuds.blelibrary.event.GeneralNotifyEvent;
import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.databinding.ViewAea1Binding;
import com.cz.earbuds.ch.helper.Utility;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AEAOperator implements IOperatorOpenClose, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, TextView.OnEditorActionListener {
    private static final String TAG = AEAOperator.class.getSimpleName();

    Activity _act;
    ViewAea1Binding _binding;
    DevObjHB _dev;

    /**
     * Raw configuration bytes as last read or written. B3 is never edited here: it is sent back as
     * it was read, or as zero if open() has not yet succeeded.
     */
    byte _AEA_CONFIGURATION_B1;
    byte _AEA_CONFIGURATION_B2_detection_period;
    byte _AEA_CONFIGURATION_B3;
    boolean _is_AEA_switch_on;
    boolean _is_AEA_NR_switch_on;
    int _AEA_NR_level;
    /**
     * True only while init_option is pushing device values into the widgets. The listeners and
     * send_command return early while it is set.
     */
    boolean _is_showing_option = false;
    /**
     * Counts onItemSelected callbacks per spinner id. The first callback is ignored, and spinners
     * with no entry are ignored entirely.
     */
    HashMap<Integer, Integer> _hmSpinnerCount = new HashMap<>();

    /**
     * Registers with EventBus immediately, so destroy() must be called to unregister. The device
     * object comes from DevObjHB for this activity.
     */
    public AEAOperator(Activity p_act, ViewAea1Binding p_1binding) {
        _act = p_act;
        _binding = p_1binding;
        _dev = DevObjHB.getDevObjHB(p_act);
        EventBus.getDefault().register(this);

        init_ui();
    }

    void init_ui() {
        _binding.checkBoxAeaSwitch.setOnCheckedChangeListener(this);
        _binding.checkBoxAeaNrSwitch.setOnCheckedChangeListener(this);
        _binding.spinnerAeaNrLevel.setOnItemSelectedListener(this);
        _binding.editTextNumberAeaDetectionPeriod.setOnEditorActionListener(this);

        // Seeds the count at zero so the spinner's initial selection callback, which Android
        // delivers without any user action, does not send a command.
        _hmSpinnerCount.put(_binding.spinnerAeaNrLevel.getId(), 0);

        // The mode-table controls only display values filled in by showModeInfo, so taps on them
        // are disabled.
        _binding.spinnerModeIndex.setClickable(false);
        _binding.spinnerNRLevel.setClickable(false);
        _binding.checkBoxMFASwitchL.setClickable(false);
        _binding.checkBoxMFASwitchR.setClickable(false);
        _binding.checkBoxLowCutSwitchL.setClickable(false);
        _binding.checkBoxLowCutSwitchR.setClickable(false);
        _binding.checkBoxNRSwitch.setClickable(false);
        _binding.checkBoxBeamformingSwitch.setClickable(false);

        // With no activity, the listeners are still attached but the NR level spinner gets no
        // items.
        if (_act == null) {
            return;
        }

        Utility.initSpinnerItem(_act, _binding.spinnerAeaNrLevel, 4);
    }

    /**
     * Throws if the read fails or if the response has fewer than seven bytes. The finally block
     * clears the flag in every case, so later user edits are not blocked.
     */
    void init_option() throws Exception {
        _is_showing_option = true;
        try {
            // Bytes 4, 5 and 6 of the response carry the three configuration bytes.
            byte[] data = _dev.send_HA_HA_command("GET_AEA_CONFIGURATION", false, (byte) 0x1A);

            _AEA_CONFIGURATION_B1 = data[4];
            _AEA_CONFIGURATION_B2_detection_period = data[5];
            _AEA_CONFIGURATION_B3 = data[6];

            // Bit 0 is the AEA switch, bit 1 the NR switch, and bits 2-3 the NR level. For
            // example, B1 = 0x0B gives both switches on and a level of (0x0B >> 2) & 3 = 2.
            _is_AEA_switch_on = (_AEA_CONFIGURATION_B1 & (byte) 0x01) > 0;
            _is_AEA_NR_switch_on = (_AEA_CONFIGURATION_B1 & (byte) 0x02) > 0;
            _AEA_NR_level = (_AEA_CONFIGURATION_B1 >> 2) & 0x03;

            Log.d(TAG, "_is_AEA_switch_on=" + _is_AEA_switch_on);
            Log.d(TAG, "_is_AEA_NR_switch_on=" + _is_AEA_NR_switch_on);
            Log.d(TAG, "_AEA_NR_level=" + _AEA_NR_level);
            Log.d(TAG, "_AEA_CONFIGURATION_B2_detection_period=" + _AEA_CONFIGURATION_B2_detection_period);

            _binding.checkBoxAeaSwitch.setChecked(_is_AEA_switch_on);
            _binding.checkBoxAeaNrSwitch.setChecked(_is_AEA_NR_switch_on);
            _binding.spinnerAeaNrLevel.setSelection(_AEA_NR_level);
            short iVal = BitConverter.ToInt16(new byte[] {_AEA_CONFIGURATION_B2_detection_period, 0}, 0);
            _binding.editTextNumberAeaDetectionPeriod.setText(String.valueOf(iVal));
            setModeTableVisible();
        } finally {
            _is_showing_option = false;
        }
    }
    /**
     * Reads the switch states back from the checkboxes rather than from the device. It shows the
     * mode table only on PHASE31 devices with AEA on, and when AEA NR is also on it hides the
     * table's own NR level and NR switch rows. It runs both when options load and on each user
     * checkbox change.
     */
    void setModeTableVisible() {
        _is_AEA_switch_on = _binding.checkBoxAeaSwitch.isChecked();
        _is_AEA_NR_switch_on = _binding.checkBoxAeaNrSwitch.isChecked();
        boolean visible_flag = _dev.IS_PHASE31 && _is_AEA_switch_on ? true : false;

        for (int i = 0; i < _binding.clModeTable.getChildCount(); i++) {
            View childView = _binding.clModeTable.getChildAt(i);
            childView.setVisibility(visible_flag ? View.VISIBLE : View.GONE);
        }

        if (visible_flag && _is_AEA_NR_switch_on) {
            _binding.textViewNrLevel.setVisibility(View.GONE);
            _binding.checkBoxNRSwitch.setVisibility(View.GONE);
            _binding.spinnerNRLevel.setVisibility(View.GONE);
        }
    }
    /**
     * Any editor action on the period field tries to send the whole configuration. Returning false
     * leaves the default editor handling in place.
     */
    @Override
    public boolean onEditorAction(TextView p_v, int p_keyCode, KeyEvent p_event) {
        try {
            Log.i(TAG, "onEditorAction=" + p_event + ",keyCode=" + p_keyCode);
            send_command();
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }

        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton p_v, boolean isChecked) {
        Log.i(TAG, "onCheckedChanged...");

        // Skips the echo while init_option is setting the checkboxes from the device.
        if (_is_showing_option) {
            return;
        }
        setModeTableVisible();
        send_command();
    }

    @Override
    public void onItemSelected(AdapterView<?> p_v, View view, int position, long id) {
        // The count is incremented before it is checked, so the first call for a spinner only
        // moves it from 0 to 1 and returns. Every later selection sends.
        Integer iCount = _hmSpinnerCount.get(p_v.getId());
        if (iCount == null) {
            return;
        }
        _hmSpinnerCount.put(p_v.getId(), iCount + 1);
        if (iCount == 0) {
            return;
        }
        Log.i(TAG, "onItemSelected...");

        send_command();
    }

    @Override
    public void onNothingSelected(AdapterView<?> p_v) {

    }

    /**
     * Rebuilds all three configuration bytes from the current widget states and writes them in one
     * command. Nothing is sent while options are loading or when there is no activity.
     */
    void send_command() {
        if (_is_showing_option) {
            return;
        }

        Activity act = _act;
        if (act == null) {
            return;
        }
        try {
            // Empty or non-numeric text throws NumberFormatException. It is caught and logged
            // below, so nothing is sent.
            int detectionPeriod = Integer.parseInt(_binding.editTextNumberAeaDetectionPeriod.getText().toString());
            // An out-of-range period marks the field with the warning colour and aborts. A valid
            // value restores the theme's edit text background.
            if (detectionPeriod < 4 || detectionPeriod > 255) {
                _binding.editTextNumberAeaDetectionPeriod.setBackgroundColor(act.getResources().getColor(R.color.warning));
                return;
            }
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = act.getTheme();
            theme.resolveAttribute(R.attr.editTextBackground, typedValue, true);
            _binding.editTextNumberAeaDetectionPeriod.setBackgroundColor(typedValue.data);

            _is_AEA_switch_on = _binding.checkBoxAeaSwitch.isChecked();
            _is_AEA_NR_switch_on = _binding.checkBoxAeaNrSwitch.isChecked();
            _AEA_NR_level = _binding.spinnerAeaNrLevel.getSelectedItemPosition();
            // Keeps the low eight bits, so a period of 200 becomes (byte)0xC8.
            _AEA_CONFIGURATION_B2_detection_period = (byte)(detectionPeriod & 0xFF);

            // bit 0: AEA switch, bit 1: NR switch, bits 2-3: NR level
            _AEA_CONFIGURATION_B1 &= (byte)0xF0;
            // The mask above keeps bits 4-7 as last read and clears the rest. For example, B1 =
            // 0x35 with AEA on, NR off and level 2 becomes 0x30 | 0x01 | 0x08 = 0x39.
            _AEA_CONFIGURATION_B1 |= (_is_AEA_switch_on ? (byte)0x01 : 0);
            _AEA_CONFIGURATION_B1 |= (_is_AEA_NR_switch_on ? (byte)0x02 : 0);
            _AEA_CONFIGURATION_B1 |= (byte)((_AEA_NR_level << 2) & 0x0C);

            // The order matches the three bytes read at offsets 4-6 in init_option.
            byte[] data = new byte[] {
                _AEA_CONFIGURATION_B1
                , _AEA_CONFIGURATION_B2_detection_period
                , _AEA_CONFIGURATION_B3
            };

            _dev.send_HA_HA_command("SET_AEA_CONFIGURATION", true, (byte) 0x1A, data);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    @Override
    public void open() {
        // A failed read is only logged, at debug level, and the widgets keep their previous
        // values.
        try {
            init_option();
        } catch (Exception ex) {
            Log.d(TAG, ex.getMessage(), ex);
        }
    }

    @Override
    public void close() {

    }

    @Override
    public void destroy() {
        // Must run before the operator is dropped; otherwise EventBus keeps it registered and
        // keeps delivering notifications to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Waits on a device request, so onNotify calls it from a new thread. Widget updates are posted
     * back with runOnUiThread.
     */
    void showModeInfo(byte p_modeIndex) {
        Activity act = _act;
        if (act == null) {
            return;
        }
        try {
            byte[] resp = _dev.send_HA_HA_command("GET_HA_SPECIFIC_MODE_TABLE", false, (byte) 0x09, p_modeIndex);
            Log.i(TAG, "Get_Specific_Mode_Table=" + Utils.toHexString(resp, -1));

            // Byte 4 is required. The beamforming byte at index 5 is read only when the response
            // has at least seven bytes; otherwise beamforming shows as off.
            if (resp.length < 5) {
                throw new Exception("Response Data Error");
            }

            // Bits 0/1 are MFA left/right, bits 2/3 are low cut left/right, bit 4 is NR, and bits
            // 5-7 are the NR level. For example, cfg = 0x55 gives MFA L on, low cut L on, NR on,
            // and a level of (0x55 >> 5) & 7 = 2, shown as 3.
            byte cfg = resp[4];
            boolean MFA_switch_L = (cfg & (byte) 0x01) > 0;
            boolean MFA_switch_R = (cfg & (byte) 0x02) > 0;
            boolean Low_cut_switch_L = (cfg & (byte) 0x04) > 0;
            boolean Low_cut_switch_R = (cfg & (byte) 0x08) > 0;
            boolean NR_switch = (cfg & (byte) 0x10) > 0;
            byte NR_level = (byte) ((cfg >> 5) & 0x07);
            boolean Beamforming_switch = false;
            if (resp.length >= 7) {
                byte beamformingCfg = resp[5];
                Beamforming_switch = (beamformingCfg & 0x01) > 0;
            }

            // Beamforming_switch is reassigned above, so it and the other flags are copied into
            // locals that the lambda can capture.
            boolean __MFA_switch_L = MFA_switch_L;
            boolean __MFA_switch_R = MFA_switch_R;
            boolean __Low_cut_switch_L = Low_cut_switch_L;
            boolean __Low_cut_switch_R = Low_cut_switch_R;
            boolean __NR_switch = NR_switch;
            boolean __Beamforming_switch = Beamforming_switch;

            act.runOnUiThread(() -> {
                try {
                    // The spinners show one-based numbers, so mode index 0 selects item 1.
                    Utility.setSpinnerItem(act, _binding.spinnerModeIndex, String.valueOf(p_modeIndex + 1));
                    Utility.setSpinnerItem(act, _binding.spinnerNRLevel, String.valueOf(NR_level + 1));

                    _binding.checkBoxMFASwitchL.setChecked(__MFA_switch_L);
                    _binding.checkBoxMFASwitchR.setChecked(__MFA_switch_R);
                    _binding.checkBoxLowCutSwitchL.setChecked(__Low_cut_switch_L);
                    _binding.checkBoxLowCutSwitchR.setChecked(__Low_cut_switch_R);
                    _binding.checkBoxNRSwitch.setChecked(__NR_switch);
                    _binding.checkBoxBeamformingSwitch.setChecked(__Beamforming_switch);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            });
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }
    /**
     * Delivered on the main thread. A frame is handled only if it has at least four bytes and the
     * low nibble of its first byte is 2; byte 1 then chooses the action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotify(GeneralNotifyEvent p_event) {
        try {
            Activity act = _act;
            if (act == null) {
                return;
            }

            byte[] nodifyData = p_event.getNodifyData();
            if (nodifyData == null || nodifyData.length < 4) {
                return;
            }
            if ((byte) (nodifyData[0] & 0x0F) != 2) {
                return;
            }

            if (nodifyData[1] == 0x1A) {
                // Any positive byte 3 counts as on. If this changes the checkbox, onCheckedChanged
                // fires and, since no load is in progress, sends the configuration back.
                _is_AEA_switch_on = nodifyData[3] > 0;
                String text = "AEA Switch " + Utils.toHexString(nodifyData, -1);
                act.runOnUiThread(() -> {
                    try {

                        _binding.checkBoxAeaSwitch.setChecked(_is_AEA_switch_on);
                    } catch (Exception ex) {
                        Log.e(TAG, ex.getMessage(), ex);
                    }
                });
            } else if (nodifyData[1] == 0x05) {
                // The mode table request runs off the main thread because showModeInfo waits for
                // the device's response.
                byte modeIndex = nodifyData[3];
                new Thread(() -> {
                    showModeInfo(modeIndex);
                }).start();
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }
}
