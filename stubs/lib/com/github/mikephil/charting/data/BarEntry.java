// A small replacement for MPAndroidChart (BarEntry), written for this project from its callers: one bar at x with height y.
package com.github.mikephil.charting.data;

public class BarEntry {

    private final float x, y;

    public BarEntry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() { return x; }

    public float getY() { return y; }
}
