package com.norratix.earbuds.hearclarity.library;

import com.jalbetix.ota.ha.eq.EQUtils;

/**
 * Spreads the 7 hearing-test band gains over the 16 setting bands. The native fittingLibrary is
 * not available, so the Java EQUtils of the OTA package does the same computation.
 */
public class EqUtility {

    private EQUtils eqUtils;

    /**
     * All 7 coarse bands and all 7 hearing-test bands (125 to 8000 Hz) are enabled.
     */
    public boolean init() {
        eqUtils = new EQUtils(null, null);
        return true;
    }

    /**
     * 16 gains in whole dB, for 0 to 7500 Hz in 500 Hz steps.
     */
    public int[] getSettingGains() {
        return eqUtils.getSettingGains();
    }

    /**
     * Needs 7 gains; any gain outside -32..32 rejects the call and keeps the previous gains.
     */
    public boolean setHearingTestGains(double[] userGains) {
        return eqUtils.setHearingTestGains(userGains);
    }
}
