/*
 * Turns a click on a named render layer into an ad-click callback: the handler is registered under
 * a touch role passed to RenderItem, and on click it logs the layer, then reports its animation
 * type plus the inherited scrollY value to the listener.
 */
package ad.sdk.exposure.touch;

import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;
import dynamic.render.widget.RenderItem;
import com.jd.ad.sdk.bl.dynamicrender.DynamicRenderView;

import android.view.View;

import com.jd.ad.sdk.bl.dynamicrender.listener.IDynamicInteractionListener;

public class LayerClickHandler extends RenderItem {

    public final String layerName;
    public final int animationType;
    public final IDynamicInteractionListener listener;

    public LayerClickHandler(DynamicRenderView binder, String touchRole, String layerName,
                             int animationType, IDynamicInteractionListener listener) {
        super(touchRole);
        this.layerName = layerName;
        this.animationType = animationType;
        this.listener = listener;
    }

    @Override
    public void onViewClick(final View view) {
        Logger.logDebug("dynamic render click layer name:" + layerName
                + ", adAnimationType:" + animationType + ", adTriggerSourceType:" + scrollY);
        IDynamicInteractionListener listener = this.listener;
        // With no listener the click is only logged and has no other effect.
        if (listener != null) {
            listener.onAdClicked(animationType, scrollY);
        }
    }

}
