package com.belleria.idauth;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the native card engine of OCR (no .so here): a Robolectric shadow, registered in
 * src/test/resources/robolectric.properties. It measures the frame's sharpness and brightness from
 * the luma plane; whether a card lies in the frame, and which side, it takes from the static field
 * below (a test or example sets it). A sharp frame with a card shown has all four edges and is
 * handed to detSuccess: the frame as the card, and for the front its right third as the portrait.
 */
@Implements(OCR.class)
public class ShadowOCR {
    public static final int NO_CARD = -1;
    /** the side held in the frame: DetectionInfo.CARD_TYPE_FRONT or CARD_TYPE_BACK, or NO_CARD */
    public static volatile int card = NO_CARD;

    @RealObject
    private OCR real;

    @Resetter
    public static void reset() {
        card = NO_CARD;
    }

    @Implementation
    protected int init(String faceXmlFullPath, String eyeXmlFullPath) {
        return 0;
    }

    @Implementation
    protected boolean cardDet(byte[] data, int w, int h, DetectionInfo detectionInfo, float threshold, Bitmap.Config outBitmap) {
        int side = card;
        long sum = 0;
        for (int i = 0; i < w * h; i++) {
            sum += data[i] & 0xff;
        }
        detectionInfo.brightScore = sum / (float) (w * h);
        detectionInfo.focusScore = ShadowImageUtil.sharpness(data, w, 0, 0, w, h);
        detectionInfo.minFocusScore = threshold;
        boolean shown = side != NO_CARD;
        detectionInfo.topEdge = detectionInfo.bottomEdge = detectionInfo.leftEdge = detectionInfo.rightEdge = shown;
        if (!shown || detectionInfo.focusScore < threshold) {
            return false;
        }
        detectionInfo.cardType = side;
        Bitmap cardBitmap = ShadowImageUtil.grey(data, w, 0, 0, w, h, outBitmap);
        Bitmap faceBitmap = side == DetectionInfo.CARD_TYPE_FRONT ? ShadowImageUtil.grey(data, w, w * 2 / 3, h / 4, w / 4, h / 2, outBitmap) : null;
        return real.detSuccess(side, cardBitmap, faceBitmap, detectionInfo.focusScore, detectionInfo.brightScore, threshold);
    }

    @Implementation
    protected void release() {
    }
}
