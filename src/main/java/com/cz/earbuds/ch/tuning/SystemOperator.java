/*
 * Drives the system-settings panel: it reads channel setting, connection status, firmware
 * versions, battery levels and optional feature states from the earbuds, shows them in the bound
 * views, and sends changes to switches, the auto-power-off field and the mic-channel spinner back
 * as SET commands. open() runs init_option, which stores query replies in fields, then show_ui,
 * which copies those fields into the views. Device notifications arrive through EventBus on the
 * main thread in onNotify, which routes them by opcode and id to handlers that update the same
 * fields and refresh the matching views; a connection-status notification re-runs the queries on a
 * new thread. The shared _is_showing_option flag is raised while views are set from code, so the
 * switch and spinner listeners do not echo those values back to the device. The constructor
 * registers with EventBus, so destroy() must be called to unregister.
 */
package com.cz.earbuds.ch.tuning;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalbetix.ota.util.Utils;
import com.cz.earbuds.blelibrary.bluetooth.DevObjHB;
import com.cz.earbuds.blelibrary.event.GeneralNotifyEvent;
import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.custom.CustomSwitch;
import com.cz.earbuds.ch.databinding.ViewSystem1Binding;
import com.cz.earbuds.ch.databinding.ViewSystemInfoImageVersion1Binding;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SystemOperator implements IOperatorOpenClose, View.OnClickListener, View.OnKeyListener, TextView.OnEditorActionListener,
        AdapterView.OnItemSelectedListener {
    /**
     * Uses TuningActivity's simple name, so this class logs under that activity's tag.
     */
    private static final String TAG = TuningActivity.class.getSimpleName();

    Activity _act;
    ViewSystem1Binding _binding;
    DevObjHB _dev;

    Drawable _editTextBackground = null;
    /**
     * While true, the switch listeners, send_command_ha and onItemSelected return without sending;
     * show_ui and the HA-switch and gaming-mode notify handlers raise it around their view updates
     * and clear it in finally.
     */
    boolean _is_showing_option = false;
    /**
     * Filled from byte 4 of the GET_HA_SWITCH reply or byte 3 of an HA-switch notification.
     */
    boolean _is_ha_switch_on;
    /**
     * Count of onItemSelected calls per spinner view id; a call made while the count is 0 is
     * counted but ignored, and spinners whose id is not a key are ignored entirely.
     */
    HashMap<Integer, Integer> _hmSpinnerCount = new HashMap<>();

    /**
     * Both come from byte 3 of the connection-status reply (bit 6 and bit 0), and decide which
     * reply bytes go to the left or right fields and whether right-side views are shown.
     */
    boolean _is_grs = false;
    boolean _is_right = false;
    /**
     * Display strings stay empty until a query or notification fills them.
     */
    String _channel_setting = "", _conn_status = "";
    String _fw_version_left = "", _fw_version_right = "";
    String _battery_level_left = "", _battery_level_right = "";
    String _customer_info_left = "", _customer_info_right = "";
    String _sys_function_key_left = "", _sys_function_key_right = "";
    boolean _is_device_gaming_mode = false;
    boolean _is_ear_detection_switch = false;
    /**
     * The edit field accepts 0 to 63 for this value.
     */
    int _auto_power_off_time = 0;


    /**
     * Used directly as the mic-channel spinner position.
     */
    byte _ha_mic_channel = 0;

    /**
     * Registers for EventBus before building the UI; this object stays registered until destroy()
     * runs.
     */
    public SystemOperator(Activity act, ViewSystem1Binding binding) {
        this._act = act;
        this._binding = binding;
        this._dev = DevObjHB.getDevObjHB(act);
        EventBus.getDefault().register(this);
        init_ui(act);
    }

    void init_ui(Activity act) {
        _binding.switchCustomHaSwitchOn2.setSwitchToOrange();
        _binding.switchCustomGamingMode.setSwitchToOrange();
        _binding.switchCustomInEarDetection.setSwitchToOrange();

        // The isSwitchedOn argument is ignored; send_command_ha reads the switch's current state
        // itself.
        _binding.switchCustomHaSwitchOn2.setSwitchClickListener(isSwitchedOn -> {
            send_command_ha();
        });

        _binding.buttonImageVersion.setOnClickListener(this);
        // The button gets a click listener but starts hidden.
        _binding.buttonImageVersion.setVisibility(View.GONE);

        init_header_version(_binding.includeImageVersionL, _binding.textViewHeaderVersionL);
        init_header_version(_binding.includeImageVersionR, _binding.textViewHeaderVersionR);


        _editTextBackground = _binding.editTextAutoPowerTime.getBackground();

        // onKey re-validates and recolours the field on each key, while onEditorAction is what
        // sends the value to the device.
        _binding.editTextAutoPowerTime.setOnKeyListener(this);
        _binding.editTextAutoPowerTime.setOnEditorActionListener(this);

        _binding.switchCustomGamingMode.setSwitchClickListener(new CustomSwitch.OnSwitchClickListener() {
            @Override
            public void onSwitchClick(boolean isSwitchedOn) {
                try {
                    // Skips sending when the switch is being set from code, so device state is not
                    // echoed back as a command.
                    if (_is_showing_option) return;

                    byte state = (byte) (_binding.switchCustomGamingMode.isSwitchOn() ? 1 : 0);
                    // The sub-code (0xff & 0x80) evaluates to 0x80, the same value used by
                    // GET_DEVICE_GAMING_MODE and matched by the gaming-mode notification case in
                    // onNotify.
                    _dev.send_HA_command("SET_DEVICE_GAMING_MODE", true, (byte) 0, (byte) (0xff & 0x80), state);

                    // The local copy changes only if the send returned without throwing.
                    _is_device_gaming_mode = _binding.switchCustomGamingMode.isSwitchOn();
                } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage(), ex);
                }
            }
        });

        _binding.switchCustomInEarDetection.setSwitchClickListener(new CustomSwitch.OnSwitchClickListener() {
            @Override
            public void onSwitchClick(boolean isSwitchedOn) {
                try {
                    if (_is_showing_option) return;

                    byte state = (byte) (_binding.switchCustomInEarDetection.isSwitchOn() ? 1 : 0);
                    // Uses 0x21, the same code init_option sends for GET_EAR_DETECTION_SWITCH.
                    _dev.send_HA_HA_command("SET_EAR_DETECTION_SWITCH", true, (byte) 0x21, state);

                    _is_ear_detection_switch = _binding.switchCustomInEarDetection.isSwitchOn();
                } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage(), ex);
                }
            }
        });

        // Seeding the count with 0 makes onItemSelected swallow the spinner's first selection
        // callback, so setting the initial selection sends no SET_HA_MIC_CHANNEL.
        _hmSpinnerCount.put(_binding.spinnerHaMicChannel.getId(), 0);
        ArrayAdapter<CharSequence> dataAdapterSpinner = ArrayAdapter.createFromResource(act,
                R.array.ha_mic_channel, android.R.layout.simple_spinner_item);
        dataAdapterSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _binding.spinnerHaMicChannel.setAdapter(dataAdapterSpinner);
        // The selection is set before the listener is attached.
        _binding.spinnerHaMicChannel.setSelection(0);
        _binding.spinnerHaMicChannel.setOnItemSelectedListener(this);
    }

    /**
     * Hides the version header and block, and sets the six version fields to TYPE_NULL so no soft
     * keyboard opens for them.
     */
    void init_header_version(ViewSystemInfoImageVersion1Binding sivBinding, TextView tvHeader) {
        tvHeader.setVisibility(View.GONE);

        sivBinding.getRoot().setVisibility(View.GONE);

        sivBinding.editTextTextMcuImageVersion.setInputType(InputType.TYPE_NULL);
        sivBinding.editTextTextMcuCustomerVersion.setInputType(InputType.TYPE_NULL);
        sivBinding.editTextTextDspImageVersion.setInputType(InputType.TYPE_NULL);
        sivBinding.editTextTextDspCustomerVersion.setInputType(InputType.TYPE_NULL);
        sivBinding.editTextTextDhaImageVersion.setInputType(InputType.TYPE_NULL);
        sivBinding.editTextTextDhaCustomerVersion.setInputType(InputType.TYPE_NULL);
    }

    /**
     * Each reply's payload is read from byte 3 onward. Any exception, such as a reply shorter than
     * the indexes read, stops the remaining queries but keeps the fields already set; only the
     * HA-switch query has its own try.
     */
    void init_option() {
        try {
            byte[] rb = _dev.send_HA_Device_command("GET_DEVICE_CHANNEL_SETTINGS", (byte) 0x07);
            // Example: rb[3]=1, rb[4]=0 gives "GRS_Left"; rb[3]=0 gives "Stereo" whatever rb[4]
            // holds.
            _channel_setting = rb[3] == 1 ? "GRS_" : "Stereo";
            if (rb[3] == 1)
                _channel_setting += rb[4] == 1 ? "Right" : "Left";
            Log.i(TAG, "channel_setting=" + _channel_setting);

            rb = _dev.send_HA_Device_command("GET_DEVICE_CONN_STATUS", (byte) 0x04);
            // Example: rb[3]=0x41 sets bit 6 and bit 0, giving "GRS_Right"; 0x01 gives
            // "Standalone_Right". The firmware and battery mapping below depend on these flags, so
            // this query must come first.
            _is_grs = ((rb[3] >> 6) & 0x01) > 0;
            _is_right = (rb[3] & 0x01) > 0;
            _conn_status = _is_grs ? "GRS_" : "Standalone_";
            _conn_status += _is_right ? "Right" : "Left";
            Log.i(TAG, "conn_status=" + _conn_status);

            // The reply carries two 3-byte versions at bytes 3-5 and 6-8. In GRS mode they fill
            // left and right; a standalone right bud shows the second triple in the left field; a
            // standalone left bud keeps the first.
            rb = _dev.send_HA_Device_command("GET_DEVICE_FW_VERSION", (byte) 0x01);
            byte[] _v = new byte[3];
            // The one buffer is reused because each triple is turned into text before the next
            // copy overwrites it.
            System.arraycopy(rb, 3, _v, 0, _v.length);
            _fw_version_left = Utils.toVersionText(_v);
            Log.i(TAG, "fw_version_left=" + _fw_version_left);
            if (_is_grs) {
                System.arraycopy(rb, 6, _v, 0, _v.length);
                _fw_version_right = Utils.toVersionText(_v);
                Log.i(TAG, "fw_version_right=" + _fw_version_right);
            } else if (_is_right) {
                System.arraycopy(rb, 6, _v, 0, _v.length);
                _fw_version_left = Utils.toVersionText(_v);
            }

            // Same side mapping as the firmware versions: byte 3 then byte 4, with a standalone
            // right bud taking byte 4 as its left value; levels are shown as signed byte values.
            rb = _dev.send_HA_Device_command("GET_DEVICE_BATTERY_LEVEL", (byte) 0x05);
            _battery_level_left = String.valueOf(rb[3]);
            if (_is_grs) {
                _battery_level_right = String.valueOf(rb[4]);
            } else if (_is_right) {
                _battery_level_left = String.valueOf(rb[4]);
            }
            Log.i(TAG, "battery_level_left=" + _battery_level_left);
            Log.i(TAG, "battery_level_right=" + _battery_level_right);

            // Its own try lets a failed HA-switch query be logged without skipping the queries
            // after it.
            try {
                rb = _dev.send_HA_HA_command("GET_HA_SWITCH", false, (byte) 0x15); // 0x15 HA switch
                Log.i(TAG, "Get_HA_SWITCH=" + Utils.toHexString(rb));
                // With fewer than 5 reply bytes the previous switch state is kept.
                if (rb.length >= 5) _is_ha_switch_on = rb[4] > 0;
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage(), ex);
            }

            // Return values are not read here; _customer_info_* and _sys_function_key_* are set by
            // onNotify_GET_HA_CUSTOMER_INFO and onNotify_GET_HA_SYSTEM_FKEY when matching
            // notifications arrive.
            if (_dev.IS_PHASE3) {
                _dev.send_HA_HA_command("GET_HA_CUSTOMER_INFO", false, (byte) 0x16);
                _dev.send_HA_HA_command("GET_HA_SYSTEM_FKEY", false, (byte) 0x1B);
            }

            if (_dev.IS_PHASE31) {
                rb = _dev.send_HA_command("GET_DEVICE_GAMING_MODE", false, (byte) 0x00, (byte) (0xff & 0x80));
                Log.i(TAG, "GET_DEVICE_GAMING_MODE=" + Utils.toHexString(rb));
                _is_device_gaming_mode = rb[3] == 1;

                // Skipped while either hearing-tuning mode or the left MP test mode is on; show_ui
                // hides the ear-detection row under the same condition.
                if (!_dev.IS_HA_HEARINGTUNINGMODE_L_ON && !_dev.IS_HA_HEARINGTUNINGMODE_R_ON && !_dev.IS_HA_MPTESTMODE_L_ON) {
                    rb = _dev.send_HA_HA_command("GET_EAR_DETECTION_SWITCH", false, (byte) 0x21);   // in-ear detection switch
                    Log.i(TAG, "GET_EAR_DETECTION_SWITCH=" + Utils.toHexString(rb));
                    _is_ear_detection_switch = rb[4] == 0x01;
                }

                rb = _dev.send_HA_HA_command("GET_AUTO_POWER_OFF_SETTINGS", false, (byte) 0x24);   // auto power off
                Log.i(TAG, "GET_AUTO_POWER_OFF_SETTINGS=" + Utils.toHexString(rb));
                // Stored as the signed byte value of reply byte 4.
                _auto_power_off_time = rb[4];

                Log.d(TAG, "_is_device_gaming_mode=" + _is_device_gaming_mode);
                Log.d(TAG, "_is_ear_detection_switch=" + _is_ear_detection_switch);
                Log.d(TAG, "_auto_power_off_time=" + _auto_power_off_time);
            }

            if (_dev.IS_PHASE32) {
                rb = _dev.send_HA_HA_command("GET_HA_MIC_CHANNEL", false, (byte) 0x25);   // HA mic channel
                // Later passed to setSelection as the spinner position.
                _ha_mic_channel = rb[4];

                Log.d(TAG, "_ha_mic_channel=" + _ha_mic_channel);
            }

        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        } finally {
            // Clears the flag even though this method never raises it.
            _is_showing_option = false;
        }
    }

    /**
     * Touches views, so it must run on the UI thread; reInitOnConnStatusChanged posts it with
     * runOnUiThread. It raises _is_showing_option so that, if the setChecked calls below trigger
     * switch listeners, those return without sending.
     */
    void show_ui() {
        try {
            _is_showing_option = true;

            int optionVisible = View.GONE;
            // The gaming, ear-detection and auto-power-off rows appear only when IS_PHASE31 is
            // set, and the mic-channel row only when IS_PHASE32 is set.
            if (_dev.IS_PHASE31) {
                optionVisible = View.VISIBLE;
            }
            int haMicVisible = View.GONE;
            if (_dev.IS_PHASE32) {
                haMicVisible = View.VISIBLE;
            }
            _binding.textViewGamingMode.setVisibility(optionVisible);
            _binding.textViewInEarDetection.setVisibility(optionVisible);
            _binding.textViewAutoPowerTime1.setVisibility(optionVisible);
            _binding.textViewAutoPowerTime2.setVisibility(optionVisible);
            _binding.switchCustomGamingMode.setVisibility(optionVisible);
            _binding.switchCustomInEarDetection.setVisibility(optionVisible);
            _binding.editTextAutoPowerTime.setVisibility(optionVisible);

            _binding.textViewHaMicChannel.setVisibility(haMicVisible);
            _binding.spinnerHaMicChannel.setVisibility(haMicVisible);

            // Overrides the visibility set above for the ear-detection row.
            if (_dev.IS_HA_HEARINGTUNINGMODE_L_ON || _dev.IS_HA_HEARINGTUNINGMODE_R_ON || _dev.IS_HA_MPTESTMODE_L_ON) {
                _binding.textViewInEarDetection.setVisibility(View.GONE);
                _binding.switchCustomInEarDetection.setVisibility(View.GONE);
            }

            _binding.editTextChannelSetting.setText(_channel_setting);
            _binding.editTextConnStatus.setText(_conn_status);
            _binding.editTextFwVersionLeft.setText(_fw_version_left);
            _binding.editTextFwVersionRight.setText(_fw_version_right);
            _binding.editTextBatteryLevelLeft.setText(_battery_level_left);
            _binding.editTextBatteryLevelRight.setText(_battery_level_right);
            _binding.editTextCustomerInfoLeft.setText(_customer_info_left);
            _binding.editTextCustomerInfoRight.setText(_customer_info_right);

            // TYPE_NULL keeps these info fields display-only with no soft keyboard.
            _binding.editTextChannelSetting.setInputType(InputType.TYPE_NULL);
            _binding.editTextConnStatus.setInputType(InputType.TYPE_NULL);
            _binding.editTextFwVersionLeft.setInputType(InputType.TYPE_NULL);
            _binding.editTextFwVersionRight.setInputType(InputType.TYPE_NULL);
            _binding.editTextBatteryLevelLeft.setInputType(InputType.TYPE_NULL);
            _binding.editTextBatteryLevelRight.setInputType(InputType.TYPE_NULL);
            _binding.editTextCustomerInfoLeft.setInputType(InputType.TYPE_NULL);
            _binding.editTextCustomerInfoRight.setInputType(InputType.TYPE_NULL);

            _binding.editTextFkeyLeft.setText(_sys_function_key_left);
            _binding.editTextFkeyRight.setText(_sys_function_key_right);

            // Right-side labels and fields are shown only in GRS mode; otherwise everything is in
            // the left fields.
            int grsVisible = _is_grs ? View.VISIBLE : View.GONE;
            _binding.textViewL1.setVisibility(grsVisible);
            _binding.textViewL2.setVisibility(grsVisible);
            _binding.textViewL3.setVisibility(grsVisible);
            _binding.textViewL4.setVisibility(grsVisible);
            _binding.textViewR1.setVisibility(grsVisible);
            _binding.textViewR2.setVisibility(grsVisible);
            _binding.textViewR3.setVisibility(grsVisible);
            _binding.textViewR4.setVisibility(grsVisible);
            _binding.editTextFwVersionRight.setVisibility(grsVisible);
            _binding.editTextBatteryLevelRight.setVisibility(grsVisible);
            _binding.editTextCustomerInfoRight.setVisibility(grsVisible);
            _binding.editTextFkeyRight.setVisibility(grsVisible);

            _binding.switchCustomHaSwitchOn2.setChecked(_is_ha_switch_on);

            // The phase-3.1 values are pushed only when init_option could have read them.
            if (_dev.IS_PHASE31) {
                _binding.switchCustomGamingMode.setChecked(_is_device_gaming_mode);
                _binding.switchCustomInEarDetection.setChecked(_is_ear_detection_switch);
                _binding.editTextAutoPowerTime.setText(String.valueOf(_auto_power_off_time));
            }

            // Version header and blocks are hidden again on each refresh.
            _binding.textViewHeaderVersionL.setVisibility(View.GONE);
            _binding.textViewHeaderVersionR.setVisibility(View.GONE);

            _binding.includeImageVersionL.getRoot().setVisibility(View.GONE);
            _binding.includeImageVersionR.getRoot().setVisibility(View.GONE);

            if (_dev.IS_PHASE32) {
                _binding.spinnerHaMicChannel.setSelection(_ha_mic_channel);
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        } finally {
            _is_showing_option = false;
        }
    }

    /**
     * Only the image-version button is handled: it hides both version blocks, shows the progress
     * bar and disables itself; this method does not re-enable it.
     */
    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == _binding.buttonImageVersion.getId()) {
                _binding.textViewHeaderVersionL.setVisibility(View.GONE);
                _binding.includeImageVersionL.getRoot().setVisibility(View.GONE);
                _binding.textViewHeaderVersionR.setVisibility(View.GONE);
                _binding.includeImageVersionR.getRoot().setVisibility(View.GONE);

                _binding.progressBarGetHv.setVisibility(View.VISIBLE);

                _binding.buttonImageVersion.setEnabled(false);
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Sends 1 or 0 under code 0x15, the code GET_HA_SWITCH uses; the local state changes only
     * after the send returns without throwing, and failures are logged at debug level.
     */
    void send_command_ha() {
        try {
            if (_is_showing_option) return;

            int state = _binding.switchCustomHaSwitchOn2.isSwitchOn() ? 1 : 0;
            _dev.send_HA_HA_command("SET_HA_SWITCH", true, (byte) 0x15, (byte) state);

            _is_ha_switch_on = _binding.switchCustomHaSwitchOn2.isSwitchOn();
        } catch (Exception ex) {
            Log.d(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Validates the auto-power-off text on every key event: a number from 0 to 63 restores the
     * theme background, while empty or non-numeric text, or a value out of range, throws and the
     * catch paints the warning colour. Example: "64" or "" turns the field the warning colour;
     * "30" restores it. Returns false so the key still reaches the field.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (!(v instanceof TextView)) return false;
        TextView tv = (TextView) v;

        try {
            if (tv.getId() == _binding.editTextAutoPowerTime.getId()) {
                Log.d(TAG, "input=" + tv.getText().toString());
                int value = Integer.parseInt(tv.getText().toString());
                if (!(0 <= value && value <= 63)) {
                    throw new Exception("value_out_ot_range");
                }

                TypedValue typedValue = new TypedValue();
                // resolveAttribute with resolveRefs true yields the theme's value in
                // typedValue.data, which is applied as a colour.
                _act.getTheme().resolveAttribute(R.attr.editTextBackground, typedValue, true);
                _binding.editTextAutoPowerTime.setBackgroundColor(typedValue.data);
                Log.d(TAG, "set color...." + String.valueOf(value));
            }
        } catch (Exception ex) {
            tv.setBackgroundColor(ContextCompat.getColor(_act, R.color.warning));
            Log.e(TAG, ex.getMessage());
        }

        return false;
    }

    /**
     * On the editor action for the auto-power-off field, checks the value is 0 to 63, restores the
     * background and sends it under 0x24, the same code as GET_AUTO_POWER_OFF_SETTINGS. An
     * out-of-range value paints the warning colour and returns true, consuming the action; a parse
     * failure is logged and nothing is sent.
     */
    @Override
    public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
        try {
            Log.i(TAG, "onEditorAction=" + event + ",keyCode=" + keyCode);

            if (v.getId() == _binding.editTextAutoPowerTime.getId()) {
                byte value = (byte) Integer.parseInt(_binding.editTextAutoPowerTime.getText().toString());
                if (!(0 <= value && value <= 63)) {
                    _binding.editTextAutoPowerTime.setBackgroundColor(_act.getResources().getColor(R.color.warning));
                    return true;
                }

                TypedValue typedValue = new TypedValue();
                _act.getTheme().resolveAttribute(R.attr.editTextBackground, typedValue, true);
                _binding.editTextAutoPowerTime.setBackgroundColor(typedValue.data);

                _dev.send_HA_HA_command("SET_AUTO_POWER_OFF_SETTINGS", true, (byte) 0x24, value);
                // Updated only after the send returns without throwing.
                _auto_power_off_time = value;
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
        return false;
    }

    /**
     * Example: the first callback after init arrives with count 0, is stored as 1 and ignored; the
     * user then picks item 2, the count is 1, and SET_HA_MIC_CHANNEL is sent with 2. While
     * _is_showing_option is true the call returns before the count changes. Exceptions are
     * swallowed without logging.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (_is_showing_option) return;

        try {
            Integer callCount = _hmSpinnerCount.get(parent.getId());
            if (callCount == null) return;
            _hmSpinnerCount.put(parent.getId(), callCount + 1);
            if (callCount == 0) return;      // 첫번째 호출시에는 UI 초기화 :  onItemSelected 호출 방지

            Log.d(TAG, "onItemSelected");
            if (parent.getId() == _binding.spinnerHaMicChannel.getId()) {
                _ha_mic_channel = (byte) _binding.spinnerHaMicChannel.getSelectedItemPosition();
                _dev.send_HA_HA_command("SET_HA_MIC_CHANNEL", true, (byte) 0x25, _ha_mic_channel);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Order matters: init_option fills the fields that show_ui then copies into the views.
     */
    @Override
    public void open() {
        init_option();
        show_ui();
    }

    @Override
    public void close() {
    }

    /**
     * Pairs with the register call in the constructor; close() leaves the registration in place.
     */
    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Byte 1 is the id: in group 0 it matches the device query codes
     * 0x05, 0x04 and 0x80, and in group 2 the HA codes 0x16, 0x15, 0x1B and 0x25; other ids, and
     * groups 1 and 3, do nothing. Exceptions from the handlers, such as short arrays, are logged
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotify(GeneralNotifyEvent ev) {
        try {
            byte[] nodifyData = ev.getNodifyData();
            // low nibble of the first byte selects the command group
            byte op = (byte) (nodifyData[0] & 0x0F);

            if (op == 0) {
                if (nodifyData[1] == (byte) 0x05) {
                    onNotify_GET_DEVICE_BATTERY_LEVEL(_act, nodifyData);
                } else if (nodifyData[1] == (byte) 0x04) {
                    onNotify_GET_DEVICE_CONN_STATUS(_act, nodifyData);
                } else if (nodifyData[1] == (byte) 0x80) {
                    onNotify_DEVICE_GAMING_MODE(_act, nodifyData);
                }
            } else if (op == 1) {
                Log.d(TAG, "do_nothing");
            } else if (op == 2) {
                if (nodifyData[1] == 0x16) {
                    onNotify_GET_HA_CUSTOMER_INFO(_act, nodifyData);
                } else if (nodifyData[1] == 0x15) {
                    onNotify_HA_SWITCH(_act, nodifyData);
                } else if (nodifyData[1] == 0x1B) {
                    onNotify_GET_HA_SYSTEM_FKEY(_act, nodifyData);
                } else if (nodifyData[1] == 0x25) {
                    onNotify_HA_MIC_CHANNEL(_act, nodifyData);
                }
            } else if (op == 3) {
                Log.d(TAG, "do_nothing");
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Byte 3 holds the channel index.
     */
    void onNotify_HA_MIC_CHANNEL(Activity act, byte[] nodifyData) {
        _ha_mic_channel = nodifyData[3];

        act.runOnUiThread(() -> {
            try {
                // The counter is reset to 0 only when the setSelection below will change the
                // selection (an unchanged one fires no onItemSelected); the fired callback then
                // counts as the ignored first call, so a device-side change is not echoed back as
                // a SET command.
                if (_binding.spinnerHaMicChannel.getSelectedItemPosition() != _ha_mic_channel)
                    _hmSpinnerCount.put(_binding.spinnerHaMicChannel.getId(), 0);
                _binding.spinnerHaMicChannel.setSelection(_ha_mic_channel);
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage(), ex);
            }
        });
    }

    /**
     * Byte 2 must be at least 0x1C (28), otherwise the notification is ignored; the copy then
     * needs bytes 4 to 29. Byte 3 equal to 0x01 selects the right side only in GRS mode; any other
     * case writes the left field.
     */
    void onNotify_GET_HA_SYSTEM_FKEY(Activity act, byte[] nodifyData) {
        Log.i(TAG, "AA_SYS_FUNCTION_KEY_onNotify=" + Utils.toHexString(nodifyData));

        if (nodifyData[2] < 0x1C) {
            Log.w(TAG, "system_function_key_not_data");
            return;
        }

        byte[] _v = new byte[26];
        System.arraycopy(nodifyData, 4, _v, 0, _v.length);
        // The 26 key bytes are kept and shown as hex text.
        String fk = Utils.toHexString(_v);
        if (_is_grs && nodifyData[3] == 0x01) {
            _sys_function_key_right = fk;
            Log.i(TAG, "onNotify_sys_function_key_right=" + fk);
        } else {
            _sys_function_key_left = fk;
            Log.i(TAG, "onNotify_sys_function_key_left=" + fk);
        }

        act.runOnUiThread(() -> {
            try {
                _binding.editTextFkeyLeft.setText(_sys_function_key_left);
                _binding.editTextFkeyRight.setText(_sys_function_key_right);
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage(), ex);
            }
        });
    }

    /**
     * Copies 32 bytes from index 4 without a length check, so a shorter array throws into
     * onNotify's catch. new String uses the platform default charset, and trim strips the zero
     * padding and spaces at both ends. The side is chosen as in onNotify_GET_HA_SYSTEM_FKEY.
     */
    void onNotify_GET_HA_CUSTOMER_INFO(Activity act, byte[] nodifyData) {
        byte[] _v = new byte[32];
        System.arraycopy(nodifyData, 4, _v, 0, _v.length);
        String customerInfo = new String(_v).trim();
        if (_is_grs && nodifyData[3] == 0x01) {
            _customer_info_right = customerInfo;
            Log.i(TAG, "customer_info_right=" + customerInfo);
        } else {
            _customer_info_left = customerInfo;
            Log.i(TAG, "customer_info=" + customerInfo);
        }

        act.runOnUiThread(() -> {
            try {
                _binding.editTextCustomerInfoLeft.setText(_customer_info_left);
                _binding.editTextCustomerInfoRight.setText(_customer_info_right);
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage(), ex);
            }
        });
    }

    /**
     * Byte 3 greater than 0 means on; the flag is raised around setChecked so a triggered listener
     * sends no SET_HA_SWITCH.
     */
    void onNotify_HA_SWITCH(Activity act, byte[] nodifyData) {
        _is_ha_switch_on = nodifyData[3] > 0;

        act.runOnUiThread(() -> {
            try {
                _is_showing_option = true;

                _binding.switchCustomHaSwitchOn2.setChecked(_is_ha_switch_on);
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage(), ex);
            } finally {
                _is_showing_option = false;
            }
        });
    }

    /**
     * Same pattern as onNotify_HA_SWITCH, so a triggered listener sends no SET_DEVICE_GAMING_MODE.
     */
    void onNotify_DEVICE_GAMING_MODE(Activity act, byte[] nodifyData) {
        _is_device_gaming_mode = nodifyData[3] > 0;

        act.runOnUiThread(() -> {
            try {
                _is_showing_option = true;

                _binding.switchCustomGamingMode.setChecked(_is_device_gaming_mode);
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage(), ex);
            } finally {
                _is_showing_option = false;
            }
        });
    }

    /**
     * Uses the same byte-3/byte-4 side mapping as init_option and the current _is_grs and
     * _is_right.
     */
    void onNotify_GET_DEVICE_BATTERY_LEVEL(Activity act, byte[] nodifyData) {
        _battery_level_left = String.valueOf(nodifyData[3]);
        if (_is_grs) {
            _battery_level_right = String.valueOf(nodifyData[4]);
        } else if (_is_right) {
            _battery_level_left = String.valueOf(nodifyData[4]);
        }
        Log.i(TAG, "battery_level_left=" + _battery_level_left);
        Log.i(TAG, "battery_level_right=" + _battery_level_right);

        act.runOnUiThread(() -> {
            try {
                _binding.editTextBatteryLevelLeft.setText(_battery_level_left);
                _binding.editTextBatteryLevelRight.setText(_battery_level_right);
            } catch (Exception ex) {
                Log.e(TAG, ex.getMessage(), ex);
            }
        });
    }

    /**
     * Decodes byte 3 exactly as init_option does, then re-queries on a new thread rather than on
     * the main thread onNotify is delivered on.
     */
    void onNotify_GET_DEVICE_CONN_STATUS(Activity act, byte[] nodifyData) {
        _is_grs = ((nodifyData[3] >> 6) & 0x01) > 0;
        _is_right = (nodifyData[3] & 0x01) > 0;
        _conn_status = _is_grs ? "GRS_" : "Standalone_";
        _conn_status += _is_right ? "Right" : "Left";
        Log.i(TAG, "conn_status=" + _conn_status);

        new Thread(() -> {
            reInitOnConnStatusChanged(act);
        }).start();
    }

    /**
     * Re-runs the channel, firmware, battery, customer-info and function-key queries of
     * init_option using the new side flags; it skips the HA-switch and phase-3.1 and 3.2 queries,
     * so those fields keep their values. Any exception skips the final refresh.
     */
    void reInitOnConnStatusChanged(Activity act) {
        if (act == null) return;
        try {
            byte[] rb = _dev.send_HA_Device_command("GET_DEVICE_CHANNEL_SETTINGS", (byte) 0x07);
            _channel_setting = rb[3] == 1 ? "GRS_" : "Stereo";
            if (rb[3] == 1)
                _channel_setting += rb[4] == 1 ? "Right" : "Left";
            Log.i(TAG, "channel_setting=" + _channel_setting);

            rb = _dev.send_HA_Device_command("GET_DEVICE_FW_VERSION", (byte) 0x01);
            byte[] _v = new byte[3];
            System.arraycopy(rb, 3, _v, 0, _v.length);
            _fw_version_left = Utils.toVersionText(_v);
            Log.i(TAG, "fw_version_left=" + _fw_version_left);
            if (_is_grs) {
                System.arraycopy(rb, 6, _v, 0, _v.length);
                _fw_version_right = Utils.toVersionText(_v);
                Log.i(TAG, "fw_version_right=" + _fw_version_right);
            } else if (_is_right) {
                System.arraycopy(rb, 6, _v, 0, _v.length);
                _fw_version_left = Utils.toVersionText(_v);
            }

            rb = _dev.send_HA_Device_command("GET_DEVICE_BATTERY_LEVEL", (byte) 0x05);
            _battery_level_left = String.valueOf(rb[3]);
            if (_is_grs) {
                _battery_level_right = String.valueOf(rb[4]);
            } else if (_is_right) {
                _battery_level_left = String.valueOf(rb[4]);
            }
            Log.i(TAG, "battery_level_left=" + _battery_level_left);
            Log.i(TAG, "battery_level_right=" + _battery_level_right);

            if (_dev.IS_PHASE3) {
                _dev.send_HA_HA_command("GET_HA_CUSTOMER_INFO", false, (byte) 0x16);
                _dev.send_HA_HA_command("GET_HA_SYSTEM_FKEY", false, (byte) 0x1B);
            }

            // show_ui touches views, so it is posted to the UI thread from this worker thread.
            act.runOnUiThread(this::show_ui);
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }
}
