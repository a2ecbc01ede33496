/*
 * Exposes native helpers to the script in a WebViewActivity page: each @JavascriptInterface method
 * can be called from JavaScript and runs on the WebView's background bridge thread, not the UI
 * thread. The methods are pass-throughs to SecJob for encryption, read-only queries for app,
 * device, login and order-source data, event reporting to the statistics helpers, and a hand-off
 * of a proof value to the activity's hijack guard. The held activity supplies the order source,
 * the guard and the context for login lookups, and several methods return null or empty output
 * when it is null.
 */
package com.bellerio.wish;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.bellerio.analytics.StatisticsReporter;
import com.bellerio.activity.WebViewActivity;
import com.bellerio.data.CalendarSyncManager;
import com.bellerio.user.CalendarUserCenterHelper;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.JsonUtils2;
import com.rj.http.security.SecJob;
import com.rj.util.DeviceInfo2;
import com.rj.util.statistic.StatisticHelper;
import app.init.AppContextHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class WebViewJsBridge {

    private WebViewActivity activity;

    public WebViewJsBridge(WebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Collects the app, device and screen fields shared by every encrypted payload; any exception
     * returns null, and because JSONObject.put with a null value removes the key, the payload then
     * has no common entry.
     */
    private static JSONObject buildCommonObject(Context context) {
        try {
            JSONObject jsonFrame = new JSONObject();
            jsonFrame.put("token", CalendarSyncManager.getToken());
            int sdkInt = Build.VERSION.SDK_INT;
            jsonFrame.put("sdkInt", String.valueOf(sdkInt));
            jsonFrame.put("channel", AppUtils.getMarketName());
            jsonFrame.put("packageName", "com.tomato.laohuangli");
            jsonFrame.put("releaseMode", String.valueOf(2));
            jsonFrame.put("platform", "android");
            jsonFrame.put("vn", AppUtils.getBuildVersion());
            jsonFrame.put("vc", AppUtils.getVersionCode());
            jsonFrame.put("bvn", AppUtils.getBuildVersion());
            jsonFrame.put("bvc", AppUtils.getVersionCode());
            jsonFrame.put("deviceId", DeviceInfo2.getUserAgent());
            jsonFrame.put("uid", DeviceInfo2.getProcessName());
            jsonFrame.put("swidth", DimenUtils.getScreenWidth());
            jsonFrame.put("sheight", DimenUtils.getScreenHeight());
            // Seconds, not milliseconds: integer division turns 12,345 ms into 12, and the two
            // install times below are cut the same way but stored as strings.
            jsonFrame.put("send_time", System.currentTimeMillis() / 1000);
            jsonFrame.put("firstInstallTime", String.valueOf(AppUtils.getFirstInstallTime() / 1000));
            jsonFrame.put("lastUpdateTime", String.valueOf(AppUtils.getLastUpdateTime() / 1000));
            return jsonFrame;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @JavascriptInterface
    public String decryptString(String data) {
        return SecJob.decryptString(data);
    }

    @JavascriptInterface
    public String encryptString(String src) {
        return SecJob.encryptString(src);
    }

    @JavascriptInterface
    public String encryptStringWithExtra(String extraString) {
        if (activity == null) {
            return null;
        }

        try {
            JSONObject extra;
            // Null or empty input starts from an empty object; text that is not a JSON object
            // throws, and the method returns null.
            if (!TextUtils.isEmpty(extraString)) {
                extra = new JSONObject(extraString);
            } else {
                extra = new JSONObject();
            }

            // Added after parsing, so it overwrites any passid the page put in extra.
            extra.put("passid", CalendarUserCenterHelper.getLoginPassId(activity));

            // The plaintext has the shape {"common":{...},"extra":{...}} before encryption.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("common", buildCommonObject(activity));
            jsonObject.put("extra", extra);
            return SecJob.encryptString(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @JavascriptInterface
    public String getAppInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("versionCode", 140);
            jsonObject.put("packageName", AppContextHolder.getContext().getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @JavascriptInterface
    public String getDeviceId() {
        return DeviceInfo2.getUserAgent();
    }

    @JavascriptInterface
    public String getOrderSource() {
        String sourceFrom = "";
        // With no activity or an empty sourceFrom, the page gets {"source":""}.
        if (activity != null && !TextUtils.isEmpty(activity.sourceFrom)) {
            sourceFrom = activity.sourceFrom;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("source", sourceFrom);
        } catch (Exception e) {

        }
        return jsonObject.toString();
    }

    @JavascriptInterface
    public String getPassid() {
        String passid = CalendarUserCenterHelper.getLoginPassId(activity);
        // Never returns null to the script; a missing login yields the empty string.
        if (TextUtils.isEmpty(passid)) {
            passid = "";
        }
        return passid;
    }

    @JavascriptInterface
    public void onAnalyzeEvent(String eventToken) {
        // Empty tokens are ignored here and in the other event methods.
        if (!TextUtils.isEmpty(eventToken)) {
            StatisticHelper.reportEvent(eventToken);
        }
    }

    @JavascriptInterface
    public void onAnalyzeUmengEvent(String eventToken) {
        if (!TextUtils.isEmpty(eventToken)) {
            StatisticsReporter.reportUmengEvent(eventToken);
        }
    }

    @JavascriptInterface
    public void onUmengEvent(String eventToken, String attrs) {
        if (TextUtils.isEmpty(eventToken)) {
            return;
        }

        // Each attribute value goes through optString, so {"n":3} is reported as n="3"; attrs that
        // fail to parse drop the event entirely, while empty attrs report it without attributes.
        if (!TextUtils.isEmpty(attrs)) {
            try {
                JSONObject jsonObject = new JSONObject(attrs);
                Iterator<String> iterator = jsonObject.keys();
                Map<String, String> attrMap = new HashMap<>();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = jsonObject.optString(key);
                    attrMap.put(key, value);
                }
                StatisticsReporter.reportUmengEvent(eventToken, attrMap);
            } catch (Exception e) {
            }
        } else {
            StatisticsReporter.reportUmengEvent(eventToken);
        }
    }

    @JavascriptInterface
    public void setHijackProof(String proofJson) {
        // Without an activity or guard the proof is dropped; otherwise the proof field of the JSON
        // is passed to checkUrl.
        if (activity != null && activity.hijackGuard != null) {
            JSONObject jsonObject = JsonUtils2.parseJson(proofJson);
            String proof = JsonUtils2.getString(jsonObject, "proof");
            activity.hijackGuard.checkUrl(proof);
        }
    }

}
