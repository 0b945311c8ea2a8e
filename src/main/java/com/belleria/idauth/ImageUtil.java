package com.belleria.idauth;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * The native image routines take raw camera YUV frames of length1 rows by length2 columns.
 */
@NotProguard
public class ImageUtil {

    /**
     * 后置摄像头
     */
    public static final int backCamera = 1;
    /**
     * 前置摄像头
     */
    public static final int frontCamera = -1;
    private static native boolean saveImageByRoi(String path,byte[] buf,int length1,int length2,int left,int top,int width,int height,float centerScale,int type);
    public static native boolean saveBitmap(String path, Bitmap bmp);
    private static native boolean byte2BitmapByCheckAndRoi(LLBitmap llBitmap, byte[] buf,int length1,int length2,int left,int top,int width,int height,float blurScore,Bitmap.Config config,int type);
    private static native boolean byte2BitmapByCheck(LLBitmap llBitmap, byte[] buf,int length1,int length2,int left,int top,int width,int height,float blurScore,Bitmap.Config config,int type);
    private static native Bitmap byte2BitmapByRoi(byte[] buf,int length1,int length2,int left,int top,int width,int height,Bitmap.Config config);

    /**
     * 保存图片，可以根据输入的矩形区域缩放生成的图片
     * @param path 保存图片的路径
     * @param buf 原始的YUV数据
     * @param length1 长
     * @param length2 宽
     * @param faceRect 人脸矩形区域，用来获取ROI减小图片大小，为null时保存完整的图片
     * @param type ImageUtil.backCamera or ImageUtil.frontCamera
     * @return 是否保存成功
     */
    public static boolean saveImageByRoi(String path,byte[] buf,int length1,int length2,Rect faceRect,int type) {
        return saveImageByRoi(path,buf,length1,length2,faceRect,1.0f,type);
    }

    /**
     * @param path 保存图片的路径
     * @param buf 原始的YUV数据
     * @param length1 长
     * @param length2 宽
     * @param faceRect 人脸框
     * @param scale 截取缩放系数
     * @param type ImageUtil.backCamera or ImageUtil.frontCamera
     */
    public static boolean saveImageByRoi(String path,byte[] buf,int length1,int length2,Rect faceRect,float scale,int type) {
        // An empty or missing rect falls back to the whole image through the zero rectangle
        // 0,0,0,0.
        return faceRect == null || faceRect.width() == 0 || faceRect.height() == 0 ? saveImage(path,buf,length1,length2,scale,type) : saveImageByRoi(path,buf,length1,length2,faceRect.left,faceRect.top,faceRect.width(),faceRect.height(),scale,type);
    }

    public static boolean saveImage(String path,byte[] buf,int length1,int length2,int type) {
        // A zero-sized rectangle asks native code to save the full frame.
        return saveImageByRoi(path,buf,length1,length2,0,0,0,0,type);
    }

    public static boolean saveImage(String path,byte[] buf,int length1,int length2,float scale,int type) {
        return saveImageByRoi(path,buf,length1,length2,0,0,0,0,scale,type);
    }
    /**
     * 保存图片，根据输入的矩形区域截取
     *
     * @param path 保存图片的路径
     * @param buf 是YUV数据
     * @param length1 长
     * @param length2 宽
     * @param left 矩形左上角横坐标
     * @param top 矩形左上角纵坐标
     * @param width 矩形的宽
     * @param height 矩形的高
     * @param type ImageUtil.backCamera or ImageUtil.frontCamera
     * @return boolean
     */
    private static boolean saveImageByRoi(String path,byte[] buf,int length1,int length2,int left,int top,int width,int height,int type) {
        return saveImageByRoi(path,buf,length1,length2,left,top,width,height,1f,type);
    }
    /**
     *
     * @param plLLImage 输出的图片
     * @param buf 是YUV数据
     * @param length1 长
     * @param length2 宽
     * @param faceRect 矩形区域
     * @param config 输出图片的格式
     * @return boolean
     */
    public static boolean byte2BitmapByCheck(LLBitmap plLLImage, byte[] buf, int length1, int length2, Rect faceRect, Bitmap.Config config) {
        // A blurScore of 0 sets no blur threshold.
        return byte2BitmapByCheck(plLLImage,buf,length1,length2,faceRect,0f,config);
    }

