/*
 * Carries two final counts, levels first and modes second in constructor order, so swapping the
 * arguments would silently exchange them.
 */
package com.cz.earbuds.blelibrary.event.ha;

public class GetHaMaxLevel {
    private final int maxLevelCount;
    private final int maxModeCount;
    public GetHaMaxLevel(int maxLevelCount, int maxModeCount) {
        this.maxLevelCount = maxLevelCount;
        this.maxModeCount = maxModeCount;
    }

    public int getMaxLevelCount() {
        return maxLevelCount;
    }

    public int getMaxModeCount() {
        return maxModeCount;
    }
}
