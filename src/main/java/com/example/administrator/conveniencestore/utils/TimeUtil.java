package com.example.administrator.conveniencestore.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    /** A time in epoch milliseconds as a day, e.g. "2019.03.01". */
    public static String dataUtils(long millis) {
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date(millis));
    }
}
