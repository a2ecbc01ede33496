package com.jd.ad.sdk.crash;

import com.jd.ad.sdk.network.Endpoint;

import org.json.JSONArray;

import java.nio.charset.Charset;
import java.util.Collection;

/**
 * The body and address of a crash report. No report server address is known to this build, so the
 * address is empty and the call fails.
 */
public final class Detail {

    private Detail() {
    }

    public static byte[] encode(Collection<AdEvent> events) {
        // Null or empty input gives null, not an empty JSON array.
        if (events == null || events.isEmpty()) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (AdEvent event : events) {
            array.put(event.toJson());
        }
        // The JSON array is encoded as UTF-8 bytes, one element per event.
        return array.toString().getBytes(Charset.forName("UTF-8"));
    }

    public static Endpoint endpoint() {
        return new Endpoint("");
    }
}
