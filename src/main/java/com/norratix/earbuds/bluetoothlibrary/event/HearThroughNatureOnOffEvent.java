/*
 * Holds a single on/off flag set at construction and read through isOn.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

public class HearThroughNatureOnOffEvent {

    private boolean isOn;

    public HearThroughNatureOnOffEvent(boolean isOn) {
        this.isOn = isOn;
    }

    public boolean isOn() {
        return isOn;
    }
}
