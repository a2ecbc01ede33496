/*
 * Native express ad that selects one of ten workers for the render types "OCTOPUS", "GDT", "CSJ",
 * "QM", "KS", "WIND", "BD", "JD", "OW" and "LX". It passes each the sleep time from the forward
 * bean and, for all but GDT, the autoPlay flag. loadAd and showAd call the inherited load and
 * show, and isReady reports loaded. reportRequest records the ad id in AppEventId as a native
 * request and sends event code "5".
 */
package com.alratec.group.sdkadapter;

import android.content.Context;
import android.view.ViewGroup;

import com.alratec.group.AdListener2;
import com.alratec.group.model.AdSlotsBean;
import com.alratec.group.model.AppEventId;
import com.alratec.group.work.AdWork;
import com.alratec.group.work.nativeexpress.BaiduNativeAd;
import com.alratec.group.work.nativeexpress.CsjNativeAd;
import com.alratec.group.work.nativeexpress.GdtNativeAd;
import com.alratec.group.work.nativead.JdNativeAdapter;
import com.alratec.group.work.nativead.KsNativeAdapter;
import com.alratec.group.work.nativead.LenovoNativeAd;
import com.alratec.group.work.nativead.OctopusNativeAd;
import com.alratec.group.work.nativead.OnewayNativeAd;
import com.alratec.group.work.nativeexpress.QmNativeAd;
import com.alratec.group.work.nativeexpress.WindNativeAd;

import java.util.List;

public class NativeExpressAd extends BaseAd {

    /**
     * Defaults to true and is read when createAdapter runs, so setAutoPlay only affects workers
     * built after it is called.
     */
    private boolean autoPlay = true;

    public NativeExpressAd(Context context, String appId, AdListener2 adListener2, long timeout) {
        super(context, appId, adListener2, timeout);
    }

    public void showAd() {
        show((ViewGroup) null);
    }

    public boolean isReady() {
        return loaded;
    }

    public void loadAd() {
        load();
    }

    @Override
    protected void reportRequest() {
        AppEventId.getInstance(BaseAd.appContext).setAppNativeRequest(adId);
        if (eventListener != null){
            eventListener.reportEvent("5");
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    @Override
    public AdWork createAdapter(AdSlotsBean.ForwardBean forwardBean, String renderType, AdSlotsBean.BuyerBean buyerAdBean, List<AdSlotsBean.RenderViewBean> renderViewBeans, AdWork work) {
        // forwardBean must be non-null, because its sleep time is read before the switch.
        long sleepTime = forwardBean.getSleepTime();
        
        // An unmatched render type returns the incoming work unchanged.
        switch (renderType){
            case "OCTOPUS":
                work = new OctopusNativeAd(context, sleepTime, buyerAdBean, forwardBean, this, autoPlay);
                break;
            case "GDT":
                // GdtNativeAd takes no autoPlay argument.
                work = new GdtNativeAd(context, sleepTime, buyerAdBean, forwardBean, this);
                break;
            case "CSJ":
                work = new CsjNativeAd(context, sleepTime, buyerAdBean, forwardBean, this, autoPlay);
                break;
            case "QM":
                work = new QmNativeAd(context, sleepTime, buyerAdBean, forwardBean, this, autoPlay);
                break;
            case "KS":
                work = new KsNativeAdapter(context, sleepTime, buyerAdBean, forwardBean, this, autoPlay);
                break;
            case "WIND":
                work = new WindNativeAd(context, sleepTime, buyerAdBean, forwardBean, this, autoPlay);
                break;
            case "BD":
                work = new BaiduNativeAd(context, sleepTime, buyerAdBean, forwardBean, this, autoPlay);
                break;
            case "JD":
                work = new JdNativeAdapter(context, sleepTime, buyerAdBean, forwardBean, this, autoPlay);
                break;
            case "OW":
                work = new OnewayNativeAd(context, sleepTime, buyerAdBean, forwardBean, this, autoPlay);
                break;
            case "LX":
                work = new LenovoNativeAd(context, sleepTime, buyerAdBean, forwardBean, this, autoPlay);
                break;
        }
        return work;
    }
}
