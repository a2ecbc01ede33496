/*
 * Common contract for request objects: each exposes an app id and a JSON form, and computeSign
 * lowercases a digest of the subclass's sign string.
 */
package app.auth.request;

import org.json.JSONObject;

public abstract class RequestBase {

    public RequestBase() {
    }

    public abstract String getAppId();

    public abstract JSONObject toJson();

    protected abstract String buildSignString(String timestamp);

    // Digest of the sign string, lowercased
    public String computeSign(String timestamp) {
        return com.cmic.gen.sdk.util.OooO0o_2.OooO00o(buildSignString(timestamp)).toLowerCase();
    }
}
