/*
 * Binds a hearing-aid EQ screen of 17 sliders (index 0 an overall gain, 1 to 16 band gains), an
 * on/off switch and a left/right segmented control to gain state held in Constants, and sends
 * device commands through CommandOperator. getHaEqConfig clears the retrieved flag and requests
 * the switch and gain settings; the EventBus replies, handled on the main thread, fill Constants
 * and redraw the controls for the selected ear. Picking a segment only redraws from what is
 * already stored, while slider releases and switch clicks write into Constants and then send a set
 * command. The constructor registers with EventBus, so destroy must be called to unregister.
 */
package com.cz.earbuds.ch.tuning;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cz.earbuds.blelibrary.bluetooth.Constants;
import com.cz.earbuds.blelibrary.enums.CommandType;
import com.cz.earbuds.blelibrary.event.ha.GetHaUserEqEvent;
import com.cz.earbuds.blelibrary.event.ha.GetHaUserEqSwitchEvent;
import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.custom.CustomSwitch;
import com.google.android.material.slider.Slider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

public class HAEqOperator {

    private final Activity activity;
    private final CommandOperator commandOperator;
    private static final String TAG = "HAEqOperator";
    private static final String EQ_BAR_NAME = "ha_eq_bar_";
    private static final String EQ_BAR_TEXT_NAME = "ha_eq_bar_text_";
    /**
     * Used as the highest slider index, not a count: every loop runs while first <= last, so
     * indexes 0 through 16 are visited, 17 sliders in all.
     */
    private static final int sliderMaxCount = 16;

    /**
     * 0 selects the left ear; any other column selects the right ear's stored gains and switch
     * bit.
     */
    private int selectedSegmentIndex = 0;

    /**
     * False from getHaEqConfig until the switch reply is applied, so a click before then does not
     * send a bitmask built from the default status.
     */
    public boolean isEqInitStatusRetrieved = false;

    /**
     * Bitmask of both ears: 0x01 is read and written while segment 0 is selected, 0x02 for the
     * other segment.
     */
    private int eqSwitchStatus = 0x00;
    private final CustomSwitch eqOnOffSwitch;

