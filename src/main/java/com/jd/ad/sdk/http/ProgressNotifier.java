/*
 * Forwards progress reports to the listener set on the request, doing nothing when the request has
 * none.
 */
package com.jd.ad.sdk.http;

public class ProgressNotifier implements RequestTask.ProgressCallback {

    public final HttpRequest request;

    public ProgressNotifier(HttpRequest request) {
        this.request = request;
    }

    public void notifyProgress(int progress, String message) {

        HttpRequest.ProgressListener progressListener = this.request.listener;
        // The listener is read on every call, so setting or clearing it on the request takes
        // effect at the next report.
        if (null != progressListener) {
            progressListener.onProgress(progress, message);
        }

    }

}
