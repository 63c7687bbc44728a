/*
 * Shows a hearing-device system settings panel and keeps it in step with the device. open() runs
 * init_option(), which queries the device through DevObjHB and caches the replies in the string
 * and flag fields, then show_ui(), which copies those fields into the bound views. Switch, spinner
 * and text-field listeners send SET commands and update the same fields. EventBus notifications
 * delivered on the main thread also rewrite the fields and the matching views. A connection-status
 * notification starts a background re-query that ends by running show_ui() again.
 */
package com.norratix.earbuds.hearclarity.tuning;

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

import com.norratix.earbuds.bluetoothlibrary.bluetooth.DevObjHB;
import com.norratix.earbuds.bluetoothlibrary.event.GeneralNotifyEvent;
import com.norratix.earbuds.hearclarity.custom.CustomSwitch;
import com.jalbetix.ota.util.Utils;
import com.boinhear.www.R;
import com.nornerio.superear.databinding.ViewSystemBinding;
import com.nornerio.superear.databinding.ViewSystemInfoImageVersionBinding;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The constructor registers this object with EventBus, and destroy() must be called to unregister
 * it. While _is_showing_option is true, the switch and spinner listeners return without sending
 * anything. Code that sets views from cached state raises that flag first so its own updates are
 * not echoed back to the device.
 */
