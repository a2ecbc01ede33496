/*
 * Closes the banner: it removes the ad view from its parent, then reports a CUSTOM_CLOSE click
 * through BannerAd2.handleClick.
 */
package com.jd.ad.sdk.banner;

import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.dl.common.CommonConstants;

public class BannerCloseRunnable implements Runnable {

    public final BannerAd2 banner;

    public BannerCloseRunnable(BannerAd2 banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        View view = banner.adView;
        // When the view is missing or already detached nothing is dispatched, so a second run
        // reports no further close.
        if (view == null || view.getParent() == null) {
            return;
        }
        ((ViewGroup) banner.adView.getParent()).removeView(banner.adView);
        banner.handleClick(banner.adView, CommonConstants.ClickFrom.CUSTOM_CLOSE.ordinal());
    }

}
