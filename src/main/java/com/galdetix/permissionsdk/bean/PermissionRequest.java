/*
 * Parameter holder for a permission request, separate from the base PermissionRequest class;
 * getPermissions merges the array and single-permission forms.
 */
package com.galdetix.permissionsdk.bean;

import android.text.TextUtils;

/**
 * @description : 请求的参数封装
 */
public class PermissionRequest {
    /**
     * 权限列表
     */
    public String[] permissions;
    public String permission;
    /**
     * 展示权限解释弹窗
     */
    public boolean showRationale;
    public String description;
    public boolean needRestart;
    public boolean fromSettings;
    public app.permission.sdk.ui.config.DialogUiConfig dialogConfig;
    public app.permission.sdk.ui.config.DialogUiConfig warningConfig;
    /**
     * 强制再次弹出对话框
     */
    public boolean forceRequest;
    /**
     * 获取需要请求的权限列表
     */
    public String[] getPermissions() {
        // A non-empty array wins. Otherwise a non-empty single permission is wrapped, e.g.
        // permissions={} and permission=CAMERA gives {CAMERA}; if both are empty the result is
        // null.
        if (permissions != null && permissions.length > 0) {
            return permissions;
        } else if (!TextUtils.isEmpty(permission)) {
            return new String[]{permission};
        }
        return null;
    }
}
