/*
 * Holds a password-change reply: code and msg at the top level, and a nested msg under extend.
 */
package com.example.penglibrary.bean;

/**
 * Reply of shop/setpwd: code 100 on success, otherwise the reason in extend.msg.
 */
public class SetPwdBean {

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
         * Distinct from the top-level msg. Read it only after checking that extend is not null.
         */
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
