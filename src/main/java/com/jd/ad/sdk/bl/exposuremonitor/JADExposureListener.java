package com.jd.ad.sdk.bl.exposuremonitor;

/**
 * Steps of the exposure check of one ad view.
 */
public interface JADExposureListener {

    /**
     * InterstitialRenderer reports this with code 3 and onExposure with code 0.
     */
    void onPreExposure(String id);

    void onExposure(String id);

    void onDelayExposure(long exposureTime, String id, int code);

    void onFinishExposure();
}
