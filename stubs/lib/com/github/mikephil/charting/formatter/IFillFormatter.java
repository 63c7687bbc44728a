// Stands in for MPAndroidChart's com.github.mikephil.charting.formatter.IFillFormatter (MPAndroidChart is not on Maven Central): gives the y value a filled line data set is filled to.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.LineDataSet;

public interface IFillFormatter {
    /**
     * MPAndroidChart takes ILineDataSet and LineDataProvider here.
     */
    float getFillLinePosition(LineDataSet dataSet, CombinedChart dataProvider);
}
