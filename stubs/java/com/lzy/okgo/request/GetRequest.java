// Stand-in for OkGo (com.lzy.okgo): a GET request that the download task runs.
package com.lzy.okgo.request;

public class GetRequest {
    private final String url;

    public GetRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
