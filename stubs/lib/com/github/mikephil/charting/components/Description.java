// Stands in for MPAndroidChart's com.github.mikephil.charting.components.Description (MPAndroidChart is not on Maven Central): the chart's description part, switched on or off.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
