/*
 * Loads one banner ad for a slot through the SDK's ad service, then builds, wires and hands back
 * its view, and reports each stage as an event. The constructor registers the instance and caches
 * two per-placement codes. loadAd2 stamps the slot with a request id and load time, then starts
 * the request with this object as its load listener. onLoadSuccess posts the load callback and
 * then renderAd, which inflates the layout and attaches exposure, image, touch, click and close
 * handlers through a BannerAd2 renderer. Renderer events come back through the static dispatch
 * methods, which either report timing events built from slot timestamps or post listener callbacks
 * to the main thread.
 */
package com.jd.ad.sdk.banner;

import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;
import OooO0Oo.OooO0o.OooO00o.OooO00o.service.SdkProvider;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.jd.ad.sdk.bl.adload.IJADBase;
import com.jd.ad.sdk.bl.adload.JADAdLoadListener;
import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.dl.error.JADError;
import com.jd.ad.sdk.dl.model.IJADExtra;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.fdt.utils.HandlerUtils;
import com.jd.ad.sdk.fdt.utils.JsonUtils2;
import com.jd.ad.sdk.fdt.utils.ResourceIdUtils;
import com.jd.ad.sdk.fdt.utils.ScreenUtils;
import com.jd.ad.sdk.fdt.utils.UuidUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements both the ad interface and the load listener, so loadAd2 passes this object in both
 * roles and the ad service's results arrive at onLoadSuccess and onLoadFailure below.
 */
public class BannerAd implements IJADBase, JADAdLoadListener {

    /**
     * Sent unchanged as the 0 and 100 bounds in every exposure, click and close report.
     */
    private final int minPercent = 0;
    private final int maxPercent = 100;
    /**
     * Context is held weakly, so getContext returns null if the constructor got null or the
     * context has been collected.
     */
    private WeakReference<Context> contextRef;
    /**
     * A fresh renderer is built on every renderAd call; destroy clears it and its links.
     */
    private BannerAd2 renderer;
    /**
     * Read once per placement id in the constructor and appended to every report; both stay 0 when
     * the slot was null.
     */
    private int dsCode = 0;
    private int rCode = 0;
    /**
     * Null only when the constructor received null; loadAd2 and every report method check for that
     * case.
     */
    private JADSlot slot;
    /**
     * Caches the last non-null first entry seen by getMaterialData.
     */
    private JADMaterialData materialData;
    /**
     * Set by loadAd2 and cleared by notifyClose and destroy; after clearing, every callback is
     * dropped without error.
     */
    private JADBannerListener listener;

    /**
     * 创建BannerAd实例
     *
     * @param context 上下文context
     * @param slot    广告位
     */
    public BannerAd(@NonNull Context context, @NonNull JADSlot slot) {
        // Null arguments are only logged, never thrown, so the instance is still built and
        // registered; a null slot later surfaces as a load failure in loadAd2.
        if (context == null) {
            Logger.logError(null, "Context can not be null !!!");
        } else {
            this.contextRef = new WeakReference<>(context);
        }
        if (slot == null) {
            Logger.logError(null, "JADSlot can not be null !!!");
        } else {
            this.slot = slot;
            // The slot is handed to the foundation service, and both codes are looked up by
            // placement id here so later reports reuse them.
            SdkProvider.getInstance().getFoundationService().createDefaultAdInstance(slot);
            // 预处理 DS 字段
            dsCode = SdkProvider.getInstance().getFoundationService().getDs(slot.getPlacementId());
            rCode = SdkProvider.getInstance().getFoundationService().getR(slot.getPlacementId());
        }
        // Registration happens even with null arguments; destroy holds the matching unregister.
        SdkProvider.getInstance().getAdService().registerAd(this);
    }

