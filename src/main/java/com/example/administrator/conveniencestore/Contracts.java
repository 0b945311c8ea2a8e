/*
 * Holds app-wide constants: server and image addresses, request path segments, the three mode
 * labels of the search dialog, request codes for activity results, and the WeChat identifiers.
 */
package com.example.administrator.conveniencestore;

public class Contracts {

    public static final String URL = "https://www.storefront.example/";
    /**
     * Read once at class load; the shop.image.url system property replaces the default address
     * when it is set.
     */
    public static final String IMAGE_URL = System.getProperty("shop.image.url", "https://img.storefront.example/");
    public static final String IMAGE_URLS = IMAGE_URL.substring(0, IMAGE_URL.length() - 1);
    public static final String ADD = "businessOrder/shopPay";

    public static final String SAVE = "shopgoods/save";  //保存商品

    public static final String SHOP_UPDATE = "shop/update";

    public static final String UPLOADORDELADVERTISEPIC = "picUtils/uploadOrDelAdvertisePic";  //上传或删除广告图片

    //搜索弹框的常量
    public static final String TYPE_SM = "扫码";
    public static final String TYPE_SS = "搜索";
    public static final String TYPE_SD = "手动";

    //刷新常量
    public static final int REFRESH_REQUEST = 1000;

    //选址常量
    public static final int CHOOSE_POINT = 1001;

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String WX_APPLET_ID = "YOUR_WX_APPLET_ID";
    /**
     * Ends in "sgid=", so callers append an id value to build the applet page path.
     */
    public static final String WX_APPLET_PATH = "/pages/index/index?sgid=";
}
