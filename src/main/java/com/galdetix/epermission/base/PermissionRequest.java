/*
 * Drives one settings-backed permission request through a SettingsHandler. start reads the current
 * state, may offer a rationale, and otherwise executes. Every callback call is posted to the main
 * thread.
 */
package com.galdetix.epermission.base;

import com.galdetix.epermission.callback.SinglePermissionCallback;
import com.galdetix.epermission.log.ThreadUtils;

/**
 * 权限请求
 */
public abstract class PermissionRequest<T extends SettingsHandler> extends BaseRequest {
    protected SinglePermissionCallback callback;

    protected T settings;

    public PermissionRequest(T settings) {
        super(settings.getContext());
        this.settings = settings;
    }

    @Override
    public void onCancelled() {
        // Posted to the main thread. With a null callback, cancellation reports nothing.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (null != callback) {
                    callback.onDenied();
                }
            }
        });
    }

    @Override
    public void start() {
        // If the setting is already on, granted is reported and no request is made.
        if (settings.isEnabled()) {
            notifyGranted();
            return;
        }
        // If the rationale callback returns true, it receives this request and is left to call
        // execute or cancel itself. With no callback, or a false return, the request runs at once.
        if (null == callback || !callback.onShowRationale(context, this)) {
            execute();
        }
    }

    public void notifyGranted() {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (null != callback) {
                    callback.onGranted();
                }
            }
        });
    }

    public PermissionRequest setCallback(SinglePermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void dispatchResult(final String[] permissions, final int[] grantResults) {
        // The permissions and grant results are not used. The setting is read again through
        // settings.check on the main thread, and that check decides granted or denied.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                settings.check(callback);
            }
        });
    }
}
