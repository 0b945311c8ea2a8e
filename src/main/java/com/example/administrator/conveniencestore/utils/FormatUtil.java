package com.example.administrator.conveniencestore.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date checks of the pickers.
 */
public class FormatUtil {

    /**
     * True when first ("yyyy-MM-dd HH:mm:ss", month and day may be unpadded) is later than second;
     * false when either cannot be read.
     */
    public static boolean isDateWhichBigger(String first, String second) {
        // A new format on each call, because SimpleDateFormat keeps state and is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            // Equal times give false, since after is strict.
            return format.parse(first).after(format.parse(second));
        } catch (ParseException e) {
            return false;
        }
    }
}
