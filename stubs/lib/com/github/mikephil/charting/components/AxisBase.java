// A small replacement for MPAndroidChart (AxisBase), written for this project from its callers: the axis settings BarChart draws with.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase {

    boolean enabled = true, drawGridLines = true, customMin, customMax;
    /**
     * Granularity starts at 0 here; MPAndroidChart's starts at 1.
     */
    float axisMinimum, axisMaximum, granularity, textSize = 10f;
    IAxisValueFormatter valueFormatter;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public boolean isEnabled() { return enabled; }

    public void setDrawGridLines(boolean draw) { drawGridLines = draw; }

    public boolean isDrawGridLinesEnabled() { return drawGridLines; }

    public void setAxisMinimum(float min) { customMin = true; axisMinimum = min; }

    public void setAxisMaximum(float max) { customMax = true; axisMaximum = max; }

    public void setGranularity(float granularity) { this.granularity = granularity; }

    public float getGranularity() { return granularity; }

    /** In dp. */
    public void setTextSize(float size) { textSize = size; }

    public float getTextSize() { return textSize; }

    public void setValueFormatter(IAxisValueFormatter formatter) { valueFormatter = formatter; }

    /** The label of one value: the formatter's, else the value with at most two decimals. */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) return valueFormatter.getFormattedValue(value, this);
        return value == (long) value ? String.valueOf((long) value) : String.format("%.2f", value);
    }

    /** The axis range: the set minimum and maximum, else the data's; an empty range is widened by 1 each way. */
    public float[] range(float dataMin, float dataMax) {
        float min = customMin ? axisMinimum : dataMin, max = customMax ? axisMaximum : dataMax;
        if (max - min == 0f) { min -= 1f; max += 1f; }
        return new float[]{min, max};
    }
}
