/*
 * Registered as a Robolectric shadow for YuvImage, this replaces compressToJpeg. It reads the real
 * image's NV21 bytes and converts the requested rectangle to ARGB pixels with the standard
 * YUV-to-RGB coefficients. The pixels are then encoded with Bitmap's JPEG compressor at the
 * requested quality. Its only state is the injected real object.
 */
package com.evrozo.ocr.scanner;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.YuvImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.OutputStream;

/**
 * Test stand-in for the device's native JPEG encoder of camera frames (Robolectric has none): turns
 * the NV21 frame into pixels in Java and compresses them as a JPEG.
 */
@Implements(YuvImage.class)
public class ShadowNv21YuvImage {

    /**
     * Robolectric injects the YuvImage instance being shadowed, which is where the frame bytes and
     * size come from.
     */
    @RealObject
    private YuvImage real;

    @Implementation
    protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
        byte[] yuv = real.getYuvData();
        // frame is the length of the luma plane, and so the offset where interleaved chroma
        // begins.
        int w = real.getWidth(), h = real.getHeight(), frame = w * h;
        int[] argb = new int[rect.width() * rect.height()];
        for (int y = rect.top; y < rect.bottom; y++) {
            for (int x = rect.left; x < rect.right; x++) {
                int lum = yuv[y * w + x] & 0xff;
                // Each VU pair covers a 2x2 block, so the row is y/2 and the column is rounded
                // down to even: pixel (5,3) reads its chroma at frame + w + 4.
                int uv = frame + (y / 2) * w + (x & ~1);
                // NV21 stores V before U, and subtracting 128 centres both; grey chroma of 128
                // gives r = g = b = lum.
                int v = (yuv[uv] & 0xff) - 128, u = (yuv[uv + 1] & 0xff) - 128;
                argb[(y - rect.top) * rect.width() + x - rect.left] = Color.rgb(clamp(lum + 1.402f * v),
                        clamp(lum - 0.344f * u - 0.714f * v), clamp(lum + 1.772f * u));
            }
        }
        return Bitmap.createBitmap(argb, rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.JPEG, quality, stream);
    }

    /**
     * Rounds and bounds each channel to 0..255, so 220 + 1.402 * 100 = 360.2 becomes 255.
     */
    private static int clamp(float c) {
        return Math.max(0, Math.min(255, Math.round(c)));
    }
}
