/*
 * ViewPager that ignores touch. Both touch handlers return false, so it neither takes swipes from
 * its children nor consumes them itself.
 */
package com.valvivo.library.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that does not swipe; pages change only through setCurrentItem, without animation.
 */
public class NoScrollViewNoPager extends ViewPager {

    public NoScrollViewNoPager(Context context) {
        super(context);
    }

    public NoScrollViewNoPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * The one-argument form always jumps without a smooth scroll. The two-argument form is not
     * overridden and still animates when asked.
     */
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
