/*
 * Reports whether gaming mode is on, as a single boolean.
 */
package com.cz.earbuds.blelibrary.event;

public class GamingModeOnOffEvent {
    private boolean isOn;

    public GamingModeOnOffEvent(boolean isOn) {
        this.isOn = isOn;
    }

    public boolean isOn() {
        return isOn;
    }
}
