/*
 * Wraps a Oneway SDK interstitial image ad as a worker for the shared BaseAd. It follows the same
 * request path as the other workers: resolve the slot, check that the SDK class is present,
 * initialize it, then load now or post handler message 1 after the delay. loadAd needs an Activity
 * context, because the SDK ad is built with one. The listener turns SDK callbacks into adStatus
 * changes, baseAd notifications and AdWork reports. The clicked and closed worker fields stop
 * onAdRequestFailed from showing its dialog once the user has interacted with the ad.
 */
package com.alratec.group.work.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.alratec.group.model.AdSlotsBean;
import com.alratec.group.sdkadapter.AdWorker;
import com.alratec.group.sdkadapter.BaseAd;
import com.alratec.group.sdkadapter.OnewaySdkInit;
import com.alratec.group.sdkadapter.WorkerState;
import com.alratec.group.status.AdStatus;
import com.alratec.group.channel.SlotIdMapper;
import com.alratec.group.tool.ClassChecker;
import com.alratec.group.tool.DialogHelper;
import com.alratec.group.tool.StringTable;
import com.alratec.group.work.AdWork;

import java.util.Map;

import mobi.oneway.export.Ad.OWInterstitialImageAd;
import mobi.oneway.export.AdListener.OWInterstitialImageAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class OnewayInterstitialWorker extends AdWork implements AdWorker {
    /**
     * Wait in milliseconds before loading; zero or less loads directly from requestAd.
     */
    private final long delay;

    private OWInterstitialImageAd imageAd;

    /**
     * These are worker fields and nothing in this class resets them, so once set they stay set
     * across later loads.
     */
    private boolean clicked = false;
    private boolean closed = false;

    public OnewayInterstitialWorker(Context context, long delay,
                                    AdSlotsBean.BuyerBean buyerBean, AdSlotsBean.ForwardBean forwardBean, BaseAd baseAd) {
        this.context = context;
        this.delay = delay;
        this.buyerBean = buyerBean;
        this.baseAd = baseAd;
        this.forwardBean = forwardBean;
        init();
    }

    @Override
    public void requestAd() {
        // Without a baseAd the request is dropped before any slot data is read.
        if (this.baseAd == null) {
            return;
        }
        sdkId = buyerBean.getSdkId();
        slotId = buyerBean.getSlotId();
        channelId = SlotIdMapper.map(buyerBean.getId());
        if (null != workerPool) {
            worker = workerPool.getRegistry().find(channelId);
            if (null != worker) {
                beforeRequest();
                // If the Oneway SDK class is missing, failure 90151 is posted to the handler after
                // 10 ms and no load happens.
                if (!ClassChecker.exists("mobi.oneway.export.Ad.OnewaySdk")) {
                    onSdkMissing();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onFailed(90151);
                        }
                    }, 10);
                    Log.e("OctopusGroup", "Oneway sdk not import , will do nothing");
                    return;
                }
                prepareSdk();
                OnewaySdkInit.init(context, sdkId);
                afterRequest();
            }
        }
        Log.d("OctopusGroup", getChannelName() + ":requestAd:" + sdkId + "====" + slotId + "===" + delay);

        // With delay 300, message 1 is sent after 300 ms; with 0, loadAd runs only while baseAd's
        // show count is below 1 and its ad type is not 2.
        if (this.delay > 0) {
            handler.sendEmptyMessageDelayed(1, delay);
        } else {
            if (baseAd != null && baseAd.getShowCount() < 1 && baseAd.getAdType() != 2) {
                loadAd();
            }
        }
    }

    @Override
    protected void onAdRequestFailed(int errorCode) {
        // After the base handling, a dialog is shown unless the ad was already closed or clicked;
        // context must be an Activity for this cast.
        super.onAdRequestFailed(errorCode);
        if (closed || clicked) {
            return;
        }
        new DialogHelper().show((Activity) context, StringTable.get(15, 78), StringTable.get(32, 83));
    }

    @Override
    public AdStatus getAdStatus() {
        return adStatus;
    }

    @Override
    public AdSlotsBean.BuyerBean getBuyerBean() {
        return buyerBean;
    }

    @Override
    protected void loadAd() {
        recordRequest();
        resetState();
        // recordRequest and resetState have already run when a non-Activity context ends the load
        // with failure 90160.
        if (!(context instanceof Activity)) {
            String msg = "context is not instanceof activity";
            Log.d("OctopusGroup", msg);
            reportFailure(msg, 90160);
            return;
        }
        OWInterstitialImageAdListener listener = new OWInterstitialImageAdListener() {
            // Per-listener flag, so the first-show reporting repeats for each new load.
            boolean shown = false;

            @Override
            public void onAdReady() {
                Log.d("OctopusGroup", "showOnewayInterstitial onAdLoaded");
                adStatus = AdStatus.ADLOAD;
                recordLoaded();
                // The loaded result goes to baseAd when canShow allows it; otherwise markWaiting
                // keeps it pending.
                if (canShow()) {
                    notifyLoadResult();
                } else {
                    markWaiting();
                }
            }

            @Override
            public void onAdShow(String s) {
                Log.d("OctopusGroup", "showOnewayInterstitial onAdShown");
                adStatus = AdStatus.ADSHOW;
                if (baseAd != null && baseAd.getAdType() != 2) {
                    baseAd.notifyShow(getChannelName());
                }
                // Only the first show callback triggers the start, record, show and exposure
                // reports; baseAd is notified on each one.
                if (!shown) {
                    shown = true;
                    onShowStart();
                    onShowRecord();
                    reportShow();
                    reportExposure();
                }
            }

            @Override
            public void onAdClose(String s, OnewayAdCloseType onewayAdCloseType) {
                Log.d("OctopusGroup", "showOnewayInterstitial onAdClosed");
                if (baseAd != null && baseAd.getAdType() != 2) {
                    baseAd.notifyClose(getChannelName());
                }
                onClosed();
                // Setting closed stops the failure dialog in onAdRequestFailed from appearing
                // later.
                closed = true;
            }

            @Override
            public void onSdkError(OnewaySdkError oneWaySdkError, String s) {
                // The error enum's ordinal, which depends on its declaration order, is used as the
                // failure code, and the SDK text as the message.
                Log.d("OctopusGroup", "showOnewayInterstitial onAdFailed: " + oneWaySdkError.ordinal());
                reportFailure(s, oneWaySdkError.ordinal());

            }

            @Override
            public void onAdFinish(String s, OnewayAdCloseType onewayAdCloseType, String s1) {
                Log.d("OctopusGroup", "showOnewayInterstitial onPreLoadSuccess");

            }

            @Override
            public void onAdClick(String s) {
                Log.d("OctopusGroup", "showOnewayInterstitial onAdClicked");
                if (baseAd != null && baseAd.getAdType() != 2) {
                    // A baseAd click notice also needs isClickCounted, and because clicked is a
                    // worker field, onClickStart and reportClick run once per worker, not once per
                    // load.
                    if (isClickCounted()) {
                        baseAd.notifyClick(getChannelName());
                    }
                }
                if (!clicked) {
                    clicked = true;
                    onClickStart();
                    reportClick();
                }
            }
        };

        imageAd = new OWInterstitialImageAd((Activity) context, slotId, listener);
        imageAd.loadAd();
    }

    @Override
    public void destroyAd() {
        if (imageAd != null) {
            // Clearing the reference makes a later showAd report failure 90140 instead of using a
            // destroyed ad.
            imageAd.destory();
            imageAd = null;
        }
    }

    /**
     * Logs the worker map, then updateWorkerState decides: SUCCESS hands the result to baseAd
     * without a view, FAIL only logs.
     */
    private void notifyLoadResult() {
        if (baseAd == null) {
            return;
        }
        Map workerMap = baseAd.getWorkers();
        Log.d("OctopusGroup", getChannelName() + " InterstitialWorkers:" + workerMap.toString());
        updateWorkerState();
        if (workerState == WorkerState.SUCCESS) {
            if (baseAd != null) {
                baseAd.notifySuccess(getResult(), (View) null);
            }
        } else if (workerState == WorkerState.FAIL) {
            Log.d("OctopusGroup", "other worker shown," + getChannelName() + " remove");
        }

    }

    @Override
    public void showAd(Activity activity) {
        // Shows on the given activity, with placement "interstitialImage", only once the SDK says
        // the ad is ready; otherwise baseAd gets failure 90140.
        if (imageAd != null && imageAd.isReady()) {
            imageAd.show(activity, "interstitialImage");
        } else {
            if (baseAd != null) {
                baseAd.notifyFail(90140);
            }
        }
    }


    @Override
    public void onStop() {

    }

    @Override
    public String getChannelName() {
        return "OW";
    }

}
