/*
 * Turns one equalizer band's type, center frequency, gain in dB and Q into five normalized biquad
 * coefficients, written back into the same EQ_Data_Item. All work happens in the constructor. It
 * clears the coefficients and checks frequency and Q against Nyquist. It then derives shared terms
 * (angular frequency, alpha, amplitude A), picks one numerator/denominator set by type, and
 * divides by d0.
 */
package com.jalbetix.ota.eq;

public class BiQuad_CreatFilter {
    static final double EQ_LN_2 = 0.6931471805599453;
    static final double EQ_PI = 3.141592653589793;

    public BiQuad_CreatFilter(EQ_Data_Item eq_data, double fs) throws Exception {
        // Cleared before any check, so both the zero-fs early return and a thrown exception leave
        // the item with all-zero coefficients.
        eq_data.a_0 = 0.0d;
        eq_data.a_1 = 0.0d;
        eq_data.a_2 = 0.0d;
        eq_data.a_3 = 0.0d;
        eq_data.a_4 = 0.0d;
        FilterType type = eq_data.type;
        double dbGain = eq_data.gain;
        double f0 = eq_data.freq;
        double Q = eq_data.Q;
        if (fs == 0.0d) {
            return;
        }
        double fNyquist = fs / 2.0d;
        // Frequency must lie in [0, fs/2) and Q must not be negative; a Q of exactly zero passes
        // here and is handled by the clamp below.
        if (f0 >= fNyquist || f0 < 0.0d || Q < 0.0d) {
            throw new Exception("fc/fs/Q error");
        }
        if (type == FilterType.LPF1 || type == FilterType.LPF2 || type == FilterType.HPF) {
            // Of these three types only HPF reads Q afterwards, through alpha; the low-pass
            // branches use K instead.
            Q = 1.0d;
        }
        // Keeps f0/Q at or below Nyquist: fs 48000, f0 12000, Q 0.25 gives 48000 > 24000, so Q
        // becomes 0.5. A Q of zero with f0 above zero makes f0/Q infinite and is replaced the same
        // way.
        if (f0 / Q > fNyquist) {
            Q = f0 / fNyquist;
        }
        // Bandwidth in octaves derived from Q; with Q 1 this is 2·ln((√5+1)/2)/ln2 ≈ 1.39.
        double dBW = (Math.log((Math.sqrt((4.0d * Q * Q) + 1.0d) + 1.0d) / (Q * 2.0d)) * 2.0d) / EQ_LN_2;
        double w0 = (6.283185307179586d * f0) / fs;
        double cs = Math.cos(w0);
        double sn = Math.sin(w0);
        double alpha = sn * Math.sinh((EQ_LN_2 * dBW) * (0.5d * w0) * (1.0d / sn));
        // Gain is divided by 40, so 6 dB gives A ≈ 1.41 and 0 dB gives A = 1, which makes the PEAK
        // numerator equal its denominator.
        double A = Math.pow(10.0d, dbGain / 40.0d);
        Math.sqrt(A + A);
        // numerator coefficients c0..c2, denominator coefficients d0..d2
        double c0, c1, c2, d0, d1, d2;
        if (type == FilterType.LOWSH) {
            double beta = (sn / 2.0d) * Math.sqrt(((1.0d / A) + A) * ((1.0d / Q) - 1.0d) + 2.0d);
            double b0 = (A + 1.0d) - ((A - 1.0d) * cs);
            c0 = (b0 + ((Math.sqrt(A) * 2.0d) * beta)) * A;
            c1 = (((A - 1.0d) - ((A + 1.0d) * cs)) * 2.0d) * A;
            c2 = (b0 - ((2.0d * Math.sqrt(A)) * beta)) * A;
            d0 = ((A + 1.0d) + ((A - 1.0d) * cs)) + ((2.0d * Math.sqrt(A)) * beta);
            d1 = ((A - 1.0d) + ((A + 1.0d) * cs)) * -2.0d;
            d2 = ((A + 1.0d) + ((A - 1.0d) * cs)) - ((2.0d * Math.sqrt(A)) * beta);
        } else if (type == FilterType.HIGHSH) {
            double beta2 = (sn / 2.0d) * Math.sqrt(((1.0d / A) + A) * ((1.0d / Q) - 1.0d) + 2.0d);
            double b02 = (A + 1.0d) + ((A - 1.0d) * cs);
            c0 = (b02 + ((Math.sqrt(A) * 2.0d) * beta2)) * A;
            c1 = ((A - 1.0d) + ((A + 1.0d) * cs)) * (-2.0d * A);
            c2 = (b02 - ((2.0d * Math.sqrt(A)) * beta2)) * A;
            d0 = ((A + 1.0d) - ((A - 1.0d) * cs)) + ((2.0d * Math.sqrt(A)) * beta2);
            d1 = ((A - 1.0d) - ((A + 1.0d) * cs)) * 2.0d;
            d2 = ((A + 1.0d) - ((A - 1.0d) * cs)) - ((2.0d * Math.sqrt(A)) * beta2);
        } else if (type == FilterType.PEAK) {
            double a1 = alpha * A;
            double a2 = alpha / A;
            c0 = 1.0d + a1;
            c1 = cs * (-2.0d);
            c2 = 1.0d - a1;
            d0 = 1.0d + a2;
            d1 = cs * (-2.0d);
            d2 = 1.0d - a2;
        } else if (type == FilterType.LPF1) {
            // K = tan(π·f0/fs); with c2 and d2 zero this section reduces to first order.
            double K = Math.tan((3.141592653589793d * f0) / fs);
            c0 = K;
            c1 = K;
            c2 = 0.0d;
            d0 = 1.0d + K;
            d1 = K - 1.0d;
            d2 = 0.0d;
        } else if (type == FilterType.LPF2) {
            double K2 = Math.tan((3.141592653589793d * f0) / fs);
            // Multiplying delta by the same bracket cancels it, so c0 and c2 come out as K2² and
            // c1 as 2·K2².
            double delta = (Math.pow(K2, 2.0d) / ((1.0d + (Math.sqrt(2.0d) * K2)) + Math.pow(K2, 2.0d))) + 0.0d;
            c0 = delta * 1.0d * ((1.0d + (Math.sqrt(2.0d) * K2)) + Math.pow(K2, 2.0d)) * 1.0d;
            c1 = 0.0d + (delta * 2.0d * ((1.0d + (Math.sqrt(2.0d) * K2)) + Math.pow(K2, 2.0d)));
            c2 = c0;
            d0 = (1.0d + (Math.sqrt(2.0d) * K2)) + Math.pow(K2, 2.0d);
            d1 = 2.0d * ((-1.0d) + Math.pow(K2, 2.0d));
            d2 = (1.0d - (Math.sqrt(2.0d) * K2)) + Math.pow(K2, 2.0d);
        } else if (type == FilterType.HPF) {
            c0 = (cs + 1.0d) / 2.0d;
            c1 = -(cs + 1.0d);
            c2 = (cs + 1.0d) / 2.0d;
            d0 = alpha + 1.0d;
            d1 = cs * (-2.0d);
            d2 = 1.0d - alpha;
        } else if (type == FilterType.BPF) {
            c0 = alpha;
            c1 = 0.0d;
            c2 = -alpha;
            d0 = alpha + 1.0d;
            d1 = cs * (-2.0d);
            d2 = 1.0d - alpha;
        } else if (type == FilterType.NOTCH) {
            c0 = 1.0d;
            c1 = cs * (-2.0d);
            c2 = 1.0d;
            d0 = alpha + 1.0d;
            d1 = cs * (-2.0d);
            d2 = 1.0d - alpha;
        } else {
            throw new Exception("unknown_type=" + type);
        }
        // Dividing by d0 makes the leading denominator coefficient 1; d0 itself is not stored, and
        // FilterResponse assumes that 1.
        eq_data.a_0 = c0 / d0;
        eq_data.a_1 = c1 / d0;
        eq_data.a_2 = c2 / d0;
        eq_data.a_3 = d1 / d0;
        eq_data.a_4 = d2 / d0;
    }
}
