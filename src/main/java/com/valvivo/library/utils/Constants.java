/*
 * Holds string keys and a click-throttle interval used across the library.
 */
package com.valvivo.library.utils;

public class Constants {
    public static final String SP_AUTO_CACHE = "auto_cache";
    public static final String SP_NO_IMAGE = "no_image";

    /**
     * View点击节流处理的间隔时间
     */
    public static final int VIEW_THROTTLE_TIME = 50;
}
