/*
 * Configures the opened camera before its preview starts: initFromCameraParameters picks the
 * largest preview size up to MAX_PREVIEW_PIXELS and the largest picture size, applies both, then
 * reads back the sizes the camera actually took. It then works out the turn needed for an upright
 * display from the sensor's mounting angle and the screen rotation, stores it in the shared
 * WztUtils.currentOri, and applies it to the preview display.
 */
package com.evrozo.ocr.scanner.camera;

import android.app.Activity;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.Surface;

import com.evrozo.ocr.scanner.AppLog;
import com.evrozo.ocr.scanner.common.WztUtils;

import java.util.List;

/**
 * Picks the preview and picture sizes of the opened camera and turns its frames upright
 * (WztUtils.currentOri).
 */
final class CameraConfiguration {

    /** Largest preview frame asked for; larger frames make each recognition slower. */
    private static final int MAX_PREVIEW_PIXELS = 1920 * 1080;

    private final Activity activity;
    private Point previewResolution;
    private Point pictureResolution;

    CameraConfiguration(Activity activity) {
        this.activity = activity;
    }

    Activity getActivity() {
        return activity;
    }

    Point getPreviewResolution() {
        return previewResolution;
    }

    Point getPictureResolution() {
        return pictureResolution;
    }

    void initFromCameraParameters(Camera camera, int cameraId) {
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size preview = largest(parameters.getSupportedPreviewSizes(), MAX_PREVIEW_PIXELS);
        // With no fitting size the camera keeps its current preview size.
        if (preview != null) {
            parameters.setPreviewSize(preview.width, preview.height);
        }
        Camera.Size picture = largest(parameters.getSupportedPictureSizes(), Integer.MAX_VALUE);
        if (picture != null) {
            parameters.setPictureSize(picture.width, picture.height);
        }
        camera.setParameters(parameters);
        // The sizes the camera really uses: the frames arrive in this size.
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewResolution = new Point(size.width, size.height);
        size = camera.getParameters().getPictureSize();
        pictureResolution = size == null ? null : new Point(size.width, size.height);

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        // Adding 360 keeps the result non-negative: a sensor mounted at 90 with the screen at 270
        // gives (90 - 270 + 360) % 360 = 180; at rotation 0 it stays 90.
        WztUtils.currentOri = (info.orientation - degrees + 360) % 360;
        camera.setDisplayOrientation(WztUtils.currentOri);
        AppLog.debug("preview " + previewResolution + ", picture " + pictureResolution + ", rotation " + WztUtils.currentOri);
    }

    /**
     * Returns the size with the most pixels not above maxPixels, keeping the first one on ties, or
     * null when the list is null, empty, or every size is larger.
     */
    private static Camera.Size largest(List<Camera.Size> sizes, int maxPixels) {
        Camera.Size best = null;
        if (sizes != null) {
            for (Camera.Size s : sizes) {
                int pixels = s.width * s.height;
                if (pixels <= maxPixels && (best == null || pixels > best.width * best.height)) {
                    best = s;
                }
            }
        }
        return best;
    }
}
