/*
 * Handles the result of a storage-permission check made before copying a saved picture into the
 * gallery. If anything was denied or nothing was granted, it does one of two things. On Android 11
 * and later without all-files access, it opens the system all-files-access settings screen.
 * Otherwise it asks for storage permission again and passes a SavePicPermissionResult that points
 * back to this object. When everything was granted, it copies the file at once through
 * ShareHelper.copyImageToGallery.
 */
package com.bellerio.share;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.bellerio.permission.PermissionHelper;
import com.galdetix.permissionsdk.callback.IPermissionCheckCallback;

class SavePicPermissionCheck implements IPermissionCheckCallback {
    /**
     * These fields are package-visible so that SavePicPermissionResult can read the path and
     * callback after a second permission request.
     */
    final String filePath;
    final ISavePicCallback callback;
    final FragmentActivity activity;

    SavePicPermissionCheck(String filePath, ISavePicCallback callback, FragmentActivity activity) {
        this.filePath = filePath;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onCheckResult(String[] grantedPms, String[] deniedPms) {
        // Counts as not granted when the granted array is null or empty, or when any permission
        // was denied; a null denied array counts as no denial.
        if (grantedPms == null || grantedPms.length <= 0 || (deniedPms != null && deniedPms.length > 0)) {
            // android11 管理所有文件权限 申请
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                // This path only opens the settings screen: no copy is started and the callback is
                // not called, so the save has to be started again afterwards.
                this.activity.startActivity(intent);
            } else {
                PermissionHelper.INSTANCE.requestStoragePermission(this.activity, new SavePicPermissionResult(this));
            }
        } else {
            ShareHelper.copyImageToGallery(this.filePath, this.callback);
        }
    }
}
