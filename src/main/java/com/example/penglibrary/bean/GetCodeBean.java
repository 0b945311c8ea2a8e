package com.example.penglibrary.bean;

/**
 * Reply of shop/getcode: code 100 when the code was sent, otherwise msg says why.
 */
public class GetCodeBean {

    private int code;
    /**
     * Meaningful only when code is not 100.
     */
    private String msg;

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
}
