/*
 * Custom view that draws a card scanning guide over the camera preview. It draws four straight
 * edges and four rounded corner arcs around the guide rectangle. Each edge and arc turns green
 * when the latest DetectionInfo reports the matching card edges. While three or fewer edges are
 * seen, it also shows the instruction text. setCameraPreviewRect must be called before
 * setGuideAndRotation, because the arcs, lines, torch and logo rectangles are built only when a
 * preview rect is present, and onDraw uses them once both rects are set. A tap toggles the torch
 * through TouchCallBack when it lands on the torch box, and otherwise asks for autofocus.
 */
package com.belleria.idauth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * UI draw 摄像机预览参数显示
 */
public class OverlayView extends View {
    private static final String TAG = OverlayView.class.getSimpleName();

    private static final int GUIDE_STROKE_WIDTH = 5;
    private static final float CORNER_RADIUS_SIZE = 0.06666667f;
    private static final float GUIDE_FONT_SIZE = 26;
    private static final float GUIDE_LINE_HEIGHT = 34;
    private static final float GUIDE_LINE_PADDING = 8;
    private static final float CARD_NUMBER_MARKUP_FONT_SIZE = 28;

    /**
     * Base torch size in pixels, multiplied by mScale wherever it is used.
     */
    final private static int TORCH_WIDTH = 70;
    final private static int TORCH_HEIGHT = 50;
    /**
     * Base logo box size, multiplied by mScale when mLogoRect is built.
     */
    final private static int LOGO_MAX_WIDTH = 100;
    final private static int LOGO_MAX_HEIGHT = 50;
    /**
     * Side of the square hit box around a tap, in raw pixels and not scaled by density.
     */
    final private static int BUTTON_TOUCH_TOLERANCE = 20;

    private boolean hideCardIOLogo;
    private String scanInstructions;
    private int guideColor;

    /**
     * Not scaled by density. Each corner arc sits in a 40x40 box, and the straight lines stop 20
     * px short of each corner so they meet the arcs.
     */
    final private int arcRadius = 20; //绿色圆弧半径


    final private boolean mShowTorch;
    /**
     * mRotationFlip is -1 for 90 or 270 degrees and 1 otherwise, so text and torch are
     * counter-rotated for quarter-turn previews.
     */
    private int mRotation; // degrees
    private int mRotationFlip;
    private Rect mTorchRect;
    private Rect mLogoRect;
    private Rect mGuide;
    /**
     * Index order for arcs is top-left, top-right, bottom-right, bottom-left; for lines it is top,
     * right, bottom, left; onDraw draws line i and arc i together.
     */
    private RectF[] arcs;//圆弧轮廓
    private Rect[] lines;//直线轮廓
    /**
     * Parallel to arcs and lines; null until the first non-null setDetectionInfo, and until then
     * every segment uses guideColor.
     */
    private boolean[] arcsEdges;
    private boolean[] linesEdges;
    private int mState;


    private DetectionInfo mDInfo;

    final private Paint mGuidePaint;
    final private Paint mLockedBackgroundPaint;
    private Bitmap bitmap;

    // Drawable to draw 渐变
    private GradientDrawable mGradientDrawable;
    private GradientDrawable mScanLineDrawable;

    private Rect mCameraPreviewRect;
    final private Torch mTorch;
    /**
     * Indexed by rotation / 90, so 0, 90, 180 and 270 map to TOP_BOTTOM, LEFT_RIGHT, BOTTOM_TOP
     * and RIGHT_LEFT.
     */
    final private static GradientDrawable.Orientation[] GRADIENT_ORIENTATIONS =
            new GradientDrawable.Orientation[]{
                    GradientDrawable.Orientation.TOP_BOTTOM, GradientDrawable.Orientation.LEFT_RIGHT,
                    GradientDrawable.Orientation.BOTTOM_TOP, GradientDrawable.Orientation.RIGHT_LEFT};
    private float mScale = 1.0f;


