package com.rj.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.rj.util.statistic.StatisticHelper;

import app.init.AppContextHolder;

/**
 * Device values sent with requests. The identifiers come from StatisticHelper under the names the
 * callers use: getUserAgent is the device uuid, getProcessName the uid, getDeviceId the oaid,
 * getHardwareId the imei, getAppVersion the mac, getMacAddress the imsi, getSerialNumber the android
 * id, getScreenSize the resolution and getOperator the iccid.
 */
public class DeviceInfo2 {

    /**
     * Each identifier getter only passes StatisticHelper's value through, null included. The
     * method names do not describe what they return.
     */
    public static String getUserAgent() {
        return StatisticHelper.getUuid();
    }

    public static String getProcessName() {
        return StatisticHelper.getUid();
    }

    public static String getDeviceId() {
        return StatisticHelper.getOaid();
    }

    public static String getHardwareId() {
        return StatisticHelper.getImei();
    }

    public static String getAppVersion() {
        return StatisticHelper.getMac();
    }

    public static String getMacAddress() {
        return StatisticHelper.getImsi();
    }

    public static String getSerialNumber() {
        return StatisticHelper.getAndroidId();
    }

    public static String getScreenSize() {
        return StatisticHelper.getResolution();
    }

    public static String getOperator() {
        return StatisticHelper.getIccid();
    }

    public static String getOsVersion() {
        // The release string, such as "13", not the API level.
        return Build.VERSION.RELEASE;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * "wifi", "mobile", "none", or the type name of another active network; "" when it cannot be read.
     */
    public static String getNetworkType() {
        // "none" means the network was read and nothing is connected. "" means the read itself
        // threw.
        try {
            ConnectivityManager cm = (ConnectivityManager) AppContextHolder.getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // null when no network is active.
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return "mobile";
            }
            // Networks other than Wi-Fi and mobile report their type name, such as "ETHERNET".
            return info.getTypeName();
        } catch (Throwable e) {
            return "";
        }
    }
}
