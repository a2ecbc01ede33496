/*
 * Builds and drives a splash ad view for one ad. createAdView tries a dynamic render view when the
 * slot has a render config, otherwise inflates the bundled layout for single-image templates, and
 * reports failures both to the listener and to the SDK event service. Render success through
 * checkRenderSuccess needs two flags: imageLoaded, set by the render callback, and viewReady, set
 * by registerExposure. Exposure callbacks then start the dynamic view's countdown or prepare the
 * skip button. Clicks force exposure of adView and forward the touch service's result. Every event
 * reaches the caller only through the listener field, so it must be set first.
 */
package com.jd.ad.sdk.splash;

import app.scheduler.TaskScheduler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.ad.sdk.bl.dynamicrender.DynamicRenderView;
import com.jd.ad.sdk.bl.dynamicrender.listener.IDynamicCountdownListener;
import com.jd.ad.sdk.bl.dynamicrender.listener.IDynamicInteractionListener;
import com.jd.ad.sdk.bl.exposuremonitor.JADExposureListener;
import com.jd.ad.sdk.dl.common.CommonConstants;
import com.jd.ad.sdk.dl.error.JADError;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.fdt.imageloader.OnImageLoadListener;
import com.jd.ad.sdk.fdt.utils.HandlerUtils;
import com.jd.ad.sdk.fdt.utils.ResourceIdUtils;
import com.jd.ad.sdk.splashsupport.Attachment;
import com.jd.ad.sdk.countdown.SkipCountdownListener;
import com.jd.ad.sdk.splashsupport.Header;
import com.jd.ad.sdk.multi.R;

import org.json.JSONObject;

import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;
import OooO0Oo.OooO0o.OooO00o.OooO00o.service.SdkProvider;

import lombok.SneakyThrows;

public class SplashAdRenderer implements DynamicRenderView.IDynamicRenderCallback {
    /**
     * Assigned only when createDynamicView2 gets a non-null view; dynamic clicks and the dynamic
     * countdown are ignored while it is null.
     */
    public DynamicRenderView dynamicView;
    /**
     * Set when dynamic view creation throws out of createAdView, which then falls back to the
     * layout path.
     */
    public boolean renderError = false;

    public SplashAdImpl adData;
    public SplashAdListener listener;
    /**
     * Used by the click, skip and exposure paths. handleClick skips forced exposure when it is
     * null, and the skip-button lookup does nothing.
     */
    public View adView;
    /**
     * 是否可以渲染
     */
    public boolean imageLoaded = false;
    /**
     * 是否可以曝光
     */
    public boolean viewReady = false;
    /**
     * 点击区域的View
     */
    public View clickAreaView;
    /**
     * 点击区域类型
     */
    public int clickAreaType;
    /**
     * 跳过按钮
     */
    public JADSplashSkipView skipView;
    /**
     * Only checked for non-null in onPreExposure. Setting it alone is enough to start the dynamic
     * countdown, but countdown ticks still go only to listener.
     */
    public SkipCountdownListener countdownListener;

    /**
     * Every call site in this class checks the renderer's listener for null first, so events
     * raised before it is set are dropped.
     */
    public interface SplashAdListener {

        /**
         * 广告渲染成功
         * */
        void onAdRenderSuccess(View adView);

        /**
         * 广告渲染失败
         * */
        void onAdRenderFailed(int code, String message);

        /**
         * 广告曝光事件
         * */
        void onAdExposure(View view, boolean isDelay, String viewExposureMD5, int code, int exposureType);

        /**
         * 广告点击
         * */
        void onAdClicked(View view, int code, int type, int clickAreaType, int clickType);

        /**
         * 剩余时间回调
         * */
        void onAdCountdown(int second);

        /**
         * 广告展示时间结束
         * */
        void onAdTimeOver();

        /**
         * 广告跳过
         * */
        void onAdSkip(View view);

        /**
         * 广告自定义关闭
         * */
        void onAdCustomClose();
    }

