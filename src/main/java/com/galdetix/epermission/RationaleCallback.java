package com.galdetix.epermission;

import app.permission.prefs.PermissionTrackUtil;

import android.Manifest;
import android.app.Dialog;
import android.os.Build;
import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

import com.galdetix.epermission.callback.PermissionCallback;
import com.galdetix.permissionsdk.bean.PermissionRequest;
import com.galdetix.permissionsdk.callback.IPermissionCallback;

import java.util.List;

/**
 * [Callback] Result handler for the retry request flow
 */
class RationaleCallback extends PermissionCallback {

    /**
     * The fields are package-visible so SettingDialogListener can continue the same queue from the
     * setting dialog.
     */
    final Dialog        dialog;
    final FragmentActivity activity;
    final String source;
    final PermissionRequest request;
    final List<PermissionRequest> allRequests;
    final IPermissionCallback callback;
    /**
     * Rationale state captured before the system prompt.
     */
    final boolean shouldShowRationale;

    RationaleCallback(
            Dialog dialog,
            FragmentActivity activity,
            String source,
            PermissionRequest request,
            List<PermissionRequest> allRequests,
            IPermissionCallback callback,
            boolean shouldShowRationale
    ) {
        this.dialog             = dialog;
        this.activity           = activity;
        this.source             = source;
        this.request            = request;
        this.allRequests        = allRequests;
        this.callback           = callback;
        this.shouldShowRationale = shouldShowRationale;
    }

    /**
     * --- Handle Denied result ---
     */
    @Override
    public void onPermissionsDenied(List<String> permsDenied, List<String> permsGranted) {

        // 1. Dismiss dialog
        if (dialog != null && !activity.isFinishing()) {
            dialog.dismiss();
        }

        // 2. Store and report the rationale state
        if (permsDenied != null) {
            boolean needsRationale = PermissionFlow.needsRationale(
                    activity, permsDenied.toArray(new String[0])
            );
            // Stored on the request itself so the settings decision below reads the state after
            // the denial.
            request.fromSettings = needsRationale;

            for (String permission : permsDenied) {

                if (request.fromSettings) {
                    PermissionTrackUtil.reportForeverDenied(activity, source, permission, 1, request.description);
                } else {
                    PermissionTrackUtil.reportDenied(activity, source, permission, 1, request.description);
                }
            }
        }

        // 3. Check if settings are needed
        if (request.fromSettings) {

            // The settings path runs only for needRestart requests whose rationale was false
            // before the prompt and became true after it.
            if (request.needRestart && !shouldShowRationale) {

                // Scoped storage cases on Android 10 and higher
                boolean needQSpecialPath =
                        (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy())
                                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                                && permsGranted != null
                                && permsGranted.contains(Manifest.permission.READ_EXTERNAL_STORAGE));
                // Under scoped storage on Android 10, or when read storage was granted on 11 and
                // higher, the request counts as granted without a settings trip.
                if (needQSpecialPath) {
                    // 1. Add to granted list
                    PermissionFlow.grantedPermissions.add(request);

                    // 2. Remove from to-do list
                    allRequests.remove(request);

                    // 3. Continue with next task
                    PermissionFlow.requestNext(activity, "", callback, allRequests, 1);

                } else {

                    // 4.1 Show setting dialog
                    PermissionDialogs.showSettingDialog(
                            activity, 1, request, new SettingDialogListener(this, permsDenied)
                    );
                    // 4.2 -> Wait for callback (confirm or cancel)
                }
            } else {

                // --- Sub-Branch: [NotGranted] ---

                // 7. Add to deny list
                PermissionFlow.deniedPermissions.add(request);

                // 8. Remove from to-do list
                allRequests.remove(request);

                // 9. Continue with next task
                PermissionFlow.requestNext(activity, "", callback, allRequests, 1);
            }

        } else {

            // --- Sub-Branch: [NotGranted] ---

            // 7. Add to deny list
            PermissionFlow.deniedPermissions.add(request);

            // 8. Remove from to-do list
            allRequests.remove(request);

            // 9. Continue with next task
            PermissionFlow.requestNext(activity, "", callback, allRequests, 1);
        }
    }

    /**
     * --- Handle Granted result ---
     */
    @Override
    public void onPermissionsGranted(List<String> permissions) {

        // 1. Dismiss dialog
        if (dialog != null && !activity.isFinishing()) {
            dialog.dismiss();
        }

        // 2. Report "granted"
        if (permissions != null) {
            for (String permission : permissions) {
                PermissionTrackUtil.reportGranted(activity, source, permission, 1, request.description);
            }
        }

        // 3. Add to granted list
        PermissionFlow.grantedPermissions.add(request);

        // 4. Remove from to-do list
        allRequests.remove(request);

        // 5. Continue with next task
        PermissionFlow.requestNext(activity, "", callback, allRequests, 1);
    }
}
