/*
 * The filter shapes an EQ band can take; EQ_Data_Item defaults to PEAK.
 */
package com.jalbetix.ota.eq;

public enum FilterType {
    PEAK, LOWSH, HIGHSH, LPF1, LPF2, HPF, BPF, NOTCH
}
