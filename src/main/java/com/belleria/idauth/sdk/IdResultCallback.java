package com.belleria.idauth.sdk;

import android.graphics.Bitmap;

/**
 * Receives the result of ID card capture once, when its screen closes.
 */
public interface IdResultCallback {

    void notifyResult(IdResult result);

    /**
     * A plain holder; compare result_code with the ErrorCode codes before reading the bitmaps.
     */
    class IdResult {
        /** an ErrorCode's code */
        public int result_code;
        /** the card's front and back, and the portrait on the front; all three are set on success */
        public Bitmap front_image;
        public Bitmap back_image;
        public Bitmap face_image;
    }
}
