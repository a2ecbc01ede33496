/*
 * Static entry point of the permission library. Each public method either sets global state or
 * hands straight off to PermissionFlow or to a new checker object. init stores the application
 * that getApplication returns and copies legacy preference data. The debug and statistic switches
 * flip static flags on the two loggers. runtime builds
 * com.galdetix.epermission.request.PermissionRequest objects, while the entry and retry flows take
 * the separate permissionsdk bean type.
 */
package com.galdetix.epermission;

import app.permission.prefs.PermissionPrefs;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.galdetix.epermission.log.Logger;
import com.galdetix.epermission.log.PermissionCheckLogger;
import com.galdetix.epermission.permission.NotificationListenerPermission;
import com.galdetix.epermission.permission.NotificationPermission;
import com.galdetix.epermission.overlay.OverlayPermissionChecker;
import com.galdetix.permissionsdk.bean.PermissionRequest;
import com.galdetix.permissionsdk.bean.PrivacyConfig;
import com.galdetix.permissionsdk.callback.IPermissionCallback;
import com.galdetix.permissionsdk.callback.IPermissionCheckCallback;
import com.galdetix.permissionsdk.callback.IPermissionSingleCheckCallback;
import com.galdetix.permissionsdk.listener.OnPrivacyCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EPermission {

    /**
     * Set only by init; it is null until then.
     */
    private static Application sApplication;

    public static Application getApplication() {
        return sApplication;
    }


    @SuppressWarnings("unused")
    public static void init(Application application) {
        EPermission.sApplication = application;
        PermissionPrefs.copyLegacyData();
    }

    @SuppressWarnings("unused")
    public static void setDebug(boolean enable) {
        // A global switch: it affects Logger output for every caller in the process.
        Logger.enabled = enable;
    }

    @SuppressWarnings("unused")
    public static void setStatistic(boolean enable) {
        PermissionCheckLogger.enabled = enable;
    }

    @SuppressWarnings("unused")
    public static com.galdetix.epermission.request.PermissionRequest runtime(Context context, String... permission) {
        return new com.galdetix.epermission.request.PermissionRequest(context, permission);
    }

    /**
     * Flattens arrays such as the PermissionConstants.PermissionGroups arrays into one list. It
     * keeps their order, skips null arrays and keeps duplicates. Example: runtime(ctx, CAMERA,
     * null, LOCATION) yields the camera permission followed by the fine and coarse location
     * permissions.
     */
    public static com.galdetix.epermission.request.PermissionRequest runtime(Context context, String[]... permission) {
        List<String> permissions = new ArrayList<>();
        for (String[] ps : permission) {
            if (ps != null) {
                permissions.addAll(Arrays.asList(ps));
            }
        }
        String[] ps = permissions.toArray(new String[0]);
        return new com.galdetix.epermission.request.PermissionRequest(context, ps);
    }

    @SuppressWarnings("unused")
    public static void checkPermission(Context context, IPermissionCheckCallback callback, String... permissions) {
        // Reports through the callback; the boolean overload further down answers directly through
        // hasPermissions.
        PermissionFlow.checkPermissions(context, callback, permissions);
    }

    /**
     * 请求一组入口权限
     */
    @SuppressWarnings("unused")
    public static void checkAndRequestEntryPermission(FragmentActivity activity, IPermissionCallback callback, PermissionRequest... requests) {
        // Uses requestPermissions, while requestPermission below goes through
        // requestPermissionsRetry; both take the permissionsdk request beans.
        PermissionFlow.requestPermissions(activity, callback, requests);
    }

    @SuppressWarnings("unused")
    public static void requestPermission(FragmentActivity activity, IPermissionCallback callback, PermissionRequest... requests) {
        PermissionFlow.requestPermissionsRetry(activity, callback, requests);
    }

    /**
     * 检查单个权限，未授予时请求
     */
    @SuppressWarnings("unused")
    public static void checkAndRequestPermission(Context context, String permission, String message, int timeLimit, IPermissionSingleCheckCallback callback) {
        // message and timeLimit are passed on unchanged; PermissionFlow decides what they do.
        PermissionFlow.checkPermissionWithLimit(context, permission, message, timeLimit, callback);
    }

    @SuppressWarnings("unused")
    public static boolean checkPermission(Context context, String... permissions) {
        return PermissionFlow.hasPermissions(context, permissions);
    }

    @SuppressWarnings("unused")
    public static OverlayPermissionChecker window(Context context) {
        // Each of these three accessors builds a new object on every call; nothing is cached here.
        return new OverlayPermissionChecker(context);
    }

    @SuppressWarnings("unused")
    public static NotificationPermission notification(Context context) {
        return new NotificationPermission(context);
    }

    @SuppressWarnings("unused")
    public static NotificationListenerPermission notificationListener(Context context) {
        return new NotificationListenerPermission(context);
    }

    /**
     * 检查是否需要显示隐私政策弹窗，需要时显示
     */
    @SuppressWarnings("unused")
    public static void checkAndShowPrivacyDialogIfNeed(FragmentActivity activity, PrivacyConfig config, OnPrivacyCallback callback) {
        // checkPrivacyDialogIfNeed below only asks shouldShowPrivacy and shows nothing, and
        // forceShowPrivacyDialog calls showPrivacyDialog with no check.
        PermissionFlow.checkPrivacyAndShow(activity, config, callback);
    }

    @Deprecated
    public static void forceShowPrivacyDialog(FragmentActivity activity, PrivacyConfig config, OnPrivacyCallback callback) {
        PermissionFlow.showPrivacyDialog(activity, config, callback);
    }

    @SuppressWarnings("unused")
    public static boolean checkPrivacyDialogIfNeed(Context context, PrivacyConfig config) {
        return PermissionFlow.shouldShowPrivacy(context, config);
    }
}
