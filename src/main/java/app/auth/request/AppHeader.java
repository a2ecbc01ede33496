/*
 * Holds app and device header fields set through setters and serializes them into a flat JSON
 * header object. buildSignString joins version, SDK version and app id with a fixed suffix, which
 * computeSign in RequestBase digests. toJson writes whatever value was stored with setSign, so the
 * sign must be set before serializing.
 */
package app.auth.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Header block with app and device details.
 */
public class AppHeader extends RequestBase {
    private String version;
    private String appType;
    private String phoneId;
    private String certFlag;
    private String sdkVersion;
    private String appId;
    private String sign;

    public AppHeader() {
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    protected String buildSignString(String timestamp) {
        // The timestamp is ignored; for example version "1", sdkVersion "2" and appId "a" give
        // "12a" followed by the fixed suffix.
        return version + sdkVersion + appId + "SIGN_SALT_PLACEHOLDER";
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("version", version);
            jsonObject.put("apptype", appType);
            jsonObject.put("phone_ID", phoneId);
            jsonObject.put("certflag", certFlag);
            jsonObject.put("sdkversion", sdkVersion);
            jsonObject.put("appid", appId);
            // expandparams is always written as an empty string, while unset fields are null and
            // org.json's put drops a key whose value is null.
            jsonObject.put("expandparams", "");
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public void setCertFlag(String certFlag) {
        this.certFlag = certFlag;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

}
