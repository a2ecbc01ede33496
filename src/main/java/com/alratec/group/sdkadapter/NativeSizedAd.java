/*
 * Native ad whose workers are created with a requested size. setSize stores width and height and
 * then calls show, and createAdapter passes those values to the worker for the chosen render type.
 * The OCTOPUS, GDT, CSJ, QM and JD workers get both dimensions, KS gets only the width, and WIND,
 * BD and LX get neither. reportRequest records a native request in AppEventId and sends event code
 * "5".
 */
package com.alratec.group.sdkadapter;

import android.content.Context;
import android.view.ViewGroup;

import com.alratec.group.AdListener2;
import com.alratec.group.model.AdSlotsBean;
import com.alratec.group.model.AppEventId;
import com.alratec.group.work.AdWork;
import com.alratec.group.work.nativead.BaiduNativeWorker;
import com.alratec.group.work.nativead.CsjNativeWorker;
import com.alratec.group.work.nativead.GdtNativeWorker;
import com.alratec.group.work.nativead.JdNativeWorker;
import com.alratec.group.work.nativead.KsNativeWorker;
import com.alratec.group.work.nativead.LenovoNativeWorker;
import com.alratec.group.work.nativead.OctopusNativeWorker;
import com.alratec.group.work.nativead.QmNativeWorker;
import com.alratec.group.work.nativead.WindNativeWorker;

import java.util.List;

public class NativeSizedAd extends BaseAd {

    /**
     * Both start at 0 until setSize is called, and createAdapter reads them when the worker is
     * built.
     */
    private float width;
    private float height;

    public NativeSizedAd(Context context, String appId, AdListener2 adListener2, long timeout) {
        super(context, appId, adListener2, timeout);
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

    @Override
    public AdWork createAdapter(AdSlotsBean.ForwardBean forwardBean, String renderType, AdSlotsBean.BuyerBean buyerAdBean, List<AdSlotsBean.RenderViewBean> renderViewBeans, AdWork work) {
        long sleepTime = forwardBean.getSleepTime();
        
        // An unmatched render type returns the incoming work unchanged.
        switch (renderType){
            case "OCTOPUS":
                work = new OctopusNativeWorker(context, sleepTime, buyerAdBean, forwardBean, this, width, height);
                break;
            case "GDT":
                work = new GdtNativeWorker(context, sleepTime, buyerAdBean, forwardBean, this, width, height);
                break;
            case "CSJ":
                work = new CsjNativeWorker(context, sleepTime, buyerAdBean, forwardBean, this, width, height);
                break;
            case "QM":
                work = new QmNativeWorker(context, sleepTime, buyerAdBean, forwardBean, this, width, height);
                break;
            case "KS":
                // KsNativeWorker takes only the width.
                work = new KsNativeWorker(context, sleepTime, buyerAdBean, forwardBean, this, width);
                break;
            case "WIND":
                work = new WindNativeWorker(context, sleepTime, buyerAdBean, forwardBean, this);
                break;
            case "BD":
                work = new BaiduNativeWorker(context, sleepTime, buyerAdBean, forwardBean, this);
                break;
            case "JD":
                work = new JdNativeWorker(context, sleepTime, buyerAdBean, forwardBean, this, width, height);
                break;
            case "LX":
                work = new LenovoNativeWorker(context, sleepTime, buyerAdBean, forwardBean, this);
                break;
        }
        return work;
    }

    /**
     * The dimensions are stored before show runs, so any worker built afterwards sees the new
     * size.
     */
    public void setSize(float width, float height){
        this.width = width;
        this.height = height;
        show((ViewGroup) null);
    }
}
