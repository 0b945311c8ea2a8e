// A small replacement for MPAndroidChart (IBarDataSet), written for this project from its callers.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public interface IBarDataSet {
    List<BarEntry> getEntries();

    String getLabel();

    int getColor();
}