    public OverlayView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, false);
    }

    public OverlayView(Context context, AttributeSet attributeSet, boolean showTorch) {
        super(context, attributeSet);
        mShowTorch = showTorch;
        this.mRotationFlip = 1;

        // Treats density 1.5 as scale 1; on a density 3.0 screen mScale is 2.0 and the torch
        // becomes 140x100.
        this.mScale = this.getResources().getDisplayMetrics().density / 1.5f; //按屏幕密度缩放
        this.mTorch = new Torch(TORCH_WIDTH * mScale, TORCH_HEIGHT * mScale);

        mGuidePaint = new Paint(Paint.ANTI_ALIAS_FLAG); //绘制虚线矩形框
        mLockedBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//锁定背景色
        mLockedBackgroundPaint.clearShadowLayer();
        mLockedBackgroundPaint.setStyle(Paint.Style.FILL);
        mLockedBackgroundPaint.setColor(0xBB000000); //圆边框背景色
    }


    public interface TouchCallBack {

        /**
         * 手电筒开关
         */
        void toggleFlash();

        /**
         * 手动聚焦
         */
        void triggerAutoFocus();
    }

    private TouchCallBack touchCallBack;

    public void setTouchCallBack(TouchCallBack touchCallBack) {
        this.touchCallBack = touchCallBack;
    }

    // getters and setters
    public int getGuideColor() {
        return guideColor;
    }

    public void setGuideColor(int guideColor) {
        this.guideColor = guideColor;
    }

    public boolean getHideCardIOLogo() {
        return hideCardIOLogo;
    }

    public void setHideCardIOLogo(boolean hideCardIOLogo) {
        this.hideCardIOLogo = hideCardIOLogo;
    }

    public String getScanInstructions() {
        return scanInstructions;
    }

    public void setScanInstructions(String scanInstructions) {
        this.scanInstructions = scanInstructions;
    }


    /**
     * Stores rotation and guide, then builds all derived geometry from mGuide and
     * mCameraPreviewRect; when no preview rect is set yet, only the rotation fields change.
     */
    public void setGuideAndRotation(Rect r, int rotation) {
        this.mRotation = rotation;
        mGuide = r;
        invalidate(); //触发重绘制 OverlayView.onDraw
        Point offset;

        // True for 90 and 270. The offset axes swap so that the torch keeps its place relative to
        // the rotated content; with mScale 2 and rotation 90 the offset is (80, 120).
        if (mRotation % 180 != 0) {
            offset = new Point((int) (40 * mScale), (int) (60 * mScale));
            mRotationFlip = -1;
        } else {
            offset = new Point((int) (60 * mScale), (int) (40 * mScale));
            mRotationFlip = 1;
        }
        if (mCameraPreviewRect != null) {
            Point c = new Point(mCameraPreviewRect.left + offset.x,   //计算闪光灯框位置
                    mCameraPreviewRect.top + offset.y);
            mTorchRect = Util.rectGivenCenter(c, (int) (TORCH_WIDTH * mScale),
                    (int) (TORCH_HEIGHT * mScale));

            c = new Point(mCameraPreviewRect.right - offset.x,               //计算Logo框位置
                    mCameraPreviewRect.top + offset.y);
            mLogoRect = Util.rectGivenCenter(c, (int) (LOGO_MAX_WIDTH * mScale),
                    (int) (LOGO_MAX_HEIGHT * mScale));

            GradientDrawable.Orientation orientation =                           //渐变
                    GRADIENT_ORIENTATIONS[(mRotation / 90) % GRADIENT_ORIENTATIONS.length];
            // -1 is 0xFFFFFFFF, opaque white.
            mGradientDrawable = new GradientDrawable(orientation, new int[]{-1, 0xff000000});//白色到黑色渐变
            mGradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            mGradientDrawable.setBounds(mGuide);
            // Alpha 0x32 is 50 out of 255, a faint wash over the guide.
            mGradientDrawable.setAlpha(0x32);  //透明度



            // The arrays are allocated once and their entries replaced on each call, so onDraw
            // always sees four entries once geometry exists.
            if (arcs == null) {
                arcs = new RectF[4];
            }

            // Corner boxes are 2*arcRadius wide; a guide with left 100 and top 200 gives arcs[0] =
            // (100, 200, 140, 240).
            arcs[0] = new RectF(mGuide.left, mGuide.top, mGuide.left + arcRadius * 2, mGuide.top + arcRadius * 2);
            arcs[1] = new RectF(mGuide.right - arcRadius * 2, mGuide.top, mGuide.right, mGuide.top + arcRadius * 2);
            arcs[2] = new RectF(mGuide.right - arcRadius * 2, mGuide.bottom - arcRadius * 2, mGuide.right, mGuide.bottom);
            arcs[3] = new RectF(mGuide.left, mGuide.bottom - arcRadius * 2, mGuide.left + arcRadius * 2, mGuide.bottom);



            if (lines == null) {
                lines = new Rect[4];
            }

            // These rects only carry line endpoints; for a guide of (100, 200, 500, 450) the top
            // line runs from (120, 200) to (480, 200).
            lines[0] = new Rect(mGuide.left + arcRadius, mGuide.top, mGuide.right - arcRadius, mGuide.top);
            lines[1] = new Rect(mGuide.right, mGuide.top + arcRadius, mGuide.right, mGuide.bottom - arcRadius);
            lines[2] = new Rect(mGuide.left + arcRadius, mGuide.bottom, mGuide.right - arcRadius, mGuide.bottom);
            lines[3] = new Rect(mGuide.left, mGuide.top + arcRadius, mGuide.left, mGuide.bottom - arcRadius);


        }
    }

    /**
     * The bitmap is drawn at the view origin, unscaled and underneath the guide, on the next draw.
     */
    public void drawBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setDetectionInfo(DetectionInfo dinfo) {
        LLog.i(TAG, "setDetectionInfo: " + dinfo);

        // A null DetectionInfo is ignored, so the previous colours stay on screen.
        if (dinfo != null) {
            mDInfo = dinfo;

            if (arcsEdges == null) {
                arcsEdges = new boolean[4];
            }

            // A corner turns green only when both edges that meet there are detected.
            arcsEdges[0] = mDInfo.leftEdge && mDInfo.topEdge;//框的左上角弧线
            arcsEdges[1] = mDInfo.topEdge && mDInfo.rightEdge;//框的右上角弧线
            arcsEdges[2] = mDInfo.rightEdge && mDInfo.bottomEdge;//框的右下角弧线
            arcsEdges[3] = mDInfo.bottomEdge && mDInfo.leftEdge;//框的左下角弧线


            if (linesEdges == null) {
                linesEdges = new boolean[4];
            }

            linesEdges[0] = mDInfo.topEdge;//框的上边直线线
            linesEdges[1] = mDInfo.rightEdge;//框的右边直线
            linesEdges[2] = mDInfo.bottomEdge;//框的下边直线
            linesEdges[3] = mDInfo.leftEdge;//框的左边直线


            invalidate();                   //触发重绘制
        }
    }

    /*
     * bounding rect of a stroke between two points
     */
    private Rect guideStrokeRect(int x1, int y1, int x2, int y2) {
        // Pads the segment's box by 2*mScale on every side; with mScale 2, points (10, 20) and
        // (50, 20) give (6, 16, 54, 24).
        int t = (int) (2 * mScale);
        Rect r = new Rect();
        r.left = Math.min(x1, x2) - t;
        r.right = Math.max(x1, x2) + t;
        r.top = Math.min(y1, y2) - t;
        r.bottom = Math.max(y1, y2) + t;
        return r;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Until setDetectionInfo has filled arcsEdges and linesEdges, the loop below draws every
        // line and arc in guideColor.
        if (mGuide == null || mCameraPreviewRect == null) {
            return;
        }
        // Paired with the restore after the instruction text, so the translate and rotate used for
        // the text do not move the logo or torch drawing.
        canvas.save();


        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, mGuidePaint);
        }

        int progress_draw_length;
        if (mRotation == 0 || mRotation == 180) {
            progress_draw_length = (mGuide.bottom - mGuide.top) / 6;
        } else {

            progress_draw_length = (mGuide.right - mGuide.left) / 6;
        }



        if (mDInfo != null) {
            if (mDInfo.numVisibleEdges() == 4) {

            }
        }

        mGuidePaint.clearShadowLayer();

        mGuidePaint.setStyle(Paint.Style.STROKE);
        mGuidePaint.setStrokeWidth(3f);

        // The colour is set separately for line i and then arc i, because their green conditions
        // differ: one edge for a line, two edges for a corner.
        for (int i = 0; i < 4; i++) {
            //绘制4条直线
            mGuidePaint.setColor(linesEdges != null && linesEdges[i] ? 0xFF00ff00 : guideColor); //根据边距离调整框的颜色
            canvas.drawLine(lines[i].left, lines[i].top, lines[i].right, lines[i].bottom, mGuidePaint);

            //绘制4个圆弧
            mGuidePaint.setColor(arcsEdges != null && arcsEdges[i] ? 0xFF00ff00 : guideColor); //根据边距离调整框的颜色


            // Android measures angles clockwise from 3 o'clock, so start angles 180, 270, 360 and
            // 450 with a 90 degree sweep trace the top-left, top-right, bottom-right and
            // bottom-left corners.
            canvas.drawArc(arcs[i], i * 90 + 180, 90, false, mGuidePaint);
        }

        mGuidePaint.setColor(guideColor);//原组件定义颜色
        if (mDInfo != null) {
            // Text appears for 0 to 3 visible edges and never when no DetectionInfo has arrived.
            if (mDInfo.numVisibleEdges() <= 3) { //未检测到全部边时显示提示语

                float lineHeight = GUIDE_LINE_HEIGHT * mScale;     //文字行高
                float fontSize = GUIDE_FONT_SIZE * mScale;         //文字大小
                Util.setupTextPaintStyle(mGuidePaint);
                mGuidePaint.setTextAlign(Paint.Align.CENTER);      //对其方式
                mGuidePaint.setTextSize(fontSize);                 //文字大小
                // Moves the origin to the guide centre, then rotates by -90 for a 90 degree
                // preview or by 180 for 180, so the text reads upright on the rotated image.
                canvas.translate(mGuide.left + mGuide.width() / 2,    //定义显示文字的中心
                        mGuide.top + mGuide.height() / 2);
                canvas.rotate(mRotationFlip * mRotation);          //定义旋转角度

                //提示语句
                if (scanInstructions != null && scanInstructions != "") {

                    String[] lines = scanInstructions.split("\n");//多个语句分行

                    // Centres the block of baselines vertically; with two lines, line height 68
                    // and font size 52, y starts at -(68 - 52)/2 - 3 = -11 and the second line
                    // sits at 57.
                    float y = -(((lines.length - 1) * lineHeight - fontSize) / 2) - 3;

                    for (int i = 0; i < lines.length; ++i) {
                        canvas.drawText(lines[i], 0, y, mGuidePaint);
                        y += lineHeight;
                    }
                }

            }
        }

        canvas.restore();

        if (!hideCardIOLogo) {
            canvas.save();
            canvas.translate(mLogoRect.exactCenterX(), mLogoRect.exactCenterY());
            canvas.rotate(mRotationFlip * mRotation);

            canvas.restore();
        }

        // The torch is drawn centred on mTorchRect and counter-rotated like the text; mTorchRect
        // must already be built.
        if (mShowTorch) {
            canvas.save();
            canvas.translate(mTorchRect.exactCenterX(), mTorchRect.exactCenterY());
            canvas.rotate(mRotationFlip * mRotation);
            mTorch.draw(canvas);
            canvas.restore();
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        try {
            // ACTION_MASK strips the pointer-index bits, so a secondary finger going down is not
            // read as ACTION_DOWN.
            int action = event.getAction() & MotionEvent.ACTION_MASK;

            if (action == MotionEvent.ACTION_DOWN) {
                Point tappedPoint = new Point((int) event.getX(), (int) event.getY());
                // A 20x20 box centred on the tap; any overlap with the torch box counts as a torch
                // tap.
                Rect r = Util.rectGivenCenter(tappedPoint, BUTTON_TOUCH_TOLERANCE, BUTTON_TOUCH_TOLERANCE);

                if (mShowTorch && mTorchRect != null
                        && Rect.intersects(mTorchRect, r)) {

                    if (touchCallBack != null) {
                        touchCallBack.toggleFlash();
                    }

                } else {
                    // A tap anywhere else, or any tap while the torch is hidden, asks for focus.
                    if (touchCallBack != null) {
                        touchCallBack.triggerAutoFocus();
                    }

                }
            }
        } catch (NullPointerException e) {
            // A null dereference during handling is logged and swallowed, and the event is still
            // reported as unconsumed.
            LLog.d(TAG, "NullPointerException caught in onTouchEvent method");
        }

        // Returning false means the view does not claim the gesture, so Android sends it no
        // further move or up events; only ACTION_DOWN is handled.
        return false;
    }

    /**
     * True whenever mState is non-zero.
     */
    public boolean isAnimating() {
        return (mState != 0);
    }

    /**
     * Only stores the rect; torch, logo, arc and line geometry is rebuilt on the next
     * setGuideAndRotation.
     */
    public void setCameraPreviewRect(Rect cameraPreviewRect) {
        mCameraPreviewRect = cameraPreviewRect;
    }


    /*
     * Torch (Flashlight)
     */
    public void setTorchOn(boolean torchOn) {
        // Changes the Torch drawable's state and queues a redraw so the new state shows at once.
        this.mTorch.setOn(torchOn);
        invalidate();
    }

    /**
     * Null until setGuideAndRotation has run with a preview rect set.
     */
    public Rect getTorchRect() {
        return this.mTorchRect;
    }
}