    public HAEqOperator(Activity activity, CommandOperator commandOperator)
    {
        this.activity = activity;
        this.commandOperator = commandOperator;
        EventBus.getDefault().register(this);
        SegmentedControl segmentedControl = activity.findViewById(R.id.ha_segmented_control);
        segmentedControl.setSelectedSegment(selectedSegmentIndex);
        // Returning true accepts the selection; nothing is sent to the device here, only the
        // sliders and switch are redrawn from stored state.
        segmentedControl.setOnSegmentSelectRequestListener(selectedItemRowColumn -> {
            int selectedColumn = selectedItemRowColumn.getColumn();
            Log.d(TAG, "selectedColumn:" + selectedColumn);
            selectedSegmentIndex = selectedColumn;
            updateSliderbar();
            parseSwitch();
            return true;
        });

        eqOnOffSwitch = activity.findViewById(R.id.custom_ha_eq_switch);
        eqOnOffSwitch.setSwitchToOrange();
        // Only the selected ear's bit changes, e.g. status 0x03 with segment 1 turned off gives
        // 0x03 & 0xFD = 0x01, and the whole byte for both ears is then sent.
        eqOnOffSwitch.setSwitchClickListener(isOn -> {
            if (isEqInitStatusRetrieved)
            {
                if (selectedSegmentIndex == 0)
                {
                    if (eqOnOffSwitch.isSwitchOn())
                        eqSwitchStatus |= 0x01;
                    else
                        eqSwitchStatus &= 0xFE;
                }
                else
                {
                    if (eqOnOffSwitch.isSwitchOn())
                        eqSwitchStatus |= 0x02;
                    else
                        eqSwitchStatus &= 0xFD;
                }
                Constants.SetHaUserGainSwitch((byte) eqSwitchStatus);
                commandOperator.sendCommand(CommandType.SET_HA_USEREQ_SWITCH);
            }
        });


        int first = 0;
        int last = sliderMaxCount;
        // Each slider is tagged with its index so the listener knows which gain it changes, and
        // each listener captures the text view found in the same iteration.
        while(first <= last)
        {
            String textName =EQ_BAR_TEXT_NAME +first;
            TextView seekBarText = activity.findViewById(activity.getResources().getIdentifier(textName, "id", activity.getPackageName()));
            String sliderName = EQ_BAR_NAME +first;
            int sliderId = activity.getResources().getIdentifier(sliderName, "id", activity.getPackageName());

            Slider.OnSliderTouchListener sliderTouchListener = new Slider.OnSliderTouchListener() {
                @Override
                public void onStartTrackingTouch(@NonNull Slider slider) {
                }

                @Override
                public void onStopTrackingTouch(@NonNull Slider slider) {
                    // The tag was stored as a boxed int by setTag(first), so this cast unboxes it.
                    int sliderIndex = (int) slider.getTag();
                    int sliderValue = (int) slider.getValue();
                    Log.d(TAG, "sliderIndex---->" + sliderIndex);
                    Log.d(TAG, "sliderValue---->" + sliderValue);
                    updateEqGain(sliderIndex, sliderValue);
                    // The label is refreshed only when the finger is lifted, not while dragging.
                    seekBarText.setText(String.valueOf((int) slider.getValue()));
                }
            };

            Slider bar = activity.findViewById(sliderId);
            bar.setTag(first);
            bar.addOnSliderTouchListener(sliderTouchListener);
            first++;
        }

        ImageButton resetButton = activity.findViewById(R.id.ha_eq_reset_button);
        resetButton.setOnClickListener(v -> resetEqSliderToDefault());
    }

    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clears the flag first so switch clicks are ignored until onGetHaUserEqSwitchEvent runs; both
     * replies arrive through the subscribers below.
     */
    public void getHaEqConfig() {
        isEqInitStatusRetrieved = false;
        final List<CommandType> commandTypes = new ArrayList<>();
        commandTypes.add(CommandType.GET_HA_USEREQ_SWITCH);
        commandTypes.add(CommandType.GET_HA_USEREQ_GAIN);
        commandOperator.sendCommandList(commandTypes);
    }

    // Private area

    private void updateSliderbar()
    {
        // Laid out to match slider indexes: overall gain at 0 and the 16 band gains copied into 1
        // to 16.
        byte[] gains = new byte[17];
        if (selectedSegmentIndex == 0)
        {
            gains[0] = Constants.HA_USER_GAIN_OVERALL_LEFT;
            System.arraycopy(Constants.HA_EQ_GAIN_LEFT, 0, gains, 1, 16);
        }
        else
        {
            gains[0] = Constants.HA_USER_GAIN_OVERALL_RIGHT;
            System.arraycopy(Constants.HA_EQ_GAIN_RIGHT, 0, gains, 1, 16);
        }
        parseEqGain(gains);
    }

    private void parseEqGain(byte[] gains)
    {
        int first = 0;
        int last = sliderMaxCount;
        while (first <= last) {
            String barName = EQ_BAR_NAME + first;
            int sliderBar = activity.getResources().getIdentifier(barName, "id", activity.getPackageName());
            Slider slider = activity.findViewById(sliderBar);

            Log.d(TAG, "gains[i]:" + gains[first]);
            int value = gains[first];
            Log.d(TAG, "value:" + gains[first]);
            slider.setValue(value);

            String textName = EQ_BAR_TEXT_NAME + first;
            int sliderTextId = activity.getResources().getIdentifier(textName, "id", activity.getPackageName());
            TextView sliderText = activity.findViewById(sliderTextId);
            sliderText.setText(String.valueOf((int)slider.getValue()));

            first++;
        }
    }

