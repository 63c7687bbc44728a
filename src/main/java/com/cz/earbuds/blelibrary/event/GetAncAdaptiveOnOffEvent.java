/*
 * Reports whether Anc adaptive mode is on, as a single flag.
 */
package com.cz.earbuds.blelibrary.event;

public class GetAncAdaptiveOnOffEvent {
    private boolean isOn;

    public GetAncAdaptiveOnOffEvent(boolean isOn) {
        this.isOn = isOn;
    }

    public boolean isOn() {
        return isOn;
    }
}
