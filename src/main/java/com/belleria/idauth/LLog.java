/*
 * Sends log lines to a native sink, using Android's Log priority constants as the level. Each pair
 * of level methods (a, d, e, i, w, v) passes its constant to one shared path. The overloads that
 * take a Throwable turn the message and the stack trace into a single string before the private
 * native log is called. The three public natives set the log file path and the SD card path, and
 * clear the log cache.
 */
package com.belleria.idauth;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LLog {

    /** 设置 log 输出路径 */
    public static native void setLogFileName(String path, boolean isLinux);

    /** 清除 log */
    public static native void clearLogCache();

    /** 修改SD卡路径**/
    public static native void setSDPath(String path);

    public static void a(String tag, String logMsg) {
        log(Log.ASSERT, tag, logMsg);
    }

    public static void a(String tag, String logMsg, Throwable tr) {
        log(Log.ASSERT, tag, logMsg, tr);
    }

    public static void d(String tag, String logMsg) {
        log(Log.DEBUG, tag, logMsg);
    }

    public static void d(String tag, String logMsg, Throwable tr) {
        log(Log.DEBUG, tag, logMsg, tr);
    }

    public static void e(String tag, String logMsg) {
        log(Log.ERROR, tag, logMsg);
    }

    public static void e(String tag, String logMsg, Throwable tr) {
        log(Log.ERROR, tag, logMsg, tr);
    }

    public static void i(String tag, String logMsg) {
        log(Log.INFO, tag, logMsg);
    }

    public static void i(String tag, String logMsg, Throwable tr) {
        log(Log.INFO, tag, logMsg, tr);
    }

    public static void w(String tag, String logMsg) {
        log(Log.WARN, tag, logMsg);
    }

    public static void w(String tag, String logMsg, Throwable tr) {
        log(Log.WARN, tag, logMsg, tr);
    }

    public static void v(String tag, String logMsg) {
        log(Log.VERBOSE, tag, logMsg);
    }

    public static void v(String tag, String logMsg, Throwable tr) {
        log(Log.VERBOSE, tag, logMsg, tr);
    }

    /**
     * Renders message plus stack trace into one in-memory string, because the native log accepts
     * only text; tr must be non-null or printStackTrace throws NullPointerException.
     */
    public static void log(int type, String tag, String logMsg, Throwable tr) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // No newline is added after the message, so with logMsg "save failed" and an IOException
        // the text begins "save failedjava.io.IOException..." on one line.
        printWriter.append(logMsg);
        tr.printStackTrace(printWriter);
        String logStr = writer.toString();
        log(type, tag, logStr);
    }

    private static native void log(int type, String tag, String logMsg) ;
}
