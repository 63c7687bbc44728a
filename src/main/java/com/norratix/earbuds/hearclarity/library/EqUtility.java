package com.norratix.earbuds.hearclarity.library;

public class EqUtility {
    static {

        // The class cannot be used until this native library loads; a missing library fails here,
        // at first use of the class.
        System.loadLibrary("fittingLibrary");
    }


    public native boolean init();

    public native int[] getSettingGains();

    public native boolean setHearingTestGains(double[] userGains);
}
