/*
 * Holds one final int mode index, set once by the constructor.
 */
package com.cz.earbuds.blelibrary.event.ha;

public class GetModeIndexEvent {
    private final int modeIndex;
    public GetModeIndexEvent(int modeIndex) {
        this.modeIndex = modeIndex;
    }

    public int getModeIndex() {
        return modeIndex;
    }
}
