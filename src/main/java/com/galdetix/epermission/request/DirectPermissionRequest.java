/*
 * Asks for a fixed set of permissions straight away, with no pre-check of which ones are already
 * granted. start offers the callback a rationale step and then calls execute. On API 23 and up,
 * execute hands off to the base builder, which uses requestPermission to show the system dialog.
 * dispatchResult then maps the answers back onto the builder's permission order, and the owning
 * PermissionRequest turns them into granted and denied lists for the callback. Below API 23,
 * execute skips the dialog and reports the request as if everything were granted.
 */
package com.galdetix.epermission.request;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import com.galdetix.epermission.base.PermissionRequestBuilder;
import com.galdetix.epermission.callback.PermissionCallback;
import com.galdetix.epermission.log.ThreadUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DirectPermissionRequest extends PermissionRequestBuilder<PermissionRequest> {

    public DirectPermissionRequest(PermissionRequest handler) {
        super(handler);
    }

    /**
     * Cancelling counts every permission as denied and none as granted, so the callback always
     * gets a complete denied list even though no dialog was answered.
     */
    @Override
    public void onCancelled() {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null){
                    callback.onPermissionsDenied(Arrays.asList(DirectPermissionRequest.this.permissions), new ArrayList<String>());
                }
            }
        });
    }

    @Override
    public void start() {
        // With nothing to ask for, or no handler to judge results, the request ends at once as
        // granted with a null list, so callbacks must accept null here.
        if (permissions == null || permissions.length <= 0 || handler == null){
            // 权限不存在
            if (callback != null){
                callback.onPermissionsGranted(null);
            }
            return;
        }
        boolean isCallback = false;
        if (callback != null){
            // A true return means the callback has taken over and must later continue or cancel
            // through this request; only false moves straight on to execute.
            isCallback = callback.onShowRationale(context, Arrays.asList(permissions), DirectPermissionRequest.this);
        }
        if (!isCallback) {
            execute();
        }
    }

    @Override
    public void dispatchResult(final String[] requestedPermissions, final int[] grantResults) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The result array always has permissions.length slots, so handleResult's check
                // that the counts match passes. Passing null, as execute does below API 23, leaves
                // every slot at PERMISSION_GRANTED (0).
                int[] resultArray = new int[permissions.length]; //所有权限均默认为已通过

                if (requestedPermissions != null && grantResults != null){
                    for (int i = 0; i < permissions.length; i++) {
                        String permission = permissions[i];
                        // Matches by name rather than by index, so the system may return results
                        // in any order. For example, permissions [A,B], requestedPermissions [B,A]
                        // and grantResults [-1,0] give resultArray [0,-1].
                        for (int j = 0; j < requestedPermissions.length; j++) {
                            if (!permission.equals(requestedPermissions[j])){
                                continue;
                            }
                            //第j个权限申请结果
                            int grantResult = grantResults[j];
                            resultArray[i] = grantResult;
                            break;
                        }
                    }
                }

                ((PermissionRequest)handler).handleResult(resultArray, new PermissionCallback() {
                    @Override
                    public void onPermissionsGranted(List<String> grantedPermission) {
                        if (callback != null){
                            callback.onPermissionsGranted(grantedPermission);
                        }
                    }

                    @Override
                    public void onPermissionsDenied(List<String> deniedPermissions, List<String> grantedPermission) {
                        if (callback != null){
                            callback.onPermissionsDenied(deniedPermissions, grantedPermission);
                        }
                    }
                });
            }
        });
    }

    /**
     * 6.0以下系统默认授权
     */
    @Override
    public void execute() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            super.execute();
            return;
        }
        dispatchResult(null, null);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void requestPermission(Activity act) {
        try {
            if (act == null) return;
            // Uses request code 1 and asks for every permission, including ones already granted.
            // Any exception is printed and swallowed, so the callback does not fire from here.
            act.requestPermissions(permissions, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
