/*
 * Runnable that removes a feed ad view from its parent ViewGroup and then reports the close with
 * the CUSTOM_CLOSE ordinal.
 */
package app.feed.listener;

import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.dl.common.CommonConstants;
import com.jd.ad.sdk.feed.FeedImageRenderer;

public class FeedCloseViewRunnable implements Runnable {
    public final FeedImageRenderer feedAd;

    public FeedCloseViewRunnable(FeedImageRenderer feedImageRenderer) {
        feedAd = feedImageRenderer;
    }

    @Override
    public void run() {
        if (feedAd.adView == null || feedAd.adView.getParent() == null) return;

        // Unlike the close-button handler, this reports only after a real removal, so a detached
        // view or a non-ViewGroup parent reports nothing.
        if (feedAd.adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) feedAd.adView.getParent()).removeView(feedAd.adView);
            feedAd.reportExposure(feedAd.adView, CommonConstants.ClickFrom.CUSTOM_CLOSE.ordinal());
        }
    }
}
