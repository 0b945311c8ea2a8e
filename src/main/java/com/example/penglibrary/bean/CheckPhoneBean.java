package com.example.penglibrary.bean;

/**
 * Reply of shop/checkphone. Code 100 means the phone is free to register; otherwise the
 * reason sits in extend.msg, not in msg.
 */
public class CheckPhoneBean {

    private int code;
    /**
     * Not the failure reason; the reason is in extend.msg.
     */
    private String msg;
    /**
     * Stays null when the reply has no extend object, so check before reading msg from it.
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

        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
