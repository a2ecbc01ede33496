/*
 * Decides at construction which executor will run the request, based on the URL scheme. A plain
 * http URL is refused and an https URL gets an HttpsExecutor. Any failure, including a malformed
 * URL, is logged and rethrown wrapped in SetupException.
 */
package com.jd.ad.sdk.http;

import com.jd.ad.sdk.error.SetupException;

import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;

import java.net.URL;

public abstract class BaseTask {
    public HttpExecutor executor;
    public HttpRequest request;

    public BaseTask(HttpRequest request) {
        try {
            this.request = request;
            URL httpURL = new URL(request.getUrl());
            String protocol = httpURL.getProtocol();

            // A scheme other than http or https, such as ftp, raises no error and leaves executor
            // null.
            if ("http".equalsIgnoreCase(protocol)) {
                throw new IllegalArgumentException("http protocol error");
            } else if ("https".equalsIgnoreCase(protocol)) {
                this.executor = new HttpsExecutor();
            }
        } catch (Throwable e) {
            Logger.logInfo("BaseTask", e.getMessage());
            throw new SetupException(e);
        }
    }

}
