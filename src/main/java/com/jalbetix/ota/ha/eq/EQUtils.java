/*
 * Builds a 16-point equaliser curve, spaced 500 Hz from 0 to 7500 Hz, from gains measured at the
 * enabled hearing-test frequencies, and reads a gain for each enabled coarse band back from that
 * curve. The constructor picks the enabled coarse and hearing-test frequencies from fixed tables,
 * then calls setSampleRateAndBlockSize, which precomputes every index and weight table.
 * setHearingTestGains checks its input and cosine-interpolates between neighbouring node gains
 * into _setting_gains using those tables. It then blends the new curve back into _coarse_gains,
 * and getSettingGains rounds the 16 gains to integers for callers.
 */
package com.jalbetix.ota.ha.eq;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The index and weight tables depend only on which bands were enabled at construction; only the
 * gain arrays change afterwards.
 */
public class EQUtils {
    // default input parameters
    final int DEFAULT_SAMPLE_RATE = 16000;
    final int DEFAULT_BLOCK_SIZE = 32;
    
    /**
     * Inclusive bounds for each hearing-test gain accepted by setHearingTestGains, so exactly 32
     * or -32 still passes.
     */
    final int MAX_GAIN = 32;
    final int MIN_GAIN = -32;
    /**
     * These maxima cap how many entries of each enabled mask are read; extra mask entries are
     * ignored.
     */
    final int COARSE_BAND_MAX_NUM = 7;
    final int HEARINGTEST_BAND_MAX_NUM = 7;
    /**
     * Length of every 16-band array; the preview and reset scans treat index SETTING_BAND_NUM-1 as
     * the catch-all for frequencies above 7500 Hz.
     */
    final int SETTING_BAND_NUM = 16;
    
    /**
     * Entry i of the coarse enabled mask selects CoarseFreqs[i]; 8000 Hz is above the last setting
     * point, so its preview index falls back to band 15.
     */
    final double[] CoarseFreqs = new double[] { 500, 1000, 2000, 3000, 4000, 6000, 8000 };
    /**
     * 125 and 250 Hz lie between setting points 0 and 500, so the reset scan maps both to the
     * index pair {0,1}.
     */
    final double[] HearingtestFreqs = new double[] { 125, 250, 500, 1000, 2000, 4000, 8000 };
    /**
     * The first point is 0 Hz, which the reset weights replace by 1 before taking a logarithm.
     */
    final double[] SettingFre = new double[] { 0, 500, 1000, 1500, 2000, 2500, 3000, 3500, 4000, 4500, 5000, 5500, 6000, 6500, 7000, 7500 };
    
    double _sample_rate;
    int _block_size;

    // used for interpolating coarse bands or hearing-test bands to fill the 16 fine bands
    List<int[]> _preview_ind;  // used to calculate _coarse_gains (coarse band gains) from _setting_gains (16-band gains)
    List<int[]> _adj_ind;      // range of 16-band indices around each coarse band
    List<double[]> _preview_weight;  // weight used to calculate _coarse_gains
    List<double[]> _adj_weight;      // log-frequency weights over each _adj_ind range
    List<double[]> _reset_weight;    // weight used to calculate _setting_gains from the hearing test gains
    List<Integer> _reset_ind;        // reset_ind and weight are used to calculate _setting_gains from hearing test results

    // coarse bands and hearing-test bands
    List<Double> _coarse_freqs;
    List<Double> _coarse_gains;          // the coarse band gains calculated back from the 16-band gains
    List<Double> _preview_coarse_gains;
    List<Double> _hearingtest_freqs;
    /**
     * Copy of the last accepted hearing-test gains, one per enabled hearing-test frequency, zero
     * until then.
     */
    List<Double> _hearingtest_gains;

    // 16-band gains
    double[] _setting_freqs;  // the fixed 16 frequency points
    /**
     * Zero until setHearingTestGains succeeds; getSettingGains rounds these values.
     */
    double[] _setting_gains;
    double[] _preview_setting_gains;
    
    /**
     * Counts of enabled bands; they size the coarse and hearing-test lists and bound the loops
     * below.
     */
    int _coarse_freq_len;
    int _hearingtest_freq_len;
    

