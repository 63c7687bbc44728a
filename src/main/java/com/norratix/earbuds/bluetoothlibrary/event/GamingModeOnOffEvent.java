/*
 * Event reporting with a single flag whether gaming mode is on or off.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

public class GamingModeOnOffEvent {
    private boolean isOn;
    public GamingModeOnOffEvent(boolean isOn)
    {
        this.isOn = isOn;
    }

    public boolean isOn() {
        return isOn;
    }
}
