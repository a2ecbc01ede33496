package app.feed.listener;

import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.dl.common.CommonConstants;
import com.jd.ad.sdk.feed.jad_f_an;

public class FeedCloseClickListener implements View.OnClickListener {
    public final jad_f_an feedAd;

    public FeedCloseClickListener(jad_f_an feedImageRenderer) {
        feedAd = feedImageRenderer;
    }

    @Override
    public void onClick(View v) {
        // The close is reported before the view is detached, so the report still carries the
        // attached view.
        feedAd.OooO0O0(feedAd.OooO0O0, CommonConstants.ClickFrom.CLOSE.ordinal());
        // Nothing to detach when the view is null, already removed, or its parent is not a
        // ViewGroup.
        if (feedAd.OooO0O0 == null || feedAd.OooO0O0.getParent() == null) return;
        if (!(feedAd.OooO0O0.getParent() instanceof ViewGroup)) return;
        ((ViewGroup) feedAd.OooO0O0.getParent()).removeView(feedAd.OooO0O0);
    }
}
