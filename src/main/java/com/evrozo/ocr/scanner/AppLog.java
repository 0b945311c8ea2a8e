/*
 * Thin wrappers over android.util.Log that write every scanner message under the single tag
 * OcrScanner, at debug, info, error or verbose level.
 */
package com.evrozo.ocr.scanner;

import android.util.Log;

/**
 * The scanner's log, under one tag.
 */
public final class AppLog {

    private static final String TAG = "OcrScanner";

    private AppLog() {
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void log(String msg) {
        Log.v(TAG, msg);
    }
}
