package com.valvivo.library.base;

/**
 * Common server reply: a code, a message and the data of type T.
 */
public class BaseResponse<T> {

    /**
     * Filled by the JSON converter by field name; a key missing from the reply leaves 0 or null.
     */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
