// Stands in for MPAndroidChart's com.github.mikephil.charting.data.CombinedData (MPAndroidChart is not on Maven Central): one line layer and one scatter layer for a CombinedChart.
package com.github.mikephil.charting.data;

public class CombinedData {
    private LineData lineData;
    private ScatterData scatterData;

    public void setData(LineData data) {
        lineData = data;
    }

    public void setData(ScatterData data) {
        scatterData = data;
    }

    /** Null until set. */
    public LineData getLineData() {
        return lineData;
    }

    /** Null until set. */
    public ScatterData getScatterData() {
        return scatterData;
    }
}