    /**
     * adData may be null. isAdInvalid and the null checks in the event methods handle that case.
     */
    public SplashAdRenderer(final SplashAdImpl adData) {
        this.adData = adData;
    }

    /**
     * 创建开屏广告视图
     * */
    @SuppressLint("InflateParams")
    public View createAdView(final Context context) {
        // Default failure reason. It is replaced only when the slot's template cannot use the
        // bundled layout.
        int code = JADError.RENDER_CREATE_AD_VIEW_FAIL_ERROR.getCode();
        String msg = JADError.RENDER_CREATE_AD_VIEW_FAIL_ERROR.getMessage();
        View view = null;
        if (context != null && !isAdInvalid()) {
            if (adData != null && adData.getSlot() != null) {
                if (adData.getSlot().getRenderConfig() != null) {
                    try {
                        // createDynamicView2 normally returns null on failure. This catch covers
                        // anything that still escapes, and both outcomes lead to the layout
                        // fallback below.
                        view = createDynamicView2(context, adData.getSlot());
                    } catch (Throwable e) {
                        renderError = true;
                    }
                }
                if (view == null) {
                    // Records which path produced the view: 1 here for the inflated layout, 3
                    // below for the dynamic view.
                    adData.getSlot().setDisplayMode(1);
                    int tmpId = adData.getSlot().getSlotStyle();
                    boolean isImageTemplate = false;
                    // Only the two single-image splash templates have a bundled layout. Any other
                    // template id keeps view null and switches to the template-id error.
                    if (tmpId == CommonConstants.AdTmp.TEMPLATE_SPLASH_SINGLE_IMAGE_4.getTemplateId() || tmpId == CommonConstants.AdTmp.TEMPLATE_SPLASH_SINGLE_IMAGE_8.getTemplateId()) {
                        isImageTemplate = true;
                    }
                    if (isImageTemplate) {
                        // 创建页面布局
                        view = LayoutInflater.from(context).inflate(R.layout.jad_splash_layout, null);
                    } else {
                        code = JADError.RENDER_SPLASH_RESPONSE_TEMPLATE_ID_ERROR.getCode();
                        msg = JADError.RENDER_SPLASH_RESPONSE_TEMPLATE_ID_ERROR.getMessage();
                    }
                } else {
                    adData.getSlot().setDisplayMode(3);
                }
            }
        }
        // Reached for a null context, an invalid ad, a dynamic failure with an unsupported
        // template, or a slot without a render config whose template is unsupported. For example,
        // a failed dynamic view plus a non-image template reports the template-id error.
        if (view == null) {
            notifyRenderFailed(code, msg);
            // SDK渲染失败上报
            SdkProvider.getInstance().getEventService().reportRenderFailedEvent(adData.getSlot().getExtra(), code, msg, adData.getSlot().getMediaType());
        }
        return view;
    }