    /**
     * Demo run with all seven coarse bands and the hearing-test bands 500 to 8000 Hz, so five
     * gains match the five enabled frequencies.
     */
    public static void main(String[] args) throws Exception {

        int [] coarseEnabled = new int [] {1, 1, 1, 1, 1, 1, 1};
        int [] hearingTestEnabled = new int [] {0, 0, 1, 1, 1, 1, 1};
        
        
        EQUtils instance = new EQUtils(coarseEnabled, hearingTestEnabled);

        // The curve stays at 0 up to 500 Hz, passes 1, 2 and 3 at 1000, 2000 and 4000 Hz, and
        // reaches 4 at 7500 Hz.
        double[] hearingtest_gains = new double[] {0, 1, 2, 3, 4};
        instance.setHearingTestGains(hearingtest_gains);
        instance.getSettingGains();
        instance.ExampleSettingEQPrint();

    }

    /**
     * A null mask enables every band of its table, and a shorter mask leaves the missing bands
     * off; enabled frequencies keep table order, so they stay ascending.
     */
    public EQUtils(int [] coarseEnabled, int [] hearingtestEnabled) {
    	
        _preview_ind = new ArrayList<int[]>();
        _adj_ind = new ArrayList<int[]>();
        _preview_weight = new ArrayList<double[]>();
        _adj_weight = new ArrayList<double[]>();
        _reset_weight = new ArrayList<double[]>();
        _reset_ind = new ArrayList<Integer>();
        _coarse_freqs = new ArrayList<Double>();
        _coarse_gains = new ArrayList<Double>();
        _preview_coarse_gains = new ArrayList<Double>();
        _hearingtest_freqs = new ArrayList<Double>();
        _hearingtest_gains = new ArrayList<Double>();
        _setting_freqs = new double [SETTING_BAND_NUM];
        _setting_gains = new double [SETTING_BAND_NUM];
        _preview_setting_gains = new double [SETTING_BAND_NUM];
        
        // init coarse parameters
        if (coarseEnabled == null) {
        	coarseEnabled = new int [COARSE_BAND_MAX_NUM];
        	Arrays.fill(coarseEnabled, 1);
        }
        
        for (int ii = 0; ii < COARSE_BAND_MAX_NUM && ii < coarseEnabled.length; ++ii) {
        	// Any positive flag enables a band; zero or a negative value disables it.
        	if (coarseEnabled[ii] > 0) {
        		_coarse_freqs.add(CoarseFreqs[ii]);
        	}
        }
        _coarse_freq_len = _coarse_freqs.size();
        
        for (int ii = 0; ii < _coarse_freq_len; ++ii) {
        	_coarse_gains.add(0.0);
        	_preview_coarse_gains.add(0.0);
        }
        
        // init hearingtest parameters
        if (hearingtestEnabled == null) {
        	hearingtestEnabled = new int [HEARINGTEST_BAND_MAX_NUM];
        	Arrays.fill(hearingtestEnabled, 1);
        }
        
        for (int ii = 0; ii < hearingtestEnabled.length && ii < HEARINGTEST_BAND_MAX_NUM; ++ii) {
        	if (hearingtestEnabled[ii] > 0) {
        		_hearingtest_freqs.add(HearingtestFreqs[ii]);
        	}
        }
        _hearingtest_freq_len = _hearingtest_freqs.size();
        
        for (int ii = 0; ii < _hearingtest_freq_len; ++ii) {
        	_hearingtest_gains.add(0.0);
        }

        // Must run after the frequency lists are filled, since every table it builds is sized by
        // _coarse_freq_len and _hearingtest_freq_len.
        setSampleRateAndBlockSize(DEFAULT_SAMPLE_RATE, DEFAULT_BLOCK_SIZE);
    }

