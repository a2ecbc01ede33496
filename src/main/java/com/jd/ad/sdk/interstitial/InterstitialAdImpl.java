/*
 * Drives one interstitial ad from load to close. The constructor registers the ad with the SDK ad
 * service and caches two per-placement report codes. loadAd4 stamps the slot and hands loading to
 * the ad service, which answers through onLoadSuccess or onLoadFailure here. A successful load
 * schedules renderAd on the main thread, which builds an InterstitialRenderer, inflates the
 * layout, wires the close and image views and starts the image load. The renderer reports back
 * through the RenderListener methods implemented here, and every post method hops to the main
 * thread before calling the matching notify method. The report methods stamp times on the shared
 * slot and send elapsed times to the event service.
 */
package com.jd.ad.sdk.interstitial;

import app.interstitial.listener.InterstitialClickListener;
import app.interstitial.listener.InterstitialCloseClickListener;
import app.interstitial.listener.InterstitialDismissRunnable;
import app.interstitial.listener.InterstitialImageLoadListener;
import app.interstitial.listener.InterstitialTouchListener;
import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;
import OooO0Oo.OooO0o.OooO00o.OooO00o.service.SdkProvider;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.jd.ad.sdk.bl.adload.IJADBase;
import com.jd.ad.sdk.bl.adload.JADAdLoadListener;
import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.dl.common.CommonConstants;
import com.jd.ad.sdk.dl.error.JADError;
import com.jd.ad.sdk.dl.model.IJADExtra;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.fdt.utils.HandlerUtils;
import com.jd.ad.sdk.fdt.utils.JsonUtils2;
import com.jd.ad.sdk.fdt.utils.ResourceIdUtils;
import com.jd.ad.sdk.fdt.utils.UuidUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

/**
 * 插屏广告Impl
 */
public class InterstitialAdImpl implements IJADBase, JADAdLoadListener, InterstitialRenderer.RenderListener {
    /**
     * Fixed progress bounds passed into the click, close and exposure reports; the render-success
     * report receives only minProgress.
     */
    private static final int minProgress = 0;
    private static final int maxProgress = 100;

    /**
     * Held weakly so the ad does not keep a caller's Activity alive; getContext yields null once
     * it is collected, or if the constructor received null.
     */
    private WeakReference<Context> contextRef;

    // 广告监听
    @Nullable
    private JADInterstitialListener listener;
    // 广告槽位信息
    @Nullable
    private JADSlot slot;
    // 广告数据
    private JADMaterialData materialData;
    // 广告绘制
    private InterstitialRenderer renderer;

    // 上报信息字段
    private int dsCode = 0;
    /**
     * Both codes are looked up once by placement id in the constructor and stay 0 when no slot was
     * given; they are appended unchanged to every click, close, exposure and render-success
     * report.
     */
    private int rCode = 0;

    /**
     * Null arguments are only logged, not thrown, so the object is still built and registered; a
     * missing slot then surfaces later as a slot-null load failure from loadAd4.
     */
    public InterstitialAdImpl(@NonNull final Context context, @NonNull JADSlot slot) {
        if (context == null) {
            Logger.logError(null, "Context can not be null !!!");
        } else {
            contextRef = new WeakReference<>(context);
        }

        if (slot == null) {
            Logger.logError(null, "JADSlot can not be null !!!");
        } else {
            this.slot = slot;
            SdkProvider.getInstance().getFoundationService().createDefaultAdInstance(this.slot);
            dsCode = SdkProvider.getInstance().getFoundationService().getDs(this.slot.getPlacementId());
            rCode = SdkProvider.getInstance().getFoundationService().getR(this.slot.getPlacementId());
        }

        // Registration happens whatever the arguments were; destroy performs the matching
        // unregister.
        SdkProvider.getInstance().getAdService().registerAd(this);
    }

