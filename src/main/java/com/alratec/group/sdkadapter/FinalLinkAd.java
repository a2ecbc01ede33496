/*
 * Ad type that handles only the "FinalLink" render type. createAdapter builds a FinalLinkWorker
 * bound to this ad's apId and pid, and reportRequest sends event code "8" to the listener when one
 * is set.
 */
package com.alratec.group.sdkadapter;

import android.content.Context;

import com.alratec.group.AdListener2;
import com.alratec.group.model.AdSlotsBean;
import com.alratec.group.work.AdWork;
import com.alratec.group.work.finallink.FinalLinkWorker;

import java.util.List;

public class FinalLinkAd extends BaseAd {

    public FinalLinkAd(Context context, String appId, AdListener2 adListener2, long timeout) {
        super(context, appId, adListener2, timeout);
    }

    @Override
    protected void reportRequest() {
        if (eventListener != null){
            eventListener.reportEvent("8");
        }
    }

    @Override
    public AdWork createAdapter(AdSlotsBean.ForwardBean forwardBean, String renderType, AdSlotsBean.BuyerBean buyerAdBean, List<AdSlotsBean.RenderViewBean> renderViewBeans, AdWork work) {
        // Any other render type returns the incoming work unchanged.
        switch (renderType){
            case "FinalLink":
                work = new FinalLinkWorker(context, apId, pid, buyerAdBean, forwardBean, this);
                break;
        }
        return work;
    }
}
