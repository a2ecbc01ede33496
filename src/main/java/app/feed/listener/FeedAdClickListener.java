/*
 * Handles a tap on a feed ad view. It checks the renderer is still usable, marks clickView as
 * exposed and passes the click, with the renderer's presenter, to the touch service. The integer
 * result then goes to the FeedAdController, which is reached through presenterRef cast to
 * FeedAdRef.
 */
package app.feed.listener;

import OooO0Oo.OooO0o.OooO00o.OooO00o.service.SdkProvider;

import android.view.View;

import com.jd.ad.sdk.feed.FeedAdController;
import com.jd.ad.sdk.feed.FeedImageRenderer;

import java.lang.ref.WeakReference;

public class FeedAdClickListener implements View.OnClickListener {
    public final View clickView;
    public final FeedImageRenderer feedAd;

    public FeedAdClickListener(FeedImageRenderer feedImageRenderer, View clickView) {
        feedAd = feedImageRenderer;
        this.clickView = clickView;
    }

    @Override
    public void onClick(View v) {
        // Returning here skips all reporting, since onViewClicked needs the presenter.
        if (feedAd.isInvalid() || feedAd.presenter == null || feedAd.presenter.getContext() == null) {
            return;
        }
        if (clickView == null) {
            return;
        }
        SdkProvider.getInstance().getExposureService().setViewForceExposure(clickView);
        int result = SdkProvider.getInstance().getTouchService()
                .onViewClicked(clickView.getContext(), clickView, feedAd.presenter);
        // Without a presenterRef the touch service still handles the click, but no controller
        // hears of it.
        FeedImageRenderer.PresenterRef listener = feedAd.presenterRef;
        if (listener == null) {
            return;
        }
        FeedAdController.FeedAdRef callback = (FeedAdController.FeedAdRef) listener;
        WeakReference<FeedAdController> reference = callback.controllerRef;
        // Only forward the click while the ad object is still alive
        if (reference != null && reference.get() != null) {
            FeedAdController adController = callback.controllerRef.get();
            // reportClick receives the value returned by onViewClicked, and postClick runs after
            // it.
            adController.reportClick(result);
            adController.postClick();
        }
    }
}
