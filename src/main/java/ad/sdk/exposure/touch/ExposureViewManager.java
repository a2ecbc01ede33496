package ad.sdk.exposure.touch;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.jd.ad.sdk.bl.adload.IJADBase;
import com.jd.ad.sdk.bl.exposuremonitor.JADExposureListener;
import com.jd.ad.sdk.dl.common.CommonConstants;
import com.jd.ad.sdk.exposure.OooO00o;
import com.jd.ad.sdk.exposure.OooO0o_2;
import com.jd.ad.sdk.exposure.jad_er;
import com.jd.ad.sdk.mdt.service.JADExposureService;

import java.lang.ref.WeakReference;

/**
 * Manages registration and exposure callbacks for views.
 */
public class ExposureViewManager implements JADExposureService {

    /**
     * Only the first registration for a view stores a tracker; registering again keeps the
     * existing one and its callback settings.
     */
    @Override
    public void registerExposureView(@NonNull View view) {
        OooO00o attachment = OooO00o.OooO00o_2.OooO00o;
        OooO0o_2 exposureTracker = new OooO0o_2();
        if (com.jd.ad.sdk.exposure.OooO00o.get(view) == null) {
            com.jd.ad.sdk.exposure.OooO00o.put(view, exposureTracker);
        }
    }

    @Override
    public void setViewExposureCallback(
            @NonNull IJADBase ad,
            int exposureType,
            @NonNull View view,
            @NonNull JADExposureListener callback) {
        // Does nothing for a view that was never registered or has been unregistered.
        OooO0o_2 exposureTracker = OooO00o.OooO00o_2.OooO00o.OooO00o.get(view);
        if (exposureTracker != null) {
            exposureTracker.OooO0o =
                    new WeakReference<IJADBase>(ad);
            exposureTracker.OooO0OO =
                    callback;
            exposureTracker.OooO0Oo_3 =
                    exposureType;
            exposureTracker.OooO00o_5 =
                    new WeakReference<View>(view);
            // The view is read back through the weak reference just stored, so it is null once the
            // view has been collected, and then no checking is set up.
            View view2 = exposureTracker.OooO0OO();
            if (view2 != null) {
                // Each call installs a new handler on the tracker, replacing any handler from an
                // earlier call for the same view.
                exposureTracker.OooO0O0_3 =
                        new jad_er(exposureTracker);
                // Already attached: start checking right away and keep watching attach state
                if (ViewCompat.isAttachedToWindow(view2)) {
                    exposureTracker.OooO0O0_3.sendEmptyMessage(1);
                    view2.addOnAttachStateChangeListener(new com.jd.ad.sdk.exposure.OooO0O0(exposureTracker, view2));
                } else {
                    view2.addOnAttachStateChangeListener(new com.jd.ad.sdk.exposure.OooO0OO_2(exposureTracker, view2));
                }
            }
        }
    }

    @Override
    public void setViewForceExposure(@NonNull View view) {
        OooO0o_2 exposureTracker = OooO00o.OooO00o_2.OooO00o.OooO00o.get(view);
        // Forcing only happens while the tracker holds its nested state and that state's flag is
        // still false.
        if (exposureTracker != null
                && exposureTracker.OooO0o0 != null
                && !exposureTracker.OooO0o0.OooO0OO) {
            com.jd.ad.sdk.exposure.OooO00o(true, CommonConstants.ExposureType.EXPOSURE_FORCE.getIndex());
        }
    }

    @Override
    public void unregisterExposureView(@NonNull View view) {
        OooO00o attachment = OooO00o.OooO00o_2.OooO00o;
        // Unregistering a view that was never registered is a no-op.
        if (com.jd.ad.sdk.exposure.OooO00o.get(view) != null) {
            com.jd.ad.sdk.exposure.OooO00o.remove(view);
        }
    }
}
