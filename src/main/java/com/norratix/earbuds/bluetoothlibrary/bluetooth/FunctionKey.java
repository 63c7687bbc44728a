/*
 * Decodes a device's feature bytes into one public boolean per feature, each taken from a single
 * bit.
 */
package com.norratix.earbuds.bluetoothlibrary.bluetooth;

public class FunctionKey {
    public FunctionKey(byte[] raw_data){
        if (raw_data == null) {
            return;
        }

        // A null array, or one shorter than 26 bytes, leaves every flag at Java's default of
        // false.
        if (raw_data.length < 26) {
            return;
        }

        // The byte is promoted to a sign-extended int, but the mask keeps only the tested bit, so
        // the result is positive when that bit is set. For example, 0xA2 in byte 0 sets System
        // (0x80), Mode (0x20) and NR (0x02) and clears the other flags of that byte.
        System = (raw_data[0] & 0x80) > 0;
        WDRC = (raw_data[0] & 0x40) > 0;
        Mode = (raw_data[0] & 0x20) > 0;
        AFC = (raw_data[0] & 0x10) > 0;
        INR = (raw_data[0] & 0x04) > 0;
        NR = (raw_data[0] & 0x02) > 0;
        User_EQ = (raw_data[1] & 0x80) > 0;
        Hearing_System = (raw_data[1] & 0x40) > 0;
        Beamforming = (raw_data[1] & 0x20) > 0;
        Low_Cut = (raw_data[1] & 0x10) > 0;
        Pure_tone = (raw_data[1] & 0x08) > 0;
        MFA = (raw_data[1] & 0x04) > 0;
        Pass_Through = (raw_data[1] & 0x02) > 0;
        WNR = (raw_data[1] & 0x01) > 0;
        AEA = (raw_data[2] & 0x80) > 0;
        Zen_BB1 = (raw_data[6] & 0x80) > 0;
        Ear_Safe = (raw_data[7] & 0x80) > 0;
        FDSG_Wave = (raw_data[8] & 0x80) > 0;
        // Only bytes 0, 1, 2, 6, 7, 8, 9 and 14 are read, although the array must hold at least 26
        // bytes.
        ANM = (raw_data[9] & 0x08) > 0;
        SE_Spatial_Effect = (raw_data[14] & 0x80) > 0;
        SE_Motion_detection = (raw_data[14] & 0x40) > 0;
    }

    public boolean System;
    public boolean WDRC;
    public boolean Mode;
    public boolean AFC;
    public boolean INR;
    public boolean NR;
    public boolean User_EQ;
    public boolean Hearing_System;
    public boolean Beamforming;
    public boolean Low_Cut;
    public boolean Pure_tone;
    public boolean MFA;
    public boolean Pass_Through;
    public boolean WNR;
    public boolean AEA;
    public boolean Zen_BB1;
    public boolean Ear_Safe;
    public boolean FDSG_Wave;
    public boolean ANM;
    public boolean SE_Spatial_Effect;
    public boolean SE_Motion_detection;
}
