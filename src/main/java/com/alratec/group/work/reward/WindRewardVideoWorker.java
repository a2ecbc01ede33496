/*
 * Runs a rewarded-video ad from the WindRewardVideoAd SDK as one bidder among the workers of a
 * BaseAd slot. requestAd resolves the ids and the channel worker, checks that the SDK is present
 * and initialises it, then schedules or starts loadRewardAd. loadRewardAd builds a new ad with a
 * listener that records the eCPM on load and passes play start, click, reward and close on to
 * baseAd and the reporting methods. The listener shares the clicked and closed flags with
 * showRewardHint. showAd plays the ad only once the SDK reports it ready, and destroyAd releases
 * it.
 */
package com.alratec.group.work.reward;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.alratec.group.status.AdStatus;
import com.alratec.group.channel.SlotIdMapper;
import com.alratec.group.sdkadapter.BaseAd;
import com.alratec.group.sdkadapter.RewardAdWorker;
import com.alratec.group.sdkadapter.WindSdkInit;
import com.alratec.group.sdkadapter.WorkerState;
import com.alratec.group.model.AdSlotsBean;
import com.alratec.group.tool.DialogHelper;
import com.alratec.group.tool.StringTable;
import com.alratec.group.tool.ClassChecker;
import com.alratec.group.tool.LogUtil;
import com.alratec.group.work.AdWork;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

public class WindRewardVideoWorker extends AdWork implements RewardAdWorker {
    /**
     * Set by the first click; later clicks skip reportClick and notifyClick, and showRewardHint
     * stays silent once it is set.
     */
    private boolean clicked = false;
    /**
     * Set when the ad closes, so showRewardHint no longer shows its dialog.
     */
    private boolean closed = false;
    /**
     * Milliseconds; a positive value defers loading to handler message 1, while zero or less takes
     * the immediate load path.
     */
    private final long timeout;
    /**
     * Replaced by each loadRewardAd and cleared by destroyAd; showAd treats null as not loaded.
     */
    private WindRewardVideoAd rewardVideoAd;

    public WindRewardVideoWorker(Context context, long timeout, AdSlotsBean.BuyerBean buyer, AdSlotsBean.ForwardBean forward, BaseAd baseAd) {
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
        return "WIND";
    }