    @SneakyThrows
    public View createDynamicView2(@NonNull final Context context, @NonNull JADSlot slot) {
        try {
            // Passing this as the render callback routes image-load, animation-end and lottie
            // click events back into this renderer.
            DynamicRenderView view = SdkProvider.getInstance().getDynamicRenderService().createDynamicView(context, adData, slot, this);
            // Registers the view with the touch service so touches on it are recorded for later
            // click handling.
            SdkProvider.getInstance().getTouchService().registerTouchView(view);
            SdkProvider.getInstance().getDynamicRenderService().registerAdViewClick(context, view, new IDynamicInteractionListener() {
                @Override
                public void onAdClicked(int clickAreaType, int clickType) {
                    // Dynamic clicks are forwarded only after dynamicView is assigned below, and
                    // they report adView with button type 3.
                    if (dynamicView != null) {
                        handleClick(context, adView, 3, clickAreaType, clickType);
                    }
                }

                @Override
                public void onAdSkip(View skipView) {
                    // Forces exposure of adView before reporting the skip.
                    SdkProvider.getInstance().getExposureService().setViewForceExposure(adView);
                    if (listener != null) {
                        listener.onAdSkip(skipView);
                    }
                }
            });
            // The slot's expire time is set to the moment the dynamic view is built.
            slot.setExpireTime(System.currentTimeMillis());
            // A null result leaves any previously assigned dynamicView unchanged.
            if (view != null) {
                dynamicView = view;
            }
            return view;
        } catch (Throwable e) {
            // Wrapping makes the original throwable the first cause, so the loop below starts with
            // it.
            Throwable ee = new Exception("dynamic render view init error", e);
            JSONObject errorObject = new JSONObject();
            String message = ee.getMessage();
            int code = JADError.RENDER_DYNAMIC_VIEW_INIT_OTHER_ERROR.getCode();
            try {
                Throwable throwable = ee.getCause();
                // Walks the cause chain. A message starting with "40" is read as code-text: for
                // example, "4001-timeout" sets code 4001 and appends "|timeout". Later matches
                // overwrite the code. Any other message is appended as-is, a null one as "null". A
                // "40" message without "-" throws in split[1], which ends the walk.
                while (throwable != null) {
                    String message1 = throwable.getMessage();
                    if (!TextUtils.isEmpty(message1) && message1.startsWith("40")) {
                        String[] split = message1.split("-");
                        code = Integer.parseInt(split[0]);
                        message += "|" + split[1];
                    } else {
                        message += "|" + message1;
                    }
                    // 递归拿到根源异常
                    throwable = throwable.getCause();
                }
            } catch (Exception exception) {
                // Parsing errors only stop the walk; the code and message built so far are still
                // kept.
                Logger.logError(null, "错误信息拼接异常");
            } finally {
                // The finally block stores code and message even when the walk stopped early, so
                // the report below always has both fields.
                errorObject.put("code", code);
                errorObject.put("msg", message);
            }
            int code1 = errorObject.optInt("code");
            String message2 = errorObject.optString("msg");
            String extra = "";
            int mediaType = 0;
            if (adData != null) {
                JADSlot slot1 = adData.getSlot();
                if (slot1 != null) {
                    extra = slot1.getExtra();
                    mediaType = slot1.getMediaType();
                }
            }
            // The failure is reported here with the parsed code. Returning null then lets
            // createAdView fall back to the layout.
            SdkProvider.getInstance().getEventService().reportRenderFailedEvent(extra, code1, message2, mediaType);
            Logger.logWarn(code1 + ": dynamic render view init error");
            Logger.logError(null, code1 + ": " + Log.getStackTraceString(ee));
            return null;
        }
    }

    /**
     * 检查是否满足广告可渲染条件
     * */
    public final synchronized void checkRenderSuccess() {
        // Both flags must be true, and they are reset after notifying, so success fires once per
        // pair of events. Because of synchronized, the check, notify and reset run as one step on
        // this instance.
        if (imageLoaded && viewReady) {
            if (listener != null) {
                listener.onAdRenderSuccess(adView);
            }
            imageLoaded = false;
            viewReady = false;
        }
    }

    /**
     * 渲染失败回调
     * */
    public final void notifyRenderFailed(int code, String message) {
        if (listener != null) {
            listener.onAdRenderFailed(code, message);
        }
    }

    /**
     * Static helper used by the exposure listeners. The renderer argument must be non-null.
     */
    public static void notifyExposure(SplashAdRenderer splashAdRenderer, View view, boolean b, String s, int i, int type) {
        if (splashAdRenderer.listener != null) {
            splashAdRenderer.listener.onAdExposure(view, b, s, i, type);
        }
    }

