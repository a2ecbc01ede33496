package com.jd.ad.sdk.http;

import java.io.InputStream;

/**
 * The body of a response: its content type and the open stream.
 */
public class ResponseBody {
    public final String contentType;
    /**
     * Nothing here closes the stream, so whoever reads the body has to close it.
     */
    public final InputStream stream;

    public ResponseBody(String contentType, InputStream stream) {
        this.contentType = contentType;
        this.stream = stream;
    }
}
