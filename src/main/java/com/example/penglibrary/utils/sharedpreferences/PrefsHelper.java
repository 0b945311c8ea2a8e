package com.example.penglibrary.utils.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file for the library. init(Context) is called once from the Application;
 * after that the helpers need no Context.
 */
public class PrefsHelper {

    private static final String PREFS_NAME = "penglibrary";

    private static SharedPreferences sPrefs;

    public static void init(Context context) {
        // The application context, so the static field never holds an activity alive.
        sPrefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        // sPrefs is null until init has run, so every helper called before it throws
        // NullPointerException.
        return sPrefs.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background; a read right after still sees the new value.
        sPrefs.edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        sPrefs.edit().remove(key).apply();
    }
}
