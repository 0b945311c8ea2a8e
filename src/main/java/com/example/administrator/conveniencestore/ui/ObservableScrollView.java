/*
 * Adds no behavior to ScrollView: both constructors only forward, and the two-argument one is the
 * one layout inflation calls.
 */
package com.example.administrator.conveniencestore.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view of the goods categories screen.
 */
public class ObservableScrollView extends ScrollView {

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