    /**
     * 设置点击区域
     *
     * @param context 上下文
     * @param adView  广告View
     * @param ivAd    广告IV
     */
    @SuppressLint("InflateParams")
    public final void setupClickArea(final Context context, final View adView, ImageView ivAd) {
        // Without a context no click area is added. adView must contain the click-area container
        // id, or the addView calls below fail.
        if (context == null) return;
        FrameLayout clickAreaContainer = adView.findViewById(
                ResourceIdUtils.getIdentifier2(adData.getContext(), "jad_splash_click_area_container", "id"));
        LayoutInflater inflater = LayoutInflater.from(context);
        // 未设置点击区域类型时使用默认类型
        int areaType;
        // Maps the slot's click area type 1–4 to area types 2–5. Any other value falls back to the
        // slot's default type in the same way, and finally to 1. For example, type 0 with default
        // 3 gives area type 4.
        switch (adData.getSlot().getClickAreaType()) {
            case 1:
                areaType = 2;
                break;
            case 2:
                areaType = 3;
                break;
            case 3:
                areaType = 4;
                break;
            case 4:
                areaType = 5;
                break;
            default:
                switch (adData.getSlot().getDefaultClickAreaType()) {
                    case 1:
                        areaType = 2;
                        break;
                    case 2:
                        areaType = 3;
                        break;
                    case 3:
                        areaType = 4;
                        break;
                    case 4:
                        areaType = 5;
                        break;
                    default:
                        areaType = 1;
                        break;
                }
                break;
        }
        // Area type becomes a UI type. Types 1 and 4 overlay a layout and make the whole ad view
        // clickable. Type 3 hides the container but keeps the ad view clickable. Any other type
        // makes only the overlaid layout clickable.
        int uiType = Header.getUiType(areaType);
        switch (uiType) {
            case 1:
                clickAreaContainer.addView(inflater.inflate(
                        ResourceIdUtils.getIdentifier2(context, "jad_splash_click_area_type1", "layout"), null),
                        createLayoutParams());
                clickAreaContainer.setVisibility(View.VISIBLE);
                // The whole ad view becomes the click target, not just the overlaid layout.
                clickAreaView = adView;
                bindClickListeners(context);
                clickAreaType = 1;
                break;
            case 4:
                clickAreaContainer.addView(inflater.inflate(
                        ResourceIdUtils.getIdentifier2(context, "jad_splash_click_area_type2", "layout"), null),
                        createLayoutParams());
                clickAreaContainer.setVisibility(View.VISIBLE);
                clickAreaView = adView;
                bindClickListeners(context);
                clickAreaType = 4;
                break;
            case 3:
                // No overlay is shown, but the whole ad view is still bound for clicks.
                clickAreaContainer.setVisibility(View.GONE);
                clickAreaView = adView;
                bindClickListeners(context);
                clickAreaType = 3;
                break;
            default:
                View containerChild = inflater.inflate(
                        ResourceIdUtils.getIdentifier2(context, "jad_splash_click_area_type2", "layout"), null);
                // Consuming every touch on the image leaves the overlaid layout as the only click
                // target.
                ivAd.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // 禁止点击
                        return true;
                    }
                });
                clickAreaContainer.addView(containerChild, createLayoutParams());
                clickAreaContainer.setVisibility(View.VISIBLE);
                // The inflated area itself, not adView, receives the touch and click listeners.
                clickAreaView = containerChild;
                bindClickListeners(context);
                clickAreaType = 2;
                break;
        }

    }

    /**
     * Arguments go to the listener in this order: btnType as its type, type as its clickAreaType,
     * triggerType as its clickType. Does nothing when adData is null.
     */
    public final void handleClick(final Context context, View v, int btnType, int type, int triggerType) {
        if (adData == null) {
            return;
        }
        if (adView != null) {
            // Exposure is forced before the click is handled.
            SdkProvider.getInstance().getExposureService().setViewForceExposure(adView);
        }
        // The touch service handles the click, and its return code is passed to the listener
        // unchanged.
        int code = SdkProvider.getInstance().getTouchService().onViewClicked(context, v, adData);
        if (listener != null) {
            listener.onAdClicked(adView, code, btnType, type, triggerType);
        }
    }

    /**
     * 渲染完成回调
     * */
    @Override
    public void onLoadImageSuccess(Context context) {
        // One half of the render condition; the other half is set by registerExposure.
        imageLoaded = true;
        checkRenderSuccess();
    }

    @Override
    public void onAnimationEnd() {
        // The dynamic view's animation end is reported as the end of the display time.
        if (listener != null) {
            listener.onAdTimeOver();
        }
    }

    @Override
    public void onLoadImageFailed() {
        // The event service gets the slot-error JSON built from the message, while the listener
        // gets the plain error message.
        Logger.logWarn("【load】Splash Resource onLoadFailed");
        JADError adError = JADError.RENDER_IMAGE_LOAD_FAIL_ERROR;
        int code = adError.getCode();
        String message = adError.getMessage();
        String extra = "";
        int mediaType = 0;
        if (adData != null) {
            JADSlot slot = adData.getSlot();
            if (slot != null) {
                extra = slot.getExtra();
                mediaType = slot.getMediaType();
            }
            message = adData.buildSlotErrorJson(adError.getMessage());
        }
        // 渲染失败上报
        SdkProvider.getInstance().getEventService().reportRenderFailedEvent(extra, code, message, mediaType);
        notifyRenderFailed(adError.getCode(), adError.getMessage());
    }

    @Override
    public void onFullLottieViewClick(Context context) {
        // Defers to the interface's default handling.
        DynamicRenderView.IDynamicRenderCallback.super.onFullLottieViewClick(context);
    }


    /**
     * 注册曝光事件
     *
     * @param container    曝光View
     * @param exposureType 曝光类型
     */
    public final void registerExposure(final View container, final int exposureType) {
        SdkProvider.getInstance().getExposureService().setViewExposureCallback(adData,
                1, container, new JADExposureListener() {
                    @Override
                    public void onExposure(String id) {
                        // Immediate exposure is reported with code 0. Delayed exposure passes the
                        // service's code, and pre-exposure uses 3.
                        notifyExposure(SplashAdRenderer.this, container, false, id, 0, exposureType);
                    }

                    @Override
                    public void onDelayExposure(long exposureTime, String id, int code) {
                        notifyExposure(SplashAdRenderer.this, container, true, id, code, exposureType);
                    }

                    @Override
                    public void onFinishExposure() {
                        // Only exposure type 1, the layout path, stops the skip view's callbacks
                        // when exposure finishes.
                        if (exposureType == 1 && skipView != null) {
                            skipView.removeCallbacks(null);
                        }
                    }

                    @Override
                    public void onPreExposure(String id) {
                        // Nothing happens, not even the pre-exposure notification, once the ad is
                        // invalid.
                        if (isAdInvalid()) return;
                        if (exposureType == 3) {
                            // The dynamic view's countdown starts when listener or countdownListener
                            // is set, and each tick is forwarded to listener.
                            if (dynamicView != null) {
                                // The dynamic view starts playing even when no listener is set.
                                // Only the countdown depends on a listener.
                                dynamicView.play();
                                if (listener != null || countdownListener != null) {
                                    dynamicView.startCount(new IDynamicCountdownListener() {
                                        @Override
                                        public void onAdCountdown(int duration) {
                                            if (listener != null) {
                                                listener.onAdCountdown(duration);
                                            }
                                        }
                                    });
                                }
                            }
                        } else if (exposureType == 1) {
                            // The skip-button lookup runs through TaskScheduler, and its view work
                            // is then posted to the main thread.
                            TaskScheduler.execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (adView != null) {
                                        final JADSplashSkipView sImageView = adView.findViewById(
                                                ResourceIdUtils.getIdentifier2(adData.getContext(), "jad_splash_skip_btn", "id"));
                                        if (sImageView != null) {
                                            HandlerUtils.runOnMainThread(new Attachment(SplashAdRenderer.this, sImageView));
                                        }
                                    }
                                }
                            });
                        }
                        // Sent after the type-specific setup for every exposure type, with code 3.
                        notifyExposure(SplashAdRenderer.this, container, false, id,3, exposureType);
                    }
                }
        );
        // Registering exposure completes the second half of the render condition. If the image has
        // already loaded, this call fires onAdRenderSuccess; otherwise onLoadImageSuccess does it
        // later.
        viewReady = true;
        checkRenderSuccess();
    }

    /**
     * 加载开屏广告
     *
     * @param image 落版图
     * @param view  其他子view
     */
    public final void loadSplashImage(ImageView image, final View view) {

        // An invalid ad or a missing context returns silently, with no failure callback.
        if (isAdInvalid()) return;

        if (adData == null || adData.getContext() == null) {
            return;
        }

        String imageUrl = "";
        // Only the first material image URL is used.
        if (adData.getMaterialData() != null && adData.getMaterialData().getImageUrls() != null && !adData.getMaterialData().getImageUrls().isEmpty()) {
            imageUrl = adData.getMaterialData().getImageUrls().get(0);
        }

        // A missing URL is reported and fails the render, so onAdRenderSuccess is never called for
        // it.
        if (TextUtils.isEmpty(imageUrl)) {
            JADError adError = JADError.RENDER_IMAGE_URL_IS_NULL_ERROR;
            SdkProvider.getInstance().getEventService().reportRenderFailedEvent(adData.getSlot().getExtra(), adError.getCode(),
                    adData.buildSlotErrorJson(adError.getMessage()), adData.getSlot().getMediaType());
            notifyRenderFailed(adError.getCode(), adError.getMessage());
            return;
        }

        SdkProvider.getInstance().getFoundationService().loadImage(adData.getContext(), imageUrl, new OnImageLoadListener() {
            @Override
            public void onLoadSuccess(@NonNull Drawable drawable) {
                // Success is reported directly here with the given view, bypassing the imageLoaded
                // and viewReady handshake.
                image.setImageDrawable(drawable);
                if (listener != null) {
                    listener.onAdRenderSuccess(view);
                }
            }

            @Override
            public void onLoadFailed(int errorCode, final String failedMsg, @Nullable Drawable errorDrawable) {
                // Same reporting as onLoadImageFailed: JSON message to the event service, plain
                // message to the listener.
                JADError adError = JADError.RENDER_IMAGE_LOAD_FAIL_ERROR;
                int code = adError.getCode();
                String message = adError.getMessage();
                String extra = "";
                int mediaType = 0;
                if (adData != null) {
                    JADSlot slot = adData.getSlot();
                    if (slot != null) {
                        extra = slot.getExtra();
                        mediaType = slot.getMediaType();
                    }
                    message = adData.buildSlotErrorJson(adError.getMessage());
                }
                // 渲染失败上报
                SdkProvider.getInstance().getEventService().reportRenderFailedEvent(extra, code, message, mediaType);
                notifyRenderFailed(adError.getCode(), adError.getMessage());
            }
        });

    }

    /**
     * 创建clickAreaLayout的param
     */
    public final FrameLayout.LayoutParams createLayoutParams() {
        // Click areas span the container's full width and take their own height.
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 绑定点击事件监听器
     */
    public final void bindClickListeners(Context context) {
        // Does nothing when setupClickArea picked no view.
        if (clickAreaView != null) {
            SdkProvider.getInstance().getTouchService().registerTouchView(clickAreaView);
            clickAreaView.setClickable(true);
            clickAreaView.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Returning false leaves the event unconsumed, so the click listener below
                    // still fires.
                    SdkProvider.getInstance().getTouchService().onViewTouch(view, motionEvent);
                    return false;
                }
            });
            clickAreaView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Skip-view callbacks are stopped on every click, even before the validity
                    // checks.
                    if (skipView != null) {
                        skipView.removeCallbacks(null);
                    }
                    if (isAdInvalid()) return;
                    if (context == null) return;
                    // Layout clicks report button type 1, click area type 0 and the CLICK
                    // trigger's ordinal.
                    handleClick(context, clickAreaView, 1, 0,
                            CommonConstants.AdTriggerSourceType.CLICK.ordinal());
                }
            });
        }
    }


    /**
     * 广告为空, 且后续逻辑依赖广告字段
     */
    public final boolean isAdInvalid() {
        // The slot must be present for template, click-area and reporting logic to proceed.
        return adData == null || adData.getSlot() == null;
    }
}
