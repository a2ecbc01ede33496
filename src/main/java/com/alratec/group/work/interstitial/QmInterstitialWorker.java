/*
 * Wraps a QM SDK interstitial ad as a worker for the shared BaseAd, with bidding notices added to
 * the usual flow. requestAd checks that the SDK class is present, initializes it, stores the SDK
 * version on the registry worker and calls startRequest, then loads now or after the delay. loadAd
 * clears the previous ad and sends a request through AiClkAdManager. The loaded IMultiAdObject is
 * kept in qmAd, and its ECPM becomes the worker's price. showAd attaches the interaction listener,
 * which reports exposure, click and close. sendWinNotice and sendLossNotice share the winNotified
 * flag, so only one of them ever reaches the SDK.
 */
package com.alratec.group.work.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.alratec.group.status.AdStatus;
import com.alratec.group.channel.SlotIdMapper;
import com.alratec.group.model.AdSlotsBean;
import com.alratec.group.sdkadapter.AdWorker;
import com.alratec.group.sdkadapter.BaseAd;
import com.alratec.group.sdkadapter.QmSdkInit;
import com.alratec.group.sdkadapter.WorkerState;
import com.alratec.group.tool.AdLogger;
import com.alratec.group.tool.ClassChecker;
import com.alratec.group.tool.DialogHelper;
import com.alratec.group.tool.StringTable;
import com.alratec.group.work.AdWork;
import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;

import java.util.Map;

public class QmInterstitialWorker extends AdWork implements AdWorker {

    /**
     * Wait in milliseconds before loading; zero or less loads at once.
     */
    private final long delay;
    private IMultiAdObject qmAd;
    private boolean clicked;
    private boolean closed;
    /**
     * Set by whichever notice runs first and never cleared in this class, so each worker sends at
     * most one win or loss notice.
     */
    private boolean winNotified;

