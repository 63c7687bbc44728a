/*
 * Holds a single on/off flag that the constructor sets once and isOn exposes read-only.
 */
package com.cz.earbuds.blelibrary.event;

public class HearThroughOnOffEvent {
    private boolean isOn;
    public HearThroughOnOffEvent(boolean isOn) {
        this.isOn = isOn;
    }

    public boolean isOn() {
        return isOn;
    }
}
