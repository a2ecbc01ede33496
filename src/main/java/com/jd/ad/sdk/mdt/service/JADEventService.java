package com.jd.ad.sdk.mdt.service;

import androidx.annotation.Nullable;

/**
 * Records the ad events (request, response, render, exposure, click, close, errors). Each call
 * names the request id first, then the event's fields in the order the caller gives them.
 */
public interface JADEventService {

    /**
     * Fields are positional: changing their order in one call changes what the record means.
     */
    void reportRequestEvent(@Nullable String requestId, Object... fields);

    void reportRequestErrorEvent(@Nullable String requestId, Object... fields);

    void reportResponseEvent(@Nullable String requestId, Object... fields);

    void reportRenderSuccessEvent(@Nullable String requestId, Object... fields);

    void reportRenderFailedEvent(@Nullable String requestId, Object... fields);

    void reportExposureEvent(@Nullable String requestId, Object... fields);

    void reportClickEvent(@Nullable String requestId, Object... fields);

    void reportCloseEvent(@Nullable String requestId, Object... fields);

    /**
     * The request id may be null for events with no request behind them.
     */
    void reportExceptionEvent(@Nullable String requestId, Object... fields);
}