    private void renderAd() {
        // The callback wraps this ad in a weak reference, so the renderer holds no strong link
        // back to it.
        renderer = new BannerAd2(this);
        renderer.callback = new WeakOwnerListener(this);
        // When the renderer is not ready, rendering stops with no event and no callback.
        if (renderer.isNotReady()) {
            return;
        }
        // A missing context is reported as a create-view failure, the same code used when
        // inflation fails.
        if (renderer.controller.getContext() == null) {
            SdkProvider.getInstance().getEventService().reportRenderFailedEvent(
                    renderer.controller.getSlot().getExtra(),
                    JADError.RENDER_CREATE_AD_VIEW_FAIL_ERROR.getCode(),
                    JADError.RENDER_CREATE_AD_VIEW_FAIL_ERROR.getMessage(),
                    renderer.controller.getSlot().getMediaType());
            renderer.notifyError(JADError.RENDER_CREATE_AD_VIEW_FAIL_ERROR.getCode(),
                    JADError.RENDER_CREATE_AD_VIEW_FAIL_ERROR.getMessage());
            return;
        }
        // 生成渲染View
        try {
            // An inflation exception is only logged and leaves adView null, so the null check
            // below routes it into the same failure path.
            renderer.adView = LayoutInflater.from(renderer.controller.getContext()).inflate(
                    ResourceIdUtils.getIdentifier2(renderer.controller.getContext(), "jad_banner_layout", "layout"),
                    null
            );
        } catch (Exception e) {
            Logger.logError(null, "【render】Exception while render: " + e);
        }
        if (renderer.adView == null) {
            SdkProvider.getInstance().getEventService().reportRenderFailedEvent(
                    renderer.controller.getSlot().getExtra(),
                    JADError.RENDER_CREATE_AD_VIEW_FAIL_ERROR.getCode(),
                    JADError.RENDER_CREATE_AD_VIEW_FAIL_ERROR.getMessage(),
                    renderer.controller.getSlot().getMediaType());
            renderer.notifyError(JADError.RENDER_CREATE_AD_VIEW_FAIL_ERROR.getCode(),
                    JADError.RENDER_CREATE_AD_VIEW_FAIL_ERROR.getMessage());
            return;
        }
        // 设置渲染View的布局宽高
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Slot width and height go through dp2px and the int cast truncates, so a result of 562.5
        // becomes 562 pixels.
        layoutParams.width = (int) ScreenUtils.dp2px(renderer.controller.getContext(),
                renderer.controller.getSlot().getWidth());
        layoutParams.height = (int) ScreenUtils.dp2px(renderer.controller.getContext(),
                renderer.controller.getSlot().getHeight());
        renderer.adView.setLayoutParams(layoutParams);
        // 设置曝光
        SdkProvider.getInstance().getExposureService().registerExposureView(renderer.adView);
        SdkProvider.getInstance().getExposureService().setViewExposureCallback(
                renderer.controller,
                renderer.controller.getTemplateType(),
                renderer.adView,
                new BannerExposureListener(renderer));
        // 设置图片
        try {
            // Each setup block has its own try, so a missing image or close id, which makes
            // findViewById return null, is logged without stopping the click and close setup after
            // it.
            final ImageView imageView = renderer.adView.findViewById(ResourceIdUtils.getIdentifier2(
                    renderer.controller.getContext(),
                    "jad_banner_image",
                    "id"
            ));
            // A drawable already held by the renderer is reused; otherwise the image loads through
            // loadImage2 with a callback that keeps the target ImageView.
            if (renderer.imageDrawable != null) {
                imageView.setImageDrawable(renderer.imageDrawable);
            } else {
                renderer.loadImage2(new BannerImageCallback(renderer, imageView));
            }
        } catch (Exception e) {
            Logger.logError(null, "【render】Exception while render: " + e);
        }
        // 设置点击
        View bannerAdView = renderer.adView;
        if (bannerAdView != null) {
            // Touch and click listeners are both set on the whole banner view, each bound to the
            // renderer.
            SdkProvider.getInstance().getTouchService().registerTouchView(bannerAdView);
            bannerAdView.setClickable(true);
            bannerAdView.setOnTouchListener(
                    new BannerTouchListener(renderer, bannerAdView));
            bannerAdView.setOnClickListener(
                    new BannerClickListener(renderer, bannerAdView));
        }
        // 设置关闭
        try {
            View closeBtn = renderer.adView.findViewById(ResourceIdUtils.getIdentifier2(renderer.controller.getContext(), "jad_banner_close", "id"));
            // A slot that hides the close button gets GONE and no close listener; otherwise the
            // button is shown and wired to BannerCloseListener.
            if (renderer.controller.getSlot().isHideClose()) {
                // 隐藏主动关闭按钮
                closeBtn.setVisibility(View.GONE);
            } else {
                closeBtn.setVisibility(View.VISIBLE);
                closeBtn.setOnClickListener(new BannerCloseListener(renderer));
            }
        } catch (Exception e) {
            Logger.logError(null, "【render】Exception while render: " + e);
        }
    }

