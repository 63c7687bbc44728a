/*
 * Mirrors a hearing device's left and right noise-reduction switches. open sends GET_AFC_CONFIG,
 * the EventBus reply sets both switches, and later clicks store both sides' states in Constants
 * before sending SET_HA_NOISE_REDUCTION. Clicks are ignored from each config request until its
 * reply arrives, so no switch state is sent before the device's own values are shown. destroy
 * unregisters the subscription made in the constructor.
 */
package com.norratix.earbuds.hearclarity.tuning;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.Constants;
import com.norratix.earbuds.bluetoothlibrary.enums.CommandType;
import com.norratix.earbuds.bluetoothlibrary.event.ha.GetAfcConfigEvent;
import com.norratix.earbuds.hearclarity.custom.CustomSwitch;
import com.boinhear.www.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AFCOperator implements IOperatorOpenClose {
    private final CommandOperator commandOperator;
    private final CustomSwitch leftSwitch, rightSwitch;
    /**
     * False from each GET_AFC_CONFIG until its reply; the click listeners send nothing while it is
     * false.
     */
    private boolean isInitDataReceived = false;

    public AFCOperator(@NonNull Activity activity, @NonNull CommandOperator commandOperator){
        EventBus.getDefault().register(this);
        this.commandOperator = commandOperator;
        leftSwitch = activity.findViewById(R.id.left_reduction_switch);
        leftSwitch.setSwitchToOrange();
        rightSwitch = activity.findViewById(R.id.right_reduction_switch);
        rightSwitch.setSwitchToOrange();

        leftSwitch.setSwitchClickListener(new CustomSwitch.OnSwitchClickListener() {
            @Override
            public void onSwitchClick(boolean isChecked) {
                if (isInitDataReceived){
                    // Both sides are stored together, so the other side's current switch state is
                    // sent again with the clicked one.
                    Constants.SetHANoiseReduction(isChecked, rightSwitch.isSwitchOn());
                    AFCOperator.this.commandOperator.sendCommand(CommandType.SET_HA_NOISE_REDUCTION);
                }
            }
        });

        rightSwitch.setSwitchClickListener(new CustomSwitch.OnSwitchClickListener() {
            @Override
            public void onSwitchClick(boolean isChecked) {
                if (isInitDataReceived){
                    Constants.SetHANoiseReduction(leftSwitch.isSwitchOn(), isChecked);
                    AFCOperator.this.commandOperator.sendCommand(CommandType.SET_HA_NOISE_REDUCTION);
                }
            }
        });
    }

    public void getAfcConfig(){
        isInitDataReceived = false;
        commandOperator.sendCommand(CommandType.GET_AFC_CONFIG);
    }

    @Override
    public void open() {
        getAfcConfig();
    }

    @Override
    public void close() {

    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGetAfcConfigEvent(GetAfcConfigEvent event){
        // The low two bits pick the sides, bit 0 for left and bit 1 for right: 13 turns only left
        // on and 14 only right. Other values leave the switches unchanged but still enable clicks.
        switch (event.getAfcConfig()) {
            case 12:
                leftSwitch.setSwitchToOff();
                rightSwitch.setSwitchToOff();
                break;
            case 13:
                leftSwitch.setSwitchToOn();
                rightSwitch.setSwitchToOff();
                break;
            case 14:
                leftSwitch.setSwitchToOff();
                rightSwitch.setSwitchToOn();
                break;
            case 15:
                leftSwitch.setSwitchToOn();
                rightSwitch.setSwitchToOn();
                break;
        }
        isInitDataReceived = true;
    }
}