    /**
     * Stores fs and block_size, then derives every table from the fixed setting points and the
     * enabled frequency lists.
     */
    void setSampleRateAndBlockSize(double fs, int block_size) {
        _sample_rate = fs;
        _block_size = block_size;        
        
        for (int ii = 0; ii < SETTING_BAND_NUM; ii++) {
            _setting_freqs[ii] = SettingFre[ii];
        }
        
        for (int ii = 0; ii < _coarse_freq_len; ii++)
            _preview_ind.add(new int[2]);

        for (int ii = 0; ii < _coarse_freq_len; ii++)
            _preview_weight.add(new double[2]);

        // f1 holds the previous setting frequency during each scan; it is not reset between bands,
        // but at bb 0 no positive frequency is below 0 Hz, so the step only reassigns f1 to 0.
        double f1 = 0, f2 = 0;

        for (int aa = 0; aa < _coarse_freq_len; ++aa)
        {
            boolean loop_stop = false;
            for (int bb = 0; loop_stop == false; bb++)
            {
                // Anything not matched before the last setting point, such as 8000 Hz, uses band
                // 15 alone with full weight.
                if (bb == SETTING_BAND_NUM-1)
                {
                    _preview_ind.set(aa, new int[] {bb, bb});
                    _preview_weight.set(aa, new double[] {1.0, 0.0});
                    loop_stop = true;
                }
                else if (_coarse_freqs.get(aa) > f1 && _coarse_freqs.get(aa) < _setting_freqs[bb])
                {
                    // the frequency point is within the band
                    _preview_ind.set(aa, new int[] {bb-1, bb});
                    // Linear split between two neighbouring points, e.g. 1100 Hz between 1000 and
                    // 1500 gives right weight 0.2 and left weight 0.8; f1 is overwritten only
                    // after f2 has used it.
                    f2 = (_coarse_freqs.get(aa) - f1) / (_setting_freqs[bb] - f1);
                    f1 = (_setting_freqs[bb] - _coarse_freqs.get(aa)) / (_setting_freqs[bb] - f1);
                    _preview_weight.set(aa, new double[] {f1,f2});
                    loop_stop = true;
                }
                else if (_coarse_freqs.get(aa) == _setting_freqs[bb])
                {                        
                    // the frequency point is on the boundary point
                    _preview_ind.set(aa, new int[] {bb, bb});
                    // An exact hit uses one index twice at half weight, so the blend equals that
                    // band's gain; every coarse frequency except 8000 Hz lands here.
                    _preview_weight.set(aa, new double[] {0.5, 0.5});
                    loop_stop = true;
                }
                // Runs on the stopping step too; the next band's scan restarts at bb 0.
                f1 = _setting_freqs[bb];
            }
        } // end of for

        for (int ii = 0; ii < _coarse_freq_len; ii++)
            _adj_ind.add(new int[2]);

        for (int ii = 0; ii < _coarse_freq_len; ii++)
            _adj_weight.add(new double[2]);

        // Each coarse band gets a span of setting indices running from after the previous band's
        // preview point, or from it when shared, to before the next band's point; with all seven
        // bands on, band 0 gets {0,1} and band 1 gets {2,3}.
        for (int aa = 0; aa < _coarse_freq_len; ++aa)  // for each band
        {
            _adj_ind.set(aa, new int[2]);
            if (aa == 0)  // the first band
            {
                _adj_ind.get(aa)[0] = 0;
            }
            else if (_preview_ind.get(aa-1)[1] == _preview_ind.get(aa)[0])  // shares the boundary point with the previous band
            {
                _adj_ind.get(aa)[0] = _preview_ind.get(aa)[0];
            }
            else
            {
                _adj_ind.get(aa)[0] = _preview_ind.get(aa-1)[1] + 1;
            }

            if (aa == _coarse_freq_len-1)  // the last band
            {
                _adj_ind.get(aa)[1] = SETTING_BAND_NUM-1;
            }
            else if (_preview_ind.get(aa+1)[0] == _preview_ind.get(aa)[1] && _preview_ind.get(aa+1)[0] != _preview_ind.get(aa+1)[1])  // shares the boundary point with the next band
            {
                _adj_ind.get(aa)[1] = _preview_ind.get(aa)[1];
            }
            else
            {
                _adj_ind.get(aa)[1] = _preview_ind.get(aa+1)[0] - 1;
            }

            _adj_weight.set(aa, new double[_adj_ind.get(aa)[1] - _adj_ind.get(aa)[0] + 1]);
            // The left part of the span reaches up to the preview point; it gets ones for band 0
            // or a single point, otherwise values from logarithms of setting frequencies anchored
            // at the previous band's point.
            int left_weight_len = _preview_ind.get(aa)[0] - _adj_ind.get(aa)[0] + 1;
            if (aa == 0 || (left_weight_len == 1))  // the first band or only one point needs to be calculated
            {
                for (int ii = 0; ii < left_weight_len; ++ii)
                    _adj_weight.get(aa)[ii] = 1.0;
            }
            else  // (aa != 0)
            {
                f1 = Math.log(_setting_freqs[_preview_ind.get(aa-1)[1]]);
                f2 = Math.log(_setting_freqs[_preview_ind.get(aa)[0]]) - f1;
                for (int ii = 0; ii < left_weight_len; ++ii)
                    _adj_weight.get(aa)[ii] = Math.log(_setting_freqs[_adj_ind.get(aa)[0] + ii] - f1) / f2;
            }

            // a single preview point is shared by the left and right parts
            if (_preview_ind.get(aa)[0] == _preview_ind.get(aa)[1])
                left_weight_len--;
            // After the decrement above, a single preview point's weight is written by the right
            // part rather than the left.
            int right_weight_len = _adj_ind.get(aa)[1] - _preview_ind.get(aa)[1] + 1;
            if (aa == _coarse_freq_len-1 || (right_weight_len == 1))  // the last band or only one point needs to be calculated
            {
                for (int ii = 0; ii < right_weight_len; ++ii)
                    _adj_weight.get(aa)[left_weight_len+ii] = 1.0;
            }
            else
            {
                f1 = Math.log(_setting_freqs[_preview_ind.get(aa+1)[0]]);
                f2 = Math.log(_setting_freqs[_preview_ind.get(aa)[1]]) - f1;
                for (int ii = 0; ii < right_weight_len; ++ii)
                    _adj_weight.get(aa)[left_weight_len+ii] = Math.log(_setting_freqs[_adj_ind.get(aa)[0] + left_weight_len + ii] - f1) / f2;
            }
        }  // end of for (each band)

        // Index pairs around each hearing-test frequency, used only to build _reset_ind and
        // _reset_weight.
        List<int[]> hearingtest_reset_ind = new ArrayList<int[]>();
        for (int ii = 0; ii < _hearingtest_freq_len; ii++)
        	hearingtest_reset_ind.add(new int[2]);
        

        for (int aa = 0; aa < _hearingtest_freq_len; ++aa)  // hearing test
        {
        	hearingtest_reset_ind.set(aa, new int[2]);
            boolean loop_stop = false;
            for (int bb = 0; loop_stop == false; bb++)
            {
                // An exact hit, or reaching the last point, yields a single index: 500 Hz gives
                // {1,1} and 8000 Hz gives {15,15}.
                if (bb == SETTING_BAND_NUM-1 || _hearingtest_freqs.get(aa) == _setting_freqs[bb])
                {
                    hearingtest_reset_ind.get(aa)[0] = bb;
                    hearingtest_reset_ind.get(aa)[1] = bb;
                    loop_stop = true;
                }
                else if (_hearingtest_freqs.get(aa) > f1 && _hearingtest_freqs.get(aa) < _setting_freqs[bb])
                {
                	if (bb == 0)
                        hearingtest_reset_ind.get(aa)[0] = bb;
                    else
                        hearingtest_reset_ind.get(aa)[0] = bb - 1;

                    hearingtest_reset_ind.get(aa)[1] = bb;
                    loop_stop = true;
                }
                f1 = _setting_freqs[bb];
            }
        }  // end of for (each hearing test frequency point)



        // One more entry than there are hearing-test frequencies: segment aa covers the points
        // between node aa-1 and node aa, with an open segment before the first node and after the
        // last.
        for (int ii = 0; ii <= _hearingtest_freq_len; ii++) {
            _reset_ind.add(0);
        }

        for (int ii = 0; ii <= _hearingtest_freq_len; ii++) {
            _reset_weight.add(new double[2]);
        }
        
        

        for (int aa = 0; aa < _hearingtest_freq_len+1; ++aa)
        {     // (_hearingtest_freq_len+1) sets of weight
            // The segment starts at 0 for the first segment, or one past a previous exact node,
            // since the previous segment already ends on that point; otherwise it starts at the
            // previous node's upper index, or at this node's lower index when the two pairs
            // overlap.
            if (aa == 0)
            {
                _reset_ind.set(aa, 0);
            }
            else if (hearingtest_reset_ind.get(aa-1)[0] == hearingtest_reset_ind.get(aa-1)[1])
            {
                _reset_ind.set(aa, hearingtest_reset_ind.get(aa-1)[1]+1);
            }
            else if (aa != _hearingtest_freq_len && hearingtest_reset_ind.get(aa-1)[1] > (hearingtest_reset_ind.get(aa)[0]))
                _reset_ind.set(aa, hearingtest_reset_ind.get(aa)[0]);
            else
                _reset_ind.set(aa, hearingtest_reset_ind.get(aa-1)[1]);

            // The segment ends at this node's lower index, or at 15 for the segment after the last
            // node.
            int right;
            if (aa == _hearingtest_freq_len)
                right = SETTING_BAND_NUM - 1;
            else
                right = hearingtest_reset_ind.get(aa)[0];

            // When the last node sits at 15, the final segment runs from 16 to 15 and gets an
            // empty weight array, as in main's setup.
            _reset_weight.set(aa, new double[right - _reset_ind.get(aa) + 1]);

            // A single point gets weight 1, so the interpolation returns the node gain at the
            // segment's right end.
            if (right - _reset_ind.get(aa) + 1 == 1)
            {
            	_reset_weight.get(aa)[0] = 1.0;
            }
            else
            {
                double a;
                if (aa == 0)
                    a = _setting_freqs[0];
                else
                    a = _setting_freqs[hearingtest_reset_ind.get(aa-1)[1]];

                if (a == 0) a = 1; // lest log(a) == -inf

                double b = Math.log(a);
                // Weights run logarithmically from 0 at frequency a to 1 at the segment's right
                // point; for 2000 to 4000 Hz, the points 2500, 3000, 3500 and 4000 Hz give about
                // 0.32, 0.58, 0.81 and 1.
                double c = Math.log(_setting_freqs[right]) - b;
                double d;

                for (int ii = 0; ii < right - _reset_ind.get(aa) + 1; ++ii)
                {
                    d = _setting_freqs[_reset_ind.get(aa) + ii];
                    // Setting point 0 Hz becomes 1 Hz, so with a also 1 its weight is exactly 0.
                    if (d == 0) d = 1;

                    _reset_weight.get(aa)[ii] = (Math.log(d) - b) / c;
                }
            }
        }
    }
    
