/*
 * Collects string fields that describe one SDK request (app, timing, interface result, operator,
 * network and device details) through setters, then serializes them into a flat JSONObject in
 * toJson. Several setters are package-private, so only code in this report package can fill the
 * trace, device, operator, network and SIM fields. toJson also adds a fixed SDK version and client
 * type, and EventReportData extends it with event and stack trace keys. Fields left null are left
 * out of the output because org.json drops keys put with null.
 */
package com.cmic.gen.sdk.report;

import app.auth.request.RequestBase;

import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 状态码报告数据model
 */

public class ReportData extends RequestBase {
    private String appId = null; //应用的appid

    private String traceId = null; //trace id

    private String appName = null; //应用名称

    private String appVersion = null; //应用版本

    private String timeOut = null; //超时时间

    private String requestTime = null; //系统请求时间

    private String responseTime = null; //系统返回时间

    private String elapsedTime = null; //响应时长

    private String requestType = null; //请求方式

    /**
     * Defaults to an empty string rather than null, so the interfaceType key is present in the
     * JSON even when setInterfaceType is never called.
     */
    private String interfaceType = ""; //接口类型

    private String interfaceCode = null; //接口状态码

    private String interfaceElapsed = null; //接口返回用时

    private String loginType = null; //登录类型

    private String operatorType = null; //运营商类型

    private String networkType = null; //网络类型

    private String brand = null; //设备品牌

    private String reqDevice = null; //请求设备

    private String reqSystem = null; //请求系统版本

    private String simCardNum = null; //sim卡数目

    private String imsiState = null; //imsi状态

    private String resultCode = null; //返回结果码，描述返回结果

    private String aid;

    private String sysOperType;

    /**
     * Public list; CopyOnWriteArrayList copies its array on each write, so iterating it while
     * other threads add entries sees a snapshot. toJson does not write it.
     */
    public CopyOnWriteArrayList<Throwable> exceptions = new CopyOnWriteArrayList<Throwable>();

    private JSONArray exceptionStackTrace;

    private String scriptType; //脚本类型

    /**
     * 通过API获取的网络类型
     */
    private String networkTypeByApi;

    public void setResultCode(String code) {
        this.resultCode = code;
    }

    @Override
    public String getAppId() {
        return null;
    }

    @Override
    protected String buildSignString(String timestamp) {
        return null;
    }

    /**
     * Keys are written in a fixed order, and several differ from their field names (AID,
     * interfaceElasped, scripType, networkTypeByAPI), so renaming a field leaves the output key
     * unchanged. The same object is returned even if a put throws, and it then holds only the keys
     * added before the failure.
     */
    @Override
    public JSONObject toJson() {
        JSONObject json = null;
        json = new JSONObject();

        try {
            json.put("appid", appId);
            json.put("traceId", traceId);
            json.put("appName", appName);
            json.put("appVersion", appVersion);
            // These constant values do not depend on any setter and are written into every report.
            json.put("sdkVersion", "quick_login_android_5.9.6");
            json.put("clientType", "android");
            json.put("timeOut", timeOut);
            json.put("requestTime", requestTime);
            json.put("responseTime", responseTime);
            json.put("elapsedTime", elapsedTime);
            json.put("requestType", requestType);
            json.put("interfaceType", interfaceType);
            json.put("interfaceCode", interfaceCode);
            json.put("interfaceElasped", interfaceElapsed);
            json.put("loginType", loginType);
            json.put("exceptionStackTrace", exceptionStackTrace);
            json.put("operatorType", operatorType);
            json.put("networkType", networkType);
            json.put("brand", brand);
            json.put("reqDevice", reqDevice);
            json.put("reqSystem", reqSystem);
            json.put("simCardNum", simCardNum);
            json.put("imsiState", imsiState);
            json.put("resultCode", resultCode);
            json.put("AID", aid);
            json.put("sysOperType", sysOperType);
            json.put("scripType", scriptType);
            // Added only when non-empty, so null or "" leaves no networkTypeByAPI key at all; the
            // other fields still write "" as a value.
            if (!TextUtils.isEmpty(networkTypeByApi)) {
                json.put("networkTypeByAPI", networkTypeByApi);
            }
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Package-private; EventReportData overrides it, so on an event report the array is stored in
     * the subclass and this field stays null.
     */
    void setExceptionStackTrace(JSONArray exceptionStackTrace) {
        this.exceptionStackTrace = exceptionStackTrace;
    }

    public void setNetworkTypeByApi(String networkTypeByApi) {
        this.networkTypeByApi = networkTypeByApi;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setImsiState(String imsiState) {
        this.imsiState = imsiState;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setInterfaceElapsed(String interfaceElapsed) {
        this.interfaceElapsed = interfaceElapsed;
    }

    public void setInterfaceCode(String interfaceCode) {
        this.interfaceCode = interfaceCode;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setInterfaceType(String interfaceType) {
        this.interfaceType = interfaceType;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setTimeOut(String timeOut) {
        this.timeOut = timeOut;
    }

    /**
     * Package-private like the other device and network setters, so only classes in this report
     * package can set these values.
     */
    void setSimCardNum(String simCardNum) {
        this.simCardNum = simCardNum;
    }

    public void setElapsedTime(String elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    void setOperatorType(String operatorType) {
        this.operatorType = operatorType;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    void setReqSystem(String reqSystem) {
        this.reqSystem = reqSystem;
    }

    void setReqDevice(String reqDevice) {
        this.reqDevice = reqDevice;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    /**
     * Stores the caller-supplied network type; networkTypeByApi is a separate value written under
     * its own key.
     */
    void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setSysOperType(String sysOperType) {
        this.sysOperType = sysOperType;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    /**
     * Written under the key scripType, not scriptType.
     */
    public void setScriptType(String scriptType) {
        this.scriptType = scriptType;
    }
}
