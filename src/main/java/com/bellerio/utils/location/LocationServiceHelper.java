/*
 * Checks whether the GPS provider is on and offers a dialog that opens the system location
 * settings. If that settings page can't be started, an information dialog is shown instead.
 */
package com.bellerio.utils.location;

import app.init.AppContextHolder;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.bellerio.R;
import com.bellerio.view.CommonDialog;
import com.bellerio.view.OpenLocationServiceDialog;

/**
 * Location service helper.
 */
public class LocationServiceHelper {

    public static boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) AppContextHolder.getContext().getSystemService(Context.LOCATION_SERVICE);

        // Only the GPS provider is checked, so network-based location being on still returns
        // false.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    // Show location settings dialog.
    public static void showOpenLocationDialog(Context context) {
        if (context == null) {
            return;
        }

        OpenLocationServiceDialog dialog = new OpenLocationServiceDialog(context);

        dialog.setOnConfirmListener(dialog1 -> {
            try {
                // The settings page is started from the application context, which is why the
                // intent needs FLAG_ACTIVITY_NEW_TASK.
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContextHolder.getContext().startActivity(intent);
            } catch (Exception e) {
                // The settings page can't be opened; tell the user instead.
                CommonDialog tDialog = new CommonDialog(context);
                // The message dialog uses the caller's context, since it must appear in that
                // window.
                String message = context.getResources().getString(R.string.not_support_jump_to_location_service_setting_page);

                tDialog.setContent(message);
                tDialog.useSingleButton();
                tDialog.showAndReport();
            }
        });

        dialog.show();
    }
}
