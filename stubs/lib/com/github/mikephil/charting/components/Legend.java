// Stands in for MPAndroidChart's com.github.mikephil.charting.components.Legend (MPAndroidChart is not on Maven Central): the chart's legend (a colour box and label per data set), switched on or off.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
