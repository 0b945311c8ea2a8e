/*
 * Holds the name of the custom JPush message permission for this package.
 */
package com.example.administrator.conveniencestore;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.example.administrator.conveniencestore.permission.JPUSH_MESSAGE";
    }
}
