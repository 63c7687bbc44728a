/*
 * Holds one final int sync value; it is an int rather than a boolean, so readers compare it
 * numerically.
 */
package com.norratix.earbuds.bluetoothlibrary.event.ha;

public class SoundLevelSyncEvent {

    private final int isLeftRightSynced;

    public SoundLevelSyncEvent(int isLeftRightSynced) {
        this.isLeftRightSynced = isLeftRightSynced;
    }

    public int getIsLeftRightSynced() {
        return isLeftRightSynced;
    }
}
