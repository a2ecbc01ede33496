/*
 * Wraps an Octopus SDK interstitial ad so it can run as a worker for the shared BaseAd. The
 * constructor stores the slot configuration and then calls init. requestAd resolves the slot,
 * checks that the SDK class is present and initializes it, then either loads at once or posts
 * handler message 1 after the delay. loadAd creates an InterstitialAd whose listener updates
 * adStatus and passes show, click, close, load and failure events to baseAd and to the AdWork
 * reporting hooks. Once loaded, notifyLoadResult lets updateWorkerState decide whether the result
 * goes to baseAd, and showAd later displays the ad only if the SDK says it is loaded.
 */
package com.alratec.group.work.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.alratec.ad.AdListener;
import com.alratec.ad.InterstitialAd;
import com.alratec.group.status.AdStatus;
import com.alratec.group.channel.SlotIdMapper;
import com.alratec.group.model.AdSlotsBean;
import com.alratec.group.sdkadapter.AdWorker;
import com.alratec.group.sdkadapter.BaseAd;
import com.alratec.group.sdkadapter.OctopusSdkInit;
import com.alratec.group.sdkadapter.WorkerState;
import com.alratec.group.tool.ClassChecker;
import com.alratec.group.work.AdWork;

import java.util.Map;

public class OctopusInterstitialWorker extends AdWork implements AdWorker {

    /**
     * Wait in milliseconds before loading; zero or less means requestAd loads at once.
     */
    private final long delay;

    /**
     * Replaced on every loadAd and null until the first load, which is why showAd and destroyAd
     * check it.
     */
    private InterstitialAd interstitialAd;

    public OctopusInterstitialWorker(Context context, long delay,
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
        // With no baseAd there is no receiver for any result, so nothing is resolved or loaded.
        if (this.baseAd == null) {
            return;
        }
        sdkId = buyerBean.getSdkId();
        slotId = buyerBean.getSlotId();
        // The mapped channel id is the key for the registry lookup below.
        channelId = SlotIdMapper.map(buyerBean.getId());
        // SDK checks and init run only when both a pool and a registered worker for channelId
        // exist; otherwise control falls through to the load scheduling without initializing the
        // SDK.
        if (null != workerPool) {
            worker = workerPool.getRegistry().find(channelId);
            if (null != worker) {
                beforeRequest();
                // If the Octopus class is missing, failure 90151 is posted to the handler 10 ms
                // later and the method returns without loading.
                if (!ClassChecker.exists("com.alratec.ad.Octopus")) {
                    onSdkMissing();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onFailed(90151);
                        }
                    }, 10);
                    Log.e("OctopusGroup", "Octopus sdk not import , will do nothing");
                    return;
                }
                prepareSdk();
                OctopusSdkInit.init(context, sdkId);
                afterRequest();
            }
        }
        Log.d("OctopusGroup", getChannelName() + ":requestAd:" + sdkId + "====" + slotId + "===" + delay);

        // With delay 500, message 1 reaches the handler after 500 ms; with delay 0, loadAd runs
        // now, but only while baseAd has a show count below 1 and an ad type other than 2.
        if (this.delay > 0) {
            handler.sendEmptyMessageDelayed(1, delay);
        } else {
            if (baseAd != null && baseAd.getShowCount() < 1 && baseAd.getAdType() != 2) {
                loadAd();
            }
        }
    }

    @Override
    protected void onAdStateChanged(int code) {
        super.onAdStateChanged(code);
        // After the base handling, the current SDK ad, if any, is tagged again.
        if (interstitialAd != null) {
            interstitialAd.setTag("OctopusGroup");
        }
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
        // Each load first calls recordRequest and resetState, then a new InterstitialAd replaces
        // the previous one.
        recordRequest();
        resetState();
        interstitialAd = new InterstitialAd(context, slotId, new AdListener() {
            // These flags belong to this listener, so the one-time show and click reporting starts
            // over with each load.
            boolean shown = false;
            boolean clicked = false;

            @Override
            public void onAdShown() {
                super.onAdShown();
                Log.i("OctopusGroup", "showOctopusInterstitial onAdShown");
                adStatus = AdStatus.ADSHOW;
                // baseAd hears every show callback unless its ad type is 2, while onShowStart,
                // onShowRecord and reportShow run only on the first one.
                if (baseAd != null && baseAd.getAdType() != 2) {
                    baseAd.notifyShow(OctopusInterstitialWorker.this.getChannelName());
                }
                if (!shown) {
                    shown = true;
                    onShowStart();
                    onShowRecord();
                    reportShow();
                }
            }

            @Override
            public void onAdClosed() {
                Log.i("OctopusGroup", "showOctopusInterstitial onAdClosed");
                if (baseAd != null && baseAd.getAdType() != 2) {
                    baseAd.notifyClose(getChannelName());
                }
                onClosed();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Log.i("OctopusGroup", "showOctopusInterstitial onAdClicked");
                if (baseAd != null && baseAd.getAdType() != 2) {
                    baseAd.notifyClick(getChannelName());
                }
                if (!clicked) {
                    clicked = true;
                    onClickStart();
                    reportClick();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.i("OctopusGroup", "showOctopusInterstitial onAdLoaded");

                adStatus = AdStatus.ADLOAD;

                // Price and tag id are copied from the SDK ad before recordLoaded runs.
                setPrice(interstitialAd.getPrice());
                setTagId(interstitialAd.getTagId());
                recordLoaded();
                // When canShow allows it, the result goes to baseAd now; otherwise markWaiting
                // holds it back.
                if (canShow()) {
                    notifyLoadResult();
                } else {
                    markWaiting();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.i("OctopusGroup", "showOctopusInterstitial onAdFailedToLoad");

                // The SDK's numeric code is passed both as the message text and as the code.
                reportFailure(String.valueOf(i), i);
            }

        });

        // The channel and the native-browser option are set before loadAd starts the request.
        interstitialAd.setChannel("OctopusGroup");
        interstitialAd.openAdInNativeBrowser(true);
        interstitialAd.loadAd();
    }


    /**
     * Logs baseAd's worker map, then lets updateWorkerState set workerState: SUCCESS hands
     * getResult() to baseAd with no view, FAIL only logs, and any other state does nothing.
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
        // Shows only an ad the SDK reports as loaded; otherwise baseAd gets failure 90140.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            if (baseAd != null) {
                baseAd.notifyFail(90140);
            }
        }
    }

    @Override
    public void destroyAd() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

    }

    @Override
    public void onStop() {

    }

    @Override
    public String getChannelName() {
        // Channel name used in the logs and in every baseAd notification.
        return "OCTOPUS";
    }

}
