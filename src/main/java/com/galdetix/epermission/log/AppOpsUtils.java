/*
 * Asks AppOpsManager, through reflection, whether this app's uid is allowed a named operation, and
 * treats any case it cannot check as allowed. The string constants are AppOpsManager field names
 * that callers pass to checkOp.
 */
package com.galdetix.epermission.log;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AppOpsUtils {
    public static final String METHOD_CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final int DEFAULT_MODE = 4;
    public static final String ACCESS_NOTIFICATIONS_OP = "OP_ACCESS_NOTIFICATIONS";

    public static final String COARSE_LOCATION_OP = "OP_COARSE_LOCATION";
    public static final String FINE_LOCATION_OP = "OP_FINE_LOCATION";
    public static final String READ_EXTERNAL_STORAGE_OP = "OP_READ_EXTERNAL_STORAGE";
    public static final String WRITE_EXTERNAL_STORAGE_OP = "OP_WRITE_EXTERNAL_STORAGE";


    public static final String SYSTEM_ALERT_WINDOW_OP = "OP_SYSTEM_ALERT_WINDOW";
    public static final String WRITE_SETTINGS_OP = "OP_WRITE_SETTINGS";
    public static final String POST_NOTIFICATION_OP = "OP_POST_NOTIFICATION";

    public static final String CAMERA_OP = "OP_CAMERA";
    public static final String READ_PHONE_STATE_OP = "OP_READ_PHONE_STATE";

    public static final String REQUEST_INSTALL_PACKAGES_OP = "OP_REQUEST_INSTALL_PACKAGES";

    @SuppressLint("NewApi")
    public static boolean checkOp(Context context, String permissionName) {
        // A null context or an empty name returns true, the same default as an op that cannot be
        // read.
        if (context == null || TextUtils.isEmpty(permissionName)) {
            return true;
        }

        // 无法检查时视为已授权
        boolean checkOpPermission = true;
        // Below API 18 no check is made and true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                // Without ApplicationInfo the uid falls back to 0.
                int uid = (applicationInfo != null) ? applicationInfo.uid : 0;

                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                // checkOpNoThrow(int op, int uid, String package) is found by name and signature.
                // The op number is then read from the static field named by permissionName, and
                // for a static field the object passed to getInt is ignored.
                Method method = AppOpsManager.class.getMethod(METHOD_CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
                Field field = AppOpsManager.class.getDeclaredField(permissionName);
                int value = field.getInt(Integer.class);
                int op = (int) method.invoke(appOpsManager, value, uid, context.getPackageName());
                // Only MODE_ALLOWED counts as granted, so any other mode gives false. A missing
                // method or field, or any other throw, leaves the default true.
                checkOpPermission = (op == AppOpsManager.MODE_ALLOWED);
            } catch (Throwable e) {
            }
        }
        return checkOpPermission;
    }
}