    /**
     *
     * @param plLLImage 输出的图片
     * @param buf 是YUV数据
     * @param length1 长
     * @param length2 宽
     * @param faceRect 矩形区域，超出图像的部分会被裁掉
     * @param blurScore 模糊分数阈值
     * @param config 输出图片的格式
     * @return boolean
     */
    public static boolean byte2BitmapByCheck(LLBitmap plLLImage, byte[] buf, int length1, int length2, Rect faceRect,float blurScore, Bitmap.Config config) {
        // Returns false without calling native code when there is no usable rect.
        if(faceRect == null || faceRect.width() == 0 || faceRect.height() == 0) {
            return false;
        }
        // Clamps faceRect in place, so the caller's Rect is changed. For example left -5 on a
        // 640-wide frame becomes 0, and right 700 becomes 640.
        if (faceRect.left < 0) {
            faceRect.left = 0;
        }
        if (faceRect.top < 0) {
            faceRect.top = 0;
        }
        // right is bounded by length2 and bottom by length1, so length2 is the width and length1
        // is the height.
        if (faceRect.right > length2) {
            faceRect.right = length2;
        }
        if (faceRect.bottom > length1) {
            faceRect.bottom = length1;
        }
        // Always passes frontCamera, whatever camera produced the frame.
        return byte2BitmapByCheck(plLLImage,buf,length1,length2,faceRect.left,faceRect.top,faceRect.width(),faceRect.height(),blurScore,config,ImageUtil.frontCamera);
    }
    public static Bitmap byte2Bitmap(byte[] buf,int length1,int length2) {
        LLBitmap llBitmap = new LLBitmap();
        // Covers the whole frame, with width length2 and height length1, as RGB_565. Returns null
        // when native conversion fails.
        return byte2BitmapByCheck(llBitmap,buf,length1,length2,0,0,length2,length1,0,Bitmap.Config.RGB_565,ImageUtil.frontCamera) ? llBitmap.bitmap : null;
    }

    /**
     *
     * @param plLLImage 输出的图片
     * @param buf 是YUV数据
     * @param length1 长
     * @param length2 宽
     * @param faceRect 矩形区域
     * @param config  输出图片的格式
     * @param type ImageUtil.backCamera or ImageUtil.frontCamera
     * @return boolean
     */
    public static boolean byte2BitmapByCheckAndRoi(LLBitmap plLLImage, byte[] buf, int length1, int length2, Rect faceRect, Bitmap.Config config,int type) {
        return byte2BitmapByCheckAndRoi(plLLImage,buf,length1,length2,faceRect,0f,config,type);
    }
    /**
     *
     * @param plLLImage 输出的图片
     * @param buf 是YUV数据
     * @param length1 长
     * @param length2 宽
     * @param faceRect 矩形区域，超出图像的部分会被裁掉
     * @param blurScore 模糊分数阈值
     * @param config  输出图片的格式
     * @param type ImageUtil.backCamera or ImageUtil.frontCamera
     * @return boolean
     */
    public static boolean byte2BitmapByCheckAndRoi(LLBitmap plLLImage, byte[] buf, int length1, int length2, Rect faceRect,float blurScore, Bitmap.Config config,int type) {
        // Same clamping as byte2BitmapByCheck, and it also changes the caller's Rect, but here the
        // camera type is passed through.
        if(faceRect == null || faceRect.width() == 0 || faceRect.height() == 0) {
            return false;
        }
        if (faceRect.left < 0) {
            faceRect.left = 0;
        }
        if (faceRect.top < 0) {
            faceRect.top = 0;
        }
        if (faceRect.right > length2) {
            faceRect.right = length2;
        }
        if (faceRect.bottom > length1) {
            faceRect.bottom = length1;
        }
        return byte2BitmapByCheckAndRoi(plLLImage,buf,length1,length2,faceRect.left,faceRect.top,faceRect.width(),faceRect.height(),blurScore,config,type);
    }

    /**
     *
     * @param buf 是YUV数据
     * @param length1 长
     * @param length2 宽
     * @param rect 矩形区域
     * @return RGB_565格式的图片，rect为空时返回null
     */
    public static Bitmap byte2BitmapByRoi(byte[] buf, int length1, int length2, Rect rect) {
        // The rect is passed unclamped, so native code receives it exactly as given.
        return rect == null || rect.width() == 0 || rect.height() == 0 ? null : byte2BitmapByRoi(buf,length1,length2,rect.left,rect.top,rect.width(),rect.height(),Bitmap.Config.RGB_565);
    }


}
