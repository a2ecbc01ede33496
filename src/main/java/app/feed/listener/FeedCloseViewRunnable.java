package app.feed.listener;

import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.dl.common.CommonConstants;
import com.jd.ad.sdk.feed.jad_f_an;

public class FeedCloseViewRunnable implements Runnable {
    public final jad_f_an feedAd;

    public FeedCloseViewRunnable(jad_f_an feedImageRenderer) {
        feedAd = feedImageRenderer;
    }

    @Override
    public void run() {
        // A view that is null or already detached is skipped, so a second run reports nothing.
        if (feedAd.OooO0O0 == null || feedAd.OooO0O0.getParent() == null) return;

        if (feedAd.OooO0O0.getParent() instanceof ViewGroup) {
            ((ViewGroup) feedAd.OooO0O0.getParent()).removeView(feedAd.OooO0O0);
            // Unlike the close button, this reports after removal and only when removal actually
            // happened.
            feedAd.OooO0O0(feedAd.OooO0O0, CommonConstants.ClickFrom.CUSTOM_CLOSE.ordinal());
        }
    }
}