public class SystemOperator implements IOperatorOpenClose, View.OnClickListener, View.OnKeyListener,
        TextView.OnEditorActionListener, AdapterView.OnItemSelectedListener
{
    /**
     * The log tag is TuningActivity's simple name, so these messages share that screen's tag.
     */
    private static final String TAG = TuningActivity.class.getSimpleName();
    Activity _act;
    ViewSystemBinding _binding;
    DevObjHB _dev;
    Drawable _editTextBackground=null;
    boolean _is_ha_switch_on;
    /**
     * Set only around programmatic view updates and cleared in finally blocks. The HA,
     * gaming-mode, ear-detection and mic-channel listeners check it before sending.
     */
    boolean _is_showing_option = false;
    /**
     * Maps a spinner view id to the number of onItemSelected calls seen since the counter was last
     * reset. A call that finds 0 only increments the counter. A missing key makes onItemSelected
     * ignore that spinner entirely.
     */
    HashMap<Integer,Integer> _hmSpinnerCount = new HashMap<Integer,Integer>();

    /**
     * The cached values below are filled by init_option, reInitOnConnStatusChanged and the
     * onNotify handlers, and show_ui renders them. The "left" fields also hold the single earbud's
     * values in standalone mode, even when that earbud is the right one.
     */
    String _channel_setting ="";
    String _conn_status="";
    String _fw_version_left="";
    String _fw_version_right="";
    String _battery_level_left="";
    String _battery_level_right="";
    String _customer_info_left="";
    String _customer_info_right="";
    String _sys_function_key_left="";
    String _sys_function_key_right="";
    boolean _is_device_gaming_mode = false;
    boolean _is_grs = false;
    boolean _is_right = false;
    boolean _is_ear_detection_switch = false;
    int _auto_power_off_time = 0;
    /**
     * Used directly as the mic-channel spinner position.
     */
    byte   _ha_mic_channel = 0;

    /**
     * DevObjHB is obtained before registering with EventBus and building the UI, because the
     * listeners set up in init_ui send commands through _dev.
     */
    public SystemOperator(Activity act,ViewSystemBinding binding)
    {
        _act = act;
        _binding = binding;
        _dev = DevObjHB.getDevObjHB(act);
        EventBus.getDefault().register(this);
        // No device query happens here; fields keep their defaults until open() is called.
        init_ui(act);
    }

    /**
     * Each switch listener reads isSwitchOn() rather than its isOn argument. Each one updates its
     * cached field only after the send returns without throwing, so a failed send leaves the old
     * value for the next show_ui.
     */
    void init_ui(Activity act)
    {
        _binding.switchCustomHaSwitchOn2.setSwitchToOrange();
        _binding.switchCustomGamingMode.setSwitchToOrange();
        _binding.switchCustomInEarDetection.setSwitchToOrange();

        _binding.switchCustomHaSwitchOn2.setSwitchClickListener( (boolean isOn) ->
        {
            send_command_ha();
        });

        _binding.buttonImageVersion.setOnClickListener(this);
        // The image-version button starts hidden, and init_header_version hides both version
        // panels and their headers.
        _binding.buttonImageVersion.setVisibility(View.GONE);
        init_header_version(_binding.includeImageVersionL, _binding.textViewHeaderVersionL);
        init_header_version(_binding.includeImageVersionR, _binding.textViewHeaderVersionR);

        // Captured before any warning colour is applied by onKey or onEditorAction.
        this._editTextBackground = _binding.editTextAutoPowerTime.getBackground();
        _binding.editTextAutoPowerTime.setOnKeyListener(this);
        _binding.editTextAutoPowerTime.setOnEditorActionListener(this);

        _binding.switchCustomGamingMode.setSwitchClickListener(new CustomSwitch.OnSwitchClickListener()
        {
            @Override
            public void onSwitchClick(boolean isOn)
            {
                try
                {
                    if( _is_showing_option )return;
                    byte IsGamingModeOn = _binding.switchCustomGamingMode.isSwitchOn()?((byte)1):((byte)0);
                    // (byte)128 is 0x80, the same code used by GET_DEVICE_GAMING_MODE in
                    // init_option and matched as data[1] for gaming-mode notifications in
                    // onNotify.
                    _dev.send_HA_command("SET_DEVICE_GAMING_MODE", true, (byte)0, (byte)128, IsGamingModeOn);
                    _is_device_gaming_mode = _binding.switchCustomGamingMode.isSwitchOn();
                }
                catch (Exception ex)
                {
                    Log.e(TAG, ex.getMessage(), ex);
                }
            }
        });
        _binding.switchCustomInEarDetection.setSwitchClickListener(new CustomSwitch.OnSwitchClickListener()
        {
            @Override
            public void onSwitchClick(boolean isOn)
            {
                try
                {
                    if( _is_showing_option )return;
                    byte IsEarDetectionSwitchOn = _binding.switchCustomInEarDetection.isSwitchOn() ? ((byte) 1) : ((byte) 0);
                    // Code 0x21 is also used by GET_EAR_DETECTION_SWITCH in init_option.
                    _dev.send_HA_HA_command("SET_EAR_DETECTION_SWITCH", true, (byte) 0x21, IsEarDetectionSwitchOn);
                    _is_ear_detection_switch = _binding.switchCustomInEarDetection.isSwitchOn();
                }
                catch (Exception ex)
                {
                    Log.e(TAG, ex.getMessage(), ex);
                }
            }
        });

        // Seeds the counter at 0 so the first onItemSelected callback after the adapter and
        // selection are set is only counted. For example, the initial selection callback moves the
        // count from 0 to 1 and sends nothing, and a later user pick of position 2 sends
        // SET_HA_MIC_CHANNEL with 2.
        this._hmSpinnerCount.put( this._binding.spinnerHaMicChannel.getId(),0);
        ArrayAdapter<CharSequence> adapterSpinner = ArrayAdapter.createFromResource(act, R.array.ha_mic_channel, android.R.layout.simple_spinner_item);
        adapterSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _binding.spinnerHaMicChannel.setAdapter(adapterSpinner);
        _binding.spinnerHaMicChannel.setSelection(0);
        // The listener is attached last, after the adapter and the initial selection are in place.
        _binding.spinnerHaMicChannel.setOnItemSelectedListener(this);
    }

    /**
     * Hides one earbud's header and version panel. It also sets all six version fields to
     * TYPE_NULL so they take no soft-keyboard input.
     */
    void init_header_version(ViewSystemInfoImageVersionBinding ivb,TextView textViewHeader)
    {
        textViewHeader.setVisibility(View.GONE);
        ivb.getRoot().setVisibility(View.GONE);
        ivb.editTextTextMcuImageVersion.setInputType(InputType.TYPE_NULL);
        ivb.editTextTextMcuCustomerVersion.setInputType(InputType.TYPE_NULL);
        ivb.editTextTextDspImageVersion.setInputType(InputType.TYPE_NULL);
        ivb.editTextTextDspCustomerVersion.setInputType(InputType.TYPE_NULL);
        ivb.editTextTextDhaImageVersion.setInputType(InputType.TYPE_NULL);
        ivb.editTextTextDhaCustomerVersion.setInputType(InputType.TYPE_NULL);
    }

    /**
     * Each query's response payload is read by fixed index, starting at byte 3. Any exception
     * outside the HA-switch block skips every later query, and the fields not yet reached keep
     * their previous values. Connection status must be read before firmware and battery, because
     * _is_grs and _is_right choose where those bytes go.
     */
    void init_option()
    {
        try
        {
            byte[] resPayload = _dev.send_HA_Device_command("GET_DEVICE_CHANNEL_SETTINGS", ((byte) 0x07));
            // For example, payload[3]=1 and payload[4]=0 give "GRS_Left". Any payload[3] other
            // than 1 gives "Stereo" and ignores payload[4].
            _channel_setting = (resPayload[3] == 1)  ? ("GRS_"):"Stereo";
            if( resPayload[3]== 1 )
            {
                _channel_setting +=  ((resPayload[4] == 1) ? "Right" : "Left");
            }
            Log.i(TAG, "channel_setting=" +  _channel_setting);

            resPayload = _dev.send_HA_Device_command("GET_DEVICE_CONN_STATUS", ((byte) 0x04));
            // Bit 6 of payload[3] marks GRS and bit 0 marks right. For example, 0x41 gives
            // "GRS_Right", 0x01 gives "Standalone_Right" and 0x00 gives "Standalone_Left".
            _is_grs = ((resPayload[3] >> 6) & 0x1) > 0; //0b00000001
            _is_right = (resPayload[3] & 0x1) > 0; //0b00000001
            _conn_status = _is_grs?"GRS_":"Standalone_";
            _conn_status+= _is_right?"Right":"Left";
            Log.i(TAG, "conn_status=" +  _conn_status);

            resPayload = _dev.send_HA_Device_command("GET_DEVICE_FW_VERSION", ((byte) 0x01));
            // Bytes 3–5 hold the first version and bytes 6–8 the second. In GRS mode the second
            // goes to the right field. In standalone-right mode the second overwrites the left
            // field and the right field is left unchanged.
            byte[] value = new byte[3];
            System.arraycopy(resPayload, 3, value, 0, 3);
            _fw_version_left = Utils.toVersionText(value);
            Log.i(TAG, "fw_version_left=" +  _fw_version_left);

            if( _is_grs )
            {
                System.arraycopy(resPayload, 6, value, 0, 3);
                _fw_version_right = Utils.toVersionText(value);
                Log.i(TAG, "fw_version_right=" + _fw_version_right);
            }
            else if( _is_right )
            {
                System.arraycopy(resPayload, 6, value, 0, 3);
                _fw_version_left = Utils.toVersionText(value);

            }

            // Follows the same pattern as the firmware bytes: byte 3 goes to left, and byte 4 goes
            // to right in GRS mode or replaces left in standalone-right mode. String.valueOf on a
            // byte gives its signed decimal value.
            resPayload =_dev.send_HA_Device_command("GET_DEVICE_BATTERY_LEVEL",((byte)0x05));
            _battery_level_left = String.valueOf(resPayload[3]);
            if( _is_grs )
            {
                _battery_level_right = String.valueOf(resPayload[4]);
            }
            else if( _is_right )
            {
                _battery_level_left = String.valueOf(resPayload[4]);
            }

            Log.i(TAG,"battery_level_left="+ _battery_level_left);
            Log.i(TAG,"battery_level_right="+ _battery_level_right);

            // A nested try, so a failure here is logged and the remaining queries still run. The
            // length check keeps a short reply from changing _is_ha_switch_on.
            try
            {
                resPayload = _dev.send_HA_HA_command( "GET_HA_SWITCH", false, (byte)0x15);
                Log.i(TAG,"Get_HA_SWITCH="+ Utils.toHexString(resPayload));
                if(resPayload.length>=5)
                    _is_ha_switch_on = resPayload[4] > 0;
            }
            catch (Exception ex)
            {
                Log.e(TAG,ex.getMessage(),ex);
            }

            // Return values are ignored here. _customer_info_* and _sys_function_key_* are only
            // filled by the onNotify handlers for codes 0x16 and 0x1b.
            if( _dev.IS_PHASE3 )
            {
                _dev.send_HA_HA_command( "GET_HA_CUSTOMER_INFO", false, (byte)0x16);
                _dev.send_HA_HA_command( "GET_HA_SYSTEM_FKEY", false, (byte)0x1b);
            }

            if( _dev.IS_PHASE31 )
            {
                resPayload = _dev.send_HA_command( "GET_DEVICE_GAMING_MODE", false, (byte)0x0, (byte)0x80);
                Log.i(TAG, "GET_DEVICE_GAMING_MODE=" + Utils.toHexString(resPayload));
                _is_device_gaming_mode = resPayload[3] == 1;

                // The ear-detection query is skipped in either hearing-tuning mode or MP-test
                // mode, which leaves the cached value unchanged. show_ui hides that switch under
                // the same conditions.
                if (!_dev.IS_HA_HEARINGTUNINGMODE_L_ON && !_dev.IS_HA_HEARINGTUNINGMODE_R_ON && !_dev.IS_HA_MPTESTMODE_L_ON)
                {
                    resPayload = _dev.send_HA_HA_command("GET_EAR_DETECTION_SWITCH", false, (byte) 0x21);
                    Log.i(TAG, "GET_EAR_DETECTION_SWITCH=" + Utils.toHexString(resPayload));
                    _is_ear_detection_switch = (resPayload[4] == 1);
                }

                resPayload = _dev.send_HA_HA_command("GET_AUTO_POWER_OFF_SETTINGS", false, (byte) 0x24);
                Log.i(TAG, "GET_AUTO_POWER_OFF_SETTINGS=" + Utils.toHexString(resPayload));
                // The byte is stored as is. onEditorAction only sends values from 0 to 63.
                _auto_power_off_time = resPayload[4];

                Log.d(TAG,"_is_device_gaming_mode="+ _is_device_gaming_mode);
                Log.d(TAG,"_is_ear_detection_switch="+ _is_ear_detection_switch);
                Log.d(TAG,"_auto_power_off_time="+ _auto_power_off_time);

            }

            if( _dev.IS_PHASE32 )
            {
                resPayload = _dev.send_HA_HA_command("GET_HA_MIC_CHANNEL", false, (byte) 0x25);
                _ha_mic_channel = resPayload[4];
                Log.d(TAG,"_ha_mic_channel="+ _ha_mic_channel);
            }

        }
        catch (Exception ex)
        {
            Log.e(TAG,ex.getMessage(),ex);
        }
        finally
        {
            // Clears the guard whether or not any query failed.
            _is_showing_option = false;
        }
    }

    /**
     * The guard stays up for the whole method and is cleared in finally. Phase flags decide which
     * optional rows are visible, and _is_grs decides whether the right-hand column is shown at
     * all.
     */
    void show_ui()
    {
        try
        {
            _is_showing_option=true;
            int visible_for_gaming = _dev.IS_PHASE31 ? View.VISIBLE : View.GONE;
            int visible_for_mic = _dev.IS_PHASE32 ? View.VISIBLE : View.GONE;
            _binding.textViewGamingMode.setVisibility(visible_for_gaming);
            _binding.textViewInEarDetection.setVisibility(visible_for_gaming);
            _binding.textViewAutoPowerTime1.setVisibility(visible_for_gaming);
            _binding.textViewAutoPowerTime2.setVisibility(visible_for_gaming);
            _binding.switchCustomGamingMode.setVisibility(visible_for_gaming);
            _binding.switchCustomInEarDetection.setVisibility(visible_for_gaming);
            _binding.editTextAutoPowerTime.setVisibility(visible_for_gaming);
            _binding.textViewHaMicChannel.setVisibility(visible_for_mic);
            _binding.spinnerHaMicChannel.setVisibility( visible_for_mic);
            // This repeats the condition under which init_option skips the ear-detection query, so
            // a value that was never read is not offered.
            if( _dev.IS_HA_HEARINGTUNINGMODE_L_ON || _dev.IS_HA_HEARINGTUNINGMODE_R_ON || _dev.IS_HA_MPTESTMODE_L_ON )
            {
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
            // TYPE_NULL stops the soft keyboard from editing these display-only fields.
            _binding.editTextChannelSetting.setInputType(InputType.TYPE_NULL);
            _binding.editTextConnStatus.setInputType(InputType.TYPE_NULL);
            _binding.editTextFwVersionLeft.setInputType(InputType.TYPE_NULL);
            _binding.editTextFwVersionRight.setInputType(InputType.TYPE_NULL);;
            _binding.editTextBatteryLevelLeft.setInputType(InputType.TYPE_NULL);
            _binding.editTextBatteryLevelRight.setInputType(InputType.TYPE_NULL);
            _binding.editTextCustomerInfoLeft.setInputType(InputType.TYPE_NULL);
            _binding.editTextCustomerInfoRight.setInputType(InputType.TYPE_NULL);
            _binding.editTextFkeyLeft.setText(_sys_function_key_left);
            _binding.editTextFkeyRight.setText(_sys_function_key_right);

            // In standalone mode only the left column shows. That column then carries the single
            // earbud's values, whichever side it is.
            int visible = _is_grs?View.VISIBLE:View.GONE;
            _binding.textViewL1.setVisibility(visible);
            _binding.textViewL2.setVisibility(visible);
            _binding.textViewL3.setVisibility(visible);
            _binding.textViewL4.setVisibility(visible);
            _binding.textViewR1.setVisibility(visible);
            _binding.textViewR2.setVisibility(visible);
            _binding.textViewR3.setVisibility(visible);
            _binding.textViewR4.setVisibility(visible);
            _binding.editTextFwVersionRight.setVisibility(visible);
            _binding.editTextBatteryLevelRight.setVisibility(visible);
            _binding.editTextCustomerInfoRight.setVisibility(visible);
            _binding.editTextFkeyRight.setVisibility(visible);

            // Setting the switches while the guard is up keeps their listeners from sending SET
            // commands.
            _binding.switchCustomHaSwitchOn2.setChecked( _is_ha_switch_on);
            if( _dev.IS_PHASE31 )
            {
                _binding.switchCustomGamingMode.setChecked(_is_device_gaming_mode);
                _binding.switchCustomInEarDetection.setChecked(_is_ear_detection_switch);
                _binding.editTextAutoPowerTime.setText(String.valueOf( _auto_power_off_time ));
            }

            // Version panels are always collapsed when the page is shown.
            _binding.textViewHeaderVersionL.setVisibility(View.GONE);
            _binding.textViewHeaderVersionR.setVisibility(View.GONE);
            _binding.includeImageVersionL.getRoot().setVisibility(View.GONE);
            _binding.includeImageVersionR.getRoot().setVisibility(View.GONE);

            if( _dev.IS_PHASE32 )
            {
                // Changing the selection here does not reset _hmSpinnerCount. Whether the
                // resulting callback is sent depends on the guard still being set and on the
                // counter's current value.
                _binding.spinnerHaMicChannel.setSelection( _ha_mic_channel);
            }
        }
        catch (Exception ex)
        {
            Log.e(TAG,ex.getMessage(),ex);
        }
        finally
        {
            _is_showing_option = false;
        }
    }

    @Override
    public void onClick(View v)
    {
        try
        {
            // Clears any earlier version panels, shows the progress bar and disables the button,
            // so it delivers no further clicks while the progress bar is visible.
            if (v.getId() == _binding.buttonImageVersion.getId())
            {
                _binding.textViewHeaderVersionL.setVisibility(View.GONE);
                _binding.includeImageVersionL.getRoot().setVisibility(View.GONE);
                _binding.textViewHeaderVersionR.setVisibility(View.GONE);
                _binding.includeImageVersionR.getRoot().setVisibility(View.GONE);

                _binding.progressBarGetHv.setVisibility(View.VISIBLE);
                _binding.buttonImageVersion.setEnabled(false);
            }
        }
        catch (Exception ex)
        {
            Log.e(TAG,ex.getMessage(),ex);
        }
    }

    /**
     * Called from the HA switch listener. It sends the switch's current state as 1 or 0 under code
     * 0x15, the same code matched in onNotify for HA-switch notifications.
     */
    void send_command_ha()
    {
        try
        {
            // This drops the call during show_ui or onNotify_HA_SWITCH updates, so restoring
            // cached state does not send it straight back.
            if( _is_showing_option )return;

            int ha_switch_on_value = _binding.switchCustomHaSwitchOn2.isSwitchOn() ? 1 : 0;
            _dev.send_HA_HA_command("SET_HA_SWITCH", true, (byte)0x15, (byte) ha_switch_on_value);
            _is_ha_switch_on = _binding.switchCustomHaSwitchOn2.isSwitchOn();

        }
        catch (Exception ex)
        {
            Log.d(TAG,ex.getMessage(),ex);
        }

    }

    @Override
    public void close()
    {

    }

    /**
     * Revalidates the auto power-off field on every key event and only recolours it. A non-number
     * or a value outside 0–63 turns it the warning colour, and anything else gets the theme's
     * edit-text background. The method always returns false, so the key still reaches the view.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // Non-TextView sources are ignored because the catch block below casts to TextView to
        // recolour it.
        if( (v instanceof  TextView)== false)return false;

        TextView tv = (TextView )v;
        try
        {
            if (v.getId() == this._binding.editTextAutoPowerTime.getId())
            {
                Log.d(TAG,"input="+ tv.getText().toString());

                // An OnKeyListener runs before the view handles the key, so the text parsed here
                // is the field's content before this keystroke.
                int v1 = Integer.parseInt(tv.getText().toString());
                if(v1<0 || v1>63)throw new Exception("value_out_ot_range");

                TypedValue tv1 = new TypedValue();
                this._act.getTheme().resolveAttribute(com.am.siriview.R.attr.editTextBackground, tv1, true);
                this._binding.editTextAutoPowerTime.setBackgroundColor(tv1.data);
                Log.d(TAG,"set color...."+String.valueOf(v1));
            }

        }
        catch (Exception ex)
        {
            tv.setBackgroundColor(ContextCompat.getColor(this._act,R.color.warning));
            Log.e(TAG, ex.getMessage());

        }
        return false;
    }

    /**
     * Parsing and the range check decide whether anything is sent. An out-of-range value turns the
     * field the warning colour and returns true, with no command. A non-number throws, and the
     * catch only logs it. A valid value restores the background, sends SET_AUTO_POWER_OFF_SETTINGS
     * with code 0x24, and then caches the value.
     */
    @Override
    public boolean onEditorAction(TextView v, int keyCode, KeyEvent event)
    {
        try
        {
            Log.i(TAG, "onEditorAction=" + event+ ",keyCode="+keyCode);

            if (v.getId() == this._binding.editTextAutoPowerTime.getId())
            {
                int input = Integer.parseInt(this._binding.editTextAutoPowerTime.getText().toString());
                if(input<0 || input>63){
                    _binding.editTextAutoPowerTime.setBackgroundColor(_act.getResources().getColor(R.color.warning));
                    return true;
                }
                // The 0–63 check above ensures the byte cast keeps the value exactly.
                byte v1 = (byte) input;

                TypedValue tv1 = new TypedValue();
                _act.getTheme().resolveAttribute(com.am.siriview.R.attr.editTextBackground, tv1, true);
                _binding.editTextAutoPowerTime.setBackgroundColor(tv1.data);

                _dev.send_HA_HA_command("SET_AUTO_POWER_OFF_SETTINGS", true, (byte)0x24, v1);
                _auto_power_off_time = v1;
            }
        }
        catch (Exception ex)
        {
            Log.e(TAG,ex.getMessage(),ex);
        }
        // Returning false lets the editor action's default handling continue after a send.
        return false;
    }

    /**
     * The guard check comes before the counter, so a call rejected by the guard does not increment
     * it. Exceptions here are swallowed without logging.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        if( _is_showing_option )return;
        try
        {
            // The first selection after (re)setting the counter is programmatic and is skipped
            Integer count = this._hmSpinnerCount.get(parent.getId());
            if (count == null) return;
            this._hmSpinnerCount.put(parent.getId(), count + 1);
            if (count == 0) return;
            Log.d(TAG, "onItemSelected");

            if ( _binding.spinnerHaMicChannel.getId() == parent.getId() )
            {
                // Takes the position from the spinner instead of the position argument. The
                // position is cached before sending, so a failed send still leaves the new value
                // cached.
                _ha_mic_channel = (byte) _binding.spinnerHaMicChannel.getSelectedItemPosition();
                _dev.send_HA_HA_command("SET_HA_MIC_CHANNEL", true, (byte) 0x25, _ha_mic_channel);
            }
        }
        catch (Exception ex)
        {

        }


    }


    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }

    /**
     * init_option must run before show_ui, because show_ui only renders the fields that
     * init_option fills.
     */
    @Override
    public void open()
    {
        init_option();
        show_ui();
    }

    @Override
    public void destroy()
    {
        // Pairs with the register call in the constructor. Without it EventBus keeps this object
        // referenced and keeps delivering notifications to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Routes by group and then by data[1], which carries the command code
     * used by the matching request. Groups 1 and 3, and any code not listed, are only logged or
     * ignored. A short array throws, and the exception is logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotify(GeneralNotifyEvent guiData)
    {
        try
        {
            byte[] data = guiData.getNodifyData();
            // Low nibble of the first byte selects the notification group
            byte groupId = (byte) (data[0] & 0b00001111);

            if (groupId == 0)
            {
                if (data[1] == ((byte) 0x05))
                {
                    onNotify_GET_DEVICE_BATTERY_LEVEL(this._act, data);
                } else if (data[1] == 0x04)
                {
                    onNotify_GET_DEVICE_CONN_STATUS(this._act, data);
                }
                else if (data[1] == (byte)0x80)
                {
                    onNotify_DEVICE_GAMING_MODE(this._act, data);
                }
            } else if (groupId == 1)
            {
                Log.d(TAG, "do_nothing");
            } else if (groupId == 2)
            {
                if (data[1] == 0x16)
                {
                    onNotify_GET_HA_CUSTOMER_INFO(this._act, data);
                } else if (data[1] == 0x15)
                {
                    onNotify_HA_SWITCH(this._act, data);
                }
                else if (data[1] == 0x1b)
                {
                    onNotify_GET_HA_SYSTEM_FKEY(this._act, data);
                }
                else if( data[1]== 0x25 )
                {
                    onNotify_HA_MIC_CHANNEL(this._act, data);
                }
            } else if (groupId == 3)
            {
                Log.d(TAG, "do_nothing");
            }
        } catch (Exception ex)
        {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * data[3] is stored first and then applied as the spinner position on the UI thread.
     */
    void onNotify_HA_MIC_CHANNEL(Activity act, byte[] data)
    {
        _ha_mic_channel = data[3];
        act.runOnUiThread(()->
        {
            try
            {
                // Resets the counter only when setSelection will change the selection (an unchanged
                // one fires no callback), so that change is skipped in onItemSelected instead of
                // echoing SET_HA_MIC_CHANNEL.
                if (this._binding.spinnerHaMicChannel.getSelectedItemPosition() != _ha_mic_channel)
                    this._hmSpinnerCount.put( this._binding.spinnerHaMicChannel.getId(),0);
                // A notification carrying the position already selected leaves the counter
                // unchanged and fires no callback, so nothing is sent back.
                this._binding.spinnerHaMicChannel.setSelection(_ha_mic_channel);
            }
            catch (Exception ex)
            {
                Log.e(TAG, ex.getMessage(), ex);
            }
        });
    }

    /**
     * Notifications with data[2] below 28 are logged and dropped. Otherwise bytes 4–29 (26 bytes)
     * are hex-encoded. A side byte data[3] of 1 goes to the right field only in GRS mode; every
     * other case writes the left field.
     */
    void onNotify_GET_HA_SYSTEM_FKEY(Activity act, byte[] data)
    {
        Log.i(TAG, "AA_SYS_FUNCTION_KEY_onNotify=" + Utils.toHexString(data));
        if(data[2]<28){Log.w(TAG,"system_function_key_not_data");return;}

        byte[] arr = new byte[26];
        System.arraycopy(data,4,arr,0,26);
        String fkeyString = Utils.toHexString(arr);

        if (_is_grs && (data[3] == 1))
        {
            _sys_function_key_right = fkeyString;
            Log.i(TAG, "onNotify_sys_function_key_right=" + fkeyString);

        } else
        {
            _sys_function_key_left = fkeyString;
            Log.i(TAG, "onNotify_sys_function_key_left=" + fkeyString);
        }

        // Both fields are rewritten so each always shows its own latest cached value.
        act.runOnUiThread(()->
        {
            try
            {
                this._binding.editTextFkeyLeft.setText(_sys_function_key_left);
                this._binding.editTextFkeyRight.setText(_sys_function_key_right);
            }
            catch (Exception ex)
            {
                Log.e(TAG, ex.getMessage(), ex);
            }
        });
    }

    /**
     * Copies bytes 4–35 and decodes them with the platform default charset. String.trim then
     * strips leading and trailing characters at or below U+0020, which includes NUL padding. The
     * side choice follows the same rule as the function-key handler.
     */
    void onNotify_GET_HA_CUSTOMER_INFO(Activity act, byte[] data)
    {
        byte[] arr = new byte[32];
        System.arraycopy(data,4,arr,0,32);
        String customerInfoString = new String(arr).trim();

        if (_is_grs && (data[3] == 1))
        {
            _customer_info_right = customerInfoString;
            Log.i(TAG,"customer_info_right="+ customerInfoString);
        }
        else
        {
            _customer_info_left = customerInfoString;
            Log.i(TAG,"customer_info="+ customerInfoString);
        }
        act.runOnUiThread(()->
        {
            try
            {
            this._binding.editTextCustomerInfoLeft.setText( _customer_info_left );
            this._binding.editTextCustomerInfoRight.setText( _customer_info_right );
            }
            catch (Exception ex)
            {
                Log.e(TAG, ex.getMessage(), ex);
            }
        });
    }

    /**
     * data[3] above 0 means on. Being a signed byte, 0x80–0xFF read as off.
     */
    void onNotify_HA_SWITCH(Activity act, byte[] data)
    {
        _is_ha_switch_on = data[3]>0;
        act.runOnUiThread(()->
        {
            try
            {
                // Raised around setChecked so the HA switch listener does not resend the state the
                // device just reported.
                _is_showing_option = true;
                this._binding.switchCustomHaSwitchOn2.setChecked(_is_ha_switch_on);
            }
            catch (Exception ex)
            {
                Log.e(TAG, ex.getMessage(), ex);
            }
            finally
            {
                _is_showing_option = false;
            }
        });
    }

    /**
     * Same pattern as the HA-switch handler, applied to the gaming-mode switch. The guard
     * suppresses SET_DEVICE_GAMING_MODE while the switch is updated.
     */
    void onNotify_DEVICE_GAMING_MODE(Activity act, byte[] data)
    {
        _is_device_gaming_mode = data[3]>0;
        act.runOnUiThread(()->
        {
            try
            {
                _is_showing_option = true;
                this._binding.switchCustomGamingMode.setChecked(_is_device_gaming_mode);
            }
            catch (Exception ex)
            {
                Log.e(TAG, ex.getMessage(), ex);
            }
            finally
            {
                _is_showing_option = false;
            }
        });
    }

    /**
     * Uses the same byte layout and side rules as the battery query in init_option. The _is_grs
     * and _is_right values used are those from the most recent connection-status reading.
     */
    void onNotify_GET_DEVICE_BATTERY_LEVEL(Activity act, byte[] data)
    {
        _battery_level_left = String.valueOf(data[3]);
        if( _is_grs )
        {
            _battery_level_right = String.valueOf(data[4]);
        }
        else if( _is_right )
        {
            _battery_level_left = String.valueOf(data[4]);
        }
        Log.i(TAG,"battery_level_left="+ _battery_level_left);
        Log.i(TAG,"battery_level_right="+ _battery_level_right);
        act.runOnUiThread(()->
        {
            try
            {
                this._binding.editTextBatteryLevelLeft.setText(this._battery_level_left);
                this._binding.editTextBatteryLevelRight.setText(this._battery_level_right);
            }
            catch (Exception ex)
            {
                Log.e(TAG,ex.getMessage(),ex);
            }
        });
    }

    /**
     * Parses the side bits the same way as init_option. It then re-queries channel, firmware,
     * battery and the PHASE3 data on a new thread, so those request/response calls stay off the
     * main thread this subscriber runs on.
     */
    void onNotify_GET_DEVICE_CONN_STATUS(Activity act, byte[] data)
    {
        _is_grs = ((data[3] >> 6) & 0x1) > 0; //0b00000001
        _is_right = (data[3] & 0x1) > 0; //0b00000001
        _conn_status = _is_grs? "GRS_":"Standalone_";
        _conn_status+=  _is_right? "Right":"Left";
        Log.i(TAG, "conn_status=" +  _conn_status);

        Thread th = new Thread( ()->
        {
            reInitOnConnStatusChanged(act);
        });
        th.start();
    }

    /**
     * Repeats the device part of init_option without re-reading connection status, which the
     * caller has already set, and without the HA-switch, PHASE31 or PHASE32 queries. Any exception
     * skips the rest, including the final show_ui. It does not touch _is_showing_option; show_ui
     * sets and clears that flag itself.
     */
    void reInitOnConnStatusChanged(Activity act)
    {
        // With no Activity there is no UI thread to post show_ui to, so nothing is queried.
        if(act==null) return;

        try
        {
            byte[] resPayload = _dev.send_HA_Device_command("GET_DEVICE_CHANNEL_SETTINGS", ((byte) 0x07));
            _channel_setting = (resPayload[3] == 1)  ? ("GRS_"):"Stereo";
            if( resPayload[3]== 1 )
            {
                _channel_setting +=  ((resPayload[4] == 1) ? "Right" : "Left");
            }
            Log.i(TAG, "channel_setting=" +  _channel_setting);

            resPayload = _dev.send_HA_Device_command("GET_DEVICE_FW_VERSION", ((byte) 0x01));
            byte[] value = new byte[3];
            System.arraycopy(resPayload, 3, value, 0, 3);
            _fw_version_left = Utils.toVersionText(value);
            Log.i(TAG, "fw_version_left=" +  _fw_version_left);

            if( _is_grs )
            {
                System.arraycopy(resPayload, 6, value, 0, 3);
                _fw_version_right = Utils.toVersionText(value);
                Log.i(TAG, "fw_version_right=" + _fw_version_right);
            }
            else if( _is_right )
            {
                System.arraycopy(resPayload, 6, value, 0, 3);
                _fw_version_left = Utils.toVersionText(value);

            }

            resPayload =_dev.send_HA_Device_command("GET_DEVICE_BATTERY_LEVEL",((byte)0x05));
            _battery_level_left = String.valueOf(resPayload[3]);
            if( _is_grs )
            {
                _battery_level_right = String.valueOf(resPayload[4]);
            }
            else if( _is_right )
            {
                _battery_level_left = String.valueOf(resPayload[4]);
            }

            Log.i(TAG,"battery_level_left="+ _battery_level_left);
            Log.i(TAG,"battery_level_right="+ _battery_level_right);

            if( _dev.IS_PHASE3 )
            {
                _dev.send_HA_HA_command( "GET_HA_CUSTOMER_INFO", false, (byte)0x16);
                _dev.send_HA_HA_command( "GET_HA_SYSTEM_FKEY", false, (byte)0x1b);
            }

            // Posted to the UI thread because this method runs on the background thread started by
            // the connection-status handler.
            act.runOnUiThread(()->
            {
                show_ui();
            });

        }
        catch (Exception ex)
        {
            Log.e(TAG,ex.getMessage(),ex);
        }
    }


}
