/*
 * Holds a server reply's status code, headers and body, with getters that return an empty map or
 * an empty string in place of null.
 */
package com.cmic.gen.sdk.http.response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务端返回响应对象
 */

public class HttpResponse {
    private int statusCode;
    private Map<String, List<String>> headers;
    private String body;

    public HttpResponse(int statusCode, Map<String, List<String>> headers, String body) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Map<String, List<String>> getHeaders() {
        return headers == null ? new HashMap<String, List<String>>() : headers;
    }

    public String getBody() {
        return body == null ? "" : body;
    }

    /**
     * Only 301 and 302 count as redirects; any other 3xx code, such as 307, returns false.
     */
    public boolean isRedirect() {
        return statusCode == 302 || statusCode == 301;
    }
}
