package com.jd.ad.sdk.error;

/**
 * Failure of the SDK's HTTP client.
 */
public class SetupException extends RuntimeException {

    /**
     * Unchecked, so callers need not declare it. The cause keeps the underlying failure.
     */
    public SetupException(String message, Throwable cause) {
        super(message, cause);
    }

    public SetupException(Throwable cause) {
        super(cause);
    }
}
