/*
 * Base for a single permission request that can be executed or cancelled. execute hands this
 * object and the stored context to PermissionActivity.requestPermissions, and cancel routes to the
 * subclass's onCancelled.
 */
package com.galdetix.epermission.base;

import android.content.Context;

import com.galdetix.epermission.PermissionActivity;
import com.galdetix.epermission.callback.PermissionExecutor;
import com.galdetix.epermission.callback.RequestListener;

/**
 * 基础权限请求
 */
public abstract class BaseRequest implements RequestListener, PermissionExecutor {

    /**
     * Request code that subclasses pass when they open a settings page for a result.
     */
    public static final int REQUEST_CODE = 0x1;

    protected Context context;

    public BaseRequest(Context context) {
        this.context = context;
    }

    @Override
    public void cancel() {
        onCancelled();
    }

    @Override
    public void execute() {
        PermissionActivity.requestPermissions(context, this);
    }

    public abstract void onCancelled();

    public abstract void start();
}
