/*
 * Abstract base for authentication parameter sets, whose fields start as empty strings or fixed
 * defaults. Most setters turn null into an empty string, so those fields never hold null. Sign,
 * nonce and redirect URL are URL-encoded once when set, so they are already encoded when read.
 * toJson and buildSignString are left to subclasses.
 */
package app.auth.request;

import java.net.URLEncoder;

public abstract class AuthParams extends RequestBase {
    protected String deviceId = "";
    protected String phoneNumber = "";
    protected String appId = "";
    protected String operatorType = "";
    protected String appKey = "";
    protected String authCode = "";
    protected String sign = "";
    protected String encodedNonce = "";
    protected String encodedRedirectUrl = "";
    /**
     * Interface version defaults to "0" and protocol version to "1.0" until their setters replace
     * them.
     */
    protected String interfaceVersion = "0";
    protected String protocolVersion = "1.0";
    protected String encodedSession = "";
    protected String clientType = "";
    protected String clientIp = "";
    protected String timestamp = "";
    protected String clientOs = "";
    protected String deviceModel = "";
    protected String carrierName = "";
    protected String networkType = "";
    protected String roamingFlag = "";
    /**
     * Business code defaults to "001" and no setter shown changes it.
     */
    protected String bizCode = "001";
    protected String requestId = "";
    protected String sessionId = "";
    protected String extraInfo = "";

    public AuthParams() {
    }

    @Override
    public String getAppId() {
        return appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = nullToEmpty(appKey);
    }

    public void setSign(String sign) {
        // Encoded when set, using the platform default charset; for example "a+b=" is stored as
        // "a%2Bb%3D".
        this.sign = URLEncoder.encode(nullToEmpty(sign));
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = nullToEmpty(phoneNumber);
    }

    /**
     * Unlike most setters this stores the value as given, so null stays null; setSessionId and
     * setExtraInfo behave the same way.
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setAppId(String appId) {
        this.appId = nullToEmpty(appId);
    }

    public void setAuthCode(String authCode) {
        this.authCode = nullToEmpty(authCode);
    }

    public void setEncodedNonce(String nonce) {
        // Null becomes an empty string before encoding, so the stored value is "" rather than an
        // encoded "null".
        encodedNonce = URLEncoder.encode(nullToEmpty(nonce));
    }

    public void setEncodedRedirectUrl(String redirectUrl) {
        encodedRedirectUrl = URLEncoder.encode(nullToEmpty(redirectUrl));
    }

    public void setInterfaceVersion(String interfaceVersion) {
        this.interfaceVersion = nullToEmpty(interfaceVersion);
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = nullToEmpty(deviceId);
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = nullToEmpty(protocolVersion);
    }

    public void setClientType(String clientType) {
        this.clientType = nullToEmpty(clientType);
    }

    public void setClientOs(String clientOs) {
        this.clientOs = nullToEmpty(clientOs);
    }

    public void setClientIp(String clientIp) {
        this.clientIp = nullToEmpty(clientIp);
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = nullToEmpty(deviceModel);
    }

    public void setNetworkType(String networkType) {
        this.networkType = nullToEmpty(networkType);
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = nullToEmpty(carrierName);
    }

    public void setRoamingFlag(String roamingFlag) {
        this.roamingFlag = nullToEmpty(roamingFlag);
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * Lets setters map null to "", so a later concatenation of these fields adds nothing instead
     * of the text null.
     */
    protected final String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
