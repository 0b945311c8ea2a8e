/*
 * Blink action of the liveness sequence, giving FaceAr's blink detector code.
 */
package com.belleria.idauth.sdk.model;

import com.belleria.idauth.FaceAr;

/** 眨眼 */
public class BlinkPose extends Pose {
    @Override
    public int getType() {
        return FaceAr.LLFaceARDetectorBlink;
    }
}
