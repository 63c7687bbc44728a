/*
 * Drives a volume panel for a left and right channel. On open it asks the device for the number of
 * volume steps, the current left and right indexes and the sync switch, then mirrors them into two
 * sliders, two value labels and a checkbox. Plus/minus buttons and finished slider drags all go
 * through send_command_volume_index, which reads both sliders and sends the pair to the device.
 * Device notifications arriving over EventBus overwrite the stored indexes and the sliders. The
 * int fields are the state shared between device reads, UI refreshes and outgoing commands, and
 * destroy is the required counterpart to the registration done in the constructor.
 */
package com.norratix.earbuds.hearclarity.tuning;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.DevObjHB;
import com.norratix.earbuds.bluetoothlibrary.event.GeneralNotifyEvent;
import com.jalbetix.ota.util.Utils;
import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.RangeSlider;
import com.nornerio.superear.databinding.ViewVolumeBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VolumnOperator implements IOperatorOpenClose, View.OnClickListener, CompoundButton.OnCheckedChangeListener
        , RangeSlider.OnSliderTouchListener
{
    private static final String TAG = VolumnOperator.class.getSimpleName();

    Activity _act;
    DevObjHB _dev;
    ViewVolumeBinding _binding;

    /**
     * Number of volume steps, so the sliders run from 0 to this value minus one. The starting
     * value of 15 stays in place when the device reply is too short or the query fails.
     */
    int _volume_count = 15;
    /**
     * Zero-based volume indexes, as the device reports and receives them. The labels show them
     * plus one.
     */
    int _volume_index_l = 0;
    int _volume_index_r = 0;
    boolean _is_volume_sync_switch = false;

    /**
     * Shows zero-based slider values as one-based steps. For example, value 0 is labelled 1 and
     * value 14 is labelled 15.
     */
    LabelFormatter _LabelFormatter = new LabelFormatter() {
        @NonNull
        @Override
        public String getFormattedValue(float value) {
            return String.valueOf(Math.round(value + 1));
        }
    };

    /**
     * Registers on the default EventBus immediately, so notifications can arrive before open has
     * queried the device.
     */
    public VolumnOperator(Activity act, ViewVolumeBinding binding)
    {
        this._act = act;
        this._binding = binding;
        this._dev = DevObjHB.getDevObjHB(act);

        EventBus.getDefault().register(this);

        init_ui();
    }

    void init_ui()
    {
        // A step size of 1 keeps slider values whole, so the int casts in
        // send_command_volume_index lose nothing.
        _binding.RangeSliderVolumeIndexL.setStepSize(1);
        _binding.RangeSliderVolumeIndexR.setStepSize(1);

        _binding.buttonVolumeIndexLMinus.setOnClickListener(this);
        _binding.buttonVolumeIndexLPlus.setOnClickListener(this);
        _binding.buttonVolumeIndexRMinus.setOnClickListener(this);
        _binding.buttonVolumeIndexRPlus.setOnClickListener(this);

        // Only touch listeners are added, so a drag sends one command when the thumb is released
        // rather than one per intermediate value.
        _binding.RangeSliderVolumeIndexR.addOnSliderTouchListener(this);
        _binding.RangeSliderVolumeIndexL.addOnSliderTouchListener(this);

        _binding.RangeSliderVolumeIndexL.setLabelFormatter(_LabelFormatter);
        _binding.RangeSliderVolumeIndexR.setLabelFormatter(_LabelFormatter);

        _binding.checkBoxVolumeSyncSwitch.setOnCheckedChangeListener(this);
    }

    void init_option()
    {
        // Without an activity the device is not queried, and the fields keep their defaults or
        // earlier values.
        if (this._act == null) {
            return;
        }

        try {
            // Synchronous request. The reply byte at offset 6 carries the step count.
            byte[] resp = this._dev.send_HA_HA_command("GET_HA_LEVEL_MODE_MAXCOUNT"
                    , false
                    , (byte) 8);

            Log.i(TAG, "Get_Level_Mode_Count=" + Utils.toHexString(resp, -1));

            // A reply shorter than 7 bytes leaves the previous step count in place, which is 15 at
            // first.
            if (resp.length >= 7) {
                this._volume_count = resp[6];
            }

            if (this._dev.IS_PHASE3) {

                // Left and right indexes come from reply bytes 4 and 5. Non-phase-3 devices skip
                // this and keep whatever indexes are stored.
                resp = this._dev.send_HA_HA_command("GET_HA_VOLUME_INDEX"
                        , false
                        , (byte) 29);

                this._volume_index_l = resp[4];
                this._volume_index_r = resp[5];
            }

            if (this._dev.IS_PHASE3) {

                // _IS_HEARING_TUNING_MODE_ON 為0且MP MODE OFF 時
                // 才可以用 GET_HA_LEVEL_SYNC_SWITCH cmd
                if (this._dev.IS_HA_HEARINGTUNINGMODE_L_ON == false && this._dev.IS_HA_HEARINGTUNINGMODE_R_ON == false &&
                        this._dev.IS_HA_MPTESTMODE_L_ON == false) {

                    resp = this._dev.send_HA_HA_command("GET_HA_LEVEL_SYNC_SWITCH"
                            , false
                            , (byte) 32);

                    // Only a byte of exactly 1 counts as on.
                    this._is_volume_sync_switch = resp[4] == 1;
                }
            }

            Log.i(TAG, "_volume_count=" + _volume_count);
            Log.i(TAG, "_volume_index_l=" + _volume_index_l);
            Log.i(TAG, "_volume_index_r=" + _volume_index_r);
            Log.i(TAG, "_is_volume_sync_switch=" + _is_volume_sync_switch);
        } catch(Exception ex) {

            // A failure part way through keeps the fields already updated and leaves the rest
            // unchanged. open still calls show_option afterwards.
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    void show_option()
    {
        try {

            if (_act == null) {
                return;
            }

            // The upper bound is set before the values so that a stored index up to count minus
            // one fits. With 15 steps the range is 0..14.
            this._binding.RangeSliderVolumeIndexL.setValueTo(this._volume_count - 1);
            this._binding.RangeSliderVolumeIndexR.setValueTo(this._volume_count - 1);
            this._binding.textViewVolumeIndexLVal.setText(String.valueOf(this._volume_index_l + 1));
            this._binding.textViewVolumeIndexRVal.setText(String.valueOf(this._volume_index_r + 1));
            // Indexes outside the range are skipped by setRangeSliderValue, while the labels above
            // still show them.
            setRangeSliderValue(this._binding.RangeSliderVolumeIndexL, this._volume_index_l);
            setRangeSliderValue(this._binding.RangeSliderVolumeIndexR, this._volume_index_r);
            this._binding.checkBoxVolumeSyncSwitch.setChecked(this._is_volume_sync_switch);

            // The panel shows only for phase-3 devices, the same condition that gates the index
            // and sync queries in init_option.
            if (this._dev.IS_PHASE3) {
                this._binding.clVolume.setVisibility(View.VISIBLE);
            } else {
                this._binding.clVolume.setVisibility(View.GONE);
            }
        } catch (Exception ex) {

            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Sets the single thumb only if the value lies within the slider's current from/to range.
     * Otherwise the slider silently keeps its old value.
     */
    void setRangeSliderValue(RangeSlider slider, float val) {

        if (val < slider.getValueFrom() || val > slider.getValueTo()) {
            return;
        }

        slider.setValues(val);
    }

    @Override
    public void onClick(View view)
    {
        try {

            // Each button moves its slider by one step, clamped at the range ends. The command is
            // sent even when the clamp keeps the value: at 14 on a 0..14 slider, plus leaves 14
            // and still resends both indexes.
            if (view.getId() == this._binding.buttonVolumeIndexLPlus.getId()) {
                Log.d(TAG, "buttonVolumeIndexLPlus");
                // Only the first thumb is read, because each slider holds a single value.
                float val = (float)this._binding.RangeSliderVolumeIndexL.getValues().get(0);

                val += 1;
                if (val <= this._binding.RangeSliderVolumeIndexL.getValueTo()) {
                    this._binding.RangeSliderVolumeIndexL.setValues(val);
                }

                send_command_volume_index();

            } else if (view.getId() == this._binding.buttonVolumeIndexLMinus.getId()) {
                Log.d(TAG, "buttonVolumeIndexLMinus");
                float val = (float)this._binding.RangeSliderVolumeIndexL.getValues().get(0);

                val -= 1;
                if (val >= this._binding.RangeSliderVolumeIndexL.getValueFrom()) {
                    this._binding.RangeSliderVolumeIndexL.setValues(val);
                }

                send_command_volume_index();

            } else if (view.getId() == this._binding.buttonVolumeIndexRPlus.getId()) {
                Log.d(TAG, "buttonVolumeIndexRPlus");
                float val = (float)this._binding.RangeSliderVolumeIndexR.getValues().get(0);

                val += 1;
                if (val <= this._binding.RangeSliderVolumeIndexR.getValueTo()) {
                    this._binding.RangeSliderVolumeIndexR.setValues(val);
                }

                send_command_volume_index();

            } else if (view.getId() == this._binding.buttonVolumeIndexRMinus.getId()) {
                Log.d(TAG, "buttonVolumeIndexRMinus");

                float val = (float)this._binding.RangeSliderVolumeIndexR.getValues().get(0);

                val -= 1;
                if (val >= this._binding.RangeSliderVolumeIndexR.getValueFrom()) {
                    this._binding.RangeSliderVolumeIndexR.setValues(val);
                }

                send_command_volume_index();
            }

        } catch(Exception ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean is_checked) {

        try {

            Log.i(TAG, "onCheckedChanged....");

            if (compoundButton.getId() == this._binding.checkBoxVolumeSyncSwitch.getId()) {

                // The switch state goes out as one byte, 1 for checked and 0 for unchecked, before
                // the local flag is updated. If sending throws, the flag keeps its old value.
                byte val = (byte)(is_checked ? 0x1 : 0x0);
                this._dev.send_HA_HA_command("SET_HA_VOLUME_SYNC_SWITCH"
                        , true
                        , (byte) 32
                        , val);

                _is_volume_sync_switch = is_checked;
            }

        } catch(Exception ex) {

            Log.e(TAG, ex.getMessage(), ex);
        }
    }

    @Override
    public void onStartTrackingTouch(@NonNull RangeSlider rangeSlider) {

    }

    @Override
    public void onStopTrackingTouch(@NonNull RangeSlider rangeSlider) {

        Log.d(TAG, "onStopTrackingTouch");
        // Runs once per drag, after the thumb is released, for either slider.
        send_command_volume_index();
    }

    // 發送 volume index
    void send_command_volume_index()
    {
        try {

            Log.d(TAG, "send_command_volume_index");

            // The sliders are the source of truth here. Their Float values are unboxed and
            // truncated to int, then written into the fields and labels before sending.
            this._volume_index_l = (int)(float)this._binding.RangeSliderVolumeIndexL.getValues().get(0);
            this._volume_index_r = (int)(float)this._binding.RangeSliderVolumeIndexR.getValues().get(0);

            this._binding.textViewVolumeIndexLVal.setText(String.valueOf(this._volume_index_l + 1));
            this._binding.textViewVolumeIndexRVal.setText(String.valueOf(this._volume_index_r + 1));

            Log.d(TAG, "_volume_index_l=" + this._volume_index_l);
            Log.d(TAG, "_volume_index_r=" + this._volume_index_r);

            // The payload is left then right, one byte each, under code 29. That is the same code
            // the get request and the notification filter use.
            byte[] sValues = new byte[] { (byte)this._volume_index_l, (byte)this._volume_index_r };
            this._dev.send_HA_HA_command("SET_HA_VOLUME_INDEX"
                    , true
                    , (byte) 29
                    , sValues);

        } catch(Exception ex) {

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
    public void destroy() {

        // EventBus keeps registered subscribers referenced until they unregister, so this must run
        // once the panel is finished.
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotify(GeneralNotifyEvent evt)
    {
        try {

            String log;

            if (this._act == null) {
                return;
            }

            byte[] val = evt.getNodifyData();

            // Five bytes are needed because the indexes sit at offsets 3 and 4.
            if (val == null || val.length < 5) {
                return;
            }

            // Only messages whose first byte has low nibble 2 are handled. The high nibble is
            // ignored, so both 0x02 and 0x12 pass.
            if ((byte)(val[0] & 0x0f) != 2) {
                return;
            }

            // Code 29 is the volume-index message, matching the get and set requests.
            if (val[1] == 29) {

                this._volume_index_l = val[3];
                this._volume_index_r = val[4];

                log = "VOLUME_INDEX " + Utils.toHexString(val, -1);

                Log.i(TAG, "onNotify_volume_index_l=" + _volume_index_l);
                Log.i(TAG, "onNotify_volume_index_r=" + _volume_index_r);

                // The subscriber already runs on the main thread, so runOnUiThread executes this
                // block right away. Labels and sliders are set from the freshly stored fields.
                this._act.runOnUiThread(() -> {

                    try {

                        this._binding.textViewVolumeIndexLVal.setText(String.valueOf(this._volume_index_l + 1));
                        this._binding.textViewVolumeIndexRVal.setText(String.valueOf(this._volume_index_r + 1));

                        this._binding.RangeSliderVolumeIndexL.setValues((float)this._volume_index_l);
                        this._binding.RangeSliderVolumeIndexR.setValues((float)this._volume_index_r);

                    } catch(Exception ex) {

                        Log.e(TAG, ex.getMessage(), ex);
                    }
                });
            }
        } catch (Exception ex) {

            Log.e(TAG, ex.getMessage(), ex);
        }
    }
}
