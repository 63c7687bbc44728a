/*
 * Holds one on/off flag fixed at construction, read through isOn.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

public class SidetoneOnOffEvent {

    private boolean isOn;

    public SidetoneOnOffEvent(boolean isOn) {
        this.isOn = isOn;
    }

    public boolean isOn() {
        return isOn;
    }
}
