package com.example.penglibrary.bean;

/**
 * Reply of clienOrder/updateStatus: code 100 when the order status was changed.
 */
public class UpdateStatusBean {

    /**
     * Callers act on code only; 100 means the status changed.
     */
    private int code;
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
