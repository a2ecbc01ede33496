/*
 * Shake detector that, on each shake, fires the render view's click-area item as if tapped,
 * tagging it with the shake trigger source and passing the animation view.
 */
package dynamic.render.widget;

import android.content.Context;

import com.jd.ad.sdk.bl.dynamicrender.DynamicRenderView;
import com.jd.ad.sdk.bl.dynamicrender.ShakeDetector;
import com.jd.ad.sdk.dl.common.CommonConstants;

import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;

public class ShakeListener extends ShakeDetector {
    public final DynamicRenderView renderView;

    public ShakeListener(DynamicRenderView renderView, Context context, int sensitivity) {
        super(context, sensitivity);
        this.renderView = renderView;
    }

    @Override
    public void onShake() {
        Logger.logLine("摇一摇");

        // The click area is looked up by layer name; if no rect is registered under it, the shake
        // is ignored.
        var item = renderView.layerRects.get(renderView.clickAreaLayerName);
        if (item != null) {
            // The ordinal must be set before onViewClick so the click handler sees shake as the
            // source.
            item.scrollY = CommonConstants.AdTriggerSourceType.SHAKE.ordinal();
            item.onViewClick(renderView.animationView);
        }
    }
}
