/*
 * Touch listener that turns a down-up gesture on the render view into a click on a named layer.
 * ACTION_DOWN records the touched layer and position; ACTION_UP compares the release layer with it
 * and checks whether the finger moved past the slide threshold. A matching layer fires that
 * layer's item, marked as a click or, for the click area with animation type 3, as a slide-up. A
 * mismatched gesture can still fire the click area as a slide-up.
 */
package dynamic.render.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.jd.ad.sdk.bl.dynamicrender.DynamicRenderView;
import com.jd.ad.sdk.dl.common.CommonConstants;

public class TouchHandler implements View.OnTouchListener {

    public final DynamicRenderView renderView;
    public final Context context;

    /**
     * Start empty so an UP with no preceding DOWN fails the isEmpty check and fires nothing.
     */
    public String downTarget;
    public String upTarget;
    public int downX;
    public int downY;

    public TouchHandler(DynamicRenderView renderView, Context context) {
        this.renderView = renderView;
        this.context = context;
        downTarget = "";
        upTarget = "";
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTarget = DynamicRenderView.getTouchedLayerName(renderView, touchX, touchY);
                downX = touchX;
                downY = touchY;
                break;
            case MotionEvent.ACTION_UP: {
                // Computed before the layer check because both branches below rely on it.
                boolean isSlideUp = DynamicRenderView.isMoved(
                        renderView, context, downX, downY, touchX, touchY, (int) renderView.slideThreshold
                );
                upTarget = DynamicRenderView.getTouchedLayerName(renderView, touchX, touchY);
                // Both ends must hit the same non-empty layer; for example, pressing on a button
                // and releasing off it fails here.
                if (!TextUtils.isEmpty(downTarget) && !TextUtils.isEmpty(upTarget) && downTarget.equals(upTarget)) {
                    var item = renderView.layerRects.get(upTarget);
                    int flag = CommonConstants.AdTriggerSourceType.CLICK.ordinal();
                    // Shake or other detection is stopped once a tap is recognized, even if no
                    // item is later found.
                    if (renderView.renderTask != null) {
                        renderView.renderTask.stopListening();
                    }
                    // Slide-up replaces click only for the click-area layer when the animation
                    // type is 3.
                    if (downTarget == renderView.clickAreaLayerName && renderView.adAnimationType == 3) {
                        if (isSlideUp) {
                            //上滑
                            flag = CommonConstants.AdTriggerSourceType.SLIDE_UP.ordinal();
                        }
                    }
                    if (item != null) {
                        item.scrollY = flag;
                        item.onViewClick(v);
                        return true;
                    }
                } else if (renderView.adAnimationType == 3 && isSlideUp) {
                    int flag = CommonConstants.AdTriggerSourceType.SLIDE_UP.ordinal();
                    var item = renderView.layerRects.get(renderView.clickAreaLayerName);
                    if (item != null) {
                        item.scrollY = flag;
                        item.onViewClick(v);
                        return true;
                    }
                }
            }
            break;
        }

        // True is returned only when an item was fired; other events are left to the view's other
        // handlers.
        return false;
    }
}
