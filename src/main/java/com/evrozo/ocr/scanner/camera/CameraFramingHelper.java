package com.evrozo.ocr.scanner.camera;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.evrozo.ocr.scanner.common.WztUtils;

import java.io.IOException;

/**
 * Opens the camera, runs its preview, hands single preview frames to a handler, and knows the
 * framing rectangle in which the document must lie.
 */
public final class CameraFramingHelper {

    /** Width to height of an ID or bank card (85.6 x 54 mm). */
    private static final float CARD_RATIO = 85.6f / 54f;

    /** In the coordinates of the upright (rotated) frame; read on the decode thread. */
    private static volatile Rect framingRect;

    private final CameraConfiguration configuration;
    private final PreviewFrameCallback previewCallback;
    private Camera camera;
    private boolean previewing;

    public CameraFramingHelper(Activity activity) {
        configuration = new CameraConfiguration(activity);
        previewCallback = new PreviewFrameCallback(configuration);
    }

    /** The rectangle of the upright frame in which the document must lie, or null before a camera opened. */
    public static Rect getFramingRect() {
        return framingRect;
    }

    /** The upright frame's size (after WztUtils.currentOri), or null before a camera opened. */
    public Point getFrameSize() {
        Point p = configuration.getPreviewResolution();
        if (p == null) {
            return null;
        }
        // A quarter turn swaps the sides: a 1920x1080 preview at 90 degrees is 1080x1920 upright.
        return WztUtils.currentOri % 180 == 0 ? new Point(p.x, p.y) : new Point(p.y, p.x);
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // A camera that is already open is reused; only the display, sizes and framing are set
        // again.
        if (camera == null) {
            Camera theCamera = CameraOpener.open();
            if (theCamera == null) {
                throw new IOException("no camera");
            }
            camera = theCamera;
        }
        camera.setPreviewDisplay(holder);
        configuration.initFromCameraParameters(camera, backCameraId());
        Point frame = getFrameSize();
        // Example: an upright frame of 1080x1920 gives a 918x579 rectangle at left 81, top 670.
        int width = frame.x * 85 / 100;
        int height = (int) (width / CARD_RATIO);
        // When 85% of the width is too tall, the height bounds it instead and the card ratio is
        // kept. Example: 1920x1080 gives 1455x918.
        if (height > frame.y * 85 / 100) {
            height = frame.y * 85 / 100;
            width = (int) (height * CARD_RATIO);
        }
        int left = (frame.x - width) / 2;
        int top = (frame.y - height) / 2;
        framingRect = new Rect(left, top, left + width, top + height);
    }

    /** The camera CameraOpener opens: the first facing back, else the first. */
    private static int backCameraId() {
        // Returns 0 when no camera faces back, including when there is no camera at all.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return 0;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            // The preview stops before release, which also clears any pending frame callback.
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // The one-shot callback is cleared first, so no frame arrives after the stop.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewCallback.configure(null, 0);
            previewing = false;
        }
    }

    /** The next preview frame goes to handler as message what (arg1, arg2: frame width, height). */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        // Ignored unless the preview is running; the caller then gets no message.
        if (camera != null && previewing) {
            previewCallback.configure(handler, what);
            // One shot: each frame must be requested again, so the decoding pace sets the frame
            // rate.
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }
}
