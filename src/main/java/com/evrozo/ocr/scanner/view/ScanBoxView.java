package com.evrozo.ocr.scanner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.evrozo.ocr.scanner.camera.CameraFramingHelper;

/**
 * The scan box over the camera preview: the framing rectangle with the area around it darkened,
 * each edge green once the engine finds the document's edge on it, and a moving line that counts
 * the recognition attempts. Its setters are called from the decode thread.
 */
public class ScanBoxView extends View {

    private static final int EDGE_FOUND = Color.GREEN;
    private static final int EDGE_MISSING = Color.WHITE;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both are written on the decode thread and read in onDraw on the UI thread; volatile lets the
     * UI thread see the latest values.
     */
    private volatile int alignmentLine;
    private volatile int pointCount;
    private Point frameSize;

    public ScanBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The size of the upright camera frame that the framing rectangle refers to. */
    public void setFrameSize(Point frameSize) {
        this.frameSize = frameSize;
    }

    /** The edges found (1 left, 2 top, 4 right, 8 bottom). */
    public void setAlignmentLine(int alignmentLine) {
        this.alignmentLine = alignmentLine;
        // postInvalidate rather than invalidate, because this setter runs on the decode thread and
        // not the UI thread.
        postInvalidate();
    }

    public void addCurrentPointCount() {
        pointCount++;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = CameraFramingHelper.getFramingRect();
        // Until the framing rectangle and frame size are both known, nothing is drawn, not even
        // the dark overlay.
        if (frame == null || frameSize == null) {
            return;
        }
        // The framing rectangle is in camera-frame pixels and is scaled to the view. For example,
        // a 720x1280 frame in a 1080x1920 view gives 1.5, so left 100 draws at 150.
        float sx = getWidth() / (float) frameSize.x, sy = getHeight() / (float) frameSize.y;
        float l = frame.left * sx, t = frame.top * sy, r = frame.right * sx, b = frame.bottom * sy;
        paint.setStyle(Paint.Style.FILL);
        // About 60% opaque black (0x99 is 153 of 255).
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, getWidth(), t, paint);
        canvas.drawRect(0, b, getWidth(), getHeight(), paint);
        // The side bands span only t to b, so the corners already covered by the top and bottom
        // bands are not darkened twice.
        canvas.drawRect(0, t, l, b, paint);
        canvas.drawRect(r, t, getWidth(), b, paint);
        paint.setStrokeWidth(8);
        // Read once, so all four edges come from the same value even if the decode thread changes
        // it during the draw.
        int found = alignmentLine;
        edge(canvas, (found & 1) != 0, l, t, l, b);
        edge(canvas, (found & 2) != 0, l, t, r, t);
        edge(canvas, (found & 4) != 0, r, t, r, b);
        edge(canvas, (found & 8) != 0, l, b, r, b);
        // The line moves through 20 steps, one per attempt, and then wraps. For example, 25
        // attempts give 5/20, a quarter of the way down the box.
        float y = t + (b - t) * (pointCount % 20) / 20f;
        paint.setColor(EDGE_FOUND);
        paint.setStrokeWidth(3);
        canvas.drawLine(l, y, r, y, paint);
    }

    /**
     * Shares the field paint, so the colour is set on every call; the stroke width is left as the
     * caller set it.
     */
    private void edge(Canvas canvas, boolean found, float x1, float y1, float x2, float y2) {
        paint.setColor(found ? EDGE_FOUND : EDGE_MISSING);
        canvas.drawLine(x1, y1, x2, y2, paint);
    }
}
