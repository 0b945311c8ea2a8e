/*
 * Draws a flash toggle centred on the canvas origin, so the caller must translate the canvas to
 * the button's centre first; setOn only picks the colours used by the next draw.
 */
package com.belleria.idauth;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * The flash button of OverlayView: a rounded box with a bolt, drawn centred on the canvas origin.
 */
class Torch {
    private final float mWidth;
    private final float mHeight;
    private boolean mOn;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Torch(float width, float height) {
        mWidth = width;
        mHeight = height;
    }

    void setOn(boolean on) {
        mOn = on;
    }

    void draw(Canvas canvas) {
        RectF box = new RectF(-mWidth / 2, -mHeight / 2, mWidth / 2, mHeight / 2);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mOn ? 0xCCFFFFFF : 0xBB000000);
        canvas.drawRoundRect(box, mHeight / 5, mHeight / 5, mPaint);
        Path bolt = new Path();
        // The bolt is laid out in tenths of the height: it spans -4u to 4u vertically, so a height
        // of 50 gives a bolt 40 tall with 5 left above and below.
        float u = mHeight / 10;
        bolt.moveTo(u, -4 * u);
        bolt.lineTo(-2 * u, u);
        bolt.lineTo(0, u);
        bolt.lineTo(-u, 4 * u);
        bolt.lineTo(2 * u, -u);
        bolt.lineTo(0, -u);
        bolt.close();
        mPaint.setColor(mOn ? 0xFF000000 : 0xFFFFFFFF);
        canvas.drawPath(bolt, mPaint);
    }
}
