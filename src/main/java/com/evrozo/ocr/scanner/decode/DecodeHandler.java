/*
 * Runs on the decode thread and turns each frame or picture message into a recognition call. It
 * replies to the activity's handler with decode_succeeded or decode_failed. Each message gets a
 * new engine built from the activity's engine ID, which is given the activity's TRECAPI instance.
 * After quit, the running flag makes the handler drop every later message, including ones already
 * queued.
 */
package com.evrozo.ocr.scanner.decode;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evrozo.ocr.scanner.AppLog;
import com.evrozo.ocr.scanner.CaptureActivity;
import com.evrozo.ocr.scanner.engine.EngineFactory;
import com.evrozo.ocr.scanner.engine.InfoCollection;
import com.evrozo.ocr.scanner.engine.RecognitionEngine;
import com.wzt.ocrlibrary.R;

final class DecodeHandler extends Handler {

    private static final String TAG = DecodeHandler.class.getSimpleName();

    private final CaptureActivity activity;
    private boolean running = true;

    DecodeHandler(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == R.id.decode) {
            decodeFrame(
                    (byte[]) message.obj,
                    message.arg1,
                    message.arg2);
        } else if (message.what == R.id.quit) {
            running = false;
            // Ending this looper lets DecodeThread.run return, which is what
            // CaptureActivityHandler.quit waits for with join.
            Looper.myLooper().quit();
        } else if (message.what == R.id.take_picture) {
            decodePhoto((byte[]) message.obj, message.arg1, message.arg2);
        }
    }

    /**
     * <p>
     * Decode a preview frame and report success or failure to the activity's handler.
     * </p>
     *
     * @param data The YUV preview frame.
     * @param width The width of the preview frame.
     * @param height The height of the preview frame.
     */

    private void decodeFrame(byte[] data, int width, int height) {

        long start = System.currentTimeMillis();

        //递增当前识别次数
        activity.getScanBoxView().addCurrentPointCount();

        Message msg = null;


        InfoCollection rawResult = null;
        //调用识别引擎获取结果
        RecognitionEngine engine = EngineFactory.createEngine(activity.getTengineID());
        try {
            rawResult = engine.recognizeFrame(data, width, height, activity, activity.getEngine());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Handler handler = activity.getHandler();
        // A null result, including one caused by a caught exception, yields decode_failed, and
        // CaptureActivityHandler then requests the next preview frame at once. If the activity has
        // no handler, nothing is sent and no further frame is requested from here.
        if (rawResult != null) {
            long end = System.currentTimeMillis();
            AppLog.info("Found in " + (end - start) + " ms");
            if (handler != null) {
                msg = Message.obtain(handler, R.id.decode_succeeded, rawResult);
                Bundle bundle = new Bundle();
                // The empty Bundle carries no bitmap or scale factor.
                msg.setData(bundle);
                msg.sendToTarget();
            }

        } else {
            if (handler != null) {
                msg = Message.obtain(handler, R.id.decode_failed);
                msg.sendToTarget();
            }
        }

    }


    /**
     * <p>
     * 识别拍摄的照片。
     * </p>
     *
     * @param data The picture data.
     * @param width The width of the picture.
     * @param height The height of the picture.
     */
    private void decodePhoto(byte[] data, int width, int height) {

        long start = System.currentTimeMillis();

        Message msg = null;
        InfoCollection rawResult = null;
        // Engine selection matches decodeFrame, but recognizePhoto receives the picture bytes
        // instead of a preview frame.
        RecognitionEngine engine = EngineFactory.createEngine(activity.getTengineID());
        try {
            rawResult = engine.recognizePhoto(data, width, height, activity, activity.getEngine());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Handler handler = activity.getHandler();
        if (rawResult != null) {

            long end = System.currentTimeMillis();
            AppLog.info("Found in " + (end - start) + " ms");
            if (handler != null) {

                msg = Message.obtain(handler, R.id.decode_succeeded, rawResult);
                Bundle bundle = new Bundle();
                msg.setData(bundle);
                msg.sendToTarget();
            }
        } else {

            // A failed photo still sends decode_succeeded, with no object attached, so
            // handleDecode receives a null InfoCollection.
            if (handler != null) {
                AppLog.info("Found in " + (System.currentTimeMillis() - start) + " ms");
                msg = Message.obtain(handler, R.id.decode_succeeded);
                Bundle bundle = new Bundle();
                msg.setData(bundle);
                msg.sendToTarget();
            }
        }


    }

}
