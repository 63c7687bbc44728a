/*
 * Drives the hearing-aid user equalizer screen for two ears. It keeps the selected ear's seventeen
 * sliders (one overall gain plus sixteen bands) and one on/off switch in step with the gain arrays
 * and overall values held in Constants. User edits are written into Constants and then a set
 * command is sent. getHaEqConfig asks the device for the switch and gain, and the replies arrive
 * as EventBus events on the main thread and repaint the controls. Changing the segment only
 * redraws from the cached state, and destroy must be called to unregister from EventBus.
 */
package com.norratix.earbuds.hearclarity.tuning;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageButton;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.Constants;
import com.norratix.earbuds.bluetoothlibrary.enums.CommandType;
import com.norratix.earbuds.bluetoothlibrary.event.ha.GetHaUserEqEvent;
import com.norratix.earbuds.bluetoothlibrary.event.ha.GetHaUserEqSwitchEvent;
import com.norratix.earbuds.hearclarity.custom.CustomSwitch;
import com.boinhear.www.R;
import com.google.android.material.slider.Slider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;
import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder;

// HA user equalizer
public class HAEqOperator {
    /**
     * Highest slider index, not the count: the loops run 0..16 inclusive, so there are seventeen
     * sliders, with index 0 for overall gain and 1 to 16 for the bands.
     */
    private static final int sliderMaxCount = 16;
    /**
     * Sliders are looked up by resource name, so the layout must define ids ha_eq_bar_0 through
     * ha_eq_bar_16. A missing name yields id 0 and a null view.
     */
    private static final String EQ_BAR_NAME = "ha_eq_bar_";
    private static final String TAG = HAEqOperator.class.getSimpleName();
    /**
     * 0 selects the left ear and any other column the right. Every read and write of gain and
     * switch state branches on it.
     */
    private int selectedSegmentIndex = 0; //default left

    private final CustomSwitch eqOnOffSwitch;

    private final CommandOperator commandOperator;
    private final Activity activity;
    /**
     * False from getHaEqConfig until the switch reply arrives. Switch taps in between return
     * early, so nothing is sent.
     */
    private boolean isEqInitStatusRetrieved = false;
    /**
     * Bitmask of both ears' switches: bit 0 is left and bit 1 is right, so 3 means both on.
     */
    private int eqSwitchStatus = 0;

    public HAEqOperator(final Activity activity, CommandOperator commandOperator) {
        this.activity = activity;
        this.commandOperator = commandOperator;

        EventBus.getDefault().register(this);

        SegmentedControl segmentedControl = (SegmentedControl) activity.findViewById(R.id.ha_segmented_control);
        //设置默认值
        segmentedControl.setSelectedSegment(selectedSegmentIndex);
        // Returning true accepts the selection. The controls are refilled from cached Constants
        // and the bitmask, with no device request.
        segmentedControl.setOnSegmentSelectRequestListener((SegmentViewHolder segmentViewHolder) -> {
            int selectedColumn = segmentViewHolder.getColumn();
            Log.d(TAG, "selectedColumn:" + selectedColumn);
            selectedSegmentIndex = selectedColumn;
            updateSliderbar();
            parseSwitch();
            return true;
        });

        // Declare the switch on/off
        eqOnOffSwitch = activity.findViewById(R.id.custom_ha_eq_switch);
        eqOnOffSwitch.setSwitchToOrange();
        eqOnOffSwitch.setSwitchClickListener(isChecked -> {
            if (!isEqInitStatusRetrieved) {
                return;
            }
            if (selectedSegmentIndex == 0) {
                // left
                if (eqOnOffSwitch.isSwitchOn()) {
                    eqSwitchStatus |= 1;
                } else {
                    // Clears only the left bit. With both on (3), 3 & 0xFE gives 2, leaving the
                    // right ear on.
                    eqSwitchStatus &= 0xFE;
                }
            } else {
                // right
                if (eqOnOffSwitch.isSwitchOn()) {
                    eqSwitchStatus |= 2;
                } else {
                    eqSwitchStatus &= 0xFD;
                }
            }
            //set user switch
            Constants.SetHaUserGainSwitch((byte) eqSwitchStatus);
            commandOperator.sendCommand(CommandType.SET_HA_USEREQ_SWITCH);
        });

        // Declare sliders
        for (int i = 0; i <= sliderMaxCount; i++) {
            String eq_slider_name = EQ_BAR_NAME + i;
            // getIdentifier resolves the name at run time. The tag set below records i, so the
            // shared listener body knows which gain the slider edits.
            int slider_id = activity.getResources().getIdentifier(eq_slider_name, "id", activity.getPackageName());

            Slider.OnSliderTouchListener onSliderTouchListener = new Slider.OnSliderTouchListener() {
                @Override
                public void onStartTrackingTouch(Slider slider) {
                }

                @Override
                public void onStopTrackingTouch(Slider slider) {
                    // The tag maps the slider back to its gain: 0 for overall, 1..16 for the
                    // bands.
                    int sliderIndex = (int) slider.getTag();
                    int value = (int) slider.getValue();
                    Log.d(TAG, "sliderIndex---->" + sliderIndex);
                    Log.d(TAG, "sliderValue---->" + value);
                    updateEqGain(sliderIndex, value);
                }
            };

            Slider eq_slider = activity.findViewById(slider_id);
            eq_slider.setTag(i);
            // Register OnSliderTouchListener
            eq_slider.addOnSliderTouchListener(onSliderTouchListener);
        }

        ImageButton eq_reset_btn = activity.findViewById(R.id.ha_eq_reset_button);

        eq_reset_btn.setOnClickListener(view -> {
            resetEqSliderToDefault();
        });

    }

    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    public void getHaEqConfig() {
        isEqInitStatusRetrieved = false;
        List<CommandType> listCommandType = new ArrayList<>();
        listCommandType.add(CommandType.GET_HA_USEREQ_SWITCH);
        listCommandType.add(CommandType.GET_HA_USEREQ_GAIN);
        commandOperator.sendCommandList(listCommandType);
    }

