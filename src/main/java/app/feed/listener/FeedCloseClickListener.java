/*
 * Close-button handler for a feed ad: it reports the close with the CLOSE ordinal, then detaches
 * the ad view from its parent ViewGroup.
 */
package app.feed.listener;

import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.dl.common.CommonConstants;
import com.jd.ad.sdk.feed.FeedImageRenderer;

public class FeedCloseClickListener implements View.OnClickListener {
    public final FeedImageRenderer feedAd;

    public FeedCloseClickListener(FeedImageRenderer feedImageRenderer) {
        feedAd = feedImageRenderer;
    }

    @Override
    public void onClick(View v) {
        // The report runs before the null checks, so it is sent even when adView is null or
        // already detached.
        feedAd.reportExposure(feedAd.adView, CommonConstants.ClickFrom.CLOSE.ordinal());
        if (feedAd.adView == null || feedAd.adView.getParent() == null) return;
        if (!(feedAd.adView.getParent() instanceof ViewGroup)) return;
        ((ViewGroup) feedAd.adView.getParent()).removeView(feedAd.adView);
    }
}
