/*
 * Drives one native ad request and its view binding. The constructor registers the instance with
 * the SDK ad service. loadAd checks and fills the slot, then hands it to that service, and results
 * come back through JADNativeLoadListener on the main thread. Material data and extras are looked
 * up in the ad service by this instance. registerInteraction attaches views to a
 * NativeAdInteractionHelper, and destroy unregisters the instance and those views, then clears the
 * helper.
 */
package com.jd.ad.sdk.nativead;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.ad.sdk.bl.adload.IJADBase;
import com.jd.ad.sdk.bl.adload.JADAdLoadListener;
import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.dl.error.JADError;
import com.jd.ad.sdk.dl.model.IJADExtra;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.fdt.utils.HandlerUtils;
import com.jd.ad.sdk.fdt.utils.JsonUtils2;
import com.jd.ad.sdk.fdt.utils.UuidUtils;
import com.jd.ad.sdk.mdt.service.JADEventService;
import com.jd.ad.sdk.nativeinternal.NativeAdInteractionHelper;
import OooO0Oo.OooO0o.OooO00o.OooO00o.service.SdkProvider;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

/**
 * 自渲染广告的实现类，处理广告初始化、广告加载以及后续操作。
 * 先执行加载广告loadAd，后续会通过监听器返回广告加载成功与否
 */
public class JADNativeAd implements IJADBase {
    /**
     * 加载状态监听器
     */
    private JADNativeLoadListener loadListener;
    /**
     * Request configuration; loadAd writes the request id, load time, fit mode and autoplay flag
     * into it before each load.
     */
    private JADSlot slot;
    /**
     * Held weakly so the ad does not keep the Activity alive; it stays null until
     * registerInteraction runs.
     */
    private WeakReference<Activity> activityRef;
    /**
     * 广告交互类，并不直接提供给外部类访问
     */
    private NativeAdInteractionHelper interaction;

    /**
     * The instance is registered with the ad service first, because the material data and extras
     * lookups below are keyed by this instance.
     */
    public JADNativeAd(@NonNull JADSlot slot) {
        SdkProvider.getInstance().getAdService().registerAd(this);
        SdkProvider.getInstance().getFoundationService().createDefaultAdInstance(slot);
        this.slot = slot;
    }