    private void updateSliderbar() {
        // Element 0 holds the ear's overall gain and 1..16 its bands, matching the slider tags, so
        // parseEqGain sets slider i from element i.
        byte[] eqResult = new byte[17];//overall+16段eq
        if (selectedSegmentIndex == 0) {
            //left
            eqResult[0] = Constants.HA_USER_GAIN_OVERALL_LEFT;
            System.arraycopy(Constants.HA_EQ_GAIN_LEFT, 0, eqResult, 1, 16);
        } else {
            //right
            eqResult[0] = Constants.HA_USER_GAIN_OVERALL_RIGHT;
            System.arraycopy(Constants.HA_EQ_GAIN_RIGHT, 0, eqResult, 1, 16);
        }

        parseEqGain(eqResult);
    }

    /**
     * Sets slider i to gainByte[i] taken as a signed value, so gainByte needs at least seventeen
     * entries.
     */
    private void parseEqGain(byte[] gainByte) {
        for (int i = 0; i <= sliderMaxCount; i++) {
            String eq_slider_name = EQ_BAR_NAME + i;
            int slider_id = activity.getResources().getIdentifier(eq_slider_name, "id", activity.getPackageName());
            Slider eq_slider = activity.findViewById(slider_id);
            Log.d(TAG, "gains[i]:" + gainByte[i]);
            float value = gainByte[i];
            Log.d(TAG, "value:" + gainByte[i]);
            eq_slider.setValue(value);
        }
    }

    /**
     * Writes one gain of the selected ear into Constants before sending the set command. Slider 0
     * goes to the overall value and slider n to band n-1, so slider 5 on the right ear stores
     * HA_EQ_GAIN_RIGHT[4]. The value is narrowed to a byte.
     */
    private void updateEqGain(int sliderIndex, int value) {
        if (sliderIndex == 0) {
            if (selectedSegmentIndex == 0) {
                Constants.HA_USER_GAIN_OVERALL_LEFT = (byte) value;
            } else {
                Constants.HA_USER_GAIN_OVERALL_RIGHT = (byte) value;
            }
        } else {
            if (selectedSegmentIndex == 0) {
                //left
                Constants.HA_EQ_GAIN_LEFT[sliderIndex - 1] = (byte) value;
            } else {
                //right
                Constants.HA_EQ_GAIN_RIGHT[sliderIndex - 1] = (byte) value;
            }
        }
        commandOperator.sendCommand(CommandType.SET_HA_USEREQ_GAIN);
    }

    /**
     * Shows only the selected ear's bit of eqSwitchStatus on the single shared switch.
     */
    private void parseSwitch() {
        if (selectedSegmentIndex == 0) {
            //left
            if ((eqSwitchStatus & 0x01) == 0) {
                eqOnOffSwitch.setSwitchToOff();
            } else {
                eqOnOffSwitch.setSwitchToOn();
            }
        } else {
            //right
            if ((eqSwitchStatus & 0x02) == 0) {
                eqOnOffSwitch.setSwitchToOff();
            } else {
                eqOnOffSwitch.setSwitchToOn();
            }
        }

    }

    /**
     * Zeroes every slider on screen and both ears' overall and band gains, not just the selected
     * ear's, then sends one set command.
     */
    private void resetEqSliderToDefault() {
        float value = 0;
        for (int i = 0; i <= sliderMaxCount; i++) {
            String eq_slider_name = EQ_BAR_NAME + i;
            int slider_id = activity.getResources().getIdentifier(eq_slider_name, "id", activity.getPackageName());
            Slider eq_slider = activity.findViewById(slider_id);
            eq_slider.setValue(value);
        }
        byte[] eq = new byte[16];
        Constants.SetHaUserGainLeft(eq);
        Constants.SetHaUserGainRight(eq);
        Constants.HA_USER_GAIN_OVERALL_LEFT = 0;
        Constants.HA_USER_GAIN_OVERALL_RIGHT = 0;
        commandOperator.sendCommand(CommandType.SET_HA_USEREQ_GAIN);
    }

    /**
     * Stores the device's bitmask and shows it, and only then enables switch taps.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHaUserEqSwitchEvent(GetHaUserEqSwitchEvent event) {
        eqSwitchStatus = event.getSwitchStatus();
        parseSwitch();
        isEqInitStatusRetrieved = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHaUserEqEvent(GetHaUserEqEvent event) {
        // Layout read here: byte 0 is left overall, 1-16 are left bands, 18 is right overall and
        // 19-34 are right bands, so the array needs at least 35 bytes.
        byte[] eqResult = event.getEqResult();

        //left eq
        Constants.HA_USER_GAIN_OVERALL_LEFT = eqResult[0];
        //right eq
        Constants.HA_USER_GAIN_OVERALL_RIGHT = eqResult[18];

        byte[] leftEq = new byte[16];
        byte[] rightEq = new byte[16];
        System.arraycopy(eqResult, 1, leftEq, 0, 16);
        System.arraycopy(eqResult, 19, rightEq, 0, 16);
        Constants.SetHaUserGainLeft(leftEq);
        Constants.SetHaUserGainRight(rightEq);

        // Redraws only the selected ear. The other ear's values stay cached for when the segment
        // changes.
        updateSliderbar();
    }

}
