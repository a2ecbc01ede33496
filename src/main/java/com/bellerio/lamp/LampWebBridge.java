/*
 * Connects a WebViewActivity to the page it shows. Methods marked @JavascriptInterface are called
 * from page script, while the other public methods let native code push events into the page
 * through loadJavascript. Back and close handling is a round trip: the page sets an intercept
 * flag, isNeedInterceptBack or isNeedInterceptClose exposes it, notifyBackPressedToWeb or
 * notifyClosePressedToWeb passes the press on, and the page answers with notifyWebBack or
 * notifyWebClose, which clear the flag before navigating. Other calls give the page the login pass
 * id, phone and birth profile, run client actions chosen by a numeric code, and return device and
 * order data as JSON encrypted by SecJob.
 */
package com.bellerio.lamp;

import app.init.AppContextHolder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.bellerio.activity.WebViewActivity;
import com.bellerio.analytics.StatisticsReporter;
import com.bellerio.bean.UserInformation;
import com.bellerio.data.CalendarSyncManager;
import com.bellerio.data.UserInformationStore;
import com.bellerio.event2.Frame;
import com.bellerio.http.api.ApiList;
import com.bellerio.taskgate.TaskHandlerDispatcher;
import com.bellerio.user.CalendarUserCenterHelper;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.LinkRouter;
import com.bellerio.utils.preferences.CommonSwitchStore;
import com.bellerio.utils.preferences.LocalPushPreferences;
import com.rj.http.security.SecJob;
import com.rj.util.DeviceInfo2;
import com.rj.util.statistic.StatisticHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LampWebBridge {

    /**
     * Set from the page by setNeedInterceptBack and cleared by resetNeedInterceptBack, which
     * notifyWebBack also calls.
     */
    private boolean needInterceptBack;
    /**
     * Set from the page by setNeedInterceptClose and cleared by resetNeedInterceptClose, which
     * notifyWebClose also calls.
     */
    private boolean needInterceptClose;

    private WebViewActivity activity;
    /**
     * Read once from UserInformationStore in the constructor and never reassigned; when it is null
     * the profile getters return -1, null or false.
     */
    private UserInformation userInfo;

    public LampWebBridge(WebViewActivity activity) {
        this.activity = activity;
        userInfo = UserInformationStore.getUserInformation(activity);
    }

    /**
     * Builds the "common" section of the encrypted payload: token, SDK level, channel, version and
     * screen data. send_time is whole seconds, so a clock of 12345678 ms gives 12345. vn and bvn
     * share one value, as do vc and bvc. Any exception returns null rather than a partly filled
     * object.
     */
    private static JSONObject buildCommonJson(Context context) {
        JSONObject commonJsonObject = null;
        try {
            commonJsonObject = new JSONObject();
            commonJsonObject.put("token", CalendarSyncManager.getToken());
            commonJsonObject.put("sdkInt", String.valueOf(Build.VERSION.SDK_INT));
            commonJsonObject.put("channel", AppUtils.getMarketName());
            commonJsonObject.put("packageName", "com.tomato.laohuangli");
            commonJsonObject.put("releaseMode", String.valueOf(2));
            commonJsonObject.put("platform", "android");
            commonJsonObject.put("vn", AppUtils.getBuildVersion());
            commonJsonObject.put("vc", AppUtils.getVersionCode());
            commonJsonObject.put("bvn", AppUtils.getBuildVersion());
            commonJsonObject.put("bvc", AppUtils.getVersionCode());
            commonJsonObject.put("deviceId", DeviceInfo2.getUserAgent());
            commonJsonObject.put("uid", DeviceInfo2.getProcessName());
            commonJsonObject.put("swidth", DimenUtils.getScreenWidth());
            commonJsonObject.put("sheight", DimenUtils.getScreenHeight());
            commonJsonObject.put("send_time", System.currentTimeMillis() / 1000);
            // Install and update times are also cut to seconds, but they are sent as strings,
            // while send_time stays numeric.
            commonJsonObject.put("firstInstallTime", String.valueOf(AppUtils.getFirstInstallTime() / 1000));
            commonJsonObject.put("lastUpdateTime", String.valueOf(AppUtils.getLastUpdateTime() / 1000));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return commonJsonObject;
    }

    /**
     * Builds the "extra" section: pass id and send time in seconds. orderNo is added only when it
     * is non-empty, so the payload from getEncryptData, which passes null, never has that key.
     */
    private static JSONObject buildExtraJson(Context context, String orderNo) {
        JSONObject extraJsonObject = null;
        try {
            extraJsonObject = new JSONObject();
            extraJsonObject.put("passid", CalendarUserCenterHelper.getLoginPassId(context));
            if (!TextUtils.isEmpty(orderNo)) {
                extraJsonObject.put("orderNo", orderNo);
            }
            extraJsonObject.put("send_time", System.currentTimeMillis() / 1000L);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return extraJsonObject;
    }

    public void openLampInstructions() {
        if (activity != null) {
            // Nothing is injected while activity is null; the same guard appears in each method
            // that pushes script into the page.
            activity.loadJavascript("javascript:onLampInstructionsClicked()");
        }
    }

    public void resetNeedInterceptBack() {
        needInterceptBack = false;
    }

    public void resetNeedInterceptClose() {
        needInterceptClose = false;
    }

    public boolean isNeedInterceptClose() {
        return needInterceptClose;
    }

    public boolean isNeedInterceptBack() {
        return needInterceptBack;
    }

    public void notifyBackPressedToWeb() {
        if (activity != null) {
            // Passes a back press to the page; the page's reply through notifyWebBack clears the
            // intercept flag.
            activity.loadJavascript("javascript:notifyBackPressed()");
        }
    }

    public void notifyClosePressedToWeb() {
        if (activity != null) {
            // Passes a close press to the page; the page's reply through notifyWebClose clears the
            // intercept flag.
            activity.loadJavascript("javascript:notifyClosePressed()");
        }
    }

    @JavascriptInterface
    @Deprecated
    public void confirmReceipt() {

    }

    @JavascriptInterface
    public void executeActionInClient(int type) {
        // Code 1 starts login only when the user is not logged in. Codes 2 and 4 open configured
        // paths. Code 5 dispatches task "13" with 0 and then -1. Code 6 records user action 11 and
        // posts a Frame event. Any other code does nothing.
        switch (type) {
            case 1://登录
                if (!CalendarUserCenterHelper.isLoggedIn(activity)) {
                    CalendarUserCenterHelper.login(activity, "", null);
                }
                break;
            case 2:
                String blessLampPageUrl = CommonSwitchStore.INSTANCE.getBlessLampPageUrl();
                if (!TextUtils.isEmpty(blessLampPageUrl)) {
                    // The configured value is a path appended directly to the API host; an empty
                    // value skips navigation.
                    LinkRouter.openPage(activity, ApiList.Companion.getHost() + blessLampPageUrl, "");
                }
                break;
            case 4:
                String url = CommonSwitchStore.INSTANCE.getMeritHomeUrl();
                if (!TextUtils.isEmpty(url)) {
                    WebViewActivity.startWebView(activity, "", ApiList.Companion.getHost() + url, false);
                }
                break;
            case 5:
                TaskHandlerDispatcher.dispatchEvent(activity, "13", 0);
                TaskHandlerDispatcher.dispatchEvent(activity, "13", -1);
                break;
            case 6:
                LocalPushPreferences.INSTANCE.recordUserAction(11);
                EventBus.getDefault().post(new Frame());
            default:
                break;
        }
    }

    @JavascriptInterface
    public String getDeviceId() {
        // Uses the same DeviceInfo2.getUserAgent value that buildCommonJson sends as deviceId, but
        // encrypted.
        return SecJob.encryptString(DeviceInfo2.getUserAgent());
    }

    @JavascriptInterface
    public String getEncryptData() {
        String encryptDataString = null;
        try {
            // The result has the shape {"common":...,"extra":...}. In Android's JSONObject,
            // putting a null value removes the key, so a builder that failed just leaves its
            // section out.
            JSONObject encryptDataJson = new JSONObject();
            JSONObject commonJsonObject = buildCommonJson(activity);
            JSONObject userInfoJsonObject = buildExtraJson(activity, null);
            encryptDataJson.put("common", commonJsonObject);
            encryptDataJson.put("extra", userInfoJsonObject);
            encryptDataString = SecJob.encryptString(encryptDataJson.toString());
        } catch (Exception e) {
        }
        // Any exception while building or encrypting leaves this null.
        return encryptDataString;
    }

    @JavascriptInterface
    public String getEncryptPayOrderData(String orderNo) {
        String encryptDataString = null;
        try {
            JSONObject encryptDataJson = new JSONObject();
            JSONObject commonJsonObject = buildCommonJson(activity);
            JSONObject userInfoJsonObject = buildExtraJson(activity, orderNo);
            encryptDataJson.put("common", commonJsonObject);
            encryptDataJson.put("extra", userInfoJsonObject);
            encryptDataString = SecJob.encryptString(encryptDataJson.toString());
            return encryptDataString;
        } catch (Exception e) {
            return null;
        }
    }

    @Deprecated
    @JavascriptInterface
    public void onDeleteLamp(String passid) {
    }

    @JavascriptInterface
    public String getPassid() {
        String passId = CalendarUserCenterHelper.getLoginPassId(activity);
        // A null or empty pass id becomes "", so script never receives null here, unlike
        // getPhoneNumber.
        return TextUtils.isEmpty(passId) ? "" : passId;
    }

    @JavascriptInterface
    public String getPhoneNumber() {
        // Uses the application context instead of activity and returns null when the user is not
        // logged in.
        if (CalendarUserCenterHelper.isLoggedIn(AppContextHolder.getContext())) {
            return CalendarUserCenterHelper.getLoginPhone(AppContextHolder.getContext());
        }
        return null;
    }

    @JavascriptInterface
    public int getUserBornDay() {
        // -1 means no stored profile, which lets script tell a missing value from a real one; the
        // other birth-date getters follow the same rule.
        return userInfo == null ? -1 : userInfo.getBornDay();
    }

    @JavascriptInterface
    public int getUserBornHour() {
        return userInfo == null ? -1 : userInfo.getBornHour();
    }

    @JavascriptInterface
    public int getUserBornMinute() {
        return userInfo == null ? -1 : userInfo.getBornMinute();
    }

    @JavascriptInterface
    public int getUserBornMonth() {
        return userInfo == null ? -1 : userInfo.getBornMonth();
    }

    @JavascriptInterface
    public int getUserBornYear() {
        return userInfo == null ? -1 : userInfo.getBornYear();
    }

    @JavascriptInterface
    public String getUserGender() {
        return userInfo == null ? null : userInfo.getGender();
    }

    @JavascriptInterface
    public String getUserName() {
        return userInfo == null ? null : userInfo.getName();
    }

    @JavascriptInterface
    public boolean isUserLunarType() {
        // Returns false both when there is no profile and when the profile is not lunar.
        return userInfo != null && userInfo.isLunarType();
    }

    @JavascriptInterface
    public void notifyWebBack() {
        // Clearing first makes isNeedInterceptBack report false until the page calls
        // setNeedInterceptBack(1) again.
        resetNeedInterceptBack();
        if (activity != null) {
            activity.goBackOrFinish();
        }
    }

    @JavascriptInterface
    public void notifyWebClose() {
        // Clears the close flag in the same way, then finishes the activity outright instead of
        // stepping back in history.
        resetNeedInterceptClose();
        if (activity != null) {
            activity.finish();
        }
    }

    @JavascriptInterface
    public void onAnalyzeEvent(String referPath) {
        // The string is used directly as the event name; null or empty strings are dropped so no
        // blank event is reported.
        if (!TextUtils.isEmpty(referPath)) {
            StatisticHelper.reportEvent(referPath);
        }
    }

    @JavascriptInterface
    public void onAnalyzeUmengEvent(String eventId) {
        // Null or empty ids are dropped before the id is passed to StatisticsReporter.
        if (!TextUtils.isEmpty(eventId)) {
            StatisticsReporter.reportUmengEvent(eventId);
        }
    }

    @JavascriptInterface
    public void setNeedInterceptBack(int needIntercept) {
        // Only exactly 1 enables interception; 0, -1, 2 or any other value disables it.
        needInterceptBack = needIntercept == 1;
    }

    @JavascriptInterface
    public void setNeedInterceptClose(int needIntercept) {
        // Only exactly 1 enables interception; any other value disables it.
        needInterceptClose = needIntercept == 1;
    }

}
