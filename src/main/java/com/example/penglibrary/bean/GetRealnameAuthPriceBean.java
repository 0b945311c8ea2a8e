/*
 * Holds the real-name price one level down in extend, next to code and msg. The class does no
 * checks of its own.
 */
package com.example.penglibrary.bean;

/**
 * Reply of authtype/getRealnameAuthPrice: the price in extend.realnameAuthPrice.
 */
public class GetRealnameAuthPriceBean {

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
         * This double is 0.0 when it is never set, so a missing price reads as free unless code is
         * checked first. Format it before showing it; for example 9.9 to two places shows as 9.90.
         */
        private double realnameAuthPrice;

        public double getRealnameAuthPrice() {
            return realnameAuthPrice;
        }

        public void setRealnameAuthPrice(double realnameAuthPrice) {
            this.realnameAuthPrice = realnameAuthPrice;
        }
    }
}
