package com.example.penglibrary.bean;

/**
 * Reply of linkman/add. Only the code is read: 100 means the contact was added.
 */
public class AddBean {

    private int code;
    /**
     * Kept so the reply maps in full, though only code is read.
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
