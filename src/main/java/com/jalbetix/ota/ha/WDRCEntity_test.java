package com.jalbetix.ota.ha;

/**
 * Editable view of one WDRC group: mfaTargetFrequency is the group's MFA_Shift and afcPerformance
 * its Ges_Multiplier_shift. The mapping is not in the code; it is fixed here.
 */
public class WDRCEntity_test {
    public int mfaTargetFrequency;
    public int afcPerformance;

    public static WDRCEntity_test read(HA_DSPParameter_WDRCTable_Group group) {
        WDRCEntity_test e = new WDRCEntity_test();
        e.mfaTargetFrequency = group.MFA_Shift;
        e.afcPerformance = group.Ges_Multiplier_shift;
        return e;
    }

    public void copyTo(HA_DSPParameter_WDRCTable_Group group) {
        // Values are cast to byte, so 300 is written as 44.
        group.MFA_Shift = (byte) mfaTargetFrequency;
        group.Ges_Multiplier_shift = (byte) afcPerformance;
    }
}
