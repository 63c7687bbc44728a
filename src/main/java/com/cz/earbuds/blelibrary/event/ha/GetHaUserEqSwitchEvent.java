/*
 * Holds one int switch status; the constructor argument always replaces the 0 initializer.
 */
package com.cz.earbuds.blelibrary.event.ha;

public class GetHaUserEqSwitchEvent {
    private int switchStatus = 0;

    public GetHaUserEqSwitchEvent(int switchStatus) {
        this.switchStatus = switchStatus;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }
}
