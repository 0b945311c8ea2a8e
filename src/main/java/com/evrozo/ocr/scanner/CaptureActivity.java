/*
 * Runs one scanning session: onCreate reads the engine, document type and flags from the intent
 * extras and builds the camera helper, and the camera is opened only once the preview surface
 * exists, either straight away in onResume or later in surfaceCreated. initCamera opens the
 * driver, sizes the scan box to the upright frame and creates a CaptureActivityHandler with this
 * activity and the camera helper. onPause quits that handler before closing the camera, so each
 * resume starts with a fresh handler.
 */
package com.evrozo.ocr.scanner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.evrozo.ocr.scanner.camera.CameraFramingHelper;
import com.evrozo.ocr.scanner.decode.CaptureActivityHandler;
import com.evrozo.ocr.scanner.engine.InfoCollection;
import com.evrozo.ocr.scanner.view.ScanBoxView;
import com.idcard.TRECAPI;
import com.idcard.TengineID;
import com.wzt.ocrlibrary.R;

/**
 * The scanning screen: camera preview with the scan box; the frames go to the recognizer of the
 * extra "TengineID" through the engine of the extra "TRECAPI" until one is recognised, which comes
 * back to the caller as RESULT_RECOGNISED with the InfoCollection under "info" and the picture in
 * takeBitmap. Extra "MODE": 1 scans preview frames.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback {

    public static final int RESULT_RECOGNISED = 601;

    /** The picture of the last recognised document. */
    public static Bitmap takeBitmap;

    public Bitmap smallBitmap;
    public int mode;
    public boolean isSaveToData;
    public boolean isDecodeInRect;

    private TRECAPI engine;
    private TengineID tengineID;
    private CameraFramingHelper cameraManager;
    private CaptureActivityHandler handler;
    private ScanBoxView scanBoxView;
    private SurfaceView surfaceView;
    private boolean hasSurface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ocr_capture);
        // Cleared on each creation so a caller doesn't read a picture left by an earlier session.
        takeBitmap = null;
        Intent intent = getIntent();
        // Defaults to 1 when the caller gives no MODE extra.
        mode = intent.getIntExtra("MODE", 1);
        // Both extras are keyed by the simple class name, "TRECAPI" and "TengineID"; a missing
        // extra leaves the field null.
        engine = (TRECAPI) intent.getSerializableExtra(TRECAPI.class.getSimpleName());
        tengineID = (TengineID) intent.getSerializableExtra(TengineID.class.getSimpleName());
        isSaveToData = intent.getBooleanExtra("isSaveToData", false);
        isDecodeInRect = intent.getBooleanExtra("isDecodeInRect", false);
        surfaceView = findViewById(R.id.preview_view);
        scanBoxView = findViewById(R.id.scan_box);
        findViewById(R.id.tv_scan_back).setOnClickListener(v -> finish());
        cameraManager = new CameraFramingHelper(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder holder = surfaceView.getHolder();
        // The flag stays true across a pause unless surfaceDestroyed ran, so a resume with a live
        // surface opens the camera directly; otherwise opening waits for surfaceCreated.
        if (hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // The handler is quit before the driver closes and then dropped, so the next initCamera
        // builds a new one.
        if (handler != null) {
            handler.quit();
            handler = null;
        }
        cameraManager.closeDriver();
        // While a surface exists the callback stays registered so surfaceDestroyed can still clear
        // the flag; it is removed only when the surface never arrived, so surfaceCreated can't
        // open the camera while paused.
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    private void initCamera(SurfaceHolder holder) {
        try {
            cameraManager.openDriver(holder);
            // The box can be sized only after openDriver, since the frame size comes from the
            // preview size the camera accepted and the turn it applied.
            scanBoxView.setFrameSize(cameraManager.getFrameSize());
            if (handler == null) {
                handler = new CaptureActivityHandler(this, null, cameraManager);
            }
        } catch (Exception e) {
            // Any failure, including openDriver's "no camera" IOException, shows a toast and
            // closes the screen.
            AppLog.error("camera open failed: " + e);
            Toast.makeText(this, "相机打开失败", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against opening the camera twice if the callback fires while a surface is already
        // known.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is reset here; the camera itself is closed in onPause.
        hasSurface = false;
    }

    /** A document was recognised: back to the caller with it. */
    public void handleDecode(InfoCollection info, Bitmap barcode, float scaleFactor) {
        // Finishing right after setResult hands this result to the calling activity.
        setResult(RESULT_RECOGNISED, new Intent().putExtra("info", info));
        finish();
    }

    public void drawViewfinder() {
        // Shows the scan box and forces it to redraw.
        scanBoxView.setVisibility(View.VISIBLE);
        scanBoxView.invalidate();
    }

    public Handler getHandler() {
        return handler;
    }

    public CameraFramingHelper getCameraManager() {
        return cameraManager;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public TengineID getTengineID() {
        return tengineID;
    }

    public TRECAPI getEngine() {
        return engine;
    }
}
