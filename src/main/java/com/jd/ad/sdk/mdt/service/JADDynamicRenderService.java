package com.jd.ad.sdk.mdt.service;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jd.ad.sdk.bl.adload.IJADBase;
import com.jd.ad.sdk.bl.dynamicrender.DynamicRenderView;
import com.jd.ad.sdk.bl.dynamicrender.listener.IDynamicInteractionListener;
import com.jd.ad.sdk.dl.model.JADSlot;

/**
 * Builds ad views from the slot's dynamic template.
 */
public interface JADDynamicRenderService {

    /**
     * Declared to throw any Exception, so callers must catch it.
     */
    @NonNull
    DynamicRenderView createDynamicView(@NonNull Context context, @NonNull IJADBase ad, @NonNull JADSlot slot,
                                        @NonNull DynamicRenderView.IDynamicRenderCallback callback) throws Exception;

    /**
     * Adds click handling to a view made by createDynamicView.
     */
    void registerAdViewClick(@NonNull Context context, @NonNull DynamicRenderView view, @NonNull IDynamicInteractionListener listener);
}
