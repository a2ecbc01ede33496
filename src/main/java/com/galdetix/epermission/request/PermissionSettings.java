package com.galdetix.epermission.request;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Opens this app's page in the system settings, where runtime permissions are switched. */
public class PermissionSettings {

    public static void openSettings(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        try {
            // The package URI below makes the page show this app; without it, no app is named.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
