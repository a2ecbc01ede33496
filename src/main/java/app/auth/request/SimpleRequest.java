/*
 * Minimal request carrying only an app id; it serializes to an empty JSON object and supplies no
 * sign string.
 */
package app.auth.request;

import org.json.JSONObject;

public class SimpleRequest extends RequestBase {
    private final String appId;

    public SimpleRequest(String appId) {
        this.appId = appId;
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    protected String buildSignString(String timestamp) {
        return null;
    }

    @Override
    public JSONObject toJson() {
        return new JSONObject();
    }
}
