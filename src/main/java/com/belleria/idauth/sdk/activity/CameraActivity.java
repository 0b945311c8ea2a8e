package com.belleria.idauth.sdk.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.belleria.idauth.LLog;

/**
 * Base of the camera screens: full screen, portrait, screen kept on. The subclass sets up its
 * views and scanner in showCameraScannerOverlay, and opens the camera in restartPreview on every
 * resume; a camera that can't be opened closes the screen.
 */
public abstract class CameraActivity extends Activity {
    private static final String TAG = CameraActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LLog.i(TAG, "onCreate: " + getClass().getSimpleName());
        // Must come before showCameraScannerOverlay sets the content view, or the window feature
        // request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        showCameraScannerOverlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped while finishing, so a screen already closing doesn't open the camera.
        if (!isFinishing() && !restartPreview()) {
            LLog.e(TAG, "onResume: could not open the camera");
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_LONG).show();
            // Without a camera the screen has nothing to do, so it closes after the notice.
            finish();
        }
    }

    /** Sets the content view and builds the scanner. */
    protected abstract void showCameraScannerOverlay();

    /** Opens the camera and starts scanning; false when the camera can't be had. */
    protected abstract boolean restartPreview();
}