    /**
     * Slider 0 maps to the overall gain and slider n to band element n - 1, e.g. slider 5 on the
     * right ear writes HA_EQ_GAIN_RIGHT[4].
     */
    private void updateEqGain(int sliderIndex, int sliderValue)
    {
        if (sliderIndex == 0)
        {
            if (selectedSegmentIndex == 0)
                Constants.HA_USER_GAIN_OVERALL_LEFT = (byte)sliderValue;
            else
                Constants.HA_USER_GAIN_OVERALL_RIGHT = (byte)sliderValue;
        }
        else
        {
            if (selectedSegmentIndex == 0)
                Constants.HA_EQ_GAIN_LEFT[sliderIndex - 1] = (byte) sliderValue;
            else
                Constants.HA_EQ_GAIN_RIGHT[sliderIndex - 1] = (byte) sliderValue;
        }

        // One command per release covers both ears, so the other ear's values are whatever
        // Constants currently holds.
        commandOperator.sendCommand(CommandType.SET_HA_USEREQ_GAIN);
    }

    private void parseSwitch()
    {
        if (selectedSegmentIndex == 0)
        {
            if ((eqSwitchStatus & 0x01) == 0x00)
                eqOnOffSwitch.setSwitchToOff();
            else
                eqOnOffSwitch.setSwitchToOn();
        }
        else
        {
            if ((eqSwitchStatus & 0x02) == 0x00)
                eqOnOffSwitch.setSwitchToOff();
            else
                eqOnOffSwitch.setSwitchToOn();
        }
    }

    /**
     * Only the visible sliders are redrawn, but both ears' stored gains are zeroed, so the reset
     * applies to left and right alike.
     */
    private void resetEqSliderToDefault() {
        int first = 0;
        int last = sliderMaxCount;
        while(first <= last)
        {
            String sliderName = EQ_BAR_NAME + first;
            int sliderBar = activity.getResources().getIdentifier(sliderName, "id", activity.getPackageName());
            Slider bar = activity.findViewById(sliderBar);
            bar.setValue(0);

            String textName = EQ_BAR_TEXT_NAME + first;
            int sliderTextId = activity.getResources().getIdentifier(textName, "id", activity.getPackageName());
            TextView sliderText = activity.findViewById(sliderTextId);
            sliderText.setText(String.valueOf((int)bar.getValue()));

            first++;
        }

        // Set Constants and Send to Hardware
        byte[] defaultValue = new byte[16];
        // Java fills a new byte array with zeros, so every band gain of both ears becomes 0.
        Constants.SetHaUserGainLeft(defaultValue);
        Constants.SetHaUserGainRight(defaultValue);
        Constants.HA_USER_GAIN_OVERALL_LEFT = 0;
        Constants.HA_USER_GAIN_OVERALL_RIGHT = 0;
        commandOperator.sendCommand(CommandType.SET_HA_USEREQ_GAIN);
    }


    // Event Subscriber

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHaUserEqSwitchEvent(GetHaUserEqSwitchEvent event) {
        // The flag is set after the switch is drawn from the reply, enabling switch clicks to send
        // from then on.
        eqSwitchStatus = event.getSwitchStatus();
        parseSwitch();
        isEqInitStatusRetrieved = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetHaUserEqEvent(GetHaUserEqEvent event) {
        // Layout as read here: byte 0 left overall, 1 to 16 left bands, 18 right overall, 19 to 34
        // right bands; byte 17 is not read, and a reply shorter than 35 bytes throws.
        byte[] value = event.getEqResult();

        Constants.HA_USER_GAIN_OVERALL_LEFT = value[0];
        Constants.HA_USER_GAIN_OVERALL_RIGHT = value[18];
        byte[] leftGains = new byte[16];
        byte[] rightGains = new byte[16];
        System.arraycopy(value, 1, leftGains, 0, 16);
        System.arraycopy(value, 19, rightGains, 0, 16);
        Constants.SetHaUserGainLeft(leftGains);
        Constants.SetHaUserGainRight(rightGains);

        // Only the selected ear is redrawn; the other is shown when its segment is picked.
        updateSliderbar();
    }
}
