package app.state;

import com.jd.ad.sdk.mdt.service.JADAdService;
import com.jd.ad.sdk.mdt.service.JADDynamicRenderService;
import com.jd.ad.sdk.mdt.service.JADEventService;
import com.jd.ad.sdk.mdt.service.JADExposureService;
import com.jd.ad.sdk.mdt.service.JADFoundationService;
import com.jd.ad.sdk.mdt.service.JADInitService;
import com.jd.ad.sdk.mdt.service.JADTouchService;

/**
 * The services SdkProvider has built so far; each stays null until first asked for.
 */
public class ServiceHolder {
    /**
     * These are plain fields with no locking; a null field means that service has not been built
     * yet.
     */
    public JADAdService adService;
    public JADDynamicRenderService dynamicRenderService;
    public JADEventService eventService;
    public JADExposureService exposureService;
    public JADInitService initService;
    public JADFoundationService foundationService;
    public JADTouchService touchService;
}
