package com.jd.ad.sdk.error;

/**
 * Failure of the SDK's HTTP client.
 */
public class RequestWriteException extends RuntimeException {

    /**
     * Unchecked, so callers need not declare it. The cause keeps the underlying failure.
     */
    public RequestWriteException(String message, Throwable cause) {
        super(message, cause);
    }

    public RequestWriteException(Throwable cause) {
        super(cause);
    }
}
