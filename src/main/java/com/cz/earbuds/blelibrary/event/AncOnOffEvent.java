/*
 * Reports the Anc on or off state as a single flag.
 */
package com.cz.earbuds.blelibrary.event;

public class AncOnOffEvent {
    private boolean isOn;

    public AncOnOffEvent(boolean isOn) {
        this.isOn = isOn;
    }

    public boolean isOn() {
        return isOn;
    }
}
