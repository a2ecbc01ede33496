package core.data.cache.store.retry;

import com.cmic.gen.sdk.http.response.HttpResponse;
import com.cmic.gen.sdk.request.HttpRequest;

import java.util.List;

import sdk.cache.store.ParamStore;

/**
 * Builds the follow-up request of RetryAndRedirectInterceptor: to the Location of a 301/302, or to
 * a redirect URL held here.
 */
public class RetryHandler {

    private String redirectUrl;

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public HttpRequest buildRedirectRequest(HttpRequest request, HttpResponse response, ParamStore store) {
        String location = null;
        // Header names match case-insensitively. If several entries are named Location, the last
        // one in map iteration order wins, and only its first value is used.
        for (java.util.Map.Entry<String, List<String>> header : response.getHeaders().entrySet()) {
            if ("location".equalsIgnoreCase(header.getKey()) && header.getValue() != null && !header.getValue().isEmpty()) {
                location = header.getValue().get(0);
            }
        }
        // With no usable Location, the same request object is returned unchanged.
        if (location == null || location.isEmpty()) {
            return request;
        }
        // The follow-up request keeps config, key and trace id; only the URL changes.
        return new HttpRequest(location, request.getConfig(), request.getKey(), request.getTraceId());
    }

    /** Uses the held redirect URL once, then clears it. */
    public HttpRequest buildRequestWithUrl(HttpRequest request, HttpResponse response, ParamStore store) {
        String url = redirectUrl;
        // The URL is cleared before the check, so a held URL is used at most once, even when
        // empty.
        redirectUrl = null;
        if (url == null || url.isEmpty()) {
            return request;
        }
        return new HttpRequest(url, request.getConfig(), request.getKey(), request.getTraceId());
    }
}