    @UiThread
    private void notifyLoadSuccess() {
        // The thread check only logs; the listener is still called even when this runs off the
        // main thread.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Logger.logWarn("seven_back===thread error!!");
        }
        if (listener != null) {
            listener.onLoadSuccess();
        }
    }

    /**
     * Called from onLoadSuccess, so rendering starts only after a successful load, and renderAd
     * runs on the main thread because it inflates and touches views.
     */
    private void scheduleRender() {
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                renderAd(InterstitialAdImpl.this);
            }
        });
    }

    @UiThread
    private void notifyLoadFailure(int code, String msg) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Logger.logWarn("seven_back===thread error!!");
        }
        if (listener != null) {
            // Request data is printed only when a listener exists; an empty message is replaced by
            // the default error message before it is passed on.
            if (null != slot) {
                SdkProvider.getInstance().getAdService().printRequestData(slot);
            }
            listener.onLoadFailure(code, TextUtils.isEmpty(msg) ? JADError.DEFAULT_ERROR.getMessage() : msg);
        }
    }

    /**
     * Unlike the other notify methods, a wrong thread here is logged as an error; it still does
     * not stop the callback.
     */
    @UiThread
    private void notifyRenderSuccess(View adView) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Logger.logError(null, "seven_back===thread error!!");
        }
        if (listener == null) {
            Logger.logWarn("ad listener is null when render callback");
            return;
        }
        // A null view is turned into a render failure, reported to the event service and to the
        // listener instead of a success.
        if (adView == null) {
            if (null != slot) {
                //广告视图空
                SdkProvider.getInstance().getEventService().reportRenderFailedEvent(slot.getExtra(), JADError.RENDER_AD_VIEW_IS_NULL_ERROR.getCode(), JADError.RENDER_AD_VIEW_IS_NULL_ERROR.getMessage(), slot.getMediaType());
            }

            listener.onRenderFailure(JADError.RENDER_AD_VIEW_IS_NULL_ERROR.getCode(), JADError.RENDER_AD_VIEW_IS_NULL_ERROR.getMessage());
            return;
        }
        // The view is detached from any earlier parent because Android throws when a view that
        // already has a parent is added to another container.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        listener.onRenderSuccess(adView);
    }

    /**
     * Parameters are copied into final locals so the anonymous Runnable can capture them.
     */
    public void postRenderFailure(int rCode, String msg) {
        final int mrCode = rCode;
        final String mMsg = msg;
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyRenderFailure(mrCode, mMsg);
            }
        });
    }

    public void postClick() {
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyClick();
            }
        });
    }

    public void postLoadFailure(int errorCode, String errorMsg) {
        final int mErrorCode = errorCode;
        final String mErrorMsg = errorMsg;
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyLoadFailure(mErrorCode, mErrorMsg);
            }
        });
    }

    public void postClose() {
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyClose();
            }
        });
    }

    public void postLoadSuccess() {
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyLoadSuccess();
            }
        });
    }

    /**
     * The render-success report is sent at once on the calling thread, before the listener is told
     * on the main thread.
     */
    public void postRenderSuccess(final View adView) {
        //渲染成功
        reportRenderSuccess();

        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyRenderSuccess(adView);
            }
        });
    }

    public void postExposure() {
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyExposure();
            }
        });
    }

    /**
     * Unregisters the ad and its exposure view, then clears the renderer's back-references and the
     * listener; after this, every notify method skips its listener call.
     */
    public void destroy() {
        SdkProvider.getInstance().getAdService().unregisterAd(this);

        if (null != renderer) {
            if (null != renderer.adView) {
                SdkProvider.getInstance().getExposureService().unregisterExposureView(renderer.adView);
                renderer.adView = null;
            }
            renderer.renderListener = null;
            renderer.adImpl = null;
            renderer = null;
        }
        listener = null;
    }

    @Nullable
    public Context getContext() {
        return contextRef == null ? null : contextRef.get();
    }

    /**
     * Fixed ad type, also written into the slot by loadAd4 and sent with each report and with
     * buildErrorJson.
     */
    public int getAdType() {
        return 4;
    }

    /**
     * Written into the slot as its click area type by loadAd4.
     */
    public int getStyleType() {
        return 2;
    }

    /**
     * Sent as the source type in the click, close, exposure and render-success reports.
     */
    private int getSourceType() {
        return 1;
    }

    /**
     * Builds an error payload such as {"pid":"<placement>","adt":4,"error":msg}; pid falls back to
     * an empty string when there is no slot.
     */
    public String buildErrorJson(String msg) {
        JSONObject jsonObject = new JSONObject();
        JsonUtils2.putJsonValue(jsonObject, "pid", slot != null ? slot.getPlacementId() : "");
        JsonUtils2.putJsonValue(jsonObject, "adt", getAdType());
        JsonUtils2.putJsonValue(jsonObject, "error", msg);
        return jsonObject.toString();
    }

    @NonNull
    public final IJADExtra getExtra() {
        // Delegates to the ad service, which looks up extra data by this registered ad.
        return SdkProvider.getInstance().getAdService().getJADExtra(this);
    }

    /**
     * 获取广告槽位信息
     */
    public JADSlot getSlot() {
        return slot;
    }

    /**
     * 获取广告数据对象
     *
     * @return JADMaterialData
     */
    public JADMaterialData getMaterialData() {
        // Only the first element is taken; if the list is empty or its first entry is null, the
        // previously cached value is returned, which is null if nothing was ever cached.
        List<JADMaterialData> jadMaterialDataList = SdkProvider.getInstance().getAdService().getJADMaterialDataList(this);
        if (jadMaterialDataList != null && !jadMaterialDataList.isEmpty()) {
            if (jadMaterialDataList.get(0) != null) {
                materialData = jadMaterialDataList.get(0);
            }
        }
        return materialData;
    }

    /**
     * 请求广告
     *
     * @param adListener {@link JADInterstitialListener} 插屏广告监听器
     */
    public final void loadAd4(@NonNull final JADInterstitialListener adListener) {
        // The listener is stored before the slot check so that even the slot-null failure reaches
        // it.
        listener = adListener;
        // This UUID becomes the slot's extra and is the key passed with every later event for this
        // load.
        String uuid = UuidUtils.randomUuid();

        if (null == slot) {
            SdkProvider.getInstance().getEventService()
                    .reportRequestErrorEvent(uuid, JADError.GW_REQUEST_SLOT_IS_NULL_ERROR.getCode(), buildErrorJson(JADError.GW_REQUEST_SLOT_IS_NULL_ERROR.getMessage()));
            postLoadFailure(JADError.GW_REQUEST_SLOT_IS_NULL_ERROR.getCode(), JADError.GW_REQUEST_SLOT_IS_NULL_ERROR.getMessage());
            return;
        }

        slot.setExtra(uuid);
        // loadTime is the base for the elapsed times in every later click, close, exposure and
        // render-success report.
        slot.setLoadTime(System.currentTimeMillis());
        slot.setAdType(getAdType());
        slot.setClickAreaType(getStyleType());
        slot.setAutoPlay(false);

        // The ad service reports the outcome back through this object's JADAdLoadListener methods.
        SdkProvider.getInstance().getAdService().loadAd(this, this.slot, this);
    }

    @UiThread
    public void notifyClick() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Logger.logWarn("seven_back===thread error!!");
        }
        if (listener != null) {
            listener.onClick();
        }
    }

    @UiThread
    public void notifyClose() {
        // Logs the ad type for each close callback before the thread check.
        Logger.logWarn("seven_back=====onAdCloseCallback====TYPE=" + this.getAdType());
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Logger.logWarn("seven_back===thread error!!");
        }
        if (listener != null) {
            listener.onClose();
        }
    }

    @UiThread
    public void notifyRenderFailure(int code, String msg) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Logger.logWarn("seven_back===thread error!!");
        }
        if (listener != null) {
            listener.onRenderFailure(code, TextUtils.isEmpty(msg) ? JADError.DEFAULT_ERROR.getMessage() : msg);
        }
    }

    /**
     * Posts an InterstitialDismissRunnable for the current renderer; before renderAd has run there
     * is no renderer and nothing happens.
     */
    public void startRenderer() {
        if (null != renderer) {
            HandlerUtils.runOnMainThread(new InterstitialDismissRunnable(renderer));
        }
    }

    @UiThread
    public void notifyExposure() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Logger.logWarn("seven_back===thread error!!");
        }
        if (listener != null) {
            listener.onExposure();
        }
    }

    public void reportClick(int from) {
        // 来源为 -2 的点击不上报
        if (from == -2) {
            return;
        }
        if (slot == null) {
            return;
        }

        // Example: load at 1000, load success at 1500, show at 2000 and click at 5000 give 4000,
        // 3500 and 3000. Show time is stamped by reportRenderExposure; load-success time is not
        // set in this class.
        slot.setClickTime(System.currentTimeMillis());
        long initiativeClickLT = slot.getClickTime() - slot.getLoadTime();
        long dsClickLS = slot.getClickTime() - slot.getLoadSucTime();
        long clickLC = slot.getClickTime() - slot.getShowTime();

        SdkProvider.getInstance().getEventService().reportClickEvent(slot.getExtra(),
                this.slot.getPlacementId(),
                getAdType(),
                slot.getSlotStyle(),
                slot.getMediaType(),
                getSourceType(),
                from,
                initiativeClickLT,
                dsClickLS,
                clickLC,
                minProgress,
                maxProgress,
                slot.getImageCount(),
                minProgress,
                slot.getAdStatus(),
                dsCode,
                rCode);
    }

    /**
     * Stamps the click time field, not a close time, and sends a fixed -1 in the slot where
     * reportClick sends its origin; the close origin goes last instead.
     */
    public void reportClose(int from) {
        if (slot == null) {
            return;
        }

        slot.setClickTime(System.currentTimeMillis());
        long initiativeClickLT = slot.getClickTime() - slot.getLoadTime();
        long dsClickLS = slot.getClickTime() - slot.getLoadSucTime();
        long clickLC = slot.getClickTime() - slot.getShowTime();

        SdkProvider.getInstance().getEventService().reportCloseEvent(slot.getExtra(),
                this.slot.getPlacementId(),
                getAdType(),
                slot.getSlotStyle(),
                slot.getMediaType(),
                getSourceType(),
                -1,
                initiativeClickLT,
                dsClickLS,
                clickLC,
                minProgress,
                maxProgress,
                dsCode,
                rCode,
                from);
    }

    /**
     * Does nothing until renderAd has created a renderer. Any Throwable from render is reported as
     * an exposure exception and closes the ad, unless there is no slot, in which case it returns
     * without closing.
     */
    public void showOnActivity(Activity activity) {
        if (renderer != null) {
            try {
                renderer.render(activity);
            } catch (Throwable throwable) {
                if (this.slot == null) {
                    return;
                }
                SdkProvider.getInstance().getEventService().reportExceptionEvent(this.slot.getExtra(), JADError.EXPOSURE_EXCEPTION_ERROR.getCode(), JADError.EXPOSURE_EXCEPTION_ERROR.getMessage(throwable.getMessage()));
                postClose();
            }
        }
    }

    /**
     * Uses the slot's request time field as the exposure stamp and measures from load and from
     * load success.
     */
    public void reportExposure(String msg, int type) {
        if (slot == null) {
            return;
        }

        slot.setRequestTime(System.currentTimeMillis());
        long initiativeExposureLT = slot.getRequestTime() - slot.getLoadTime();
        long initiativeExposureLS = slot.getRequestTime() - slot.getLoadSucTime();

        SdkProvider.getInstance().getEventService().reportExposureEvent(slot.getExtra(),
                slot.getPlacementId(),
                getAdType(),
                slot.getSlotStyle(),
                slot.getMediaType(),
                getSourceType(),
                type,
                initiativeExposureLT,
                initiativeExposureLS,
                minProgress,
                maxProgress,
                slot.getImageCount(),
                slot.getAdStatus(),
                msg,
                dsCode,
                rCode);
    }

    /**
     * Stamps the show time, which later click and close reports use as the base for their third
     * elapsed time.
     */
    public void reportRenderExposure(String msg, int type) {
        if (slot == null) {
            return;
        }

        slot.setShowTime(System.currentTimeMillis());
        long initiativeExposureLT = slot.getShowTime() - slot.getLoadTime();
        long initiativeExposureLS = slot.getShowTime() - slot.getLoadSucTime();

        SdkProvider.getInstance().getEventService().reportExposureEvent(slot.getExtra(),
                slot.getPlacementId(),
                getAdType(),
                slot.getSlotStyle(),
                slot.getMediaType(),
                getSourceType(),
                type,
                initiativeExposureLT,
                initiativeExposureLS,
                minProgress,
                maxProgress,
                slot.getImageCount(),
                slot.getAdStatus(),
                msg,
                dsCode,
                rCode);
    }

    /**
     * Stamps the close time field as the render moment and sends only the time elapsed since load.
     */
    public void reportRenderSuccess() {
        if (slot == null) {
            return;
        }

        slot.setCloseTime(System.currentTimeMillis());
        long initiativeExposureLT = slot.getCloseTime() - slot.getLoadTime();

        SdkProvider.getInstance().getEventService().reportRenderSuccessEvent(slot.getExtra(),
                this.slot.getPlacementId(),
                getAdType(),
                slot.getSlotStyle(),
                slot.getMediaType(),
                getSourceType(),
                initiativeExposureLT,
                minProgress,
                slot.getImageCount(),
                slot.getAdStatus(),
                slot.getLayoutType(),
                dsCode,
                rCode);
    }


    /**
     * A new renderer replaces any earlier one on each call; it is given this object as its
     * listener and ad, and every failure path below reports to the event service and then calls
     * renderer.notifyFailure.
     */
    public void renderAd(InterstitialAdImpl ad) {
        renderer = new InterstitialRenderer(ad);
        renderer.renderListener = this;

        // When the renderer asks to skip rendering, no view is built and no callback is made.
        if (renderer.isSkipRender()) {
            return;
        }

        if (renderer.adImpl.getContext() == null) {
            //广告视图绘制失败
            SdkProvider.getInstance().getEventService().reportRenderFailedEvent(renderer.adImpl.getSlot().getExtra(), JADError.RENDER_CREATE_AD_VIEW_FAIL_ERROR.getCode(), JADError.RENDER_CREATE_AD_VIEW_FAIL_ERROR.getMessage(), renderer.adImpl.getSlot().getMediaType());
            renderer.notifyFailure(JADError.RENDER_CREATE_AD_VIEW_FAIL_ERROR.getCode(), JADError.RENDER_CREATE_AD_VIEW_FAIL_ERROR.getMessage());
            return;
        }

        final Context context = renderer.adImpl.getContext();
        View adView = null;
        // Inflated without a parent; an inflate exception is only logged and leaves adView null,
        // which the next check turns into a render failure.
        if (!renderer.isSkipRender() && context != null) {
            try {
                adView = LayoutInflater.from(context).inflate(
                        ResourceIdUtils.getIdentifier2(context, "jad_interstitial_layout", "layout"), null);
            } catch (Exception e) {
                Logger.logError(null, "【render】Exception while render: " + e);
            }
        }
        renderer.adView = adView;
        if (renderer.adView == null) {
            //广告视图绘制失败
            SdkProvider.getInstance().getEventService().reportRenderFailedEvent(renderer.adImpl.getSlot().getExtra(), JADError.RENDER_CREATE_AD_VIEW_FAIL_ERROR.getCode(), JADError.RENDER_CREATE_AD_VIEW_FAIL_ERROR.getMessage(), renderer.adImpl.getSlot().getMediaType());
            renderer.notifyFailure(JADError.RENDER_CREATE_AD_VIEW_FAIL_ERROR.getCode(), JADError.RENDER_CREATE_AD_VIEW_FAIL_ERROR.getMessage());
            return;
        }

        if (renderer.adImpl.getContext() != null) {
            try {
                renderer.closeView = renderer.adView.findViewById(ResourceIdUtils
                        .getIdentifier2(renderer.adImpl.getContext(), "jad_interstitial_close", "id"));
            } catch (Exception e) {
                Logger.logError(null, "【render】Exception while render: " + e);
            }
            if (renderer.closeView != null) {
                // A slot that hides the close button gets it removed from layout and no click
                // listener; otherwise the close click goes through InterstitialCloseClickListener.
                if (renderer.adImpl.getSlot().isHideClose()) {
                    renderer.closeView.setVisibility(View.GONE);
                } else {
                    renderer.closeView.setVisibility(View.VISIBLE);
                    renderer.closeView.setOnClickListener(new InterstitialCloseClickListener(renderer));
                }
            }
        }

        if (!renderer.isSkipRender() && renderer.adView != null && renderer.adImpl.getContext() != null) {
            try {
                renderer.imageView = renderer.adView.findViewById(ResourceIdUtils
                        .getIdentifier2(renderer.adImpl.getContext(), "jad_inserstitial_img", "id"));
            } catch (Exception e) {
                Logger.logError(null, "【render】Exception while render: " + e);
            }
            if (renderer.imageView != null) {

                // The image view is registered with the touch service and gets touch and click
                // listeners that act on the renderer.
                SdkProvider.getInstance().getTouchService().registerTouchView(renderer.imageView);

                renderer.imageView.setClickable(true);
                renderer.imageView.setOnTouchListener(new InterstitialTouchListener(renderer));
                renderer.imageView.setOnClickListener(new InterstitialClickListener(renderer));
            }
        }

        if (!renderer.isSkipRender() && renderer.adImpl != null && renderer.adImpl.getContext() != null) {
            // Looks the image view up again in case the previous block did not find it.
            if (renderer.imageView == null) {
                try {
                    renderer.imageView = renderer.adView.findViewById(ResourceIdUtils
                            .getIdentifier2(renderer.adImpl.getContext(), "jad_inserstitial_img", "id"));
                } catch (Exception e) {
                    Logger.logError(null, "【render】Exception while render: " + e);
                }
            }

            String url = null;
            // Only the first image URL is used; a missing or empty URL is reported as a render
            // failure and no image load starts.
            if (renderer.adImpl.getMaterialData().getImageUrls() != null && !renderer.adImpl.getMaterialData().getImageUrls().isEmpty()) {
                url = renderer.adImpl.getMaterialData().getImageUrls().get(0);
            }
            if (TextUtils.isEmpty(url)) {
                if (null != renderer.adImpl.getSlot()) {
                    SdkProvider.getInstance().getEventService()
                            .reportRenderFailedEvent(renderer.adImpl.getSlot().getExtra(), JADError.RENDER_IMAGE_URL_IS_NULL_ERROR.getCode(), renderer.adImpl.buildErrorJson(JADError.RENDER_IMAGE_URL_IS_NULL_ERROR.getMessage()), renderer.adImpl.getSlot().getMediaType());
                }
                renderer.notifyFailure(JADError.RENDER_IMAGE_URL_IS_NULL_ERROR.getCode(), JADError.RENDER_IMAGE_URL_IS_NULL_ERROR.getMessage());
            } else {
                // The image-load result is handled by InterstitialImageLoadListener with the
                // renderer.
                SdkProvider.getInstance().getFoundationService().loadImage(renderer.adImpl.getContext(), url, new InterstitialImageLoadListener(renderer));
            }
        }
    }

    @Override
    public void onAdClicked(View view, int clickFrom) {
        reportClick(clickFrom);
        postClick();
    }

    @Override
    public void onAdDismiss(View view) {
        if (null != renderer) {
            // A close is reported only when the renderer marks it as dismissed or custom-closed, a
            // custom close taking precedence; the listener's close runs in every case, even
            // without a renderer.
            if (renderer.dismissed || renderer.customClose) {
                reportClose(renderer.customClose ? CommonConstants.ClickFrom.CUSTOM_CLOSE.ordinal() : CommonConstants.ClickFrom.CLOSE.ordinal());
            }
        }

        postClose();
    }

    @Override
    public void onAdExposure(View view, boolean isRendered, String msg, int code) {
        // A rendered exposure is reported and passed to the listener; an unrendered one is only
        // reported and stamps the show time.
        if (isRendered) {
            reportExposure(msg, code);
            postExposure();
        } else {
            reportRenderExposure(msg, code);
        }
    }

    @Override
    public void onAdRenderFailed(int code, String msg) {
        postRenderFailure(code, msg);
    }

    @Override
    public void onAdRenderSuccess(View view) {
        postRenderSuccess(view);
    }

    @Override
    public void onLoadFailure(int code, String msg) {
        postLoadFailure(code, msg);
    }

    @Override
    public void onLoadSuccess() {
        // The load-success callback is posted first and rendering is scheduled after it.
        postLoadSuccess();
        scheduleRender();
    }
}
