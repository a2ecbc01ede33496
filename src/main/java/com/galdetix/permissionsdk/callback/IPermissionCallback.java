package com.galdetix.permissionsdk.callback;

import com.galdetix.permissionsdk.bean.PermissionRequest;

/** Result of EPermission.requestPermission / checkAndRequestEntryPermission. */
public interface IPermissionCallback {
    /**
     * Granted and denied requests come back as two separate arrays.
     */
    void onRequestPermissionResult(PermissionRequest[] grantedPermissions, PermissionRequest[] deniedPermissions,
                                   boolean shouldContinue);
}
