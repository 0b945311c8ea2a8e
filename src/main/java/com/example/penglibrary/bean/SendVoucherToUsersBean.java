/*
 * Holds a voucher-sending reply: code and msg, and under extend a single int count.
 */
package com.example.penglibrary.bean;

/**
 * Reply of voucheruser/sendVoucherToUsers: extend.sendCount vouchers were sent.
 */
public class SendVoucherToUsersBean {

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
         * An absent sendCount reads as 0, the same as a real count of zero. extend itself stays
         * null until set.
         */
        private int sendCount;

        public int getSendCount() {
            return sendCount;
        }

        public void setSendCount(int sendCount) {
            this.sendCount = sendCount;
        }
    }
}
