package com.example.administrator.conveniencestore.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Notice line of the order tab: a single-line text that scrolls as a marquee (set in the layout),
 * which needs the view to count as focused.
 */
public class UtilTextView extends AppCompatTextView {

    public UtilTextView(Context context) {
        super(context);
    }

    public UtilTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UtilTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reporting focus at all times keeps the marquee running without taking focus from the views
     * that really hold it.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
