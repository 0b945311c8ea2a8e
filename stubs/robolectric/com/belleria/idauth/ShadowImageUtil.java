package com.belleria.idauth;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native image routines of ImageUtil (no .so here): a Robolectric shadow,
 * registered in src/test/resources/robolectric.properties. A crop is the grey picture of the frame's
 * luma (Y) plane, and its score the mean step between neighbouring luma values, a plain sharpness.
 */
@Implements(ImageUtil.class)
public class ShadowImageUtil {

    /** buf holds length1 rows of length2 luma bytes first, as the camera's NV21 frames do */
    @Implementation
    protected static boolean byte2BitmapByCheck(LLBitmap llBitmap, byte[] buf, int length1, int length2, int left, int top,
                                                int width, int height, float blurScore, Bitmap.Config config, int type) {
        float score = sharpness(buf, length2, left, top, width, height);
        if (score <= 0 || score < blurScore) {
            llBitmap.score = 0;
            return false;
        }
        llBitmap.bitmap = grey(buf, length2, left, top, width, height, config);
        llBitmap.score = score;
        return true;
    }

    /** A mutable bitmap (callers recycle it and copy it with Bitmap.createBitmap). */
    static Bitmap grey(byte[] buf, int stride, int left, int top, int width, int height, Bitmap.Config config) {
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int v = buf[(top + y) * stride + left + x] & 0xff;
                pixels[y * width + x] = 0xff000000 | v << 16 | v << 8 | v;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    static float sharpness(byte[] buf, int stride, int left, int top, int width, int height) {
        long sum = 0;
        for (int y = 0; y < height; y++) {
            int row = (top + y) * stride + left;
            for (int x = 1; x < width; x++) {
                sum += Math.abs((buf[row + x] & 0xff) - (buf[row + x - 1] & 0xff));
            }
        }
        return width < 2 || height < 1 ? 0 : sum / (float) ((width - 1) * height);
    }
}
