/*
 * Runs a rewarded-video ad from the OWRewardedAd SDK as one worker among several bidding for a
 * BaseAd slot. requestAd reads the buyer's SDK and slot ids, finds the channel worker, checks that
 * the SDK classes are present and initialises the SDK. It then either posts handler message 1
 * after timeout milliseconds or calls loadRewardAd at once. loadRewardAd builds the ad with a
 * listener whose callbacks update adStatus and the clicked and closed flags, and pass show, click,
 * close and reward events on to baseAd. showAd plays the ad only once the SDK reports it ready,
 * and destroyAd releases it.
 */
package com.alratec.group.work.reward;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.alratec.group.status.AdStatus;
import com.alratec.group.channel.SlotIdMapper;
import com.alratec.group.sdkadapter.BaseAd;
import com.alratec.group.sdkadapter.OnewaySdkInit;
import com.alratec.group.sdkadapter.RewardAdWorker;
import com.alratec.group.sdkadapter.WorkerState;
import com.alratec.group.model.AdSlotsBean;
import com.alratec.group.tool.DialogHelper;
import com.alratec.group.tool.StringTable;
import com.alratec.group.tool.ClassChecker;
import com.alratec.group.tool.LogUtil;
import com.alratec.group.work.AdWork;

import java.util.Map;

