/*
 * Sends every touch on the ad view to the touch service, the same service that BannerClickListener
 * later asks for the click source through onViewClicked.
 */
package com.jd.ad.sdk.banner;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import OooO0Oo.OooO0o.OooO00o.OooO00o.service.SdkProvider;

public class BannerTouchListener implements View.OnTouchListener {

    public final View view;

    public BannerTouchListener(BannerAd2 banner, View view) {
        this.view = view;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        SdkProvider.getInstance().getTouchService().onViewTouch(view, event);
        // Returning false leaves the event unconsumed, so the view's own click handling, including
        // BannerClickListener, still runs.
        return false;
    }

}
