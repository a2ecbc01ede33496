/*
 * Base for a request over several named permissions. It keeps a PermissionHandler, a
 * PermissionCallback and the permission names, set through chaining setters that return this.
 */
package com.galdetix.epermission.base;

import com.galdetix.epermission.callback.PermissionCallback;

/**
 * 权限请求
 */
public abstract class PermissionRequestBuilder<T extends PermissionHandler> extends BaseRequest {

    protected PermissionCallback callback;

    protected T handler;

    protected String[] permissions;

    public PermissionRequestBuilder(T handler) {
        super(handler.getContext());
        this.handler = handler;
    }

    public PermissionRequestBuilder setCallback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Stores the varargs array as given, so a call with no names leaves an empty array.
     */
    public PermissionRequestBuilder setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }
}
