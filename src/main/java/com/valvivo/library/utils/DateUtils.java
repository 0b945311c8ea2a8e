package com.valvivo.library.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats epoch milliseconds for display.
 */
public class DateUtils {

    /**
     * Date and time, e.g. "2018-05-03 14:30".
     */
    public static String dataUtils(long time) {
        // A new formatter on each call, so threads share none. The device time zone applies: 0 in
        // UTC gives "1970-01-01 00:00".
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /**
     * Date only, e.g. "2018-05-03".
     */
    public static String dataUtil(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
