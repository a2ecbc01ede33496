package com.jd.ad.sdk.error;

/**
 * Failure of the SDK's HTTP client.
 */
public class ResponseException extends RuntimeException {

    /**
     * Unchecked, so callers need not declare it. The cause keeps the underlying failure.
     */
    public ResponseException(String message, Throwable cause) {
        super(message, cause);
    }

    public ResponseException(Throwable cause) {
        super(cause);
    }
}
