// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves:
// a part of a chart drawn in its own text colour.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    private int textColor = Color.BLACK;

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
