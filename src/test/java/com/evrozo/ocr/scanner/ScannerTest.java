/*
 * Drives the OCR scanner activity in Robolectric with a shadowed back camera. It feeds NV21
 * preview frames through the camera's preview callback and checks what the scanner hands back.
 * Before each test, openScanner builds the activity with a TRECAPIImpl engine and creates its
 * preview surface. frame paints a bright card over CameraFramingHelper's framing rectangle on a
 * dark background, and feed delivers it. close clears the engine's static field map and the
 * registered camera so tests do not leak into each other. The nested Engine answers edge codes,
 * number checks and field text as told, so the recognizers' rules can be tested directly without
 * the activity.
 */
package com.evrozo.ocr.scanner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.evrozo.ocr.scanner.camera.CameraFramingHelper;
import com.evrozo.ocr.scanner.engine.InfoCollection;
import com.evrozo.ocr.scanner.engine.RecognitionEngine;
import com.evrozo.ocr.scanner.engine.recognizers.BankCardRecognizer;
import com.evrozo.ocr.scanner.engine.recognizers.DrivingLicenseRecognizer;
import com.evrozo.ocr.scanner.engine.recognizers.IdCardEngine;
import com.evrozo.ocr.scanner.engine.recognizers.IdCardPhotoEngine;
import com.example.administrator.conveniencestore.ShopTestBase;
import com.example.administrator.conveniencestore.StartApp;
import com.idcard.TFieldID;
import com.idcard.TRECAPIImpl;
import com.idcard.TStatus;
import com.idcard.TengineID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.EnumMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics let the tests draw real bitmaps and write screenshots, and the YuvImage shadow
 * lets preview frames be JPEG-compressed in Java.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowNv21YuvImage.class)
public class ScannerTest extends ShopTestBase {

    /**
     * The controller is kept so a test can drive the activity's lifecycle after setup, as the
     * first test does when it pauses it.
     */
    private ActivityController<WOcrActivity> controller;
    private WOcrActivity activity;

    /** The scanner started as the authentication form starts it, with a back camera whose surface is ready. */
    @Before
    public void openScanner() {
        // Camera 0 is registered as back-facing before the activity is built, and close clears it
        // again.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        // The engine is passed in the intent under "TRECAPI", together with the engine id TIDCARD2
        // and MODE 1, which is the same intent shape AuthenticationTest gets from the form.
        Intent intent = new Intent().putExtra("TRECAPI", new TRECAPIImpl())
                .putExtra("TengineID", TengineID.TIDCARD2).putExtra("MODE", 1);
        controller = Robolectric.buildActivity(WOcrActivity.class, intent).setup();
        activity = controller.get();
        // The surface callback is called directly with the preview view's holder, so that frames
        // can be fed afterwards through the camera the manager holds.
        activity.surfaceCreated(((SurfaceView) activity.findViewById(com.wzt.ocrlibrary.R.id.preview_view)).getHolder());
    }

    @After
    public void close() {
        // The field map is static, so it is reset after every test; otherwise one test's
        // recognised fields would answer in the next.
        TRECAPIImpl.setFields(null);
        ShadowCamera.clearCameraInfo();
    }

