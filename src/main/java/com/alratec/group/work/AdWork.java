package com.alratec.group.work;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.alratec.group.model.AdSlotsBean;
import com.alratec.group.sdkadapter.BaseAd;
import com.alratec.group.sdkadapter.WorkerState;
import com.alratec.group.status.AdStatus;

import java.util.HashMap;
import java.util.Map;

/**
 * One network's try at filling an ad of a BaseAd. A worker requests its network (requestAd), loads
 * now or after a delay (handler message 1), and reports load, failure, show, click and close to
 * its BaseAd, which lets the first loaded worker win.
 *
 * The workers name the same steps differently (buyer / buyerBean, onFail / onFailed / failWithCode,
 * canShow / canShowNow / isReadyToShow, ...); each name below is one of those steps.
 */
public abstract class AdWork {
    protected Context context;
    protected BaseAd baseAd;
    protected AdSlotsBean.BuyerBean buyer;
    /**
     * Each worker fills one of the pairs below; the getters prefer the first name (buyer, forward,
     * worker).
     */
    protected AdSlotsBean.BuyerBean buyerBean;
    protected AdSlotsBean.ForwardBean forward;
    protected AdSlotsBean.ForwardBean forwardBean;
    protected String sdkId;
    protected String slotId;
    /** The worker's channel key (SlotIdMapper.map of the buyer id), under each worker's name. */
    protected String channelId;
    protected String mappedSlotId;
    protected String channel;
    protected Handler handler;
    protected WorkerPool workerPool;
    /** This channel's report record in the pool, under each worker's name. */
    protected ChannelWorker worker;
    protected ChannelWorker channelWorker;
    protected AdStatus adStatus = AdStatus.ADDEFAULT;
    /**
     * workerState and state always hold the same value; refreshWorkers sets both together.
     */
    protected WorkerState workerState = WorkerState.WAITING;
    protected WorkerState state = WorkerState.WAITING;

    private int price;
    private String tagId;
    private boolean loaded;
    private boolean waiting;
    private boolean clickCounted;