    /**
     * Called from the load-success callback once isReadyToShow holds; only a SUCCESS state after
     * refreshState hands this worker's ad to baseAd.dispatch, while FAIL just logs.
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
     * Does nothing when baseAd is null; SDK setup runs only when workerPool has a worker for the
     * mapped channel, and otherwise control goes straight to the load scheduling below.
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

                // Probes for the SDK entry class by name, so a build without the SDK fails this
                // worker with code 90151 before any SDK call.
                boolean canRequest = ClassChecker.exists("com.sigmob.windad.WindAds");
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

                    Log.e("OctopusGroup", "Wind sdk not import " +
                            ", will do nothing");
                    return;
                }

                beforeSdkInit();

                WindSdkInit.init(context, sdkId);

                afterSdkInit();


            }

        }

        Log.d("OctopusGroup", getNetworkName() + ":requestAd:" + sdkId + "====" + slotId + "===" + timeout);
        if (timeout > 0) {//如果timeout为0，直接向三方发送请求

            // With timeout 3000, message 1 reaches the handler 3000 ms later and the immediate
            // load below is skipped.
            handler.sendEmptyMessageDelayed(1, timeout);
        } else {

            // Loads at once only when baseAd has counted no load yet and its ad mode is not 2.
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
        new DialogHelper().show((Activity) context, StringTable.get(15, 78),
                StringTable.get(30, 80));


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
        resetState();
        beginRequest();
        // The request carries only the slot id and an empty options map.
        HashMap<String, Object> map = new HashMap<>();
        WindRewardAdRequest rewardAdRequest = new WindRewardAdRequest(slotId, null, map);
        rewardVideoAd = new WindRewardVideoAd(rewardAdRequest);
        rewardVideoAd.setWindRewardVideoAdListener(new WindRewardVideoAdListener() {
            // Per-listener flag: baseAd.onShow runs on every play start, but the report and notify
            // calls run once per loaded ad.
            boolean shownOnce = false;
            @Override
            public void onRewardAdPreLoadSuccess(String s) {
                Log.d("OctopusGroup", "showWindRewardVideo " +
                        "onRewardAdPreLoadSuccess");
            }

            @Override
            public void onRewardAdPreLoadFail(String s) {
                Log.d("OctopusGroup", "showWindRewardVideo " +
                        "onRewardAdPreLoadFail");
            }

            @Override
            public void onRewardAdLoadSuccess(String s) {
                Log.d("OctopusGroup", "showWindRewardVideo " +
                        "onRewardAdLoaded");
                adStatus = AdStatus.ADLOAD;
                // The eCPM is read from the ad on load, before markLoaded and the dispatch check
                // run.
                applyEcpm(rewardVideoAd.getEcpm());
                markLoaded();
                if (isReadyToShow()) {
                    dispatchLoadResult();
                } else {
                    waitForOthers();
                }
            }


            @Override
            public void onRewardAdLoadError(WindAdError windAdError, String s) {
                //请求失败之后的回调
                Log.d("OctopusGroup", "showWindRewardVideo " +
                        "Callback --> onAdFailed: " + windAdError.getMessage());
                // The SDK's own error code and message are passed through as the failure.
                fail(windAdError.getMessage(), windAdError.getErrorCode());
            }

            @Override
            public void onRewardAdPlayStart(String s) {
                //播放开始回调
                Log.d("OctopusGroup", "showWindRewardVideo onRewardAdShown");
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
            public void onRewardAdPlayEnd(String s) {
                //播放结束回调
                Log.d("OctopusGroup", "showWindRewardVideo " +
                        "onRewardAdPlayEnd");
            }

            @Override
            public void onRewardAdRewarded(WindRewardInfo windRewardInfo, String s) {
                //激励回调
                Log.d("OctopusGroup", "showWindRewardVideo " +
                        "onAdRewarded");
                if (baseAd != null) {
                    // The reward is recorded only while baseAd exists.
                    markRewarded();
                    baseAd.onReward();
                }
            }

            @Override
            public void onRewardAdClicked(String s) {
                //视频广告点击回调
                Log.d("OctopusGroup", "showWindRewardVideo " +
                        "onRewardAdClicked");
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
            public void onRewardAdPlayError(WindAdError windAdError, String s) {
                //播放失败回调
                Log.d("OctopusGroup", "showWindRewardVideo " +
                        "onAdPlayError");
            }

            @Override
            public void onRewardAdClosed(String s) {
                Log.d("OctopusGroup", "showWindRewardVideo " +
                        "onRewardAdClosed");
                if (baseAd != null) {
                    if (baseAd.getAdMode() != 2)
                        baseAd.onClose(getChannelCode());
                }

                reportClose();
                closed = true;
                //视频广告关闭回调
            }
        });
        rewardVideoAd.loadAd();

    }

    @Override
    public void destroyAd() {
        if (rewardVideoAd != null) {
            // Nulled after release so a later showAd reports 90140 instead of touching a released
            // ad.
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }
    }

    @Override
    public void showAd(Activity activity) {
        HashMap<String, String> map = new HashMap<>();
        // isReady covers a load that failed or is still pending; in those cases baseAd receives
        // error 90140, otherwise the ad is shown with an empty options map.
        if (rewardVideoAd != null && rewardVideoAd.isReady()) {
            rewardVideoAd.show(map);
        } else {
            if (baseAd != null) {
                baseAd.onError(90140);
            }
        }

    }

    public String getChannelCode() {
        return "1025";
    }
}
