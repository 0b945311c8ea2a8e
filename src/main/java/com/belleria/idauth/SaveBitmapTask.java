/*
 * Saves a bitmap to storage on an AsyncTask background thread through BitmapUtil, then recycles
 * it. The three-argument constructor that ends in a path writes to that path. The other
 * constructors build a name under an IdCard-bitmap folder from a timestamp and an optional suffix.
 * The task takes ownership of the bitmap, so the caller must not use it after the task is started.
 */
package com.belleria.idauth;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.belleria.idauth.sdk.tool.BitmapUtil;

import java.io.File;
import java.text.SimpleDateFormat;

public class SaveBitmapTask extends AsyncTask {

    private Context context;
    private Bitmap bitmap;
    private String extraName;
    private SimpleDateFormat simpleDateFormat;
    private boolean isHasPath = false;
    private String path;

    public SaveBitmapTask(Context context, Bitmap bitmap) {
        this(context, null, bitmap);
    }

    public SaveBitmapTask(Context context, String extraName, Bitmap bitmap) {
        this.context = context;
        this.extraName = extraName;
        this.bitmap = bitmap;
        // The timestamp pattern is month-day_hour:minute:second:millisecond, so with extraName
        // "front" the file is idCard followed by that stamp, then "_front.png".
        this.simpleDateFormat = new SimpleDateFormat("MM-dd_HH:mm:ss:SSS");
    }

    /**
     * simpleDateFormat stays null here, which is harmless because the path branch never formats a
     * name.
     */
    public SaveBitmapTask(Context context, Bitmap bitmap, String path) {
        this.isHasPath = true;
        this.context = context;
        this.path = path;
        this.bitmap = bitmap;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        LLog.i("SaveBitmapTask", "doInBackground: ");
        if (isHasPath) {
            BitmapUtil.saveMyBitmapByPath(context, path, bitmap);
        } else {
            BitmapUtil.saveMyBitmap(context, "IdCard-bitmap" + File.separator + "idCard" + simpleDateFormat.format(System.currentTimeMillis())
                    + (extraName != null ? "_" + extraName : "") + ".png", bitmap);
        }
        // Frees the pixel memory once the save call returns, so the Bitmap passed in is unusable
        // afterwards.
        bitmap.recycle();
        bitmap = null;
        return null;
    }
}
