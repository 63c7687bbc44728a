/*
 * Reports the Vad on or off state as a single flag.
 */
package com.cz.earbuds.blelibrary.event;

public class DeviceVadEvent {
    private boolean isOn;

    public DeviceVadEvent(boolean isOn) {
        this.isOn = isOn;
    }

    public boolean isOn() {
        return isOn;
    }
}
