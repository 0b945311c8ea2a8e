/*
 * Robolectric tests of the ID card capture screen, which is launched through
 * DetectEngine.startIdCardCapture. ShadowOCR.card picks what the card detector reports for the
 * next frame. The frame comes from CameraTestBase: noise counts as sharp and a single grey as
 * blurred. The screen takes the front first, then the back. On teardown, close checks that exactly
 * one result reached the callback.
 */
package com.belleria.idauth.sdk.activity;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Camera;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.idauth.DetectionInfo;
import com.belleria.idauth.OverlayView;
import com.belleria.idauth.R;
import com.belleria.idauth.ShadowOCR;
import com.belleria.idauth.sdk.DetectEngine;
import com.belleria.idauth.sdk.ErrorCode;
import com.belleria.idauth.sdk.IdResultCallback;
import com.belleria.idauth.sdk.scanner.BaseScanner;
import com.belleria.idauth.sdk.scanner.CardScanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrActivityTest extends CameraTestBase {
    private final List<IdResultCallback.IdResult> results = new ArrayList<>();
    private ActivityController<OcrActivity> controller;
    private OcrActivity activity;
    private CardScanner scanner;
    private OverlayView overlay;

    /**
     * The private mCardScanner is read by reflection because feed needs its camera.
     */
    private void start() {
        Application app = RuntimeEnvironment.getApplication();
        DetectEngine.startIdCardCapture(app, results::add);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(OcrActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(OcrActivity.class, intent).setup();
        activity = controller.get();
        scanner = ReflectionHelpers.getField(activity, "mCardScanner");
        overlay = activity.findViewById(R.id.ocr_overlay);
    }

    /**
     * One frame is delivered per call; the assertions right after it expect the frame to be
     * handled already.
     */
    private void show(int card, boolean sharp) {
        ShadowOCR.card = card;
        feed(scanner, frame(sharp));
    }

    private ImageView image(int id) {
        return activity.findViewById(id);
    }

    private IdResultCallback.IdResult close() {
        controller.pause().stop().destroy();
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void frontThenBackReportAllThreeImages() throws Exception {
        start();
        // A frame with no card still fills the sharpness line and keeps the front instruction.
        show(ShadowOCR.NO_CARD, true);
        assertTrue(((TextView) activity.findViewById(R.id.ocr_id_card_now_score)).getText().toString().startsWith("当前：清晰度："));
        assertEquals("正面扫描\n请将身份证正面对齐边框", overlay.getScanInstructions());
        shot(activity, "ocr-start");

        // Once the front is taken, the instruction moves to the back, and the card and face images
        // are set while the back image stays empty.
        show(DetectionInfo.CARD_TYPE_FRONT, true);
        assertEquals("反面扫描\n请将身份证反面对齐边框", overlay.getScanInstructions());
        assertNotNull(image(R.id.ocr_id_card).getDrawable());
        assertNotNull(image(R.id.ocr_id_card_face).getDrawable());
        assertNull(image(R.id.ocr_id_card_back).getDrawable());
        assertTrue(((TextView) activity.findViewById(R.id.ocr_id_card_success_score)).getText().toString().startsWith("截取成功："));
        shot(activity, "ocr-front");

        // Taking the back ends the scan and finishes the screen.
        show(DetectionInfo.CARD_TYPE_BACK, true);
        assertEquals("扫描完毕", overlay.getScanInstructions());
        assertTrue(activity.isFinishing());
        IdResultCallback.IdResult result = close();
        assertEquals(ErrorCode.SUCCESS.getCode(), result.result_code);
        // The reported front image is as wide as the preview frame the scanner chose.
        assertEquals(com.belleria.idauth.sdk.scanner.BaseScanner.mPreviewWidth, result.front_image.getWidth());
        assertNotNull(result.face_image);
        assertNotNull(result.back_image);
    }

    @Test
    public void aBlurredCardIsNotTakenButRefocusedAndBackCancels() {
        start();
        // A blurred front is not taken; the scanner asks the camera to autofocus instead.
        show(DetectionInfo.CARD_TYPE_FRONT, false);
        Camera camera = ReflectionHelpers.getField(scanner, "mCamera");
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());
        assertEquals("正面扫描\n请将身份证正面对齐边框", overlay.getScanInstructions());
        assertNull(image(R.id.ocr_id_card).getDrawable());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        IdResultCallback.IdResult result = close();
        assertEquals(ErrorCode.USER_CANCEL.getCode(), result.result_code);
        assertNull(result.front_image);
    }

    @Test
    public void leavingBrieflyAfterTheFrontKeepsIt() {
        start();
        show(DetectionInfo.CARD_TYPE_FRONT, true);
        // A pause and resume between the two sides must keep the front already taken.
        controller.pause().resume();
        show(DetectionInfo.CARD_TYPE_BACK, true);
        assertTrue(activity.isFinishing());
        IdResultCallback.IdResult result = close();
        assertEquals(ErrorCode.SUCCESS.getCode(), result.result_code);
        assertNotNull(result.front_image);
        assertNotNull(result.face_image);
    }

    @Test
    public void theGuideIsDrawnBeforeTheFirstDetection() {
        start();
        // A fresh overlay with a 972x606 guide inside a 1080x1920 preview is drawn before any
        // detection; the test passes if drawing does not throw.
        OverlayView view = new OverlayView(activity, null);
        view.setCameraPreviewRect(new Rect(0, 0, 1080, 1920));
        view.setGuideAndRotation(new Rect(54, 657, 1026, 1263), 0);
        view.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void aTapFocusesOnItsAreaAndFramesRefocusLater() throws Exception {
        start();
        Camera camera = ReflectionHelpers.getField(scanner, "mCamera");
        // the upper left quarter of the upright 480x640 picture
        ReflectionHelpers.callInstanceMethod(BaseScanner.class, scanner, "focusOnRect",
                ClassParameter.from(Rect.class, new Rect(0, 0, 240, 320)));
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());
        // With the back camera at 90 degrees, upright y becomes sensor x and upright x runs
        // backward into sensor y. So y 0 to 320 of 640 maps to -1000 to 0, and x 0 to 240 of 480
        // maps to 0 to 1000, in the camera's -1000 to 1000 area space.
        assertEquals(new Rect(-1000, 0, 0, 1000), camera.getParameters().getMeteringAreas().get(0).rect);
        // A successful autofocus callback completes the tap focus.
        shadowOf(camera).invokeAutoFocusCallback(true, camera);

        // Real time passes before the next frame; after it, a blurred frame must again request
        // autofocus.
        Thread.sleep(1600);
        show(DetectionInfo.CARD_TYPE_FRONT, false);
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());
    }

    @Test
    public void aCameraWithoutFlashHasItsLightOff() {
        start();
        Camera camera = ReflectionHelpers.getField(scanner, "mCamera");
        // The camera reports no supported flash modes, so neither a tap on the light button nor a
        // pause may turn the flash on.
        shadowOf(camera.getParameters()).setSupportedFlashModes();
        assertFalse(scanner.isFlashOn());
        tap(activity.findViewById(R.id.ocr_id_card_light));
        controller.pause();
        assertFalse(scanner.isFlashOn());
    }
}
