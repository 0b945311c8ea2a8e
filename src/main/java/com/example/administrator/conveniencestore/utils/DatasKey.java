/*
 * Holds one shared string key constant so that all callers use the same spelling.
 */
package com.example.administrator.conveniencestore.utils;

public class DatasKey {

    public static final String SEARCH_INFO = "searchInfo";

}
