/*
 * Interstitial ad that turns a render type into one of ten workers ("OCTOPUS", "GDT", "CSJ", "QM",
 * "JD", "KS", "WIND", "BD", "OW", "LX"). Each worker is built with the caller's context, the
 * forward bean's sleep time, the buyer and forward beans, and this ad as callback. reportRequest
 * sends event code "3" to the listener when one is set. isReady reports the inherited loaded flag.
 * showInActivity shows the worker and then calls reportShow, while showAd goes through BaseAd.show
 * with no container.
 */
package com.alratec.group.sdkadapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.alratec.group.AdListener2;
import com.alratec.group.model.AdSlotsBean;
import com.alratec.group.work.AdWork;
import com.alratec.group.work.interstitial.CsjInterstitialWorker;
import com.alratec.group.work.interstitial.GdtInterstitialWorker;
import com.alratec.group.work.interstitial.JdInterstitialWorker;
import com.alratec.group.work.interstitial.KsInterstitialWorker;
import com.alratec.group.work.interstitial.LenovoInterstitialWorker;
import com.alratec.group.work.interstitial.OctopusInterstitialWorker;
import com.alratec.group.work.interstitial.OnewayInterstitialWorker;
import com.alratec.group.work.interstitial.QmInterstitialWorker;
import com.alratec.group.work.interstitial.WindInterstitialWorker;

import java.util.List;

public class InterstitialAd2 extends BaseAd {

    public InterstitialAd2(Context context, String appId, AdListener2 adListener2, long timeout) {
        super(context, appId, adListener2, timeout);
    }

    public boolean isReady() {
        return loaded;
    }

    public void showAd() {
        show((ViewGroup) null);
    }

    @Override
    protected void reportRequest() {
        if (eventListener != null){
            eventListener.reportEvent("3");
        }
    }

    @Override
    public AdWork createAdapter(AdSlotsBean.ForwardBean forwardBean, String renderType, AdSlotsBean.BuyerBean buyerAdBean, List<AdSlotsBean.RenderViewBean> renderViewBeans, AdWork work) {
        // forwardBean must be non-null here, because getSleepTime runs before the render type is
        // checked.
        long sleepTime = forwardBean.getSleepTime();
        // An unknown render type returns the incoming work unchanged.
        switch (renderType){
            case "OCTOPUS":
                work = new OctopusInterstitialWorker(context, sleepTime, buyerAdBean, forwardBean, this);
                break;
            case "GDT":
                work = new GdtInterstitialWorker(context, sleepTime, buyerAdBean, forwardBean, this);
                break;
            case "CSJ":
                work = new CsjInterstitialWorker(context, sleepTime, buyerAdBean, forwardBean, this);
                break;
            case "QM":
                work = new QmInterstitialWorker(context, sleepTime, buyerAdBean, forwardBean, this);
                break;
            case "JD":
                work = new JdInterstitialWorker(context, sleepTime, buyerAdBean, forwardBean, this);
                break;
            case "KS":
                work = new KsInterstitialWorker(context, sleepTime, buyerAdBean, forwardBean, this);
                break;
            case "WIND":
                work = new WindInterstitialWorker(context, sleepTime, buyerAdBean, forwardBean, this);
                break;
            case "BD":
                // Referenced by its fully qualified name because this worker is not imported.
                work = new com.alratec.group.work.interstitial.BaiduInterstitialWorker(context, sleepTime, buyerAdBean, forwardBean, this);
                break;
            case "OW":
                work = new OnewayInterstitialWorker(context, sleepTime, buyerAdBean, forwardBean, this);
                break;
            case "LX":
                work = new LenovoInterstitialWorker(context, sleepTime, buyerAdBean, forwardBean, this);
                break;
        }
        return work;
    }

    public void showInActivity(Activity context) {
        if (context == null){
            return;
        }

        // reportShow follows showAd only when a worker exists, so a null activity or a missing
        // worker reports nothing.
        if (adWork != null){
            adWork.showAd(context);
            reportShow();
        }
    }
}
