package com.belleria.idauth;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native file logger of LLog (no .so here): a Robolectric shadow, registered in
 * src/test/resources/robolectric.properties. Entries go to android.util.Log; the file settings are
 * dropped.
 */
@Implements(LLog.class)
public class ShadowLLog {

    @Implementation
    protected static void log(int type, String tag, String logMsg) {
        Log.println(type, tag, String.valueOf(logMsg));
    }

    @Implementation
    protected static void setLogFileName(String path, boolean isLinux) {
    }

    @Implementation
    protected static void clearLogCache() {
    }

    @Implementation
    protected static void setSDPath(String path) {
    }
}
