package com.alratec.group.sdkadapter;

import android.app.Activity;

import com.alratec.group.model.AdSlotsBean;
import com.alratec.group.status.AdStatus;

/**
 * A worker, as its BaseAd sees it.
 */
public interface Workable {
    void requestAd();

    void showAd(Activity activity);

    void destroyAd();

    /**
     * AdWork's getChannelName and getNetworkName both end in this method.
     */
    String getPlatformName();

    AdStatus getAdStatus();

    AdSlotsBean.BuyerBean getBuyer();
}