import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class OneWayRewardVideoWorker extends AdWork implements RewardAdWorker {

    /**
     * Set by the first click callback; later clicks skip reportClick and notifyClick, and
     * showRewardHint stays silent once it is set.
     */
    private boolean clicked = false;
    /**
     * Set when the ad closes, so showRewardHint no longer shows its dialog afterwards.
     */
    private boolean closed = false;
    /**
     * Milliseconds; a positive value defers loading to handler message 1 in requestAd, while zero
     * or less takes the immediate load path.
     */
    private final long timeout;
    /**
     * Built anew by each loadRewardAd that passes the Activity check and cleared by destroyAd;
     * showAd treats null as not loaded.
     */
    private OWRewardedAd rewardVideoAd;

    public OneWayRewardVideoWorker(Context context, long timeout, AdSlotsBean.BuyerBean buyer, AdSlotsBean.ForwardBean forward, BaseAd baseAd) {
        this.context = context;
        this.timeout = timeout;
        this.buyer = buyer;
        this.baseAd = baseAd;
        this.forward = forward;
        init();
    }

    @Override
    public void release() {

    }

    @Override
    public String getNetworkName() {
        // Tag used in logs and passed to baseAd's show and click callbacks; the close callback
        // passes getChannelCode instead.
        return "OW";
    }

    /**
     * Called from onAdReady once isReadyToShow holds; refreshState recomputes state, and only
     * SUCCESS hands this worker's ad instance to baseAd.dispatch with no view, while FAIL just
     * logs that another worker won.
     */
    private void dispatchLoadResult() {
        Log.d("OctopusGroup", "load()");
        if (baseAd == null) {
            return;
        }

        // Read only for the debug log line below.
        Map rewardWorkers = baseAd.getWorkers();
        Log.d("OctopusGroup", getNetworkName() + " RewardVideoWorkers:" + rewardWorkers.toString());
        refreshState();

        if (state == WorkerState.SUCCESS) {

            if (baseAd == null) {//belongsTo如果为null错误
                return;
            }
            baseAd.dispatch(getAdInstance(), (View) null);
        } else if (state == WorkerState.FAIL) {

            Log.d("OctopusGroup", "other worker shown," + getNetworkName() +
                    " remove");
        }
    }


    /**
     * Does nothing when baseAd is null; SDK setup runs only when workerPool exists and has a
     * worker registered for the mapped channel, and otherwise control goes straight to the load
     * scheduling below.
     */
    @Override
    public void requestAd() {

        if (baseAd == null) {
            return;
        }
        sdkId = buyer.getSdkId();
        slotId = buyer.getSlotId();
        channel = SlotIdMapper.map(buyer.getId());
        LogUtil.debug("OctopusGroup", "AdWorker chanel = " + channel);

        if (workerPool != null) {
            channelWorker = workerPool.getRegistry().get(channel);
            if (channelWorker != null) {
                beforeRequest();

                // Probes for the SDK class by name, so a build without the SDK fails this worker
                // with code 90151 instead of reaching any SDK call.
                boolean canRequest = ClassChecker.exists("mobi.oneway.export.Ad.OnewaySdk");
                if (!canRequest) {
                    onSdkMissing();

                    // The failure is posted 10 ms later rather than raised inline, so requestAd
                    // returns before code 90151 is delivered.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            failWithCode(90151);
                        }
                    }, 10);

                    Log.e("OctopusGroup", "Oneway sdk not import " +
                            ", will do nothing");
                    return;
                }

                beforeSdkInit();

                OnewaySdkInit.init(context, sdkId);

                afterSdkInit();


            }

        }

        Log.d("OctopusGroup", getNetworkName() + ":requestAd:" + sdkId + "====" + slotId + "===" + timeout);
        if (timeout > 0) {//如果timeout为0，直接向三方发送请求

            // With timeout 3000, message 1 reaches the handler 3000 ms later and the immediate
            // load below is skipped.
            handler.sendEmptyMessageDelayed(1, timeout);
        } else {

            // Loads at once only when baseAd has counted no load yet and its ad mode is not 2;
            // otherwise nothing is requested here.
            if (baseAd != null && baseAd.getLoadCount() < 1) {
                if (baseAd.getAdMode() != 2)
                    loadRewardAd();
            }
        }
    }

    @Override
    protected void showRewardHint(int slotId) {
        super.showRewardHint(slotId);

        if (closed || clicked) {
            return;
        }
        // The cast requires context to be an Activity; the dialog appears only while the ad is
        // neither clicked nor closed.
        new DialogHelper().show(((Activity) context), StringTable.get(15, 78),
                StringTable.get(96, 99));

    }

    @Override
    public AdStatus getLoadState() {
        return adStatus;
    }

    @Override
    public AdSlotsBean.BuyerBean getBuyer() {
        return buyer;
    }

    @Override
    protected void loadRewardAd() {

        // resetState and beginRequest run before the Activity check, so even the 90160 failure
        // belongs to a fresh request.
        resetState();
        beginRequest();

        // OWRewardedAd is built with an Activity, so any other Context fails here with code 90160
        // and no ad is created.
        if (!(context instanceof Activity)) {
            Log.d("OctopusGroup", "context is not instanceof activity");
            fail("context is not instanceof activity", 90160);
            return;
        }

        OWRewardedAdListener rewardedAdListener = new OWRewardedAdListener() {
            // Per-listener flag: baseAd.onShow runs on every show callback, but the report and
            // notify calls below run once per loaded ad.
            boolean shownOnce = false;
            @Override
            public void onAdReady() {
                Log.d("OctopusGroup", "showOnewayRewardVideo onRewardAdLoaded");
                adStatus = AdStatus.ADLOAD;
                markLoaded();
                // If isReadyToShow is false the worker waits for the other bidders instead of
                // dispatching now.
                if (isReadyToShow()) {
                    dispatchLoadResult();
                } else {
                    waitForOthers();
                }
            }

            @Override
            public void onSdkError(OnewaySdkError onewaySdkError, String message) {
                Log.d("OctopusGroup", "showOnewayRewardVideo " +
                        "Callback --> onAdFailed: " + onewaySdkError.ordinal());
                // The ordinal of the SDK error enum becomes the failure code.
                fail(message, onewaySdkError.ordinal());
            }

            @Override
            public void onAdShow(String s) {
                Log.d("OctopusGroup", "showOnewayRewardVideo onRewardAdShown");
                adStatus = AdStatus.ADSHOW;
                if (baseAd != null) {
                    if (baseAd.getAdMode() != 2)
                        baseAd.onShow(getNetworkName());
                }
                if (shownOnce) {
                    return;
                }
                shownOnce = true;
                reportShow();
                reportShowExtra();
                notifyShow();
                notifyAdShown();
            }

            @Override
            public void onAdClick(String s) {
                Log.d("OctopusGroup", "showOnewayRewardVideo onRewardAdClicked");

                if (baseAd != null) {
                    // baseAd hears of every click that canReportClick allows, while the clicked
                    // flag limits reportClick and notifyClick to the first one.
                    if (baseAd.getAdMode() != 2 && canReportClick())
                        baseAd.onClick(getNetworkName());
                }
                if (clicked) {
                    return;
                }
                clicked = true;
                reportClick();
                notifyClick();
            }

            @Override
            public void onAdClose(String s, OnewayAdCloseType onewayAdCloseType) {
                Log.d("OctopusGroup", "showOnewayRewardVideo onRewardAdClosed");
                if (baseAd != null) {
                    if (baseAd.getAdMode() != 2)
                        baseAd.onClose(getChannelCode());
                }
                reportClose();
                closed = true;
            }

            @Override
            public void onAdFinish(String s, OnewayAdCloseType onewayAdCloseType, String s2) {
                Log.d("OctopusGroup", "showOnewayRewardVideo onAdRewarded");
                if (baseAd != null) {
                    // The reward is recorded only while baseAd exists.
                    markRewarded();
                    baseAd.onReward();
                }
            }
        };

        rewardVideoAd = new OWRewardedAd((Activity) context, slotId, rewardedAdListener);
        rewardVideoAd.loadAd();

    }

    @Override
    public void destroyAd() {
        if (rewardVideoAd != null) {
            // The field is nulled after release so a later showAd reports 90140 instead of
            // touching a released ad.
            rewardVideoAd.destory();
            rewardVideoAd = null;
        }
    }

    @Override
    public void showAd(Activity activity) {
        // isReady covers a load that failed or is still pending; in those cases baseAd receives
        // error 90140 and nothing is played.
        if (rewardVideoAd != null && rewardVideoAd.isReady()) {
            rewardVideoAd.show(activity, "reward");
        } else {
            if (baseAd != null) {
                baseAd.onError(90140);
            }
        }


    }

    public String getChannelCode() {
        return "1026";
    }
}
