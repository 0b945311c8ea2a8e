package com.example.administrator.conveniencestore.utils;

import android.hardware.Camera;

/**
 * Camera checks.
 */
public class CameraUtils {

    /**
     * Whether the back camera can be opened and set up now: false when there is none, or it is
     * denied or held by another app.
     */
    public static boolean isCameraUseable() {
        // Stays true only if opening, reading and writing back the parameters all succeed.
        boolean canUse = true;
        Camera camera = null;
        try {
            // Camera.open() returns null when there is no back camera; the next line then throws
            // and the catch reports false.
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            camera.setParameters(parameters);
        } catch (Exception e) {
            canUse = false;
        }
        // Released on every path, so the check itself never keeps the camera from the app that
        // needs it.
        if (camera != null) {
            camera.release();
        }
        return canUse;
    }
}
