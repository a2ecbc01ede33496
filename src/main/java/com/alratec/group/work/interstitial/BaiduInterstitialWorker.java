/*
 * Requests, loads and shows an interstitial ad through the Baidu ads SDK on behalf of a BaseAd.
 * requestAd reads the ids from the buyer. If the worker pool has an entry for the mapped slot, it
 * checks that the SDK is present, initialises it and records its version. It then either posts
 * message 1 to the handler after requestDelay or calls loadAd at once. loadAd builds a fresh
 * ExpressInterstitialAd whose listener moves adStatus to ADLOAD and then ADSHOW, and forwards
 * click, close and exposure events to baseAd and the inherited reporting hooks. showAd needs the
 * ad object that loadAd created, and destroyAd releases it.
 */
package com.alratec.group.work.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.alratec.group.model.AdSlotsBean;
import com.alratec.group.sdkadapter.AdManager;
import com.alratec.group.sdkadapter.BaseAd;
import com.alratec.group.sdkadapter.WorkerStarter;
import com.alratec.group.sdkadapter.WorkerState;
import com.alratec.group.sdkadapter.Workable;
import com.alratec.group.status.AdStatus;
import com.alratec.group.channel.SlotIdMapper;
import com.alratec.group.tool.ClassChecker;
import com.alratec.group.tool.DialogHelper;
import com.alratec.group.tool.StringTable;
import com.alratec.group.work.AdWork;

import java.util.Map;

/**
 * 百度插屏广告
 */

public class BaiduInterstitialWorker extends AdWork implements Workable {
    /**
     * Delay in milliseconds before loading; zero or a negative value means the load is attempted
     * at once in requestAd.
     */
    private final long requestDelay;
    /**
     * Set on the first click so that click reporting runs only once; onTimeout also reads it to
     * suppress its dialog.
     */
    private boolean clicked = false;
    /**
     * Set after the close callback; onTimeout reads it to suppress its dialog.
     */
    private boolean closed = false;
    /**
     * Null until loadAd runs and again after destroyAd; showAd checks it before showing.
     */
    private ExpressInterstitialAd expressAd;

    public BaiduInterstitialWorker(Context context, long requestDelay, AdSlotsBean.BuyerBean buyer, AdSlotsBean.ForwardBean forward, BaseAd baseAd) {
        this.context = context;
        this.requestDelay = requestDelay;
        this.buyer = buyer;
        this.baseAd = baseAd;
        this.forward = forward;
        init();
    }

