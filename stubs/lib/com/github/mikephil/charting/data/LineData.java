// Stands in for MPAndroidChart's com.github.mikephil.charting.data.LineData (MPAndroidChart is not on Maven Central): the line layer of a chart, its data sets in drawing order.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        // This list has a fixed size in this stub, unlike MPAndroidChart's.
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }
}
