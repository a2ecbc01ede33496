/*
 * Wraps the statistics SDK in static helpers that resolve the app context from AppContextHolder on
 * each call and swallow SDK failures. On failure, identifier getters return an empty string and
 * getCommonMessage returns null. init configures and starts the SDK, then starts OAID
 * initialization, whose callback copies the OAID into AppInfo. Reporting and setter methods look
 * up the app client each time and do nothing when it is null.
 */
package com.rj.util.statistic;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import com.rj.util.AppInfo;
import com.rj.util.LogUtils;
import com.rj.util.ToastUtils;
import com.statistic2345.IWlbClient;
import com.statistic2345.WlbConfigure;
import com.statistic2345.WlbInfoUtils;
import com.statistic2345.WlbStatistic;
import com.statistic2345.util.WlbDeviceUtils;
import com.statistic2345.util.WlbOAIDUtils;

import java.util.Set;

import org.json.JSONObject;

import app.init.AppContextHolder;

/**
 * 对统计SDK的一层封装。
 */
public final class StatisticHelper {

    public static String getUid() {
        // Catching Throwable rather than Exception also covers errors such as a missing SDK class,
        // so the caller gets "" instead of a crash; the getters below follow the same pattern.
        try {
            return WlbInfoUtils.getWlbUid(AppContextHolder.getContext(), "");
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getAndroidId() {
        try {
            return WlbInfoUtils.getAndroidID(AppContextHolder.getContext(), "");
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Returns null, not an empty object, both when no app client exists and when the lookup
     * throws, so callers must null-check the result.
     */
    public static JSONObject getCommonMessage() {
        try {
            IWlbClient client = WlbStatistic.getAppClient(AppContextHolder.getContext());
            if (client == null) {
                return null;
            }
            return client.getCommonMsg();
        } catch (Throwable e) {
            return null;
        }
    }

    public static String getIccid() {
        try {
            return WlbInfoUtils.getICCID(AppContextHolder.getContext(), "");
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getImei() {
        try {
            return WlbInfoUtils.getIMEI(AppContextHolder.getContext(), "");
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getMac() {
        try {
            return WlbInfoUtils.getMAC(AppContextHolder.getContext(), "");
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getImsi() {
        try {
            return WlbInfoUtils.getIMSI(AppContextHolder.getContext(), "");
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * The only identifier getter that passes no context to the SDK.
     */
    public static String getOaid() {
        try {
            return WlbOAIDUtils.getOaid();
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getResolution() {
        try {
            return WlbDeviceUtils.getResolution(AppContextHolder.getContext());
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getUuid() {
        try {
            return WlbInfoUtils.getWlbUUid(AppContextHolder.getContext(), "");
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * The two guarded blocks are independent, so OAID initialization still starts even if
     * configuring or starting the SDK throws.
     */
    public static void init(Set<Class<? extends Activity>> activityBlackList) {
        try {
            WlbConfigure.setDebugEnable(AppInfo.isDebug());
            WlbConfigure.setRequestPermissionsEnable(false);
            WlbConfigure.setMainChannel(AppInfo.getPackageName2());
            // The given set is handed to the SDK unchanged, including when it is null or empty.
            WlbConfigure.setActivityBlackList(activityBlackList);
            WlbConfigure.setThirdAppsTrafficDataEnable(false);
            // The cast requires the held context to be an Application; any other context throws
            // ClassCastException, which the catch swallows, so WlbStatistic.init is never reached.
            WlbStatistic.init((Application) AppContextHolder.getContext());
        } catch (Throwable e) {
        }

        try {
            // The callback ignores isInited and stores whichever oaid the SDK passes as the app
            // token.
            WlbOAIDUtils.initOaid(AppContextHolder.getContext(), new WlbOAIDUtils.OAIDInitListener() {
                @Override
                public void onOaidInited(boolean isInited, String oaid) {
                    // OAID 被初始化后回调。
                    AppInfo.setToken(oaid);
                }
            }, 5);
        } catch (Throwable e) {
        }
    }

    /**
     * 上报点击位置事件
     */
    public static void reportClickPosEvent(String eventCode, View view, float x, float y) {
        try {
            // The client is fetched on every call rather than cached here.
            IWlbClient client = WlbStatistic.getAppClient(AppContextHolder.getContext());
            if (client == null) {
                return;
            }

            client.onClickPosEvent(eventCode, view, x, y);
        } catch (Throwable e) {
        }
    }

    /**
     * 自定义事件
     */
    public static void reportSelfDefinedEvent(JSONObject jsonObject) {
        // A null object is dropped before the SDK is touched.
        if (jsonObject == null) {
            return;
        }

        try {
            IWlbClient client = WlbStatistic.getAppClient(AppContextHolder.getContext());
            if (client == null) {
                return;
            }

            client.onSelfDefinedEvent(jsonObject);
        } catch (Throwable e) {
        }
    }

    public static void reportEvent(String eventName) {
        // Null or empty names are dropped before anything else runs, including the toast and log
        // below.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        try {
            IWlbClient client = WlbStatistic.getAppClient(AppContextHolder.getContext());
            // A missing client returns early, which also skips the toast and log. An exception
            // from the SDK is swallowed instead, and execution falls through to them.
            if (client == null) {
                return;
            }
            client.onEvent(eventName);
        } catch (Throwable e) {
        }

        // Shows the event name as a centered toast only while AppInfo reports a first launch.
        if (AppInfo.isFirstLaunch()) {
            ToastUtils.showCenter(eventName);
        }

        // Every event that gets past the client check and has a non-empty name is logged under
        // this tag.
        LogUtils.i("CALENDAR_STATISTIC", eventName);
    }

    /**
     * 上报异常统计
     */
    public static void reportError(String class2, String msg) {
        // Unlike the other methods, the client lookup sits outside the try, so an exception from
        // getAppClient reaches the caller; only failures inside client.reportError are swallowed.
        IWlbClient client = WlbStatistic.getAppClient(AppContextHolder.getContext());
        if (client == null) {
            return;
        }

        try {
            client.reportError(class2, msg);
        } catch (Throwable t) {
        }
    }

    public static void requestLocation() {
        try {
            IWlbClient client = WlbStatistic.getAppClient(AppContextHolder.getContext());
            if (client == null) {
                return;
            }
            client.requestLocation(AppContextHolder.getContext());
        } catch (Throwable e) {
        }
    }

    public static void setPassId(String passId) {
        try {
            IWlbClient client = WlbStatistic.getAppClient(AppContextHolder.getContext());
            if (client == null) {
                return;
            }
            // The pass id is forwarded as given, null included.
            client.setPassId(passId);
        } catch (Throwable e) {
        }
    }

    public static void setLocation(double latitude, double longitude) {
        try {
            IWlbClient client = WlbStatistic.getAppClient(AppContextHolder.getContext());
            if (client == null) {
                return;
            }
            // Coordinates are forwarded as given, with no range check here.
            client.setLocation(latitude, longitude);
        } catch (Throwable e) {
        }
    }

    public static void setPhone(String phone) {
        try {
            IWlbClient client = WlbStatistic.getAppClient(AppContextHolder.getContext());
            if (client == null) {
                return;
            }
            // The phone value is forwarded as given, null included.
            client.setPhone(phone);
        } catch (Throwable e) {
        }
    }
}
