package com.alratec.group.work.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.alratec.group.NativeUnifiedAdResponse;
import com.alratec.group.model.AdSlotsBean;
import com.alratec.group.sdkadapter.BaseAd;
import com.alratec.group.sdkadapter.WorkerState;
import com.alratec.group.work.AdWork;

import java.util.List;

/**
 * A native (self-rendered) worker: it loads one ad's material (title, texts, images, video) and a
 * container, hands itself to the BaseAd as the response once it wins, and reports exposure, click
 * and close. The subclasses name the same steps differently (handleAdLoaded / onLoadSuccess,
 * handleReady / onNativeLoaded, reportError / reportErrorCode / handleLoadFailure, ...).
 */
public abstract class BaseNativeAd extends AdWork implements NativeUnifiedAdResponse {
    /** The network's app id and ad unit (slot) id, from the buyer. */
    protected String appId;
    protected String adUnitId;
    /** How long to wait before loading; 0 loads at once. */
    protected long delayMillis;
    protected long requestDelay;
    /** Whether the network's ad mark is added to the container. */
    protected boolean addLogo;
    protected boolean needAdLogo;
    protected ViewGroup container;
    protected float viewWidth;
    protected BaseAd parentAd;
    protected ReportBean reportBean = new ReportBean();
    protected boolean isClosed;

    /**
     * Each argument is copied into both field names (delayMillis and requestDelay, buyer and
     * buyerBean, and so on), so code reading either name sees the same value. The ids stay unset
     * when buyer is null.
     */
    public BaseNativeAd(Context context, long delay, AdSlotsBean.BuyerBean buyer, AdSlotsBean.ForwardBean forward, BaseAd baseAd) {
        this.context = context;
        this.delayMillis = delay;
        this.requestDelay = delay;
        this.buyer = buyer;
        this.buyerBean = buyer;
        this.forward = forward;
        this.forwardBean = forward;
        this.baseAd = baseAd;
        this.parentAd = baseAd;
        if (buyer != null) {
            this.appId = buyer.getSdkId();
            this.sdkId = this.appId;
            this.adUnitId = buyer.getSlotId();
            this.slotId = this.adUnitId;
        }
        // init() runs inside this constructor, before a subclass's own fields are initialized, so
        // it may rely only on the fields set above.
        init();
    }

    /** Asks the network for the ad. */
    public abstract void startLoad();

    @Override
    protected void loadAd() {
        loadNow();
    }

    protected void loadNow() {
        // The state is reset and the request recorded before startLoad, so the request is counted
        // before any result of the load can be reported.
        resetState();
        recordRequest();
        startLoad();
    }

    protected void doRequest() {
        loadNow();
    }

    protected void onInitStart() {
        beforeRequest();
    }

    protected void onInitFinish() {
        afterRequest();
    }

    protected void onSdkNotFound() {
        onSdkMissing();
    }

    protected void handleSdkMissing() {
        onSdkMissing();
    }

    protected void reportRequest() {
        afterRequest();
    }

    protected void markRequestSent() {
    }

    /** The server's bid answer for a server-to-server (S2S) buyer. */
    protected String getBidResponse() {
        // Null when there is no buyer or the buyer has no bid answer.
        return buyerBean != null ? buyerBean.getBidResponse() : null;
    }

    // ---- loaded ----

    protected void onLoadSuccess() {
        onLoaded();
    }

    protected void handleAdLoaded() {
        onLoadSuccess();
    }

    protected void handleBid() {
    }

    protected void onMaterialReady() {
    }

    /** The material is in: hand it to the BaseAd if this worker may win. */
    protected void onNativeLoaded() {
        exposeIfReady();
    }

    protected void handleReady() {
        onNativeLoaded();
    }

    protected void exposeIfReady() {
        if (isReadyToExpose()) {
            doExpose();
        }
    }

    protected boolean isReadyToExpose() {
        // A worker that is not loaded, or may not show yet, is marked waiting and nothing is
        // handed over here.
        if (isLoaded() && canShowNow()) {
            return true;
        }
        markWaiting();
        return false;
    }

