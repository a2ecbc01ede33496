/*
 * Flattens an AdSlot into a ValueSet keyed by fixed integer codes, one put per slot property. Most
 * values are copied at conversion time with typed puts. The ABVid and load-type objects are stored
 * as they are, and the reward name and amount are wrapped in ValueGetter callbacks that read the
 * slot when get() is called.
 */
package com.bytedance.sdk.openadsdk.valueset.convert;

import proto.value.builder.base.core.impl.Header;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.AdSlot;

public class AdSlotConverter {
    public static final ValueSet toValueSet(final AdSlot slot) {
        Header header = Header.obtain();
        if (slot == null) {
            // A null slot yields null rather than a set.
            return null;
        }
        header.putString(260001, slot.getAdId());
        header.putString(260002, slot.getCreativeId());
        header.putString(260003, slot.getExt());
        header.putString(260004, slot.getCodeId());
        header.putBoolean(260005, slot.isAutoPlay());
        header.putInt(260006, slot.getImgAcceptedWidth());
        header.putInt(260007, slot.getImgAcceptedHeight());
        // The express view sizes are floats, unlike the int image sizes above, so the consumer
        // must read these keys as floats.
        header.putFloat(260008, slot.getExpressViewAcceptedWidth());
        header.putFloat(260009, slot.getExpressViewAcceptedHeight());
        header.putBoolean(260010, slot.isSupportDeepLink());
        header.putBoolean(260011, slot.isSupportRenderConrol());
        header.putInt(2600012, slot.getAdCount());
        header.putString(260013, slot.getMediaExtra());
        header.putString(260014, slot.getUserID());
        header.putInt(260015, slot.getOrientation());
        header.putInt(260016, slot.getNativeAdType());
        // Stored by reference through putObject, so the consumer gets whatever object the slot
        // returns, which may be null.
        header.putObject(260017, slot.getExternalABVid());
        header.putInt(260018, slot.getAdloadSeq());
        header.putString(260019, slot.getPrimeRit());
        header.putInt(260020, slot.getAdType());
        header.putString(260021, slot.getBidAdm());
        header.putString(260022, slot.getUserData());
        header.putObject(260023, slot.getAdLoadType());
        // Read lazily. If the slot's reward name changes after conversion, a later get() returns
        // the new value.
        header.putObject(260024, new ValueSet.ValueGetter<String>() {
            @Override
            public String get() {
                return slot.getRewardName();
            }
        });
        // Same lazy read for the amount. A getter returning int is boxed to Integer here.
        header.putObject(260025, new ValueSet.ValueGetter<Integer>() {
            @Override
            public Integer get() {
                return slot.getRewardAmount();
            }
        });
        return header.build();
    }
}
