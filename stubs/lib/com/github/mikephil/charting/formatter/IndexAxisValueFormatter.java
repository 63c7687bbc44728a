// Stands in for MPAndroidChart's com.github.mikephil.charting.formatter.IndexAxisValueFormatter (MPAndroidChart is not on Maven Central): labels axis position i with the i-th text.
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IndexAxisValueFormatter {
    private final List<String> values;

    public IndexAxisValueFormatter(Collection<String> values) {
        this.values = new ArrayList<>(values);
    }

    /** The text at the rounded position, or "" outside the list. */
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index >= 0 && index < values.size() ? values.get(index) : "";
    }
}
