/*
 * Reports whether custom EQ is on, unlike EqCustomOnEvent, which carries no flag.
 */
package com.cz.earbuds.blelibrary.event;

public class EqCustomOnOffEvent {
    private boolean isCustomEqOn;

    public EqCustomOnOffEvent(boolean isCustomEqOn) {
        this.isCustomEqOn = isCustomEqOn;
    }

    public boolean isCustomEqOn() {
        return isCustomEqOn;
    }
}
