/*
 * Carries the hear-through level of each earbud, left and right, as HearThroughLevel constants.
 */
package com.cz.earbuds.blelibrary.event;

import com.cz.earbuds.blelibrary.enums.HearThroughLevel;

public class HearThroughLevelReceivedEvent {
    /**
     * Levels are held as enum constants, so a raw code has already been converted before this
     * event is built, e.g. code 7 becomes Level0.
     */
    private HearThroughLevel leftLevel;
    private HearThroughLevel rightLevel;

    public HearThroughLevelReceivedEvent(HearThroughLevel leftLevel, HearThroughLevel rightLevel) {
        this.leftLevel = leftLevel;
        this.rightLevel = rightLevel;
    }

    public HearThroughLevel getLeftLevel() {
        return leftLevel;
    }

    public HearThroughLevel getRightLevel() {
        return rightLevel;
    }
}
