// Stands in for MPAndroidChart's com.github.mikephil.charting.charts.CombinedChart (MPAndroidChart is not on Maven Central): a view that keeps the line and scatter data it is given and draws them on its axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws grid and labels, then the line data sets (fill, line, circles) and the scatter data sets
 * on top, each layer in its list order, all against the left value axis. Points outside the axis
 * ranges are clipped. The whole range is always shown: with scaling off there is nothing to drag
 * or zoom, so those settings are only kept.
 */
public class CombinedChart extends View {
    private static final int LABEL_COUNT = 6;
    private static final int FILL_ALPHA = 85;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    /**
     * The description is kept but never drawn. MPAndroidChart draws an enabled description's text
     * in the chart's corner.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final float density;
    private CombinedData data;
    private boolean scaleEnabled = true;
    private boolean dragEnabled = true;
    private boolean pinchZoom;

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setData(CombinedData data) {
        this.data = data;
        invalidate();
    }

    public CombinedData getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * Only the flag is kept and no touch handling exists, so the chart cannot be scaled, dragged
     * or pinch-zoomed. In MPAndroidChart these settings turn on touch scaling and dragging, and
     * scaling is on by default.
     */
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /** The lowest value shown on the left axis (the default fill line). */
    public float getYChartMin() {
        // Only the left axis is read here. MPAndroidChart's getYChartMin returns the lower of the
        // left and right axis minimums.
        return range(axisLeft, false)[0];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float[] x = range(xAxis, true);
        float[] yLeft = range(axisLeft, false);
        float[] yRight = range(axisRight, false);
        paint.setTextSize(10 * density);
        float textHeight = paint.getFontSpacing();
        boolean xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        content.set(getPaddingLeft() + 32 * density, getPaddingTop() + (xLabels ? textHeight : 0) + 4 * density,
                getWidth() - getPaddingRight() - 32 * density,
                getHeight() - getPaddingBottom() - (xLabels && xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED ? textHeight : 0)
                        - (legend.isEnabled() ? textHeight * 1.5f : 0) - 4 * density);
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        drawAxes(canvas, x, yLeft, yRight, textHeight);
        if (data == null) {
            return;
        }
        canvas.save();
        canvas.clipRect(content);
        if (data.getLineData() != null) {
            for (LineDataSet set : data.getLineData().getDataSets()) {
                drawLine(canvas, set, x, yLeft);
            }
        }
        if (data.getScatterData() != null) {
            for (ScatterDataSet set : data.getScatterData().getDataSets()) {
                drawScatter(canvas, set, x, yLeft);
            }
        }
        canvas.restore();
        if (legend.isEnabled()) {
            drawLegend(canvas, textHeight);
        }
    }

