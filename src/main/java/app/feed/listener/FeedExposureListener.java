package app.feed.listener;

import com.jd.ad.sdk.bl.exposuremonitor.JADExposureListener;
import com.jd.ad.sdk.feed.jad_f_an;

public class FeedExposureListener implements JADExposureListener {
    public final jad_f_an feedAd;

    public FeedExposureListener(jad_f_an feedImageRenderer) {
        feedAd = feedImageRenderer;
    }

    @Override
    public void onDelayExposure(long duration, String subType, int type) {
        // Delayed exposure passes true and the caller's type; immediate exposure passes false with
        // type 0, pre-exposure false with type 3.
        feedAd.OooO0OO(feedAd.OooO0O0, true, subType, type);
    }

    @Override
    public void onExposure(String subType) {
        feedAd.OooO0OO(feedAd.OooO0O0, false, subType, 0);
    }

    @Override
    public void onFinishExposure() {

    }

    @Override
    public void onPreExposure(String subType) {
        feedAd.OooO0OO(feedAd.OooO0O0, false, subType, 3);
    }
}
