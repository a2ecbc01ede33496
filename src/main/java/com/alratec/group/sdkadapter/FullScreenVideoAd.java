/*
 * Full-screen video ad that maps the render types "GDT", "CSJ", "KS" and "BD" to matching workers,
 * passing each the forward bean's sleep time. reportRequest records the ad id in AppEventId as a
 * full-screen video request and sends event code "6" to the listener when one is set. isReady
 * reflects the inherited loaded flag. showAd goes through the inherited show with no container,
 * while showInActivity shows the current worker directly.
 */
package com.alratec.group.sdkadapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.alratec.group.AdListener2;
import com.alratec.group.model.AdSlotsBean;
import com.alratec.group.model.AppEventId;
import com.alratec.group.work.AdWork;
import com.alratec.group.work.fullscreenvideo.BaiduFullScreenVideoWorker;
import com.alratec.group.work.fullscreenvideo.CsjFullScreenVideoWorker;
import com.alratec.group.work.fullscreenvideo.GdtFullScreenVideoWorker;
import com.alratec.group.work.fullscreenvideo.KsFullScreenVideoWorker;

import java.util.List;

public class FullScreenVideoAd extends BaseAd {

    private int requestType;

    public FullScreenVideoAd(Context context, String appId, AdListener2 adListener2, long timeout) {
        super(context, appId, adListener2, timeout);
    }

    public boolean isReady() {
        return loaded;
    }

    public void showAd() {
        // Calls the inherited show without a container view.
        show((ViewGroup) null);
    }

    @Override
    protected void reportRequest() {
        AppEventId.getInstance(BaseAd.appContext).setAppFullScreenVideoRequest(adId);
        if (eventListener != null){
            eventListener.reportEvent("6");
        }
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public AdWork createAdapter(AdSlotsBean.ForwardBean forwardBean, String renderType, AdSlotsBean.BuyerBean buyerAdBean, List<AdSlotsBean.RenderViewBean> renderViewBeans, AdWork work) {
        // Read before the switch, so forwardBean must be non-null even when no case matches.
        long sleepTime = forwardBean.getSleepTime();
        // An unmatched render type returns the incoming work unchanged.
        switch (renderType){
            case "GDT":
                // The GDT worker receives the caller's context, while the other three receive the
                // shared BaseAd.appContext.
                work = new GdtFullScreenVideoWorker(context, apId, pid, sleepTime, buyerAdBean, forwardBean, this);
                break;
            case "CSJ":
                work = new CsjFullScreenVideoWorker(BaseAd.appContext, apId, pid, sleepTime, buyerAdBean, forwardBean, this);
                break;
            case "KS":
                work = new KsFullScreenVideoWorker(BaseAd.appContext, apId, pid, sleepTime, buyerAdBean, forwardBean, this);
                break;

            case "BD":
                work = new BaiduFullScreenVideoWorker(BaseAd.appContext, apId, pid, sleepTime, buyerAdBean, forwardBean, this);
                break;
        }
        return work;
    }

    /**
     * A null activity is ignored, and if no worker exists yet nothing is shown.
     */
    public void showInActivity(Activity context) {
        if (context == null){
            return;
        }

        if (adWork != null) {
            adWork.showAd(context);
        }
    }
}
