/*
 * Drives one feed ad slot from the load request to a rendered view, and reports analytics along
 * the way. A host calls loadAd3 with a listener. The ad service loads the slot and answers through
 * onLoadSuccess or onLoadFailure. Every host-facing callback is re-posted through
 * HandlerUtils.runOnMainThread and then delivered by a notify or handle method, which checks the
 * thread and the listener. On success the controller inflates one of six templates sized from the
 * slot, wraps it in a FrameLayout, and wires close, exposure, touch, click and image loading
 * through a FeedImageRenderer. The slot is shared state: load, request, show, click and close
 * timestamps are written onto it and turned into deltas by the report methods.
 */
package com.jd.ad.sdk.feed;

import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;
import OooO0Oo.OooO0o.OooO00o.OooO00o.service.SdkProvider;

import app.feed.listener.FeedAdClickListener;
import app.feed.listener.FeedCloseClickListener;
import app.feed.listener.FeedCloseViewRunnable;
import app.feed.listener.FeedExposureListener;
import app.feed.listener.FeedImageValueCallback;
import app.feed.listener.FeedTouchListener;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.jd.ad.sdk.fdt.utils.ScreenUtils;
import com.jd.ad.sdk.fdt.utils.UuidUtils;
import com.jd.ad.sdk.mdt.service.JADEventService;
import com.jd.ad.sdk.mdt.service.JADExposureService;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

/**
 * 信息流广告
 */
public class FeedAdController implements IJADBase, JADAdLoadListener {
    //广告位
    private JADSlot slot;
    // 上下文弱引用
    private WeakReference<Context> contextRef;
    /**
     * Cached first entry of the ad service's material list. getMaterialData refreshes it and keeps
     * the old value when the list gives nothing usable.
     */
    private JADMaterialData materialData;

    /**
     * Host callback set by loadAd3 and cleared by destroy and handleClose. Every delivery path
     * checks it for null before calling it.
     */
    private JADFeedListener listener;
    /**
     * Renderer created by renderAd. destroy and postCloseView read it, and it stays null until a
     * render has started.
     */
    private FeedImageRenderer renderer;

    /**
     * Fixed values passed unchanged into each click, close and exposure report.
     */
    private final int minValue = 0;
    private final int maxValue = 100;
    /**
     * Per-placement values fetched once in the constructor and sent with every report. They stay 0
     * when the slot was null.
     */
    private int dsScore=0;
    private int rScore=0;

    /**
     * Null arguments are logged rather than thrown, and the matching field stays null. loadAd3
     * then fails with a slot error, and getContext returns null. The controller is registered with
     * the ad service in every case, so destroy is what unregisters it.
     */
    public FeedAdController(@NonNull Context context, @NonNull JADSlot slot) {
        if (context == null) {
            Logger.logError(null, "Context can not be null !!!");
        } else {
            contextRef = new WeakReference<>(context);
        }

        if (slot == null) {
            Logger.logError(null, "JADSlot can not be null !!!");
        } else {
            this.slot = slot;
            // Prepares the foundation service's default instance for this slot before the two
            // score lookups below, which use the same placement id.
            SdkProvider.getInstance().getFoundationService().createDefaultAdInstance(slot);
            dsScore = SdkProvider.getInstance().getFoundationService().getDs(this.slot.getPlacementId());
            rScore = SdkProvider.getInstance().getFoundationService().getR(this.slot.getPlacementId());
        }
        SdkProvider.getInstance().getAdService().registerAd(this);
    }

    /**
     * Called by the ad service. It only re-posts the failure so the host receives it on the main
     * thread.
     */
    @Override
    public void onLoadFailure(int code, String message) {
        postLoadFailure(code, message);
    }

    /**
     * Success is posted first and rendering second, both through runOnMainThread. The host's
     * onLoadSuccess is therefore queued ahead of the render that later ends in a render callback.
     */
    @Override
    public void onLoadSuccess() {
        postLoadSuccess();
        postRenderAd();
    }


