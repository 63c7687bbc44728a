/*
 * Unpacks a nine-int array into three groups of three values for the a2dp, soc and vp groups, in
 * that order. Each group holds a switch value followed by a left gain and a right gain. The
 * getters then return each value, and nothing changes them afterward.
 */
package com.norratix.earbuds.bluetoothlibrary.event.ha;

import android.util.Log;

public class GetMixModeEvent {

    private static final String TAG = GetMixModeEvent.class.getSimpleName();

    private int a2dpSwitches;
    private int a2dpLeftGain;
    private int a2dpRightGain;
    private int socSwitches;
    private int socLeftGain;
    private int socRightGain;
    private int vpSwitches;
    private int vpLeftGain;
    private int vpRightGain;

    /**
     * Any length other than nine logs an error and leaves every field at Java's default 0; a null
     * array throws NullPointerException at data.length.
     */
    public GetMixModeEvent(int[] data) {
        if (data.length != 9) {
            Log.e(TAG, "parameters for HAMixModeEvent is NOT correct");
        } else {
            // Indexes 0 to 2 are a2dp, 3 to 5 are soc and 6 to 8 are vp, each as switches, left,
            // right; for {1,...,9}, a2dpSwitches is 1, socLeftGain is 5 and vpRightGain is 9.
            a2dpSwitches = data[0];
            a2dpLeftGain = data[1];
            a2dpRightGain = data[2];
            socSwitches = data[3];
            socLeftGain = data[4];
            socRightGain = data[5];
            vpSwitches = data[6];
            vpLeftGain = data[7];
            vpRightGain = data[8];
        }
    }

    public int getA2dpSwitches() {
        return a2dpSwitches;
    }

    public int getA2dpLeftGain() {
        return a2dpLeftGain;
    }

    public int getA2dpRightGain() {
        return a2dpRightGain;
    }

    public int getSocSwitches() {
        return socSwitches;
    }

    public int getSocLeftGain() {
        return socLeftGain;
    }

    public int getSocRightGain() {
        return socRightGain;
    }

    public int getVpSwitches() {
        return vpSwitches;
    }

    public int getVpLeftGain() {
        return vpLeftGain;
    }

    public int getVpRightGain() {
        return vpRightGain;
    }
}
