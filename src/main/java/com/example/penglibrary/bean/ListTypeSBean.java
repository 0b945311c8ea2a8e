/*
 * Plain holder for a banner-list reply: code and msg, and under extend a list of banner entries,
 * each with a picture, a name, an expiry string and an int adtype. Values are stored and returned
 * unchanged.
 */
package com.example.penglibrary.bean;

import java.util.List;

/**
 * Reply of banner/listtypes: one page of banner slots in extend.banners.
 */
public class ListTypeSBean {

    private int code;
    private String msg;
    /**
     * Null until set; check it before reading the banners list.
     */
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

        private List<BannersBean> banners;

        public List<BannersBean> getBanners() {
            return banners;
        }

        public void setBanners(List<BannersBean> banners) {
            this.banners = banners;
        }

        public static class BannersBean {

            private String bannerpic;
            private String bannername;
            /**
             * Kept as text, so any comparison with the current date needs it parsed first, in
             * whatever format the reply uses.
             */
            private String expiredate;
            /**
             * A primitive int, so a banner entry without adtype reads as 0.
             */
            private int adtype;

            public String getBannerpic() {
                return bannerpic;
            }

            public void setBannerpic(String bannerpic) {
                this.bannerpic = bannerpic;
            }

            public String getBannername() {
                return bannername;
            }

            public void setBannername(String bannername) {
                this.bannername = bannername;
            }

            public String getExpiredate() {
                return expiredate;
            }

            public void setExpiredate(String expiredate) {
                this.expiredate = expiredate;
            }

            public int getAdtype() {
                return adtype;
            }

            public void setAdtype(int adtype) {
                this.adtype = adtype;
            }
        }
    }
}
