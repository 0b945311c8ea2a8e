package com.belleria.idauth;

import android.graphics.Bitmap;

/**
 * Output of the native image routines: the cropped bitmap and its sharpness score (0 when rejected).
 */
@NotProguard
public class LLBitmap {
    /**
     * Filled by native code by name, so field names and types must stay as they are.
     */
    public Bitmap bitmap;
    public float score;
}
