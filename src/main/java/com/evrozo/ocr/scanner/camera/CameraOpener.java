/*
 * Opens a hardware camera through the legacy android.hardware.Camera API. It prefers the first
 * back-facing camera and falls back to camera 0 when none faces back. It returns null when the
 * device reports no cameras.
 */
package com.evrozo.ocr.scanner.camera;

import android.hardware.Camera;

import com.evrozo.ocr.scanner.AppLog;

public final class CameraOpener {
    private CameraOpener() {
    }

    private static final String TAG = CameraOpener.class.getName();

    public static Camera open() {
        int numCameras = Camera.getNumberOfCameras();

        AppLog.debug("Number of camera:" + numCameras);

        if (numCameras == 0) {
            AppLog.error("No cameras!");
            return null;
        }

        // 优先选择后置摄像头
        int index = 0;
        // Stops at the first back-facing index. If none matches, index ends equal to numCameras,
        // which selects the fallback branch below.
        while (index < numCameras) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(index, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                break;
            }
            index++;
        }

        Camera mCamera;
        if (index < numCameras) {
            AppLog.debug("Opening camera #" + index);
            mCamera = Camera.open(index);
        } else {
            AppLog.debug("No camera facing back; returning camera #0");
            mCamera = Camera.open(0);
        }
        return mCamera;
    }

}
