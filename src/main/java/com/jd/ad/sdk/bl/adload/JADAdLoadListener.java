package com.jd.ad.sdk.bl.adload;

/**
 * Result of one ad request.
 */
public interface JADAdLoadListener {

    void onLoadSuccess();

    /**
     * code and message say why the request failed.
     */
    void onLoadFailure(int code, String message);
}
