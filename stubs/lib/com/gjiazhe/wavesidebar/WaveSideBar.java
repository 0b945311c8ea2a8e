// A small replacement for WaveSideBar (com.gjiazhe.wavesidebar), written for this project from its callers:
// draws the index letters top to bottom and reports the letter under the finger to its listener.
package com.gjiazhe.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Only the touched letter moves in this stub, shifted left by a quarter of the view's width,
 * unlike the library, whose wave also pushes aside the letters near the touched one.
 */
public class WaveSideBar extends View {

    private String[] indexItems = new String[0];
    private int current = -1;
    private OnSelectIndexItemListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIndexItems(String... indexItems) {
        this.indexItems = indexItems;
        current = -1;
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return Math.min(16 * density, (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) Math.max(1, indexItems.length));
    }

    private float top() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - itemHeight() * indexItems.length) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < indexItems.length; i++) {
            boolean selected = i == current;
            paint.setTextSize(h * (selected ? 0.9f : 0.7f));
            paint.setColor(selected ? Color.parseColor("#FF9559") : Color.GRAY);
            float y = top() + h * i + h / 2 - (paint.descent() + paint.ascent()) / 2;
            // The touched letter bulges out to the left, as a wave.
            canvas.drawText(indexItems[i], selected ? x - getWidth() / 4f : x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexItems.length == 0) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) Math.floor((event.getY() - top()) / itemHeight());
                index = Math.max(0, Math.min(indexItems.length - 1, index));
                if (index != current) {
                    current = index;
                    if (listener != null) listener.onSelectIndexItem(indexItems[index]);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }
}
