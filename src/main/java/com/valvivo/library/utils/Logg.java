package com.valvivo.library.utils;

import android.util.Log;

import com.valvivo.library.BuildConfig;

/**
 * Log that writes only when BuildConfig.LOGG_OPEN is on.
 */
public class Logg {

    private static final String TAG = "Logg";

    public static void e(String msg) {
        // The flag is a build-time constant, so builds with it off write nothing.
        if (BuildConfig.LOGG_OPEN) {
            Log.e(TAG, msg);
        }
    }
}
