package com.norratix.earbuds.hearclarity.nativeLibrary;

import com.norratix.earbuds.hearclarity.heartest.LocalComputeEQ;

public class EqUtilityWrapper {

    /**
     * The native nativeLibrary is not available, so the level and gains are computed as the
     * hearclarity ResultApplyActivity does, with LocalComputeEQ on the thresholds passed in
     * customRatio (its first customRatioStartFrequencyIndex values). Returns the HA level followed
     * by the 16 user EQ gains. The other parameters were read by the native code only.
     */
    public int[] equtils_awHaCalculateLevelAndUserGains(int[] userTestLevels, int limitLevel, int[] hearingLossParams, int ruleIndex, float[] customRatio, int customRatioStartFrequencyIndex) {
        int[] thresholds = new int[customRatioStartFrequencyIndex];
        for (int i = 0; i < thresholds.length; i++) {
            thresholds[i] = Math.round(customRatio[i]);
        }
        LocalComputeEQ computeEQ = new LocalComputeEQ(thresholds);
        int[] gains = computeEQ.getGainsComputed();

        int[] result = new int[gains.length + 1];
        result[0] = computeEQ.getLevel();
        System.arraycopy(gains, 0, result, 1, gains.length);
        return result;
    }
}
