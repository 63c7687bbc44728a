/*
 * Runs the music equalizer screen. It wires ten band sliders, an overall-gain slider, a segment
 * control that picks which half of the gains to edit, on/off switches and a reset button, and
 * sends edits through EqPresenter or straight DSP commands on DevObjHB. The gains are cached in
 * Constants: EQ_GAIN holds twenty bytes, ten for segment 0 and then ten for segment 1, plus Left
 * and Right global gains. Presenter callbacks fill this cache and updateSliderbar reads it. open()
 * picks the layout from IS_PHASE31, reads the DSP switches through preLoadEq, then calls loadEq;
 * the reply comes back in onStandaloneOnOff, which unlocks the switch listeners and requests the
 * gains.
 */
package com.cz.earbuds.ch.tuning;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalbetix.ota.util.Utils;
import com.cz.earbuds.blelibrary.bluetooth.Constants;
import com.cz.earbuds.blelibrary.bluetooth.DevObjHB;
import com.cz.earbuds.blelibrary.model.BleDevice;
import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.custom.CustomSwitch;
import com.cz.earbuds.ch.databinding.ViewMusicEq1Binding;
import com.cz.earbuds.ch.presenter.EqPresenter;
import com.google.android.material.slider.Slider;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;
import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder;

class MusicEqOperator implements IOperatorOpenClose {
    /**
     * Sliders are found by resource name at runtime: suffix 0 is the overall slider and suffixes 1
     * to 10 are the bands; the same scheme applies to the text ids below.
     */
    private static final String EQ_BAR_NAME = "eq_bar_";
    private static final String EQ_BAR_TEXT_NAME = "eq_bar_text_";
    private static final String TAG = MusicEqOperator.class.getSimpleName();
    private final CustomSwitch eqOnOffSwitch;
    private final Slider overallSlider;
    private final TextView overallSliderText;
    /**
     * Column of the chosen segment: 0 edits EQ_GAIN[0..9] and the Left global gain, and any other
     * value edits EQ_GAIN[10..19] and the Right global gain.
     */
    private int selectedSegmentIndex = 0;
    /**
     * Gate for the switch listeners: loadEq clears it and onStandaloneOnOff sets it, so taps made
     * before the device state is known send nothing.
     */
    private boolean IS_EQ_CUSTOM_STATUS_RETRIEVED = false;
    private final Activity activity;
    private final EqPresenter eqPresenter;
    ViewMusicEq1Binding _binding;

