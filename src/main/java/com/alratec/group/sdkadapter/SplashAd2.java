/*
 * Splash ad that supports only the "FinalLink" render type, building a FinalLinkSplashWorker with
 * this ad's apId and pid. reportRequest records the ad id in AppEventId as a splash request and
 * sends event code "9" to the listener when one is set.
 */
package com.alratec.group.sdkadapter;

import android.content.Context;

import com.alratec.group.AdListener2;
import com.alratec.group.model.AdSlotsBean;
import com.alratec.group.model.AppEventId;
import com.alratec.group.work.AdWork;
import com.alratec.group.work.splash.FinalLinkSplashWorker;

import java.util.List;

public class SplashAd2 extends BaseAd {

    public SplashAd2(Context context, String appId, AdListener2 adListener2, long timeout) {
        super(context, appId, adListener2, timeout);
    }

    @Override
    protected void reportRequest() {
        AppEventId.getInstance(BaseAd.appContext).setAppSplashRequest(adId);
        if (eventListener != null){
            eventListener.reportEvent("9");
        }
    }

    @Override
    public AdWork createAdapter(AdSlotsBean.ForwardBean forwardBean, String renderType, AdSlotsBean.BuyerBean buyerAdBean, List<AdSlotsBean.RenderViewBean> renderViewBeans, AdWork work) {
        // Any other render type returns the incoming work unchanged.
        switch (renderType){
            case "FinalLink":
                work = new FinalLinkSplashWorker(context, apId, pid, buyerAdBean, forwardBean, this);
                break;
        }
        return work;
    }
}
