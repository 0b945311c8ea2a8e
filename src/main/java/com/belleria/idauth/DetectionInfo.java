/*
 * Holds what was found in one camera frame of an identity card: which of the four edges are
 * visible, focus, brightness and recapture scores, light state, card side, face region and
 * orientation, plus the front, face and back images with their saved paths. All fields are public
 * and set directly by whoever fills the object. The methods only read the four edge flags or the
 * complete flag, and toString prints the detection fields but leaves out the images and paths.
 */
package com.belleria.idauth;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Arrays;

@NotProguard
public class DetectionInfo {
    /**
     * 引导取景-标记
     */
    public boolean isNeedFocus = false;
    /**
     * Read back by predicted(), which returns it unchanged.
     */
    public boolean complete;
    /**
     * 是否检测到上边
     */
    public boolean topEdge;
    /**
     * 是否检测到下边
     */
    public boolean bottomEdge;
    /**
     * 是否检测到左边
     */
    public boolean leftEdge;
    /**
     * 是否检测到右边
     */
    public boolean rightEdge;
    /**
     * 清晰度
     */
    public float focusScore;

    /**
     * 最小清晰度阈值
     */
    public float minFocusScore;

    /**
     * 亮度分数
     */
    public float brightScore;

    /**
     * 翻拍阈值
     */
    public float copyDet = 0;

    /**
     * 是否翻拍
     */
    public boolean isCopyCard = false;

    /**
     * 是否正常、亮了、暗了
     */
    public static final int LIGHT_TYPE_TO_DARK = -1;
    public static final int LIGHT_TYPE_NORMAL = 0;
    public static final int LIGHT_TYPE_TO_BRIGHT = 1;
    public int lightType = LIGHT_TYPE_NORMAL;
    /**
     * Sixteen slots, all 0 except the first and last, which the constructor sets to -1.
     */
    public int[] prediction = new int[16];

    /**
     * 卡类型（0：正面，1：反面）
     */
    public static final int CARD_TYPE_FRONT = 0;
    public static final int CARD_TYPE_BACK = 1;
    /**
     * Starts at -1, which matches neither CARD_TYPE_FRONT nor CARD_TYPE_BACK.
     */
    public int cardType = -1;

    /**
     * 人脸区域
     */
    public Rect faceRect;

    /**
     * 是否倒立
     */
    public boolean isInverted;

    /**
     * 是否已经获取到正面图（包含人像图）
     */
    public boolean isHasFront = false;
    /**
     * 正面高清图
     */
    public String frontImagePath = "";
    public Bitmap frontBitmap = null;
    /**
     * 正面人像图
     */
    public String frontImageFacePath = "";
    public Bitmap frontFaceBitmap = null;

    /**
     * 是否已经获取到反面图
     */
    public boolean isHasBack = false;
    /**
     * 反面高清图
     */
    public String backImagePath = "";
    public Bitmap backBitmap = null;

    /**
     * 四条边的检测结果是否和另一个相同
     */
    public boolean sameEdgesAs(DetectionInfo other) {
        // Compares only the four edge flags, not scores or images; a null argument throws
        // NullPointerException.
        return other.topEdge == topEdge
                && other.bottomEdge == bottomEdge
                && other.leftEdge == leftEdge
                && other.rightEdge == rightEdge;
    }

    /**
     * 是否检测到所有边
     */
    public boolean detected() {
        // True only when all four flags are set, so it is true exactly when numVisibleEdges()
        // returns 4.
        return topEdge && bottomEdge && rightEdge && leftEdge;
    }

    public boolean predicted() {
        return complete;
    }

    /**
     * 可见边的数量
     */
    public int numVisibleEdges() {
        // Adds 1 per true flag, so top and left only gives 2.
        return (topEdge ? 1 : 0)
                + (bottomEdge ? 1 : 0)
                + (leftEdge ? 1 : 0)
                + (rightEdge ? 1 : 0);
    }

    public DetectionInfo() {
        prediction[0] = -1;
        prediction[15] = -1;
    }

    @Override
    public String toString() {
        // Leaves out lightType, brightScore, minFocusScore and the image fields.
        return "DetectionInfo{"
                + "complete=" + complete
                + ", topEdge=" + topEdge
                + ", bottomEdge=" + bottomEdge
                + ", leftEdge=" + leftEdge
                + ", rightEdge=" + rightEdge
                + ", focusScore=" + focusScore
                + ", copyDet=" + copyDet
                + ", isCopyCard=" + isCopyCard
                + ", prediction=" + Arrays.toString(prediction)
                + ", cardType=" + cardType
                + ", faceRect=" + faceRect
                + ", isInverted=" + isInverted
                + '}';
    }
}
