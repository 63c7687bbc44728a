// Stands in for MPAndroidChart's com.github.mikephil.charting.data.ScatterDataSet (MPAndroidChart is not on Maven Central): points drawn as a shape each.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.charts.ScatterChart;

import java.util.List;

public class ScatterDataSet extends DataSet {
    /**
     * Starts as X in this stub; MPAndroidChart draws squares by default.
     */
    private ScatterChart.ScatterShape shape = ScatterChart.ScatterShape.X;
    private float shapeSize = 15f;

    public ScatterDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setScatterShape(ScatterChart.ScatterShape shape) {
        this.shape = shape;
    }

    public ScatterChart.ScatterShape getScatterShape() {
        return shape;
    }

    /** Size in dp of the shape's bounding square. */
    public void setScatterShapeSize(float size) {
        shapeSize = size;
    }

    public float getScatterShapeSize() {
        return shapeSize;
    }

    /** Shapes with a hole fill it with this colour; X, the only shape here, has none. */
    public void setScatterShapeHoleColor(int color) {
    }
}
