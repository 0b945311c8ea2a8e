/*
 * Robolectric tests of the face liveness screen, which is launched through
 * DetectEngine.startFaceLiveness. The tests drive the detector through ShadowFaceAr's static
 * fields: type is the action the screen asks for, action is what the person does, and face is
 * whether a face is seen. Each test starts the screen, taps start and waits out the count-down,
 * then feeds frames until the tip text changes. On teardown, close checks that exactly one result
 * reached the callback.
 */
package com.belleria.idauth.sdk.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.TextView;

import com.belleria.idauth.FaceAr;
import com.belleria.idauth.R;
import com.belleria.idauth.ShadowFaceAr;
import com.belleria.idauth.sdk.DetectEngine;
import com.belleria.idauth.sdk.ErrorCode;
import com.belleria.idauth.sdk.FaceResultCallback;
import com.belleria.idauth.sdk.view.NumberView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceLivenessActivityTest extends CameraTestBase {
    /**
     * The tip text expected for each asked action type, used to know which prompt to wait for.
     */
    private static final Map<Integer, String> PROMPTS = new HashMap<>();

    static {
        PROMPTS.put(FaceAr.LLFaceARDetectorFaceToLeft, "左转45度");
        PROMPTS.put(FaceAr.LLFaceARDetectorFaceToRight, "右转45度");
        PROMPTS.put(FaceAr.LLFaceARDetectorSwingHead, "左右摇头");
        PROMPTS.put(FaceAr.LLFaceARDetectorBlink, "眨眼睛");
        PROMPTS.put(FaceAr.LLFaceARDetectorSmile, "露齿微笑");
    }

    private final List<FaceResultCallback.FaceResult> results = new ArrayList<>();
    private ActivityController<FaceLivenessActivity> controller;
    private FaceLivenessActivity activity;
    private byte[] frame;

    /**
     * voicePrompt is passed through; the test that passes 1 checks that the speakerphone is on.
     */
    private void start(int voicePrompt) {
        Application app = RuntimeEnvironment.getApplication();
        // Only an intent is fired; the test catches it and builds the activity from it, so the
        // screen sees the extras the SDK put in.
        DetectEngine.startFaceLiveness(app, voicePrompt, results::add);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(FaceLivenessActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(FaceLivenessActivity.class, intent).setup();
        activity = controller.get();
    }

    private String tip() {
        return ((TextView) activity.findViewById(R.id.face_ar_tip_text)).getText().toString();
    }

    private void showFaceUntil(String tip) {
        // Frames are fed every 20 ms until the tip matches; feedUntil fails after 60 s.
        feedUntil(activity.mFaceScanner, frame, 20, () -> tip.equals(tip()));
    }

    /** Tap start, wait out 3-2-1, face the camera until the first action is asked for. */
    private void begin() {
        frame = frame(true);
        activity.findViewById(R.id.face_ar_start).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.face_ar_prepare_layout).getVisibility());
        // 3100 ms on the main looper's clock covers the three-second count-down with a margin.
        idle(3100);
        assertEquals(View.GONE, activity.findViewById(R.id.face_ar_time).getVisibility());
        // A type of 0 means nothing has been asked yet; checking it first keeps PROMPTS.get from
        // returning null.
        feedUntil(activity.mFaceScanner, frame, 20, () -> ShadowFaceAr.type != 0 && PROMPTS.get(ShadowFaceAr.type).equals(tip()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.face_ar_tip_layout).getVisibility());
    }

    /** The person does the asked action until it is taken, then stops. */
    private int doAction(String then) {
        // The asked type is read before the action is taken, since the screen may pick the next
        // one right after.
        int type = ShadowFaceAr.type;
        ShadowFaceAr.action = type;
        showFaceUntil(then);
        // This is reset so the next step starts with no action being performed.
        ShadowFaceAr.action = 0;
        return type;
    }

    private int stepIndex() {
        return ((NumberView) activity.findViewById(R.id.face_ar_step_view)).getIndex();
    }

    private FaceResultCallback.FaceResult close() {
        // Full teardown, after which exactly one result must have reached the callback.
        controller.pause().stop().destroy();
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void threeRandomActionsPassAndReportTheFace() throws Exception {
        start(1);
        assertTrue(((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).isSpeakerphoneOn());
        shot(activity, "face-liveness-start");
        begin();
        shot(activity, "face-liveness-action");
        Set<Integer> types = new HashSet<>();
        // Two middle steps: each taken action shows the praise tip, and 2 s later the next prompt
        // appears. stepIndex counts taken actions, 0 and then 1.
        for (int i = 0; i < 2; i++) {
            assertEquals(i, stepIndex());
            types.add(doAction("很好！！"));
            idle(2000);
            showFaceUntil(PROMPTS.get(ShadowFaceAr.type));
        }
        types.add(doAction("验证成功"));
        // Three distinct types show that no action repeats within one run.
        assertEquals(3, types.size());
        assertEquals(3, stepIndex());
        // After the success tip, the screen finishes itself within 3 s.
        idle(3000);
        assertTrue(activity.isFinishing());
        FaceResultCallback.FaceResult result = close();
        assertEquals(ErrorCode.SUCCESS.getCode(), result.result_code);
        assertNotNull(result.face_image);
    }

    @Test
    public void leavingBrieflyAfterTheCheckPassedStillReportsTheFace() {
        start(0);
        begin();
        for (int i = 0; i < 2; i++) {
            doAction("很好！！");
            idle(2000);
            showFaceUntil(PROMPTS.get(ShadowFaceAr.type));
        }
        doAction("验证成功");
        // Pausing and resuming after success must not lose the captured face.
        controller.pause().resume();
        idle(3000);
        FaceResultCallback.FaceResult result = close();
        assertEquals(ErrorCode.SUCCESS.getCode(), result.result_code);
        assertNotNull(result.face_image);
    }

    @Test
    public void wrongActionLostFaceAndTimeoutRestartTheSequence() {
        start(0);
        begin();
        // The action type % 5 + 1, computed from the asked type, must be treated as wrong. The
        // sequence then restarts at step 0.
        ShadowFaceAr.action = ShadowFaceAr.type % 5 + 1;
        showFaceUntil("动作错误，重新开始");
        ShadowFaceAr.action = 0;
        idle(2000);
        showFaceUntil(PROMPTS.get(ShadowFaceAr.type));
        assertEquals(0, stepIndex());

        doAction("很好！！");
        idle(2000);
        showFaceUntil(PROMPTS.get(ShadowFaceAr.type));
        assertEquals(1, stepIndex());
        // Losing the face mid-sequence also sends the step counter back to 0.
        ShadowFaceAr.face = false;
        showFaceUntil("人脸丢失，重新开始");
        ShadowFaceAr.face = true;
        idle(2000);
        showFaceUntil(PROMPTS.get(ShadowFaceAr.type));
        assertEquals(0, stepIndex());

        // nothing done for 10 s
        feedUntil(activity.mFaceScanner, frame, 100, () -> "动作超时，重新开始".equals(tip()));

        // After the timeout tip, a back press reports USER_CANCEL with no image.
        activity.onBackPressed();
        FaceResultCallback.FaceResult result = close();
        assertEquals(ErrorCode.USER_CANCEL.getCode(), result.result_code);
        assertNull(result.face_image);
    }

    @Test
    public void withoutCameraTheScreenClosesWithSystemError() {
        // With no camera infos, opening the camera fails during setup. The screen finishes without
        // a result until teardown, which delivers SYSTEM_ERROR.
        ShadowCamera.clearCameraInfo();
        start(0);
        assertTrue(activity.isFinishing());
        assertFalse(results.size() > 0);
        assertEquals(ErrorCode.SYSTEM_ERROR.getCode(), close().result_code);
    }
}
