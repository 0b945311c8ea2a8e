/*
 * Holds the certification states as ints and the expiry date as text, all one level down in
 * extend. The class does no checks, so the meaning of each status number lives with the code that
 * reads it.
 */
package com.example.penglibrary.bean;

/**
 * Reply of shopauth/getbysid: the shop's certification states. sincereAuthStatus 1
 * means certified until sincereExpireDate; realNameStatus 0 means not certified.
 */
public class GetByShopAuthSidBean {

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
         * The class comment gives a meaning only to the value 1. An int that is never set is 0, so
         * a missing status reads as anything but 1.
         */
        private int sincereAuthStatus;
        /**
         * The date stays as the server's text and is not parsed here, so any code that compares it
         * has to know its format.
         */
        private String sincereExpireDate;
        /**
         * The default of 0 is the same as not certified, so a reply without this field reads as
         * uncertified.
         */
        private int realNameStatus;

        public int getSincereAuthStatus() {
            return sincereAuthStatus;
        }

        public void setSincereAuthStatus(int sincereAuthStatus) {
            this.sincereAuthStatus = sincereAuthStatus;
        }

        public String getSincereExpireDate() {
            return sincereExpireDate;
        }

        public void setSincereExpireDate(String sincereExpireDate) {
            this.sincereExpireDate = sincereExpireDate;
        }

        public int getRealNameStatus() {
            return realNameStatus;
        }

        public void setRealNameStatus(int realNameStatus) {
            this.realNameStatus = realNameStatus;
        }
    }
}
