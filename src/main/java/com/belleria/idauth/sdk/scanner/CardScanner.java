package com.belleria.idauth.sdk.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;

import com.belleria.idauth.DetectionInfo;
import com.belleria.idauth.LLog;
import com.belleria.idauth.OCR;

/**
 * Back-camera scanner for ID cards: each frame goes to the native OCR, which marks the card's
 * edges and hands over the cropped card (and the portrait on the front) once a side is sharp.
 * Everything runs on the thread that opened the camera, so the callbacks may touch views; a
 * captured side is passed on after the native call has returned.
 */
public class CardScanner extends BaseScanner implements OCR.OcrDetListener {
    private static final String TAG = CardScanner.class.getSimpleName();
    /** ID-1 card, 85.6 x 54 mm */
    private static final float CARD_RATIO = 85.6f / 54f;

    private OCR ocr;
    private ScanCallBack scanCallBack;
    private DetectionInfo dInfo;
    private int detType = -1;
    private Bitmap detCard;
    private Bitmap detFace;

    public CardScanner(Context context, int orientation) {
        super(context, orientation);
    }

    @Override
    int getCameraId() {
        return Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    @Override
    void onInitCamera(int callbackBufferLength) {
        ocr = new OCR();
        ocr.init(context);
        ocr.setOcrDetListener(this);
    }

    @Override
    void onReleaseCamera() {
        // The listener is detached before release, so no detection result reaches this scanner
        // afterwards.
        if (ocr != null) {
            ocr.setOcrDetListener(null);
            ocr.release();
            ocr = null;
        }
    }

    @Override
    void onPreview(byte[] data, Camera camera) {
        // Reported once, until mFirstPreviewFrame is set again.
        if (mFirstPreviewFrame) {
            mFirstPreviewFrame = false;
            if (scanCallBack != null) {
                scanCallBack.onFirstFrame(mFrameOrientation);
            }
        }
        if (ocr == null) {
            return;
        }
        // A new object each frame, so the object already passed to onEdgeUpdate is not changed by
        // the next frame.
        dInfo = new DetectionInfo();
        // Preset so the threshold is there even when cardDet reports none.
        dInfo.minFocusScore = MIN_FOCUS_SCORE;
        // Reset so that only a detSuccess during this frame's cardDet leads to onCardDetSuccess.
        detType = -1;
        // detSuccess may run inside this call and fill dInfo, detType and the bitmaps.
        ocr.cardDet(data, mPreviewWidth, mPreviewHeight, dInfo, MIN_FOCUS_SCORE);
        if (scanCallBack != null) {
            scanCallBack.onEdgeUpdate(dInfo);
            scanCallBack.detSuccessScore(String.format("清晰度：%.2f  亮度：%.2f", dInfo.focusScore, dInfo.brightScore));
        }
        // For a blurred frame, focus is requested again; a failing request is only logged, so
        // scanning goes on.
        if (dInfo.focusScore < MIN_FOCUS_SCORE) {
            try {
                triggerAutoFocus(false);
            } catch (Exception e) {
                LLog.w(TAG, "triggerAutoFocus", e);
            }
        }
        // Handed on only after cardDet has returned, so the callback never runs inside the native
        // call.
        if (detType >= 0 && scanCallBack != null) {
            scanCallBack.onCardDetSuccess(detType, detCard, detFace, dInfo);
        }
        // Dropped so that a later frame cannot report these bitmaps again and this scanner stops
        // holding them.
        detCard = detFace = null;
    }

    /**
     * Called by the native OCR during cardDet; the side is handed on when cardDet has returned.
     */
    @Override
    public boolean detSuccess(int type, Bitmap cardBitmap, Bitmap faceBitmap, float focusScore, float brightScore, float minFocusScore) {
        dInfo.cardType = type;
        dInfo.focusScore = focusScore;
        dInfo.brightScore = brightScore;
        dInfo.minFocusScore = minFocusScore;
        detType = type;
        detCard = cardBitmap;
        detFace = faceBitmap;
        return true;
    }

    /**
     * The card frame on a preview of the given size: 90% of its width at the card's ratio, centred.
     */
    public Rect getGuideFrame(int width, int height) {
        // Example: width 1080 and height 1920 give w 972, h 613, left 54 and top 653.
        int w = width * 9 / 10;
        int h = (int) (w / CARD_RATIO);
        int left = (width - w) / 2;
        int top = (height - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    public void setScanCallBack(ScanCallBack scanCallBack) {
        this.scanCallBack = scanCallBack;
    }

    public interface ScanCallBack {
        /** the card edges found in the last frame */
        void onEdgeUpdate(DetectionInfo dInfo);

        /** a side saved to files (dInfo's isHasFront/isHasBack and image paths) */
        void onCardDetected(DetectionInfo dInfo);

        /** a side captured: type 0 front with the portrait, 1 back */
        void onCardDetSuccess(int type, Bitmap cardBitmap, Bitmap faceBitmap, DetectionInfo dInfo);

        /** the first frame after the preview started */
        void onFirstFrame(int orientation);

        /** sharpness and brightness of the last frame, as text */
        void detSuccessScore(String detSuccessScore);
    }

    public interface FindCardCallBack {
        void drawCard(Bitmap bm);
    }
}
