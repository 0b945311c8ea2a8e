package com.example.administrator.conveniencestore.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class FormatUtil {

    /** True when start ("yyyy-MM-dd HH:mm:ss") is later than end. */
    public static boolean isDateWhichBigger(String start, String end) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return df.parse(start).getTime() > df.parse(end).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }
}
