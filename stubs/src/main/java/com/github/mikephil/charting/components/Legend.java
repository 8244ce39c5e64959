// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves:
// the row naming each line beside a square of its colour.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
