/*
 * Gathers app and device details from AppInfo and DeviceInfo2 into two payloads: a JSONObject from
 * buildDeviceJson and a Gson-built JSON string from buildDeviceParams. Both methods are static and
 * keep no state, so each call reads every value afresh and stamps the current time. All time
 * values are turned from milliseconds into whole seconds by integer division, which drops the
 * remainder rather than rounding.
 */
package com.rj.http;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.rj.util.AppInfo;
import com.rj.util.DeviceInfo2;
import com.rj.util.GsonUtil;

public class DeviceReporter {

    /**
     * Any exception thrown while reading or putting a value is printed and turned into a null
     * return, so callers must handle null.
     */
    public static JSONObject buildDeviceJson() {
        try {
            JSONObject object = new JSONObject();
            object.put("sdkInt", AppInfo.getChannel());
            object.put("channel", AppInfo.getPackageName2());
            object.put("packageName", AppInfo.getAppId());
            object.put("releaseMode", String.valueOf(AppInfo.getBuildNumber()));
            object.put("platform", "android");
            object.put("vn", AppInfo.getVersionName());
            object.put("vc", String.valueOf(AppInfo.getVersionCode()));
            object.put("bvn", AppInfo.getVersionName());
            object.put("bvc", String.valueOf(AppInfo.getVersionCode()));
            object.put("deviceId", DeviceInfo2.getUserAgent());
            object.put("uid", DeviceInfo2.getProcessName());
            // send_time is stored as a long number of seconds, while the later time fields are
            // strings; for example 5999 ms becomes 5.
            object.put("send_time", System.currentTimeMillis() / 1000);
            // Putting packageName and releaseMode a second time replaces the earlier entries with
            // the same values, so the resulting key set does not change.
            object.put("packageName", AppInfo.getAppId());
            object.put("releaseMode", String.valueOf(AppInfo.getBuildNumber()));
            object.put("thisVersionFirstStartTime", String.valueOf(AppInfo.getStartTime() / 1000));
            object.put("firstInstallTime", String.valueOf(AppInfo.getFirstInstallTime() / 1000));
            object.put("lastUpdateTime", String.valueOf(AppInfo.getLastUpdateTime() / 1000));
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Every value is stored as a string, so the JSON holds only string fields; unlike
     * buildDeviceJson there is no try/catch here, so an exception from any getter reaches the
     * caller.
     */
    public static String buildDeviceParams() {
        Map<String, String> map = new HashMap<>();
        map.put("appVerName", AppInfo.getVersionName());
        map.put("appVerCode", String.valueOf(AppInfo.getVersionCode()));
        map.put("packageName", AppInfo.getAppId());
        map.put("channel", AppInfo.getPackageName2());
        map.put("releaseMode", String.valueOf(AppInfo.getBuildNumber()));
        map.put("osPlatform", "android");
        map.put("osVerName", DeviceInfo2.getOsVersion());
        map.put("osVerCode", String.valueOf(DeviceInfo2.getSdkVersion()));
        map.put("deviceId", DeviceInfo2.getUserAgent());
        map.put("uid", DeviceInfo2.getProcessName());
        map.put("oaid", DeviceInfo2.getDeviceId());
        map.put("imei", DeviceInfo2.getHardwareId());
        map.put("mac", DeviceInfo2.getAppVersion());
        map.put("imsi", DeviceInfo2.getMacAddress());
        map.put("androidId", DeviceInfo2.getSerialNumber());
        map.put("brand", DeviceInfo2.getBrand());
        map.put("model", DeviceInfo2.getModel());
        map.put("resolution", DeviceInfo2.getScreenSize());
        map.put("netType", DeviceInfo2.getNetworkType());
        map.put("iccid", DeviceInfo2.getOperator());
        // timestamp is seconds held as a string, e.g. 5999 ms gives "5".
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("thisVersionFirstStartTime", String.valueOf(AppInfo.getStartTime() / 1000));
        map.put("firstInstallTime", String.valueOf(AppInfo.getFirstInstallTime() / 1000));
        map.put("lastUpdateTime", String.valueOf(AppInfo.getLastUpdateTime() / 1000));
        return GsonUtil.toJson(map);
    }
}
