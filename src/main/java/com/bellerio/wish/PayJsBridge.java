/*
 * Connects a payment web page to native code: page JavaScript can encrypt and decrypt strings
 * through SecJob, report payment outcomes and send analytics events, all acting on the hosting
 * WebViewActivity. Separately, the static encryptPayParams builds an encrypted payload from a
 * device and app "common" object and an order "extra" object.
 */
package com.bellerio.wish;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.bellerio.event2.Frame;
import com.bellerio.activity.WebViewActivity;
import com.bellerio.data.CalendarSyncManager;
import com.bellerio.user.CalendarUserCenterHelper;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.AppUtils;
import com.rj.http.security.SecJob;
import com.rj.util.DeviceInfo2;
import com.rj.util.ToastUtils;
import com.rj.util.statistic.StatisticHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PayJsBridge {

    private WebViewActivity activity;

    public PayJsBridge(WebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Gathers the login token, OS level, channel, version, device and screen values into one
     * object. The context argument is not read, and any exception yields null.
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
            // Converts milliseconds to whole seconds by integer division, so 1234567 becomes 1234.
            // It is stored as a number, while the install and update times below are stored as
            // strings.
            jsonFrame.put("send_time", System.currentTimeMillis() / 1000);
            jsonFrame.put("firstInstallTime", String.valueOf(AppUtils.getFirstInstallTime() / 1000));
            jsonFrame.put("lastUpdateTime", String.valueOf(AppUtils.getLastUpdateTime() / 1000));
            return jsonFrame;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Wraps both parts as {"common": ..., "extra": ...}, serializes the result and encrypts it.
     * Any exception, including one from encryption, returns null, so callers must handle a null
     * payload.
     */
    public static String encryptPayParams(Context context, String orderNo, int payMode) {
        try {
            JSONObject result = new JSONObject();
            result.put("common", buildCommonObject(context));
            result.put("extra", buildOrderExtra(context, orderNo, payMode));
            return SecJob.encryptString(result.toString());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds the order part with the order number, the optional pay mode, the login pass id and a
     * send time in seconds. It returns null if building fails.
     */
    private static JSONObject buildOrderExtra(Context context, String orderNo, int payMode) {
        try {
            JSONObject orderInfoJson = new JSONObject();
            orderInfoJson.put("orderNo", orderNo);
            // -1 means no pay mode chosen yet
            if (payMode != -1) {
                orderInfoJson.put("payMode", payMode);
            }
            orderInfoJson.put("passid", CalendarUserCenterHelper.getLoginPassId(context));
            orderInfoJson.put("send_time", System.currentTimeMillis() / 1000);
            return orderInfoJson;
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

    /**
     * Does nothing when no activity is held. Otherwise it sends a global broadcast.
     */
    @JavascriptInterface
    public void notifyFortunePaySuccess() {
        if (activity != null) {
            activity.sendBroadcast(new Intent("action_refresh_fortune_calendar2345"));
        }
    }

    /**
     * payResult 1 posts a Frame event, 2 shows resultMsg as a toast when it is non-empty, and 3
     * reopens pay selection. Any other value is ignored.
     */
    @JavascriptInterface
    public void notifyPayResult(int payResult, String resultMsg, String answerId) {
        if (payResult == 1) {
            EventBus.getDefault().post(new Frame());
        } else if (payResult == 2) {
            if (!TextUtils.isEmpty(resultMsg)) {
                ToastUtils.show(resultMsg);
            }
        } else if (payResult == 3) {
            if (activity != null) {
                // Reads the order number and start source before finish() so that pay selection
                // reopens for the same order.
                PayLauncher.launchChoosePay(activity, activity.getOrderNo(), activity.getStartFrom());
                activity.finish();
            }
        }
    }

    @JavascriptInterface
    public void onAnalyzeEvent(String eventToken) {
        // Empty or null tokens are dropped rather than reported.
        if (!TextUtils.isEmpty(eventToken)) {
            StatisticHelper.reportEvent(eventToken);
        }
    }

}
