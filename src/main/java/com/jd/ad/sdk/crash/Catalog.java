package com.jd.ad.sdk.crash;

import com.jd.ad.sdk.dl.error.JADError;
import com.jd.ad.sdk.fdt.utils.JsonUtils2;

import org.json.JSONObject;

/**
 * Builds the error event of one saved crash.
 */
public final class Catalog {

    private Catalog() {
    }

    /**
     * @param errorType 2 for a crash inside the SDK, 1 for any other
     */
    public static AdEvent create(String errorInfo, int errorType) {
        JSONObject json = new JSONObject();
        JsonUtils2.putJsonValue(json, "tp", 5);
        JsonUtils2.putJsonValue(json, "extp", errorType);
        // The code is taken from JADError, so renumbering CRASH_ERROR changes what the crash
        // reports carry.
        JsonUtils2.putJsonValue(json, "ercd", JADError.CRASH_ERROR.code);
        JsonUtils2.putJsonValue(json, "erin", errorInfo);
        return new AdEvent(0, json);
    }
}
