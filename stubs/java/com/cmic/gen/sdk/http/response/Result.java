// Stand-in for the China Mobile quick-login SDK (com.cmic.gen.sdk): a failed request's result code.
package com.cmic.gen.sdk.http.response;

public class Result {
    private final int code;

    private Result(int code) {
        this.code = code;
    }

    public static Result error(int code) {
        return new Result(code);
    }

    public int getCode() {
        return code;
    }
}
