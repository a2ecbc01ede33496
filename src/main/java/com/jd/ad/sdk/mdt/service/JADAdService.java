package com.jd.ad.sdk.mdt.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.ad.sdk.bl.adload.IJADBase;
import com.jd.ad.sdk.bl.adload.JADAdLoadListener;
import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.dl.model.IJADExtra;
import com.jd.ad.sdk.dl.model.JADSlot;

import java.util.List;

/**
 * Loads ads and keeps what was loaded for each ad object.
 */
public interface JADAdService {

    /**
     * Pairs with unregisterAd, which drops what was kept for this ad.
     */
    void registerAd(@NonNull IJADBase ad);

    void unregisterAd(@NonNull IJADBase ad);

    void loadAd(@NonNull IJADBase ad, @Nullable JADSlot slot, @NonNull JADAdLoadListener listener);

    /**
     * May return null, so callers must check before using the list.
     */
    @Nullable
    List<JADMaterialData> getJADMaterialDataList(@NonNull IJADBase ad);

    /**
     * Never null, per the annotation.
     */
    @NonNull
    IJADExtra getJADExtra(@NonNull IJADBase ad);

    void printRequestData(@Nullable JADSlot slot);
}
