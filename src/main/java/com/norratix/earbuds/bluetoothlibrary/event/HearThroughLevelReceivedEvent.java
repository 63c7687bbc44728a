/*
 * Carries a pair of HearThroughLevel values, one for the left side and one for the right, set once
 * in the constructor and only read afterward through the two getters; neither value is
 * null-checked.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

import com.norratix.earbuds.bluetoothlibrary.enums.HearThroughLevel;

public class HearThroughLevelReceivedEvent {

    private HearThroughLevel leftLevel;
    private HearThroughLevel rightLevel;

    public HearThroughLevelReceivedEvent(HearThroughLevel leftLevel, HearThroughLevel rightLevel) {
        this.leftLevel = leftLevel;
        this.rightLevel =rightLevel;
    }

    public HearThroughLevel getLeftLevel() {
        return leftLevel;
    }

    public HearThroughLevel getRightLevel() {
        return rightLevel;
    }
}
