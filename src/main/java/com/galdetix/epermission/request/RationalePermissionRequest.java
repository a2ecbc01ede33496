/*
 * Requests only the permissions that are actually missing, and offers a rationale step first.
 * start runs the handler's prepare check. If everything is already granted, the callback hears so
 * without any dialog. Otherwise the denied and granted lists are saved in fields that onCancelled,
 * requestPermission and dispatchResult all read. The callback sees the rationale for the denied
 * ones, and execute then shows the system dialog for just those permissions. dispatchResult maps
 * the answers back onto the full permission list and has the handler judge them.
 */
package com.galdetix.epermission.request;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import com.galdetix.epermission.base.PermissionRequestBuilder;
import com.galdetix.epermission.callback.PermissionCallback;
import com.galdetix.epermission.log.PermissionCheckLogger;
import com.galdetix.epermission.log.ThreadUtils;

import java.util.List;

public class RationalePermissionRequest extends PermissionRequestBuilder<PermissionRequest> {

    /**
     * Both fields stay null until prepare reports a denial. They hold the lists handed over by
     * that callback, and the same list objects are used again by onCancelled and the request
     * logging.
     */
    protected List<String> grantedPermissions; //已授权的权限
    protected List<String> deniedPermissions; //未授权的权限

    public RationalePermissionRequest(PermissionRequest handler) {
        super(handler);
    }

    @Override
    public void onCancelled() {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null){
                    // Reports the state found by prepare unchanged, so permissions that were
                    // already granted are still listed as granted.
                    callback.onPermissionsDenied(RationalePermissionRequest.this.deniedPermissions, RationalePermissionRequest.this.grantedPermissions);
                }
            }
        });
    }

    @Override
    public void start() {
        if (permissions == null || permissions.length == 0 || handler == null){
            // 权限不存在
            if (callback != null){
                callback.onPermissionsGranted(null);
            }
            return;
        }

        handler.prepare(new PermissionCallback() {
            @Override
            public void onPermissionsGranted(List<String> grantedPermission) {
                //全部通过未弹窗回调
                if (callback != null) {
                    callback.onPermissionsGranted(grantedPermission);
                }
            }

            @Override
            public void onPermissionsDenied(List<String> deniedPermissions, List<String> grantedPermission) {
                RationalePermissionRequest.this.deniedPermissions = deniedPermissions;
                RationalePermissionRequest.this.grantedPermissions = grantedPermission;

                // 有未授权的权限时，先回调onShowRationale
                boolean isCallback = false;
                if (callback != null){
                    // The rationale receives only the permissions that are missing, not the full
                    // set.
                    isCallback = callback.onShowRationale(context, deniedPermissions, RationalePermissionRequest.this);
                }

                if (!isCallback){
                    //未回调 默认直接申请权限
                    execute();
                }
            }
        });
    }

    @Override
    public void dispatchResult(final String[] requestedPermissions, final int[] grantResults) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Permissions that were already granted are not in requestedPermissions, so they
                // keep slot value 0 (granted). For example, permissions [A,B] with only B asked
                // and answered [-1] gives [0,-1]. handleResult then checks A again at runtime.
                int[] resultArray = new int[permissions.length]; //所有权限均默认为已通过

                if (requestedPermissions != null && grantResults != null){
                    for (int i = 0; i < permissions.length; i++) {
                        String permission = permissions[i];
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
                        // Everything now being granted means each permission that was missing
                        // before has just been granted, so the whole saved denied list is logged
                        // as request successes.
                        if (deniedPermissions != null){
                            PermissionCheckLogger.logRequestRuntimeSuccesses(context, deniedPermissions);
                        }

                        if (callback != null){
                            callback.onPermissionsGranted(grantedPermission);
                        }
                    }

                    @Override
                    public void onPermissionsDenied(List<String> deniedPermissions, List<String> grantedPermission) {
                        // Only permissions that were actually asked for in the dialog are logged
                        // as request outcomes. Ones that were already granted, or that were
                        // missing from the results, are left out of the request log.
                        if (RationalePermissionRequest.this.deniedPermissions != null){
                            for (String deniedPermission : deniedPermissions) {
                                if (RationalePermissionRequest.this.deniedPermissions.contains(deniedPermission)){
                                    PermissionCheckLogger.logRequestRuntimeFailed(context, deniedPermission);
                                }
                            }
                            for (String permission : grantedPermission) {
                                if (RationalePermissionRequest.this.deniedPermissions.contains(permission)){
                                    PermissionCheckLogger.logRequestRuntimeSuccess(context, permission);
                                }
                            }
                        }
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
            // Nothing is asked when prepare has not reported any denial. The dialog covers only
            // the denied permissions and uses request code 1.
            if (act == null || deniedPermissions == null) return;

            PermissionCheckLogger.logRequestRuntimeStarts(context, deniedPermissions);
            act.requestPermissions(deniedPermissions.toArray(new String[0]), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
