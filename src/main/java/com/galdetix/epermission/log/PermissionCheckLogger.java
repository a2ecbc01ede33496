/*
 * Static helpers that turn permission check and request steps into event name strings and pass
 * each one to logEvent. Notification and window events use fixed names. Runtime events append the
 * permission name with its android.permission. prefix removed, and only they are gated by enabled.
 * List variants loop over the single-permission methods, so each entry produces its own event.
 */
package com.galdetix.epermission.log;

import android.content.Context;

import java.util.List;

/**
 * @description : 权限校验日志工具
 */
public class PermissionCheckLogger {
    /**
     * Global switch that only the runtime methods read. It is false by default, so runtime events
     * are skipped until a caller sets it to true; the fixed-name notification and window methods
     * ignore it.
     */
    public static boolean enabled = false;
    public static void logCheckNotificationFailed(Context context) {
        logEvent(context,"epermission_checkNotificationFailed");
    }

    public static void logCheckNotificationListenerFailed(Context context) {
        logEvent(context,"epermission_checkNotificationListenerFailed");
    }

    public static void logCheckNotificationListenerStart(Context context) {
        logEvent(context,"epermission_checkNotificationListenerStart");
    }

    public static void logCheckNotificationListenerSuccess(Context context) {
        logEvent(context,"epermission_checkNotificationListenerSuccess");
    }

    public static void logCheckNotificationSuccess(Context context) {
        logEvent(context,"epermission_checkNotificationSuccess");
    }

    public static void logCheckNotificationStart(Context context) {
        logEvent(context,"epermission_checkNotificationStart");
    }


    /**
     * Builds the event from the permission after the first prefix match is removed, e.g.
     * android.permission.CAMERA becomes epermission_checkRuntimeFailed_CAMERA.
     */
    public static void logRuntimeCheckFailed(Context context,String permission) {
        if(!enabled){
            return;
        }

        // A null permission makes replaceFirst throw NullPointerException; the catch drops it, so
        // no event is sent and the caller carries on.
        try {
            // replaceFirst reads its first argument as a regular expression, so each dot in the
            // prefix matches any single character, not only a literal dot.
            logEvent(context,"epermission_checkRuntimeFailed_" +
                    permission.replaceFirst("android.permission.", ""));
        }catch (Exception ignore){

        }
    }

    /**
     * A null list is skipped. Otherwise each entry goes through logRuntimeCheckFailed, where a
     * null entry is dropped without ending the loop.
     */
    public static void logRuntimeCheckFailures(Context context, List<String> permissions) {
        if(!enabled){
            return;
        }

        if (permissions != null) {
            for (String permission : permissions) {
                logRuntimeCheckFailed(context,permission);
            }
        }
    }

    /**
     * Builds the name the same way with the checkRuntimeStart_ stem, e.g.
     * android.permission.CAMERA gives epermission_checkRuntimeStart_CAMERA.
     */
    public static void logRuntimeCheckStart(Context context,String permission) {
        if(!enabled){
            return;
        }

        try {
            logEvent(context,"epermission_checkRuntimeStart_" +
                    permission.replaceFirst("android.permission.", ""));
        } catch (Exception ignore){

        }
    }

    /**
     * Success counterpart of the methods above, using the checkRuntimeSuccess_ stem.
     */
    public static void logRuntimeCheckSuccess(Context context,String permission) {
        if(!enabled){
            return;
        }

        try {
            logEvent(context,"epermission_checkRuntimeSuccess_" +
                    permission.replaceFirst("android.permission.", ""));
        }catch (Exception ignore){

        }
    }

    public static void logRuntimeCheckSuccesses(Context context, List<String> permissions) {
        if(!enabled){
            return;
        }

        if (permissions != null) {
            for (String permission : permissions) {
                logRuntimeCheckSuccess(context,permission);
            }
        }
    }

    public static void logCheckWindowFailed(Context context) {
        logEvent(context,"epermission_checkWindowFailed");
    }

    public static void logCheckWindowSuccess(Context context) {
        logEvent(context,"epermission_checkWindowSuccess");
    }

    public static void logCheckWindowStart(Context context) {
        logEvent(context,"epermission_checkWindowStart");
    }

    public static void logRequestNotificationFailed(Context context) {
        logEvent(context,"epermission_requestNotificationFailed");
    }

    public static void logRequestNotificationListenerFailed(Context context) {
        logEvent(context,"epermission_requestNotificationListenerFailed");
    }

    public static void logRequestNotificationListenerSuccess(Context context) {
        logEvent(context,"epermission_requestNotificationListenerSuccess");
    }

    public static void logRequestNotificationListenerStart(Context context) {
        logEvent(context,"epermission_requestNotificationListenerStart");
    }

    public static void logRequestNotificationStart(Context context) {
        logEvent(context,"epermission_requestNotificationStart");
    }

    /**
     * Unlike the check list methods, the request list methods have no null guard. When enabled is
     * true, a null list throws NullPointerException from the loop; when enabled is false, the
     * early return makes a null list harmless.
     */
    public static void logRequestRuntimeStarts(Context context,List<String> permissions) {
        if(!enabled){
            return;
        }

        for (String permission : permissions) {
            logRequestRuntimeStart(context,permission);
        }
    }

    /**
     * Request-side failure event with the requestRuntimeFailed_ stem; prefix removal and exception
     * swallowing work as in the check methods.
     */
    public static void logRequestRuntimeFailed(Context context, String permission) {
        if(!enabled){
            return;
        }

        try {
            logEvent(context,"epermission_requestRuntimeFailed_" +
                    permission.replaceFirst("android.permission.", ""));
        }catch (Exception ignore){

        }
    }

    public static void logRequestNotificationSuccess(Context context) {
        logEvent(context,"epermission_requestNotificationSuccess");
    }

    /**
     * Needs a non-null list once enabled is true, like logRequestRuntimeStarts.
     */
    public static void logRequestRuntimeFailures(Context context,List<String> permissions) {
        if(!enabled){
            return;
        }

        for (String permission : permissions) {
            logRequestRuntimeFailed(context,permission);
        }
    }

    /**
     * Example: android.permission.READ_CONTACTS yields
     * epermission_requestRuntimeStart_READ_CONTACTS.
     */
    public static void logRequestRuntimeStart(Context context, String permission) {
        if(!enabled){
            return;
        }

        try {
            logEvent(context,"epermission_requestRuntimeStart_" +
                    permission.replaceFirst("android.permission.", ""));
        } catch (Exception ignore){

        }
    }

    public static void logRequestRuntimeSuccesses(Context context,List<String> permissions) {
        if(!enabled){
            return;
        }

        for (String permission : permissions) {
            logRequestRuntimeSuccess(context,permission);
        }
    }

    public static void logRequestRuntimeSuccess(Context context, String permission) {
        if(!enabled){
            return;
        }

        try {
            logEvent(context,"epermission_requestRuntimeSuccess_" +
                    permission.replaceFirst("android.permission.", ""));
        }catch (Exception ignore){

        }
    }

    public static void logRequestWindowFailed(Context context) {
        logEvent(context,"epermission_requestWindowFailed");
    }

    public static void logRequestWindowSuccess(Context context) {
        logEvent(context,"epermission_requestWindowSuccess");
    }

    public static void logRequestWindowStart(Context context) {
        logEvent(context,"epermission_requestWindowStart");
    }

    /**
     * Single sink that every method here funnels into; every event name passed to it starts with
     * epermission_.
     */
    public static void logEvent(Context context,String event) {
    }
}
