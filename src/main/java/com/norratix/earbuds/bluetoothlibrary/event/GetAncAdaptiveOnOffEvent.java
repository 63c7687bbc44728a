/*
 * Event reporting with a single flag whether adaptive noise cancellation is on.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

public class GetAncAdaptiveOnOffEvent {
    private boolean isOn;
    public GetAncAdaptiveOnOffEvent(boolean isOn){
        this.isOn = isOn;
    }
    public boolean isOn() {
        return isOn;
    }
}
