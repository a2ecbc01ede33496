package com.alratec.group.sdkadapter;

import android.app.Activity;

import com.alratec.group.model.AdSlotsBean;
import com.alratec.group.status.AdStatus;

/**
 * An interstitial worker, as its BaseAd sees it.
 */
public interface AdWorker {
    /**
     * The same steps as Workable and RewardAdWorker, under this worker's names; AdWork has each
     * method.
     */
    void requestAd();

    void showAd(Activity activity);

    void destroyAd();

    String getChannelName();

    AdStatus getAdStatus();

    AdSlotsBean.BuyerBean getBuyerBean();
}
