// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves:
// the horizontal axis, labelled at each whole x value.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /**
     * Defaults to BOTTOM, where MPAndroidChart defaults to TOP, and LineChart here draws the x
     * axis at the bottom whatever this holds.
     */
    private XAxisPosition position = XAxisPosition.BOTTOM;

    public enum XAxisPosition {
        BOTTOM
    }

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
