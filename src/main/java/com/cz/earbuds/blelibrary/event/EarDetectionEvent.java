/*
 * Reports whether ear detection is on, as a single boolean.
 */
package com.cz.earbuds.blelibrary.event;

public class EarDetectionEvent {
    private boolean isOn;

    public EarDetectionEvent(boolean isOn) {
        this.isOn = isOn;
    }

    public boolean isOn() {
        return isOn;
    }
}
