/*
 * Checked exception for a failed response conversion. It can carry the raw response text, which is
 * set separately through setResponse because neither constructor takes it.
 */
package com.rj.http.exception;

/**
 * @Description 转换 response 时发生异常
 */
public class ConvertException extends Exception{
    private String mResponse;

    public ConvertException(Throwable throwable) {
        super(throwable);
    }

    public String getResponse() {
        return mResponse;
    }

    public void setResponse(String mResponse) {
        this.mResponse = mResponse;
    }

    public ConvertException(String detailMessage){
        super(detailMessage);
    }
}
