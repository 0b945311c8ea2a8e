package com.belleria.idauth;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the native face engine of FaceAr (no .so here): a Robolectric shadow, registered in
 * src/test/resources/robolectric.properties. It finds no face in pixels: it plays the person in
 * front of the camera as the static fields say (a test or example sets them). A shown face sits
 * in the middle of the portrait frame; the action done is judged against the one setType asked
 * for, the way faceDet's callers read its result: 1 done, -1 a wrong action, 0 still waiting.
 */
@Implements(FaceAr.class)
public class ShadowFaceAr {
    /** whether a face is in front of the camera */
    public static volatile boolean face = true;
    /** the action (FaceAr.LLFaceARDetector*) the person does now; 0 for none */
    public static volatile int action = 0;
    /** the action the engine checks, as setType last set it */
    public static volatile int type = 0;

    @RealObject
    private FaceAr real;

    @Resetter
    public static void reset() {
        face = true;
        action = 0;
        type = 0;
    }

    @Implementation
    protected void init(String path) {
    }

    @Implementation
    protected int faceDet(byte[] imageData, int width, int height, FaceInfo checkRes, boolean isUp) {
        checkRes.hasFace = face;
        checkRes.isFaceToScreen = face;
        checkRes.useTime = 1;
        if (!face) {
            real.onLoseFace();
            return 0;
        }
        // frames come width x height and are read rotated to portrait (height columns, width rows)
        checkRes.faceSize = Math.min(width, height) / 3;
        checkRes.faceX = (height - checkRes.faceSize) / 2;
        checkRes.faceY = (width - checkRes.faceSize) / 2;
        real.onDetFace(true);
        if (!isUp || action == 0) {
            return 0;
        }
        return action == type ? 1 : -1;
    }

    @Implementation
    protected void setType(int checkType) {
        type = checkType;
    }

    @Implementation
    protected void saveVideo(String videoPath) {
    }

    @Implementation
    protected void nRelease() {
    }
}
