/*
 * Event carrying a flag for whether the custom equalizer is on, unlike the data-free
 * EqCustomOnEvent.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

public class EqCustomOnOffEvent {
    private boolean isCustomEqOn;
    public EqCustomOnOffEvent(boolean isOn){
        this.isCustomEqOn = isOn;
    }
    public boolean isCustomEqOn() {
        return isCustomEqOn;
    }
}
