package com.belleria.idauth.sdk.scanner;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.media.MediaRecorder;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.belleria.idauth.LLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Class for extracting frames from a camera for further processing.
 */

public abstract class BaseScanner implements Camera.PreviewCallback, Camera.AutoFocusCallback, SurfaceHolder.Callback {
    /**
     * the simple name of this class, for logging purposes
     */
    private static final String TAG = BaseScanner.class.getSimpleName();


    /**
     * minimum focus score.
     */
    protected static final float MIN_FOCUS_SCORE = 10f;
    protected static boolean manualFallbackForError = false;

    //--------<private members >---------

    /**
     * This timeout is for connection to the camera
     */
    private static final int CAMERA_CONNECT_TIMEOUT = 5000;
    /**
     * This timeout is how long to wait between retries to connect to the camera
     */
    private static final int CAMERA_CONNECT_RETRY_INTERVAL = 50; // ms
    /**
     * default unblur digits
     */
    private static final int DEFAULT_UNBLUR_DIGITS = -1;
    /**
     * Whether a preview frame is currently being processed
     */
    private static boolean processingInProgress = false;

    static final int ORIENTATION_PORTRAIT = 1;
    /**
     * The selected camera preview size
     */
    public static int mPreviewWidth = 0;
    public static int mPreviewHeight = 0;
    /**
     * Context of the calling application
     */
    protected Context context;
    protected int cameraId = 0;
    private boolean mSuppressScan = false;
    /**
     * How many digits to unblur
     */
    private int mUnblurDigits = DEFAULT_UNBLUR_DIGITS;
    public int screenWidth = 0;
    public int screenHeight = 0;
    /**
     * Rectangle of focus.
     */
    Rect focusRect;
    /**
     * Is this the first preview frame?
     */
    protected boolean mFirstPreviewFrame = true;
    /**
     * The detected orientation of the device
     */
    protected int mFrameOrientation = ORIENTATION_PORTRAIT;
    /**
     * Is there a camera present and a camera configurable?
     */
    protected boolean useCamera = true;
    /**
     * buffer for images
     */
    private byte[] mPreviewBuffer;
    /**
     * Has the camera been released?
     */
    private boolean isCameraRelease = false;
    /**
     * The surface holder currently in use
     */
    private SurfaceHolder holder;
    /**
     * MediaRecorder instance
     */
    private MediaRecorder mMediaRecorder;
    /**
     * True if surface was valid - meaning we can make our preview go
     */
    private boolean isSurfaceValid;
    /**
     * Last time an autofocus operation finished.
     */
    private long mAutoFocusCompletedAt;
    /**
     * The last autofocus operation, in order to avoid overlapping auto-focuses
     */
    private long mAutoFocusStartedAt;
    /**
     * Timestamp of scan capture start. Set to current time
     * when scanning is resumed.
     */
    private long captureStart;
    /**
     * Number of times a manual refocus is issued?
     */
    private int numManualRefocus;
    /**
     * Number of times an auto-refocus is issued?
     */
    private int numAutoRefocus;
    /**
     * Number of times the torch mode was changed
     */
    private int numManualTorchChange;
    long beforeAutoFocusTime = 0;
    long beforeSizeChangeTime = 0;
    int sizeChangeIndex = 1;
    /**
     * Number of times a frame was skipped
     */
    private int numFramesSkipped;
    private boolean mScanExpiry;
    /**
     * The camera. Only one per scanner
     */
    private Camera mCamera;

    /**
     * default constructor
     *
     * @param context        application context
     * @param deviceOrientation the frame orientation
     */
    public BaseScanner(Context context, int deviceOrientation)
    {
        this.context = context;
        //创建媒体记录器
        mMediaRecorder = new MediaRecorder();
        mFrameOrientation = deviceOrientation;
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // getCameraId runs from this constructor, before any subclass field initializers, so an
        // override must not read subclass fields.
        cameraId = getCameraId();

    }


    /**
     * Method for connecting to the system camera service, retrying while the camera
     * service is not available yet.
     *
     * @param interval How long to wait between each connection retry
     * @param timeout  How long to wait for a connection until giving up
     * @return A connection to the system camera service, or null
     */

