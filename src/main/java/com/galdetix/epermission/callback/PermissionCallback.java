/*
 * Abstract callback for a request over several permissions: subclasses must handle the granted
 * list and the two denied lists, and may override the rationale hook.
 */
package com.galdetix.epermission.callback;

import android.content.Context;

import java.util.List;

/**
 * @description : 通用权限回调
 */
public abstract class PermissionCallback {

    /**
     * 权限请求成功后回调
     */
    public abstract void onPermissionsGranted(List<String> grantedList);


    /**
     * 权限请求失败后回调
     */
    public abstract void onPermissionsDenied(List<String> allDeniedList, List<String> deniedForeverList);

    /**
     * 用于显示权限说明提示，默认返回false
     */
    public boolean onShowRationale(Context context, List<String> permissions, PermissionExecutor executor){
        // Subclasses that don't override this get false, and the executor is left untouched.
        return false;
    }
}
