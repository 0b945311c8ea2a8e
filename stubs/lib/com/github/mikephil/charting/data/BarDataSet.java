// A small replacement for MPAndroidChart (BarDataSet), written for this project from its callers: labelled bars in one colour.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet implements IBarDataSet {

    private final List<BarEntry> entries;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    private boolean drawIcons = true;

    public BarDataSet(List<BarEntry> entries, String label) {
        // Null stays null; MPAndroidChart swaps in an empty list.
        this.entries = entries;
        this.label = label;
    }

    /** Entries carry no icons here, so this is only recorded. */
    public void setDrawIcons(boolean enabled) { drawIcons = enabled; }

    public void setColor(int color) { this.color = color; }

    @Override
    public List<BarEntry> getEntries() { return entries; }

    @Override
    public String getLabel() { return label; }

    @Override
    public int getColor() { return color; }
}
