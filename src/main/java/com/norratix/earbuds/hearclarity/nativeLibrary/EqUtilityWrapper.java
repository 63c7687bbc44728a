package com.norratix.earbuds.hearclarity.nativeLibrary;

public class EqUtilityWrapper {

    static {
        // Native methods below link against this library, so it must load before any call.
        System.loadLibrary("nativeLibrary");
    }


    /**
     * Argument order must match the native signature exactly; a changed order or type breaks
     * linking at call time.
     */
    public native int[] equtils_awHaCalculateLevelAndUserGains(int[] userTestLevels, int limitLevel, int[] hearingLossParams, int ruleIndex, float[] customRatio, int customRatioStartFrequencyIndex);





}
