// Stands in for MPAndroidChart's com.github.mikephil.charting.components.XAxis (MPAndroidChart is not on Maven Central): the horizontal axis, labelled above or on both sides.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        /**
         * Only two of MPAndroidChart's positions exist in this stub.
         */
        TOP, BOTH_SIDED
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition pos) {
        position = pos;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
