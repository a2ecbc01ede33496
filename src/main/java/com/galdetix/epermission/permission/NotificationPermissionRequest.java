/*
 * Request step for notification posting. It logs the start and opens the notification settings
 * page with REQUEST_CODE, and the base class takes the result by re-checking the setting.
 */
package com.galdetix.epermission.permission;

import android.app.Activity;

import com.galdetix.epermission.base.PermissionRequest;
import com.galdetix.epermission.log.PermissionCheckLogger;

public class NotificationPermissionRequest extends PermissionRequest<NotificationPermission> {

    public NotificationPermissionRequest(NotificationPermission settings) {
        super(settings);
    }

    @Override
    public void requestPermission(Activity activity) {
        PermissionCheckLogger.logRequestNotificationStart(context);
        settings.openSettings(activity, REQUEST_CODE);
    }
}
