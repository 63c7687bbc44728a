/*
 * Carries one on/off flag that is fixed at construction and read back through isOn.
 */
package com.cz.earbuds.blelibrary.event;

public class HearThroughNatureOnOffEvent {
    private boolean isOn;
    public HearThroughNatureOnOffEvent(boolean isOn) {
        this.isOn = isOn;
    }

    public boolean isOn() {
        return isOn;
    }
}
