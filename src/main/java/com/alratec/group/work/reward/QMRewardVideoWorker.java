/*
 * Runs a rewarded-video ad through the AiClkAdManager SDK as one bidder for a BaseAd slot,
 * including win and loss notices. requestAd resolves the ids and the channel worker, checks that
 * the SDK is present, initialises it, records its version and marks the SDK ready, then schedules
 * or starts loadRewardAd. requestRewardAd builds the request extras and a load listener that
 * stores the returned IMultiAdObject and its eCPM. showAd later plays that object through
 * showVideo, whose listener passes show, click, close, skip and reward events on to baseAd.
 * reportWin and reportLoss share one flag, so the SDK gets at most one bidding notice per worker.
 */
package com.alratec.group.work.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.alratec.group.status.AdStatus;
import com.alratec.group.channel.SlotIdMapper;
import com.alratec.group.sdkadapter.BaseAd;
import com.alratec.group.sdkadapter.QmSdkInit;
import com.alratec.group.sdkadapter.RewardAdWorker;
import com.alratec.group.sdkadapter.WorkerState;
import com.alratec.group.model.AdSlotsBean;
import com.alratec.group.tool.DialogHelper;
import com.alratec.group.tool.StringTable;
import com.alratec.group.tool.ClassChecker;
import com.alratec.group.tool.LogUtil;
import com.alratec.group.work.AdWork;
import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;
import com.qumeng.advlib.core.IMultiAdRequest;

import java.util.Map;

import org.json.JSONObject;

public class QMRewardVideoWorker extends AdWork implements RewardAdWorker {
    /**
     * Set by the first click; later clicks skip reportClick and notifyClick, and showRewardHint
     * stays silent once it is set.
     */
    private boolean clicked = false;
    /**
     * Shared by reportWin and reportLoss and never reset, so only the first of them to run with a
     * loaded ad notifies the SDK.
     */
    private boolean biddingResultSent = false;
    /**
     * Set by onAdClose so showRewardHint no longer shows its dialog; a skip does not set it.
     */
    private boolean closed = false;
    /**
     * Milliseconds; a positive value defers loading to handler message 1, while zero or less takes
     * the immediate load path.
     */
    private final long timeout;
    /**
     * Set only by onADLoaded and cleared at the start of each loadRewardAd; showAd and both
     * bidding notices need it to be non-null.
     */
    private IMultiAdObject qmRewardAd;

    public QMRewardVideoWorker(Context context, long timeout, AdSlotsBean.BuyerBean buyer, AdSlotsBean.ForwardBean forward, BaseAd baseAd) {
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
        return "QM";
    }

