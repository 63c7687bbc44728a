package com.jalbetix.ota.eq;

/**
 * One EQ band: the filter settings, and the normalised biquad coefficients BiQuad_CreatFilter
 * writes (a_0..a_2 numerator, a_3 and a_4 denominator).
 */
public class EQ_Data_Item {
    /**
     * Defaults to a peaking band; gain, freq and Q start at 0.
     */
    public FilterType type = FilterType.PEAK;
    public double gain;
    public double freq;
    public double Q;

    public double a_0;
    public double a_1;
    public double a_2;
    public double a_3;
    public double a_4;
}
