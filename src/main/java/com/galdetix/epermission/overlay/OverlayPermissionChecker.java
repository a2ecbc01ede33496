/*
 * Decides whether the app may show overlay windows and either reports that to a
 * SinglePermissionCallback or opens the settings screen through an OverlayRequest. isEnabled needs
 * both an API-level check and a live test that shows and then dismisses a throwaway overlay
 * dialog. check answers at once from isEnabled, while request builds and starts an OverlayRequest;
 * each step is logged through PermissionCheckLogger.
 */
package com.galdetix.epermission.overlay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import com.galdetix.epermission.base.SettingsHandler;
import com.galdetix.epermission.callback.SinglePermissionCallback;
import com.galdetix.epermission.log.PermissionCheckLogger;
import com.galdetix.epermission.log.PermissionStatLogger;

import java.lang.reflect.Method;

/**
 * @description : Android弹窗权限检查器
 */
public class OverlayPermissionChecker extends SettingsHandler<OverlayRequest> {

    public OverlayPermissionChecker(Context context) {
        super(context);
    }

    /**
     * 检测是否有弹窗权限
     */
    @SuppressLint("NewApi")
    private boolean canDrawOverlays(Context context) {
        // Three API ranges: M and above ask Settings.canDrawOverlays, JELLY_BEAN_MR2 up to below M
        // query app ops through reflection, and anything older falls through to true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // android M+
            return Settings.canDrawOverlays(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                final int OP_SYSTEM_ALERT_WINDOW = 24;
                // checkOpNoThrow is reached by reflection with int, int, String parameters. Any
                // mode other than MODE_ALLOWED counts as denied.
                Method method = AppOpsManager.class.getDeclaredMethod("checkOpNoThrow", new Class[]{int.class, int.class, String.class});
                int result = (int) method.invoke(manager, OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(), context.getPackageName());
                return result == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached below JELLY_BEAN_MR2 or after a reflection exception, so those cases count as
        // granted and leave the decision to canShowDialogWindow.
        return true;
    }

    /**
     * 检测是否可以显示弹窗
     */
    private boolean canShowDialogWindow(Context context) {
        if (context == null) {
            return false;
        }

        // The throwaway dialog gets an overlay window type and is shown; whether show() throws is
        // the test.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        int type;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        dialog.getWindow().setType(type);
        try {
            dialog.show();
            return true;
        } catch (Exception e) {
            // 此时便无法弹窗
            PermissionStatLogger.logCanDrawOverlaysFailed(context);
            return false;
        } finally {
            // Runs after the return value is fixed, so a dialog that did appear is dismissed
            // before the caller sees true.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

    }

    @Override
    public boolean isEnabled() {
        PermissionCheckLogger.logCheckWindowStart(context);
        // && short-circuits: the dialog test runs only when canDrawOverlays passed, so no window
        // is shown when the API check already says no.
        boolean result = canDrawOverlays(context) && canShowDialogWindow(context);
        if(result){
            PermissionCheckLogger.logCheckWindowSuccess(context);
        }else {
            PermissionCheckLogger.logCheckWindowFailed(context);
        }
        return result;
    }

    @Override
    public void check(SinglePermissionCallback callback) {
        // A null callback ends the call before isEnabled, so nothing is checked or logged.
        if (callback == null) {
            return;
        }

        if (isEnabled()) {
            // An exception thrown by onGranted is caught and reported as onDenied, so the callback
            // may receive both calls.
            try {
                PermissionCheckLogger.logRequestWindowSuccess(context);
                callback.onGranted();
            } catch (Exception e) {
                callback.onDenied();
            }
        } else {
            PermissionCheckLogger.logRequestWindowFailed(context);
            callback.onDenied();
        }
    }

    @Override
    public void openSettings(Activity activity, int requestCode) {
        Header.openSettings(activity, requestCode);
    }

    @Override
    public OverlayRequest request(SinglePermissionCallback callback) {
        // The callback is attached before start() so it is already on the request when start runs.
        OverlayRequest request = new OverlayRequest(this);
        request.setCallback(callback);
        request.start();
        return request;
    }
}
