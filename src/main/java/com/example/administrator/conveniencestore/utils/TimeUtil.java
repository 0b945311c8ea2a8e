package com.example.administrator.conveniencestore.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats epoch milliseconds as a short date for validity ranges.
 */
public class TimeUtil {

    /**
     * Date only, e.g. "2018.05.03".
     */
    public static String dataUtils(long time) {
        // Formatted in the device's time zone, so the same instant can show a different day
        // elsewhere.
        return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date(time));
    }
}
