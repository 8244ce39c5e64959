// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves:
// a vertical axis at the left or right, labelled with the lowest and highest value.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
