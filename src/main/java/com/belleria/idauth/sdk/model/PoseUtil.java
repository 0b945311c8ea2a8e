/*
 * Turns a face-action code from FaceAr into a new Pose object of the matching subclass, or a plain
 * Pose when the code matches none of the five known actions.
 */
package com.belleria.idauth.sdk.model;

import com.belleria.idauth.FaceAr;

/**
 * 说明：提供一个生成姿势的方法
 */
public class PoseUtil {
    /**
     * Each call builds a fresh instance, so callers never share pose state.
     */
    public static Pose newPose(int actionItem) {
        Pose ret;
        switch (actionItem) {
            case FaceAr.LLFaceARDetectorFaceToLeft:
                ret = new LeftTurnPose();
                break;
            case FaceAr.LLFaceARDetectorFaceToRight:
                ret = new RightTurnPose();
                break;
            case FaceAr.LLFaceARDetectorSwingHead:
                ret = new SwingHeadPose();
                break;
            case FaceAr.LLFaceARDetectorBlink:
                ret = new BlinkPose();
                break;
            case FaceAr.LLFaceARDetectorSmile:
                ret = new SmilePose();
                break;
            // Unknown codes still get a base Pose, so the result is never null.
            default:
                ret = new Pose();
                break;
        }
        return ret;
    }
}
