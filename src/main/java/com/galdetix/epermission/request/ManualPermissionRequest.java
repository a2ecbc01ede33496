/*
 * Handles permissions the app cannot ask for in a dialog: it sends the user to the system settings
 * screen and then checks again what was granted. start offers the callback a rationale step and
 * then calls execute, which reaches requestPermission to log the attempt and open settings through
 * the handler. When the result comes back, dispatchResult ignores the arguments it is given and
 * reruns the handler's full prepare check. It logs each permission as granted or denied and
 * forwards the outcome to the callback.
 */
package com.galdetix.epermission.request;

import android.app.Activity;
import android.content.Context;

import com.galdetix.epermission.base.PermissionRequestBuilder;
import com.galdetix.epermission.callback.PermissionCallback;
import com.galdetix.epermission.log.PermissionCheckLogger;
import com.galdetix.epermission.log.ThreadUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ManualPermissionRequest extends PermissionRequestBuilder<PermissionRequest> {

    public ManualPermissionRequest(PermissionRequest handler) {
        super(handler);
    }

    @Override
    public void onCancelled() {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null){
                    callback.onPermissionsDenied(Arrays.asList(ManualPermissionRequest.this.permissions), new ArrayList<String>());
                }
            }
        });
    }

    @Override
    public void start() {
        // Unlike the other builders, this one stays silent on a null context or null permissions
        // and never calls the callback. An empty array is not rejected here.
        if (context == null || permissions == null){
            return;
        }

        //手动申请方式：跳转设置页后重新校验权限状态
        boolean isCallback = false;
        if (callback != null){
            isCallback = callback.onShowRationale(context, Arrays.asList(permissions), ManualPermissionRequest.this);
        }
        if (!isCallback){
            execute();
        }
    }

    @Override
    public void dispatchResult(String[] requestedPermissions, int[] grantResults) {
        handler.prepare(new PermissionCallback() {
            @Override
            public void onPermissionsGranted(List<String> grantedPermission) {
                PermissionCheckLogger.logRequestRuntimeSuccesses(context, grantedPermission);
                if (callback != null){
                    callback.onPermissionsGranted(grantedPermission);
                }
            }

            @Override
            public void onPermissionsDenied(List<String> deniedPermissions, List<String> grantedPermission) {
                PermissionCheckLogger.logRequestRuntimeSuccesses(context, grantedPermission);
                PermissionCheckLogger.logRequestRuntimeFailures(context, deniedPermissions);
                if (callback != null){
                    callback.onPermissionsDenied(deniedPermissions, grantedPermission);
                }
            }
        });
    }

    @Override
    public void requestPermission(Activity act) {
        PermissionCheckLogger.logRequestRuntimeStarts(context, Arrays.asList(permissions));
        // Request code 1 is passed to PermissionSettings, which decides which settings screen
        // opens.
        handler.openSettings(act, 1);
    }
}
