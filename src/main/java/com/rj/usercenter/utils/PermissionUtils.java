/*
 * Wraps the EPermission runtime-permission library behind two static helpers: a synchronous check
 * that every given permission is granted, and an asynchronous request whose outcome is relayed to
 * this module's own PermissionCallBack interface. The request path builds one library request, and
 * an anonymous adapter forwards each library callback to the caller's callback, skipping it when
 * that callback is null.
 */
package com.rj.usercenter.utils;

import android.content.Context;

import com.galdetix.epermission.EPermission;
import com.galdetix.epermission.callback.PermissionCallback;

import java.util.List;

/**
 * description：权限工具类
 */
public class PermissionUtils {

    /**
     * 判断权限是否获取
     *
     * @param permissions
     */
    public static boolean hasPermission(Context context, String... permissions) {
        // A null context is reported as not granted instead of being passed to the library.
        if (context == null) {
            return false;
        }
        return EPermission.runtime(context, permissions).isAllGranted();
    }

    /**
     * 动态请求权限
     *
     * @param permissions
     * @param permissionCallback
     */
    public static void requestPermission(Context context, PermissionCallBack permissionCallback, String... permissions) {
        // A null context or permission array ends the request at once, and the caller's callback
        // is never invoked in that case.
        if (context == null || permissions == null) {
            return;
        }
        // The adapter passes both lists through unchanged and in the same order they arrive from
        // the library.
        EPermission.runtime(context, permissions).request(new PermissionCallback() {
            @Override
            public void onPermissionsDenied(List<String> deniedPermissions, List<String> grantedPermissions) {
                if (permissionCallback != null) {
                    permissionCallback.onPermissionsDenied(deniedPermissions, grantedPermissions);
                }
            }

            @Override
            public void onPermissionsGranted(List<String> grantedPermissions) {
                if (permissionCallback != null) {
                    permissionCallback.onPermissionsGranted(grantedPermissions);
                }
            }
        });
    }

    /**
     * 权限结果回调
     */
    public interface PermissionCallBack {

        /**
         * 权限被拒绝时的回调
         *
         * @param deniedPermissions  拒绝授予权限的列表
         * @param permissionAlways   不再提示的权限列表
         */
        void onPermissionsDenied(List<String> deniedPermissions, List<String> permissionAlways);

        /**
         * 权限被授予时的回调
         *
         * @param grantedPermissions  授予权限的列表
         */
        void onPermissionsGranted(List<String> grantedPermissions);
    }
}
