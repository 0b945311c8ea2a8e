/*
 * Maps a name to an index letter: an ASCII first letter gives its upper case, and any other first
 * character gives "#".
 */
package com.example.administrator.conveniencestore.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PinyinUtils {

    public static String getFirstLetter(String name){
        String firstLetter;
        // Null or empty names get "定位" instead of a letter.
        if(TextUtils.isEmpty(name)){
            firstLetter="定位";
        }else{
            // Only the first character is tested, so "apple" gives "A", "张三" gives "#" and "9x"
            // gives "#".
            String first = name.substring(0, 1);//取出首个字
            //英文正则表达式
            Pattern pattern = Pattern.compile("^[A-Za-z]+$");
            //符合正则表达式 是A-Z或者a-z
            if(pattern.matcher(first).matches()){
                firstLetter = first.toUpperCase();
            }else if("0".equals(first)){
                firstLetter = "#";
            }else if("1".equals(first)){
                firstLetter = "#";
            }else{
                firstLetter = "#";//不是英文 作为#
            }
        }
        return firstLetter;
    }
}
