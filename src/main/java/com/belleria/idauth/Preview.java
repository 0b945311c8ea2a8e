package com.belleria.idauth;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.belleria.idauth.sdk.scanner.BaseScanner;

/**
 * Holds the camera's SurfaceView at the preview's aspect ratio (portrait, so height : width is
 * preview width : height). Fit type 0 fills this view and crops the overflow; any other (the
 * default) fits the preview inside it, full width and centred.
 */
public class Preview extends ViewGroup {
    private final SurfaceView mSurfaceView;
    private int mFitType = 1;

    public Preview(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        addView(mSurfaceView);
    }

    public void setFitType(int fitType) {
        mFitType = fitType;
        // The child's measured size depends on the fit type, so a new layout pass is needed.
        requestLayout();
    }

    public SurfaceHolder getSurfaceHolder() {
        return mSurfaceView.getHolder();
    }

    public SurfaceView getSurfaceView() {
        return mSurfaceView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        // 4:3 until the camera has chosen its size
        int longSide = BaseScanner.mPreviewWidth > 0 ? BaseScanner.mPreviewWidth : 4;
        int shortSide = BaseScanner.mPreviewHeight > 0 ? BaseScanner.mPreviewHeight : 3;
        int childWidth = width;
        int childHeight = width * longSide / shortSide;
        // Switch to full height when filling and the full-width child is too short, or when
        // fitting and it is too tall. Example: a 1080x1920 view with a 1280x720 preview gives
        // 1080x1920 and stays full width.
        if ((mFitType == 0) == (childHeight < height)) {
            childHeight = height;
            childWidth = height * shortSide / longSide;
        }
        mSurfaceView.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Offsets go negative when the child is larger, which centres it and crops the overflow
        // equally on both sides.
        int left = (r - l - mSurfaceView.getMeasuredWidth()) / 2;
        int top = (b - t - mSurfaceView.getMeasuredHeight()) / 2;
        mSurfaceView.layout(left, top, left + mSurfaceView.getMeasuredWidth(), top + mSurfaceView.getMeasuredHeight());
    }
}
