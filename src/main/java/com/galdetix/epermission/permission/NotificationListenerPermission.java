/*
 * Reports and requests notification listener access, which the user grants in a settings page.
 * isEnabled scans the secure setting that lists enabled listener components, and check turns the
 * result into a callback call. request builds a NotificationListenerPermissionRequest and starts
 * it, and its request step opens the listener settings page.
 */
package com.galdetix.epermission.permission;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.galdetix.epermission.base.SettingsHandler;
import com.galdetix.epermission.callback.SinglePermissionCallback;
import com.galdetix.epermission.log.PermissionCheckLogger;

public class NotificationListenerPermission extends SettingsHandler<NotificationListenerPermissionRequest> {

    public NotificationListenerPermission(Context context) {
        super(context);
    }

    @Override
    public boolean isEnabled() {
        // 无法检查时视为已开启
        boolean enabled = true;
        // Below API 18, or with a null context, the check is skipped and true is returned without
        // logging.
        if (null != context && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            PermissionCheckLogger.logCheckNotificationListenerStart(context);
            enabled = false;
            // The value is a colon-separated list of flattened component names. For example,
            // pkg.a/.ListenerA:pkg.b/.ListenerB counts as enabled for an app whose package is
            // pkg.b, because the second entry's package matches.
            String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
            if (!TextUtils.isEmpty(flat)) {
                String[] names = flat.split(":");
                String pkgName = context.getPackageName();
                for (String name : names) {
                    final ComponentName cn = ComponentName.unflattenFromString(name);
                    // Entries that do not parse are skipped.
                    if (null != cn) {
                        if (TextUtils.equals(pkgName, cn.getPackageName())) {
                            enabled = true;
                            break;
                        }
                    }
                }
            }
            if (enabled) {
                PermissionCheckLogger.logCheckNotificationListenerSuccess(context);
            } else {
                PermissionCheckLogger.logCheckNotificationListenerFailed(context);
            }
        }
        return enabled;
    }

    @Override
    public void check(SinglePermissionCallback callback) {
        // Without a callback nothing is checked or logged.
        if (null == callback) return;

        if (isEnabled()) {
            // If onGranted throws, the exception is caught and onDenied is then called, so the
            // callback can receive both calls.
            try {
                PermissionCheckLogger.logRequestNotificationListenerSuccess(context);
                callback.onGranted();
            } catch (Exception e) {
                callback.onDenied();
            }
        } else {
            PermissionCheckLogger.logRequestNotificationListenerFailed(context);
            callback.onDenied();
        }
    }

    @Override
    public void openSettings(Activity activity, int requestCode) {
        try {
            // A null activity or a negative request code does nothing.
            if (activity == null || requestCode < 0) return;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // Any failure to start the page is caught and ignored, such as when no activity
                // handles the action.
                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public NotificationListenerPermissionRequest request(SinglePermissionCallback callback) {
        // The request is started before it is returned, so a callback may already be posted by the
        // time the caller holds it.
        NotificationListenerPermissionRequest request = new NotificationListenerPermissionRequest(this);
        request.setCallback(callback).start();
        return request;
    }

}
