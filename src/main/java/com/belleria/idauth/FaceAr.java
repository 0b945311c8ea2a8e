/*
 * Wraps a native face-action detector. init(Context) copies seven raw model resources into the
 * private model directory, then hands that directory path, ending in a slash, to the native init.
 * After that faceDet takes a frame with its width and height and fills a FaceInfo, setType takes
 * an int, and saveVideo takes a path. The five int constants name left and right turns, head
 * swing, blink and smile. The onLoseFace and onDetFace methods log and forward to the listener
 * when one is set, and release clears the listener before freeing native state.
 */
package com.belleria.idauth;

import android.content.Context;

import java.io.File;

@NotProguard
public class FaceAr {
    public static final int LLFaceARDetectorFaceToLeft 	= 1;
    public static final int LLFaceARDetectorFaceToRight 	= 2;
    public static final int LLFaceARDetectorSwingHead 	= 3;
    public static final int LLFaceARDetectorBlink 		= 4;
    public static final int LLFaceARDetectorSmile 		= 5;
    private FaceChangeListener faceChangeListener;
    private native void init(String path);
    public native int faceDet(byte[] imageData, int width,int height,FaceInfo checkRes, boolean isUp);
    public native void saveVideo(String videoPath);
    public native void setType(int checkType);

    /**
     * Same as the two-argument form with no listener, so any listener set earlier is cleared.
     */
    public void init(Context mContext) {
        init(mContext, null);
    }

    /**
     * Each name is resolved with getIdentifier; a missing resource yields 0, and FileUtil catches
     * the copy failure for it.
     */
    public void init(Context mContext,FaceChangeListener l) {
        faceChangeListener = l;
        // 将模型文件从raw资源复制到模型目录
        FileUtil.getRawFilePath(mContext,
                mContext.getResources().getIdentifier("angle_super_v1", "raw", mContext.getPackageName()),
                mContext.getResources().getIdentifier("eye_close", "raw", mContext.getPackageName()),
                mContext.getResources().getIdentifier("eye_open", "raw", mContext.getPackageName()),
                mContext.getResources().getIdentifier("eye_svm", "raw", mContext.getPackageName()),
                mContext.getResources().getIdentifier("lab", "raw", mContext.getPackageName()),
                mContext.getResources().getIdentifier("ll_md", "raw", mContext.getPackageName()),
                mContext.getResources().getIdentifier("ll_ss", "raw", mContext.getPackageName())
        );
        // Same directory FileUtil writes into, so the native side reads the files just copied.
        File dir = mContext.getDir(FileUtil.modelDir, Context.MODE_PRIVATE);
        init(dir.getPath() + "/");
    }

    /**
     * The listener is cleared first, so forwarded events after this reach no one.
     */
    public void release() {
        faceChangeListener = null;
        nRelease();
    }

    private native void nRelease();

    void onLoseFace() {
        LLog.i("FaceAr","onLoseFace");
        // Null check lets these run with no listener attached.
        if(faceChangeListener != null){
            faceChangeListener.onLoseFace();
        }
    }

    void onDetFace(boolean isSuccess) {
        LLog.i("FaceAr","onDetFace: "+isSuccess);
        if(faceChangeListener != null){
            faceChangeListener.onDetFace(isSuccess);
        }
    }

    public void setFaceChangeListener(FaceChangeListener faceChangeListener) {
        this.faceChangeListener = faceChangeListener;
    }

    public interface FaceChangeListener {
        /**
         * 丢失人脸
         */
        void onLoseFace();

        /**
         * 检测到人脸
         */
        void onDetFace(boolean isSuccess);
    }
}
