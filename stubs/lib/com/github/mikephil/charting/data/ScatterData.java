// Stands in for MPAndroidChart's com.github.mikephil.charting.data.ScatterData (MPAndroidChart is not on Maven Central): the scatter layer of a chart, its data sets in drawing order.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class ScatterData {
    private final List<ScatterDataSet> dataSets;

    public ScatterData(ScatterDataSet... dataSets) {
        // This list has a fixed size in this stub, unlike MPAndroidChart's.
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<ScatterDataSet> getDataSets() {
        return dataSets;
    }
}
