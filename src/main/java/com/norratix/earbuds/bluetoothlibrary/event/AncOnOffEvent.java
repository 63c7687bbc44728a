/*
 * Event reporting with a single flag whether noise cancellation is on.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

public class AncOnOffEvent {
    private boolean isOn;
    public AncOnOffEvent(boolean isOn)
    {
        this.isOn = isOn;
    }

    public boolean isOn() {
        return isOn;
    }

}
