// A small replacement for MPAndroidChart (YAxis), written for this project from its callers.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private boolean drawZeroLine;

    public void setDrawZeroLine(boolean draw) { drawZeroLine = draw; }

    public boolean isDrawZeroLineEnabled() { return drawZeroLine; }
}
