// A small replacement for MPAndroidChart (ColorTemplate), written for this project from its callers.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

    /** "#RRGGBB" (the # is optional) to an opaque colour. */
    public static int rgb(String hex) {
        int c = (int) Long.parseLong(hex.replace("#", ""), 16);
        return Color.rgb((c >> 16) & 0xFF, (c >> 8) & 0xFF, c & 0xFF);
    }
}
