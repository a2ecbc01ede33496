/*
 * Drives one splash ad from request to close. load() starts the tolerance timer and hands the slot
 * to the SDK ad service, whose load result comes back here as a JADAdLoadListener; on success,
 * renderAd builds a SplashAdRenderer, sizes its view from the slot and wires skip, exposure and
 * click handling. Renderer events (click, exposure, skip, countdown, render result) arrive through
 * SplashAdRenderer.SplashAdListener; each reports an analytics event, then posts a handle* method
 * to the main thread, which forwards to the caller's JADSplashListener. The shared slot holds the
 * request id and the timestamps that every dwell time is computed from. The timer's expired flag
 * lets onCounterFinish tell a load timeout from a render timeout.
 */
package com.jd.ad.sdk.splash;

import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;
import OooO0Oo.OooO0o.OooO00o.OooO00o.service.SdkProvider;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.jd.ad.sdk.bl.adload.IJADBase;
import com.jd.ad.sdk.bl.adload.JADAdLoadListener;
import com.jd.ad.sdk.countdown.SkipCountdownListener;
import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.dl.common.CommonConstants;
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
 * 开屏广告
 */
public class SplashAdImpl implements IJADBase, JADAdLoadListener, SplashAdRenderer.SplashAdListener,
        CountdownTimer.CountdownListener {
    /**
     * Stays 0 until updateClickArea runs on an exposure; it becomes 6 for dynamic display mode 3,
     * otherwise the renderer's template value.
     */
    private int clickAreaType = 0;
    /**
     * Percentage of the ad view covered by the click area; keeps 100 when nothing could be
     * measured.
     */
    private int clickAreaRatio = 100;
    /**
     * Held weakly so this object does not keep the Context alive; getContext can therefore return
     * null.
     */
    private WeakReference<Context> contextRef; // 上下文
    /**
     * Set by load and cleared on close, on timer finish and by destroy, so results arriving after
     * those points reach no caller.
     */
    private JADSplashListener splashListener; // 外层回调
    private SplashAdRenderer renderer;  // 交互控制器
    private JADSlot slot; // 广告位
    /**
     * Final and created in the constructor from the slot's tolerate time in seconds; load converts
     * that to milliseconds.
     */
    private final CountdownTimer loadTimer; // 超时计时器

    /**
     * Handed to the renderer only if set before renderAd runs; handleCountdown also forwards to
     * it.
     */
    private SkipCountdownListener countdownListener; // 开页跳过倒计时

    /**
     * Fetched per placement id in the constructor and sent unchanged with every report; both stay
     * 0 when the slot is null.
     */
    private int dsValue = 0;
    private int rValue = 0;

    /**
     * 负责闪屏广告请求
     *
     * @param context 上下文
     * @param slot    广告位
     */
    public SplashAdImpl(@NonNull Context context, @NonNull JADSlot slot) {
        // Null arguments are only logged, not thrown, so the object still builds; load later turns
        // a null slot into a load failure.
        if (context == null) {
            Logger.logError(null, "Context can not be null !!!");
        } else {
            contextRef = new WeakReference<>(context);
        }
        if (slot == null) {
            Logger.logError(null, "JADSlot can not be null !!!");
        } else {
            this.slot = slot;
            // Runs before getDs/getR, which read values for the same placement id.
            SdkProvider.getInstance().getFoundationService().createDefaultAdInstance(slot);
            dsValue = SdkProvider.getInstance().getFoundationService().getDs(this.slot.getPlacementId());
            rValue = SdkProvider.getInstance().getFoundationService().getR(this.slot.getPlacementId());
        }
        // Registered even when context or slot is null; destroy is the matching unregister.
        SdkProvider.getInstance().getAdService().registerAd(this);
        // With no slot the timer gets a zero tolerance, but load returns before scheduling it in
        // that case.
        loadTimer = createLoadTimer(slot != null ? slot.getTolerateTime() : 0F);
    }

    /**
     * Called on every exposure, before the exposure is reported, so the click-area fields sent
     * with exposure, click and close events reflect the views as measured at that moment.
     */
    private void updateClickArea() {
        try {
            if (slot == null) {
                return;
            }

            // 动态渲染广告只记录点击区域
            if (slot.getDisplayMode() == 3) {
                clickAreaType = 6;
                if (renderer != null && renderer.dynamicView != null) {
                    clickAreaRatio = renderer.dynamicView.getAdClickAreaValue();
                }
            } else { // 这里是本地模板渲染处理
                if (renderer != null && renderer.clickAreaView != null && renderer.adView != null) {
                    clickAreaType = renderer.clickAreaType;
                    // Example: ad view 1080x1920 gives 2,073,600 and click view 1080x480 gives
                    // 518,400, so the ratio is 100*518400/2073600 = 25.
                    int adViewSize = (int) ((float) renderer.adView.getMeasuredWidth() * renderer.adView.getMeasuredHeight());
                    int clickViewSize = renderer.clickAreaView.getMeasuredWidth() * renderer.clickAreaView.getMeasuredHeight();
                    // An unmeasured ad view has size 0; skipping avoids division by zero and keeps
                    // the previous ratio.
                    if (adViewSize > 0) {
                        clickAreaRatio = 100 * clickViewSize / adViewSize;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception leaves both click-area fields at their previous values.
            Logger.logError(null, e.getMessage());
        }
    }

    /**
     * Each post* method wraps its handle* counterpart in runOnMainThread, so caller callbacks are
     * dispatched on the main thread whatever thread the SDK event came from.
     */
    private void postClick() {
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                handleClick();
            }
        });
    }

    private void postClose() {
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                handleClose();
            }
        });
    }

    private void postLoadFailed(final int code, final String error) {
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                handleLoadFailed(code, error);
            }
        });
    }

    private void postCountdown(final int countdown) {
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                handleCountdown(countdown);
            }
        });
    }

    private void postLoadSuccess() {
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                handleLoadSuccess();
            }
        });
    }

    private void postRenderSuccess(final View container) {
        // The render-success report is sent here, on the calling thread, before the main-thread
        // handler checks whether the view is null.
        reportRenderSuccess();

        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                handleRenderSuccess(container);
            }
        });
    }

    private void postExposure() {
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                handleExposure();
            }
        });
    }

    /**
     * Used for exposures with clickType false; unlike reportExposure it stamps the slot's
     * showTime, which later close and click reports subtract. Example: loadTime 1000 and showTime
     * 3500 give mDwellTime 2500.
     */
    private void reportNonClickExposure(final String extMap, final int exposureType, final int loadDuration) {
        JADSlot slot = this.slot;
        if (slot == null) {
            return;
        }
        slot.setShowTime(System.currentTimeMillis());
        long mDwellTime = slot.getShowTime() - slot.getLoadTime();
        long successDwellTime = slot.getShowTime() - slot.getLoadSucTime();

        // 图片个数
        int imageCount = slot.getImageCount();

        int adStatus = slot.getAdStatus();

        SdkProvider.getInstance().getEventService().reportExposureEvent(slot.getExtra(), slot.getPlacementId(), getAdType(),
                slot.getSlotStyle(), slot.getMediaType(), loadDuration, exposureType, mDwellTime,
                successDwellTime, clickAreaType, clickAreaRatio, imageCount, adStatus, extMap,
                dsValue, rValue);
    }

    private void postRenderFailed(final int code, final String error) {
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                handleRenderFailed(code, error);
            }
        });
    }

    /**
     * Produces keys pid, adt, toti and error; without a slot pid is empty and toti is 0.
     */
    private String buildErrorJson(final String error) {
        JSONObject jsonObject = new JSONObject();
        String id = "";
        float timeOut = 0;
        if (slot != null) {
            id = slot.getPlacementId();
            timeOut = slot.getTolerateTime();
        }
        JsonUtils2.putJsonValue(jsonObject, "pid", id);
        JsonUtils2.putJsonValue(jsonObject, "adt", getAdType());
        JsonUtils2.putJsonValue(jsonObject, "toti", timeOut);
        JsonUtils2.putJsonValue(jsonObject, "error", error);
        return jsonObject.toString();
    }

    private CountdownTimer createLoadTimer(float timeOut) {
        CountdownTimer countdownTimer = new CountdownTimer(timeOut);
        // Makes this object the receiver of onCounterFinish when the tolerance time runs out.
        countdownTimer.countdownListener = this;
        return countdownTimer;
    }

    private void postRenderAd() {
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Passes this instance so the renderer reads its slot and ad data from it.
                renderAd(SplashAdImpl.this);
            }
        });
    }

    /**
     * 返回当前广告请求类型
     *
     * @return 广告请求类型
     */
    public int getAdType() {
        // Stored on the slot in load and sent with every report and log line.
        return 1;
    }

    public int getAdStyle() {
        // Written to the slot as its fit mode in load.
        return 4;
    }

    /**
     * 广告点击事件监听
     *
     * @param view 广告渲染的根View
     */
    @Override
    public void onAdClicked(View view, int clickType, int clickTypeCode, int x, int y) {
        // Reporting comes first; reportClick drops clickType -2, but the caller is still notified
        // through postClick.
        reportClick(clickType, clickTypeCode, x, y);
        postClick();
    }

    /**
     * 广告曝光事件监听
     *
     * @param view   广告渲染的根View
     * @param extMap 拓展参数
     */
    @Override
    public void onAdExposure(View view, boolean clickType, String extMap, int exposureType, int loadDuration) {
        // Click-area values are refreshed first so the exposure report carries them.
        updateClickArea();
        // Only the true case notifies the caller's onExposure; the false case is reported and
        // nothing more.
        if (clickType) {
            reportExposure(extMap, exposureType, loadDuration);
            postExposure();
        } else {
            reportNonClickExposure(extMap, exposureType, loadDuration);
        }
    }

    @Override
    public void onAdCountdown(int countdown) {
        postCountdown(countdown);
    }

    @Override
    public void onLoadSuccess() {
        // Queued in this order so the caller's onLoadSuccess is dispatched before rendering
        // begins.
        postLoadSuccess();
        postRenderAd();
    }

    @Override
    public void onLoadFailure(int errorCode, String errorMessage) {
        postLoadFailed(errorCode, errorMessage);
    }

    @Override
    public void onAdRenderSuccess(View view) {
        postRenderSuccess(view);
    }

    @Override
    public void onCounterFinish() {
        // Fires after the tolerance time unless the timer was released first. expired is still
        // false if load never succeeded, giving a request timeout; handleLoadSuccess sets it true,
        // so a finish after that is a render timeout. Example: tolerate time 3.5 means this runs
        // 3500 ms after load.
        if (loadTimer != null) {
            JADSlot adSlot = slot;
            String requestId = "";
            int mediaType = 0;
            if (adSlot != null) {
                requestId = adSlot.getExtra();
                mediaType = adSlot.getMediaType();
            }
            if (!loadTimer.expired) {
                SdkProvider.getInstance().getEventService().reportRequestErrorEvent(requestId,
                        JADError.GW_RESPONSE_TOLERATE_TIME_ERROR.getCode(),
                        buildErrorJson(JADError.GW_RESPONSE_TOLERATE_TIME_ERROR.getMessage()));
                // Called directly rather than posted, unlike the normal failure path.
                handleLoadFailed(JADError.GW_RESPONSE_TOLERATE_TIME_ERROR.getCode(),
                        buildErrorJson(JADError.GW_RESPONSE_TOLERATE_TIME_ERROR.getMessage()));
            } else {
                SdkProvider.getInstance().getEventService().reportRenderFailedEvent(requestId,
                        JADError.RENDER_TOLERATE_TIME_ERROR.getCode(),
                        buildErrorJson(JADError.RENDER_TOLERATE_TIME_ERROR.getMessage()),
                        mediaType);
                handleRenderFailed(JADError.RENDER_TOLERATE_TIME_ERROR.getCode(),
                        buildErrorJson(JADError.RENDER_TOLERATE_TIME_ERROR.getMessage()));
            }
            // Clearing the listener drops any load or render result that arrives after the
            // timeout.
            splashListener = null;
        }
    }

    @Override
    public void onAdCustomClose() {
        // Reported with the CUSTOM_CLOSE ordinal so it can be told apart from a skip, which uses
        // CLOSE.
        reportClose(CommonConstants.ClickFrom.CUSTOM_CLOSE.ordinal());
        postClose();
    }

    @Override
    public void onAdRenderFailed(int code, String info) {
        postRenderFailed(code, info);
    }

    @Override
    public void onAdSkip(View view) {
        // The close is reported even when view is null, but the caller is told only when a view is
        // present.
        reportClose(CommonConstants.ClickFrom.CLOSE.ordinal());
        if (view != null) {
            postClose();
        }
    }

    @Override
    public void onAdTimeOver() {
        // Time-over closes the ad without sending a close report.
        postClose();
    }

    /**
     * 销毁当前已创建的{@code SplashAd}以释放资源，调用之后，其返回的广告视图基本无法使用，
     * 业务需要重新通过{@link #load(JADSplashListener)}获取新的请求结果。
     */
    public void destroy() {
        // Undoes the constructor's registration, then releases the views the renderer registered.
        // A dynamic view was registered for both touch and exposure; otherwise touch was on the
        // click area and exposure on the template view. Nulling renderer.listener stops the
        // renderer calling back into this object.
        SdkProvider.getInstance().getAdService().unregisterAd(this);
        if (renderer != null) {
            if (renderer.dynamicView != null) {
                SdkProvider.getInstance().getTouchService().unregisterTouchView(renderer.dynamicView);
                SdkProvider.getInstance().getExposureService().unregisterExposureView(renderer.dynamicView);
                renderer.dynamicView = null;
            } else {
                SdkProvider.getInstance().getTouchService().unregisterTouchView(renderer.clickAreaView);
                SdkProvider.getInstance().getExposureService().unregisterExposureView(renderer.adView);
                renderer.adView = null;
                renderer.clickAreaView = null;
            }
            renderer.listener = null;
            renderer.adData = null;
            renderer = null;
        }
        splashListener = null;
    }

    @UiThread
    private void handleClick() {
        Logger.logDebug("lumen_back=====onAdClickCallback====TYPE=" + getAdType());
        // The thread check only logs; the callback still runs off the main thread.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Logger.logDebug("lumen_back===thread error!!");
        }
        if (splashListener != null) {
            splashListener.onClick();
        }
    }

    @UiThread
    private void handleClose() {
        Logger.logDebug("lumen_back=====onAdCloseCallback====TYPE=" + getAdType());
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Logger.logDebug("lumen_back===thread error!!");
        }

        // Release runs before onClose, and the listener is cleared afterward, so a second close
        // event (skip followed by time-over) finds no listener and is not delivered again.
        if (loadTimer != null) {
            loadTimer.release();
        }
        if (splashListener != null) {
            splashListener.onClose();
        }
        splashListener = null;
    }

    @UiThread
    private void handleLoadFailed(final int code, String error) {
        Logger.logDebug("lumen_back=====onAdLoadFailedCallback====TYPE=" + getAdType() + ",code=" + code + ",error=" + error);
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Logger.logDebug("lumen_back===thread error!!");
        }

        if (loadTimer != null) {
            loadTimer.release();
        }
        // The request data is printed and the error defaulted only when someone is listening;
        // unlike close, the listener is kept.
        if (splashListener != null) {
            if (slot != null) {
                SdkProvider.getInstance().getAdService().printRequestData(slot);
            }
            if (TextUtils.isEmpty(error)) {
                error = JADError.DEFAULT_ERROR.getMessage();
            }
            splashListener.onLoadFailure(code, error);
        }
    }

    @UiThread
    private void handleCountdown(int countdown) {
        Logger.logDebug("lumen_back=====onAdCountDownCallback====TYPE=" + getAdType());
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Logger.logDebug("lumen_back===thread error!!");
        }
        // Countdown ticks go to the skip countdown listener, not to the splash listener.
        if (countdownListener != null) {
            countdownListener.onCountdown(countdown);
        }
    }

    /**
     * 返回加载流程结果
     */
    @UiThread
    private void handleLoadSuccess() {
        Logger.logDebug("lumen_back=====onAdLoadCallback====TYPE=" + getAdType());
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Logger.logDebug("lumen_back===thread error!!");
        }
        if (loadTimer != null) {
            // Marks loading as done without releasing the timer, so it keeps running through
            // rendering and a later finish is classed as a render timeout.
            loadTimer.expired = true;
        }
        if (splashListener != null) {
            splashListener.onLoadSuccess();
        }
    }

    /**
     * renderer 渲染失败回调，给业务方返回渲染失败信息
     */
    @UiThread
    private void handleRenderFailed(final int code, String error) {
        Logger.logDebug("lumen_back=====onAdRenderFailedCallback====TYPE=" + getAdType() + ",code=" + code + ",error=" + error);
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Logger.logDebug("lumen_back===thread error!!");
        }

        if (loadTimer != null) {
            loadTimer.release();
        }
        if (splashListener != null) {
            // An empty or null message is replaced with the default error text so the caller
            // always gets some text.
            if (TextUtils.isEmpty(error)) {
                error = JADError.DEFAULT_ERROR.getMessage();
            }
            splashListener.onRenderFailure(code, error);
        }
    }

    /**
     * renderer 渲染完成，返回给业务方广告效果 view
     *
     * @param view 广告效果view
     */
    @UiThread
    private void handleRenderSuccess(final View view) {
        Logger.logDebug("lumen_back=====onAdRenderCallback====TYPE=" + getAdType());
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Logger.logError(null, "lumen_back===thread error!!");
        }
        // The listener is null after close, timeout or destroy; the render result is then dropped.
        if (splashListener == null) {
            Logger.logDebug("splash ad listener is null when render callback");
            return;
        }
        // A null view still ends the timer, but is reported and delivered as a render failure
        // rather than success.
        if (view == null) {
            // 渲染失败
            if (slot != null) {
                SdkProvider.getInstance().getEventService().reportRenderFailedEvent(slot.getExtra(),
                        JADError.RENDER_AD_VIEW_IS_NULL_ERROR.getCode(),
                        JADError.RENDER_AD_VIEW_IS_NULL_ERROR.getMessage(),
                        slot.getMediaType());
            }
            if (loadTimer != null) {
                loadTimer.release();
            }
            splashListener.onRenderFailure(JADError.RENDER_AD_VIEW_IS_NULL_ERROR.getCode(),
                    JADError.RENDER_AD_VIEW_IS_NULL_ERROR.getMessage());
            return;
        }
        // 判断container是否已存在父View，存在的话，取下来，给业务。
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (loadTimer != null) {
            loadTimer.release();
        }
        splashListener.onRenderSuccess(view);
    }

    @UiThread
    private void handleExposure() {
        Logger.logDebug("lumen_back=====onAdShowedCallback====TYPE=" + getAdType());
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Logger.logDebug("lumen_back===thread error!!");
        }
        if (splashListener != null) {
            splashListener.onExposure();
        }
    }

    /**
     * @param splashListener 要加载广告内容的监听
     */
    public final void load(JADSplashListener splashListener) {
        // Stored before the slot check so the null-slot failure below can reach the caller.
        this.splashListener = splashListener;
        // The same id labels the null-slot error report and, otherwise, becomes the slot's request
        // id.
        String randomUuid = UuidUtils.randomUuid();
        if (slot == null) {
            SdkProvider.getInstance().getEventService().reportRequestErrorEvent(randomUuid,
                    JADError.GW_REQUEST_SLOT_IS_NULL_ERROR.getCode(),
                    buildSlotErrorJson(JADError.GW_REQUEST_SLOT_IS_NULL_ERROR.getMessage()));
            postLoadFailed(JADError.GW_REQUEST_SLOT_IS_NULL_ERROR.getCode(),
                    JADError.GW_REQUEST_SLOT_IS_NULL_ERROR.getMessage());
            return;
        }
        if (loadTimer != null && loadTimer.handler != null) {
            // Seconds to milliseconds: a tolerance of 3.5 schedules message 1 after 3500 ms; that
            // message ends in onCounterFinish.
            long duration = (long) (loadTimer.duration * 1000);
            loadTimer.handler.sendEmptyMessageDelayed(1, duration);
        }

        // Every later report reads this value as its request id.
        slot.setExtra(randomUuid);
        // Base time subtracted by every dwell time in the report methods.
        slot.setLoadTime(System.currentTimeMillis());

        slot.setAdType(getAdType());
        slot.setFitMode(getAdStyle());
        slot.setAutoPlay(false);
        // This object is both the ad registered with the service and the listener for its load
        // result.
        SdkProvider.getInstance().getAdService().loadAd(this, slot, this);
    }

    public final void startRender() {
        // Copied to a local so a concurrent destroy nulling the field cannot affect the null
        // check; nothing happens before renderAd has created a renderer.
        SplashAdRenderer renderer = this.renderer;
        if (renderer != null) {
            HandlerUtils.runOnMainThread(new SplashCustomCloseRunnable(renderer));
        }
    }

    /**
     * Runs on the main thread after load success. It creates a new renderer, then takes one of two
     * paths: the template view built from resources, or the renderer's dynamic view when a render
     * config exists and dynamic rendering succeeded.
     */
    private void renderAd(final SplashAdImpl splashAd) {
        if (splashAd != null) {
            renderer = new SplashAdRenderer(splashAd);
            renderer.listener = SplashAdImpl.this;
            if (countdownListener != null) {
                renderer.countdownListener = countdownListener;
            }
            // Invalid ad data ends rendering here with no callback from this method.
            if (renderer.isAdInvalid()) {
                return;
            }
            // Without a Context no view can be inflated, so this is reported and notified as a
            // view-creation failure.
            if (renderer.adData.getContext() == null) {
                SdkProvider.getInstance().getEventService().reportRenderFailedEvent(renderer.adData.getSlot().getExtra(),
                        JADError.RENDER_CREATE_AD_VIEW_FAIL_ERROR.getCode(),
                        JADError.RENDER_CREATE_AD_VIEW_FAIL_ERROR.getMessage(),
                        renderer.adData.getSlot().getMediaType());
                renderer.notifyRenderFailed(JADError.RENDER_CREATE_AD_VIEW_FAIL_ERROR.getCode(),
                        JADError.RENDER_CREATE_AD_VIEW_FAIL_ERROR.getMessage());
                return;
            }
            try {
                renderer.adView = renderer.createAdView(renderer.adData.getContext());
            } catch (Exception e) {
                // A thrown exception leaves adView null, so the whole sizing and wiring block
                // below is skipped.
                Logger.logError(null, "【render】Exception while render: " + e);
            }
            if (renderer.adView != null) {
                ViewGroup.LayoutParams layoutParams = renderer.adView.getLayoutParams();
                // 根据广告位尺寸设置广告view尺寸
                int width = (int) ScreenUtils.dp2px(renderer.adData.getContext(), renderer.adData.getSlot().getWidth());
                int height = (int) ScreenUtils.dp2px(renderer.adData.getContext(), renderer.adData.getSlot().getHeight());
                if (layoutParams == null) {
                    layoutParams = new FrameLayout.LayoutParams(width, height);
                    renderer.adView.setLayoutParams(layoutParams);
                } else {
                    if (renderer.adData.getSlot() != null) {
                        layoutParams.height = height;
                        layoutParams.width = width;
                        renderer.adView.setLayoutParams(layoutParams);
                    }
                }
                // The template path is taken when there is no render config, the renderer flagged
                // an error, or no dynamic view exists.
                if (renderer.adData.getSlot().getRenderConfig() == null || renderer.renderError ||
                        renderer.dynamicView == null) {
                    try {
                        // The skip button is looked up by resource name; a failed lookup leaves
                        // skipView null and skips the button setup.
                        renderer.skipView = (JADSplashSkipView) renderer.adView.findViewById(ResourceIdUtils.getIdentifier2(
                                renderer.adData.getContext(),
                                "jad_splash_skip_btn",
                                "id")
                        );
                    } catch (Exception e) {
                        Logger.logError(null, "【render】Exception while render: " + e);
                    }
                    // 设置倒计时按钮
                    if (renderer.skipView != null) {
                        if (renderer.adData.getSlot().isHideSkip()) {
                            // 隐藏跳过按钮
                            renderer.skipView.setVisibility(View.GONE);
                        } else {
                            // 设置跳过按钮
                            renderer.skipView.setVisibility(View.VISIBLE);
                        }
                        JADSplashSkipView skipView = renderer.skipView;
                        // The skip view counts down from the slot's skip time, and its callback
                        // goes back through the renderer.
                        int skipTime = renderer.adData.getSlot().getSkipTime();
                        SplashSkipWrapper skipCallback = new SplashSkipWrapper(renderer);
                        skipView.countdown = skipTime;
                        skipView.callback = skipCallback;
                        skipView.setOnClickListener(new SplashSkipClickListener(skipView));
                    }
                    // The template view is registered with exposure type 1; the dynamic path below
                    // uses 3.
                    SdkProvider.getInstance().getExposureService().registerExposureView(renderer.adView);
                    renderer.registerExposure(renderer.adView, 1);
                    try {
                        ImageView imageView = (ImageView) renderer.adView.findViewById(ResourceIdUtils.getIdentifier2(
                                renderer.adData.getContext(),
                                "jad_splash_image",
                                "id"));
                        // Failures loading the image or setting up the click area are reported and
                        // notified as view-creation failures carrying the exception text.
                        renderer.loadSplashImage(imageView, renderer.adView);
                        renderer.setupClickArea(renderer.adData.getContext(), renderer.adView, imageView);
                    } catch (Exception e) {
                        Logger.logError(null, "【render】Exception while render: " + e);
                        SdkProvider.getInstance().getEventService().reportRenderFailedEvent(renderer.adData.getSlot().getExtra(),
                                JADError.RENDER_CREATE_AD_VIEW_FAIL_ERROR.getCode(),
                                JADError.RENDER_CREATE_AD_VIEW_FAIL_ERROR.getMessage(e.toString()),
                                renderer.adData.getSlot().getMediaType());
                        renderer.notifyRenderFailed(JADError.RENDER_CREATE_AD_VIEW_FAIL_ERROR.getCode(),
                                JADError.RENDER_CREATE_AD_VIEW_FAIL_ERROR.getMessage(e.toString()));
                    }
                } else {
                    // The dynamic view is registered for exposure and the method returns without
                    // template setup.
                    SdkProvider.getInstance().getExposureService().registerExposureView(renderer.dynamicView);
                    renderer.registerExposure(renderer.dynamicView, 3);
                    return;
                }
            }
        }
    }

    private void reportRenderSuccess() {
        JADSlot slot = this.slot;
        if (slot == null) {
            return;
        }
        // Stamps the render-success time into the slot's close-time field. renderDwellTime stays 0
        // unless an expire time was set; example: loadTime 1000 and expireTime 1800 give 800.
        slot.setCloseTime(System.currentTimeMillis());
        long mDwellTime = slot.getCloseTime() - slot.getLoadTime();
        long renderDwellTime = 0L;

        long expireTime = slot.getExpireTime();
        if (expireTime > 0) {
            renderDwellTime = expireTime - slot.getLoadTime();
            Logger.logDebug("dynamic render view init time:" + renderDwellTime);
        }
        SdkProvider.getInstance().getEventService().reportRenderSuccessEvent(
                slot.getExtra(), slot.getPlacementId(), getAdType(),
                slot.getSlotStyle(), slot.getMediaType(), slot.getDisplayMode(),
                mDwellTime, renderDwellTime, slot.getImageCount(),
                slot.getAdStatus(), slot.getLayoutType(), dsValue, rValue);

    }

    private void reportClose(int close) {
        JADSlot slot = this.slot;
        if (slot == null) {
            return;
        }
        // Stamps the slot's click time. Example: load 1000, load success 1400, show 2000, close
        // 6000 give dwell times 5000, 4600 and 4000.
        slot.setClickTime(System.currentTimeMillis());
        long mDwellTime = slot.getClickTime() - slot.getLoadTime();
        long successDwellTime = slot.getClickTime() - slot.getLoadSucTime();
        long showDwellTime = slot.getClickTime() - slot.getShowTime();

        SdkProvider.getInstance().getEventService().reportCloseEvent(
                slot.getExtra(), slot.getPlacementId(), getAdType(),
                slot.getSlotStyle(), slot.getMediaType(), slot.getDisplayMode(),
                -1, mDwellTime, successDwellTime, showDwellTime,
                clickAreaType, clickAreaRatio, dsValue, rValue, close);
    }

    private void reportClick(int clickType, int clickTypeCode, int x, int y) {
        // 点击类型为 -2 时不上报
        if (clickType == -2) {
            return;
        }
        JADSlot slot = this.slot;
        if (slot == null) {
            return;
        }

        // Shares the clickTime field with reportClose, so whichever runs later overwrites it.
        slot.setClickTime(System.currentTimeMillis());
        long mDwellTime = slot.getClickTime() - slot.getLoadTime();
        long successDwellTime = slot.getClickTime() - slot.getLoadSucTime();
        long showDwellTime = slot.getClickTime() - slot.getShowTime();

        SdkProvider.getInstance().getEventService().reportClickEvent(
                slot.getExtra(), slot.getPlacementId(), getAdType(),
                slot.getSlotStyle(), slot.getMediaType(), clickTypeCode,
                clickType, mDwellTime, successDwellTime, showDwellTime,
                clickAreaType, clickAreaRatio, slot.getImageCount(), y,
                slot.getAdStatus(), dsValue, rValue);
    }

    private void reportExposure(final String extMap, final int exposureType, final int loadDuration) {
        JADSlot slot = this.slot;
        if (slot == null) {
            return;
        }
        // Stamps requestTime rather than showTime, so click and close dwell times since show are
        // not measured from this exposure.
        slot.setRequestTime(System.currentTimeMillis());
        long mDwellTime = slot.getRequestTime() - slot.getLoadTime();
        long successDwellTime = slot.getRequestTime() - slot.getLoadSucTime();

        // 图片个数
        int imageCount = slot.getImageCount();

        int adStatus = slot.getAdStatus();

        SdkProvider.getInstance().getEventService().reportExposureEvent(slot.getExtra(), slot.getPlacementId(), getAdType(),
                slot.getSlotStyle(), slot.getMediaType(), loadDuration, exposureType, mDwellTime,
                successDwellTime, clickAreaType, clickAreaRatio, imageCount, adStatus, extMap,
                dsValue, rValue);
    }

    public final IJADExtra getExtra() {
        // Looked up from the ad service by this instance, the key it registered under in the
        // constructor.
        return SdkProvider.getInstance().getAdService().getJADExtra(this);
    }

    @Nullable
    public Context getContext() {
        // Null both when no Context was given and when the weakly held Context was collected.
        if (contextRef != null) {
            return contextRef.get();
        }
        return null;
    }

    /**
     * Must be called before rendering starts to reach the renderer; later calls only affect
     * handleCountdown.
     */
    public void setCountdownListener(SkipCountdownListener listener) {
        countdownListener = listener;
    }

    /**
     * 构建广告位为空时的错误json拼接
     *
     * @param error 错误信息
     * @return 错误json
     */
    public String buildSlotErrorJson(final String error) {
        JSONObject jsonObject = new JSONObject();
        String id = "";
        if (slot != null) {
            id = slot.getPlacementId();
        }
        JsonUtils2.putJsonValue(jsonObject, "pid", id);
        JsonUtils2.putJsonValue(jsonObject, "adt", getAdType());
        JsonUtils2.putJsonValue(jsonObject, "error", error);
        return jsonObject.toString();
    }

    @Nullable
    public JADMaterialData getMaterialData() {
        // Only the first entry is returned; a null, empty list or null first entry gives null.
        List<JADMaterialData> jadMaterialDataList = SdkProvider.getInstance().getAdService().getJADMaterialDataList(this);

        if (jadMaterialDataList == null || jadMaterialDataList.isEmpty() || jadMaterialDataList.get(0) == null) {
            return null;
        }
        return jadMaterialDataList.get(0);
    }

    public JADSlot getSlot() {
        return slot;
    }
}
