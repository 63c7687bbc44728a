/*
 * Keeps a pair of left and right noise reduction switches in step with the device's AFC config.
 * open() clears isInitDataReceived and requests GET_AFC_CONFIG. The reply arrives as an EventBus
 * event on the main thread, which sets both switches and then sets the flag. Only after that do
 * taps send SET_HA_NOISE_REDUCTION, carrying both switch states through Constants.
 */
package com.cz.earbuds.ch.tuning;

import android.app.Activity;

import com.cz.earbuds.blelibrary.bluetooth.Constants;
import com.cz.earbuds.blelibrary.enums.CommandType;
import com.cz.earbuds.blelibrary.event.ha.GetAfcConfigEvent;
import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.custom.CustomSwitch;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AFCOperator implements IOperatorOpenClose {
    /**
     * Gates the switch listeners so that taps before the first config reply send nothing.
     */
    public boolean isInitDataReceived = false;
    private final CommandOperator commandOperator;
    private final CustomSwitch leftSwitch;
    private final CustomSwitch rightSwitch;
    public AFCOperator(Activity activity, CommandOperator commandOperator) {
        EventBus.getDefault().register(this);
        this.commandOperator = commandOperator;
        leftSwitch = activity.findViewById(R.id.left_reduction_switch);
        leftSwitch.setSwitchToOrange();
        rightSwitch = activity.findViewById(R.id.right_reduction_switch);
        rightSwitch.setSwitchToOrange();
        // Each listener passes its own new state plus the other switch's current state, so every
        // command carries both sides.
        leftSwitch.setSwitchClickListener((isSwitchOn) -> {
            if (isInitDataReceived) {
                Constants.SetHANoiseReduction(isSwitchOn, rightSwitch.isSwitchOn());
                this.commandOperator.sendCommand(CommandType.SET_HA_NOISE_REDUCTION);
            }
        });
        rightSwitch.setSwitchClickListener((isSwitchOn) -> {
            if (isInitDataReceived) {
                Constants.SetHANoiseReduction(leftSwitch.isSwitchOn(), isSwitchOn);
                this.commandOperator.sendCommand(CommandType.SET_HA_NOISE_REDUCTION);
            }
        });
    }
    public void getAfcConfig() {
        // Cleared before the request so that taps during the round trip are ignored.
        isInitDataReceived = false;
        commandOperator.sendCommand(CommandType.GET_AFC_CONFIG);
    }

    @Override
    public void destroy() {
        // Unregisters from EventBus; without this the operator keeps receiving config events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGetAfcConfigEvent(GetAfcConfigEvent event) {
        // The low two bits select the sides: 0x0D turns on left, 0x0E right, 0x0F both and 0x0C
        // neither. Any other value leaves the switches as they are but still enables sending.
        switch (event.getAfcConfig()) {
            case 0x0C:
                leftSwitch.setSwitchToOff();
                rightSwitch.setSwitchToOff();
                break;
            case 0x0D:
                leftSwitch.setSwitchToOn();
                rightSwitch.setSwitchToOff();
                break;
            case 0x0E:
                leftSwitch.setSwitchToOff();
                rightSwitch.setSwitchToOn();
                break;
            case 0x0F:
                leftSwitch.setSwitchToOn();
                rightSwitch.setSwitchToOn();
                break;
            default:
                break;
        }

        isInitDataReceived = true;
    }

    @Override
    public void open() {
        getAfcConfig();
    }

    @Override
    public void close() {

    }

}
