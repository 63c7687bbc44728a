// Stands in for MPAndroidChart's com.github.mikephil.charting.components.YAxis (MPAndroidChart is not on Maven Central): a value axis, which may run top to bottom.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private boolean inverted;

    /** Inverted: the minimum is at the top and values grow downwards. */
    public void setInverted(boolean enabled) {
        inverted = enabled;
    }

    public boolean isInverted() {
        return inverted;
    }
}
