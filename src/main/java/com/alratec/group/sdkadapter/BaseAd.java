package com.alratec.group.sdkadapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.alratec.group.AdListener2;
import com.alratec.group.model.AdSlotsBean;
import com.alratec.group.work.AdWork;
import com.alratec.group.work.nativead.BaseNativeAd;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One ad request of an ad type: it makes a worker for each buyer of the slot's config
 * (createAdapter), lets them request their networks, and hands the first loaded one (the winner)
 * to the listener. The workers call its steps under several names (notifySuccess / onSuccess /
 * dispatch, getCount / getShowCount / getLoadCount / getLoadedCount, ...).
 */
public abstract class BaseAd {
    /** No slot config: no network can be asked. */
    public static final int ERROR_NO_CONFIG = 90100;
    /** Every worker failed. */
    public static final int ERROR_NO_FILL = 90130;

    /**
     * Set by the first BaseAd made with a non-null context and never reset. The application
     * context is kept, so no activity is held.
     */
    public static Context appContext;

    protected final Context context;
    protected final AdListener2 listener;
    protected final long timeout;
    /** The ad (slot) id; pid is the same id as the workers name it, apId the app id. */
    protected final String adId;
    /**
     * Always equal to adId.
     */
    protected final String pid;
    protected final String apId;
    protected EventListener eventListener;
    /** The slot's config: forwards, each with its buyers. Null until the config is had. */
    protected AdSlotsBean adSlots;
    /** The winning worker, once one has loaded. */
    protected AdWork adWork;
    protected boolean loaded;
    /** 2 while the request only bids: workers then report to their own records only. */
    protected int type;

    /**
     * Keyed by buyer id in insertion order, so requestAd runs in config order; a repeated buyer id
     * keeps only the last worker.
     */
    private final Map<String, AdWork> workers = new LinkedHashMap<>();
    private final AdWork.WorkerPool workerPool = new AdWork.WorkerPool();
    /**
     * Failures since the last load; compared with the number of workers to tell when all have
     * failed.
     */
    private int failedCount;

    /** Reports events ("3" request of an interstitial, ...) to the host. */
    public interface EventListener {
        void reportEvent(String event);
    }

    public BaseAd(Context context, String adId, AdListener2 listener, long timeout) {
        this.context = context;
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
        this.adId = adId;
        this.pid = adId;
        this.apId = com.alratec.group.OctopusGroup.getAppId();
        this.listener = listener;
        this.timeout = timeout;
    }

    protected abstract void reportRequest();

    public abstract AdWork createAdapter(AdSlotsBean.ForwardBean forwardBean, String renderType, AdSlotsBean.BuyerBean buyerAdBean,
                                         List<AdSlotsBean.RenderViewBean> renderViewBeans, AdWork work);

    /** Requests the ad: one worker per buyer of the config, each asking its network. */
    public void load() {
        // Reported before the config is checked, so a request with no config is still reported.
        reportRequest();
        // Reset so that a second load starts with no winner and no failures.
        workers.clear();
        failedCount = 0;
        adWork = null;
        loaded = false;
        if (adSlots != null && adSlots.getForwards() != null) {
            for (AdSlotsBean.ForwardBean forward : adSlots.getForwards()) {
                if (forward.getBuyers() == null) {
                    continue;
                }
                for (AdSlotsBean.BuyerBean buyer : forward.getBuyers()) {
                    // A null worker is skipped, so a buyer can be left out without failing the
                    // request.
                    AdWork work = createAdapter(forward, buyer.getRenderType(), buyer, forward.getRenderViews(), null);
                    if (work != null) {
                        workers.put(buyer.getId(), work);
                    }
                }
            }
        }
        // No config at all gives ERROR_NO_CONFIG; a config whose buyers yield no worker gives
        // ERROR_NO_FILL.
        if (workers.isEmpty()) {
            Log.d("OctopusGroup", "no ad config for " + adId);
            postFail(adSlots == null ? ERROR_NO_CONFIG : ERROR_NO_FILL);
            return;
        }
        for (AdWork work : workers.values()) {
            work.requestAd();
        }
    }

