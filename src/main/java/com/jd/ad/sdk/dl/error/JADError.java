package com.jd.ad.sdk.dl.error;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Error codes and messages of the ad SDK. A message that takes a detail adds it after a colon.
 */
public enum JADError {
    /**
     * The leading digit groups the codes: 1 request, 2 render, 3 exposure, 4 interaction, 5 cache,
     * 6 utils, 7 crash. Codes are reported, so keep each number fixed and never reuse one.
     */
    DEFAULT_ERROR(10000, "unknown error"),
    GW_NETWORK_ERROR(10001, "network request failed"),
    GW_REQUEST_SLOT_IS_NULL_ERROR(10002, "JADSlot is null"),
    GW_REQUEST_SLOT_ID_IS_NULL_ERROR(10003, "placement id is empty"),
    GW_REQUEST_AD_TYPE_IS_NOT_SET_ERROR(10004, "ad type is not set"),
    GW_REQUEST_SIZE_ERROR(10005, "illegal width or height"),
    GW_REQUEST_FORBIDDEN_ERROR(10006, "request forbidden"),
    GW_REQUEST_TEMPLATE_SPLASH_FORBIDDEN_ERROR(10007, "template splash request forbidden"),
    GW_REQUEST_TEMPLATE_INTERSTITIAL_FORBIDDEN_ERROR(10008, "template interstitial request forbidden"),
    GW_REQUEST_TEMPLATE_BANNER_FORBIDDEN_ERROR(10009, "template banner request forbidden"),
    GW_REQUEST_TEMPLATE_FEED_FORBIDDEN_ERROR(10010, "template feed request forbidden"),
    GW_REQUEST_NATIVE_SPLASH_FORBIDDEN_ERROR(10011, "native splash request forbidden"),
    GW_REQUEST_NATIVE_INTERSTITIAL_FORBIDDEN_ERROR(10012, "native interstitial request forbidden"),
    GW_REQUEST_NATIVE_BANNER_FORBIDDEN_ERROR(10013, "native banner request forbidden"),
    GW_REQUEST_NATIVE_FEED_FORBIDDEN_ERROR(10014, "native feed request forbidden"),
    GW_RESPONSE_TOLERATE_TIME_ERROR(10015, "response timed out"),
    RENDER_AD_VIEW_IS_NULL_ERROR(20001, "ad view is null"),
    RENDER_CREATE_AD_VIEW_FAIL_ERROR(20002, "create ad view failed"),
    RENDER_IMAGE_URL_IS_NULL_ERROR(20003, "image url is null"),
    RENDER_IMAGE_LOAD_FAIL_ERROR(20004, "image load failed"),
    RENDER_TOLERATE_TIME_ERROR(20005, "render timed out"),
    RENDER_FEED_RESPONSE_TEMPLATE_ID_ERROR(20006, "feed template id error"),
    RENDER_SPLASH_RESPONSE_TEMPLATE_ID_ERROR(20007, "splash template id error"),
    RENDER_DYNAMIC_VIEW_INIT_OTHER_ERROR(20008, "dynamic view init error"),
    RENDER_DYNAMIC_INIT_VIEW_OTHER_ERROR(20009, "dynamic view init other error"),
    RENDER_DYNAMIC_VIEW_INIT_VAR_REPLACE_ERROR(20010, "dynamic view variable replace error"),
    RENDER_DYNAMIC_VIEW_INIT_LOTTIE_PARSE_ERROR(20011, "dynamic view lottie parse error"),
    RENDER_DYNAMIC_VIEW_INIT_JSON_PARSE_ERROR(20012, "dynamic view json parse error"),
    RENDER_DYNAMIC_VIEW_INIT_LOAD_IMAGES_ERROR(20013, "dynamic view load images error"),
    RENDER_DYNAMIC_VIEW_INIT_ADD_EVENT_ERROR(20014, "dynamic view add event error"),
    RENDER_DYNAMIC_VIEW_PLAY_ERROR(20015, "dynamic view play error"),
    EXPOSURE_EXCEPTION_ERROR(30001, "exposure exception"),
    EXPOSURE_SERVER_REPORT_ERROR(30002, "exposure report error"),
    INTERACTION_CLICK_OPEN_JD_ERROR(40001, "open link failed"),
    CACHE_READ_CACHE_ERROR(50001, "read cache error"),
    CACHE_SAVE_CACHE_OTHER_ERROR(50002, "save cache error"),
    CACHE_DELETE_CACHE_ERROR(50003, "delete cache error"),
    UTILS_INVALID_MCC_MNC_ERROR(60001, "invalid mcc mnc"),
    /**
     * Catalog writes this code into the "ercd" field of crash events.
     */
    CRASH_ERROR(70001, "crash");

    /**
     * Public field and getCode return the same value.
     */
    public final int code;
    @NonNull
    private final String message;

    JADError(int code, @NonNull String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @NonNull
    public String getMessage(@Nullable String detail) {
        // For example, GW_NETWORK_ERROR.getMessage("timeout") gives "network request
        // failed:timeout". A null or empty detail gives the plain message, with no colon.
        return detail == null || detail.isEmpty() ? message : message + ":" + detail;
    }
}
