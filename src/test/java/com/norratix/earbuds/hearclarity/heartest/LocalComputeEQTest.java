package com.norratix.earbuds.hearclarity.heartest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.norratix.earbuds.hearclarity.nativeLibrary.EqUtilityWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalComputeEQTest {

    /**
     * Thresholds 20..70 dB at 125..8000 Hz: loss average 45 is below the first DAVG bin, so level
     * 0 (DA 48); gains 20-48 .. 70-48 scaled so the largest is 10: -10,-10,-6,-3,1,4,8. The 16
     * setting bands (0..7500 Hz) pass through them at 500, 1000, 2000 and 4000 Hz.
     */
    @Test
    public void gainsForAKnownAudiogram() {
        LocalComputeEQ eq = new LocalComputeEQ(new int[]{20, 20, 30, 40, 50, 60, 70});

        int[] gains = eq.getGainsComputed();

        assertEquals(0, eq.getLevel());
        assertEquals(16, gains.length);
        // Band i sits at i*500 Hz, so indices 1, 2, 4 and 8 are 500, 1000, 2000 and 4000 Hz. Index
        // 0 (0 Hz) and index 15 (7500 Hz) come out as the edge gains, -10 and 8.
        assertEquals(-10, gains[0]);
        assertEquals(-6, gains[1]);
        assertEquals(-3, gains[2]);
        assertEquals(1, gains[4]);
        assertEquals(4, gains[8]);
        assertEquals(8, gains[15]);

        // The cz apply screen gets the same level and gains through the wrapper.
        int[] wrapped = new EqUtilityWrapper().equtils_awHaCalculateLevelAndUserGains(
                new int[]{15, 18, 23, 28, 29}, 5, new int[]{125, 250, 500, 1000, 2000, 4000, 8000}, 7,
                new float[]{20, 20, 30, 40, 50, 60, 70}, 7);
        // wrapped holds the level at index 0 and the 16 gains at 1..16, hence copyOfRange(1, 17).
        assertEquals(0, wrapped[0]);
        assertArrayEquals(gains, java.util.Arrays.copyOfRange(wrapped, 1, 17));
    }
}
