/*
 * Drives a staged ad-exposure check on the Android message loop. Each message handled in onMessage
 * looks at the weakly held view and then either queues the next stage, retries itself, or clears
 * the queue once the view is gone or hidden. The stages run pre-exposure, exposure, commit and
 * commit-after-valid, in that order, and each of onPreExposure and onExposure fires at most once,
 * guarded by flags on exposeStatus. reportExposure is the final step: it sends onDelayExposure,
 * reports the ad's exposure URLs, then drops the listener and handler so no later stage runs. The
 * same area sums appear in onMessage, reportExposure and isVisible, and exposureType chooses
 * between them.
 */
package com.jd.ad.sdk.exposure;

import ad.material.AdConfigProvider;
import ad.material.AdInfoCache;
import com.jd.ad.sdk.fdt.utils.ScreenUtils;
import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;
import adsdk.core.common.base.math.Address;

import android.graphics.Rect;
import android.os.Message;
import android.view.View;

import com.jd.ad.sdk.bl.adload.IJADBase;
import com.jd.ad.sdk.bl.exposuremonitor.JADExposureListener;
import app.settings.PrivateControllerHolder;
import com.jd.ad.sdk.dl.common.CommonConstants;
import com.jd.ad.sdk.dl.error.JADError;
import com.jd.ad.sdk.model.AdItem;
import com.jd.ad.sdk.model.AdFlags;
import OooO0Oo.OooO0o.OooO00o.OooO00o.service.SdkProvider;
import com.jd.ad.sdk.report.TrackingReporter;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class ExposureTracker implements WeakMessageHandler.MessageListener {
    /**
     * Message codes for the four stages. Each stage handler sends the next code to msgHandler, so
     * the codes must stay distinct.
     */
    private final static int MSG_PRE_EXPOSURE_CHECK = 0x01;
    private final static int MSG_EXPOSURE_CHECK = 0x02;
    private final static int MSG_EXPOSURE_COMMIT = 0x03;
    private final static int MSG_EXPOSURE_COMMIT_AFTER_VALID = 0x04;

    /**
     * Receives the stage messages. reportExposure sets it to null, and after that every stage's
     * null check skips further sends.
     */
    public WeakMessageHandler msgHandler;
    /**
     * Once-only flags: visible marks onPreExposure as sent, clicked marks onExposure as sent, and
     * finished marks the report as done.
     */
    public final AdFlags exposeStatus;
    /**
     * A value of 1 selects the whole-screen sums, which compare the view's full size to the screen
     * size. Any other value compares the clipped on-screen part to the view's own size.
     */
    public int exposureType;
    /**
     * Held weakly, so the ad object may be collected. In that case reportExposure sends an error
     * event instead of URLs.
     */
    public WeakReference<IJADBase> adRef;
    /**
     * Volatile because reportExposure clears it while stages may still read it. Every callback
     * needs it to be non-null.
     */
    public volatile JADExposureListener listener;
    public WeakReference<View> viewRef;

    public ExposureTracker() {
        exposeStatus = new AdFlags();
    }

    /**
     * Returns null both when no view was set and when the weak reference was cleared. The stages
     * treat null as the end of tracking.
     */
    public final View getView() {
        if (viewRef != null) {
            return viewRef.get();
        }
        return null;
    }

    @Override
    public void onMessage(Message msg) {
        switch (msg.what) {
            case MSG_PRE_EXPOSURE_CHECK: {
                // 是否可见
                View view = getView();
                // The view was collected, so all queued stages are dropped and the chain ends.
                if (view == null) {
                    if (msgHandler != null) {
                        msgHandler.removeCallbacksAndMessages(null);
                    }
                    return;
                }
                // The view is not VISIBLE, so this stage is re-queued with no delay and keeps
                // polling until the view becomes visible.
                if (view.getVisibility() != View.VISIBLE) {
                    if (msgHandler != null) {
                        msgHandler.sendEmptyMessage(MSG_PRE_EXPOSURE_CHECK);
                    }
                    return;
                }
                // 预曝光回调
                if (listener != null && exposeStatus != null && !exposeStatus.visible) {
                    int visibleWidth = 0;
                    int visibleHeight = 0;
                    Rect globalClip = new Rect();
                    // getGlobalVisibleRect returns false when no part of the view is on screen,
                    // and the visible sizes then stay 0.
                    if (view.getGlobalVisibleRect(globalClip)) {
                        visibleWidth = globalClip.width();
                        visibleHeight = globalClip.height();
                    }
                    int visibleArea = 0;
                    boolean wholeScreen = exposureType == 1;
                    int width, height, visibleOrientationWidth, visibleOrientationHeight;
                    // In the whole-screen case, a 540x960 view on a 1080x1920 screen passes 518400
                    // and 2073600 to Address.percent, and width and height report the screen size
                    // rather than the view's.
                    if (wholeScreen) {
                        //是整屏类型的
                        width = ScreenUtils.getScreenWidth(PrivateControllerHolder.getContext());
                        height = ScreenUtils.getScreenHeight(PrivateControllerHolder.getContext());
                        visibleArea = Address.percent(view.getWidth() * view.getHeight(), width * height);
                        visibleOrientationWidth = view.getWidth();
                        visibleOrientationHeight = view.getHeight();
                    } else {
                        //曝光类型为containerView的类型
                        width = view.getWidth();
                        height = view.getHeight();
                        // For example, a 1080x600 view clipped to 1080x300 passes 324000 and
                        // 648000 to Address.percent.
                        visibleArea = Address.percent(visibleWidth * visibleHeight, width * height);
                        visibleOrientationWidth = visibleWidth;
                        visibleOrientationHeight = visibleHeight;
                    }
                    JSONObject result = new JSONObject();
                    try {
                        result.put("visible_area", visibleArea);
                        result.put("width", width);
                        result.put("height", height);
                        result.put("visible_width", visibleOrientationWidth);
                        result.put("visible_height", visibleOrientationHeight);
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                    listener.onPreExposure(result.toString());
                    exposeStatus.visible = true;
                }
                // Moves on to the exposure stage even when the callback was skipped.
                if (msgHandler != null) {
                    msgHandler.sendEmptyMessage(MSG_EXPOSURE_CHECK);
                }
                break;
            }
            case MSG_EXPOSURE_CHECK: {
                /*
                 * 在启动曝光callback 条件为：
                 * 1. 可见，visibility 为 visible
                 * 2. 已渲染，获取不到viewWidth和viewHeight 意味着 view 未渲染出来，那么属于不可见
                 * */
                // 是否可见
                View view = getView();
                if (view == null || view.getVisibility() != View.VISIBLE) {
                    if (msgHandler != null)
                        msgHandler.removeCallbacksAndMessages(null);
                    return;
                }

                boolean viewShow = false;
                View containerView = getView();
                if (containerView != null) {
                    //容器
                    Rect rect = new Rect();
                    if (containerView.getGlobalVisibleRect(rect)) {
                        // Requires an on-screen clip of at least 1x1; a view that has not been
                        // rendered has none.
                        if (rect.width() >= 1 && rect.height() >= 1) {
                            viewShow = true;
                        }
                    }
                }
                // The view is not drawn yet, so this stage is retried every 1000 ms.
                if (!viewShow) {
                    if (msgHandler != null)
                        msgHandler.sendEmptyMessageDelayed(MSG_EXPOSURE_CHECK, 1000);
                    return;
                }

                // 曝光
                if (listener != null && exposeStatus != null && !exposeStatus.clicked) {

                    Rect clip = new Rect();
                    // The return value is ignored here because viewShow has already confirmed an
                    // on-screen clip.
                    view.getGlobalVisibleRect(clip);
                    int visibleWidth = clip.width();
                    int visibleHeight = clip.height();
                    int width = view.getWidth();
                    int height = view.getHeight();
                    boolean wholeScreen = exposureType == 1;

                    int visibleArea = 0;
                    int visibleOrientationWidth, visibleOrientationHeight;
                    if (wholeScreen) {
                        //整屏的处理逻辑
                        width = ScreenUtils.getScreenWidth(PrivateControllerHolder.getContext());
                        height = ScreenUtils.getScreenHeight(PrivateControllerHolder.getContext());
                        visibleArea = Address.percent(view.getWidth() * view.getHeight(), width * height);
                        visibleOrientationWidth = view.getWidth();
                        visibleOrientationHeight = view.getHeight();
                    } else {
                        //containerView的处理逻辑
                        width = view.getWidth();
                        height = view.getHeight();
                        visibleArea = Address.percent(visibleWidth * visibleHeight, width * height);
                        visibleOrientationWidth = visibleWidth;
                        visibleOrientationHeight = visibleHeight;
                    }

                    JSONObject result = new JSONObject();
                    try {
                        result.put("visible_area", visibleArea);
                        result.put("width", width);
                        result.put("height", height);
                        result.put("visible_width", visibleOrientationWidth);
                        result.put("visible_height", visibleOrientationHeight);
                    } catch (JSONException exception) {
                        exception.printStackTrace();
                    }
                    //暴露曝光回调
                    listener.onExposure(result.toString());
                    exposeStatus.clicked = true;
                }

                // Proceeds to the commit stage whether or not the callback fired.
                if (msgHandler != null) {
                    msgHandler.sendEmptyMessage(MSG_EXPOSURE_COMMIT);
                }

                break;
            }

            case MSG_EXPOSURE_COMMIT:

                /*
                 * 在启动曝光上报条件为 ：
                 * 1. 持续存在1秒并不销毁，
                 * */

                View commitView = getView();
                if (commitView == null || commitView.getVisibility() != View.VISIBLE) {
                    //View隐藏，立即清理消息队列
                    if (msgHandler != null) {
                        msgHandler.removeCallbacksAndMessages(null);
                    }
                    return;
                }
                // Below the threshold, the commit check repeats in 1000 ms. Above it, the next
                // stage checks again 1000 ms later, so the view must pass isVisible twice, about a
                // second apart.
                if (!isVisible()) {
                    if (msgHandler != null) {
                        msgHandler.sendEmptyMessageDelayed(MSG_EXPOSURE_COMMIT, 1000);
                    }
                } else {
                    if (msgHandler != null) {
                        msgHandler.sendEmptyMessageDelayed(MSG_EXPOSURE_COMMIT_AFTER_VALID, 1000);
                    }
                }
                break;

            case MSG_EXPOSURE_COMMIT_AFTER_VALID:

                View commitValidView = getView();
                if (commitValidView == null || commitValidView.getVisibility() != View.VISIBLE) {
                    //View隐藏，立即清理消息队列
                    if (msgHandler != null) {
                        msgHandler.removeCallbacksAndMessages(null);
                    }
                    return;
                }
                //验证显示
                if (!isVisible()) {
                    if (msgHandler != null) {
                        msgHandler.sendEmptyMessageDelayed(MSG_EXPOSURE_COMMIT, 1000);
                    }
                } else {
                    // finished prevents a second report. The queue is then cleared so polling
                    // stops.
                    if (exposeStatus != null && !exposeStatus.finished) {
                        reportExposure(false, CommonConstants.ExposureType.EXPOSURE_VALID.getIndex());
                    }
                    if (msgHandler != null) {
                        msgHandler.removeCallbacksAndMessages(null);
                    }
                }
                break;
        }
    }

    // 可见面积达标（或强制上报）时回调延迟曝光并上报曝光链接
    public final void reportExposure(boolean loop, int state) {
        // Exits unless isVisible passes, whatever the value of loop. state is passed through
        // unchanged to onDelayExposure.
        if (!isVisible()) {
            return;
        }

        final View view = getView();
        if (listener != null && view != null) {

            Rect clip = new Rect();
            view.getGlobalVisibleRect(clip);
            int visibleWidth = clip.width();
            int visibleHeight = clip.height();

            // In the container branch these stay the view's own size; the whole-screen branch
            // replaces them with the screen size.
            int width = view.getWidth();
            int height = view.getHeight();

            int visibleArea = 0;
            int visibleOrientationWidth, visibleOrientationHeight;
            boolean wholeScreen = exposureType == 1;
            if (wholeScreen) {
                width = ScreenUtils.getScreenWidth(PrivateControllerHolder.getContext());
                height = ScreenUtils.getScreenHeight(PrivateControllerHolder.getContext());
                visibleArea = Address.percent(view.getWidth() * view.getHeight(), width * height);
                visibleOrientationWidth = view.getWidth();
                visibleOrientationHeight = view.getHeight();
            } else {

                visibleArea = Address.percent(visibleWidth * visibleHeight, width * height);
                visibleOrientationWidth = visibleWidth;
                visibleOrientationHeight = visibleHeight;
            }

            // With loop false, a visible area under 50 returns here without setting finished, so a
            // later call can try again. With loop true this check is skipped.
            if (visibleArea < 50 && !loop) {
                return;
            }

            // Set before the callbacks so the commit-after-valid stage will not report a second
            // time.
            if (exposeStatus != null) {
                exposeStatus.finished = true;
            }

            // A local copy, so the callback uses the listener read here even if the field is
            // cleared meanwhile.
            final JADExposureListener exposureListener = listener;
            JSONObject result = new JSONObject();
            try {
                result.put("visible_area", visibleArea);
                result.put("width", width);
                result.put("height", height);
                result.put("visible_width", visibleOrientationWidth);
                result.put("visible_height", visibleOrientationHeight);
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
            exposureListener.onDelayExposure(1000, result.toString(), state);

            //Found adRef
            if (adRef != null && adRef.get() != null) {
                String adContent = AdInfoCache.InstanceHolder.INSTANCE.getTextByBase(adRef.get());
                AdItem obj = AdConfigProvider.InstanceHolder.INSTANCE.getFirstAdItem(adContent);

                String[] exposureUrls = null;
                if (obj != null && obj.exposalUrls != null) {
                    exposureUrls = obj.exposalUrls.toArray(new String[0]);
                } else {
                    exposureUrls = new String[0];
                }
                Logger.logDebug("【GwEvent】反作弊 - 曝光 - 上报");
                TrackingReporter.Holder.INSTANCE.reportUrls(exposureUrls);
            } else {
                // The ad object was collected, so an exception event with the
                // exposure-server-report error code is sent in place of the URLs.
                JADError error = JADError.EXPOSURE_SERVER_REPORT_ERROR;
                SdkProvider.getInstance().getEventService().reportExceptionEvent("", error.code, error.getMessage());
            }

            // Clearing the listener and handler ends tracking. Later reportExposure calls fail the
            // listener check, and the stage handlers skip all sends.
            listener = null;
            if (msgHandler != null) {
                msgHandler.removeCallbacksAndMessages(null);
                msgHandler = null;
            }
        }
    }

    // 可见面积是否达到50%
    public final boolean isVisible() {
        // Returns false when the view is gone or has no on-screen clip.
        View view = getView();
        if (view != null) {
            Rect clip = new Rect();
            boolean globalVisible = view.getGlobalVisibleRect(clip);
            if (globalVisible) {
                int visibleWidth = clip.width();
                int visibleHeight = clip.height();

                int width = view.getWidth();
                int height = view.getHeight();

                int visibleArea = 0;

                boolean wholeScreen = exposureType == 1;

                // Whole-screen compares the view's full size to the screen size and ignores the
                // clip; other types compare the clip to the view's size. The result must reach 50
                // to count.
                if (wholeScreen) {
                    visibleArea = Address.percent(width * height, ScreenUtils.getScreenWidth(PrivateControllerHolder.getContext()) * ScreenUtils.getScreenHeight(PrivateControllerHolder.getContext()));
                } else {
                    visibleArea = Address.percent(visibleWidth * visibleHeight, width * height);
                }

                if (visibleArea >= 50) {
                    return true;
                }

            }
        }

        return false;
    }

}
