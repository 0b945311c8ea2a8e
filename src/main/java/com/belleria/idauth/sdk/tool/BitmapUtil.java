package com.belleria.idauth.sdk.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.belleria.idauth.LLog;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtil {

    /**
     * Saves under the external storage root, e.g. "IdCard-bitmap/idCard01-02_10:00:00:000.png".
     */
    public static boolean saveMyBitmap(Context context, String name, Bitmap bitmap) {
        return saveMyBitmapByPath(context, new File(Environment.getExternalStorageDirectory(), name).getPath(), bitmap);
    }

    /**
     * PNG when the path ends in .png, JPEG otherwise. Failures are logged and return false, since
     * this runs on a background task.
     */
    public static boolean saveMyBitmapByPath(Context context, String path, Bitmap bitmap) {
        File file = new File(path);
        // If the folders can't be created, opening the stream fails and false is returned.
        file.getParentFile().mkdirs();
        // Lower-cased so that ".PNG" also selects PNG.
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality of 100.
            return bitmap.compress(format, 100, out);
        } catch (Exception e) {
            LLog.w("BitmapUtil", "saveMyBitmapByPath: " + path, e);
            return false;
        }
    }
}
