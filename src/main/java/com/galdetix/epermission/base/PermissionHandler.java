/*
 * Abstract handler for requests made from permission names. Subclasses prepare, start a request
 * that returns a T, turn int grant results into callback calls, and open a settings page for a
 * result. Builders read the stored context through getContext.
 */
package com.galdetix.epermission.base;

import android.app.Activity;
import android.content.Context;

import com.galdetix.epermission.callback.PermissionCallback;

/**
 * 权限查询&授予
 */
public abstract class PermissionHandler<T> {

    protected Context context;

    public PermissionHandler(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract void prepare(PermissionCallback callback);

    public abstract T request(PermissionCallback callback);

    /**
     * 处理请求结果
     */
    public abstract void handleResult(int[] grantResults, PermissionCallback callback);

    public abstract void openSettings(Activity activity, int requestCode);
}
