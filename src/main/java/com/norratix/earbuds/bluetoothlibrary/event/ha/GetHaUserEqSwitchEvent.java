/*
 * Wraps one int switch status read through getSwitchStatus.
 */
package com.norratix.earbuds.bluetoothlibrary.event.ha;

public class GetHaUserEqSwitchEvent {

    /**
     * The initial 0 is always replaced by the constructor argument.
     */
    private int switchStatus = 0;

    public GetHaUserEqSwitchEvent(int switchStatus) {
        this.switchStatus = switchStatus;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }
}
