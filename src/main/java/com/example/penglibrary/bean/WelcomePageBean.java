/*
 * Holds a splash-advertisement reply: code and msg, and under extend a list of entries, each
 * holding one image path string.
 */
package com.example.penglibrary.bean;

import java.util.List;

/**
 * Reply of advertise/getAllByAdtype: the splash pictures in extend.advertises; adimage
 * is a path on the image host.
 */
public class WelcomePageBean {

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

        private List<AdvertisesBean> advertises;

        public List<AdvertisesBean> getAdvertises() {
            return advertises;
        }

        public void setAdvertises(List<AdvertisesBean> advertises) {
            this.advertises = advertises;
        }

        public static class AdvertisesBean {

            /**
             * Null when an entry has none. The value is only a path, so the image host's base
             * address must be put in front of it before it can be loaded.
             */
            private String adimage;

            public String getAdimage() {
                return adimage;
            }

            public void setAdimage(String adimage) {
                this.adimage = adimage;
            }
        }
    }
}
