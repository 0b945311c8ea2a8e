package com.valvivo.library.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * App information helpers.
 */
public class AppUtils {

    /**
     * The versionCode of this app, or -1 if the package is not found.
     */
    public static int getAppVersionCode(Context context) {
        try {
            // Flags 0 ask for no extra package data; versionCode is filled regardless.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
