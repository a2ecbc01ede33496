package ad.sdk.exposure.touch;

import ad.sdk.exposure.core.log.Logger;
import dynamic.render.widget.RenderItem;

import android.view.View;

import com.jd.ad.sdk.bl.dynamicrender.listener.IDynamicInteractionListener;

/**
 * Render item for the skip area; each click is reported as a skip rather than as an ad click.
 */
public class SkipAreaClickHandler extends RenderItem {

    public final IDynamicInteractionListener listener;

    public SkipAreaClickHandler(TouchAreaBinder binder, String touchRole, IDynamicInteractionListener listener) {
        super(touchRole);
        this.listener = listener;
    }

    @Override
    public void onViewClick(final View view) {
        Logger.d("click sdkSkipArea");
        // A null listener is allowed; the click is then only logged.
        IDynamicInteractionListener listener = this.listener;
        if (listener != null) {
            listener.onAdSkip(view);
        }
    }

}
