// A small replacement for MPAndroidChart (Description), written for this project from its callers: text drawn at the chart's bottom right.
package com.github.mikephil.charting.components;

public class Description {

    /**
     * Null until set; MPAndroidChart's starts as "Description Label".
     */
    private String text;

    public void setText(String text) { this.text = text; }

    public String getText() { return text; }
}
