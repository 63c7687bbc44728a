/*
 * Holds one final int flag, set once by the constructor and returned by getIsLeftRightSynced.
 */
package com.cz.earbuds.blelibrary.event.ha;

public class SoundLevelSyncEvent {
    private final int isLeftRightSynced;
    public SoundLevelSyncEvent(int isLeftRightSynced) {
        this.isLeftRightSynced = isLeftRightSynced;
    }

    public int getIsLeftRightSynced() {
        return isLeftRightSynced;
    }
}
