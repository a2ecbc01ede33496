package app.feed.listener;

import OooO0Oo.OooO0o.OooO00o.OooO00o.service.SdkProvider;

import android.view.View;

import com.jd.ad.sdk.feed.OooO00o;
import com.jd.ad.sdk.feed.jad_f_an;

import java.lang.ref.WeakReference;

public class FeedAdClickListener implements View.OnClickListener {
    public final View clickView;
    public final jad_f_an feedAd;

    public FeedAdClickListener(jad_f_an feedImageRenderer, View clickView) {
        feedAd = feedImageRenderer;
        this.clickView = clickView;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored when the ad's check reports true or its data is missing.
        if (feedAd.OooO0o0() || feedAd.OooO00o_5 == null || feedAd.OooO00o_5.OooOOO0() == null) {
            return;
        }
        if (clickView == null) {
            return;
        }
        // Forcing exposure first means a click counts as an exposure even if visibility tracking
        // had not fired.
        SdkProvider.getInstance().getExposureService().setViewForceExposure(clickView);
        int result = SdkProvider.getInstance().getTouchService()
                .onViewClicked(clickView.getContext(), clickView, feedAd.OooO00o_5);
        jad_f_an.jad_f_bo listener = feedAd.OooO0OO;
        if (listener == null) {
            return;
        }
        // Assumes the listener is always this callback type; any other implementation throws
        // ClassCastException.
        OooO00o.OooOOO0 callback = (OooO00o.OooOOO0) listener;
        WeakReference<OooO00o> reference = callback.OooO00o;
        // Only forward the click while the ad object is still alive
        if (reference != null && reference.get() != null) {
            OooO00o adController = callback.OooO00o.get();
            adController.OooOooO(result);
            adController.OooO0Oo();
        }
    }
}
