/*
 * Forwards a taken picture's bytes to a handler as a one-shot message tagged with the configured
 * picture resolution, then stops the preview and hides the scan box. configure must be called
 * again before each picture, because the handler is cleared after every forwarded picture.
 */
package com.evrozo.ocr.scanner.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evrozo.ocr.scanner.AppLog;
import com.evrozo.ocr.scanner.CaptureActivity;

final class PictureTakenCallback implements Camera.PictureCallback {

    private static final String TAG = PictureTakenCallback.class.getSimpleName();

    private final CameraConfiguration configuration;

    private Handler handler;

    private int messageWhat;

    PictureTakenCallback(CameraConfiguration configuration) {
        this.configuration = configuration;
    }

    void configure(Handler handler, int message) {
        this.handler = handler;
        this.messageWhat = message;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {

        Point picResolution = configuration.getPictureResolution();
        Handler thePictureHandler = this.handler;

        // Forwards only when the activity's mode field is 2. Otherwise, or when the resolution or
        // handler is missing, the picture is only logged and dropped.
        if (picResolution != null && thePictureHandler != null && ((CaptureActivity) configuration.getActivity()).mode == 2) {

            // arg1 and arg2 carry the picture width and height, and obj carries the raw bytes.
            Message message = thePictureHandler.obtainMessage(messageWhat,
                    picResolution.x, picResolution.y, data);
            message.sendToTarget();
            this.handler = null;

            //拍照后停止预览并隐藏扫描框
            ((CaptureActivity) configuration.getActivity()).getCameraManager().stopPreview();
            ((CaptureActivity) configuration.getActivity()).getScanBoxView().setVisibility(View.GONE);

        } else {
            AppLog.debug("Enter picture callback onPictureTaken(),but handler is null or picResolution is null or no takeMode");
        }
    }

}
