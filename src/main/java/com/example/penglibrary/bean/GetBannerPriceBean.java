/*
 * Holds code and msg from the reply, with the price one level down in extend. It does no checks of
 * its own.
 */
package com.example.penglibrary.bean;

/**
 * Reply of authtype/getBannerPrice: the banner price in extend.bannerPrice.
 */
public class GetBannerPriceBean {

    private int code;
    private String msg;
    private ExtendBean extend;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public static class ExtendBean {

        /**
         * This double stays 0.0 when it is never set, so a missing price reads as zero unless code
         * is checked first.
         */
        private double bannerPrice;

        public double getBannerPrice() {
            return bannerPrice;
        }

        public void setBannerPrice(double bannerPrice) {
            this.bannerPrice = bannerPrice;
        }
    }
}