	/**
	 * Prints each of the 16 setting frequencies with its rounded gain from getSettingGains.
	 */
	void ExampleSettingEQPrint() {

        int[] setting_gains = getSettingGains();
        double[] fre = _setting_freqs;
        
        System.out.println("setting gains:");
        for (int n = 0; n < SETTING_BAND_NUM; ++n) {
        	System.out.println("[" + fre[n] + " Hz]: " + setting_gains[n]);
        }
    }

    /**
     * Builds a new array on each call, so changing it leaves _setting_gains untouched; Math.round
     * rounds halves upward, so 1.5 becomes 2 and -1.5 becomes -1.
     */
    public int[] getSettingGains() {
        int[] r = new int[SETTING_BAND_NUM];
        for (int n = 0; n < SETTING_BAND_NUM; ++n) {
            r[n] = (int) Math.round(_setting_gains[n]);
        }
        return r;
    }

    /**
     * Expects at least _hearingtest_freq_len gains in enabled-band order; a shorter array throws
     * ArrayIndexOutOfBoundsException, and extra entries are ignored.
     */
    public boolean setHearingTestGains(double[] gains) {
    	
    	// Every value is checked before any is stored, so a rejected call changes no gain.
    	for (int band = 0; band < _hearingtest_freq_len; ++band) {
    		if (gains[band] < MIN_GAIN || gains[band] > MAX_GAIN) {
    			return false;
    		}
    	}
    	
    	for (int band = 0; band < _hearingtest_freq_len; ++band) {
    		_hearingtest_gains.set(band, gains[band]);
    	}
    	
    	
    	// The argument array, not _hearingtest_gains, feeds the interpolation; coarse gains are
    	// recomputed afterwards because they are read from the new setting gains.
    	hearingtestGains2SettingGains(_setting_gains, gains);
    	// settingGains2CoarseGains does not use its first argument, so a constant is passed.
    	settingGains2CoarseGains(0.0, _setting_gains);
        return true;
    }

    
    /**
     * Each coarse gain is its two preview setting gains mixed by the preview weights; with
     * {0.5,0.5} on one index, or {1,0} on band 15, it equals that single setting gain.
     */
    private void settingGains2CoarseGains(double coarseGain, double[] setting_gains) {
    	
        double blendedGain;

    	for (int band = 0; band < _coarse_freq_len; ++band) {
    		blendedGain = setting_gains[_preview_ind.get(band)[0]] * _preview_weight.get(band)[0] + setting_gains[_preview_ind.get(band)[1]] * _preview_weight.get(band)[1];
    		_coarse_gains.set(band, blendedGain);
    	}
    }
    
    
    /**
     * Fills each segment's setting points by cosine interpolation between the node gains at its
     * ends, using 0 as the outer gain of the open end segments.
     */
    private void hearingtestGains2SettingGains(double[] setting_gains, double[] hearingtestGains) {

        for (int ii = 0; ii < _hearingtest_freq_len+1; ++ii) {
        	
        	// (ii)th segment
        	
        	double sign = 1.0;
        	double abs_h; // magnitude value of symbol and node gains
            double midGain;

            // end or start nodes:
            if (ii == 0)  // leftmost segment
            {
                // With several points the curve rises from 0 at weight 0 to the first node gain at
                // weight 1; gain 4 gives midGain 2, abs_h 2 and sign -1. A single point just takes
                // the node gain.
                if (_reset_weight.get(ii).length != 1)
                {
                	midGain = 0;
                    sign = hearingtestGains[ii] < 0 ? 1.0 : -1.0;
                }
                else
                {
                	midGain = hearingtestGains[ii];
                    sign = 1.0;
                }

                abs_h = Math.abs(midGain - hearingtestGains[ii]) / 2;
                midGain = (midGain + hearingtestGains[ii]) / 2;
            } 
            else if (ii == _hearingtest_freq_len)  // rightmost segment
            {
                // An empty final segment writes nothing; otherwise the curve falls from the last
                // node gain at weight 0 to 0 at weight 1, e.g. gain -4 gives sign -1, abs_h 2 and
                // midGain -2.
                if (_reset_weight.get(ii).length == 0)
                {
                    sign = hearingtestGains[ii-1] < 0 ? -1.0 : 1; 
                    midGain = hearingtestGains[ii-1];
                }
                else
                {
                	midGain = 0;
                    sign = hearingtestGains[ii-1] < 0 ? -1.0 : 1; 
                }
                abs_h = Math.abs(midGain - hearingtestGains[ii-1]) / 2;
                midGain = (midGain + hearingtestGains[ii-1]) / 2;
            } 
            else  // middle segment
            {
                sign = hearingtestGains[ii-1] - hearingtestGains[ii] < 0 ? -1.0 : 1; 
                abs_h = Math.abs(hearingtestGains[ii-1] - hearingtestGains[ii]) / 2;
                midGain = (hearingtestGains[ii-1] + hearingtestGains[ii]) / 2;
            }

            for (int jj = 0; jj < _reset_weight.get(ii).length; ++jj)
            {
                // Cosine interpolation inside segment ii: weight 0 gives midGain + sign*abs_h, weight
                // 1 gives midGain - sign*abs_h, so the curve runs from one node gain to the next.
                // Example: middle gains 2 then 4 give sign -1, abs_h 1, midGain 3, so weight 0 yields
                // 2 and weight 1 yields 4.
                setting_gains[_reset_ind.get(ii) + jj] = abs_h * sign * Math.cos(Math.PI * _reset_weight.get(ii)[jj]) + midGain;
            }
        }  // end of for loop (each segment)
    }
}
