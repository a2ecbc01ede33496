/*
 * Handles a click on the banner's ad view. It forces exposure on the view, gets the click source
 * from the touch service, and dispatches click and then clicked events to the owning BannerAd.
 */
package com.jd.ad.sdk.banner;

import android.view.View;

import java.lang.ref.WeakReference;

import OooO0Oo.OooO0o.OooO00o.OooO00o.service.SdkProvider;

public class BannerClickListener implements View.OnClickListener {

    public final BannerAd2 banner;

    public final View view;

    public BannerClickListener(BannerAd2 banner, View view) {
        this.banner = banner;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when the banner has no controller, slot, material data or context.
        if (banner.isNotReady() || banner.controller.getContext() == null) {
            return;
        }
        if (view != null) {
            SdkProvider.getInstance().getExposureService().setViewForceExposure(view);
            // The touch service returns the click source from the view's context, the view and the
            // controller, and it is passed on to dispatchClick.
            int clickFrom = SdkProvider.getInstance().getTouchService().onViewClicked(view.getContext(), view, banner.controller);
            BannerAd2.BannerListener listener = banner.callback;
            if (listener != null) {
                BannerAd.WeakOwnerListener adListener = (BannerAd.WeakOwnerListener) listener;
                WeakReference<BannerAd> reference = adListener.ownerRef;
                if (reference != null && reference.get() != null) {
                    BannerAd ad = adListener.ownerRef.get();
                    BannerAd.dispatchClick(ad, clickFrom);
                    BannerAd.dispatchClicked(ad);
                }
            }
        }
    }

}