    /**
     * Posted to the main looper, so the listener hears of the failure on the main thread and only
     * after load has returned.
     */
    private void postFail(final int code) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onFail(code);
            }
        });
    }

    /** Shows the winner: a native one goes into the container, another in the activity. */
    public void show(ViewGroup container) {
        if (adWork == null) {
            return;
        }
        // A native view is added only while it has no parent; adding it again would make addView
        // throw IllegalStateException.
        if (adWork instanceof BaseNativeAd) {
            ViewGroup adView = ((BaseNativeAd) adWork).getContainer();
            if (container != null && adView != null && adView.getParent() == null) {
                container.addView(adView);
            }
        } else if (context instanceof Activity) {
            adWork.showAd((Activity) context);
        }
    }

    protected void reportShow() {
        if (eventListener != null) {
            eventListener.reportEvent("show");
        }
    }

    /**
     * Destroys every worker, not only the winner; show then does nothing until the next load.
     */
    public void destroy() {
        for (AdWork work : workers.values()) {
            work.destroyAd();
        }
        workers.clear();
        adWork = null;
        loaded = false;
    }

    // ---- what the workers read ----

    public Map<String, AdWork> getWorkers() {
        return workers;
    }

    public AdWork.WorkerPool getWorkerPool() {
        return workerPool;
    }

    public AdWork getWinner() {
        return adWork;
    }

    /** Makes the worker the winner unless another already is; true when it wins. */
    public boolean claim(AdWork work) {
        if (adWork == null) {
            adWork = work;
        }
        return adWork == work;
    }

    /** How many workers have won: 0 or 1. */
    public int getCount() {
        return adWork != null ? 1 : 0;
    }

    public int getShowCount() {
        return getCount();
    }

    public int getLoadCount() {
        return getCount();
    }

    public int getLoadedCount() {
        return getCount();
    }

    /**
     * The five type getters below all return the same field.
     */
    public int getType() {
        return type;
    }

    public int getAdType() {
        return type;
    }

    public int getAdMode() {
        return type;
    }

    public int getState() {
        return type;
    }

    public int getStatus() {
        return type;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * 0 while there is no winner.
     */
    public int getEcpm() {
        return adWork != null ? adWork.getPrice() : 0;
    }

    // ---- what the workers report ----

    /** A worker failed; when none is left trying, the request fails. */
    public void onWorkerFailed(AdWork work, int code) {
        failedCount++;
        if (adWork == null && failedCount >= workers.size()) {
            onFail(code);
        }
    }

    /**
     * Sets the winner directly, without claim, and tells the listener on every call.
     */
    public void onSuccess(AdWork work, View view) {
        adWork = work;
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void notifySuccess(AdWork work, View view) {
        onSuccess(work, view);
    }

    public void dispatch(AdWork work, View view) {
        onSuccess(work, view);
    }

    /**
     * With no listener, every event below is dropped.
     */
    public void onFail(int code) {
        if (listener != null) {
            listener.onAdFailedToLoad(code);
        }
    }

    public void notifyFail(int code) {
        onFail(code);
    }

    public void onError(int code) {
        onFail(code);
    }

    public void onAdShow(String channel) {
        if (listener != null) {
            listener.onAdShown();
        }
    }

    public void notifyShow(String channel) {
        onAdShow(channel);
    }

    public void onShow(String channel) {
        onAdShow(channel);
    }

    public void onAdClick(String channel) {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    public void notifyClick(String channel) {
        onAdClick(channel);
    }

    public void onClick(String channel) {
        onAdClick(channel);
    }

    public void onAdClose(String channel) {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    public void notifyClose(String channel) {
        onAdClose(channel);
    }

    public void onClose(String channel) {
        onAdClose(channel);
    }

    public void onAdClosed(String channel) {
        onAdClose(channel);
    }

    public void onReward() {
        if (listener != null) {
            listener.onRewarded();
        }
    }
}
