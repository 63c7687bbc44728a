/*
 * Reports the standalone EQ state as one boolean, whereas EqStandaloneOnEvent carries none.
 */
package com.cz.earbuds.blelibrary.event;

public class EqStandaloneOnOffEvent {
    private boolean isStandaloneOn;

    public EqStandaloneOnOffEvent(boolean isStandaloneOn) {
        this.isStandaloneOn = isStandaloneOn;
    }

    public boolean isStandaloneOn() {
        return isStandaloneOn;
    }
}
