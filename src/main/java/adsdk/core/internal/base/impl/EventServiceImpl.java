package adsdk.core.internal.base.impl;

import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;

import androidx.annotation.Nullable;

import com.jd.ad.sdk.mdt.service.JADEventService;

import java.util.Arrays;

/**
 * Records each ad event in the SDK log.
 */
public class EventServiceImpl implements JADEventService {

    /**
     * Events are only logged at debug level and are not sent anywhere. A null requestId shows as
     * "adrid=null".
     */
    private void record(String event, @Nullable String requestId, Object... fields) {
        // Arrays.toString prints each field's toString, e.g. [1, abc]; with no fields it prints
        // [].
        Logger.logDebug("【event】" + event + " adrid=" + requestId + " " + Arrays.toString(fields));
    }

    @Override
    public void reportRequestEvent(@Nullable String requestId, Object... fields) {
        record("request", requestId, fields);
    }

    @Override
    public void reportRequestErrorEvent(@Nullable String requestId, Object... fields) {
        record("request_error", requestId, fields);
    }

    @Override
    public void reportResponseEvent(@Nullable String requestId, Object... fields) {
        record("response", requestId, fields);
    }

    @Override
    public void reportRenderSuccessEvent(@Nullable String requestId, Object... fields) {
        record("render_success", requestId, fields);
    }

    @Override
    public void reportRenderFailedEvent(@Nullable String requestId, Object... fields) {
        record("render_failed", requestId, fields);
    }

    @Override
    public void reportExposureEvent(@Nullable String requestId, Object... fields) {
        record("exposure", requestId, fields);
    }

    @Override
    public void reportClickEvent(@Nullable String requestId, Object... fields) {
        record("click", requestId, fields);
    }

    @Override
    public void reportCloseEvent(@Nullable String requestId, Object... fields) {
        record("close", requestId, fields);
    }

    @Override
    public void reportExceptionEvent(@Nullable String requestId, Object... fields) {
        record("exception", requestId, fields);
    }
}
