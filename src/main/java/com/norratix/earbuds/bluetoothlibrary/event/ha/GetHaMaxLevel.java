/*
 * Holds two final counts, one for levels and one for modes, set once by the constructor.
 */
package com.norratix.earbuds.bluetoothlibrary.event.ha;

public class GetHaMaxLevel {

    private final int maxLevelCount;
    private final int maxModeCount;

    /**
     * Level count comes first, then mode count; swapping them still compiles because both are int.
     */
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