    /**
     * Called from onADLoaded once isReadyToShow holds; only a SUCCESS state after refreshState
     * hands this worker's ad to baseAd.dispatch, while FAIL just logs that another worker won.
     */
    private void dispatchLoadResult() {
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
     * Reports the ad's own eCPM as the winning price; onAdShow also calls this, and the flag turns
     * the second call into a no-op.
     */
    @Override
    public void reportWin() {
        if (qmRewardAd != null&&!biddingResultSent) {
            biddingResultSent = true;
            LogUtil.info("OctopusGroup", "channel == QM竞价成功");
            LogUtil.info("OctopusGroup", "channel == sendWinNoticeECPM" + qmRewardAd.getECPM());
            qmRewardAd.winNotice(qmRewardAd.getECPM());
        }
    }

    /**
     * Does nothing when baseAd is null; SDK setup runs only when workerPool exists and has a
     * worker for the mapped channel, and otherwise control goes straight to the load scheduling
     * below.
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

                // Probes for the SDK manager class by name, so a build without the SDK fails this
                // worker with code 90151 before any SDK call.
                boolean canRequest = ClassChecker.exists("com.qumeng.advlib.api.AiClkAdManager");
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

                    Log.e("OctopusGroup",
                            "QM sdk not import , will do nothing");
                    return;
                }

                beforeSdkInit();

                QmSdkInit.init3(context);

                // Runs only after the class check passed, so calling the SDK's static version
                // method is reached only when the SDK is present; the version is stored on the
                // channel worker.
                String qmVersion = AiClkAdManager.getSdkVersion();
                channelWorker.setVersion(qmVersion);

                // Here the SDK is marked ready between init and afterSdkInit, a step the other two
                // workers do not take.
                markSdkReady();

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

    /**
     * Sends the winning bidder's price as a string, so winCpm 350 goes out as "350", together with
     * a fixed 0 and "other".
     */
    @Override
    public void reportLoss(int winCpm) {
        if (qmRewardAd != null && !biddingResultSent) {
            biddingResultSent = true;
            LogUtil.info("OctopusGroup", "channel == QM竞价失败:" + winCpm);
            qmRewardAd.lossNotice(0, "" + winCpm, "other");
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
                StringTable.get(95, 97));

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
        // Cleared before the new request, so until onADLoaded runs, showAd reports 90140 instead
        // of playing an earlier ad.
        qmRewardAd = null;
        requestRewardAd();
    }

    @Override
    public void destroyAd() {
        if (qmRewardAd != null) {
            qmRewardAd.destroy();
        }
    }

    private void requestRewardAd() {
        Bundle extras = new Bundle();
        // Options under SDK-defined keys; the countdown is set to 10, and their effect is decided
        // by the SDK.
        extras.putInt("award_count", 20);
        extras.putBoolean("jump_server", true);
        extras.putInt("countdown", 10);//倒计时时长
        extras.putBoolean("non_standard_auto", true);
        // The countdown and close-dialog texts are packed into one JSON string stored under the
        // descriptions key.
        JSONObject desExt = new JSONObject();
        try {
            desExt.put("countdown_award_des", "可领奖励");
            desExt.put("close_dialog_title", "任务提示");
            desExt.put("close_dialog_des", "观看完整广告可获得金币奖励");
            desExt.put("close_dialog_exit_des", "文案4");
            desExt.put("close_dialog_continue_btn_des", "文案5");
            desExt.put("countdown_wait_des", "文案6");
            desExt.put("countdown_success_des", "文案7");
            desExt.put("countdown_repeat_des", "文案8");
            desExt.put("countdown_fail_des", "文案9");
            //倒计时金币图标
            desExt.put("countdown_icon_light_url", "http://cdn.aiclk.com/nsdk/res/imgstatic/incite_video_coin_light.png");
            //倒计时金币图标
            desExt.put("countdown_icon_gray_url", "http://cdn.aiclk.com/nsdk/res/imgstatic/incite_video_coin_gray.png");
            extras.putString("descriptions", desExt.toString());

        } catch (Throwable e) {
            e.printStackTrace();
        }
        AdRequestParam adRequestParam = new AdRequestParam.Builder()
                .adslotID(slotId)
                .adType(4)//激励视频
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject qmRewardVideoAd) {
                        Log.d("OctopusGroup", "showQMRewardVideoAd " +
                                "" + "Callback --> onADLoaded() ");
                        adStatus = AdStatus.ADLOAD;
                        // The object is stored as delivered; getECPM is read only when it is
                        // non-null, and markLoaded and the dispatch check follow either way.
                        qmRewardAd = qmRewardVideoAd;
                        if (qmRewardVideoAd != null) {
                            updateEcpm(qmRewardVideoAd.getECPM());
                        }

                        markLoaded();
                        if (isReadyToShow()) {
                            dispatchLoadResult();
                        } else {
                            waitForOthers();
                        }

                    }

                    @Override
                    public void onAdFailed(String error) {
                        // A non-null message fails the worker with the fixed code 99991 and the
                        // SDK text prefixed by onQMAdFailed.
                        if (error != null) {
                            Log.d("OctopusGroup", "showQMRewardVideoAd " +
                                    "" + "Callback --> onError: code = 99991 ，message= " + error);
                            fail("onQMAdFailed: " + error, 99991);
                        }
                    }
                })
                .build();

        // When createAdRequest returns null, no request is sent.
        IMultiAdRequest qmRewardVideoAdReq = AiClkAdManager.getInstance().createAdRequest();
        if (qmRewardVideoAdReq != null) {
            qmRewardVideoAdReq.invokeADV(adRequestParam);//请求广告
        }


    }

    @Override
    public void showAd(Activity activity) {
        // Only the presence of a loaded object is checked; without one, baseAd receives error
        // 90140.
        if (qmRewardAd != null) {
            showVideo(activity);
        } else {
            if (baseAd != null) {
                baseAd.onError(90140);
            }
        }


    }

    /**
     * Expects qmRewardAd to be non-null, which showAd checks first; a new listener is created for
     * each call, so its shown flag covers only that playback.
     */
    private void showVideo(Activity activity) {
        qmRewardAd.showRewardVideo(activity,
                new AdRequestParam.ADRewardVideoListener() {
                    boolean shown = false;
                    @Override
                    public void onAdClick(Bundle bundle) {
                        Log.d("OctopusGroup", "showQMRewardVideoAd " +
                                "Callback --> onAdClick()");

                        if (baseAd != null) {
                            // baseAd hears of every click that canReportClick allows, while the
                            // clicked flag limits reportClick and notifyClick to the first one.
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
                    public void onAdClose(Bundle bundle) {
                        Log.d("OctopusGroup", "showQMRewardVideoAd " +
                                "Callback --> onAdClose()");
                        if (baseAd != null) {
                            if (baseAd.getAdMode() != 2)
                                baseAd.onClose(getNetworkName());
                        }

                        reportClose();
                        closed = true;
                    }

                    @Override
                    public void onAdShow(Bundle bundle) {
                        Log.d("OctopusGroup", "showQMRewardVideoAd " +
                                "Callback --> onAdShow()");
                        adStatus = AdStatus.ADSHOW;
                        if (baseAd != null) {
                            if (baseAd.getAdMode() != 2)
                                baseAd.onShow(getNetworkName());
                        }
                        if (shown) {
                            return;
                        }
                        shown = true;
                        // The first show also sends the win notice before the show reports; the
                        // shared flag keeps it to one notice even if reportWin was already called.
                        reportWin();
                        reportShow();
                        reportShowExtra();
                        notifyShow();
                        notifyAdShown();

                    }

                    @Override
                    public void onReward(Bundle bundle) {
                        Log.d("OctopusGroup", "showQMRewardVideoAd " +
                                "Callback --> onRewarded()");

                        if (baseAd != null) {
                            // The reward is recorded only while baseAd exists.
                            markRewarded();
                            baseAd.onReward();
                        }
                    }

                    @Override
                    public void onSkippedVideo(Bundle bundle) {
                        Log.d("OctopusGroup", "showQMRewardVideoAd "
                                + "" + "Callback --> onSkippedVideo()");

                        // A skip calls skipReward when the ad mode is not 2 and always calls
                        // reportClose; the closed flag stays as it was.
                        if (baseAd != null) {
                            if (baseAd.getAdMode() != 2)
                                skipReward();
                        }
                        reportClose();
                    }

                    @Override
                    public void onVideoComplete(Bundle bundle) {
                        // Completion and video errors are only logged and change no state.
                        Log.d("OctopusGroup", "showQMRewardVideoAd"
                                + " " + "Callback --> onVideoComplete()");
                    }

                    @Override
                    public void onVideoError(Bundle bundle) {
                        Log.d("OctopusGroup", "showQMRewardVideoAd"
                                + " " + "Callback --> onVideoError()");
                    }
                });
    }
}