    public MusicEqOperator(Activity activity, BleDevice mDevice, ViewMusicEq1Binding binding) {

        this.activity = activity;
        this.eqPresenter = new EqPresenter(activity, mDevice, false);
        // Registered here and unregistered only in destroy().
        eqPresenter.registerEventBus();

        _binding = binding;
        // When the customer radio button is checked, the sliders are enabled, state 1 is sent with
        // code 6 and loadEq runs again; when it is unchecked, the sliders are disabled and 0 is
        // sent.
        _binding.radioButtonDspEqCustomer.setOnCheckedChangeListener((compoundButton, b) -> {
            try {
                enableSliders(b);
                byte on_off = _binding.radioButtonDspEqCustomer.isChecked() ? (byte) 0x01 : (byte) 0x00;
                DevObjHB.getDevObjHB(activity).send_HA_DSP_command(
                        "SET_DSP_EQ_STANDALONE_ONOFF", true, (byte) 6, on_off);
                if (b) {
                    loadEq();
                }
            } catch (Exception e) {
                Log.d(TAG, e.getMessage(), e);
            }
        });

        _binding.customDspEqSwitch.setSwitchToOrange();
        // Sends code 9 with 1 or 0 only once the standalone status has been received.
        _binding.customDspEqSwitch.setSwitchClickListener(onState -> {
            if (IS_EQ_CUSTOM_STATUS_RETRIEVED) {
                try {
                    byte on_off = _binding.customDspEqSwitch.isSwitchOn() ? (byte) 0x01 : (byte) 0x00;
                    DevObjHB.getDevObjHB(null).send_HA_DSP_command("SET_DSP_EQ_SWITCH", true, (byte) 9, on_off);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });

        SegmentedControl segControl = activity.findViewById(R.id.segmented_control);
        segControl.setSelectedSegment(selectedSegmentIndex);
        // Changing segment redraws every slider from the cached half of EQ_GAIN and the matching
        // global gain; it makes no device request.
        segControl.setOnSegmentSelectRequestListener((SegmentViewHolder holder) -> {
            int column = holder.getColumn();
            Log.d(TAG, "selectedColumn:" + column);
            selectedSegmentIndex = column;
            updateSliderbar(selectedSegmentIndex);
            return true;
        });

        eqOnOffSwitch = activity.findViewById(R.id.custom_eq_on_off);
        eqOnOffSwitch.setSwitchToOrange();
        // Like the radio button, but goes through the presenter's standalone on/off calls rather
        // than a raw DSP command.
        eqOnOffSwitch.setSwitchClickListener((onState) -> {
            if (IS_EQ_CUSTOM_STATUS_RETRIEVED) {
                if (eqOnOffSwitch.isSwitchOn()) {
                    eqPresenter.setStandaloneEqOn();
                    enableSliders(true);
                } else {
                    eqPresenter.setStandaloneEqOff();
                    enableSliders(false);
                }
            }
        });


        overallSlider = activity.findViewById(activity.getResources()
                .getIdentifier(EQ_BAR_NAME + "0", "id", activity.getPackageName()));

        overallSlider.setTag(0);
        overallSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {
            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                // The gain is sent only when the touch is released, not while dragging, and the
                // float value is truncated to an int.
                updateOverallGain((int) slider.getValue());
                overallSliderText.setText(String.valueOf((int) overallSlider.getValue()));
            }
        });

        // The touch listener above uses this field, but only on a later touch, by which time the
        // constructor has assigned it.
        overallSliderText = activity.findViewById(activity.getResources()
                .getIdentifier(EQ_BAR_TEXT_NAME + "0", "id", activity.getPackageName()));
        overallSliderText.setText(String.valueOf((int) overallSlider.getValue()));

        // Binds bands eq_bar_1 to eq_bar_10 and tags them 0 to 9; updateEqGain uses the tag as the
        // offset into EQ_GAIN.
        for (int i = 0; i < 10; i++) {
            String eqBarTextId = EQ_BAR_TEXT_NAME + (i + 1);
            TextView seekBarText = activity.findViewById(activity.getResources()
                    .getIdentifier(eqBarTextId, "id", activity.getPackageName()));

            String eqBarId = EQ_BAR_NAME + (i + 1);

            @SuppressLint("DiscouragedApi")
            int sliderResId = activity.getResources().getIdentifier(eqBarId, "id", activity.getPackageName());
            Slider.OnSliderTouchListener onSliderTouchListener = new Slider.OnSliderTouchListener() {
                @Override
                public void onStartTrackingTouch(@NonNull Slider slider) {
                }

                @Override
                public void onStopTrackingTouch(@NonNull Slider slider) {
                    // For example, eq_bar_3 has tag 2, so releasing it while segment 1 is chosen
                    // writes EQ_GAIN[12].
                    int sliderIndex = (int) slider.getTag();
                    int sliderValue = (int) slider.getValue();
                    Log.d(TAG, "sliderIndex---->" + sliderIndex);
                    Log.d(TAG, "sliderValue---->" + sliderValue);
                    updateEqGain(sliderIndex, sliderValue);
                    seekBarText.setText(String.valueOf((int) slider.getValue()));
                }
            };
            final Slider slider = activity.findViewById(sliderResId);
            slider.setTag(i);
            slider.addOnSliderTouchListener(onSliderTouchListener);

        }

        // Zeroes the sliders on screen, asks for the band reset, and 500 ms later asks for the
        // overall reset through a Handler on the click's thread.
        ImageButton resetButton = activity.findViewById(R.id.music_eq_reset_button);
        resetButton.setOnClickListener(view -> {
            resetEqSliderToDefault();
            eqPresenter.resetEqToDefault();
            new Handler().postDelayed(() -> eqPresenter.resetEqOverallToDefault(), 500);
        });

        eqPresenter.setListener(new EqPresenter.EqPresenterListener() {
            @Override
            public void onEqGainReceived(byte[] gainArray) {
                // Reads gainArray[0] and [1], so a reply shorter than two bytes throws here.
                Log.d(TAG, "onEqGainReceived====" + gainArray[0] + "," + gainArray[1]);
                // Replaces the shared array reference; updateSliderbar then copies ten bytes from
                // offset 10, so the array needs at least twenty bytes.
                Constants.EQ_GAIN = gainArray;
                updateSliderbar(selectedSegmentIndex);
            }

            @Override
            public void onEqGlobalGainReceived(byte[] gainArray) {
                Log.d(TAG, "onEqGlobalGainReceived====" + gainArray[0] + "," + gainArray[1]);
                // Only the global gain for the side of the current segment is cached; the other
                // side keeps its previous value.
                if (selectedSegmentIndex == 0) {
                    Constants.SetEqGlobalGainLeft(gainArray[0]);
                    overallSlider.setValue(gainArray[0]);
                } else {
                    Constants.SetEqGlobalGainRight(gainArray[1]);
                    overallSlider.setValue(gainArray[1]);
                }
                overallSliderText.setText(String.valueOf((int) overallSlider.getValue()));
            }

            @Override
            public void onResetEqStatusReceived(boolean isReset) {
            }

            @Override
            public void onStandaloneOnOff(boolean isOnOffState) {
                Log.d(TAG, "onStandaloneOnOff====" + isOnOffState);
                if (isOnOffState) {
                    eqOnOffSwitch.setSwitchToOn();
                    // The gain request is answered in onEqGainReceived, which redraws the sliders.
                    eqPresenter.getStandaloneEqGain();
                    enableSliders(true);
                } else {
                    eqOnOffSwitch.setSwitchToOff();
                    enableSliders(false);
                }
                // Opens the gate only after the switch and sliders reflect the reported state.
                IS_EQ_CUSTOM_STATUS_RETRIEVED = true;
            }
        });
    }

