/*
 * Static helpers that send lowercase event names about permission activities, overlay checks and
 * settings screens to logEvent, with no enabled gate. The public fields copy device details from
 * Build when the class is initialized.
 */
package com.galdetix.epermission.log;

import android.content.Context;
import android.os.Build;

/**
 * @description : 权限弹窗统计日志工具
 */
public class PermissionStatLogger {
    /**
     * Read once at class initialization. Being public and non-final, these can be overwritten by
     * callers, and a new value stays until it is overwritten again.
     */
    public static int sdkInt = Build.VERSION.SDK_INT;
    public static String model = Build.MODEL;
    public static String brand  = Build.BRAND;
    public static String manufacturer  = Build.MANUFACTURER;

    public static void logActivityBackDestroy(Context context){
        logEvent(context,"activitybackdestroy");
    }

    public static void logActivityNotStop(Context context){
        logEvent(context,"activitynotstop");
    }

    public static void logCanDrawOverlaysFailed(Context context){
        logEvent(context,"candrawoverlaysfailed");
    }

    public static void logCheckPermissionOp(Context context){
        logEvent(context,"checkpermissionop");
    }

    public static void logDestroyOvertime(Context context){
        logEvent(context,"destroyovertime");
    }

    public static void logCheckPermissionResult(Context context){
        logEvent(context,"checkpermissionresult");
    }

    public static void logOnPermissionResumeTwice(Context context){
        logEvent(context,"onpermissionresumetwice");
    }

    public static void logRomCheckFailed(Context context){
        logEvent(context,"romcheckfailed");
    }

    public static void logStartFloatSettingFailed(Context context){
        logEvent(context,"startfloatsettingfailed");
    }

    public static void logStartPermissionActivity(Context context){
        logEvent(context,"startpermissionactivity");
    }

    public static void logStartPermissionFailed(Context context){
        logEvent(context,"startpermissionfailed");
    }

    public static void logStartPermissionSettingFailed(Context context){
        logEvent(context,"startpermissionsettingfailed");
    }

    /**
     * The permission is appended as given, with no prefix removal, e.g. android.permission.CAMERA
     * gives strickcheckfailed_android.permission.CAMERA; a null permission gives
     * strickcheckfailed_null.
     */
    public static void logStrictCheckFailed(Context context, String permission){
        logEvent(context,"strickcheckfailed_" + permission);
    }

    /**
     * Sink for every event above; these names share no common prefix.
     */
    public static void logEvent(Context context,String event) {
    }
}
