/*
 * Click handler that setTotalCount installs on the skip view. A tap does nothing until a callback
 * is set, and that callback must be a SplashSkipWrapper. It forces exposure of the renderer's ad
 * view, passes the tapped view to the listener's onAdSkip, then calls removeCallbacks on the
 * renderer's skip view.
 */
package com.jd.ad.sdk.splash;

import OooO0Oo.OooO0o.OooO00o.OooO00o.service.SdkProvider;

import android.view.View;

public class SplashSkipClickListener implements View.OnClickListener {

    public final JADSplashSkipView skipView;

    public SplashSkipClickListener(JADSplashSkipView skipView) {
        this.skipView = skipView;
    }

    @Override
    public void onClick(View v) {
        if (skipView.callback != null) {
            SplashSkipWrapper skipCallback = (SplashSkipWrapper) skipView.callback;
            // 跳过
            SdkProvider.getInstance().getExposureService().setViewForceExposure(skipCallback.wrapped.adView);
            SplashAdRenderer.SplashAdListener listener = skipCallback.wrapped.listener;
            if (listener != null) {
                listener.onAdSkip(v);
            }
            if (skipCallback.wrapped.skipView != null) {
                skipCallback.wrapped.skipView.removeCallbacks(null);
            }
        }
    }
}