    private void drawAxes(Canvas canvas, float[] x, float[] yLeft, float[] yRight, float textHeight) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(1 * density);
        canvas.drawRect(content, paint);
        if (xAxis.isEnabled()) {
            float step = labelStep(xAxis.isGranularityEnabled(), x);
            for (float v = firstLabel(x[0], step); v <= x[1]; v += step) {
                float px = px(v, x);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.LTGRAY);
                paint.setStrokeWidth(xAxis.getGridLineWidth() * density);
                canvas.drawLine(px, content.top, px, content.bottom, paint);
                if (xAxis.isDrawLabelsEnabled()) {
                    String label = xAxis.getFormattedLabel(v);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.DKGRAY);
                    float w = paint.measureText(label);
                    // Labels go above the content for every position, and also below for
                    // BOTH_SIDED. MPAndroidChart places them by position, so BOTTOM puts them only
                    // below the chart.
                    canvas.drawText(label, px - w / 2, content.top - paint.descent() - 2 * density, paint);
                    if (xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {
                        canvas.drawText(label, px - w / 2, content.bottom + textHeight, paint);
                    }
                }
            }
        }
        drawValueAxis(canvas, axisLeft, yLeft, true);
        drawValueAxis(canvas, axisRight, yRight, false);
    }

    private void drawValueAxis(Canvas canvas, YAxis axis, float[] y, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float step = labelStep(axis.isGranularityEnabled(), y);
        for (float v = firstLabel(y[0], step); v <= y[1]; v += step) {
            float py = py(v, axis, y);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.LTGRAY);
            paint.setStrokeWidth(axis.getGridLineWidth() * density);
            canvas.drawLine(content.left, py, content.right, py, paint);
            if (axis.isDrawLabelsEnabled()) {
                String label = axis.getFormattedLabel(v);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.DKGRAY);
                float w = paint.measureText(label);
                float px = left ? content.left - w - 4 * density : content.right + 4 * density;
                canvas.drawText(label, px, py + paint.getTextSize() / 3, paint);
            }
        }
    }

    private void drawLine(Canvas canvas, LineDataSet set, float[] x, float[] y) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            if (i == 0) {
                line.moveTo(px(e.getX(), x), py(e.getY(), axisLeft, y));
            } else {
                line.lineTo(px(e.getX(), x), py(e.getY(), axisLeft, y));
            }
        }
        if (set.isDrawFilledEnabled()) {
            float fillY = set.getFillFormatter() != null ? set.getFillFormatter().getFillLinePosition(set, this) : getYChartMin();
            Path fill = new Path(line);
            fill.lineTo(px(entries.get(entries.size() - 1).getX(), x), py(fillY, axisLeft, y));
            fill.lineTo(px(entries.get(0).getX(), x), py(fillY, axisLeft, y));
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            // Fill alpha is fixed here. MPAndroidChart uses the set's own fill alpha, which is 85
            // by default.
            paint.setAlpha(FILL_ALPHA);
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * density);
        canvas.drawPath(line, paint);
        for (Entry e : entries) {
            float px = px(e.getX(), x);
            float py = py(e.getY(), axisLeft, y);
            if (set.isDrawCirclesEnabled()) {
                float radius = set.getCircleRadius() * density;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(px, py, radius, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    // The hole is always white and half the circle's radius. MPAndroidChart uses
                    // the set's circle hole color and hole radius.
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(px, py, radius / 2, paint);
                }
            }
            drawValue(canvas, set, e, px, py);
        }
    }

    private void drawScatter(Canvas canvas, ScatterDataSet set, float[] x, float[] y) {
        float half = set.getScatterShapeSize() * density / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1 * density);
        for (Entry e : set.getEntries()) {
            float px = px(e.getX(), x);
            float py = py(e.getY(), axisLeft, y);
            paint.setColor(set.getColor());
            // ScatterShape.X
            canvas.drawLine(px - half, py - half, px + half, py + half, paint);
            canvas.drawLine(px - half, py + half, px + half, py - half, paint);
            drawValue(canvas, set, e, px, py);
        }
    }

    private void drawValue(Canvas canvas, DataSet set, Entry e, float px, float py) {
        if (set.isDrawValuesEnabled()) {
            // Values are formatted with the left axis's label formatter. MPAndroidChart formats
            // them with the data set's own value formatter.
            String text = axisLeft.getFormattedLabel(e.getY());
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor());
            canvas.drawText(text, px - paint.measureText(text) / 2, py - 6 * density, paint);
        }
    }

    private void drawLegend(Canvas canvas, float textHeight) {
        float left = content.left;
        float baseline = content.bottom + (xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED ? 2 : 1) * textHeight + 4 * density;
        paint.setStyle(Paint.Style.FILL);
        for (DataSet set : dataSets()) {
            if (set.getLabel() == null || set.getLabel().isEmpty()) {
                continue;
            }
            paint.setColor(set.getColor());
            canvas.drawRect(left, baseline - paint.getTextSize(), left + paint.getTextSize(), baseline, paint);
            left += paint.getTextSize() + 4 * density;
            paint.setColor(Color.DKGRAY);
            canvas.drawText(set.getLabel(), left, baseline, paint);
            left += paint.measureText(set.getLabel()) + 12 * density;
        }
    }

    private List<DataSet> dataSets() {
        List<DataSet> sets = new ArrayList<>();
        if (data != null && data.getLineData() != null) {
            sets.addAll(data.getLineData().getDataSets());
        }
        if (data != null && data.getScatterData() != null) {
            sets.addAll(data.getScatterData().getDataSets());
        }
        return sets;
    }

    /** {min, max} of an axis: its own settings, else the data's extent. */
    private float[] range(com.github.mikephil.charting.components.AxisBase axis, boolean horizontal) {
        // Without set limits, the exact data extent of all sets is used for every axis.
        // MPAndroidChart adds spaceTop and spaceBottom, 10% by default, to a value axis, and
        // ranges each value axis only over the sets that depend on it.
        float min = axis.getAxisMinimum();
        float max = axis.getAxisMaximum();
        if (Float.isNaN(min) || Float.isNaN(max)) {
            float dataMin = Float.MAX_VALUE;
            float dataMax = -Float.MAX_VALUE;
            for (DataSet set : dataSets()) {
                for (Entry e : set.getEntries()) {
                    float v = horizontal ? e.getX() : e.getY();
                    dataMin = Math.min(dataMin, v);
                    dataMax = Math.max(dataMax, v);
                }
            }
            if (dataMin > dataMax) {
                dataMin = 0f;
                dataMax = 1f;
            }
            if (Float.isNaN(min)) {
                min = dataMin;
            }
            if (Float.isNaN(max)) {
                max = dataMax;
            }
        }
        if (max <= min) {
            max = min + 1f;
        }
        return new float[]{min, max};
    }

    private static float labelStep(boolean granularity, float[] range) {
        float raw = (range[1] - range[0]) / (LABEL_COUNT - 1);
        float magnitude = (float) Math.pow(10, Math.floor(Math.log10(raw)));
        float step = magnitude;
        for (float m : new float[]{2f, 5f, 10f}) {
            if (step >= raw) {
                break;
            }
            step = m * magnitude;
        }
        // With granularity on, the step is at least 1. MPAndroidChart uses the axis's granularity
        // value here, which is 1 only by default.
        return granularity ? Math.max(step, 1f) : step;
    }

    private static float firstLabel(float min, float step) {
        return (float) Math.ceil(min / step) * step;
    }

    private float px(float v, float[] range) {
        return content.left + (v - range[0]) / (range[1] - range[0]) * content.width();
    }

    private float py(float v, YAxis axis, float[] range) {
        float t = (v - range[0]) / (range[1] - range[0]) * content.height();
        return axis.isInverted() ? content.top + t : content.bottom - t;
    }
}