    @Override
    public void requestAd() {
        // Without baseAd there is nowhere to deliver results, so nothing is requested.
        if (baseAd == null) {
            return;
        }
        sdkId = buyer.getSdkId();
        slotId = buyer.getSlotId();
        mappedSlotId = SlotIdMapper.map(buyer.getId());
        // The assignment inside the condition stores the pool entry in worker. SDK setup runs only
        // when an entry exists, but the delay or load step below runs either way.
        if (workerPool != null && (worker = workerPool.getWorkers().get(mappedSlotId)) != null) {
            prepareWorker();
            // Checking by class name lets a host app without the SDK fail softly; the failure is
            // posted 10 ms later instead of being reported inside this call.
            if (!ClassChecker.exists("com.baidu.mobads.sdk.api.BDAdConfig")) {
                onSdkMissing();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onFail(90151);
                    }
                }, 10);
                Log.e("OctopusGroup", "BAIDU sdk not import , will do nothing");
                return;
            }
            initSdk();
            String version = AdSettings.getSDKVersion();
            worker.setVersion(version);
            setWorkerVersion();
            WorkerStarter.start(context, sdkId);
            afterRequest();
        }
        Log.d("OctopusGroup", getPlatformName() + ":requestAd:" + sdkId + "====" + slotId + "===" + requestDelay);
        // A positive delay defers loading to message 1, so a delay of 500 posts it after 500 ms.
        // Otherwise the load runs now, but only when baseAd's count is below 1 and its type is not
        // 2.
        if (requestDelay > 0) {
            handler.sendEmptyMessageDelayed(1, requestDelay);
        } else {
            if (baseAd != null && baseAd.getCount() < 1 && baseAd.getType() != 2) {
                loadAd();
            }
        }
    }

    @Override
    protected void onTimeout(int code) {
        super.onTimeout(code);
        // The dialog appears only if the user neither clicked nor closed the ad; the cast requires
        // context to be an Activity.
        if (!closed && !clicked) {
            new DialogHelper().show((Activity) context, StringTable.get(15, 78), StringTable.get(42, 72));
        }
    }

    @Override
    public AdStatus getAdStatus() {
        return adStatus;
    }

    @Override
    public AdSlotsBean.BuyerBean getBuyer() {
        return buyer;
    }

    @Override
    public String getPlatformName() {
        return "BD";
    }

    @Override
    protected void loadAd() {
        // beforeLoad and markLoading run before the SDK object exists, so their state is already
        // set when any callback fires.
        beforeLoad();
        markLoading();
        expressAd = new ExpressInterstitialAd(context, slotId);
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            // Scoped to this listener, so exposure reporting runs once per load even if the SDK
            // reports exposure again, while baseAd.onAdShow still runs on every call.
            boolean exposeHandled = false;

            @Override
            public void onAdFailed(int i, String s) {
                Log.d("OctopusGroup", "showBdInterstitial onAdFailed");
                onError(s, i);
            }

            @Override
            public void onAdClick() {
                Log.d("OctopusGroup", "showBdInterstitial onAdClick");
                // A baseAd of type 2 receives no click, close or show callbacks, and a click is
                // forwarded only when isClickValid passes.
                if (baseAd != null && baseAd.getType() != 2) {
                    if (isClickValid()) {
                        baseAd.onAdClick(getPlatformName());
                    }
                }
                // clicked is a field rather than a listener flag, so after a reload in this worker
                // a later click is not reported again.
                if (!clicked) {
                    clicked = true;
                    onClicked();
                    reportClick();
                }
            }

            @Override
            public void onAdClose() {
                Log.d("OctopusGroup", "showBdInterstitial onAdClose");
                if (baseAd != null && baseAd.getType() != 2) {
                    baseAd.onAdClose(getPlatformName());
                }
                onClosed();
                closed = true;
            }

            @Override
            public void onADLoaded() {
                Log.d("OctopusGroup", "showBdInterstitial onAdLoaded");
                adStatus = AdStatus.ADLOAD;
                onLoaded();
                // When canShowNow is false, scheduleShow defers the result instead of dispatching
                // it now.
                if (canShowNow()) {
                    dispatchResult();
                } else {
                    scheduleShow();
                }
            }

            @Override
            public void onAdCacheSuccess() {
                Log.d("OctopusGroup", "onAdCacheSuccess");
            }

            @Override
            public void onAdCacheFailed() {
                Log.d("OctopusGroup", "onAdCacheFailed");
            }

            @Override
            public void onNoAd(int i, String s) {
                Log.d("OctopusGroup", "showBdInterstitial onNoAd");
                onError(s, i);
            }

            @Override
            public void onLpClosed() {
                Log.d("OctopusGroup", "showBdInterstitial onLpClosed");
            }

            @Override
            public void onADExposed() {
                Log.d("OctopusGroup", "showBdInterstitial onAdShown");
                adStatus = AdStatus.ADSHOW;
                if (baseAd != null && baseAd.getType() != 2) {
                    baseAd.onAdShow(getPlatformName());
                }
                if (!exposeHandled) {
                    exposeHandled = true;
                    onExposed();
                    reportExposure();
                    onShown();
                    reportShown();
                }
            }

            @Override
            public void onADExposureFailed() {
                Log.d("OctopusGroup", "onADExposureFailed");
            }

            @Override
            public void onVideoDownloadSuccess() {
                Log.d("OctopusGroup", "showBdInterstitial onVideoDownloadSuccess");
            }

            @Override
            public void onVideoDownloadFailed() {
                Log.d("OctopusGroup", "showBdInterstitial onVideoDownloadFailed");
            }
        });
        // The dialog frame from the AdManager singleton must be set before load.
        expressAd.setDialogFrame(AdManager.getInstance().getDialogFrame());
        expressAd.load();
    }


    @Override
    public void destroyAd() {
        // Clearing the reference makes a later showAd report failure 90140 to baseAd instead of
        // using the destroyed object.
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    private void dispatchResult() {
        if (baseAd == null) {
            return;
        }
        Map workers = baseAd.getWorkers();
        Log.d("OctopusGroup", getPlatformName() + " InterstitialWorkers:" + workers.toString());
        // refreshWorkers runs before workerState is read. SUCCESS passes getAd() to baseAd with a
        // null view, FAIL is only logged, and any other state does nothing.
        refreshWorkers();
        if (workerState == WorkerState.SUCCESS) {
            if (baseAd != null) {
                baseAd.onSuccess(getAd(), (View) null);
            }
        } else if (workerState == WorkerState.FAIL) {
            Log.d("OctopusGroup", "other worker shown," + getPlatformName() + " remove");
        }
    }

    @Override
    public void showAd(Activity activity) {
        if (expressAd != null) {
            expressAd.show(activity);
        } else {
            if (baseAd != null) {
                baseAd.onFail(90140);
            }
        }
    }

    @Override
    public void onPause() {

    }
}
