/*
 * Holds the SMS account two levels deep, in extend.message. Only the count of messages left is
 * kept from it.
 */
package com.example.penglibrary.bean;

/**
 * Reply of message/getBySid: the shop's SMS account in extend.message, mnum being the
 * messages left.
 */
public class GetBySidBean {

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
         * This is null until it is set, so check it before calling getMnum.
         */
        private MessageBean message;

        public MessageBean getMessage() {
            return message;
        }

        public void setMessage(MessageBean message) {
            this.message = message;
        }

        public static class MessageBean {

            /**
             * This int defaults to 0 when it is never set, so a reply without it reads as no
             * messages left.
             */
            private int mnum;

            public int getMnum() {
                return mnum;
            }

            public void setMnum(int mnum) {
                this.mnum = mnum;
            }
        }
    }
}
