/*
 * Overlay permission request whose requestPermission logs the window-request start event and opens
 * the checker's settings screen with the fixed request code 1.
 */
package com.galdetix.epermission.overlay;

import android.app.Activity;

import com.galdetix.epermission.base.PermissionRequest;
import com.galdetix.epermission.log.PermissionCheckLogger;

/**
 * @description : 弹窗权限请求
 */
public class OverlayRequest extends PermissionRequest<OverlayPermissionChecker> {

    public OverlayRequest(OverlayPermissionChecker checker) {
        super(checker);
    }

    @Override
    public void requestPermission(Activity activity) {
        PermissionCheckLogger.logRequestWindowStart(context);
        settings.openSettings(activity, 1);
    }
}
