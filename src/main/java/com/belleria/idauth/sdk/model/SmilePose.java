/*
 * Smile action of the liveness sequence, giving FaceAr's smile detector code.
 */
package com.belleria.idauth.sdk.model;

import com.belleria.idauth.FaceAr;

/** 微笑 */
public class SmilePose extends Pose {
    @Override
    public int getType() {
        return FaceAr.LLFaceARDetectorSmile;
    }
}
