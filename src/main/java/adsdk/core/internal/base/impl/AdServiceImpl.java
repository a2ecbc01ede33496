/*
 * Loads ads for IJADBase objects and serves their cached results. loadAd checks the slot, stamps
 * its request time and builds a JSON body from it. It then sends that body to Endpoint.gateway
 * through HttpRequest on ThreadPools.gatewayPool. registerAd and unregisterAd track ad objects in
 * a weak map, and unregisterAd also drops the ad's entries in the shared AdInfoCache. The material
 * and extra getters read that same AdInfoCache, keyed by the ad object. Every network-level
 * failure goes through fail, which reports a GW_NETWORK_ERROR event before notifying the listener.
 */
package adsdk.core.internal.base.impl;

import OooO0Oo.OooO0o.OooO00o.OooO00o.executor.ThreadPools;
import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;
import OooO0Oo.OooO0o.OooO00o.OooO00o.service.SdkProvider;
import ad.material.AdConfigProvider;
import ad.material.AdInfoCache;
import ad.material.MaterialData;
import app.ad.request.SlotRequestHandler;
import app.settings.PrivateControllerHolder;
import app.settings.Settings;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.ad.sdk.bl.adload.IJADBase;
import com.jd.ad.sdk.bl.adload.JADAdLoadListener;
import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.dl.error.JADError;
import com.jd.ad.sdk.dl.model.IJADExtra;
import com.jd.ad.sdk.dl.model.JADPrice;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.fdt.utils.JsonUtils2;
import com.jd.ad.sdk.http.RequestBody;
import com.jd.ad.sdk.model.AdItem;
import com.jd.ad.sdk.model.AdResponse;
import com.jd.ad.sdk.network.Endpoint;
import com.jd.ad.sdk.network.Entry;
import com.jd.ad.sdk.network.HttpCall;
import com.jd.ad.sdk.network.HttpRequest;

import org.json.JSONObject;

import java.nio.charset.Charset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads ads: checks the slot, then POSTs the request to the ad server (Endpoint.gateway) and keeps
 * its answer for the ad. With no gateway set, or when the call fails, the load ends in a network
 * failure on the gateway thread.
 */
public class AdServiceImpl implements com.jd.ad.sdk.mdt.service.JADAdService {

    /**
     * Weak keys let an ad object be collected even if unregisterAd is never called for it. The
     * synchronized wrapper keeps register and unregister calls from different threads from
     * corrupting the map.
     */
    private final Map<IJADBase, Boolean> registered = Collections.synchronizedMap(new WeakHashMap<IJADBase, Boolean>());
    /**
     * One handler is shared by every load on this service. It validates slots and reports
     * requests, and it is also passed to the static cacheResponse and reportResponse helpers in
     * the success callback.
     */
    private final SlotRequestHandler requestHandler = new SlotRequestHandler();

    @Override
    public void registerAd(@NonNull IJADBase ad) {
        registered.put(ad, Boolean.TRUE);
    }

    @Override
    public void unregisterAd(@NonNull IJADBase ad) {
        // Clearing textByBase and extraByBase here means a later getJADExtra for this ad falls
        // back to a fresh JADPrice.
        registered.remove(ad);
        AdInfoCache cache = AdInfoCache.InstanceHolder.INSTANCE;
        cache.textByBase.remove(ad);
        cache.extraByBase.remove(ad);
    }

