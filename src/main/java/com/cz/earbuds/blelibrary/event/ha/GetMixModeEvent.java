/*
 * Unpacks a nine-int array into three groups of switch, left gain and right gain, for A2DP, SOC
 * and VP in that order, each readable through its own getter.
 */
package com.cz.earbuds.blelibrary.event.ha;

import android.util.Log;

public class GetMixModeEvent {
    private static final String TAG = "GetMixModeEvent";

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
     * Expects exactly nine values, with indexes 0 to 2 filling A2DP, 3 to 5 SOC and 6 to 8 VP; for
     * example {1,5,6,...} gives a2dpSwitches 1, a2dpLeftGain 5, a2dpRightGain 6.
     */
    public GetMixModeEvent(int[] value) {
        // not correct
        if (value.length != 9) {
            Log.e(TAG, "parameters for HAMixModeEvent is NOT correct");
            // On a wrong length the event is still created after the error is logged, with every
            // field left at 0.
            return;
        }

        this.a2dpSwitches = value[0];
        this.a2dpLeftGain = value[1];
        this.a2dpRightGain = value[2];

        this.socSwitches = value[3];
        this.socLeftGain = value[4];
        this.socRightGain = value[5];

        this.vpSwitches = value[6];
        this.vpLeftGain = value[7];
        this.vpRightGain = value[8];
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
