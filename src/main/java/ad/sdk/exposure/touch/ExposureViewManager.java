/*
 * Tracks ad exposure per view. A view must first be registered, which gives it an ExposureTracker
 * in a synchronized, weak-keyed map. Only then does setViewExposureCallback attach the ad,
 * listener and type to that tracker and drive the tracker's message handler from the view's window
 * attach state. Forced exposure and unregistration look up the same map, so these calls on an
 * unregistered view do nothing.
 */
package ad.sdk.exposure.touch;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.jd.ad.sdk.bl.adload.IJADBase;
import com.jd.ad.sdk.bl.exposuremonitor.JADExposureListener;
import com.jd.ad.sdk.dl.common.CommonConstants;
import com.jd.ad.sdk.exposure.ExposureTracker;
import com.jd.ad.sdk.exposure.WeakMessageHandler;
import com.jd.ad.sdk.mdt.service.JADExposureService;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Manages registration and exposure callbacks for views.
 */
public class ExposureViewManager implements JADExposureService {

    // 每个被监测的 View 对应一个曝光跟踪器
    private final Map<View, ExposureTracker> trackers = Collections.synchronizedMap(new WeakHashMap<View, ExposureTracker>());

    @Override
    public void registerExposureView(@NonNull View view) {
        // Registering twice keeps the existing tracker and its state rather than replacing it.
        if (trackers.get(view) == null) {
            trackers.put(view, new ExposureTracker());
        }
    }

    @Override
    public void setViewExposureCallback(
            @NonNull IJADBase ad,
            int exposureType,
            @NonNull View view,
            @NonNull JADExposureListener callback) {
        // Without a prior registerExposureView the lookup is null and the whole call does nothing.
        final ExposureTracker exposureTracker = trackers.get(view);
        if (exposureTracker != null) {
            exposureTracker.adRef = new WeakReference<IJADBase>(ad);
            exposureTracker.listener = callback;
            exposureTracker.exposureType = exposureType;
            exposureTracker.viewRef = new WeakReference<View>(view);
            View view2 = exposureTracker.getView();
            if (view2 != null) {
                // A new handler is made on each call, and the attach listener below reads the
                // msgHandler field when the event fires, so it uses whichever handler the tracker
                // holds at that moment.
                exposureTracker.msgHandler = new WeakMessageHandler(exposureTracker);
                if (ViewCompat.isAttachedToWindow(view2)) {
                    // If the view is already attached, no attach event will come, so message 1 is
                    // posted now instead.
                    exposureTracker.msgHandler.sendEmptyMessage(1);
                }
                // 附着时开始检测, 脱离时停止
                view2.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        if (exposureTracker.msgHandler != null) {
                            exposureTracker.msgHandler.sendEmptyMessage(1);
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        if (exposureTracker.msgHandler != null) {
                            // Detaching drops every pending message and callback on the handler,
                            // so nothing queued runs while the view is off-window.
                            exposureTracker.msgHandler.removeCallbacksAndMessages(null);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void setViewForceExposure(@NonNull View view) {
        ExposureTracker exposureTracker = trackers.get(view);
        // A forced report happens only once tracking has produced a status that is not yet
        // finished; otherwise the call is ignored.
        if (exposureTracker != null
                && exposureTracker.exposeStatus != null
                && !exposureTracker.exposeStatus.finished) {
            exposureTracker.reportExposure(true, CommonConstants.ExposureType.EXPOSURE_FORCE.getIndex());
        }
    }

    @Override
    public void unregisterExposureView(@NonNull View view) {
        if (trackers.get(view) != null) {
            trackers.remove(view);
        }
    }
}
