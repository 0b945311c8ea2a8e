/*
 * Static wrapper around a native face finder. init copies the frontal-face cascade XML from raw
 * resources into the model directory and passes its full path to the native init, returning its
 * result. The find methods take a Bitmap or a raw byte buffer with its size, and return a Rect
 * built from four ints the native call writes, or null when nothing is found. type defaults to 0
 * and the bitmap config to ARGB_8888.
 */
package com.belleria.idauth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Rect;

import java.io.File;

@NotProguard
public class FaceUtil {

    private static native boolean init(String path);
    private static native boolean findFaceInBitmap(Bitmap bitmap, int type, int[] face);
    private static native boolean findFaceInByte(byte[] bitmap,int width,int height, int type, int[] face);
    public static native Bitmap findFaceInBitmap1(Bitmap bitmap, int type, Config config);
    public static native void release();

    public static boolean init(Context mContext) {
        FileUtil.getRawFilePath(mContext,
                mContext.getResources().getIdentifier("haarcascade_frontalface_alt2", "raw", mContext.getPackageName())
        );
        File dir = mContext.getDir(FileUtil.modelDir, Context.MODE_PRIVATE);
        // File's string form is its path, so this gives the model directory followed by the file
        // name FileUtil writes for this resource.
        return init(dir + "/haarcascade_frontalface_alt2.xml");
    }

    public static Rect findFaceInBitmap(Bitmap bitmap) {
        return findFaceInBitmap(bitmap, 0);
    }

    public static Rect findFaceInBitmap(Bitmap bitmap, int type) {
        // Filled by the native call and read in Rect's order: left, top, right, bottom.
        int[] face = new int[4];
        boolean findFace = findFaceInBitmap(bitmap, type, face);
        // Null rather than an empty Rect signals no face; face is not read in that case.
        return findFace ? new Rect(face[0], face[1], face[2], face[3]) : null;
    }

    public static Rect findFaceInByte(byte[] bitmap,int width,int height) {
        return findFaceInByte(bitmap,width,height, 0);
    }

    public static Rect findFaceInByte(byte[] bitmap,int width,int height, int type) {
        int[] face = new int[4];
        boolean findFace = findFaceInByte(bitmap,width,height, type, face);
        return findFace ? new Rect(face[0], face[1], face[2], face[3]) : null;
    }

    public static Bitmap findFaceInBitmap1(Bitmap bitmap) {
        return findFaceInBitmap1(bitmap, 0, Config.ARGB_8888);
    }

    public static Bitmap findFaceInBitmap1(Bitmap bitmap, int type) {
        return findFaceInBitmap1(bitmap, type, Config.ARGB_8888);
    }
}
