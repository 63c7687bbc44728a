// Stands in for MPAndroidChart's com.github.mikephil.charting.data.DataSet (MPAndroidChart is not on Maven Central): a labelled list of points with the settings shared by line and scatter sets.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet {
    private final List<Entry> entries;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    private boolean drawValues = true;

    protected DataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    /** When on, each point's y value is written next to it. */
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    /** Icons belong to entries; entries made here have none, so this changes nothing drawn. */
    public void setDrawIcons(boolean enabled) {
    }
}