    @Override
    public void open() {
        // Phase-31 devices show the DSP radio group and DSP switch in place of the custom EQ
        // option layout.
        if (DevObjHB.getDevObjHB(null).IS_PHASE31) {
            _binding.customEqOptionLayout.setVisibility(View.GONE);
            _binding.customDspEqSwitchLayout.setVisibility(View.VISIBLE);
            _binding.radioGroupDspEq.setVisibility(View.VISIBLE);
        } else {
            _binding.customEqOptionLayout.setVisibility(View.VISIBLE);
            _binding.customDspEqSwitchLayout.setVisibility(View.GONE);
            _binding.radioGroupDspEq.setVisibility(View.GONE);
        }
        // preLoadEq reads the DSP switches first, then loadEq asks the presenter for the
        // standalone status.
        preLoadEq();
        loadEq();
    }

    void preLoadEq() {
        try {
            DevObjHB devObjHB = DevObjHB.getDevObjHB(null);
            if (devObjHB.IS_PHASE31) {
                byte[] bytes = devObjHB.send_HA_DSP_command(
                        "Get_DSP_EQ_STANDALONE_ONOFF", false, (byte) 6
                );
                // Byte 3 of the reply carries the state: 0x01 means on and anything else means
                // off. A short or failed reply ends in the catch below and leaves the controls
                // unchanged.
                boolean is_switch_on = bytes[3] == 0x01;

                // If this changes the checked state, the radio button's change listener fires,
                // sends the on/off command back with code 6, and calls loadEq when the state is
                // on.
                _binding.radioButtonDspEqCustomer.setChecked(is_switch_on);
                _binding.radioButtonDspEqDefault.setChecked(!is_switch_on);
                Log.d(TAG, "is_switch_on=" + is_switch_on);

                byte[] bytes2 = devObjHB.send_HA_DSP_command(
                        "GET_DSP_EQ_SWITCH", false, (byte) 9
                );
                Log.d(TAG, "GET_DSP_EQ_SWITCH=" + Utils.toHexString(bytes2));
                is_switch_on = bytes2[3] == 0x01;
                _binding.customDspEqSwitch.setChecked(is_switch_on);
            }
        } catch (Exception e) {
            Log.d(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void destroy() {
        eqPresenter.unregisterEventBus();
    }

    public void loadEq() {
        // Closed again so that the switches stay inert until the new status reply arrives.
        IS_EQ_CUSTOM_STATUS_RETRIEVED = false;
        eqPresenter.getStandaloneEqOnOffStatus();
    }

    private void updateSliderbar(int selectedIndex) {
        // Works on a ten-byte copy, so the sliders show segment 0 from EQ_GAIN[0..9] and any other
        // segment from EQ_GAIN[10..19].
        byte[] eq = new byte[10];
        if (selectedIndex == 0) {
            System.arraycopy(Constants.EQ_GAIN, 0, eq, 0, 10);
            overallSlider.setValue(Constants.GetEqGlobalGainLeft());
        } else {
            System.arraycopy(Constants.EQ_GAIN, 10, eq, 0, 10);
            overallSlider.setValue(Constants.GetEqGlobalGainRight());
        }
        overallSliderText.setText(String.valueOf((int) overallSlider.getValue()));
        parseEqGain(eq);
    }

    private void parseEqGain(byte[] eq) {
        for (int i = 0; i < 10; i++) {
            String sliderID = EQ_BAR_NAME + (i + 1);

            @SuppressLint("DiscouragedApi")
            int sliderResId = activity.getResources().getIdentifier(
                    sliderID,
                    "id",
                    activity.getPackageName());
            Slider slider = activity.findViewById(sliderResId);
            // Each byte is signed, so the values passed to the sliders range from -128 to 127.
            slider.setValue(eq[i]);

            String seekBarTextID = EQ_BAR_TEXT_NAME + (i + 1);

            @SuppressLint("DiscouragedApi")
            int textResId = activity.getResources().getIdentifier(
                    seekBarTextID, "id", activity.getPackageName());
            TextView sliderText = activity.findViewById(textResId);
            sliderText.setText(String.valueOf((int) slider.getValue()));
        }
    }

    private void updateEqGain(int sliderIndex, int sliderValue) {
        // The second segment's ten gains follow the first segment's ten in EQ_GAIN
        if (selectedSegmentIndex == 0) {
            Constants.EQ_GAIN[sliderIndex] = (byte) sliderValue;
        } else if (selectedSegmentIndex == 1) {
            Constants.EQ_GAIN[sliderIndex + 10] = (byte) sliderValue;
        }
        // Called in every case after the cache write, including when the segment is neither 0 nor
        // 1 and nothing was written.
        eqPresenter.setStandaloneEqGain();
    }

    /**
     * Changes only the widgets; Constants.EQ_GAIN and the global gains are left as they are.
     */
    private void resetEqSliderToDefault() {

        for (int i = 0; i < 10; i++) {
            String sliderID = EQ_BAR_NAME + (i + 1);

            @SuppressLint("DiscouragedApi")
            int sliderIID = activity.getResources()
                    .getIdentifier(sliderID, "id", activity.getPackageName());
            final Slider slider = activity.findViewById(sliderIID);
            slider.setValue(0);

            String sliderTextId = EQ_BAR_TEXT_NAME + (i + 1);

            @SuppressLint("DiscouragedApi")
            int sliderTextIId = activity.getResources()
                    .getIdentifier(sliderTextId, "id", activity.getPackageName());
            final TextView sliderText = activity.findViewById(sliderTextIId);
            sliderText.setText(String.valueOf((int) slider.getValue()));
        }

        overallSlider.setValue(0);
        overallSliderText.setText(String.valueOf((int) overallSlider.getValue()));
    }

    private void updateOverallGain(int gain) {
        // true means segment 0, the same side that onEqGlobalGainReceived stores as Left.
        eqPresenter.setGlobalEqGain(gain, selectedSegmentIndex == 0);
    }

    /**
     * Covers all ten bands and the overall slider; disabled sliders are dimmed to 30% opacity.
     */
    private void enableSliders(boolean enabled) {
        for (int i = 0; i < 10; i++) {
            String sliderID = EQ_BAR_NAME + (i + 1);
            @SuppressLint("DiscouragedApi")
            int sliderResId = activity.getResources().getIdentifier(sliderID, "id", activity.getPackageName());
            Slider slider = activity.findViewById(sliderResId);
            slider.setEnabled(enabled);
            if (enabled) {
                slider.setAlpha(1.0f);
            } else {
                slider.setAlpha(0.3f);
            }
        }

        overallSlider.setEnabled(enabled);
        if (enabled) {
            overallSlider.setAlpha(1.0f);
        } else {
            overallSlider.setAlpha(0.3f);
        }
    }

    /**
     * Does nothing; the presenter stays registered until destroy().
     */
    @Override
    public void close() {

    }
}
