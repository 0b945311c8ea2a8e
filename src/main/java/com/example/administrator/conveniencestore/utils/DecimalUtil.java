/*
 * Singleton that hands out a two-decimal DecimalFormat.
 */
package com.example.administrator.conveniencestore.utils;

import java.text.DecimalFormat;

public class DecimalUtil {

    private static DecimalUtil instance;

    public static DecimalUtil getInstance() {
        if(instance==null){
            synchronized (DecimalUtil.class){
                if(instance==null){
                    instance=new DecimalUtil();
                }
            }
        }
        return instance;
    }

    public DecimalFormat decimalUtils() {
        // Each call builds a new format; "0.00" turns 3.5 into "3.50" and 12 into "12.00".
        return new DecimalFormat("0.00");
    }
}
