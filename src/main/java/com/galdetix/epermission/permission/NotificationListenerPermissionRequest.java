/*
 * Request step for notification listener access. It logs the start and opens the listener settings
 * page with REQUEST_CODE, and the outcome is taken by re-checking the setting rather than from
 * grant results.
 */
package com.galdetix.epermission.permission;

import android.app.Activity;

import com.galdetix.epermission.base.PermissionRequest;
import com.galdetix.epermission.log.PermissionCheckLogger;

public class NotificationListenerPermissionRequest extends PermissionRequest<NotificationListenerPermission> {

    public NotificationListenerPermissionRequest(NotificationListenerPermission settings) {
        super(settings);
    }

    @Override
    public void requestPermission(Activity activity) {
        PermissionCheckLogger.logRequestNotificationListenerStart(context);
        settings.openSettings(activity, REQUEST_CODE);
    }
}