    public QmInterstitialWorker(Context context, long delay,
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
        // Without a baseAd nothing is resolved or loaded.
        if (this.baseAd == null) {
            return;
        }
        sdkId = buyerBean.getSdkId();
        slotId = buyerBean.getSlotId();
        channelId = SlotIdMapper.map(buyerBean.getId());
        AdLogger.debug("OctopusGroup", "AdWorker chanel = " + channelId);
        if (null != workerPool) {
            worker = workerPool.getRegistry().find(channelId);
            if (null != worker) {
                beforeRequest();
                // If the QM manager class is missing, failure 90151 is posted to the handler after
                // 10 ms and the method returns.
                if (!ClassChecker.exists("com.qumeng.advlib.api.AiClkAdManager")) {
                    onSdkMissing();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onFailed(90151);
                        }
                    }, 10);
                    Log.e("OctopusGroup", "QM sdk not import , will do nothing");
                    return;
                }
                prepareSdk();
                QmSdkInit.init3(context);
                // The SDK version is read after init3 and stored on the registry worker before
                // startRequest.
                String version = AiClkAdManager.getSdkVersion();
                worker.setSdkVersion(version);
                startRequest();
                afterRequest();
            }
        }
        Log.d("OctopusGroup", getChannelName() + ":requestAd:" + sdkId + "====" + slotId + "===" + delay);

        // With delay 200, message 1 fires after 200 ms; with 0, loadAd runs only while baseAd's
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
    public void sendWinNotice() {
        // Reports the ad's own ECPM as the winning price; this also runs on first exposure, and
        // the flag makes sure only one notice is sent.
        if (qmAd != null && !winNotified) {
            winNotified = true;
            AdLogger.info("OctopusGroup", "channel == QM竞价成功");
            AdLogger.info("OctopusGroup", "channel == sendWinNoticeECPM" + qmAd.getECPM());
            qmAd.winNotice(qmAd.getECPM());
        }
    }

    @Override
    public void sendLossNotice(int winCpm) {
        // With winCpm 350 the SDK receives 0, "350" and "other"; it also sets winNotified, so a
        // later sendWinNotice from exposure is skipped.
        if (qmAd != null && !winNotified) {
            winNotified = true;
            AdLogger.info("OctopusGroup", "channel == QM竞价失败:" + winCpm);
            qmAd.lossNotice(0, winCpm + "", "other");
        }
    }

    @Override
    protected void onAdRequestFailed(int errorCode) {
        super.onAdRequestFailed(errorCode);
        // The dialog is skipped once the ad was closed or clicked; context must be an Activity for
        // the cast.
        if (closed || clicked) {
            return;
        }
        new DialogHelper().show((Activity) context, StringTable.get(15, 78), StringTable.get(36, 75));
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
        // qmAd is cleared before the new request, so showAd and notifyLoadResult see no ad until
        // onADLoaded stores the new one.
        qmAd = null;
        requestQmAd();
    }

    @Override
    public void destroyAd() {
        if (qmAd != null) {
            qmAd.destroy();
        }
    }

    private void requestQmAd() {
        // The request carries the slot id, ad type 2 and the load listener, which sets qmAd and
        // the price.
        AdRequestParam adRequestParam = new AdRequestParam.Builder()
                .adslotID(slotId)
                .adType(2)
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject ad) {
                        Log.d("OctopusGroup", "showQMInterstitialAd Callback --> onADLoaded() ");
                        adStatus = AdStatus.ADLOAD;
                        qmAd = ad;
                        // The delivered ad may be null: the price is set only for a real ad, but
                        // recordLoaded and the canShow branch run either way.
                        if (qmAd != null) {
                            setPrice(qmAd.getECPM());
                        }
                        recordLoaded();
                        if (canShow()) {
                            notifyLoadResult();
                        } else {
                            markWaiting();
                        }
                    }

                    @Override
                    public void onAdFailed(String msg) {
                        // A null message is ignored, so no failure is reported; any other message
                        // is reported with the fixed code 99991 and a prefixed text.
                        if (msg == null) {
                            return;
                        }
                        int code = 99991;
                        Log.d("OctopusGroup", "showQMInterstitialAd Callback --> onError: code = " + code + " ，message= " + msg);
                        reportFailure("onQMAdFailed: " + msg, code);
                    }
                })
                .build();

        IMultiAdRequest multiAdRequest = AiClkAdManager.getInstance().createAdRequest();
        // If the manager gives no request object, nothing is sent and no callback will arrive.
        if (multiAdRequest != null) {
            multiAdRequest.invokeADV(adRequestParam);
        }
    }

    /**
     * Like the other workers, this defers to updateWorkerState, but a SUCCESS with no stored ad
     * sends failure 90140 to baseAd instead of a result.
     */
    private void notifyLoadResult() {
        if (baseAd == null) {
            return;
        }
        Map workerMap = baseAd.getWorkers();
        Log.d("OctopusGroup", getChannelName() + " InterstitialWorkers:" + workerMap.toString());
        updateWorkerState();
        if (workerState == WorkerState.SUCCESS) {
            if (qmAd != null) {
                baseAd.notifySuccess(getResult(), (View) null);
            } else {
                baseAd.notifyFail(90140);
            }
        } else if (workerState == WorkerState.FAIL) {
            Log.d("OctopusGroup", "other worker shown," + getChannelName() + " remove");
        }
    }

    @Override
    public void showAd(Activity activity) {
        // Needs both an activity and a loaded ad; otherwise reportNoAd runs.
        if (activity != null && qmAd != null) {
            Log.d("OctopusGroup", "showQMInterstitialAd showAd()");
            qmAd.showInteractionAd(activity, new AdRequestParam.ADInteractionListener() {
                // Per-listener flag, so each showAd call reports its first exposure once.
                private boolean exposed;

                @Override
                public void onADExposed() {
                    Log.d("OctopusGroup", "showQMInterstitialAd Callback --> onADExposed()");
                    adStatus = AdStatus.ADSHOW;
                    if (baseAd != null && baseAd.getAdType() != 2) {
                        baseAd.notifyShow(getChannelName());
                    }
                    if (!exposed) {
                        exposed = true;
                        // The win notice is sent before the show reports, using the exposed ad's
                        // ECPM.
                        sendWinNotice();
                        onShowStart();
                        onShowRecord();
                        reportShow();
                        reportExposure();
                    }
                }

                @Override
                public void onAdClick() {
                    Log.d("OctopusGroup", "showQMInterstitialAd Callback --> onAdClick()");
                    if (baseAd != null && baseAd.getAdType() != 2) {
                        // A baseAd click notice also needs isClickCounted; the clicked worker
                        // field makes onClickStart and reportClick run once per worker.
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

                @Override
                public void onAdClose(Bundle bundle) {
                    Log.d("OctopusGroup", "showQMInterstitialAd Callback --> onAdClose()");
                    if (baseAd != null && baseAd.getAdType() != 2) {
                        baseAd.notifyClose(getChannelName());
                    }
                    onClosed();
                    // Setting closed stops the failure dialog in onAdRequestFailed.
                    closed = true;
                }

                @Override
                public void onAdFailed(String msg) {
                    // Handles show failures the same way as load failures: a null message is
                    // ignored, otherwise code 99991 is reported.
                    if (msg == null) {
                        return;
                    }
                    int code = 99991;
                    Log.d("OctopusGroup", "showQMInterstitialAd Callback --> onError: code = " + code + " ，message= " + msg);
                    reportFailure("onQMAdFailed: " + msg, code);
                }
            });
        } else {
            AdLogger.warn("OctopusGroup", "QM ad == null ,return fail ");
            reportNoAd();
        }
    }


    @Override
    public void onStop() {

    }

    @Override
    public String getChannelName() {
        // Channel name used in the logs and in baseAd notifications.
        return "QM";
    }

}
