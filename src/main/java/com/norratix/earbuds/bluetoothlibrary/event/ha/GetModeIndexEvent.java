/*
 * Carries one final int mode index, set by the constructor with no range check.
 */
package com.norratix.earbuds.bluetoothlibrary.event.ha;

public class GetModeIndexEvent {

    private final int modeIndex;

    public GetModeIndexEvent(int modeIndex) {
        this.modeIndex = modeIndex;
    }

    public int getModeIndex() {
        return modeIndex;
    }
}
