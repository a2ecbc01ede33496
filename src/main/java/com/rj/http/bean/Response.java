package com.rj.http.bean;

/**
 * The common answer of the app's API: a code (200 is success), a message and the payload.
 */
public class Response<T> {
    /**
     * 200 means success; any other code goes with msg.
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
