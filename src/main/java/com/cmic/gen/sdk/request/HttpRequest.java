/*
 * Holds one outgoing HTTP request: its URL, a JSON body built once from the config object, and a
 * header map filled with fixed SDK values plus traceId and appid. It also carries send state that
 * changes during the request's life: the retry counter, start time, chosen Network and fallback
 * flag. putHeader writes into the same map that getHeaders returns.
 */
package com.cmic.gen.sdk.request;

import app.auth.request.RequestBase;

import android.net.Network;

import com.cmic.gen.sdk.util.ListenerRegistry;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {
    private final String key;
    /**
     * 请求地址
     */
    private final String url;
    private final String appId;
    private final String traceId;
    /**
     * 请求对象
     */
    private final RequestBase config;
    private final Map<String, String> headers;
    /**
     * 请求的body字符串
     */
    String body;
    private int retryCount;
    private long startTime;
    private Network network;
    /**
     * 是否走保底逻辑进行请求
     */
    private boolean fallback = false;

    private HttpRequest(String url, Map<String, String> headers, RequestBase config, String key, String traceId) {
        this.url = url;
        this.config = config;
        // A null map is replaced so that initHeaders can write to it; a map passed in is changed
        // directly.
        this.headers = headers == null ? new HashMap<>() : headers;
        // The body is serialized once here, so later changes to config do not reach it. A null
        // config gives an empty body and an empty appId.
        this.body = config == null ? "" : config.toJson().toString();
        this.key = key;
        this.traceId = traceId;
        this.appId = this.config == null ? "" : this.config.getAppId();
        // Must run after traceId and appId are assigned, because it reads them; it overwrites any
        // same-named keys already in the map.
        initHeaders();
    }

    public HttpRequest(String url, RequestBase config, String key, String traceId) {
        this(url, null, config, key, traceId);
    }

    private void initHeaders() {
        headers.put("sdkVersion", "quick_login_android_5.9.6");
        headers.put("Content-Type", "application/json");
        headers.put("CMCC-EncryptType", "STD");
        headers.put("traceId", traceId);
        headers.put("appid", appId);
        headers.put("connection", "Keep-Alive");
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    void setStartTime(long time) {
        this.startTime = time;
    }

    public void setNetwork(Network network) {
        this.network = network;
    }

    public void putHeader(String key, String value) {
        this.headers.put(key, value);
    }

    public boolean isFallback() {
        return fallback;
    }

    void setFallback(boolean fallback) {
        this.fallback = fallback;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }

    public String getTraceId() {
        return traceId;
    }

    /**
     * True when a listener is registered for this traceId, or when the URL is a logReport or
     * uniConfig endpoint.
     */
    public boolean requiresTraceId() {
        return !ListenerRegistry.isListenerMissing(traceId)
                || url.contains("logReport")
                || url.contains("uniConfig");
    }

    public Network getNetwork() {
        return this.network;
    }

    // 最多允许重试两次
    public boolean canRetry() {
        // Post-increment compares before counting, so calls see 0 and 1 (true), then 2 (false);
        // every call uses up one attempt.
        return retryCount++ < 2;
    }

    long getStartTime() {
        return startTime;
    }

    public RequestBase getConfig() {
        return config;
    }
}
