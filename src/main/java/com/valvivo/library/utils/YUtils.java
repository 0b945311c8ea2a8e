package com.valvivo.library.utils;

import android.app.Activity;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * Starts the uCrop screen; its result arrives as UCrop.REQUEST_CROP.
 */
public class YUtils {

    private static final YUtils INSTANCE = new YUtils();

    public static YUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Crops uri into a new file in the cache folder, kept in YPhotoUtils.cropImageUri.
     */
    public void initUCrop(Activity activity, Uri uri) {
        // A timestamped name gives every crop its own file, so an earlier crop is not overwritten.
        Uri destination = Uri.fromFile(new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpeg"));
        // Set before the crop screen starts, so onActivityResult can read it.
        YPhotoUtils.cropImageUri = destination;
        UCrop.Options options = new UCrop.Options();
        options.setCompressionQuality(90);
        UCrop.of(uri, destination)
                .withMaxResultSize(1080, 1080)
                .withOptions(options)
                .start(activity);
    }
}
