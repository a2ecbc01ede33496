/*
 * Wraps an AuthParams instance and, when flagged as encrypted, serializes an encrypted envelope.
 * That envelope holds caller-supplied encrypted data, the IV as Base64, request data derived from
 * content, the params' string form and the IV, and a security reinforcement value. authParams must
 * be set before getAppId, and content, iv and encryptedData must be set before toJson with
 * encryption on.
 */
package app.auth.request;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Encrypted request wrapper.
 */
public class EncryptedRequest extends RequestBase {
    private boolean encrypted = false;
    private String securityReinforce;
    private AuthParams authParams;
    private byte[] content;
    private byte[] iv;
    private String encryptedData;

    public EncryptedRequest() {
    }

    @Override
    public String getAppId() {
        return authParams.getAppId();
    }

    @Override
    protected String buildSignString(String timestamp) {
        return null;
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        // With encryption off, toJson returns an empty object.
        if (encrypted) {
            try {
                jsonObject.put("encrypted", encryptedData);
                // Base64.DEFAULT wraps long output and ends it with a newline.
                jsonObject.put("encryptedIV", Base64.encodeToString(iv, Base64.DEFAULT));
                // Passes authParams.toString(), so the text used depends on how the AuthParams
                // subclass overrides toString.
                jsonObject.put("reqdata", com.cmic.gen.sdk.util.OooO00o.OooO00o(content, authParams.toString(), iv));
                jsonObject.put("securityreinforce", securityReinforce);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public void setAuthParams(AuthParams authParams) {
        this.authParams = authParams;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    public void setIv(byte[] iv) {
        this.iv = iv;
    }

    public void setSecurityReinforce(String securityReinforce) {
        this.securityReinforce = securityReinforce;
    }

    public AuthParams getAuthParams() {
        return authParams;
    }

    public void setEncryptedData(String encryptedData) {
        this.encryptedData = encryptedData;
    }
}
