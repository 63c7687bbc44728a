/*
 * Drives a volume panel: it reads the number of volume levels, the left and right volume indexes
 * and the level-sync switch from the device, shows them on two step sliders with plus and minus
 * buttons and a checkbox, and writes user changes back. open() runs init_option() before
 * show_option(), because show_option() only copies into the widgets the fields that init_option()
 * filled. Every user edit ends in send_command_volume_index(), whether it comes from a button or
 * from releasing a slider. That method reads both sliders and sends both indexes together. Device
 * notifications with code 0x1D update the same fields and widgets, so the panel follows volume
 * changes made elsewhere.
 */
package com.cz.earbuds.ch.tuning;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.jalbetix.ota.util.Utils;
import com.cz.earbuds.blelibrary.bluetooth.DevObjHB;
import com.cz.earbuds.blelibrary.event.GeneralNotifyEvent;
import com.cz.earbuds.ch.databinding.ViewVolume1Binding;
import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.RangeSlider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VolumnOperator implements IOperatorOpenClose, View.OnClickListener , CompoundButton.OnCheckedChangeListener, RangeSlider.OnSliderTouchListener
{
    private static final String TAG = "VolumnOperator";

    /**
     * Number of volume levels; the sliders run from 0 to _volume_count - 1. It stays 15 until the
     * device reports a count.
     */
    int _volume_count = 15;
    /**
     * Left and right indexes are 0-based, as sent to and received from the device; the text views
     * show them plus one.
     */
    int _volume_index_l = 0;
    int _volume_index_r = 0;
    boolean _is_volume_sync_switch = false;

    Activity _act;
    ViewVolume1Binding _binding;
    DevObjHB _dev;

    public VolumnOperator(Activity act, ViewVolume1Binding binding){
        _act = act;
        _binding = binding;
        _dev = DevObjHB.getDevObjHB(act);
        // Registration happens at construction, and destroy() is the only place that unregisters.
        EventBus.getDefault().register(this);
        init_ui();
    }


    void init_ui() {
        // A step size of 1 keeps slider values whole, so the (int) casts in
        // send_command_volume_index lose nothing.
        _binding.RangeSliderVolumeIndexL.setStepSize(1);
        _binding.RangeSliderVolumeIndexR.setStepSize(1);

        _binding.buttonVolumeIndexLMinus.setOnClickListener(this);
        _binding.buttonVolumeIndexLPlus.setOnClickListener(this);
        _binding.buttonVolumeIndexRMinus.setOnClickListener(this);
        _binding.buttonVolumeIndexRPlus.setOnClickListener(this);

        // Only the touch release sends a command, so dragging a thumb sends nothing until the
        // finger lifts.
        _binding.RangeSliderVolumeIndexR.addOnSliderTouchListener(this);
        _binding.RangeSliderVolumeIndexL.addOnSliderTouchListener(this);

        _binding.RangeSliderVolumeIndexL.setLabelFormatter(_LabelFormatter);
        _binding.RangeSliderVolumeIndexR.setLabelFormatter(_LabelFormatter);

        _binding.checkBoxVolumeSyncSwitch.setOnCheckedChangeListener(this);


    }

    // Slider values are 0-based indexes; labels show them 1-based
    LabelFormatter _LabelFormatter = new LabelFormatter() {
        @NonNull
        @Override
        public String getFormattedValue(float value) {
            // Rounding absorbs float error; value 0 shows as 1 and value 14 shows as 15.
            int val_out = Math.round(value + 1f);
            return String.valueOf(val_out);
        }
    };


    void init_option() {
        if(_act == null)
            return;
        try {
            // Blocking query. When the reply has at least 7 bytes, byte 6 holds the level count;
            // otherwise the previous count stays.
            byte[] data = _dev.send_HA_HA_command("GET_HA_LEVEL_MODE_MAXCOUNT", false, (byte) 0x08);
            Log.i(TAG, "Get_Level_Mode_Count=" + Utils.toHexString(data,-1));

            if (data.length >= 7) {
                _volume_count = data[6];
            }

            // Indexes and the sync switch are only read on IS_PHASE3 devices; on other devices the
            // fields keep their earlier values.
            if (_dev.IS_PHASE3) {
                // The reply carries the left index at byte 4 and the right at byte 5;
                // notifications carry the same pair at bytes 3 and 4.
                byte[] data_vol = _dev.send_HA_HA_command("GET_HA_VOLUME_INDEX", false, (byte) 0x1D);
                _volume_index_l = data_vol[4];
                _volume_index_r = data_vol[5];
            }

            if (_dev.IS_PHASE3) {
                // The sync switch is not queried while either side is in hearing-tuning mode or
                // the left side is in MP test mode, so _is_volume_sync_switch keeps its last value
                // then.
                if (!_dev.IS_HA_HEARINGTUNINGMODE_L_ON && !_dev.IS_HA_HEARINGTUNINGMODE_R_ON && !_dev.IS_HA_MPTESTMODE_L_ON) {
                    byte[] data_vol_sync = _dev.send_HA_HA_command("GET_HA_LEVEL_SYNC_SWITCH", false, (byte) 0x20);
                    // Only the value 1 counts as on.
                    _is_volume_sync_switch = data_vol_sync[4] == 1;
                }
            }

            Log.i(TAG, "_volume_count="+ _volume_count);
            Log.i(TAG, "_volume_index_l="+ _volume_index_l);
            Log.i(TAG, "_volume_index_r="+ _volume_index_r);
            Log.i(TAG, "_is_volume_sync_switch="+ _is_volume_sync_switch);

        } catch (Exception ex) {
            // Any failure, such as an index past the end of a short reply, is logged and leaves
            // the fields already read as they are.
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    void show_option() {

        try {
            if(_act == null)
                return;


            // The upper bound is set before the values, so they can be range-checked; with 15
            // levels the range is 0 to 14.
            _binding.RangeSliderVolumeIndexL.setValueTo(_volume_count - 1);
            _binding.RangeSliderVolumeIndexR.setValueTo(_volume_count - 1);
            _binding.textViewVolumeIndexLVal.setText(String.valueOf(_volume_index_l + 1));
            _binding.textViewVolumeIndexRVal.setText(String.valueOf(_volume_index_r + 1));

            // Out-of-range indexes leave the slider where it was, while the text views above still
            // show the device's value.
            setRangeSliderValue(_binding.RangeSliderVolumeIndexL, _volume_index_l);
            setRangeSliderValue(_binding.RangeSliderVolumeIndexR, _volume_index_r);


            _binding.checkBoxVolumeSyncSwitch.setChecked(_is_volume_sync_switch);

            // The volume block is shown only on IS_PHASE3 devices, the same condition under which
            // init_option reads the indexes.
            if(_dev.IS_PHASE3){
                _binding.clVolume.setVisibility(View.VISIBLE);
            }
            else{
                _binding.clVolume.setVisibility(View.GONE);
            }

        }
        catch (Exception ex)
        {
            Log.e(TAG, ex.getMessage(), ex);
        }

    }

    void setRangeSliderValue(RangeSlider rs, float val){
        // The range check keeps setValues within valueFrom and valueTo; for example, with valueTo
        // 14, val 15 leaves the slider unchanged.
        if (val >= rs.getValueFrom() && val <= rs.getValueTo()) {
            rs.setValues(val);
        }
    }


    @Override
    public void onClick(View view) {

        try {

            if (view.getId() ==_binding.buttonVolumeIndexLPlus.getId()) {
                Log.d(TAG, "buttonVolumeIndexLPlus");
                // The slider holds a single thumb, so get(0) is its value. At the limit the value
                // stays put, but the command is still sent with the current indexes.
                float new_val = _binding.RangeSliderVolumeIndexL.getValues().get(0) + 1;
                if (new_val <= _binding.RangeSliderVolumeIndexL.getValueTo()) {
                    _binding.RangeSliderVolumeIndexL.setValues(new_val);
                }
                send_command_volume_index();
            }
            else if (view.getId() ==_binding.buttonVolumeIndexLMinus.getId()) {
                Log.d(TAG, "buttonVolumeIndexLMinus");
                float new_val = _binding.RangeSliderVolumeIndexL.getValues().get(0) - 1;
                if (new_val >= _binding.RangeSliderVolumeIndexL.getValueFrom()) {
                    _binding.RangeSliderVolumeIndexL.setValues(new_val);
                }
                send_command_volume_index();
            }
            else if (view.getId() ==_binding.buttonVolumeIndexRPlus.getId()) {
                Log.d(TAG, "buttonVolumeIndexRPlus");
                float new_val = _binding.RangeSliderVolumeIndexR.getValues().get(0) + 1;
                if (new_val <= _binding.RangeSliderVolumeIndexR.getValueTo()) {
                    _binding.RangeSliderVolumeIndexR.setValues(new_val);
                }
                send_command_volume_index();
            }
            else if (view.getId() ==_binding.buttonVolumeIndexRMinus.getId()) {
                Log.d(TAG, "buttonVolumeIndexRMinus");
                float new_val = _binding.RangeSliderVolumeIndexR.getValues().get(0) - 1;
                if (new_val >= _binding.RangeSliderVolumeIndexR.getValueFrom()) {
                    _binding.RangeSliderVolumeIndexR.setValues(new_val);
                }
                send_command_volume_index();
            }

        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        try {

            Log.i(TAG, "onCheckedChanged....");
            if (buttonView.getId() ==_binding.checkBoxVolumeSyncSwitch.getId()) {
                // The device is told first; the field changes only if the call returns without
                // throwing.
                byte[] data = _dev.send_HA_HA_command("SET_HA_VOLUME_SYNC_SWITCH", true, (byte) 0x20, (byte) (isChecked ? 1 : 0));
                _is_volume_sync_switch = isChecked;
            }

        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    @Override
    public void onStartTrackingTouch(@NonNull RangeSlider slider) {

    }

    @Override
    public void onStopTrackingTouch(@NonNull RangeSlider slider) {
        Log.d(TAG, "onStopTrackingTouch");
        // Both sides are sent even when only one slider moved.
        send_command_volume_index();
    }

    void send_command_volume_index(){
        try{
            Log.d(TAG, "send_command_volume_index");
            // The (float) cast unboxes the Float before it is narrowed to int.
            _volume_index_l = (int) (float) _binding.RangeSliderVolumeIndexL.getValues().get(0);
            _volume_index_r = (int) (float) _binding.RangeSliderVolumeIndexR.getValues().get(0);

            _binding.textViewVolumeIndexLVal.setText(String.valueOf(_volume_index_l + 1));
            _binding.textViewVolumeIndexRVal.setText(String.valueOf(_volume_index_r + 1));

            Log.d(TAG, "_volume_index_l=" + _volume_index_l);
            Log.d(TAG, "_volume_index_r=" + _volume_index_r);

            // The payload is two bytes, left then right, each a 0-based index.
            byte[] vals = new byte[2];
            vals[0] = (byte) _volume_index_l;
            vals[1] = (byte) _volume_index_r;
            byte[] data = _dev.send_HA_HA_command("SET_HA_VOLUME_INDEX", true, (byte) 0x1D, vals);
        }
        catch (Exception ex){
            Log.e(TAG, ex.getMessage(), ex);
        }
    }



    @Override
    public void open() {
        init_option();
        show_option();
    }

    @Override
    public void close() {

    }

    @Override
    public void destroy(){
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotify(GeneralNotifyEvent event) {
        try {

            if(_act == null)
                return;

            byte[] b1 = event.getNodifyData();

            if(b1 == null) return;
            // At least five bytes are needed, because the right index sits at byte 4.
            if(b1.length < 5)  return;

            // The low nibble of byte 0 is the message type; only type 2 is handled, and byte 1
            // then carries the command code.
            int log_type = (byte) (b1[0] & 0xf);
            if(log_type != 2) return;

            // Volume index notification: byte 3 = left, byte 4 = right
            if (b1[1] == 0x1D) {

                _volume_index_l = b1[3];
                _volume_index_r = b1[4];

                Log.i(TAG, "onNotify_volume_index_l=" + _volume_index_l);
                Log.i(TAG, "onNotify_volume_index_r=" + _volume_index_r);

                String log_line = "VOLUME_INDEX " + Utils.toHexString(b1, -1);
                // Widget updates run on the UI thread and read the fields at the moment they run.
                _act.runOnUiThread(() -> {
                    try {

                        _binding.textViewVolumeIndexLVal.setText(String.valueOf(_volume_index_l + 1));
                        _binding.textViewVolumeIndexRVal.setText(String.valueOf(_volume_index_r + 1));
                        _binding.RangeSliderVolumeIndexL.setValues((float)_volume_index_l);
                        _binding.RangeSliderVolumeIndexR.setValues((float)_volume_index_r);

                    } catch (Exception ex) {
                        Log.e(TAG, ex.getMessage(), ex);
                    }
                });

            }

        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }
}