    private Camera connectToCamera(final int interval, final int timeout) {

        Camera camera = null;
        final long start = System.currentTimeMillis();

        if (useCamera) { // don't try to connect to the camera if attempts so far have taken longer than the timeout
            do {
                try {
                    int cameraCount = 0;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        cameraCount = Camera.getNumberOfCameras();
                    } else {
                        cameraCount = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA) ? 1 : 0;
                    }
                    LLog.i(TAG, "connectToCamera: getNumberOfCameras=" + cameraCount);
                    if (cameraCount > 0 && cameraId >= 0 && cameraId < cameraCount) {
                        Camera.CameraInfo info = new Camera.CameraInfo();
                        Camera.getCameraInfo(cameraId, info);
                        if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                            LLog.i("BaseScanner", "CAMERA_FACING_BACK");
                        } else {
                            LLog.i("BaseScanner", "CAMERA_FACING_FRONT");
                        }

                        camera = Camera.open(cameraId);
                    }
                    // Returns on the first attempt that does not throw, including null when no
                    // camera matches cameraId. Only a RuntimeException from getCameraInfo or open
                    // leads to a retry.
                    return camera;
                } catch (RuntimeException e) { // camera isn't up yet
                    // Retries every interval ms until timeout ms after start; with 50 and 5000
                    // that is up to about 100 attempts. An interrupt is only logged and the loop
                    // goes on.
                    try {
                        LLog.w("BaseScanner", "Wasn't able to connect to camera service. Waiting and trying again...");
                        Thread.sleep(interval);
                    } catch (InterruptedException e1) {
                        LLog.e("BaseScanner", "Interrupted while waiting for camera", e1);
                    }
                } catch(Exception e)
                {
                    LLog.e("BaseScanner", "Unexpected exception. Please report it as a GitHub issue", e);
                    break;
                }
            } while (System.currentTimeMillis() - start < timeout);
        }

        // Reached on timeout, after a non-runtime failure, or when useCamera is false; camera is
        // always null here.
        LLog.w(TAG, "camera connect timeout");

        return camera;
    }

    /**
     * Get the camera ready for use
     *
     * @throws Exception on failure
     */

    protected void prepareScanner() throws Exception {

        // Counters and focus stamps are reset on every prepare, even when the existing camera is
        // reused.
        mFirstPreviewFrame = true;
        mAutoFocusStartedAt = mAutoFocusCompletedAt = 0;
        numManualRefocus = numAutoRefocus = numManualTorchChange = numFramesSkipped = 0;

        // Throws only when a camera is wanted but cannot be opened. An existing camera is left as
        // is, without re-reading sizes or orientation.
        if (useCamera) {
            if (this.mCamera == null) {
                this.mCamera = connectToCamera(CAMERA_CONNECT_RETRY_INTERVAL, CAMERA_CONNECT_TIMEOUT);
                if (this.mCamera == null) {
                    LLog.e("BaseScanner", "prepare scanner couldn't connect to camera!");
                    throw new Exception("connectToCamera Error");
                } else {
                    // Display orientation is set only here, when the camera is opened.
                    setCameraDisplayOrientation(mCamera);

                    Camera.Parameters params = this.mCamera.getParameters();
                    List<Camera.Size> cSizes = params.getSupportedPreviewSizes();
                    List<Camera.Size> cpicSizes = params.getSupportedPictureSizes();
                    if (cpicSizes != null) {
                        for (Camera.Size s : cpicSizes) {
                            LLog.i(TAG, "getSupportedPictureSizes: Width=" + s.width + "Height=" + s.height);
                        }
                    }

                    if (cSizes != null) {
                        // pick the largest 4:3 preview size
                        Camera.Size selectedSize = null;
                        for (Camera.Size s : cSizes) {
                            LLog.i(TAG, "supportedPreviewSizes: Width=" + s.width + "Height=" + s.height);
                            // Integer test: 960×720 passes because 4*720/3 = 960. Among equal
                            // widths the later entry wins, since the comparison is <=.
                            if ((4 * s.height / 3) == s.width) {
                                if (selectedSize == null)
                                    selectedSize = s;
                                else if (selectedSize.width <= s.width)
                                    selectedSize = s;
                            }
                        }
                        // Fallback when no 4:3 size is listed: the preview becomes 960×720.
                        if (selectedSize == null) {
                            LLog.w("BaseScanner", "Didn't find a supported ratio with 4x3 resolution, so forcing");
                            selectedSize = cSizes.get(0);
                            selectedSize.width = 960;
                            selectedSize.height = 720;
                        }
                        // Static fields, so the chosen size is shared by every scanner instance
                        // and kept after release; it stays 0 if the camera reports no size list.
                        mPreviewWidth = selectedSize.width;
                        mPreviewHeight = selectedSize.height;
                    }

                    LLog.d(TAG, "prepareScanner: final size:" + mPreviewHeight + "*" + mPreviewWidth);
                    params.setPreviewSize(mPreviewWidth, mPreviewHeight);

                    this.mCamera.setParameters(params);
                }
            } else {
                LLog.v(TAG, "we already have a camera instance: " + this.mCamera);
            }
        } else {
            LLog.w(TAG, "useCamera is false!");
        }
    }

    /**
     * Returns false when the camera cannot be opened. On success the holder is kept until
     * pauseScanning. Preview starts now only if the surface already exists, otherwise in
     * surfaceCreated.
     */
    public boolean resumeScanning(SurfaceHolder holder) {
        try {
            if (this.mCamera == null) {
                prepareScanner();
            }
        } catch (Exception e) {
            return false;
        }

        if (useCamera && this.mCamera == null) {
            LLog.i(TAG, "null camera. failure");
            return false;
        }

        // Cleared so focusOnRect and zoomChange act again after a pause.
        isCameraRelease = false;


        assert (holder != null);
        this.holder = holder;

        // Allocated once per camera; pauseScanning and endScanning null it, so the next resume
        // sizes it for the new preview.
        if (useCamera && mPreviewBuffer == null) {
            final Camera.Parameters parameters = this.mCamera.getParameters();
            int pformat = parameters.getPreviewFormat();
            int bytes_ppx = ImageFormat.getBitsPerPixel(pformat) / 8;

            //分配预览缓存
            mPreviewBuffer = new byte[mPreviewWidth * mPreviewHeight * bytes_ppx * 3 / 2];
            this.mCamera.setParameters(parameters);
            this.mCamera.addCallbackBuffer(mPreviewBuffer);
        }

        // let subclasses do something
        onInitCamera(mPreviewBuffer.length);

        // register this scanner as a listener for surface events
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // Registered after the buffer was queued above, so the first frame has a buffer to fill.
        if (useCamera)
            this.mCamera.setPreviewCallbackWithBuffer(this);

        if (isSurfaceValid)
            makePreviewGo(holder);

        // make sure the torch is off, so it can be toggled on
        setFlashOn(false);

        captureStart = System.currentTimeMillis();

        // Log the supported number of focus and metering areas.
        {
            Parameters p = this.mCamera.getParameters();
            LLog.i(TAG, "triggerAutoFocus: getMaxNumFocusAreas=" + p.getMaxNumFocusAreas());
            LLog.i(TAG, "triggerAutoFocus: getMaxNumMeteringAreas=" + p.getMaxNumMeteringAreas());
        }

        return true;
    }

    /**
     * Order: frame callback cleared and preview stopped before release, then the holder is
     * detached and onReleaseCamera runs with the camera already gone. Does nothing when no camera
     * is held, so repeated calls are harmless.
     */
    public void pauseScanning() {
        setFlashOn(false);
        if (this.mCamera != null) {
            // Set first so zoom and rect focus requests arriving during teardown return early.
            isCameraRelease = true;
            this.mCamera.setPreviewCallback(null);
            try {
                this.mCamera.stopPreview();
                this.mCamera.setPreviewDisplay(null);
            } catch (IOException e) {
                LLog.w("BaseScanner", "can't stop preview display", e);
            }
            this.mCamera.release();
            mPreviewBuffer = null;
            this.mCamera = null;
            this.holder.removeCallback(this);
            this.holder = null;

            onReleaseCamera();
        }
    }

    /**
     * Also drops the buffer when no camera is held.
     */
    public void endScanning() {
        if (this.mCamera != null) {
            pauseScanning();
        }
        mPreviewBuffer = null;
    }

    /**
     * Toggles from the mode the camera reports now.
     */
    public void openCloseLight() {
        if (isLightOpen()) {
            closeLight();
        } else {
            openLight();
        }
    }

    public boolean isLightOpen() {
        if (this.mCamera == null) {
            return false;
        }
        Camera.Parameters parameters = this.mCamera.getParameters();
        String mode = parameters.getFlashMode();
        
        // a camera without flash reports no mode
        return Parameters.FLASH_MODE_TORCH.equals(mode);
    }
    
    public void openLight() {
        if (this.mCamera != null) {
            Camera.Parameters parameters = this.mCamera.getParameters();
            parameters.setFlashMode(Parameters.FLASH_MODE_TORCH);
            this.mCamera.setParameters(parameters);
        }
    }

    public void closeLight() {
        if (this.mCamera != null) {
            Camera.Parameters parameters = this.mCamera.getParameters();
            parameters.setFlashMode(Parameters.FLASH_MODE_OFF);
            this.mCamera.setParameters(parameters);
        }
    }


    /**
     * Returns false if the display cannot be attached or preview fails to start; both are logged,
     * not thrown. mFirstPreviewFrame is set so the next frame is treated as the first.
     */
    private boolean makePreviewGo(SurfaceHolder holder) {
        assert (holder != null);
        assert (holder.getSurface() != null);
        mFirstPreviewFrame = true;

        if (useCamera)
        {
            try {
                this.mCamera.setPreviewDisplay(holder);
            } catch (IOException e) {
                LLog.e("BaseScanner", "can't set preview display", e);
                return false;
            }

            try {
                this.mCamera.startPreview();
            } catch (RuntimeException e) {
                LLog.e("BaseScanner", "startPreview failed on camera. Error: ", e);
                return false;
            }
        }
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // With no camera yet, the surface is left marked invalid and resumeScanning then skips
        // starting preview.
        if (this.mCamera == null && useCamera) {
            LLog.w("BaseScanner", "CardScanner.surfaceCreated() - camera is null!");
            return;
        }
        isSurfaceValid = true;
        makePreviewGo(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        LLog.d(TAG, String.format("Preview.surfaceChanged(holder?:%b, f:%d, w:%d, h:%d )", holder != null, format, width, height));
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (this.mCamera != null) {
            try {
                // clear the surface preview
                this.mCamera.stopPreview();
            } catch (Exception e) {
                LLog.e("BaseScanner", "error stopping camera", e);
            }
        }
        // Cleared so a resume before the next surfaceCreated does not start preview on a destroyed
        // surface.
        isSurfaceValid = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        LLog.i(TAG, String.format("Thread:%s,==================onPreviewFrame: BaseScanner==============",
                Thread.currentThread().getName()));
        // Static flag shared by all instances; true only while onPreview runs for a frame.
        processingInProgress = true;
        try {
            onPreview(data, camera);
        } catch (Exception e) {
            // A subclass exception is logged and not rethrown, so it never reaches the camera
            // callback thread.
            LLog.w(TAG, "onPreview Exception:" + e.getMessage());
        } finally {
            if (camera != null) {
                // With setPreviewCallbackWithBuffer the camera only fills a queued buffer, so the
                // single buffer is handed back after every frame, also one whose handling threw;
                // without this, delivery stops.
                camera.addCallbackBuffer(data);
            }
        }
        processingInProgress = false;
    }

    /**
     * Set the current device orientation.
     *
     * @param fo the frame orientation
     */
    public void setDeviceOrientation(int fo) {
        this.mFrameOrientation = fo;
    }

    /**
     * Get the current device orientation.
     */
    int getDeviceOrientation() {
        return this.mFrameOrientation;
    }

    /**
     * Manually toggle the torch.
     */
    void toggleFlash() {
        setFlashOn(!isFlashOn());
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {

        // Stamped whether or not focus succeeded, so a failed focus still ends the isAutoFocusing
        // state and allows the next trigger.
        mAutoFocusCompletedAt = System.currentTimeMillis();
        if (success) {
            try {
                camera.cancelAutoFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Is an autofocus operation in progress?
     *
     * @return true when the camera is in the middle of an active autofocus operation
     */
    boolean isAutoFocusing() {
        // Started is stamped when focus is requested and Completed in onAutoFocus, so a focus
        // counts as running until its callback arrives. Both start at 0, which reads as false.
        return mAutoFocusCompletedAt < mAutoFocusStartedAt;
    }

    /**
     * Request the camera to start an auto focus operation. If an auto focus operation
     * is already active, this method does nothing.
     *
     * @param isManual is the invocation of triggerAutoFocus by a user action?
     * @return whether or not a new auto focus is scheduled.
     */
    public boolean triggerAutoFocus(boolean isManual) throws Exception {

        // Returns true only when a new focus was requested: camera present, none running, and more
        // than 1500 ms since the last request from here or focusOnRect, which share
        // beforeAutoFocusTime.
        if (this.mCamera == null) {
            return false;
        }
        long nowTime = System.currentTimeMillis();

        if (useCamera) {
            if (!isAutoFocusing()) {
                //小于1.5秒不进行对焦
                if (nowTime - beforeAutoFocusTime > 1500) {
                    beforeAutoFocusTime = nowTime;
                    // Stamped before autoFocus so isAutoFocusing reads true until onAutoFocus.
                    mAutoFocusStartedAt = nowTime;
                    this.mCamera.cancelAutoFocus();

                    Parameters p = this.mCamera.getParameters();
                    int centerX = mPreviewWidth/2;
                    int centerY = mPreviewHeight/2;
                    int width = 100;
                    int height = 100;
                    int left = clamp(centerX - width / 2, -1000, 1000);
                    int right = clamp(left + width, -1000, 1000);
                    int top = clamp(centerY - height / 2, -1000, 1000);
                    int bottom = clamp(top + height, -1000, 1000);
                    Rect rect = new Rect(left, top, right, bottom);
                    // Created once and kept: a 200×200 square centred in the camera's -1000..1000
                    // area space, weighted 800 of the maximum 1000.
                    if (focusRect == null) {
                        focusRect = new Rect();
                        focusRect.left = -100;
                        focusRect.top = -100;
                        focusRect.right = 100;
                        focusRect.bottom = 100;
                    }

                    // Devices reporting no focus areas get only the mode change.
                    if (p.getMaxNumFocusAreas() > 0) {
                        ArrayList<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
                        focusAreas.add(new Camera.Area(this.focusRect, 800));
                        p.setFocusAreas(focusAreas);
                    }
                    //聚焦模块
                    p.setFocusMode(Parameters.FOCUS_MODE_AUTO);

                    try {
                        this.mCamera.setParameters(p);
                        this.mCamera.autoFocus(BaseScanner.this);
                    } catch (Exception e) {
                        // no onAutoFocus will come, so the focus ends here and a later one may start
                        mAutoFocusCompletedAt = System.currentTimeMillis();
                    }

                    if (isManual)
                        numManualRefocus++;
                    else
                        numAutoRefocus++;
                    return true;
                }
            }
        }
        return false;
    }

    protected void focusOnRect(final Rect r) {
        // Shares the 1500 ms throttle with triggerAutoFocus and also stamps mAutoFocusStartedAt for
        // the autofocus it starts. mPreviewWidth and mPreviewHeight must be non-zero here.
        long nowTime = System.currentTimeMillis();

        if (useCamera) {
            //小于1.5秒不进行对焦
            if (nowTime - beforeAutoFocusTime > 1500) {
                if (isCameraRelease)
                    return;

                beforeAutoFocusTime = nowTime;
                mAutoFocusStartedAt = nowTime;


                // Preview pixels map into -1000..1000 as value*2000/size - 1000: with size 640,
                // 320 maps to 0 and 640 to 1000. r is upright, the camera's frame turned by 90
                // degrees: its top and bottom give the area's left and right, and its right and
                // left, counted from the other side, the area's top and bottom.
                int areaLeft = (r.top * 2000 / mPreviewWidth - 1000);
                int areaTop = (1000 - r.right * 2000 / mPreviewHeight);
                int areaRight = (r.bottom * 2000 / mPreviewWidth - 1000);
                int areaBottom = (1000 - r.left * 2000 / mPreviewHeight);

                // Each edge is clamped into the driver's -1000..1000 area range.
                int left = clamp(areaLeft, -1000, 1000);
                int top = clamp(areaTop, -1000, 1000);
                int right = clamp(areaRight, -1000, 1000);
                int bottom = clamp(areaBottom, -1000, 1000);

                if (this.mCamera != null) {
                    Parameters parameters = this.mCamera.getParameters();
                    Log.d(TAG, "parameters.getMaxNumMeteringAreas() : " + parameters.getMaxNumMeteringAreas());
                    if (parameters.getMaxNumMeteringAreas() > 0) {
                        List<Camera.Area> areas = new ArrayList<Camera.Area>();//申明一个测光区域集合
                        Rect areaRect = new Rect(left, top, right, bottom);//申明一个区域
                        areas.add(new Camera.Area(areaRect, 1000));//设置区域的权重大小1000

                        parameters.setMeteringAreas(areas);
                    }
                    try {
                        this.mCamera.setParameters(parameters);
                        this.mCamera.autoFocus(BaseScanner.this);
                    } catch (Exception e) {
                        // no onAutoFocus will come, so the focus ends here and a later one may start
                        mAutoFocusCompletedAt = System.currentTimeMillis();
                    }
                }


            }
        }
    }

    /**
     * 放大
     */
    protected void zoomUp() {
        zoomChange(true);
}

    /**
     * 缩小
     */
    protected void zoomDown() {
        zoomChange(false);
    }


    /**
     * Change the camera zoom by one step, throttled by a delay that depends
     * on the maximum zoom of the camera.
     *
     * @param isZoomUp true to zoom in, false to zoom out
     */
    private void zoomChange(boolean isZoomUp) {

        long nowTime = System.currentTimeMillis();

        // Ignored while paused.
        if (isCameraRelease )
            return;

        if (this.mCamera != null) {

            // Delay by MaxZoom: up to 10 gives 500 ms, 20 gives 300, 30 gives 200, 40 gives 150,
            // above that 100. On even sizeChangeIndex it is doubled in the first two bands and
            // tripled in the rest, so MaxZoom 30 alternates 200 and 600 ms.
            int delayTime = 0;

            Parameters parameters = this.mCamera.getParameters();

            if (parameters.isZoomSupported()) {
                int MaxZoom = parameters.getMaxZoom();
                LLog.i(TAG, "zoom: MaxZoom = " + MaxZoom + "  nowZoom = " + parameters.getZoom());

                if (MaxZoom <= 10) {
                    delayTime = 500;
                    if (sizeChangeIndex % 2 == 0)
                        delayTime = delayTime * 2;
                } else if (MaxZoom <= 20) {
                    delayTime = 300;
                    if (sizeChangeIndex % 2 == 0)
                        delayTime = delayTime * 2;
                } else if (MaxZoom <= 30) {
                    delayTime = 200;
                    if (sizeChangeIndex % 2 == 0)
                        delayTime = delayTime * 3;
                } else if (MaxZoom <= 40) {
                    delayTime = 150;
                    if (sizeChangeIndex % 2 == 0)
                        delayTime = delayTime * 3;
                } else {
                    delayTime = 100;
                    if (sizeChangeIndex % 2 == 0)
                        delayTime = delayTime * 3;
                }

                // Calls inside the delay are dropped, not queued.
                if (nowTime - beforeSizeChangeTime <= delayTime) {
                    return;
                }

                beforeSizeChangeTime = nowTime;

                // One step per call, held within 0..getMaxZoom.
                if (isZoomUp) {
                    if (parameters.getZoom() < parameters.getMaxZoom()) {
                        parameters.setZoom(parameters.getZoom() + 1);
                    }
                } else {
                    if (parameters.getZoom() > 0) {
                        parameters.setZoom(parameters.getZoom() - 1);
                    }
                }

                try {
                    this.mCamera.setParameters(parameters);
                    // Counted only when the camera accepted the change, so the short/long delay
                    // alternation follows applied steps.
                    sizeChangeIndex++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Inclusive bounds; expects min <= max.
     */
    private int clamp (int x, int min, int max) {
        if ( x > max) return max;
        if ( x < min) return min;
        return x;
    }

    /**
     * Check if the torch is on. e.g. whether a manual invocation of {@link #setFlashOn(boolean)}
     * or other user interaction has turned on the torch/
     *
     * @return whether or not the torch is currently turned on.
     */
    public boolean isFlashOn() {
        if (!useCamera || this.mCamera == null) return false;
        Camera.Parameters params = this.mCamera.getParameters();
        return Camera.Parameters.FLASH_MODE_TORCH.equals(params.getFlashMode());
    }

    /**
     * Turn the device's flash on or off, if available.
     *
     * @param on should the flash be on or off?
     * @return true if the flash light state was modified as specified, false otherwise
     */
    public boolean setFlashOn(boolean on) {
        // Besides the torch, every call also sets continuous-picture focus and auto white balance,
        // so any torch change also replaces FOCUS_MODE_AUTO set by triggerAutoFocus. Returns false
        // with no camera or when the parameters are rejected.
        Camera mCamera = this.mCamera;
        try {
            if (mCamera != null) {
                Camera.Parameters params = mCamera.getParameters();
                params.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);

                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);//聚焦模块
                params.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);

                LLog.i(TAG, "setFlashOn: getMaxZoom=" + params.getMaxZoom());

                mCamera.setParameters(params);
                // Counts every successful call, including the one made by resumeScanning.
                numManualTorchChange++;
                return true;
            }
        } catch (RuntimeException e) {
            LLog.w(TAG, "Could not set flash mode: " + e);
        }
        return false;
    }


    private void setCameraDisplayOrientation(Camera camera) {
        int result;
        // Before Lollipop the rotation is fixed at 90 degrees. On newer releases an out-of-range
        // cameraId falls back to the last camera's info.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            android.hardware.Camera.CameraInfo info =
                    new android.hardware.Camera.CameraInfo();

            if (cameraId < Camera.getNumberOfCameras()) {
                Camera.getCameraInfo(cameraId, info);
            } else {
                Camera.getCameraInfo(Camera.getNumberOfCameras() - 1, info);
            }

            if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // Sensor at 270 gives 90.
                result = 360 - info.orientation;
            } else {  // back-facing
                int degrees = getRotationalOffset();

                int nOrientation = info.orientation;

                Log.d(TAG, "naturalOrientation.cameraOrientation:" + nOrientation);

                // Sensor orientation minus display rotation, kept in 0..359: sensor 90 with
                // display at 90 gives 0, with display at 0 gives 90.
                result = (nOrientation - degrees + 360) % 360;
            }
        } else {
            result = 90;
        }

        camera.setDisplayOrientation(result);
    }

    /**
     * Maps the display's Surface rotation constant to degrees; any other value yields 0.
     */
    public int getRotationalOffset() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int naturalOrientation = windowManager.getDefaultDisplay().getRotation();
        int naturalOrientationDegrees = 0;

        switch (naturalOrientation) {
            case Surface.ROTATION_0:
                naturalOrientationDegrees = 0;
                break;
            case Surface.ROTATION_90:
                naturalOrientationDegrees = 90;
                break;
            case Surface.ROTATION_180:
                naturalOrientationDegrees = 180;
                break;
            case Surface.ROTATION_270:
                naturalOrientationDegrees = 270;
                break;
        }

        return naturalOrientationDegrees;
    }

    //以下为需子类自己实现的抽象方法

    /**
     * 子类获取可用的CameraID  {@link Camera.CameraInfo#CAMERA_FACING_BACK}
     *
     * @return 可用CameraID
     */
    abstract int getCameraId();

    /**
     * 子类需实现初始化Camera时的回调接口
     *
     * @param callbackBufferLength
     */
    abstract void onInitCamera(int callbackBufferLength);

    /**
     * 子类需实现释放Camera前的回调接口
     */
    abstract void onReleaseCamera();


    /**
     * 子类需实现预览数据帧的回调接口
     *
     * @param data   回调数据
     * @param camera 当前Camera 实例
     */
    abstract void onPreview(byte[] data, Camera camera);

}
