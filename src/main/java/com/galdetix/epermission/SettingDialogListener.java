package com.galdetix.epermission;

import app.permission.prefs.PermissionTrackUtil;

import android.view.View;

import com.galdetix.permissionsdk.listener.OnConfirmClickListener;

import java.util.List;

/**
 * [Callback] Listener for the setting dialog
 */
class SettingDialogListener implements OnConfirmClickListener {

    final RationaleCallback rationaleCallback;
    final List<String>     permissions;

    SettingDialogListener(RationaleCallback rationaleCallback, List<String> permissions) {
        this.rationaleCallback = rationaleCallback;
        this.permissions = permissions;
    }

    /**
     * --- Negative button (not going to settings) ---
     */
    @Override
    public void onNegativeClick(View view) {

        // 1. Report "not setting"
        for (String permission : permissions) {
            // The list is the denied list captured from the rationale callback; if it is null,
            // this loop throws.
            PermissionTrackUtil.reportClick(rationaleCallback.activity,
                    permission,
                    "setting_dialog",
                    "#not_setting",
                    1,
                    rationaleCallback.request.description);
        }

        // 2. Dismiss setting dialog
        PermissionDialogs.dismissDialogByTag(rationaleCallback.activity, "PmsSettingDialog");

        // 3. Add to deny list
        PermissionFlow.deniedPermissions.add(rationaleCallback.request);

        // 4. Remove from to-do list
        rationaleCallback.allRequests.remove(rationaleCallback.request);

        // 5. Continue with next task
        PermissionFlow.requestNext(rationaleCallback.activity,
                "",
                rationaleCallback.callback,
                rationaleCallback.allRequests,
                1);
    }

    /**
     * --- Positive button (go to settings) ---
     */
    @Override
    public void onPositiveClick(View view) {

        // 1. Report "go setting"
        for (String permission : permissions) {
            // The flow continues in showSettingGuide after returning from the settings page.
            PermissionTrackUtil.reportClick(rationaleCallback.activity, permission, "setting_dialog", "#go_setting", 1, rationaleCallback.request.description);
        }

        // 2. Jump to settings page
        PermissionFlow.showSettingGuide(rationaleCallback.activity,
                1,
                rationaleCallback.request,
                rationaleCallback.allRequests,
                rationaleCallback.callback);
    }
}
