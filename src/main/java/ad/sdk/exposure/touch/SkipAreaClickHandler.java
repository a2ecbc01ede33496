/*
 * Turns a click on the skip area into a skip callback, handing the clicked view to the listener;
 * the handler is bound to its touch role through the RenderItem constructor.
 */
package ad.sdk.exposure.touch;

import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;
import dynamic.render.widget.RenderItem;
import com.jd.ad.sdk.bl.dynamicrender.DynamicRenderView;

import android.view.View;

import com.jd.ad.sdk.bl.dynamicrender.listener.IDynamicInteractionListener;

public class SkipAreaClickHandler extends RenderItem {

    public final IDynamicInteractionListener listener;

    public SkipAreaClickHandler(DynamicRenderView binder, String touchRole, IDynamicInteractionListener listener) {
        super(touchRole);
        this.listener = listener;
    }

    @Override
    public void onViewClick(final View view) {
        Logger.logDebug("click sdkSkipArea");
        IDynamicInteractionListener listener = this.listener;
        // A null listener leaves the click logged but otherwise unhandled.
        if (listener != null) {
            listener.onAdSkip(view);
        }
    }

}
