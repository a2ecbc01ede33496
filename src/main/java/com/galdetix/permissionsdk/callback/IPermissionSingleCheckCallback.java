package com.galdetix.permissionsdk.callback;

/** Result of EPermission.checkAndRequestPermission for one permission, with its request count. */
public interface IPermissionSingleCheckCallback {
    /**
     * permission is the name that was checked; granted is its state.
     */
    void onCheckResult(String permission, int requestNum, boolean granted);
}
