/*
 * Left-turn action of the liveness sequence, giving FaceAr's matching detector code.
 */
package com.belleria.idauth.sdk.model;

import com.belleria.idauth.FaceAr;

/** 左转头 */
public class LeftTurnPose extends Pose {
    @Override
    public int getType() {
        return FaceAr.LLFaceARDetectorFaceToLeft;
    }
}