    protected void doExpose() {
        // The worker states are refreshed before workerState is read, so the check below sees the
        // outcome of this refresh.
        refreshWorkers();
        // Only a worker still in SUCCESS is handed to the BaseAd, together with its container. In
        // any other state nothing is passed on.
        if (workerState == WorkerState.SUCCESS && baseAd != null) {
            baseAd.onSuccess(this, getContainer());
        }
    }

    protected void onStatusChanged(int code) {
        // Every state change is passed on to onTimeout with the same code.
        onTimeout(code);
    }

    @Override
    protected void onAdStateChanged(int code) {
        onStatusChanged(code);
    }

    // ---- failure ----

    protected void reportError(String message, int code) {
        onError(message, code);
    }

    protected void reportError(int code) {
        onError(null, code);
    }

    protected void reportErrorCode(int code) {
        onError(null, code);
    }

    protected void handleLoadFailure(String message, int code) {
        onError(message, code);
    }

    // ---- exposed, clicked, closed ----

    protected void handleExposure() {
        onExposed();
        // The exposure is always recorded on this worker. The BaseAd is told, under the network
        // name, only when there is one.
        if (baseAd != null) {
            baseAd.onAdShow(getNetworkName());
        }
    }

    @Override
    protected void reportExposure() {
        handleExposure();
    }

    protected void handleClick() {
        onClicked();
        // onClicked always runs. The BaseAd hears of the click only when isClickValid holds.
        if (baseAd != null && isClickValid()) {
            baseAd.onAdClick(getNetworkName());
        }
    }

    @Override
    protected void reportClick() {
        handleClick();
    }

    protected void handleClose() {
        onClosed();
    }

    // ---- the material ----

    public String getTitle() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public List<String> getImageUrls() {
        return null;
    }

    public String getVideoUrl() {
        return null;
    }

    public String getLogoUrl() {
        return null;
    }

    public String getTextLogoUrl() {
        return null;
    }

    public String getButtonText() {
        return null;
    }

    /** 1 image, 2 video. */
    public int getCreativeType() {
        // Image by default. A video subclass overrides this.
        return 1;
    }

    public boolean isVideo() {
        return false;
    }

    public View getVideoView() {
        return null;
    }

    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public ViewGroup getViewContainer() {
        return getContainer();
    }

    public Bitmap getLogo(Context context) {
        return null;
    }

    public Bitmap getTextLogo(Context context) {
        return null;
    }

    public String getSourceTag() {
        // This calls super.getPlatformName, not the override below. Because that override returns
        // getSourceTag, calling it here would recurse without end.
        return super.getPlatformName();
    }

    @Override
    public String getPlatformName() {
        return getSourceTag();
    }

    /** Adds the network's ad mark to the container. */
    public void addLogoView() {
    }

    public void addAdLogo() {
        addLogoView();
    }

    /** Binds exposure and click tracking to the container and the given views. */
    public void registerViews(List<View> clickViews) {
        // registerViewForInteraction leads here and then to registerClickViews, which is the
        // method a subclass overrides.
        registerClickViews(clickViews);
    }

    public void registerClickViews(List<View> clickViews) {
    }

    @Override
    public void registerViewForInteraction(List<View> clickViews) {
        registerViews(clickViews);
    }

    public void destroy() {
    }

    @Override
    public void destroyAd() {
        destroy();
    }

    /** The SDK versions reported with a native request. */
    public static class ReportBean {
        private String ksSdkVersion;
        private String jdSdkVersion;

        public void setKsSdkVersion(String ksSdkVersion) {
            this.ksSdkVersion = ksSdkVersion;
        }

        public void setJdSdkVersion(String jdSdkVersion) {
            this.jdSdkVersion = jdSdkVersion;
        }

        public String getKsSdkVersion() {
            return ksSdkVersion;
        }

        public String getJdSdkVersion() {
            return jdSdkVersion;
        }
    }
}
