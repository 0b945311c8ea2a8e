/*
 * Drives the scan loop on the UI thread: it starts a decode thread, asks the camera for one
 * preview frame at a time, and reacts to the decode thread's result messages. A failure
 * immediately requests the next frame. A success waits until a restart_preview message arrives,
 * and the State field keeps restart_preview from issuing a second request while one is
 * outstanding. quit tears the loop down.
 */
package com.evrozo.ocr.scanner.decode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.evrozo.ocr.scanner.AppLog;
import com.evrozo.ocr.scanner.CaptureActivity;
import com.evrozo.ocr.scanner.camera.CameraFramingHelper;
import com.evrozo.ocr.scanner.engine.InfoCollection;
import com.wzt.ocrlibrary.R;

public final class CaptureActivityHandler extends Handler {

    private static final String TAG = CaptureActivityHandler.class.getSimpleName();

    private final CaptureActivity activity;
    private final DecodeThread decodeThread;
    private final CameraFramingHelper cameraManager;
    /**
     * Only SUCCESS lets restartPreviewAndDecode request a frame; DONE is set by quit.
     */
    private State state;

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    public CaptureActivityHandler(CaptureActivity activity, String characterSet,
                                  CameraFramingHelper cameraManager) {
        this.activity = activity;
        decodeThread = new DecodeThread(activity, characterSet);
        decodeThread.start();
        // Starting in SUCCESS lets the restartPreviewAndDecode call below pass its guard and
        // request the first frame.
        state = State.SUCCESS;

        this.cameraManager = cameraManager;
        cameraManager.startPreview();

        restartPreviewAndDecode();


    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            AppLog.info("Got restart preview message");
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            AppLog.info("Got decode succeeded message");
            state = State.SUCCESS;
            Bundle bundle = message.getData();
            Bitmap barcode = null;
            float scaleFactor = 1.0f;

            // DecodeHandler attaches an empty Bundle, so no bitmap is found and barcode stays
            // null. getFloat then returns its default 0.0f, which makes scaleFactor 0 rather than
            // 1.
            if (bundle != null) {

                long timeByte = System.currentTimeMillis();

                byte[] compressedBitmap = bundle.getByteArray("barcode_bitmap");
                if (compressedBitmap != null) {
                    barcode = BitmapFactory.decodeByteArray(compressedBitmap, 0,
                            compressedBitmap.length, null).copy(Bitmap.Config.RGB_565, true);
                }
                AppLog.debug("getByteArray time:" + (System.currentTimeMillis() - timeByte) + "ms");
                scaleFactor = bundle.getFloat("barcode_scaled_factor");
            }

            activity.handleDecode((InfoCollection) message.obj, barcode, scaleFactor);
        } else if (message.what == R.id.decode_failed) {
            // We're decoding as fast as possible, so when one decode fails,
            // start another.
            state = State.PREVIEW;
            // decodeThread.getHandler blocks until the decode thread has created its handler.
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);

        } else if (message.what == R.id.return_scan_result) {
            AppLog.info("Got return scan result message");
            //设置返回值，然后结束
            activity.setResult(Activity.RESULT_OK, (Intent) message.obj);
            activity.finish();
        }

    }


    /**
     * Stops frames first, then asks the decode looper to quit and waits for the thread to end; an
     * interrupt ends the wait early and shutdown continues. Afterwards, result messages the decode
     * thread posted before exiting are removed from this handler's queue.
     */
    public void quit() {
        state = State.DONE;
        cameraManager.stopPreview();
        Message quit = Message.obtain(decodeThread.getHandler(), R.id.quit);
        quit.sendToTarget();
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            // continue
        }

        // Be absolutely sure we don't send any queued up messages
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);

    }

    /**
     * Does nothing unless state is SUCCESS. A repeated restart_preview while a frame is already
     * requested, or after quit, therefore issues no second request.
     */
    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);

            activity.drawViewfinder();
        }
    }

}
