/*
 * Runs the music equaliser screen: ten band sliders plus an overall gain slider, shown for the
 * left or right side picked in a segmented control, along with on/off controls for the standalone
 * and DSP equaliser. Band gains live in the shared Constants.EQ_GAIN array, with bytes 0–9 for the
 * left side and 10–19 for the right. Releasing a slider writes into that array and asks
 * EqPresenter to send it; presenter callbacks replace the array and redraw the sliders. open()
 * picks the layout from the device's IS_PHASE31 flag, reads the DSP switch states, then requests
 * the standalone status; switch clicks do nothing until that status arrives. destroy() must be
 * called to unregister the presenter from EventBus.
 */
package com.norratix.earbuds.hearclarity.tuning;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.Constants;
import com.norratix.earbuds.bluetoothlibrary.bluetooth.DevObjHB;
import com.norratix.earbuds.bluetoothlibrary.model.Device;
import com.norratix.earbuds.hearclarity.custom.CustomSwitch;
import com.norratix.earbuds.hearclarity.presenter.EqPresenter;
import com.jalbetix.ota.util.Utils;
import com.boinhear.www.R;
import com.google.android.material.slider.Slider;
import com.nornerio.superear.databinding.ViewMusicEqBinding;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

public class MusicEqOperator implements IOperatorOpenClose{
    private static final String TAG = MusicEqOperator.class.getSimpleName();
    private static final String EQ_BAR_NAME = "eq_bar_";
    private final Activity activity;
    private final EqPresenter eqPresenter;
    private final CustomSwitch eqOnOffSwitch;
    private final Slider overallSlider;
    ViewMusicEqBinding _binding;
    /**
     * The activity's layout must contain the segmented control, custom_eq_on_off, the reset button
     * and sliders eq_bar_0 to eq_bar_10, because the looked-up views are used directly.
     */
    public MusicEqOperator(Activity activity, Device device,ViewMusicEqBinding binding){
        this.activity=activity;
        eqPresenter = new EqPresenter(activity, device,false);
        eqPresenter.registerEventBus();
        _binding=binding;
        // Choosing the custom option enables the sliders and sends 1 with command 0x06, while the
        // default option sends 0; only the custom option reloads the equaliser state.
        _binding.radioButtonDspEqCustomer.setOnCheckedChangeListener((buttonView,isChecked)->{
           try{
               enableSliders(isChecked);
               byte[] temp_data=new byte[1];
               temp_data[0]=(byte) (_binding.radioButtonDspEqCustomer.isChecked()?1:0);
               DevObjHB.getDevObjHB(activity).send_HA_DSP_command("SET_DSP_EQ_STANDALONE_ONOFF",true,(byte)0x06,temp_data[0]);
               if(isChecked){
                   loadEq();
               }
           }catch(Exception ex){
               Log.d(TAG,ex.getMessage(),ex);
           }
        });
        _binding.customDspEqSwitch.setSwitchToOrange();
        _binding.customDspEqSwitch.setSwitchClickListener((is_on)->{
            // Until a status reply sets isEqCustomStatusRetrieved, clicks send nothing.
            if (isEqCustomStatusRetrieved) {
                try {
                    byte[] temp_data = new byte[1];
                    temp_data[0] = (byte) (_binding.customDspEqSwitch.isSwitchOn() ? 1 : 0);
                    DevObjHB.getDevObjHB(null).send_HA_DSP_command("SET_DSP_EQ_SWITCH", true, (byte) 0x09, temp_data[0]);
                } catch (Exception ex) {
                    Log.e(TAG, ex.getMessage(), ex);
                }
            }
        });//end of _binding.customDspEqSwitch.setSwitchClickListener
        SegmentedControl segmentedControl = activity.findViewById(R.id.segmented_control);
        segmentedControl.setSelectedSegment(selectedSegmentIndex);
        // Column 0 is the left side and column 1 the right; choosing one redraws the sliders from
        // that half of EQ_GAIN, and returning true accepts the selection.
        segmentedControl.setOnSegmentSelectRequestListener(viewHolder -> {
            int selectedColumn = viewHolder.getColumn();
            Log.d(TAG,"selectedColumn:"+selectedColumn);
            selectedSegmentIndex = selectedColumn;
            updateSliderbar(selectedSegmentIndex);
            return true;
        });

        eqOnOffSwitch = activity.findViewById(R.id.custom_eq_on_off);
        eqOnOffSwitch.setSwitchToOrange();
        eqOnOffSwitch.setSwitchClickListener((status) -> {

            // The same guard applies: before the standalone status arrives, a click changes only
            // the switch's look.
            if (!isEqCustomStatusRetrieved) {
                return;
            }
                if (eqOnOffSwitch.isSwitchOn()) {
                    eqPresenter.setStandaloneEqOn();
                    enableSliders(true);
                } else {
                    eqPresenter.setStandaloneEqOff();
                    enableSliders(false);
                }
            }
        );
        // Initial process
        // overallSlider
        overallSlider = activity.findViewById(activity.getResources().getIdentifier("eq_bar_0", "id", activity.getPackageName()));
        // The overall listener reads only the slider value, so this tag plays no part in band
        // indexing.
        overallSlider.setTag(0);
        overallSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                // The gain is sent only when the finger lifts, for whichever side is selected at
                // that moment.
                int value = (int) slider.getValue();
                updateOverallGain(value);
            }
        });
        // Sliders eq_bar_1 to eq_bar_10 get tags 0 to 9, which updateEqGain uses as band indexes.
        for (int i = 0; i < 10; i++) {
            String sliderName = EQ_BAR_NAME + (i + 1);
            int sliderID = activity.getResources().getIdentifier(sliderName, "id", activity.getPackageName());
            Slider.OnSliderTouchListener onSliderTouchListener = new Slider.OnSliderTouchListener() {
                @Override
                public void onStartTrackingTouch(@NonNull Slider slider) {
                }

                @Override
                public void onStopTrackingTouch(@NonNull Slider slider) {
                    int sliderIndex = (int) slider.getTag();
                    int sliderValue = (int)slider.getValue();
                    Log.d(TAG,"sliderIndex---->"+sliderIndex);
                    Log.d(TAG,"sliderValue---->"+sliderValue);
                    updateEqGain(sliderIndex, sliderValue);
                }
            };

            Slider slider = activity.findViewById(sliderID);
            slider.setTag(i);
            slider.addOnSliderTouchListener(onSliderTouchListener);

        }
        ImageButton resetEqBtn = activity.findViewById(R.id.music_eq_reset_button);
        resetEqBtn.setOnClickListener(v -> {
            resetEqSliderToDefault();
            eqPresenter.resetEqToDefault();
            // The overall reset is posted 500 ms after the band reset rather than sent at the same
            // moment.
            new Handler().postDelayed(() -> eqPresenter.resetEqOverallToDefault(), 500);
        });

        eqPresenter.setListener(new EqPresenter.EqPresenterListener() {
            @Override
            public void onEqGainReceived(byte[] values) {
                Log.d(TAG,"onEqGainReceived===="+values[0]+","+values[1]);
                // Keeps the received array itself as the shared gain table; updateSliderbar reads
                // bytes 10–19 for the right side, so the array needs at least 20 bytes.
                Constants.EQ_GAIN = values;
                updateSliderbar(selectedSegmentIndex);
            }

            @Override
            public void onStandaloneOnOff(boolean isOn) {
               Log.d(TAG,"onStandaloneOnOff===="+isOn);
                if (isOn) {
                    eqOnOffSwitch.setSwitchToOn();
                    eqPresenter.getStandaloneEqGain();
                    enableSliders(true);
                } else {
                    eqOnOffSwitch.setSwitchToOff();
                    enableSliders(false);
                }
                // Only after this callback do the two switch listeners start sending.
                isEqCustomStatusRetrieved = true;
            }

            @Override
            public void onResetEqStatusReceived(boolean isSuccess) {
            }

            @Override
            public void onEqGlobalGainReceived(byte[] gain) {
                Log.d(TAG,"onEqGlobalGainReceived===="+gain[0]+","+gain[1]);
                // Only the gain for the side now shown is stored and displayed; the other byte is
                // dropped.
                if(selectedSegmentIndex==0){
                   Constants.SetEqGlobalGainLeft(gain[0]);
                   overallSlider.setValue(gain[0]);
                }else{
                    Constants.SetEqGlobalGainRight(gain[1]);
                    overallSlider.setValue(gain[1]);
                }
            }
        });
    }//end of constructor

    private boolean isEqCustomStatusRetrieved = false;
    private int selectedSegmentIndex = 0;


    public void open() {
        {
            // IS_PHASE31 devices use the DSP switch and radio group; other devices use the custom
            // option layout.
            DevObjHB _dev=DevObjHB.getDevObjHB(null);
            if(_dev.IS_PHASE31){
                _binding.customEqOptionLayout.setVisibility(android.view.View.GONE);
                _binding.customDspEqSwitchLayout.setVisibility(android.view.View.VISIBLE);
                _binding.radioGroupDspEq.setVisibility(android.view.View.VISIBLE);
            }else{
                _binding.customEqOptionLayout.setVisibility(android.view.View.VISIBLE);
                _binding.customDspEqSwitchLayout.setVisibility(android.view.View.GONE);
                _binding.radioGroupDspEq.setVisibility(android.view.View.GONE);
            }
        }
        // preLoadEq runs first; loadEq then clears the retrieved flag and waits for the
        // presenter's status callback.
        preLoadEq();
        loadEq();
    }
    void preLoadEq(){
        try{
            DevObjHB _dev=DevObjHB.getDevObjHB(null);
            if(_dev.IS_PHASE31){
                // Byte 3 equal to 1 means custom is on. Checking the radio buttons fires their
                // change listener whenever the state changes, and that listener sends the
                // standalone command and may call loadEq.
                byte[] data=_dev.send_HA_DSP_command("Get_DSP_EQ_STANDALONE_ONOFF",false,(byte)0x06);
                boolean is_switch_on= data[3]==1;
                _binding.radioButtonDspEqCustomer.setChecked(is_switch_on);
                _binding.radioButtonDspEqDefault.setChecked(!is_switch_on);
               Log.d(TAG,"is_switch_on="+is_switch_on);


                data=_dev.send_HA_DSP_command("GET_DSP_EQ_SWITCH",false,(byte)0x09);
                Log.d(TAG,"GET_DSP_EQ_SWITCH="+ Utils.toHexString(data));
                // Byte 3 equal to 1 means the DSP equaliser switch is on.
                is_switch_on=data[3]==1;
                _binding.customDspEqSwitch.setChecked(is_switch_on);
            }
        }catch (Exception ex){
            Log.d(TAG,ex.getMessage(),ex);
        }


    }
    public void destroy() {
        //destroy EventBus
        eqPresenter.unregisterEventBus();
    }


    /**
     * Clears the flag first, so switch clicks are ignored until onStandaloneOnOff arrives.
     */
    public void loadEq() {
        isEqCustomStatusRetrieved = false;
        eqPresenter.getStandaloneEqOnOffStatus();
    }
    /**
     * For example, index 1 copies EQ_GAIN[10..19] into values[0..9] and shows the right overall
     * gain.
     */
    private void updateSliderbar(int index) {
        byte[] values=new byte[10];
        if (index == 0) {
            System.arraycopy(Constants.EQ_GAIN, 0, values, 0, 10);
            overallSlider.setValue(Constants.GetEqGlobalGainLeft());
        } else {
            System.arraycopy(Constants.EQ_GAIN, 10, values, 0, 10);
            overallSlider.setValue(Constants.GetEqGlobalGainRight());
        }

        parseEqGain(values);
    }

    /**
     * values[i] goes to slider eq_bar_(i+1); each slider is looked up by resource name on every
     * call.
     */
    private void parseEqGain(byte[] values) {
        for (int i = 0; i < 10; i++) {
            String sliderName = EQ_BAR_NAME + (i + 1);
            int sliderID = activity.getResources().getIdentifier(sliderName, "id", activity.getPackageName());
            Slider slider = activity.findViewById(sliderID);
            slider.setValue(values[i]);
        }

    }

    /**
     * For example, tag 3 on the right side writes EQ_GAIN[13]. Any other segment index leaves the
     * table unchanged but still asks the presenter to send.
     */
    private void updateEqGain(int index, int value) {
        if (selectedSegmentIndex==0) {
            Constants.EQ_GAIN[index] = (byte) value;
        } else if(selectedSegmentIndex==1){
            Constants.EQ_GAIN[index + 10] = (byte) value;
        }
        eqPresenter.setStandaloneEqGain();

    }

    /**
     * Only moves the sliders to 0; the caller asks the device to reset separately.
     */
    private void resetEqSliderToDefault() {
        for (int i = 0; i < 10; i++) {
            String sliderName = EQ_BAR_NAME + (i + 1);
            int sliderID = activity.getResources().getIdentifier(sliderName, "id", activity.getPackageName());
            Slider slider = activity.findViewById(sliderID);
            slider.setValue(0);
        }
        this.overallSlider.setValue(0);

    }

    /**
     * Segment 0 sends as left; any other index sends as right.
     */
    private void updateOverallGain(int value) {
        boolean isLeft = selectedSegmentIndex == 0;
        eqPresenter.setGlobalEqGain(value, isLeft);
    }

    /**
     * Disabled sliders are dimmed to 30% opacity, and the overall slider follows the same rule.
     */
    private void enableSliders(boolean value) {
        for (int i = 0; i < 10; i++) {
            String sliderName = EQ_BAR_NAME + (i + 1);
            int sliderID = activity.getResources().getIdentifier(sliderName, "id", activity.getPackageName());
            Slider slider = activity.findViewById(sliderID);
            slider.setEnabled(value);
            if (value) {
                slider.setAlpha(1f);
            } else {
                slider.setAlpha(0.3f);
            }
        }
        this.overallSlider.setEnabled(value);
        if (value) {
           this. overallSlider.setAlpha(1f);
        } else {
           this. overallSlider.setAlpha(0.3f);
        }
    }

    public void close() {

    }
}
