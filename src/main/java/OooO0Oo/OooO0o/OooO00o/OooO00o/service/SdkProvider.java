/*
 * Provides one shared access point to the SDK's service interfaces and creates each implementation
 * lazily on its first request. One SdkProvider instance holds a single ServiceHolder, and each
 * getter checks the matching field on it, fills that field with a new implementation if it is
 * null, and then returns it. Later calls to the same getter return the stored object, so callers
 * share one instance of each service.
 */
package OooO0Oo.OooO0o.OooO00o.OooO00o.service;

import app.state.ServiceHolder;

import adsdk.core.internal.base.impl.AdServiceImpl;
import adsdk.core.internal.base.impl.DynamicRenderServiceImpl;
import adsdk.core.internal.base.impl.EventServiceImpl;
import ad.sdk.exposure.touch.ExposureViewManager;
import adsdk.core.internal.base.impl.FoundationServiceImpl;
import adsdk.core.internal.base.impl.InitServiceImpl;
import ad.sdk.exposure.touch.TouchClickHandler;

import androidx.annotation.NonNull;

import com.jd.ad.sdk.mdt.service.JADAdService;
import com.jd.ad.sdk.mdt.service.JADDynamicRenderService;
import com.jd.ad.sdk.mdt.service.JADEventService;
import com.jd.ad.sdk.mdt.service.JADExposureService;
import com.jd.ad.sdk.mdt.service.JADFoundationService;
import com.jd.ad.sdk.mdt.service.JADInitService;
import com.jd.ad.sdk.mdt.service.JADTouchService;

public class SdkProvider {

    /**
     * This field caches one object per service type, and the getters read and fill it.
     */
    private ServiceHolder services;

    /**
     * The JVM initializes this nested class, and so creates INSTANCE, only when getInstance first
     * reads it.
     */
    public static class SingletonHolder {
        public static final SdkProvider INSTANCE = new SdkProvider();
    }

    public static SdkProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @NonNull
    public JADAdService getAdService() {
        // The first call stores a new AdServiceImpl, and later calls skip creation and return the
        // stored one.
        if (services.adService == null) {
            services.adService = new AdServiceImpl();
        }
        return services.adService;
    }

    @NonNull
    public JADDynamicRenderService getDynamicRenderService() {
        if (services.dynamicRenderService == null) {
            services.dynamicRenderService = new DynamicRenderServiceImpl();
        }
        return services.dynamicRenderService;
    }

    @NonNull
    public JADEventService getEventService() {
        if (services.eventService == null) {
            services.eventService = new EventServiceImpl();
        }
        return services.eventService;
    }

    @NonNull
    public JADExposureService getExposureService() {
        // The exposure service is backed by ExposureViewManager instead of a class in the impl
        // package.
        if (services.exposureService == null) {
            services.exposureService = new ExposureViewManager();
        }
        return services.exposureService;
    }

    @NonNull
    public JADInitService getInitService() {
        if (services.initService == null) {
            services.initService = new InitServiceImpl();
        }
        return services.initService;
    }

    @NonNull
    public JADFoundationService getFoundationService() {
        if (services.foundationService == null) {
            services.foundationService = new FoundationServiceImpl();
        }
        return services.foundationService;
    }

    @NonNull
    public JADTouchService getTouchService() {
        // Touch handling is provided by TouchClickHandler, which is stored under the
        // JADTouchService type.
        if (services.touchService == null) {
            services.touchService = new TouchClickHandler();
        }
        return services.touchService;
    }

    /**
     * The constructor is private, so the holder's INSTANCE is the only instance. The services
     * field is still null at this point, so a new holder is always created.
     */
    private SdkProvider() {
        if (services == null) {
            services = new ServiceHolder();
        }
    }
}
