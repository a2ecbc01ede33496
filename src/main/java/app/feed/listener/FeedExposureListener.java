/*
 * Bridges exposure-monitor callbacks to the renderer's onAction, passing its current adView and
 * the callback's subType in each of the three reporting callbacks.
 */
package app.feed.listener;

import com.jd.ad.sdk.bl.exposuremonitor.JADExposureListener;
import com.jd.ad.sdk.feed.FeedImageRenderer;

public class FeedExposureListener implements JADExposureListener {
    public final FeedImageRenderer feedAd;

    public FeedExposureListener(FeedImageRenderer feedImageRenderer) {
        feedAd = feedImageRenderer;
    }

    @Override
    public void onDelayExposure(long duration, String subType, int type) {
        // Only the delayed path passes true and the monitor's type; duration is not used.
        feedAd.onAction(feedAd.adView, true, subType, type);
    }

    @Override
    public void onExposure(String subType) {
        feedAd.onAction(feedAd.adView, false, subType, 0);
    }

    @Override
    public void onFinishExposure() {

    }

    @Override
    public void onPreExposure(String subType) {
        // Pre-exposure makes the same call as plain exposure, but with the fixed type 3 instead of
        // 0.
        feedAd.onAction(feedAd.adView, false, subType, 3);
    }
}
