package com.example.penglibrary.bean;

/**
 * Reply of linkman/delBylid: the code, and msg shown when the delete fails.
 */
public class DelBylidBean {

    private int code;
    /**
     * Shown to the user as it is when the delete fails.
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
