/*
 * Wraps a native card and face detector. init copies two cascade resources into the app's private
 * model directory and passes their paths to native init, which has to run before any detection
 * call. The detSuccess method hands results to an optional OcrDetListener and returns its verdict.
 * With no listener set it returns true. The remaining methods pass frames, bitmaps and regions of
 * interest straight to native code, and release frees native resources.
 */
package com.belleria.idauth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.File;

@NotProguard
public class OCR {

    /**
     * Listener consulted by detSuccess; null means every result is accepted.
     */
    private OcrDetListener ocrDetListener;


    public interface OcrDetListener {
        boolean detSuccess(int type, Bitmap cardBitmap,
                                                                  Bitmap faceBitmap, float focusScore, float brightScore, float minFocusScore);
    }

    /**
     * Resource ids are resolved by name at run time, so the two raw cascade files must exist under
     * those exact names in the app package.
     */
    public void init(Context context) {
        FileUtil.getRawFilePath(
                context,
                context.getResources().getIdentifier("lbpcascade_frontalface",
                        "raw", context.getPackageName()),
                context.getResources()
                        .getIdentifier("haarcascade_frontalface_alt2", "raw",
                                context.getPackageName()));
        // getDir creates the private directory when it is absent, so the paths built below point
        // at the files FileUtil copied there.
        File appDataDir = context.getDir(FileUtil.modelDir, Context.MODE_PRIVATE);
        // The lbp cascade path goes to the first native parameter and the haar cascade path to the
        // second; the int that native init returns is discarded.
        init(appDataDir.getPath() + "/lbpcascade_frontalface.xml",
                appDataDir.getPath() + "/haarcascade_frontalface_alt2.xml");
    }

    public boolean cardDet(byte[] data, int width, int height, DetectionInfo detectionInfo, float minFocusScore) {
        // Defaults the output bitmap configuration to ARGB_8888, four bytes per pixel.
        return cardDet(data, width, height, detectionInfo, minFocusScore, Bitmap.Config.ARGB_8888);
    }

    boolean detSuccess(int type, Bitmap cardBitmap, Bitmap faceBitmap, float focusScore,
                                 float brightScore, float minFocusScore) {
        // Null bitmaps are logged as size 0*0, so this log line itself never dereferences null.
        LLog.i("OCR", "detSuccess " + " cardBitmap size=" + (cardBitmap == null ? 0 : cardBitmap.getWidth()) + "*" + (cardBitmap == null ? 0 : cardBitmap.getHeight()) + "   faceBitmap size=" + (faceBitmap == null ? 0 : faceBitmap.getWidth()) + "*" + (faceBitmap == null ? 0 : faceBitmap.getHeight()));
        // Short-circuits: without a listener the result is true and nothing is forwarded;
        // otherwise the listener's boolean is returned unchanged.
        return ocrDetListener == null
                || ocrDetListener.detSuccess(type, cardBitmap, faceBitmap, focusScore,
                brightScore, minFocusScore);
    }

    void detSuccessScore(float focusScore, float brightScore, float minFocusScore) {
    }

    public void setOcrDetListener(OcrDetListener ocrDetListener) {
        this.ocrDetListener = ocrDetListener;
    }

    public native boolean cardDet(byte[] data, int w, int h,
                                  DetectionInfo detectionInfo, float threshold, Bitmap.Config outBitmap);

    public native void setType(int type);

    public native boolean findCard(byte[] data, int w, int h, Rect rect);

    public native void getFrame(int cx, int cy, int w, int h, int angle, Rect rect);

    /**
     * Public Bitmap entry point; the work is done by the private native findCard1, which fills
     * rect.
     */
    public boolean findCard(Bitmap bitmap, Rect rect) {
        return findCard1(bitmap, rect);
    }

    private native boolean findCard1(Bitmap bitmap, Rect rect);

    public native void setRoi(int x1, int y1, int x2, int y2);

    public native void releaseRoi();

    private native int init(String faceXmlFullPath, String eyeXmlFullPath);

    public native void release();
}
