package com.rj.usercenter.http.callback;

/**
 * A decrypted user-center reply: {"code":200,"msg":"...","data":{...}}. Code 200 is success.
 */
public class Response<T> {

    private int code;
    private String msg;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Only code 200 counts as success; msg and data are not checked.
     */
    public boolean isSuccess() {
        return code == 200;
    }
}
