/*
 * Event holding a single on or off flag for the device's VAD state.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

public class DeviceVadEvent {
    private boolean isOn;

    public DeviceVadEvent(boolean on) {
        this.isOn = on;
    }


    public boolean isOn() {
        return isOn;
    }
}
