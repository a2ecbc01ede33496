// Stand-in for OkGo (com.lzy.okgo): an HTTP status error.
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {
    public HttpException(String message) {
        super(message);
    }
}
