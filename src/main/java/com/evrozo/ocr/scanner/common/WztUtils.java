package com.evrozo.ocr.scanner.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.evrozo.ocr.scanner.AppLog;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture helpers of the scanner.
 */
public final class WztUtils {

    public enum Extension {
        png, jpg
    }

    /** Degrees the camera frames are turned to show upright (set when the camera is opened). */
    public static int currentOri = 0;

    private WztUtils() {
    }

    /** The bitmap turned by the given degrees (the same bitmap for 0 or null). */
    public static Bitmap adjustPhotoRotation(Bitmap bitmap, int orientationDegree) {
        // Any multiple of 360, negative ones included, returns the input itself rather than a
        // copy.
        if (bitmap == null || orientationDegree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(orientationDegree);
        // The filter flag smooths the turned pixels; the result is a new bitmap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Writes the bitmap to the app's files as name.extension; nothing for a null bitmap. */
    public static void saveBitmapToData(Context context, Bitmap bitmap, String name, Extension extension, int quality) {
        if (bitmap == null) {
            return;
        }
        // MODE_PRIVATE replaces any existing file of the same name.
        try (FileOutputStream out = context.openFileOutput(name + "." + extension, Context.MODE_PRIVATE)) {
            // The quality value only matters for jpg; png ignores it.
            bitmap.compress(extension == Extension.png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
                    quality, out);
        } catch (IOException e) {
            AppLog.error("save " + name + " failed: " + e);
        }
    }
}
