/*
 * Handles a custom close on a splash renderer. Only when its ad view exists and still has a parent
 * does it force an exposure for that view and then call the listener's onAdCustomClose.
 */
package com.jd.ad.sdk.splash;

import OooO0Oo.OooO0o.OooO00o.OooO00o.service.SdkProvider;

public class SplashCustomCloseRunnable implements Runnable {
    public final SplashAdRenderer target;

    public SplashCustomCloseRunnable(SplashAdRenderer target) {
        this.target = target;
    }

    @Override
    public void run() {
        // 自定义关闭
        if (target.adView != null && target.adView.getParent() != null) {
            SdkProvider.getInstance().getExposureService().setViewForceExposure(target.adView);
            SplashAdRenderer.SplashAdListener listener = target.listener;
            if (listener != null) {
                listener.onAdCustomClose();
            }
        }
    }
}
