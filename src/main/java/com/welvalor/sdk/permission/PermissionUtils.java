/*
 * Wraps AndroidX runtime-permission calls in null checks and reduces the arrays from a permission
 * callback to one code. Activities pass their onRequestPermissionsResult arguments to
 * getPermissionResult, while requestPermissions and hasPermissions start and check requests for
 * the same permission strings.
 */
package com.welvalor.sdk.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {
    /**
     * Write and read external storage, for callers that request or check storage access together.
     */
    public static final String[] STORAGE_PERMISSIONS = new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * 为Activity获取权限结果
     *
     * @param activity      Activity
     * @param permissions   权限数组
     * @param grantResults  授权结果数组，int[]必须和Manifest.permission数组同样的大小
     * @return              0：全部已授予；-1：被拒绝且可再次请求（或参数无效）；1：被拒绝且不再提示
     */
    public static int getPermissionResult(Activity activity, String[] permissions, int[] grantResults) {
        int result = PackageManager.PERMISSION_DENIED;
        if (activity == null || permissions == null || grantResults == null || permissions.length != grantResults.length) {
            return result;
        }
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    result = PackageManager.PERMISSION_DENIED;
                } else {
                    // 用户选择了不再提示
                    result = 1;
                }
                return result;
            }
        }
        result = PackageManager.PERMISSION_GRANTED;
        return result;
    }

    /**
     * 方便请求权限，防止空的Activity
     *
     * @param activity      Activity
     * @param requestCode   请求码
     * @param permissions   Manifest.permission
     */
    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        if (activity == null || permissions == null) {
            return;
        }
        // The outcome arrives later in the activity's onRequestPermissionsResult with this
        // requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * 方便检查授权状态，防止空的Context
     *
     * @param context       当前Context
     * @param permissions   Manifest.permission
     * @return              是否已经授予目标权限，当目标权限之一未被授予时，返回false
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        boolean has = false;
        if (context == null || permissions == null) {
            return has;
        }
        has = true;
        // Below API 23, permissions are granted at install time, so this returns true without
        // checking; an empty permission list also returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                    has = false;
                    break;
                }
            }
        }
        return has;
    }
}
