/*
 * Event carrying a flag for whether standalone equalizer mode is on, unlike the data-free
 * EqStandaloneOnEvent.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

public class EqStandaloneOnOffEvent {
    private boolean isStandaloneOn;
    public EqStandaloneOnOffEvent(boolean isOn){
        this.isStandaloneOn = isOn;
    }

    public boolean isStandaloneOn() {
        return isStandaloneOn;
    }
}
