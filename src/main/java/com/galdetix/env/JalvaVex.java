/*
 * Static facade that forwards setup, registration, settings-page, logging and lookup calls to
 * EnvHelper. It catches any Exception so that callers never see a failure. Most wrappers print the
 * stack trace and also send it to Logger.error. getProjectEnv answers "online" when the lookup
 * throws.
 */
package com.galdetix.env;

import jalvavex.core.EnvHelper;
import jalvavex.util.Logger;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public class JalvaVex {

    public static void init(Context context) {
        if (context != null){
            // Forwards the application context with no config; a null context is skipped without
            // any log.
            init(context.getApplicationContext(), null);
        }
    }

    public static void init(Application application) {
        // Application is itself a Context, so this goes straight to the two-argument init with no
        // config.
        init(application, null);
    }

    public static void init(Context context, JalvaVexConfig jalvaVexConfig) {
        try {
            EnvHelper.init(context, jalvaVexConfig);
        } catch (Exception exception) {
            exception.printStackTrace();
            Logger.error("初始化异常：", Log.getStackTraceString(exception));
        }
    }

    // 提供一个校正数
    public static void register(String envAbi, String envAbiName, int correctRevision) {
        try {
            // correctRevision is passed through unchanged to EnvHelper.saveStringWithCount.
            EnvHelper.saveStringWithCount(envAbi, envAbiName, correctRevision);
        } catch (Exception exception) {
            exception.printStackTrace();
            Logger.error("注册异常：", Log.getStackTraceString(exception));
        }
    }

    public static void register(String envAbi, String envAbiName) {
        try {
            EnvHelper.saveString(envAbi, envAbiName);
        } catch (Exception exception) {
            exception.printStackTrace();
            Logger.error("注册异常：", Log.getStackTraceString(exception));
        }
    }

    public static boolean isOnline(String value) {
        // Null, empty and "online" all count as online, matching the "online" fallback in
        // getProjectEnv.
        return TextUtils.isEmpty(value) || TextUtils.equals(value, "online");
    }

    public static void openEnvSettings() {
        try {
            EnvHelper.openMainPage();
        } catch (Exception exception) {
            exception.printStackTrace();
            Logger.error("打开设置页异常：", Log.getStackTraceString(exception));
        }
    }

    public static void setDebugMode(boolean debug) {
        try{
            EnvHelper.setLogEnabled(debug);
        }catch (Exception e){
            // Unlike the other wrappers, a failure here is only printed and not sent to Logger.
            e.printStackTrace();
        }
    }

    public static String getProjectEnv(String abiName) {
        try {
            return EnvHelper.getProjectEnv(abiName);
        } catch (Exception exception) {
            exception.printStackTrace();
            Logger.error("获取项目网络环境异常：", Log.getStackTraceString(exception));
        }
        // Reached only when EnvHelper throws, so callers then get "online".
        return "online";
    }

}
