/*
 * Contract for a permission that is switched on in a system settings page. isEnabled reads the
 * state, check reports it to a callback, request starts a T request, and openSettings launches the
 * page for a result.
 */
package com.galdetix.epermission.base;

import android.app.Activity;
import android.content.Context;

import com.galdetix.epermission.callback.SinglePermissionCallback;

/**
 * 权限查询&请求
 */
public abstract class SettingsHandler<T> {
    protected Context context;

    public SettingsHandler(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract boolean isEnabled();

    public abstract void check(SinglePermissionCallback callback);

    public abstract T request(SinglePermissionCallback callback);

    //打开设置页
    public abstract void openSettings(Activity activity, int requestCode);

}
