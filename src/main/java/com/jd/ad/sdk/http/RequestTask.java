package com.jd.ad.sdk.http;

/**
 * Runs one request with the executor its scheme chose.
 */
public class RequestTask extends BaseTask {

    public interface ProgressCallback {
        void notifyProgress(int progress, String message);
    }

    public RequestTask(HttpRequest request) {
        super(request);
    }

    public HttpResponse execute() {
        // executor and request come from BaseTask. No retry happens here.
        return executor.execute(request);
    }
}
