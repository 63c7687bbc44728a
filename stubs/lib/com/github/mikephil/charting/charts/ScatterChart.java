// Stands in for MPAndroidChart's com.github.mikephil.charting.charts.ScatterChart (MPAndroidChart is not on Maven Central): only its shape names are used here (scatter points are drawn by CombinedChart).
package com.github.mikephil.charting.charts;

public final class ScatterChart {
    public enum ScatterShape {
        /**
         * Only X exists in this stub; MPAndroidChart's ScatterShape has more shapes.
         */
        X
    }

    private ScatterChart() {
    }
}
