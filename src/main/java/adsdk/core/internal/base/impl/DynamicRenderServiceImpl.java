package adsdk.core.internal.base.impl;

import ad.sdk.exposure.touch.LayerClickHandler;
import ad.sdk.exposure.touch.SkipAreaClickHandler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jd.ad.sdk.bl.adload.IJADBase;
import com.jd.ad.sdk.bl.dynamicrender.DynamicRenderView;
import com.jd.ad.sdk.bl.dynamicrender.listener.IDynamicInteractionListener;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.mdt.service.JADDynamicRenderService;

import dynamic.render.widget.ShakeListener;

/**
 * Builds a DynamicRenderView from the slot, and joins its click area, skip area and (for shake
 * ads) the shake listener to the interaction listener.
 */
public class DynamicRenderServiceImpl implements JADDynamicRenderService {

    /**
     * The template's skip area must use this layer name to get the skip handler.
     */
    private static final String SKIP_AREA_LAYER = "sdkSkipArea";
    /**
     * This value is handed to ShakeListener as its sensitivity, in ShakeListener's own scale.
     */
    private static final int SHAKE_SENSITIVITY = 15;

    @NonNull
    @Override
    public DynamicRenderView createDynamicView(@NonNull Context context, @NonNull IJADBase ad, @NonNull JADSlot slot,
                                               @NonNull DynamicRenderView.IDynamicRenderCallback callback) throws Exception {
        DynamicRenderView.RenderParams params = new DynamicRenderView.RenderParams();
        params.layoutWidth = slot.getWidth();
        params.layoutHeight = slot.getHeight();
        params.clickAreaTemplateId = slot.getClickAreaType();
        params.triggerSourceType = slot.getInteractionType();
        params.callback = callback;
        return new DynamicRenderView(context, params);
    }

    @Override
    public void registerAdViewClick(@NonNull Context context, @NonNull DynamicRenderView view, @NonNull IDynamicInteractionListener listener) {
        // The click area is wired only when the template names a layer for it; the skip area is
        // always wired.
        if (view.clickAreaLayerName != null) {
            view.addLayerRect(view.clickAreaLayerName, new LayerClickHandler(view, "click", view.clickAreaLayerName,
                    view.getAdAnimationType(), listener));
        }
        view.addLayerRect(SKIP_AREA_LAYER, new SkipAreaClickHandler(view, "skip", listener));
        // Only animation type 2 gets a shake listener, which is stored as the view's renderTask.
        if (view.getAdAnimationType() == 2) {
            view.renderTask = new ShakeListener(view, context, SHAKE_SENSITIVITY);
        }
    }
}
