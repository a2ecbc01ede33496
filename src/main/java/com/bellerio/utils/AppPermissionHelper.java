package com.bellerio.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

/**
 * The calendar permission the sign-in reminder needs, and the system page where it can be turned
 * on after it was denied for good.
 */
public class AppPermissionHelper {

    /**
     * onRequestPermissionsResult receives this code for the calendar request.
     */
    public static final int REQUEST_CODE_CALENDAR = 0x2345;

    public static void requestPermissions(Activity activity) {
        if (activity == null) {
            return;
        }
        // Both are asked for together, since CalendarEventUtils.hasPermission needs both granted.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
                REQUEST_CODE_CALENDAR);
    }

    /** Opens this app's page in the system settings. */
    public static void openPermissionSettings(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            // A non-Activity context can start an activity only in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Starting the settings page may fail when no activity handles it; the error is only
        // logged.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
