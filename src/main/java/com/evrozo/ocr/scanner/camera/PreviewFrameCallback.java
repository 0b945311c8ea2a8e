/*
 * Hands one preview frame to a handler as a message carrying the preview resolution and the frame
 * bytes. It then clears the handler, so later frames are ignored until configure is called again.
 */
package com.evrozo.ocr.scanner.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import com.evrozo.ocr.scanner.AppLog;
import com.evrozo.ocr.scanner.CaptureActivity;

final class PreviewFrameCallback implements Camera.PreviewCallback {

    private static final String TAG = PreviewFrameCallback.class.getSimpleName();

    private final CameraConfiguration configuration;

    private Handler handler;

    private int messageWhat;

    PreviewFrameCallback(CameraConfiguration configuration) {
        this.configuration = configuration;
    }

    void configure(Handler handler, int message) {
        this.handler = handler;
        this.messageWhat = message;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point cameraResolution = configuration.getPreviewResolution();
        Handler theHandler = this.handler;

        // Forwards only when the activity's mode field is 1. A frame arriving in any other mode,
        // or before configure, is logged and discarded.
        if (cameraResolution != null && theHandler != null && ((CaptureActivity) configuration.getActivity()).mode == 1) {

            Message message = theHandler.obtainMessage(messageWhat,
                    cameraResolution.x, cameraResolution.y, data);
            message.sendToTarget();
            // Clearing the handler makes delivery one-shot per request.
            this.handler = null;
        } else {
            AppLog.debug("Enter preview callback onPreviewFrame(),but handler is null or preResolution is null or no scanMode");
        }
    }

}
