// Stand-in for the Octopus group SDK's JD interstitial worker, whose code is not in this source
// and whose network SDK is not in the app: a request fails with 90151 (SDK missing), as the
// workers in the source do when their network's SDK is missing.
package com.alratec.group.work.interstitial;

import android.content.Context;

import com.alratec.group.model.AdSlotsBean;
import com.alratec.group.sdkadapter.BaseAd;
import com.alratec.group.work.AdWork;

public class JdInterstitialWorker extends AdWork {
    public JdInterstitialWorker(Context context, long delay, AdSlotsBean.BuyerBean buyer, AdSlotsBean.ForwardBean forward, BaseAd baseAd) {
        this.context = context;
        this.buyer = buyer;
        this.forward = forward;
        this.baseAd = baseAd;
        init();
    }

    @Override
    public void requestAd() {
        onSdkMissing();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onFailed(90151);
            }
        }, 10);
    }

    @Override
    public String getPlatformName() {
        return "JD";
    }
}