    /**
     * Feed ad type code. It is written onto the slot in loadAd3 and included in the error info and
     * in all reports.
     */
    public int getAdType() {
        return 2;
    }

    /**
     * Source type sent with every click, close, exposure and render report.
     */
    private int getSourceType() {
        return 1;
    }

    /**
     * Passed to slot.setFitMode in loadAd3.
     */
    public int getDelay() {
        return 64;
    }

    /**
     * 处理加载失败回调的分发。
     *
     * @param controller 管理类
     * @param code       错误码
     * @param message    错误信息
     */
    public static void dispatchLoadFailure(FeedAdController controller, int code, String message) {
        controller.notifyLoadFailure(code, message);
    }

    /**
     * 处理加载成功回调的分发。
     *
     * @param controller 管理类
     */
    public static void dispatchLoadSuccess(FeedAdController controller) {
        controller.notifyLoadSuccess();
    }

    /**
     * Static bridge used by the runnable in postRenderSuccess. Like the two bridges above, it only
     * forwards to the private notify method.
     */
    public static void dispatchRender(FeedAdController controller, View view) {
        controller.notifyRenderSuccess(view);
    }

    /**
     * Reached through postLoadSuccess. A call from another thread is logged but still delivered.
     */
    @UiThread
    private void notifyLoadSuccess() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Logger.logWarn("seven_back===thread error!!");
        }
        if (listener != null) {
            listener.onLoadSuccess();
        }
    }

    /**
     * Reached through postLoadFailure. The request data is printed only when a listener exists. An
     * empty or null message is replaced by the default error message, so the host never receives
     * an empty string.
     */
    @UiThread
    private void notifyLoadFailure(int code, String message) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Logger.logWarn("seven_back===thread error!!");
        }

        if (listener != null) {
            if (slot != null) {
                SdkProvider.getInstance().getAdService().printRequestData(slot);
            }

            String msg = TextUtils.isEmpty(message) ? JADError.DEFAULT_ERROR.getMessage() : message;
            listener.onLoadFailure(code, msg);
        }

    }

    /**
     * Delivers the render result. With no listener, nothing is reported at all. A null view is
     * sent as a render-failed event and to onRenderFailure. A real view is first detached from any
     * parent, because Android refuses to add a view that already has a parent to the host's
     * container.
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

        if (adView == null) {
            if (slot != null) {
                SdkProvider.getInstance().getEventService().reportRenderFailedEvent(slot.getExtra(),
                        JADError.RENDER_AD_VIEW_IS_NULL_ERROR.getCode(), JADError.RENDER_AD_VIEW_IS_NULL_ERROR.getMessage(), slot.getMediaType());
            }
            listener.onRenderFailure(JADError.RENDER_AD_VIEW_IS_NULL_ERROR.getCode(), JADError.RENDER_AD_VIEW_IS_NULL_ERROR.getMessage());
        } else {
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            listener.onRenderSuccess(adView);
        }
    }

    /**
     * Each post method below wraps its handler in a Runnable for HandlerUtils.runOnMainThread, so
     * any thread may call it. The captured arguments are used when the runnable runs.
     */
    public void postRenderFailure(int code, String message) {
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                handleRenderFailure(code, message);
            }
        });
    }
    public void postClick() {
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                handleClick();
            }
        });
    }

    // 回调抛到主线程
    public void postLoadFailure(int code, String message) {
        // Shared by onLoadFailure and by the null-slot path of loadAd3.
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                dispatchLoadFailure(FeedAdController.this, code, message);
            }
        });
    }
    public void postClose() {
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                handleClose();
            }
        });
    }
    // 回调抛到主线程
    public void postLoadSuccess() {
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                dispatchLoadSuccess(FeedAdController.this);
            }
        });
    }
    /**
     * The render-success event is reported on the calling thread at once; only the host callback
     * is posted.
     */
    public void postRenderSuccess(View adView) {
        reportRenderSuccess();
        // 回调抛到主线程
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                dispatchRender(FeedAdController.this, adView);
            }
        });
    }
    public void postExposure() {
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                handleExposure();
            }
        });
    }


    /**
     * 销毁广告相关对象
     */
    public void destroy() {
        // 注销管理类的缓存
        SdkProvider.getInstance().getAdService().unregisterAd(this);

        // The renderer's view is removed from exposure and touch tracking before its references
        // are dropped. The listener is cleared last, so any callback still queued for the main
        // thread finds null and does nothing.
        FeedImageRenderer feedRenderer = renderer;
        if (feedRenderer != null) {
            if (feedRenderer.adView != null) {
                SdkProvider.getInstance().getExposureService().unregisterExposureView(feedRenderer.adView);
                SdkProvider.getInstance().getTouchService().unregisterTouchView(feedRenderer.adView);
                feedRenderer.adView = null;
            }
            // Clearing both presenter fields breaks the renderer's links back to this controller.
            feedRenderer.presenterRef = null;
            feedRenderer.presenter = null;
            renderer = null;
        }
        // 注销广告监听回调
        listener = null;
    }

    /**
     * Returns null when no context was given or the context has been garbage-collected, since only
     * a weak reference is held.
     */
    public Context getContext() {
        return null != contextRef ? contextRef.get() : null;
    }

    //拼接错误信息
    public String buildErrorInfo(String msg) {
        // Builds a JSON string for error reports. For example, with a null slot and msg "x" it
        // holds pid "", adt 2 and error "x".
        JSONObject holder = new JSONObject();
        JsonUtils2.putJsonValue(holder, "pid", slot != null ? slot.getPlacementId() : "");
        JsonUtils2.putJsonValue(holder, "adt", getAdType());
        JsonUtils2.putJsonValue(holder, "error", msg);
        return holder.toString();
    }

    /**
     * The extra data for this ad is held by the ad service and looked up by this controller.
     */
    @NonNull
    public final IJADExtra getExtra() {
        return SdkProvider.getInstance().getAdService().getJADExtra(this);
    }

    public JADSlot getSlot() {
        return slot;
    }

    /**
     * Takes the first element of the service's list when that element is non-null. If the list is
     * null, empty or starts with null, the previously cached value is returned, which is null
     * before any successful load.
     */
    public JADMaterialData getMaterialData() {
        List<JADMaterialData> dataList = SdkProvider.getInstance().getAdService().getJADMaterialDataList(this);

        if (dataList != null && !dataList.isEmpty() && dataList.get(0) != null) {
            materialData = dataList.get(0);
        }
        return materialData;
    }

    /**
     * Builds and wires the ad view on the main thread, reached through postRenderAd after a load
     * succeeds. Each failure branch reports a render-failed event with the slot's request id and
     * media type, then calls renderer.onError and stops. Each call replaces any earlier renderer.
     */
    public void renderAd() {
        renderer = new FeedImageRenderer(this);
        // The renderer gets only a weak handle to this controller.
        renderer.presenterRef = new FeedAdRef(this);
        FeedImageRenderer feedRenderer = renderer;
        // If the renderer reports itself invalid, rendering stops silently, with no event and no
        // callback.
        if (feedRenderer.isInvalid()) {
            return;
        }
        // A collected context cannot inflate layouts, so this is treated as a view creation
        // failure.
        if (feedRenderer.presenter.getContext() == null) {
            JADEventService eventService = SdkProvider.getInstance().getEventService();
            String requestId = feedRenderer.presenter.getSlot().getExtra();
            JADError error = JADError.RENDER_CREATE_AD_VIEW_FAIL_ERROR;
            eventService.reportRenderFailedEvent(requestId, error.getCode(), error.getMessage(), feedRenderer.presenter.getSlot().getMediaType());
            feedRenderer.onError(error.getCode(), error.getMessage());
            return;
        }

        // Only the six feed templates listed are accepted. Any other slot style is reported as a
        // template id error.
        int templateId = feedRenderer.presenter.getSlot().getSlotStyle();
        // 只支持以下信息流模板
        if (templateId != CommonConstants.AdTmp.TEMPLATE_TEXT_ABOVE_IMAGE.getTemplateId()
                && templateId != CommonConstants.AdTmp.TEMPLATE_TEXT_ABOVE_IMAGE_WITH_CREATIVITY.getTemplateId()
                && templateId != CommonConstants.AdTmp.TEMPLATE_TEXT_ABOVE_IMAGE_WITH_FLOAT.getTemplateId()
                && templateId != CommonConstants.AdTmp.TEMPLATE_IMAGE_WITH_FLOAT.getTemplateId()
                && templateId != CommonConstants.AdTmp.TEMPLATE_TEXT_RIGHT_IMAGE.getTemplateId()
                && templateId != CommonConstants.AdTmp.TEMPLATE_TEXT_LEFT_IMAGE.getTemplateId()) {
            JADEventService eventService = SdkProvider.getInstance().getEventService();
            String requestId = feedRenderer.presenter.getSlot().getExtra();
            JADError error = JADError.RENDER_FEED_RESPONSE_TEMPLATE_ID_ERROR;
            eventService.reportRenderFailedEvent(requestId, error.getCode(), error.getMessage(), feedRenderer.presenter.getSlot().getMediaType());
            feedRenderer.onError(error.getCode(), error.getMessage());
            return;
        }

        Context context = feedRenderer.presenter.getContext();
        View closeView = null;
        View adView = null;
        if (!feedRenderer.isInvalid() && context != null) {
            // Sizes are converted from dp to pixels: 8 dp of padding on all four sides, plus the
            // slot's width and height.
            int padding = (int) ScreenUtils.dp2px(context, 8.0F);
            int width = (int) ScreenUtils.dp2px(context, feedRenderer.presenter.getSlot().getWidth());
            int height = (int) ScreenUtils.dp2px(context, feedRenderer.presenter.getSlot().getHeight());
            int tmpId = feedRenderer.presenter.getSlot().getSlotStyle();
            View templateView = null;
            try {
                if (tmpId == CommonConstants.AdTmp.TEMPLATE_TEXT_ABOVE_IMAGE.getTemplateId()) {
                    // A height of 0 means none was given, so it is derived from the width at a
                    // 1.78 ratio. For example, width 720 px gives (int)(720 / 1.78) = 404 px.
                    if (height == 0) {
                        height = (int) (width / 1.78F);
                    }
                    templateView = LayoutInflater.from(context)
                            .inflate(ResourceIdUtils.getIdentifier2(context, "jad_feed_layout_tmp0", "layout"), null);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.width = width;
                    params.height = height;
                    templateView.setPadding(padding, padding, padding, padding);
                    templateView.setLayoutParams(params);
                } else if (tmpId == CommonConstants.AdTmp.TEMPLATE_TEXT_ABOVE_IMAGE_WITH_CREATIVITY.getTemplateId()) {
                    templateView = LayoutInflater.from(context)
                            .inflate(ResourceIdUtils.getIdentifier2(context, "jad_feed_layout_tmp1", "layout"), null);
                    // The download view is shown only when the material's media style equals "2".
                    // A null material or a missing view throws here, and the catch below handles
                    // it.
                    View downloadView = templateView.findViewById(ResourceIdUtils.getIdentifier2(context,
                            "jad_splash_download", "id"));
                    if ("2".equals(feedRenderer.presenter.getMaterialData().getMediaStyle())) {
                        downloadView.setVisibility(View.VISIBLE);
                    } else {
                        downloadView.setVisibility(View.GONE);
                    }
                    int viewHeight = height == 0 ? (int) (width / 1.78F) : height;
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.width = width;
                    params.height = viewHeight;
                    templateView.setPadding(padding, padding, padding, padding);
                    templateView.setLayoutParams(params);
                } else if (tmpId == CommonConstants.AdTmp.TEMPLATE_TEXT_ABOVE_IMAGE_WITH_FLOAT.getTemplateId()) {
                    templateView = LayoutInflater.from(context)
                            .inflate(ResourceIdUtils.getIdentifier2(context, "jad_feed_layout_tmp2", "layout"), null);
                    int viewHeight = height == 0 ? (int) (width / 1.78F) : height;
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.width = width;
                    params.height = viewHeight;
                    templateView.setPadding(padding, padding, padding, padding);
                    templateView.setLayoutParams(params);
                } else if (tmpId == CommonConstants.AdTmp.TEMPLATE_IMAGE_WITH_FLOAT.getTemplateId()) {
                    templateView = LayoutInflater.from(context)
                            .inflate(ResourceIdUtils.getIdentifier2(context, "jad_feed_layout_tmp3", "layout"), null);
                    int viewHeight = height == 0 ? (int) (width / 1.78F) : height;
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.width = width;
                    params.height = viewHeight;
                    templateView.setPadding(padding, padding, padding, padding);
                    templateView.setLayoutParams(params);
                } else if (tmpId == CommonConstants.AdTmp.TEMPLATE_TEXT_RIGHT_IMAGE.getTemplateId()) {
                    templateView = LayoutInflater.from(context)
                            .inflate(ResourceIdUtils.getIdentifier2(context, "jad_feed_layout_tmp4", "layout"), null);
                    // The side-image templates fall back to a 1.5 ratio instead. For example,
                    // width 720 px gives a height of 480 px.
                    if (height == 0) {
                        height = (int) (width / 1.5F);
                    }
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.width = width;
                    params.height = height;
                    templateView.setPadding(padding, padding, padding, padding);
                    templateView.setLayoutParams(params);
                    // The image area takes 43 percent of the width and the full height minus top
                    // and bottom padding. With width 720, height 480 and padding 16 px, that is
                    // 309 by 448 px.
                    View imageLayout = templateView.findViewById(ResourceIdUtils.getIdentifier2(context,
                            "rl_ad_image", "id"));
                    LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    imageParams.width = (int) (width * 0.43F);
                    imageParams.height = (int) (float) (height - padding * 2);
                    imageLayout.setLayoutParams(imageParams);
                } else if (tmpId == CommonConstants.AdTmp.TEMPLATE_TEXT_LEFT_IMAGE.getTemplateId()) {
                    templateView = LayoutInflater.from(context)
                            .inflate(ResourceIdUtils.getIdentifier2(context, "jad_feed_layout_tmp5", "layout"), null);
                    if (height == 0) {
                        height = (int) (width / 1.5F);
                    }
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.width = width;
                    params.height = height;
                    templateView.setLayoutParams(params);
                    View imageLayout = templateView.findViewById(ResourceIdUtils.getIdentifier2(context,
                            "rl_ad_image", "id"));
                    LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    imageParams.width = (int) (width * 0.43F);
                    imageParams.height = (int) (float) (height - padding * 2);
                    imageLayout.setLayoutParams(imageParams);
                } else {
                    templateView = LayoutInflater.from(context)
                            .inflate(ResourceIdUtils.getIdentifier2(context, "jad_feed_layout_tmp0", "layout"), null);
                    int viewHeight = height == 0 ? (int) (width / 1.78F) : height;
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.width = width;
                    params.height = viewHeight;
                    templateView.setPadding(padding, padding, padding, padding);
                    templateView.setLayoutParams(params);
                }

                // 模板外包一层 FrameLayout，并替换到原父布局中
                FrameLayout container = new FrameLayout(context);
                // adView is set to the container first, so the container, not the bare template,
                // is what the host receives.
                adView = container;
                // A view inflated with a null root has no parent. In that case only the wrap
                // happens and both parent branches are skipped.
                ViewGroup parent = (ViewGroup) templateView.getParent();
                if (parent != null) {
                    parent.removeView(templateView);
                }
                container.addView(templateView);
                if (parent != null) {
                    parent.addView(adView);
                }
            } catch (Exception e) {
                // On any exception the bare template is used instead of the container. If
                // inflation itself failed, the template is null and the check below reports a
                // creation failure.
                Logger.logError(null, "\u3010render\u3011Exception while render: " + e);
                adView = templateView;
            }
        }

        // The renderer holds the view from here on; destroy later unregisters it through this
        // field.
        feedRenderer.adView = adView;
        if (adView == null) {
            JADEventService eventService = SdkProvider.getInstance().getEventService();
            String requestId = feedRenderer.presenter.getSlot().getExtra();
            JADError error = JADError.RENDER_CREATE_AD_VIEW_FAIL_ERROR;
            eventService.reportRenderFailedEvent(requestId, error.getCode(), error.getMessage(),
                    feedRenderer.presenter.getSlot().getMediaType());
            feedRenderer.onError(error.getCode(), error.getMessage());
            return;
        }

        // The title is set to the material title, or to an empty string. A missing or wrongly
        // typed view throws and is only logged, so rendering continues.
        try {
            TextView titleView = (TextView) adView.findViewById(ResourceIdUtils.getIdentifier2(feedRenderer.presenter.getContext(),
                    "jad_feed_title", "id"));
            FeedAdController controller = feedRenderer.presenter;
            titleView.setText(controller != null && controller.getMaterialData() != null
                    && !TextUtils.isEmpty(feedRenderer.presenter.getMaterialData().getTitle())
                    ? feedRenderer.presenter.getMaterialData().getTitle() : "");
        } catch (Exception e) {
            Logger.logError(null, "\u3010render\u3011Exception while render: " + e);
        }

        // The close button is hidden when the slot asks to hide it. Otherwise its clicks go to
        // FeedCloseClickListener with this renderer.
        if (feedRenderer.adView != null) {
            FeedAdController controller = feedRenderer.presenter;
            if (controller != null && controller.getSlot() != null) {
                try {
                    closeView = feedRenderer.adView.findViewById(ResourceIdUtils.getIdentifier2(feedRenderer.presenter.getContext(),
                            "jad_splash_close", "id"));
                } catch (Exception e) {
                    Logger.logError(null, "\u3010render\u3011Exception while render: " + e);
                }
                if (closeView != null) {
                    if (feedRenderer.presenter.getSlot().isHideClose()) {
                        closeView.setVisibility(View.GONE);
                    } else {
                        closeView.setVisibility(View.VISIBLE);
                        closeView.setOnClickListener(new FeedCloseClickListener(feedRenderer));
                    }
                }
            }
        }

        // The whole ad view is registered for exposure tracking, with FeedExposureListener as the
        // callback for this controller and ad type.
        if (feedRenderer.adView != null && feedRenderer.presenter != null) {
            SdkProvider.getInstance().getExposureService().registerExposureView(feedRenderer.adView);
            JADExposureService exposureService = SdkProvider.getInstance().getExposureService();
            FeedAdController controller = feedRenderer.presenter;
            exposureService.setViewExposureCallback(controller, controller.getAdType(), feedRenderer.adView,
                    new FeedExposureListener(feedRenderer));
        }

        // Touch tracking and click handling are attached to the same root view. setClickable lets
        // the view receive clicks even when no child is clickable.
        View touchView = feedRenderer.adView;
        if (touchView != null) {
            SdkProvider.getInstance().getTouchService().registerTouchView(touchView);
            touchView.setClickable(true);
            touchView.setOnTouchListener(new FeedTouchListener(feedRenderer, touchView));
            touchView.setOnClickListener(new FeedAdClickListener(feedRenderer, touchView));
        }

        // A drawable the renderer already holds is shown at once. loadImage is then asked to fill
        // the image view through FeedImageValueCallback. A missing image view throws and is only
        // logged.
        try {
            ImageView imageView = (ImageView) feedRenderer.adView.findViewById(ResourceIdUtils.getIdentifier2(feedRenderer.presenter.getContext(),
                    "jad_splash_image", "id"));
            Drawable drawable = feedRenderer.drawable;
            if (drawable != null) {
                imageView.setImageDrawable(drawable);
            }
            feedRenderer.loadImage(new FeedImageValueCallback(feedRenderer, imageView));
        } catch (Exception e) {
            Logger.logError(null, "\u3010render\u3011Exception while render: " + e);
        }
    }
    /**
     * Moves renderAd to the main thread, since it inflates and changes views.
     */
    public void postRenderAd() {
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                renderAd();
            }
        });
    }

    /**
     * Starts a load. The listener is stored before anything else, so even the null-slot failure
     * reaches it. A fresh random UUID becomes the trace id for the error report or, when a slot
     * exists, the slot's request id used by every later report.
     */
    public void loadAd3(JADFeedListener listener) {
        this.listener = listener;

        String traceId = UuidUtils.randomUuid();
        // 无广告位时上报错误并回调失败
        if (null == slot) {
            SdkProvider.getInstance().getEventService().reportRequestErrorEvent(traceId, JADError.GW_REQUEST_SLOT_IS_NULL_ERROR.getCode(), buildErrorInfo(JADError.GW_REQUEST_SLOT_IS_NULL_ERROR.getMessage()));
            postLoadFailure(JADError.GW_REQUEST_SLOT_IS_NULL_ERROR.getCode(), JADError.GW_REQUEST_SLOT_IS_NULL_ERROR.getMessage());
            return;
        }

        // The load time stamped here is the base for the load-to-show, load-to-click and
        // load-to-close deltas.
        slot.setExtra(traceId);
        slot.setLoadTime(System.currentTimeMillis());
        slot.setAdType(getAdType());
        slot.setFitMode(getDelay());
        slot.setAutoPlay(false);//信息流默认不自动播放
        // This controller is both the ad and the load listener, so the service's answer arrives at
        // onLoadSuccess or onLoadFailure.
        SdkProvider.getInstance().getAdService().loadAd(this, slot, this);
    }

    /**
     * Delivers a click. Like the other handlers, it logs an off-main-thread call but still runs.
     */
    @UiThread
    public void handleClick() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Logger.logWarn("seven_back===thread error!!");
        }

        if (listener != null) {
            listener.onClick();
        }
    }

    /**
     * The listener is cleared after onClose. Any click, exposure or render result that arrives
     * later is dropped.
     */
    @UiThread
    public void handleClose() {
        Logger.logWarn("seven_back=====onAdCloseCallback====TYPE=" + getAdType());
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Logger.logWarn("seven_back===thread error!!");
        }

        if (listener != null) {
            listener.onClose();
        }

        listener = null;
    }

    /**
     * Empty or null messages are replaced by the default error message, as in notifyLoadFailure.
     */
    @UiThread
    public void handleRenderFailure(int code, String message) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Logger.logWarn("seven_back===thread error!!");
        }

        if (listener != null) {
            String msg = TextUtils.isEmpty(message) ? JADError.DEFAULT_ERROR.getMessage() : message;
            listener.onRenderFailure(code, msg);
        }
    }

    /**
     * Nothing is posted before renderAd has created the renderer, or after destroy has cleared it.
     */
    public void postCloseView() {
        FeedImageRenderer feedRenderer = renderer;
        if (feedRenderer != null) {
            HandlerUtils.runOnMainThread(new FeedCloseViewRunnable(feedRenderer));
        }
    }

    @UiThread
    public void handleExposure() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            Logger.logWarn("seven_back===thread error!!");
        }

        if (listener != null) {
            listener.onExposure();
        }
    }

    /**
     * Reports a click with timing deltas. A click source of -2 is ignored, and a null slot stops
     * the report. Example: load at 1000 ms, load success at 1300, show at 2000 and click at 5000
     * give deltas of 4000, 3700 and 3000.
     */
    public void reportClick(int clickSource) {
        if(clickSource == -2){
            return;
        }
        if (slot == null) {
            return;
        }

        // Each call overwrites the slot's click time, so the deltas always measure up to the
        // latest click or close.
        slot.setClickTime(System.currentTimeMillis());
        long loadToClickTime = slot.getClickTime() - slot.getLoadTime();
        long loadSucToClickTime = slot.getClickTime() - slot.getLoadSucTime();
        long showToClickTime = slot.getClickTime() - slot.getShowTime();

        SdkProvider.getInstance().getEventService().reportClickEvent(
                slot.getExtra(), slot.getPlacementId(), getAdType(), slot.getSlotStyle(), slot.getMediaType(), getSourceType(), clickSource,
                loadToClickTime, loadSucToClickTime, showToClickTime,
                minValue, maxValue, slot.getImageCount(), minValue, slot.getAdStatus(), dsScore, rScore
        );
    }

    /**
     * Uses the same timing as reportClick and also stamps the slot's click time. It passes -1
     * where reportClick passes the click source, and sends clickSource as the last argument
     * instead.
     */
    public void reportClose(int clickSource) {
        if (slot == null) {
            return;
        }

        slot.setClickTime(System.currentTimeMillis());
        long loadToClickTime = slot.getClickTime() - slot.getLoadTime();
        long loadSucToClickTime = slot.getClickTime() - slot.getLoadSucTime();
        long showToClickTime = slot.getClickTime() - slot.getShowTime();

        SdkProvider.getInstance().getEventService().reportCloseEvent(
                slot.getExtra(), slot.getPlacementId(), getAdType(), slot.getSlotStyle(), slot.getMediaType(), getSourceType(), -1,
                loadToClickTime, loadSucToClickTime, showToClickTime,
                minValue, maxValue, dsScore, rScore, clickSource);
    }

    /**
     * 广告曝光埋点上报
     */
    public void reportExposure(String data, int exposureType) {
        if (slot == null) {
            return;
        }

        // The request time stamped here feeds only this report's two deltas.
        slot.setRequestTime(System.currentTimeMillis());
        long loadToRequestTime = slot.getRequestTime() - slot.getLoadTime();
        long loadSucToRequestTime = slot.getRequestTime() - slot.getLoadSucTime();

        SdkProvider.getInstance().getEventService().reportExposureEvent(
                slot.getExtra(), slot.getPlacementId(), getAdType(), slot.getSlotStyle(), slot.getMediaType(),
                getSourceType(), exposureType, loadToRequestTime, loadSucToRequestTime,
                minValue, maxValue, slot.getImageCount(),
                slot.getAdStatus(), data, dsScore, rScore);
    }

    /**
     * Stamps the show time, which later click and close reports subtract from their own time.
     */
    public void reportViewExposure(String data, int exposureType) {
        if (slot == null) {
            return;
        }

        slot.setShowTime(System.currentTimeMillis());
        long loadToShowTime = slot.getShowTime() - slot.getLoadTime();
        long loadSucToShowTime = slot.getShowTime() - slot.getLoadSucTime();

        SdkProvider.getInstance().getEventService().reportExposureEvent(
                slot.getExtra(), slot.getPlacementId(), getAdType(), slot.getSlotStyle(), slot.getMediaType(),
                getSourceType(), exposureType, loadToShowTime, loadSucToShowTime,
                minValue, maxValue, slot.getImageCount(),
                slot.getAdStatus(), data, dsScore, rScore);
    }

    /**
     * 上报渲染成功埋点上报
     */
    public void reportRenderSuccess() {
        // Stamps the slot's close time with the current time and sends the time since load as the
        // render delta, with 0 in the following field.
        if (slot == null) {
            return;
        }
        slot.setCloseTime(System.currentTimeMillis());
        long loadToCloseTime = slot.getCloseTime() - slot.getLoadTime();

        SdkProvider.getInstance().getEventService().reportRenderSuccessEvent(
                slot.getExtra(), slot.getPlacementId(), getAdType(), slot.getSlotStyle(), slot.getMediaType(),
                getSourceType(), loadToCloseTime,
                0L,
                slot.getImageCount(),
                slot.getAdStatus(), slot.getLayoutType(), dsScore, rScore);
    }


    /**
     * Weak handle given to the renderer, so the renderer does not keep the controller alive after
     * the host drops it.
     */
    public static class FeedAdRef implements FeedImageRenderer.PresenterRef {

        public WeakReference<FeedAdController> controllerRef;

        public FeedAdRef(FeedAdController controller) {
            this.controllerRef = new WeakReference<FeedAdController>(controller);
        }
    }
}
