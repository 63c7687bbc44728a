/*
 * Turns hearing-test thresholds into per-band equalizer gains. The constructor builds six
 * reference levels DAVG from a linear formula and averages thresholds 2 to 5. getLevel maps that
 * average onto one of the reference levels. eq_gains then subtracts the chosen reference from
 * every threshold, scaling the results so no magnitude exceeds 10. getGainsComputed passes these
 * gains through EqUtility to get device setting gains.
 */
package com.norratix.earbuds.hearclarity.heartest;

import android.util.Log;

import com.norratix.earbuds.hearclarity.helper.Utility;
import com.norratix.earbuds.hearclarity.library.EqUtility;

public class LocalComputeEQ
{
    private static final String TAG = ResultApplyActivity.class.getSimpleName();
    private int _level;
    private int[] _gains;

    public LocalComputeEQ(int[] threshold)
    {
        float[] freq = {20.0f, 25.0f, 30.0f, 40.0f, 45.0f, 50.0f};
        float[] DAVG = new float[6];
        for(int i=0; i<6; i++)
        {
            // DAVG[0] = 1.5454·20 + 17.634 ≈ 48.54 and DAVG[5] ≈ 94.90; the array index is the
            // level.
            DAVG[i] = 1.5454f * freq[i] + 17.634f;
            System.out.println("DAVG[" + i + "]=" + DAVG[i]);
        }

        // Reads indices 2 to 5, so threshold needs at least six entries.
        float lossAvg = (float) (threshold[2] + threshold[3] + threshold[4] + threshold[5]) / 4.0f;
        Log.d(TAG, "LOSSAVG=" + lossAvg);
        this._level = getLevel(DAVG, lossAvg);
        Log.d(TAG, "level=" + this._level);
        this._gains = eq_gains(DAVG, this._level, threshold);
    }

    public int getLevel()
    {
        return _level;
    }

    public int[] getGainsComputed()
    {
        EqUtility eq = new EqUtility();
        eq.init();
        eq.setHearingTestGains(getGains());

        return eq.getSettingGains();
    }

    /**
     * Widens the int gains to doubles for EqUtility.setHearingTestGains.
     */
    public  double[] getGains()
    {
        double[] gains = new double[_gains.length];
        for (int i = 0; i < _gains.length; i++) {
            gains[i] = _gains[i];
        }
        return gains;
    }

    static int[] eq_gains(float DAVG[], int level, int[] threshold)
    {
        int i;
        // The cast truncates the reference level, so 48.54 becomes 48.
        int DA = (int) DAVG[level];
        System.out.println("DA=" + DA);
        int len = threshold.length;
        int[] gain = new int[len];
        int max_abs_gain = Integer.MIN_VALUE;
        for(i=0; i <len; i++)
        {
            gain[i] = threshold[i] - DA;
            int abs = Math.abs(gain[i]);
            if(abs > max_abs_gain)
                max_abs_gain = abs;
        }
        System.out.println("max_abs_gain=" + max_abs_gain);

        // Normalize the gains
        if(max_abs_gain > 10)
        {
            float ratio = 10.0f / (float) max_abs_gain;
            for(i=0; i <len; i++)
            {
                // Example: max_abs_gain 20 gives ratio 0.5, so -15 becomes Math.round(-7.5) = -7
                // and 20 becomes 10.
                gain[i] = Math.round(gain[i] * ratio);
            }
        }
        Log.d(TAG, "gain=" + Utility.toStr(gain));
        return gain;
    }

    static int getLevel(float[] DAVG, float lossAvg)
    {
        if (lossAvg < DAVG[0])
        {
            return 0;
        }

        for (int level = 0; level < DAVG.length - 1; level++)
        {
            // lossAvg 60 lies between DAVG[1] ≈ 56.27 and DAVG[2] ≈ 64.0, so the level is 2.
            if (lossAvg > DAVG[level] && lossAvg < DAVG[level+1])
            {
                return level+1;
            }
        }

        return DAVG.length-1;
    }
}
