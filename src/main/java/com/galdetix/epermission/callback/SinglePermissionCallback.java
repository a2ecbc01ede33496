/*
 * Abstract callback for a single permission: onGranted or onDenied reports the outcome, and the
 * rationale hook returns false unless overridden.
 */
package com.galdetix.epermission.callback;

import android.content.Context;

/**
 * @description : 权限的回调
 */
public abstract class SinglePermissionCallback {

    /**
     * 权限请求成功后回调
     */
    public abstract void onGranted();


    /**
     * 权限请求失败后回调
     */
    public abstract void onDenied();

    /**
     * 用于显示请求提示，默认返回false
     */
    public boolean onShowRationale(Context context, PermissionExecutor executor){
        return false;
    }
}
