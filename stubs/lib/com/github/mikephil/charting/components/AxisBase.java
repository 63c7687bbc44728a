// Stands in for MPAndroidChart's com.github.mikephil.charting.components.AxisBase (MPAndroidChart is not on Maven Central): range, grid and label settings an axis is drawn with.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

/** An unset minimum or maximum (NaN) is taken from the data when the chart draws. */
public abstract class AxisBase extends ComponentBase {
    private float axisMinimum = Float.NaN;
    private float axisMaximum = Float.NaN;
    private float gridLineWidth = 1f;
    /**
     * Starts on in this stub; in MPAndroidChart granularity starts off.
     */
    private boolean granularityEnabled = true;
    private boolean drawLabels = true;
    private IndexAxisValueFormatter valueFormatter;

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    /**
     * NaN until set in this stub; MPAndroidChart returns the minimum computed from the data.
     */
    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /** Width in dp of the grid lines drawn at the labels. */
    public void setGridLineWidth(float width) {
        gridLineWidth = width;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    /** Nothing here adds limit lines, so there are none to remove. */
    public void removeAllLimitLines() {
    }

    /** Limit lines cannot be added here, so there is nothing to draw behind or before the data. */
    public void setDrawLimitLinesBehindData(boolean enabled) {
    }

    /** When enabled, labels are at least 1 apart. */
    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public boolean isGranularityEnabled() {
        return granularityEnabled;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setValueFormatter(IndexAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The label for a value: the formatter's text, else the value itself. */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value);
        }
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.valueOf(value);
    }
}