    /**
     * 投递加载错误
     */
    private void postLoadFailure(final JADNativeLoadListener listener, final int code, final String message) {
        // Always posts to the main thread, so listener callbacks run there whichever thread
        // reported the result.
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                deliverLoadFailure(listener, code, message);
            }
        });
    }

    /**
     * 投递加载成功
     */
    private void postLoadSuccess(final JADNativeLoadListener listener) {
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                deliverLoadSuccess(listener);
            }
        });
    }

    private void deliverLoadSuccess(JADNativeLoadListener listener) {
        if (listener != null) {
            listener.onLoadSuccess();
        }
    }

    /**
     * 投递加载失败
     */
    private void deliverLoadFailure(JADNativeLoadListener listener, int code, String message) {
        if (listener != null) {
            // A null or empty message is replaced by the default error text, so listeners never
            // receive a blank message.
            if (TextUtils.isEmpty(message)) {
                message = JADError.DEFAULT_ERROR.getMessage();
            }
            listener.onLoadFailure(code, message);
        }
    }

    private int getDefaultAdType() {
        return 2;
    }

    /**
     * 将广告类型换算为请求所需的标志值
     */
    public int mapInteractionFlag(int originalFlag) {
        // Each known ad type maps to one bit: 1 gives 4, 2 gives 64, 4 gives 2, 5 gives 1, and any
        // other type gives 0.
        switch (originalFlag) {
            case 1:
                return 1 << 2;
            case 2:
                return 1 << 6;
            case 4:
                return 1 << 1;
            case 5:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * 返回加载到的素材内容。
     */
    @Nullable
    public List<JADMaterialData> getMaterialDataList() {
        // The result may be null, so callers must check it before use.
        return SdkProvider.getInstance().getAdService().getJADMaterialDataList(this);
    }

    public void destroy() {

        SdkProvider.getInstance().getAdService().unregisterAd(this);
        // Unregisters the container from exposure and touch, and each click and secondary view
        // from touch. It then clears the helper's references to the listener, ad and views. A
        // second destroy only repeats the ad service unregister, because interaction is null by
        // then.
        if (interaction != null) {
            SdkProvider.getInstance().getExposureService().unregisterExposureView(interaction.container);
            SdkProvider.getInstance().getTouchService().unregisterTouchView(interaction.container);
            if (interaction.clickViews != null && interaction.clickViews.size() > 0) {
                for (View clickView : interaction.clickViews) {
                    SdkProvider.getInstance().getTouchService().unregisterTouchView(clickView);
                }
            }

            if (interaction.secondaryViews != null && interaction.secondaryViews.size() > 0) {
                for (View clickView : interaction.secondaryViews) {
                    SdkProvider.getInstance().getTouchService().unregisterTouchView(clickView);
                }
            }
            interaction.interactionListener = null;
            interaction.nativeAd = null;
            interaction.container = null;
            interaction.clickViews = null;
            interaction.secondaryViews = null;
            interaction = null;
        }
    }

    /**
     * For a missing slot this is called with pid "", adt 0 and the slot-null message, giving a
     * JSON object with those three fields.
     */
    public String buildErrorJson(@NonNull String pid, int adt, @NonNull String error) {
        JSONObject json = new JSONObject();
        JsonUtils2.putJsonValue(json, "pid", pid);
        JsonUtils2.putJsonValue(json, "adt", adt);
        JsonUtils2.putJsonValue(json, "error", error);
        return json.toString();
    }

    @NonNull
    public IJADExtra getExtra() {
        return SdkProvider.getInstance().getAdService().getJADExtra(this);
    }

    public JADSlot getSlot() {
        return slot;
    }

    /**
     * 执行加载自渲染广告，配置到JADSlot中。
     */
    public void loadAd(@NonNull JADNativeLoadListener listener) {
        // Stored in the field, and the callbacks below read the field when they fire, so a later
        // loadAd call sends the results of an earlier pending request to the newer listener.
        this.loadListener = listener;
        // A new id for each request; it goes into error reports and is stored as the slot's extra.
        String uuid = UuidUtils.randomUuid();
        if (slot == null) {
            SdkProvider.getInstance().getEventService().reportRequestErrorEvent(uuid, JADError.GW_REQUEST_SLOT_IS_NULL_ERROR.getCode(),
                            buildErrorJson("", 0, JADError.GW_REQUEST_SLOT_IS_NULL_ERROR.getMessage()));
            postLoadFailure(loadListener, JADError.GW_REQUEST_SLOT_IS_NULL_ERROR.getCode(), JADError.GW_REQUEST_SLOT_IS_NULL_ERROR.getMessage());
            return;
        }
        slot.setExtra(uuid);
        slot.setLoadTime(System.currentTimeMillis());
        // Type 0 means no ad type was set, so the request fails here after reporting and nothing
        // reaches the ad service.
        if (slot.getAdType() == 0) {
            SdkProvider.getInstance().getEventService().reportRequestErrorEvent(uuid, JADError.GW_REQUEST_AD_TYPE_IS_NOT_SET_ERROR.getCode(),
                    buildErrorJson(slot.getPlacementId(), 0, JADError.GW_REQUEST_AD_TYPE_IS_NOT_SET_ERROR.getMessage()));
            postLoadFailure(loadListener, JADError.GW_REQUEST_AD_TYPE_IS_NOT_SET_ERROR.getCode(), JADError.GW_REQUEST_AD_TYPE_IS_NOT_SET_ERROR.getMessage());
            return;
        }
        // For example, ad type 2 becomes fit mode 64 (1 << 6).
        slot.setFitMode(mapInteractionFlag(slot.getAdType()));
        slot.setAutoPlay(true);
        SdkProvider.getInstance().getAdService().loadAd(this, slot, new JADAdLoadListener() {
            @Override
            public void onLoadFailure(int code, String message) {
                postLoadFailure(loadListener, code, message);
            }

            @Override
            public void onLoadSuccess() {
                postLoadSuccess(loadListener);
            }
        });
    }

    public void registerInteraction(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull List<View> clickViews,
                                    @Nullable List<View> creativeViews, @NonNull JADNativeInteractionListener interaction) {
        // Replaces any earlier activity reference and helper.
        activityRef = new WeakReference<Activity>(activity);
        this.interaction = new NativeAdInteractionHelper(this, container, clickViews, creativeViews, interaction);
    }

    @Nullable
    public Activity getActivity() {
        // Null before registerInteraction, or once the Activity has been garbage-collected.
        return activityRef != null ? activityRef.get() : null;
    }
}
