/*
 * Holds one boolean on/off state, set by the constructor and read through isOn.
 */
package com.cz.earbuds.blelibrary.event;

public class SidetoneOnOffEvent {
    private boolean isOn;
    public SidetoneOnOffEvent(boolean isOn) {
        this.isOn = isOn;
    }

    public boolean isOn() {
        return isOn;
    }
}
