package com.galdetix.permissionsdk.callback;

/** Result of EPermission.checkPermission: the granted and the denied permissions (either may be null). */
public interface IPermissionCheckCallback {
    /**
     * The arrays hold permission names, as in Manifest.permission.
     */
    void onCheckResult(String[] grantedPermissions, String[] deniedPermissions);
}
