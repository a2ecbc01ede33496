/*
 * Works out and requests the grant state of a fixed list of permissions, and acts as the handler
 * shared by the three request builders. prepare judges the current state: it tries
 * VendorPermissionChecker's synchronous answer first. If that gives no answer, it runs an
 * asynchronous pass that combines the runtime check, an AppOps check and PermissionRequestTask for
 * special permissions. handleResult turns system dialog answers into granted and denied lists.
 * isAllGranted gives a blocking yes or no. request, requestDirectly and requestManually each tie a
 * builder to this handler, copy in the same permission array, and start it.
 */
package com.galdetix.epermission.request;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.galdetix.epermission.base.PermissionHandler;
import com.galdetix.epermission.callback.PermissionCallback;
import com.galdetix.epermission.log.AppOpsUtils;
import com.galdetix.epermission.log.Logger;
import com.galdetix.epermission.log.PermissionCheckLogger;
import com.galdetix.epermission.log.PermissionStatLogger;
import com.galdetix.epermission.log.RomUtils;
import com.galdetix.epermission.log.ThreadUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionRequest extends PermissionHandler<RationalePermissionRequest> {

    /**
     * Shared with every builder made here, which copies in the same array, so the handler and its
     * builders index the same permissions in the same order.
     */
    protected String[] permissions;

    public PermissionRequest(Context context, String[] permissions) {
        super(context);
        this.permissions = permissions;
    }

    //同步方式判断权限是否全部均授权
    private boolean checkGrantedSynchronously(PermissionCallback callback){
        // Returning true on missing input stops prepare from falling through to the asynchronous
        // path, but the callback is then never called. prepare guards the same inputs before it
        // gets here.
        if (context == null || permissions == null || callback == null) return true;

        //优先采用同步的方式判断权限状态，减少权限是否通过的结果回调耗时
        boolean[] grantedArray = VendorPermissionChecker.checkVendorPermissions(context, permissions);
        // A null array means the vendor checker could not decide at least one permission. When an
        // array is returned, it is read index by index alongside permissions.
        if (grantedArray == null){
            //如果有一项未校验时，采用异步方式
            return false;
        }

        List<String> grantedPermissions = new ArrayList<>();
        List<String> deniedPermissions = new ArrayList<>();
        for (int i = 0; i < grantedArray.length; i++) {
            if (grantedArray[i]){
                grantedPermissions.add(permissions[i]);
            } else {
                deniedPermissions.add(permissions[i]);
            }
        }
        if (deniedPermissions.isEmpty()){
            callback.onPermissionsGranted(grantedPermissions);
        } else {
            //有权限未通过回调deniedPermissions
            callback.onPermissionsDenied(deniedPermissions, grantedPermissions);
        }
        return true;
    }

    /**
     * Results reach the callback on the main thread or through a PermissionRequestTask; this
     * method itself returns before the callback may run.
     */
    private void checkPermissionsAsync(PermissionCallback callback){
        // There are three ways out. If nothing passes the runtime check, everything is reported as
        // denied on the main thread. If nothing is special, the permissions that passed are
        // checked again through AppOps on the main thread. Otherwise PermissionRequestTask checks
        // the permissions that passed and merges its result with the ones already denied.
        if (context == null || permissions == null || callback == null) return;
        final List<String> grantedPermissions = new ArrayList<>();
        final List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) { //运行时权限校验一次
            PermissionCheckLogger.logRuntimeCheckStart(context, permission);
            if (PermissionChecker.checkGranted(context, permission)){
                grantedPermissions.add(permission);
            } else {
                deniedPermissions.add(permission);
            }
        }

        if (grantedPermissions.isEmpty()){
            //异步操作回调权限采用主线程
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onPermissionsDenied(deniedPermissions, grantedPermissions);
                }
            });
            return;
        }
        // Example: [A,B,C] with A failing the runtime check. If no permission is special, B and C
        // go through AppOps; if C's op is refused, the result is denied [A,C] and granted [B].
        if (!PermissionQuirks.containsSpecialPermission(permissions)){
            //异步操作回调权限采用主线程
            //非特殊权限 运行时权限校验通过后进行权限是否被禁用校验（如悬浮窗权限允许操作）
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    final List<String> tempPermissions = new ArrayList<>();
                    for (String permission : grantedPermissions) {
                        if (!TextUtils.isEmpty(permission)){
                            if (AppOpsUtils.checkOp(context, permission)){
                                tempPermissions.add(permission);
                            } else { //已授权状态下回调拒绝
                                deniedPermissions.add(permission);
                            }
                        }
                    }
                    if (deniedPermissions.isEmpty()){
                        callback.onPermissionsGranted(tempPermissions);
                    } else {
                        callback.onPermissionsDenied(deniedPermissions, tempPermissions);
                    }
                }
            });
            return;
        }

        //特殊权限校验
        PermissionRequestTask builder = new PermissionRequestTask(PermissionRequest.this);
        // Only the permissions that passed the runtime check go to the task. The ones denied
        // earlier are kept in deniedPermissions and added to whatever the task reports, so a task
        // that grants everything still ends in denial if anything failed before.
        builder.setPermissions(grantedPermissions.toArray(new String[0])).setCallback(new PermissionCallback() {
            @Override
            public void onPermissionsGranted(List<String> granted) {
                if (deniedPermissions.isEmpty()){
                    callback.onPermissionsGranted(granted);
                } else {
                    callback.onPermissionsDenied(deniedPermissions, granted);
                }
            }

            @Override
            public void onPermissionsDenied(List<String> denied, List<String> granted) {
                deniedPermissions.addAll(denied);
                callback.onPermissionsDenied(deniedPermissions, granted);
            }
        }).start();
    }

    public static boolean shouldShowRationale(Context context, String permission){
        // Below API 23 there is nothing to explain, so this returns false. needsRequest therefore
        // treats every permission as needing a request there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            //6.0以下系统默认授权
            return false;
        }
        if (context == null || permission == null){
            return false;
        }
        if (context instanceof Activity){
            return ((Activity)context).shouldShowRequestPermissionRationale(permission);
        }
        //兼容获取非activity的shouldShowRequestPermissionRationale
        try {
            PackageManager packageManager = context.getPackageManager();
            Method method = packageManager.getClass().getMethod("shouldShowRequestPermissionRationale",
                    new Class[]{String.class});
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }
            return (Boolean) method.invoke(packageManager, new Object[]{permission});
        }catch (Exception e){
            return false;
        }
    }

    @Override
    public void prepare(final PermissionCallback callback) {
        if (context == null || permissions == null || callback == null) {
            return;
        }
        //优先采用同步的方式判断权限状态，减少权限是否通过的结果回调耗时
        if(checkGrantedSynchronously(callback)){
            return;
        }
        //异步判断权限状态
        checkPermissionsAsync(new PermissionCallback(){
            @Override
            public void onPermissionsGranted(List<String> grantedPermission) {
                PermissionCheckLogger.logRuntimeCheckSuccesses(context, grantedPermission);
                if (callback != null){
                    callback.onPermissionsGranted(grantedPermission);
                }
            }

            @Override
            public void onPermissionsDenied(List<String> deniedPermissions, final List<String> grantedPermission) {
                //小米手机上，checkPermission显示已授权的被拒权限再做一次特殊权限校验
                final List<String> xiaoMiHackPermission = new ArrayList<>();
                // On API 23 and up, when RomUtils.isXiaomi() reports true, a denied permission
                // that context.checkPermission still reports as granted gets a second check
                // through PermissionRequestTask before the final answer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && RomUtils.isXiaomi()) {
                    for (String deniedPermission : deniedPermissions) {
                        if (!TextUtils.isEmpty(deniedPermission)) {
                            int hackResult = context.checkPermission(deniedPermission, Process.myPid(), Process.myUid());
                            if (hackResult == PackageManager.PERMISSION_GRANTED) {
                                xiaoMiHackPermission.add(deniedPermission);
                            }
                        }
                    }
                }
                if (!xiaoMiHackPermission.isEmpty()) {
                    PermissionRequestTask requestBuilder = new PermissionRequestTask(PermissionRequest.this);
                    requestBuilder.setPermissions(xiaoMiHackPermission.toArray(new String[0]));

                    requestBuilder.setCallback(new PermissionCallback() {
                        @Override
                        public void onPermissionsGranted(List<String> dangerousPermissions) {
                            // If the task grants everything, all rechecked permissions move from
                            // denied to granted. These lists come from checkPermissionsAsync and
                            // are plain ArrayLists, so changing them in place works.
                            grantedPermission.addAll(xiaoMiHackPermission);
                            deniedPermissions.removeAll(xiaoMiHackPermission);
                            PermissionCheckLogger.logRuntimeCheckFailures(context, deniedPermissions);
                            PermissionCheckLogger.logRuntimeCheckSuccesses(context, grantedPermission);
                            if (deniedPermissions.isEmpty()){
                                callback.onPermissionsGranted(grantedPermission);
                            } else {
                                //有未授权的权限回调
                                callback.onPermissionsDenied(deniedPermissions, grantedPermission);
                            }
                        }

                        @Override
                        public void onPermissionsDenied(List<String> dangerousPermissions, List<String> granted) {
                            // If the task denies some, only the ones it reports as granted move
                            // over, and the rest stay denied.
                            grantedPermission.addAll(granted);
                            deniedPermissions.removeAll(granted);
                            PermissionCheckLogger.logRuntimeCheckFailures(context, deniedPermissions);
                            PermissionCheckLogger.logRuntimeCheckSuccesses(context, grantedPermission);
                            if (deniedPermissions.isEmpty()){
                                //权限全部通过回调
                                callback.onPermissionsGranted(grantedPermission);
                            } else {
                                //有未授权的权限回调
                                callback.onPermissionsDenied(deniedPermissions, grantedPermission);
                            }
                        }
                    });
                    requestBuilder.start();
                    return;
                }

                PermissionCheckLogger.logRuntimeCheckFailures(context, deniedPermissions);
                PermissionCheckLogger.logRuntimeCheckSuccesses(context, grantedPermission);
                if (callback != null){
                    callback.onPermissionsDenied(deniedPermissions, grantedPermission);
                }
            }
        });
    }

    /**
     * 系统权限弹窗的回调:
     * @param grantResults activity中系统权限回调结果
     * @param callback 校验结果回调
     */
    @Override
    public void handleResult(int[] grantResults, PermissionCallback callback) {
        // Each permission is checked again at runtime rather than trusting the dialog alone. A
        // permission that passes the runtime check but has no matching result, because
        // grantResults is null or its length differs from permissions, goes into neither list and
        // is left out of the callback.
        if (context == null || permissions == null || callback == null){
            return;
        }
        List<String> grantedPermissions = new ArrayList<>();
        List<String> deniedPermissions = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];

            //运行时权限校验一次
            PermissionCheckLogger.logRuntimeCheckStart(context, permission);

            if (PermissionChecker.checkGranted(context, permission)){
                //结果数量与权限数量不一致时不计入任何结果
                if (grantResults != null && permissions.length == grantResults.length) {
                    // Example: permissions [A,B] with grantResults [0,-1], both passing the
                    // runtime check. B is denied by its result. A is granted only if its AppOps
                    // check also passes; otherwise the result is denied [A,B] and granted [].
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        PermissionCheckLogger.logRuntimeCheckFailed(context, permission);
                        PermissionStatLogger.logCheckPermissionResult(context);
                        Logger.warn("onPermissionResultFailed:" + permission);
                        deniedPermissions.add(permission);
                    } else {
                        if (AppOpsUtils.checkOp(context, permission)) {
                            PermissionCheckLogger.logRuntimeCheckSuccess(context, permission);
                            grantedPermissions.add(permission);
                        } else {
                            PermissionCheckLogger.logRuntimeCheckFailed(context, permission);
                            deniedPermissions.add(permission);
                        }
                    }
                }
            } else {
                PermissionCheckLogger.logRuntimeCheckFailed(context, permission);
                deniedPermissions.add(permission);
            }
        }
        if (deniedPermissions.isEmpty()){
            callback.onPermissionsGranted(grantedPermissions);
        } else {
            callback.onPermissionsDenied(deniedPermissions, grantedPermissions);
        }
    }

    @Override
    public void openSettings(Activity activity, int requestCode) {
        PermissionSettings.openSettings(activity, requestCode);
    }

    /**
     * 同步判断权限是否全部已授权
     */
    public boolean isAllGranted(){
        // Missing input counts as not granted. This is the opposite of checkGrantedSynchronously,
        // which treats missing input as handled.
        if (context == null || permissions == null) {
            return false;
        }
        //优先采用同步的方式判断权限状态，减少权限是否通过的结果回调耗时
        boolean[] grantedArray = VendorPermissionChecker.checkVendorPermissions(context, permissions);
        if (grantedArray != null){
            for (boolean granted : grantedArray) {
                if (!granted){
                    return false;
                }
            }
            return true;
        }

        //逐项校验权限状态
        final List<String> grantedPermissions = new ArrayList<>();
        final List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) { //运行时权限校验一次
            PermissionCheckLogger.logRuntimeCheckStart(context, permission);
            if (PermissionChecker.checkGranted(context, permission)){
                PermissionCheckLogger.logRuntimeCheckSuccess(context, permission);
                grantedPermissions.add(permission);
            } else {
                PermissionCheckLogger.logRuntimeCheckFailed(context, permission);
                deniedPermissions.add(permission);
            }
        }

        // The AppOps pass runs only when no permission is special, because special permissions
        // would need PermissionRequestTask, and this method must return synchronously.
        if (!grantedPermissions.isEmpty() && !PermissionQuirks.containsSpecialPermission(permissions)){
            //非特殊权限 运行时权限校验通过后进行权限是否被禁用校验（如悬浮窗权限允许操作）
            final List<String> tempPermissions = new ArrayList<>();
            for (String permission : grantedPermissions) {
                if (AppOpsUtils.checkOp(context, permission)){
                    tempPermissions.add(permission);
                }
                else { //已授权状态下回调拒绝
                    deniedPermissions.add(permission);
                }
            }
            if (tempPermissions.size() > 0) {
                grantedPermissions.removeAll(tempPermissions);
            }
        }
        // When RomUtils.isHuawei() reports true on API 23 and up, every permission, not only the
        // denied ones, that context.checkPermission reports as granted is taken out of the denied
        // list.
        if (!deniedPermissions.isEmpty()){
            //华为手机上，checkPermission显示已授权的权限不计为拒绝
            final List<String> xiaoMiHackPermission = new ArrayList<>();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                if (RomUtils.isHuawei()) {
                    for (String deniedPermission : permissions) {
                        if (!TextUtils.isEmpty(deniedPermission)) {
                            int hackResult = context.checkPermission(deniedPermission, Process.myPid(), Process.myUid());
                            if (hackResult == PackageManager.PERMISSION_GRANTED) {
                                xiaoMiHackPermission.add(deniedPermission);
                            }
                        }
                    }
                }
            }
            if (!xiaoMiHackPermission.isEmpty()) {
                deniedPermissions.removeAll(xiaoMiHackPermission);

                grantedPermissions.addAll(xiaoMiHackPermission);
            }
        }
        // The answer depends only on the denied list; grantedPermissions is only bookkeeping here.
        return deniedPermissions.isEmpty();
    }

    public DirectPermissionRequest requestDirectly(PermissionCallback callback){
        DirectPermissionRequest request = new DirectPermissionRequest(this);
        request.setCallback(callback);
        request.setPermissions(this.permissions);
        // The builder is returned after start so the caller can keep it and hand the Activity's
        // permission results to its dispatchResult.
        request.start();
        return request;
    }

    @Override
    public RationalePermissionRequest request(PermissionCallback callback) {
        RationalePermissionRequest request = new RationalePermissionRequest(this);
        request.setCallback(callback);
        request.setPermissions(this.permissions);
        request.start();
        return request;
    }

    public ManualPermissionRequest requestManually(PermissionCallback callback) {
        ManualPermissionRequest request = new ManualPermissionRequest(this);
        request.setPermissions(this.permissions).setCallback(callback).start();
        return request;
    }

    public boolean needsRequest() {
        // Returns true with no permissions or below API 23. Otherwise it returns true as soon as
        // any permission has no rationale to show, and false only when every permission has one.
        if (permissions == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        for (String permission : permissions) {
            if (!shouldShowRationale(context, permission)) {
                return true;
            }
        }
        return false;
    }
}
