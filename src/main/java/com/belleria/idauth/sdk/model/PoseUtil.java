package com.belleria.idauth.sdk.model;

/**
 * 说明：提供一个生成姿势的方法
 */
public class PoseUtil {
    /**
     * Maps an action code to a pose: 1 left turn, 2 right turn, 3 swing head, 4 blink, 5 smile;
     * any other code yields a plain Pose.
     */
    public static Pose newPose(int actionItem) {
        Pose ret;
        switch (actionItem) {
            case 1:
                ret = new LeftTurnPose();
                break;
            case 2:
                ret = new RightTurnPose();
                break;
            case 3:
                ret = new SwingHeadPose();
                break;
            case 4:
                ret = new BlinkPose();
                break;
            case 5:
                ret = new SmilePose();
                break;
            default:
                ret = new Pose();
                break;
        }
        return ret;
    }
}
