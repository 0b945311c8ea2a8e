package com.belleria.idauth.sdk;

import android.graphics.Bitmap;

/**
 * Receives the result of face liveness once, when its screen closes.
 */
public interface FaceResultCallback {

    void notifyResult(FaceResult result);

    /**
     * A plain holder; check result_code before reading face_image.
     */
    class FaceResult {
        /** an ErrorCode's code */
        public int result_code;
        /** the sharpest face image, set on success */
        public Bitmap face_image;
    }
}
