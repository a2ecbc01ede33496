/*
 * Reports and requests whether this app may post notifications. isEnabled picks a check by API
 * level, check forwards the result to a callback, and openSettings opens the matching settings
 * page. request creates and starts a NotificationPermissionRequest.
 */
package com.galdetix.epermission.permission;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.galdetix.epermission.base.SettingsHandler;
import com.galdetix.epermission.callback.SinglePermissionCallback;
import com.galdetix.epermission.log.AppOpsUtils;
import com.galdetix.epermission.log.PermissionCheckLogger;

public class NotificationPermission extends SettingsHandler<NotificationPermissionRequest> {

    public NotificationPermission(Context context) {
        super(context);
    }

    @Override
    public boolean isEnabled() {
        // The start is logged even when context is null, and every path then logs success or
        // failure.
        PermissionCheckLogger.logCheckNotificationStart(context);
        boolean enabled = true;
        // API 24 and up ask NotificationManager directly, and a null context or missing service
        // counts as disabled.
        if (Build.VERSION.SDK_INT >= 24) {
            NotificationManager notificationManager = null;
            if (context != null) {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            if (notificationManager != null) {
                enabled = notificationManager.areNotificationsEnabled();
            } else {
                enabled = false;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // API 19 to 23 read the post-notification app op, which also returns true when it
            // cannot be checked. Below API 19, enabled stays true.
            enabled = AppOpsUtils.checkOp(context, AppOpsUtils.POST_NOTIFICATION_OP);
        }
        if (enabled) {
            PermissionCheckLogger.logCheckNotificationSuccess(context);
        } else {
            PermissionCheckLogger.logCheckNotificationFailed(context);
        }
        return enabled;
    }

    @Override
    public void check(SinglePermissionCallback callback) {
        // A null callback returns before isEnabled, so nothing is logged.
        if (null == callback) return;

        if (isEnabled()) {
            // An exception thrown by onGranted is caught and followed by onDenied.
            try{
                PermissionCheckLogger.logRequestNotificationSuccess(context);
                callback.onGranted();
            }catch(Exception e){
                callback.onDenied();
            }
            
        } else {
            PermissionCheckLogger.logRequestNotificationFailed(context);
            callback.onDenied();
        }
    }

    @Override
    public void openSettings(Activity activity, int requestCode) {
        if (null == activity || requestCode < 0) return;

        // A failure to launch either page is caught and ignored.
        try {
            // API 26 and up open this app's notification settings, taking the package name from
            // the stored context. Older releases open the app details page, built from the
            // activity's package.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                activity.startActivityForResult(intent, requestCode);
            } else {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public NotificationPermissionRequest request(SinglePermissionCallback callback) {
        // Started before it is returned. When notifications are already on, onGranted is posted
        // and no page is opened.
        NotificationPermissionRequest request = new NotificationPermissionRequest(this);
        request.setCallback(callback).start();
        return request;
    }
}
