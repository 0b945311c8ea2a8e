// A small replacement for MPAndroidChart (Legend), written for this project from its callers: a colour box and the label of each data set.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class Legend {

    /**
     * Stored as given; MPAndroidChart converts to pixels, clamping text size to 6-24.
     */
    public float textSize = 10f, xOffset = 5f;
    public int textColor = Color.BLACK;
    public LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    public LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    public LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    public boolean drawInside;

    /** In dp. */
    public void setTextSize(float size) { textSize = size; }

    /** In dp, from the aligned side. */
    public void setXOffset(float offset) { xOffset = offset; }

    public void setTextColor(int color) { textColor = color; }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) { horizontalAlignment = value; }

    public void setVerticalAlignment(LegendVerticalAlignment value) { verticalAlignment = value; }

    public void setOrientation(LegendOrientation value) { orientation = value; }

    public void setDrawInside(boolean value) { drawInside = value; }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }
}
