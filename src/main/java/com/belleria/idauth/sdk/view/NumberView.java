/*
 * Draws a row of circles numbered 1 to length: circles before index are filled blue with a white
 * number, and the rest are white with a blue ring and a blue number. Circle size and spacing come
 * from the view height. When the row is wider than the view, it shifts so the current circle sits
 * near the centre, clamped so neither end leaves a gap. setLength and setIndex keep index no
 * greater than length and redraw.
 */
package com.belleria.idauth.sdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class NumberView extends View {
    int length = 0;
    int index = 0;
    /**
     * Recomputed on each draw and used as the moving centre x of each circle.
     */
    int firstX = 0;
    int offsetX = 0;
    int padding = 50;
    int size = 30;

    Paint paint = new Paint();

    int color_blue;
    int color_white;

    public NumberView(Context context) {
        this(context, null);
    }

    public NumberView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setAlpha(0);
        paint.setTextAlign(Paint.Align.CENTER);
        color_blue = Color.parseColor("#12ADDD");
        color_white = Color.parseColor("#ffffff");
    }

    public void setLength(int length) {
        this.length = length;
        // index may equal length, never pass it; a zero length clears the circles drawn before
        if (index > length) {
            index = length;
        }
        invalidate();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        // Indexes above length, or equal to the current one, are ignored with no redraw.
        if (index <= length && index != this.index) {
            this.index = index;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (length != 0) {
            //计算第一个点到最后一个点的多长
            size = getHeight();
            padding = size;
            int width = size + (size + padding) * (length - 1);

            int nowNumberX = (size + padding) * index;

            if (width > getWidth()) {
                //让当前数字居中
                firstX = getWidth() / 2 - nowNumberX;
                //边界

                if (firstX > size / 2) {
                    // Keeps the first circle's left edge at x = 0.
                    firstX = size / 2;
                } else if (firstX - size / 2 + width < getWidth()) {
                    // firstX is a circle centre: the last circle ends at the right edge
                    firstX = getWidth() - width + size / 2;
                }

            } else {
                // Centres a row that fits: view width 200, height 40, length 2 gives width 120 and
                // firstX = 40 + 20 = 60.
                firstX = (getWidth() - width) / 2 + size / 2;
            }

            //画圆心
            for (int i = 0; i < length; i++) {
                //在屏幕展示的区间内
                if (firstX + size / 2 >= 0 && firstX - size / 2 <= getWidth()) {
                    paint.setColor(color_blue);
                    canvas.drawCircle(firstX, size / 2, size / 2, paint);
                    //未选中，用白色圆圈覆盖
                    if (i >= index) {
                        paint.setColor(color_white);
                    }
                    // The inner disc is 1px smaller: on unselected circles the white fill leaves a
                    // 1px blue ring, and selected circles stay solid blue.
                    canvas.drawCircle(firstX, size / 2, size / 2 - 1, paint);
                    //写数字
                    paint.setTextSize(size - 10);

                    if (i < index) {
                        paint.setColor(color_white);
                    } else {
                        paint.setColor(color_blue);
                    }

                    Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                    float fontHeight = fontMetrics.bottom - fontMetrics.top;
                    // Places the baseline so the text's full font height is centred vertically in
                    // the circle.
                    float textBaseY = size - (size - fontHeight) / 2 - fontMetrics.bottom;

                    canvas.drawText("" + (i + 1), firstX, textBaseY, paint);
                }
                firstX += size + padding;//加上每个点的大小+padding
            }
        }
    }
}
