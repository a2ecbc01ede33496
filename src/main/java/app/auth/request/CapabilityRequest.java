/*
 * Carries an app id, version and data payload fixed at construction, plus a capability id and
 * function type that can change later. toJson serializes them, and no sign string is supplied.
 */
package app.auth.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request payload with user capability data.
 */
public class CapabilityRequest extends RequestBase {
    private final String appId;
    private final String version;
    private final String data;
    private String userCapaId;
    /**
     * Stays "authz" unless setFuncType replaces it.
     */
    private String funcType = "authz";

    public CapabilityRequest(String appId, String version, String data) {
        this.appId = appId;
        this.version = version;
        this.data = data;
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
        JSONObject jsonObject = new JSONObject();
        try {
            // appId is not written to the JSON and is exposed only through getAppId.
            jsonObject.put("ver", version);
            jsonObject.put("data", data);
            // userCapaId stays null until set, and org.json omits a key whose value is null.
            jsonObject.put("userCapaid", userCapaId);
            jsonObject.put("funcType", funcType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public void setUserCapaId(String userCapaId) {
        this.userCapaId = userCapaId;
    }

    public void setFuncType(String funcType) {
        this.funcType = funcType;
    }
}
