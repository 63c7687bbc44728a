/*
 * Event reporting with a single flag whether ear detection is on.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

public class EarDetectionEvent {
    private boolean isOn;
    public EarDetectionEvent(boolean isOn)
    {
        this.isOn = isOn;
    }

    public boolean isOn() {
        return isOn;
    }
}
