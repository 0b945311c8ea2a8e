/*
 * Head-swing action of the liveness sequence, giving FaceAr's matching detector code.
 */
package com.belleria.idauth.sdk.model;

import com.belleria.idauth.FaceAr;

/** 摇头 */
public class SwingHeadPose extends Pose {
    @Override
    public int getType() {
        return FaceAr.LLFaceARDetectorSwingHead;
    }
}