    /** Called by each worker's constructor once its fields are set. */
    protected void init() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A delayed load is dropped once the BaseAd has a winner (getCount is 1), so
                // slower workers never load.
                if (msg.what == 1 && baseAd != null && baseAd.getCount() < 1) {
                    loadAd();
                }
            }
        };
        if (baseAd != null) {
            workerPool = baseAd.getWorkerPool();
        }
    }

    public abstract void requestAd();

    /** Loads from the network; the reward workers name it loadRewardAd. */
    protected void loadAd() {
        // loadRewardAd does nothing here, so a worker overrides either loadAd or loadRewardAd.
        loadRewardAd();
    }

    protected void loadRewardAd() {
    }

    public void showAd(Activity activity) {
    }

    public void destroyAd() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void release() {
        destroyAd();
    }

    // ---- what the worker is ----

    public AdStatus getAdStatus() {
        return adStatus;
    }

    public AdStatus getLoadState() {
        return getAdStatus();
    }

    /**
     * Null when neither field is set.
     */
    public AdSlotsBean.BuyerBean getBuyer() {
        return buyer != null ? buyer : buyerBean;
    }

    public AdSlotsBean.BuyerBean getBuyerBean() {
        return getBuyer();
    }

    protected AdSlotsBean.ForwardBean getForward() {
        return forward != null ? forward : forwardBean;
    }

    /**
     * Workers override this; getChannelName and getNetworkName both end here.
     */
    public String getPlatformName() {
        return "";
    }

    public String getChannelName() {
        return getPlatformName();
    }

    public String getNetworkName() {
        return getChannelName();
    }

    private String name() {
        return getNetworkName();
    }

    /**
     * With no record, every count call below is skipped.
     */
    private ChannelWorker record() {
        return worker != null ? worker : channelWorker;
    }

    public int getPrice() {
        return price;
    }

    public String getTagId() {
        return tagId;
    }

    public boolean isLoaded() {
        return loaded;
    }

    // ---- request steps ----

    protected void beforeRequest() {
        // beforeRequest and prepareWorker count "request"; beforeLoad and beginRequest count
        // "load", so calling both of a pair counts twice.
        if (record() != null) {
            record().count("request");
        }
    }

    protected void afterRequest() {
    }

    protected void prepareWorker() {
        beforeRequest();
    }

    protected void prepareSdk() {
    }

    protected void initSdk() {
    }

    protected void beforeSdkInit() {
    }

    protected void afterSdkInit() {
    }

    protected void markSdkReady() {
    }

    protected void startRequest() {
    }

    protected void setWorkerVersion() {
    }

    protected void onSdkMissing() {
        if (record() != null) {
            record().count("sdk_missing");
        }
    }

    protected void beforeLoad() {
        recordRequest();
    }

    protected void recordRequest() {
        if (record() != null) {
            record().count("load");
        }
    }

    protected void beginRequest() {
        recordRequest();
    }

    protected void markLoading() {
        resetState();
    }

    /**
     * Clearing clickCounted lets the first click after the next load count again.
     */
    protected void resetState() {
        loaded = false;
        waiting = false;
        clickCounted = false;
        adStatus = AdStatus.ADDEFAULT;
    }

    // ---- loaded ----

    protected void onLoaded() {
        loaded = true;
        if (record() != null) {
            record().count("loaded");
        }
    }

    protected void recordLoaded() {
        onLoaded();
    }

    protected void markLoaded() {
        onLoaded();
    }

    /** Whether this worker may hand its result to the BaseAd now (no other worker has won). */
    protected boolean canShowNow() {
        return baseAd != null && baseAd.getWinner() == null;
    }

    protected boolean canShow() {
        return canShowNow();
    }

    protected boolean isReadyToShow() {
        return canShowNow();
    }

    /** Keeps the loaded ad until the BaseAd asks again. */
    protected void scheduleShow() {
        waiting = true;
    }

    protected void markWaiting() {
        scheduleShow();
    }

    protected void waitForOthers() {
        scheduleShow();
    }

    public boolean isWaiting() {
        return waiting;
    }

    /** Settles whether this worker wins the BaseAd (SUCCESS) or lost to another (FAIL). */
    protected void refreshWorkers() {
        // With no BaseAd the worker always settles as FAIL. claim is true again for the current
        // winner, so a repeat call keeps SUCCESS.
        WorkerState settled = baseAd != null && baseAd.claim(this) ? WorkerState.SUCCESS : WorkerState.FAIL;
        workerState = settled;
        state = settled;
    }

    protected void updateWorkerState() {
        refreshWorkers();
    }

    protected void refreshState() {
        refreshWorkers();
    }

    /** The result handed to the BaseAd: the worker itself. */
    protected AdWork getAd() {
        return this;
    }

    protected AdWork getResult() {
        return getAd();
    }

    protected AdWork getAdInstance() {
        return getAd();
    }

    protected void setPrice(int price) {
        this.price = price;
    }

    protected void setEcpm(int ecpm) {
        setPrice(ecpm);
    }

    protected void updateEcpm(int ecpm) {
        setPrice(ecpm);
    }

    /**
     * "12" gives 12; "12.5" or null fail to parse and give 0.
     */
    protected void applyEcpm(String ecpm) {
        try {
            setPrice(Integer.parseInt(ecpm));
        } catch (NumberFormatException e) {
            setPrice(0);
        }
    }

    protected void setTagId(String tagId) {
        this.tagId = tagId;
    }

    // ---- bidding notices ----

    public void sendWinNotice() {
    }

    public void sendLossNotice(int winCpm) {
    }

    public void reportWin() {
        sendWinNotice();
    }

    public void reportLoss(int winCpm) {
        sendLossNotice(winCpm);
    }

    // ---- failure ----

    /** A failed request or show: the worker records it and tells its BaseAd. */
    protected void onError(String message, int code) {
        // Status and count are set before the hooks run, so hooks see ADFAIL; the BaseAd is told
        // last, as it may fail the whole request.
        Log.d("OctopusGroup", name() + " failed: " + code + " " + message);
        adStatus = AdStatus.ADFAIL;
        if (record() != null) {
            record().count("fail");
        }
        onAdStateChanged(code);
        onAdRequestFailed(code);
        if (baseAd != null) {
            baseAd.onWorkerFailed(this, code);
        }
    }

    protected void reportFailure(String message, int code) {
        onError(message, code);
    }

    protected void fail(String message, int code) {
        onError(message, code);
    }

    protected void onFail(int code) {
        onError(null, code);
    }

    protected void onFailed(int code) {
        onError(null, code);
    }

    protected void failWithCode(int code) {
        onError(null, code);
    }

    /** Show was asked with nothing loaded. */
    protected void reportNoAd() {
        if (baseAd != null) {
            // Goes straight to the listener; it is not counted among worker failures.
            baseAd.onFail(90140);
        }
    }

    /** Hooks a worker may override to react to a failure, one name per worker. */
    protected void onAdStateChanged(int code) {
        // A chain: onAdStateChanged calls onTimeout, which calls showRewardHint. Overriding an
        // earlier link without calling super cuts off the later ones.
        onTimeout(code);
    }

    protected void onTimeout(int code) {
        showRewardHint(code);
    }

    protected void onAdRequestFailed(int code) {
    }

    protected void showRewardHint(int code) {
    }

    // ---- shown, clicked, closed ----

    /** Whether the BaseAd is told of this click: only the first one of a load counts. */
    protected boolean isClickValid() {
        // Consumes the click: the first call returns true and every later call false until
        // resetState. The other two names consume it too, so call just one, once per click.
        if (clickCounted) {
            return false;
        }
        clickCounted = true;
        return true;
    }

    protected boolean isClickCounted() {
        return isClickValid();
    }

    protected boolean canReportClick() {
        return isClickValid();
    }

    protected void onShown() {
        if (record() != null) {
            record().count("show");
        }
    }

    protected void onShowStart() {
        onShown();
    }

    protected void notifyShow() {
        onShown();
    }

    protected void notifyAdShown() {
    }

    protected void reportShown() {
    }

    protected void reportShow() {
        reportShown();
    }

    protected void onShowRecord() {
    }

    protected void reportShowExtra() {
    }

    protected void onExposed() {
        if (record() != null) {
            record().count("exposure");
        }
    }

    protected void reportExposure() {
    }

    protected void onClicked() {
        if (record() != null) {
            record().count("click");
        }
    }

    protected void onClickStart() {
        onClicked();
    }

    protected void notifyClick() {
        onClicked();
    }

    protected void reportClick() {
    }

    protected void onClosed() {
        if (record() != null) {
            record().count("close");
        }
    }

    protected void reportClose() {
        onClosed();
    }

    protected void markRewarded() {
        if (record() != null) {
            record().count("reward");
        }
    }

    protected void skipReward() {
        if (record() != null) {
            record().count("skip");
        }
    }

    /** The per-channel report records of one BaseAd. */
    public static class WorkerPool {
        /**
         * Keyed by channel key, one record per channel; the pool is never cleared, so counts add
         * up across loads of the same BaseAd.
         */
        private final Map<String, ChannelWorker> workers = new HashMap<>();
        private final Registry registry = new Registry();

        public Map<String, ChannelWorker> getWorkers() {
            return workers;
        }

        public Registry getRegistry() {
            return registry;
        }

        /** Looks up a channel's record, making it on first use. */
        public class Registry {
            public ChannelWorker get(String channel) {
                // A null channel gets no record, so that worker's counting stays off.
                if (channel == null) {
                    return null;
                }
                ChannelWorker record = workers.get(channel);
                if (record == null) {
                    record = new ChannelWorker(channel);
                    workers.put(channel, record);
                }
                return record;
            }

            public ChannelWorker find(String channel) {
                return get(channel);
            }
        }
    }

    /** One channel's report: its SDK version and how often each event happened. */
    public static class ChannelWorker {
        private final String channel;
        private final Map<String, Integer> counts = new HashMap<>();
        private String version;

        public ChannelWorker(String channel) {
            this.channel = channel;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setSdkVersion(String version) {
            setVersion(version);
        }

        public String getVersion() {
            return version;
        }

        /**
         * A new event starts at 1; each later call adds one.
         */
        public void count(String event) {
            Integer n = counts.get(event);
            counts.put(event, n == null ? 1 : n + 1);
        }

        public int getCount(String event) {
            Integer n = counts.get(event);
            return n == null ? 0 : n;
        }

        @Override
        public String toString() {
            // For example "ch{load=2, fail=1}"; the event order is not fixed.
            return channel + counts;
        }
    }
}
