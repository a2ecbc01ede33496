package adsdk.core.internal.base.impl;

import OooO0Oo.OooO0o.OooO00o.OooO00o.executor.ThreadPools;
import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;
import OooO0Oo.OooO0o.OooO00o.OooO00o.service.SdkProvider;
import ad.material.AdConfigProvider;
import ad.material.AdInfoCache;
import ad.material.MaterialData;
import app.ad.request.SlotRequestHandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.ad.sdk.bl.adload.IJADBase;
import com.jd.ad.sdk.bl.adload.JADAdLoadListener;
import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.dl.error.JADError;
import com.jd.ad.sdk.dl.model.IJADExtra;
import com.jd.ad.sdk.dl.model.JADPrice;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.model.AdItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads ads: checks the slot, then asks the ad server. No ad server is reachable from this build,
 * so every request that passes the checks ends in a network failure on the gateway thread.
 */
public class AdServiceImpl implements com.jd.ad.sdk.mdt.service.JADAdService {

    private final Map<IJADBase, Boolean> registered = Collections.synchronizedMap(new WeakHashMap<IJADBase, Boolean>());
    private final SlotRequestHandler requestHandler = new SlotRequestHandler();

    @Override
    public void registerAd(@NonNull IJADBase ad) {
        registered.put(ad, Boolean.TRUE);
    }

    @Override
    public void unregisterAd(@NonNull IJADBase ad) {
        registered.remove(ad);
        AdInfoCache cache = AdInfoCache.InstanceHolder.INSTANCE;
        cache.textByBase.remove(ad);
        cache.extraByBase.remove(ad);
    }

    @Override
    public void loadAd(@NonNull final IJADBase ad, @Nullable final JADSlot slot, @NonNull final JADAdLoadListener listener) {
        if (slot == null) {
            listener.onLoadFailure(JADError.GW_REQUEST_SLOT_IS_NULL_ERROR.getCode(), JADError.GW_REQUEST_SLOT_IS_NULL_ERROR.getMessage());
            return;
        }
        slot.setRequestTime(System.currentTimeMillis());
        if (!requestHandler.prepareSlot(slot, listener)) {
            return;
        }
        requestHandler.reportRequest(slot);
        ThreadPools.gatewayPool.execute(new Runnable() {
            @Override
            public void run() {
                JADError error = JADError.GW_NETWORK_ERROR;
                SdkProvider.getInstance().getEventService().reportRequestErrorEvent(slot.getExtra(), error.getCode(),
                        requestHandler.buildErrorJson(slot.getPlacementId(), slot.getAdType(), error.getMessage()));
                Logger.logError(null, "【load】" + error.getMessage());
                listener.onLoadFailure(error.getCode(), error.getMessage());
            }
        });
    }

    @Nullable
    @Override
    public List<JADMaterialData> getJADMaterialDataList(@NonNull IJADBase ad) {
        String response = AdInfoCache.InstanceHolder.INSTANCE.textByBase.get(ad);
        AdItem item = AdConfigProvider.InstanceHolder.INSTANCE.getFirstAdItem(response);
        if (item == null) {
            return null;
        }
        MaterialData data = new MaterialData();
        data.title = item.title != null ? item.title : "";
        data.description = item.desc != null ? item.desc : "";
        List<String> images = new ArrayList<>();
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
        List<JADMaterialData> list = new ArrayList<>();
        list.add(data);
        return list;
    }

    @NonNull
    @Override
    public IJADExtra getJADExtra(@NonNull IJADBase ad) {
        IJADExtra extra = AdInfoCache.InstanceHolder.INSTANCE.extraByBase.get(ad);
        return extra != null ? extra : new JADPrice();
    }

    @Override
    public void printRequestData(@Nullable JADSlot slot) {
        Logger.logDebug("【load】request " + slot);
    }
}
