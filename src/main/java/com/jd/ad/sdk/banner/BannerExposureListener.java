/*
 * Turns exposure-monitor callbacks into calls to BannerAd2.handleExposure, each passing the
 * banner's current ad view.
 */
package com.jd.ad.sdk.banner;

import com.jd.ad.sdk.bl.exposuremonitor.JADExposureListener;

public class BannerExposureListener implements JADExposureListener {

    public final BannerAd2 banner;

    public BannerExposureListener(BannerAd2 banner) {
        this.banner = banner;
    }

    @Override
    public void onDelayExposure(long delayTime, String sourceKey, int extType) {
        // Takes the delayed path; delayTime is not passed on.
        banner.handleExposure(banner.adView, true, sourceKey, extType);
    }

    @Override
    public void onExposure(String sourceType) {
        banner.handleExposure(banner.adView, false, sourceType, 0);
    }

    @Override
    public void onPreExposure(String sourceType) {
        // Uses the same path as a normal exposure; only the ext type differs, 3 here against 0 in
        // onExposure.
        banner.handleExposure(banner.adView, false, sourceType, 3);
    }

    @Override
    public void onFinishExposure() {

    }

}
