package com.alratec.group.sdkadapter;

import android.app.Activity;

import com.alratec.group.model.AdSlotsBean;
import com.alratec.group.status.AdStatus;

/**
 * A rewarded video worker, as its BaseAd sees it.
 */
public interface RewardAdWorker {
    void requestAd();

    void showAd(Activity activity);

    /**
     * AdWork's release calls destroyAd.
     */
    void release();

    String getNetworkName();

    AdStatus getLoadState();

    AdSlotsBean.BuyerBean getBuyer();

    void reportWin();

    /**
     * winCpm is the winning price; AdWork passes it on to sendLossNotice.
     */
    void reportLoss(int winCpm);
}
