package com.jd.ad.sdk.network;

import androidx.annotation.NonNull;

/**
 * The answer to a report: status code and body text.
 */
public class Entry {
    /**
     * HttpCall builds an Entry only for statuses below 400 that have a body.
     */
    public final int code;
    public final String body;

    public Entry(int code, String body) {
        this.code = code;
        this.body = body;
    }

    @NonNull
    @Override
    public String toString() {
        return "Entry{code=" + code + ", body=" + body + '}';
    }
}