    /** An NV21 frame of the preview size: a light card on a dark table, its edges at the framing rectangle's. */
    private byte[] frame(boolean card) {
        // The preview size is read from the camera object held in the manager's private "camera"
        // field, so the frame has exactly the size the preview callback expects.
        Camera.Size size = ((Camera) ReflectionHelpers.getField(activity.getCameraManager(), "camera"))
                .getParameters().getPreviewSize();
        Rect r = CameraFramingHelper.getFramingRect();
        // NV21 is a full-resolution luma plane followed by interleaved VU at half resolution in
        // both directions, so at 640x480 the frame is 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Luma is 220 inside the framing rectangle when card is true and 30 everywhere
                // else; with card false the whole plane is a uniform 30.
                nv21[y * size.width + x] = (byte) (card && r.contains(x, y) ? 220 : 30);
            }
        }
        // Chroma 128 means zero colour difference, so every pixel decodes to grey.
        java.util.Arrays.fill(nv21, size.width * size.height, nv21.length, (byte) 128);
        return nv21;
    }

    private void feed(byte[] frame) {
        Camera camera = ReflectionHelpers.getField(activity.getCameraManager(), "camera");
        // invokePreviewCallback hands the bytes to whatever preview callback the scanner
        // registered on the shadow camera.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    @Test
    public void cardInTheBoxComesBackAs601WithInfo_emptyFrameKeepsScanning() throws Exception {
        Map<TFieldID, String> fields = new EnumMap<>(TFieldID.class);
        fields.put(TFieldID.NAME, "张 三");
        fields.put(TFieldID.NUM, "110101199003070017");
        TRECAPIImpl.setFields(fields);
        StartApp.screenshot(activity, new File("target/scanner.png"));

        // A card-less frame goes in first, so the assertion below can show it was refused.
        feed(frame(false));
        // Each pass feeds another card frame and idles the main looper, until the activity
        // finishes or waitFor's ten-second limit fails the test.
        waitFor(() -> {
            feed(frame(true));
            return activity.isFinishing();
        });
        // the empty frame was tried and refused, the next frame was asked for and recognised
        assertEquals(2, (int) ReflectionHelpers.getField(activity.getScanBoxView(), "pointCount"));
        // A recognised card finishes the scanner with result code 601, and the InfoCollection
        // travels as a serializable extra under "info".
        assertEquals(601, shadowOf(activity).getResultCode());
        InfoCollection info = (InfoCollection) shadowOf(activity).getResultIntent().getSerializableExtra("info");
        assertEquals("张 三", info.getFieldString(TFieldID.NAME));
        assertEquals("110101199003070017", info.getFieldString(TFieldID.NUM));
        // takeBitmap is a static field, and it must hold a bitmap once a frame has been
        // recognised.
        assertNotNull(CaptureActivity.takeBitmap);
        StartApp.screenshot(activity, new File("target/scanner-found.png"));
        controller.pause();
    }

    /** An engine that answers the given edge code, number check and number. */
    private static class Engine extends TRECAPIImpl {
        /**
         * Every margin query returns ret whatever coordinates are passed in, so one engine gives
         * one fixed edge answer.
         */
        final int ret;
        final TStatus numState;
        final String num;

        Engine(int ret, TStatus numState, String num) {
            this.ret = ret;
            this.numState = numState;
            this.num = num;
        }

        @Override
        public int TR_BankJudgeExist4Margin(int left, int top, int right, int bottom) {
            return ret;
        }

        @Override
        public TStatus TR_GetCardNumState() {
            return numState;
        }

        @Override
        public String TR_GetOCRFieldStringBuf(TFieldID field) {
            // Both number fields answer num, and every other field answers "x", so only the number
            // can ever be missing.
            return field == TFieldID.NUM || field == TFieldID.EEP_NUM ? num : "x";
        }
    }

    /**
     * Calls IdCardPhotoEngine.recognizeFrame directly on a framed-card frame of preview size,
     * bypassing the activity's callback; a refused frame comes back as null.
     */
    private InfoCollection idCard(Engine engine) {
        byte[] f = frame(true);
        Camera.Size s = ((Camera) ReflectionHelpers.getField(activity.getCameraManager(), "camera"))
                .getParameters().getPreviewSize();
        return new IdCardPhotoEngine().recognizeFrame(f, s.width, s.height, activity, engine);
    }

    @Test
    public void idCardRules() {
        // recognition starts when all edges or three of them (not the left one) are found
        for (int ret : new int[]{15, 7, 11, 13}) {
            assertNotNull("edge code " + ret, idCard(new Engine(ret, TStatus.TR_OK, "1")));
        }
        // 0 has no edges at all, while 3 and 1 have only two and one respectively, so each falls
        // short of three.
        for (int ret : new int[]{0, 14, 3, 1}) {
            assertNull("edge code " + ret, idCard(new Engine(ret, TStatus.TR_OK, "1")));
        }
        // a refused number check or no number gives nothing
        assertNull(idCard(new Engine(15, TStatus.TR_FAIL, "1")));
        assertNull(idCard(new Engine(15, TStatus.TR_OK, null)));
        // the permit engine needs its own number field
        Camera.Size s = ((Camera) ReflectionHelpers.getField(activity.getCameraManager(), "camera"))
                .getParameters().getPreviewSize();
        InfoCollection eep = new IdCardEngine().recognizeFrame(frame(true), s.width, s.height, activity,
                new Engine(15, TStatus.TR_OK, "H123"));
        // The engine answers "H123" for both number fields, yet NUM comes back empty, so
        // IdCardEngine fills only EEP_NUM.
        assertEquals("H123", eep.getFieldString(TFieldID.EEP_NUM));
        assertEquals("", eep.getFieldString(TFieldID.NUM));
    }

    @Test
    public void aPhotoThatIsNotReadGivesNothingAfterOneThatWas() {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A blank 640x480 JPEG serves as the photo, and its dimensions match the width and height
        // passed to recognizePhoto.
        Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        byte[] photo = jpeg.toByteArray();
        // This engine fails only the OCR step; everything else behaves as the default engine does.
        TRECAPIImpl unread = new TRECAPIImpl() {
            @Override
            public TStatus TR_RECOCR() {
                return TStatus.TR_FAIL;
            }
        };
        // Each recognizer first reads the photo with a working engine, then gets null with the
        // failing one, so no earlier result is carried over.
        for (RecognitionEngine engine : new RecognitionEngine[]{new DrivingLicenseRecognizer(), new BankCardRecognizer()}) {
            assertNotNull(engine.recognizePhoto(photo, 640, 480, activity, new TRECAPIImpl()));
            assertNull(engine.recognizePhoto(photo, 640, 480, activity, unread));
        }
    }

    @Test
    public void standInFindsTheCardOnlyWhereItsEdgesAre() {
        // No fields are set here, because close cleared them after the previous test.
        TRECAPIImpl engine = new TRECAPIImpl();
        Camera.Size s = ((Camera) ReflectionHelpers.getField(activity.getCameraManager(), "camera"))
                .getParameters().getPreviewSize();
        // nothing set: a framed card is answered with the marker that no text was read
        InfoCollection info = new IdCardPhotoEngine().recognizeFrame(frame(true), s.width, s.height, activity, engine);
        // With a card framed but no text configured, the number field holds
        // TRECAPIImpl.NOT_RECOGNISED rather than null.
        assertEquals(TRECAPIImpl.NOT_RECOGNISED, info.getFieldString(TFieldID.NUM));
        // A uniform dark frame has no card edges, so it yields null.
        assertNull(new IdCardPhotoEngine().recognizeFrame(frame(false), s.width, s.height, activity, engine));
        // Calling the recognizer directly leaves the activity running; finishing happens only on
        // the preview-callback path.
        assertFalse(activity.isFinishing());
        assertTrue(CaptureActivity.takeBitmap.getWidth() > 0);
    }
}