    /**
     * Each post method hands its notify call to HandlerUtils.runOnMainThread, so listener
     * callbacks run on the main thread; the notify methods only log when that does not hold.
     */
    private void postClick() {
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyClick();
            }
        });

    }

    private void postClose() {
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyClose();
            }
        });
    }

    private void postShow() {
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyShow();
            }
        });
    }

    private void postLoadSuccess() {
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyLoadSuccess();
            }
        });
    }

    private void postLoadFailure(final int code, final String error) {
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyLoadFailure(code, error);
            }
        });
    }

    private void postRenderSuccess(final View view) {
        // 渲染成功上报
        reportRenderSuccess();
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyRenderSuccess(view);
            }
        });
    }

    private void postRenderFailure(final int code, final String error) {
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyRenderFailed(code, error);
            }
        });
    }

    /**
     * Rendering inflates and configures views, so it too is sent to the main thread.
     */
    private void postRender() {
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                renderAd();
            }
        });
    }

    /***
     *
     * @param listener 回调
     */
    public final void loadAd2(JADBannerListener listener) {
        // 注册回调
        this.listener = listener;
        // Each load gets a new id; it tags a null-slot error here and otherwise becomes the slot's
        // extra, which every later event carries.
        final String requestId = UuidUtils.randomUuid();
        // With no slot, a request-error event with a JSON detail is reported and a load failure is
        // posted to the listener just stored.
        if (slot == null) {
            SdkProvider.getInstance().getEventService().reportRequestErrorEvent(
                    requestId,
                    JADError.GW_REQUEST_SLOT_IS_NULL_ERROR.getCode(),
                    buildErrorJson(JADError.GW_REQUEST_SLOT_IS_NULL_ERROR.getMessage()));
            postLoadFailure(JADError.GW_REQUEST_SLOT_IS_NULL_ERROR.getCode(),
                    JADError.GW_REQUEST_SLOT_IS_NULL_ERROR.getMessage());
            return;
        }
        // 记录发起请求的时间
        slot.setExtra(requestId);
        // The load time is the baseline that every later timing field subtracts from.
        slot.setLoadTime(System.currentTimeMillis());
        // 更新广告场景状态
        slot.setAdType(getTemplateType());
        slot.setFitMode(getLoadMode());
        slot.setAutoPlay(false);
        // 发起请求
        SdkProvider.getInstance().getAdService().loadAd(this, slot, this);
    }

    /**
     * The time is stored as the slot's request time and two durations are derived: load at 1000
     * ms, load success at 1400 and now 2500 give 1500 and 1100.
     */
    private void reportExposure(String tag, int shakeBtn) {
        if (slot == null) {
            return;
        }
        slot.setRequestTime(System.currentTimeMillis());
        long requestToLoad = slot.getRequestTime() - slot.getLoadTime();
        long requestToLoadSuc = slot.getRequestTime() - slot.getLoadSucTime();

        SdkProvider.getInstance().getEventService().reportExposureEvent(
                slot.getExtra(),
                slot.getPlacementId(),
                getTemplateType(),
                slot.getSlotStyle(),
                slot.getMediaType(),
                getAdType(),
                shakeBtn,
                requestToLoad,
                requestToLoadSuc,
                minPercent,
                maxPercent,
                slot.getImageCount(),
                slot.getAdStatus(),
                tag,
                dsCode,
                rCode
        );
    }

    /**
     * A click is stamped and measured against load, load success and show: with 1000, 1400, 2000
     * and a click at 5000, the values are 4000, 3600 and 3000; clickBtn is always 0.
     */
    private void reportClick(int shakeBtn) {
        // shakeBtn 为 -2 时不上报点击
        if (shakeBtn == -2) {
            return;
        }
        if (slot == null) {
            return;
        }
        slot.setClickTime(System.currentTimeMillis());
        long loadToClick = slot.getClickTime() - slot.getLoadTime();
        long loadSucToClick = slot.getClickTime() - slot.getLoadSucTime();
        long showToClick = slot.getClickTime() - slot.getShowTime();
        int clickBtn = 0;

        SdkProvider.getInstance().getEventService().reportClickEvent(
                slot.getExtra(),
                slot.getPlacementId(),
                getTemplateType(),
                slot.getSlotStyle(),
                slot.getMediaType(),
                getAdType(),
                shakeBtn,
                loadToClick,
                loadSucToClick,
                showToClick,
                minPercent,
                maxPercent,
                slot.getImageCount(),
                clickBtn,
                slot.getAdStatus(),
                dsCode,
                rCode
        );
    }

    /**
     * Close time is written into the slot's click-time field and measured the same way as a click,
     * with a fixed shakeBtn of -1 and the caller's close type.
     */
    private void reportClose(int closeType) {
        if (slot == null) {
            return;
        }
        slot.setClickTime(System.currentTimeMillis());
        long loadToClose = slot.getClickTime() - slot.getLoadTime();
        long loadSucToClose = slot.getClickTime() - slot.getLoadSucTime();
        long showToClose = slot.getClickTime() - slot.getShowTime();
        int shakeBtn = -1;

        SdkProvider.getInstance().getEventService().reportCloseEvent(
                slot.getExtra(),
                slot.getPlacementId(),
                getTemplateType(),
                slot.getSlotStyle(),
                slot.getMediaType(),
                getAdType(),
                shakeBtn,
                loadToClose,
                loadSucToClose,
                showToClose,
                minPercent,
                maxPercent,
                closeType,
                dsCode,
                rCode
        );
    }

    /***
     * 渲染曝光上报
     * @param msg
     */
    private void reportRenderExposure(String msg, int renderType) {
        // The show time set here is the one click and close reports later subtract; renderType
        // fills the position where reportExposure passes shakeBtn.
        if (slot == null) {
            return;
        }
        slot.setShowTime(System.currentTimeMillis());
        long loadToShow = slot.getShowTime() - slot.getLoadTime();
        long loadSucToShow = slot.getShowTime() - slot.getLoadSucTime();

        SdkProvider.getInstance().getEventService().reportExposureEvent(
                slot.getExtra(),
                slot.getPlacementId(),
                getTemplateType(),
                slot.getSlotStyle(),
                slot.getMediaType(),
                getAdType(),
                renderType,
                loadToShow,
                loadSucToShow,
                minPercent,
                maxPercent,
                slot.getImageCount(),
                slot.getAdStatus(),
                msg,
                dsCode,
                rCode
        );
    }

    /**
     * Render time is now minus load time and is stored in the close-time field; with load at 1000
     * and now 1800 it reports 800, and the frame percent is always 0.
     */
    private void reportRenderSuccess() {
        if (slot == null) {
            return;
        }
        slot.setCloseTime(System.currentTimeMillis());
        long bannerRenderTime = slot.getCloseTime() - slot.getLoadTime();
        long niceframePercent = 0;

        SdkProvider.getInstance().getEventService().reportRenderSuccessEvent(
                slot.getExtra(),
                slot.getPlacementId(),
                getTemplateType(),
                slot.getSlotStyle(),
                slot.getMediaType(),
                getAdType(),
                bannerRenderTime,
                niceframePercent,
                slot.getImageCount(),
                slot.getAdStatus(),
                slot.getLayoutType(),
                dsCode,
                rCode
        );
    }

    /**
     * Unregisters first, then detaches the exposure view and nulls the renderer links and
     * listener, so runnables already posted find no listener and do nothing.
     */
    public void destroy() {
        SdkProvider.getInstance().getAdService().unregisterAd(this);
        if (renderer != null) {
            if (renderer.adView != null) {
                SdkProvider.getInstance().getExposureService().unregisterExposureView(renderer.adView);
                renderer.adView = null;
            }
            renderer.callback = null;
            renderer.controller = null;
            renderer = null;
        }
        this.listener = null;
    }

    @UiThread
    private void notifyClick() {
        Logger.logDebug("seven_back=====onAdClickCallback====TYPE=" + getTemplateType());
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Logger.logDebug("seven_back===thread error!!");
        }
        // The listener is copied to a local before the null check, so a clear made between the
        // check and the call cannot null it mid-way.
        JADBannerListener listener = this.listener;
        if (listener != null) {
            listener.onClick();
        }
    }

    @UiThread
    private void notifyClose() {
        Logger.logDebug("seven_back=====onAdCloseCallback====TYPE=" + getTemplateType());
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Logger.logDebug("seven_back===thread error!!");
        }
        // After a close the listener is dropped, and no further callbacks arrive until loadAd2
        // sets a new one.
        JADBannerListener listener = this.listener;
        if (listener != null) {
            listener.onClose();
        }
        // GC
        this.listener = null;
    }

    @UiThread
    private void notifyShow() {
        Logger.logDebug("seven_back=====onAdShowedCallback====TYPE=" + getTemplateType());
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Logger.logDebug("seven_back===thread error!!");
        }
        JADBannerListener listener = this.listener;
        if (listener != null) {
            listener.onExposure();
        }
    }

    /**
     * Unlike the other notify methods, this one has no thread check or logging.
     */
    private void notifyLoadSuccess() {
        JADBannerListener listener = this.listener;
        if (listener != null) {
            listener.onLoadSuccess();
        }
    }

    @UiThread
    private void notifyRenderSuccess(View view) {
        Logger.logDebug("seven_back=====onAdRenderCallback====TYPE=" + getTemplateType());
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Logger.logError(null, "seven_back===thread error!!");
        }
        // With no listener, the method returns before anything else, so a null view reports no
        // failure event either.
        if (this.listener == null) {
            Logger.logDebug("ad listener is null when render callback");
            return;
        }
        // A null view turns the success path into a render-failure event and an onRenderFailure
        // call.
        if (view == null) {
            if (slot != null) {
                SdkProvider.getInstance().getEventService().reportRenderFailedEvent(
                        slot.getExtra(),
                        JADError.RENDER_AD_VIEW_IS_NULL_ERROR.getCode(),
                        JADError.RENDER_AD_VIEW_IS_NULL_ERROR.getMessage(),
                        slot.getMediaType()
                );
            }
            this.listener.onRenderFailure(
                    JADError.RENDER_AD_VIEW_IS_NULL_ERROR.getCode(),
                    JADError.RENDER_AD_VIEW_IS_NULL_ERROR.getMessage()
            );
            return;
        }
        // 已经被添加到父容器中的adView,先移除
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        listener.onRenderSuccess(view);
    }

    @UiThread
    private void notifyRenderFailed(final int code, final String error) {
        Logger.logDebug("seven_back=====onAdRenderFailedCallback====TYPE=" + getTemplateType() + ",code=" + code + ",error=" + error);
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Logger.logDebug("seven_back===thread error!!");
        }
        if (listener != null) {
            // An empty or null message is replaced with the default error message.
            String processError = error;
            if (TextUtils.isEmpty(processError)) {
                processError = JADError.DEFAULT_ERROR.getMessage();
            }
            listener.onRenderFailure(code, processError);
        }
    }

    private void notifyLoadFailure(final int code, final String error) {
        if (listener != null) {
            if (slot != null) {
                // The request data is printed only when a listener is present to receive the
                // failure.
                SdkProvider.getInstance().getAdService().printRequestData(slot);
            }
            String processError = error;
            if (TextUtils.isEmpty(processError)) {
                processError = JADError.DEFAULT_ERROR.getMessage();
            }
            listener.onLoadFailure(code, processError);
        }
    }

    // ----------------------- 辅助方法 -----------------------

    public Context getContext() {
        // Returns null both before a context was stored and after the weak reference is cleared.
        if (contextRef != null) {
            return contextRef.get();
        }
        return null;
    }

    /**
     * pid falls back to an empty string when the slot is null, and adt is always 5.
     */
    public String buildErrorJson(String errorMsg) {
        JSONObject extra = new JSONObject();
        JsonUtils2.putJsonValue(
                extra,
                "pid",
                slot != null ? slot.getPlacementId() : ""
        );
        JsonUtils2.putJsonValue(
                extra,
                "adt",
                getTemplateType()
        );
        JsonUtils2.putJsonValue(
                extra,
                "error",
                errorMsg
        );
        return extra.toString();
    }

    @NonNull
    public final IJADExtra getExtra() {
        // The extra is looked up in the ad service by this instance.
        return SdkProvider.getInstance().getAdService().getJADExtra(this);
    }

    public JADMaterialData getMaterialData() {
        // Only the first entry is used; an empty list or a null first entry returns the earlier
        // cached value, which is null before any success.
        List<JADMaterialData> list = SdkProvider.getInstance().getAdService().getJADMaterialDataList(this);
        if (list != null && !list.isEmpty() && list.get(0) != null) {
            materialData = list.get(0);
        }
        return materialData;
    }

    public JADSlot getSlot() {
        return this.slot;
    }

    /**
     * 辅助静态类
     */
    public static class WeakOwnerListener implements BannerAd2.BannerListener {

        public WeakReference<BannerAd> ownerRef;

        public WeakOwnerListener(BannerAd ad) {
            this.ownerRef = new WeakReference<>(ad);
        }
    }

    @Override
    public void onLoadFailure(int i, String s) {
        // The ad service's load results are re-posted to the main thread before reaching the
        // listener.
        postLoadFailure(i, s);
    }

    @Override
    public void onLoadSuccess() {
        // The load-success callback is requested before rendering, so the listener hears of the
        // load before any render result.
        postLoadSuccess();
        postRender();
    }

    /**
     * Both constants are written to the slot in loadAd2, and the template type also appears in
     * every report.
     */
    public int getLoadMode() {
        return 1;
    }

    public int getTemplateType() {
        return 5;
    }

    private int getAdType() {
        return 1;
    }

    /**
     * ---------------------用户调用接口--------------------
     */

    public void retryRender() {
        // Does nothing before the first render or after destroy; otherwise it runs a
        // BannerCloseRunnable for the current renderer on the main thread.
        if (renderer != null) {
            HandlerUtils.runOnMainThread(new BannerCloseRunnable(renderer));
        }
    }

    /**
     * ---------------------渲染器回调入口--------------------
     */

    static void dispatchClick(BannerAd ad, int clickFrom) {
        // Report dispatchers run on the caller's thread, while the post dispatchers below queue
        // listener callbacks on the main thread.
        ad.reportClick(clickFrom);
    }

    static void dispatchClicked(BannerAd ad) {
        ad.postClick();
    }

    static void dispatchCloseClick(BannerAd ad, int closeType) {
        ad.reportClose(closeType);
    }

    static void dispatchClose(BannerAd ad) {
        ad.postClose();
    }

    static void dispatchExposure(BannerAd ad, String msg, int renderType) {
        ad.reportRenderExposure(msg, renderType);
    }

    static void dispatchDelayExposure(BannerAd ad, String tag, int type) {
        // Delayed exposure uses the request-time variant of the exposure report rather than the
        // show-time one.
        ad.reportExposure(tag, type);
    }

    static void dispatchExposed(BannerAd ad) {
        ad.postShow();
    }

    static void dispatchRenderSuccess(BannerAd ad, View view) {
        // Reports render success at once, then posts the view to the listener.
        ad.postRenderSuccess(view);
    }

    static void dispatchRenderFailed(BannerAd ad, int code, String error) {
        ad.postRenderFailure(code, error);
    }
}
