/*
 * Handles a tap on the close button: it reports a CLOSE click through BannerAd2.handleClick, then
 * removes the ad view from its parent.
 */
package com.jd.ad.sdk.banner;

import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.dl.common.CommonConstants;

public class BannerCloseListener implements View.OnClickListener {

    public final BannerAd2 banner;

    public BannerCloseListener(BannerAd2 banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        // Events go out before the removal check, so a close is reported even when the view is
        // already detached.
        banner.handleClick(banner.adView, CommonConstants.ClickFrom.CLOSE.ordinal());
        if (banner.adView == null || banner.adView.getParent() == null) {
            return;
        }
        ((ViewGroup) banner.adView.getParent()).removeView(banner.adView);
    }

}