    @Override
    public void loadAd(@NonNull final IJADBase ad, @Nullable final JADSlot slot, @NonNull final JADAdLoadListener listener) {
        // A null slot fails at once on the caller's thread with GW_REQUEST_SLOT_IS_NULL_ERROR,
        // before anything is reported. Every later failure goes through fail instead.
        if (slot == null) {
            listener.onLoadFailure(JADError.GW_REQUEST_SLOT_IS_NULL_ERROR.getCode(), JADError.GW_REQUEST_SLOT_IS_NULL_ERROR.getMessage());
            return;
        }
        // The slot is stamped before validation, so it carries its request time even when
        // prepareSlot rejects it.
        slot.setRequestTime(System.currentTimeMillis());
        // On false this method returns without calling the listener itself. Whether the listener
        // hears of the rejection rests with prepareSlot, which is given the listener.
        if (!requestHandler.prepareSlot(slot, listener)) {
            return;
        }
        requestHandler.reportRequest(slot);
        final Endpoint gateway = Endpoint.gateway();
        // An empty gateway URL still fails on gatewayPool, not on the caller's thread, and only
        // after reportRequest has already run.
        if (TextUtils.isEmpty(gateway.url)) {
            ThreadPools.gatewayPool.execute(new Runnable() {
                @Override
                public void run() {
                    fail(slot, listener);
                }
            });
            return;
        }
        // Keys: adrid takes the slot's extra, pid the placement id, adt the ad type, and plwd and
        // plht the size truncated to int (a width of 320.7 is sent as 320).
        JSONObject request = new JSONObject();
        JsonUtils2.putJsonValue(request, "adrid", slot.getExtra());
        JsonUtils2.putJsonValue(request, "pid", slot.getPlacementId());
        JsonUtils2.putJsonValue(request, "adt", slot.getAdType());
        JsonUtils2.putJsonValue(request, "plwd", (int) slot.getWidth());
        JsonUtils2.putJsonValue(request, "plht", (int) slot.getHeight());
        Settings settings = PrivateControllerHolder.getSettings();
        HttpCall.Builder builder = HttpRequest.builder();
        builder.endpoint = gateway;
        // If init has not run, getSettings is null and the request goes out with a null appId
        // rather than failing.
        builder.appId = settings != null ? settings.getName() : null;
        builder.body = new RequestBody(request.toString().getBytes(Charset.forName("UTF-8")));
        builder.callback = new HttpCall.Callback() {
            @Override
            public void onSuccess(Entry responseEntry) {
                // The raw body reaches cacheResponse before any parsing, whatever parseFlags later
                // finds in it.
                SlotRequestHandler.cacheResponse(requestHandler, ad, responseEntry.body);
                // The server names the template the ad is drawn with.
                AdResponse response = AdConfigProvider.InstanceHolder.INSTANCE.parseFlags(responseEntry.body);
                // Each level is null-checked and only the first bid's template style is used. If
                // any level is missing, the slot's style is left unchanged.
                if (response != null && response.seatbid != null && response.seatbid.bids != null
                        && !response.seatbid.bids.isEmpty() && response.seatbid.bids.get(0).adm != null) {
                    slot.setSlotStyle(response.seatbid.bids.get(0).adm.templateStyleId);
                }
                SlotRequestHandler.reportResponse(requestHandler, slot);
                // Success is signalled even when the response held no usable bid.
                listener.onLoadSuccess();
            }

            @Override
            public void onFailure(int code, String msg) {
                // The server's code and message are only logged. The listener gets
                // GW_NETWORK_ERROR from fail, not this code.
                Logger.logError(null, "【load】" + code + " " + msg);
                fail(slot, listener);
            }
        };
        builder.send(ThreadPools.gatewayPool);
    }

    /**
     * The error event is keyed by the slot's extra and carries a JSON built from placement id, ad
     * type and message. It is reported before the listener is called.
     */
    private void fail(JADSlot slot, JADAdLoadListener listener) {
        JADError error = JADError.GW_NETWORK_ERROR;
        SdkProvider.getInstance().getEventService().reportRequestErrorEvent(slot.getExtra(), error.getCode(),
                requestHandler.buildErrorJson(slot.getPlacementId(), slot.getAdType(), error.getMessage()));
        Logger.logError(null, "【load】" + error.getMessage());
        listener.onLoadFailure(error.getCode(), error.getMessage());
    }

    @Nullable
    @Override
    public List<JADMaterialData> getJADMaterialDataList(@NonNull IJADBase ad) {
        String response = AdInfoCache.InstanceHolder.INSTANCE.textByBase.get(ad);
        AdItem item = AdConfigProvider.InstanceHolder.INSTANCE.getFirstAdItem(response);
        // With no first ad item the result is null, not an empty list.
        if (item == null) {
            return null;
        }
        MaterialData data = new MaterialData();
        // Null strings become "", so every string field of the returned MaterialData is non-null.
        data.title = item.title != null ? item.title : "";
        data.description = item.desc != null ? item.desc : "";
        List<String> images = new ArrayList<>();
        // A non-null imgs list wins even when it is empty, and then the single img field is
        // ignored. Entries that are null or have a null url are skipped. For example, empty imgs
        // plus a set img yields no image URLs.
        if (item.imgs != null) {
            for (com.jd.ad.sdk.model.AdImage image : item.imgs) {
                if (image != null && image.url != null) {
                    images.add(image.url);
                }
            }
        } else if (item.img != null) {
            images.add(item.img);
        }
        data.imageUrls = images;
        data.resource = item.adResource != null ? item.adResource : "";
        data.videoUrl = item.video != null ? item.video : "";
        data.downloadUrl = item.downloadUrl != null ? item.downloadUrl : "";
        data.mediaStyle = item.mediaStyle != null ? item.mediaStyle : "";
        // When an item exists, the result is always a one-element list.
        List<JADMaterialData> list = new ArrayList<>();
        list.add(data);
        return list;
    }

    @NonNull
    @Override
    public IJADExtra getJADExtra(@NonNull IJADBase ad) {
        IJADExtra extra = AdInfoCache.InstanceHolder.INSTANCE.extraByBase.get(ad);
        // Never null: each call without a cached extra returns a new, empty JADPrice.
        return extra != null ? extra : new JADPrice();
    }

    @Override
    public void printRequestData(@Nullable JADSlot slot) {
        // A null slot is logged as "null" through string concatenation.
        Logger.logDebug("【load】request " + slot);
    }
}
