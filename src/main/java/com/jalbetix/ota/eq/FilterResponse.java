/*
 * Evaluates the frequency response of normalized biquad sections at CUSTOM_EQ_FFT_SIZE evenly
 * spaced points from 0 up to just below Nyquist. The single-item constructor fills gain (dB) and
 * phase tables for one section. The list constructor builds one such response per item and adds
 * the tables point by point, so cascaded sections combine in dB and in phase. getGainTblValue
 * pairs each point with its frequency in Hz and adds the global gain; getPeakResponseDB takes the
 * maximum of that.
 */
package com.jalbetix.ota.eq;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FilterResponse {
    /**
     * Not final; both constructors size their tables from it and the list constructor indexes
     * every item's tables by it, so it must not change while responses are built.
     */
    public static float CUSTOM_EQ_FFT_SIZE = 1024.0f;
    public static final double EQ_PI = 3.141592653589793d;
    private List<Double> _list_gaintbl = new ArrayList();
    private List<Double> _list_phasetbl = new ArrayList();
    double _sample_rate = 44100.0d;
    double _global_gain_db = 0.0d;

    public List<double[]> getGainTblValue() {
        // Hz per point: with fs 44100, 22050/1024 ≈ 21.53, so index 10 maps to about 215 Hz.
        double d = (this._sample_rate / 2.0d) / ((double) CUSTOM_EQ_FFT_SIZE);
        List<double[]> gain_tbl = new ArrayList<>();
        for (int i = 0; i < this._list_gaintbl.size(); i++) {
            double f = i * d;
            double global_gaintbl_value = this._list_gaintbl.get(i).doubleValue() + this._global_gain_db;
            // A zero numerator gives log10(0) = -infinity and 0/0 gives NaN; both are reported as
            // -120 dB.
            if (Double.isNaN(global_gaintbl_value)) {
                global_gaintbl_value = -120.0d;
            }
            if (Double.isInfinite(global_gaintbl_value)) {
                global_gaintbl_value = -120.0d;
            }
            gain_tbl.add(new double[]{f, global_gaintbl_value});
        }
        return gain_tbl;
    }

    public int getPeakResponseDB() {
        // Starts at -100, so a response lying entirely below -100 dB reports -100.
        double max = -100.0d;
        for (double[] a : getGainTblValue()) {
            if (a[1] > max) {
                max = a[1];
            }
        }
        return (int) Math.round(max);
    }

    public FilterResponse(List<EQ_Data_Item> pList, double fs, double global_gain_db) {
        this._global_gain_db = 0.0d;
        this._sample_rate = fs;
        this._global_gain_db = global_gain_db;
        double[] total_gaintbl = new double[((int) CUSTOM_EQ_FFT_SIZE)];
        double[] total_phasetbl = new double[((int) CUSTOM_EQ_FFT_SIZE)];
        // An empty list leaves every total at zero, a flat 0 dB response before the global gain is
        // added.
        for (EQ_Data_Item eq_data : pList) {
            FilterResponse aItem = new FilterResponse(eq_data);
            for (int i = 0; i < ((int) CUSTOM_EQ_FFT_SIZE); i++) {
                total_gaintbl[i] = total_gaintbl[i] + aItem._list_gaintbl.get(i).doubleValue();
                total_phasetbl[i] = total_phasetbl[i] + aItem._list_phasetbl.get(i).doubleValue();
            }
        }
        for (int i2 = 0; i2 < ((int) CUSTOM_EQ_FFT_SIZE); i2++) {
            this._list_gaintbl.add(Double.valueOf(total_gaintbl[i2]));
            this._list_phasetbl.add(Double.valueOf(total_phasetbl[i2]));
        }
    }

    public FilterResponse(EQ_Data_Item eq_data) {
        this._global_gain_db = 0.0d;
        int gain_fft_size = (int) CUSTOM_EQ_FFT_SIZE;
        double rad_interval = 3.141592653589793d / ((double) gain_fft_size);
        double radians = 0.0d;
        Complex computer_omega = new Complex();
        Complex computer_z = new Complex();
        Complex top = new Complex();
        Complex default_complex = new Complex();
        for (int i = 0; i < gain_fft_size; i++) {
            // omega is e^(-jθ), z⁻¹ on the unit circle; squaring it by complex multiplication
            // gives z⁻² without another cos/sin call.
            computer_omega.Re = Math.cos(radians);
            computer_omega.Im = -Math.sin(radians);
            computer_z.Re = (computer_omega.Re * computer_omega.Re) - (computer_omega.Im * computer_omega.Im);
            computer_z.Im = (computer_omega.Re * 2.0d) * computer_omega.Im;
            // Numerator a_0 + a_1·z⁻¹ + a_2·z⁻²; the denominator below starts from 1 because the
            // coefficients were already divided by d0.
            top.Re = eq_data.a_0 + (eq_data.a_1 * computer_omega.Re) + (eq_data.a_2 * computer_z.Re);
            top.Im = (eq_data.a_1 * computer_omega.Im) + (eq_data.a_2 * computer_z.Im);
            default_complex.Re = 1.0d + (eq_data.a_3 * computer_omega.Re) + (eq_data.a_4 * computer_z.Re);
            default_complex.Im = (eq_data.a_3 * computer_omega.Im) + (eq_data.a_4 * computer_z.Im);
            double top_abs = Math.sqrt((top.Re * top.Re) + (top.Im * top.Im));
            double bottom_abs = Math.sqrt((default_complex.Re * default_complex.Re) + (default_complex.Im * default_complex.Im));
            // Phase is the difference of two atan2 values, so it can fall anywhere in (-2π, 2π)
            // and is not unwrapped.
            this._list_phasetbl.add(Double.valueOf(Math.atan2(top.Im, top.Re) - Math.atan2(default_complex.Im, default_complex.Re)));
            this._list_gaintbl.add(Double.valueOf(20.0d * Math.log10(top_abs / bottom_abs)));
            // Steps by π/1024, so the last point sits at 1023π/1024, just under Nyquist.
            radians += rad_interval;
        }
    }

    public class Complex {
        public double Im;
        public double Re;

        public Complex() {
        }
    }
}
