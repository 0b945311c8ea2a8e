/*
 * Right-turn action of the liveness sequence, giving FaceAr's matching detector code.
 */
package com.belleria.idauth.sdk.model;

import com.belleria.idauth.FaceAr;

/** 右转头 */
public class RightTurnPose extends Pose {
    @Override
    public int getType() {
        return FaceAr.LLFaceARDetectorFaceToRight;
    }
}
