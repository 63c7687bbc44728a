/*
 * Wraps one boolean on/off state, fixed in the constructor and read through isOn.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

public class HearThroughOnOffEvent {

    private boolean isOn;

    public HearThroughOnOffEvent(boolean isOn) {
        this.isOn = isOn;
    }

    public boolean isOn() {
        return isOn;
    }
}
