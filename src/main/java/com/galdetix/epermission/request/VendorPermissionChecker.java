/*
 * Reads per-permission grant states from vendor-specific sources on a few device models. It
 * returns one boolean per input in input order, or null when the device is not one of those models
 * or its source cannot be read, so null means no vendor answer rather than denial. Under
 * RomUtils.isVivo() with a model accepted by isVivoSpecialModel, it calls a vendor class by
 * reflection. Under RomUtils.isLenovo() with a model accepted by isK50Model, it queries a vendor
 * content provider for this package's settings. Empty permission names are reported true in both
 * paths.
 */
package com.galdetix.epermission.request;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.galdetix.epermission.log.RomUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class VendorPermissionChecker {
    /**
     * 检测特定ROM上对应的授权模式，用于对非常特殊的model处理
     */
    public static boolean[] checkVendorPermissions(Context context, String... permissions) {
        // An empty Build.MODEL returns null before any vendor check.
        if (TextUtils.isEmpty(Build.MODEL)) {
            return null;
        }

        if (RomUtils.isVivo()) {
            if (isVivoSpecialModel(Build.MODEL)) {
                return checkVivoPermissions(permissions);
            }
        }
        if (RomUtils.isLenovo()) {
            if (isK50Model(Build.MODEL)) {
                return checkLenovoPermissions(context, permissions);
            }
        }

        return null;
    }

    private static boolean[] checkVivoPermissions(String... permissions) {
        try {
            // The class and its method are found by name at run time; where they do not exist, or
            // any invoke fails, the catch returns null, as it does for a null permissions array.
            Class<?> vivoPermissionManager = Class.forName("com.vivo.services.security.client.VivoPermissionManager");
            Method checkVivoPermission = vivoPermissionManager.getDeclaredMethod("checkCallingVivoPermission", String.class);
            checkVivoPermission.setAccessible(true);
            boolean[] result = new boolean[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                if (TextUtils.isEmpty(permissions[i])) {
                    result[i] = true;
                } else {
                    // Invoked with a null receiver, so the target must be static; its Boolean
                    // result is unboxed.
                    result[i] = (boolean) checkVivoPermission.invoke(null, permissions[i]);
                }
            }
            return result;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean[] checkLenovoPermissions(Context context, String... permissions) {
        Map<String, Boolean> permissionMap = null;
        Cursor cursor = null;

        if (context == null || permissions == null) {
            return null;
        }

        ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver == null) {
            return null;
        }

        try {
            permissionMap = new HashMap<>();

            Uri uri = Uri.parse("content://com.lenovo.lsf.bwprovider/app_permissions_user_settings");
            // Only rows for this app's package are read; a permission_status of 1 means granted
            // and anything else denied, and a later row for the same permission overwrites an
            // earlier one. A missing column makes getColumnIndexOrThrow throw, which the catch
            // turns into null.
            cursor = contentResolver.query(uri, null, "package=?", new String[]{context.getPackageName()}, null);
            if (cursor == null) {
                return null;
            }

            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String permission = cursor.getString(cursor.getColumnIndexOrThrow("permission"));
                    int permissionStatus = cursor.getInt(cursor.getColumnIndexOrThrow("permission_status"));
                    boolean granted = permissionStatus == 1;
                    permissionMap.put(permission, granted);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        boolean[] result = new boolean[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (TextUtils.isEmpty(permission)) {
                result[i] = true;
                continue;
            }

            // Permissions with no provider row default to true; for example, rows CAMERA=1 and
            // RECORD_AUDIO=0 with input [CAMERA, RECORD_AUDIO, READ_CONTACTS] give [true, false,
            // true].
            if (permissionMap.containsKey(permission)) {
                result[i] = permissionMap.get(permission);
            } else {
                result[i] = true;
            }
        }

        return result;
    }

    private static boolean isVivoSpecialModel(String model) {
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        // Case-insensitive substring test, so any longer model name containing one of the four
        // tokens matches too.
        return model.toLowerCase().contains("xplay5a") ||
                model.toLowerCase().contains("x6s a") ||
                model.toLowerCase().contains("y67l") ||
                model.toLowerCase().contains("y66");
    }

    private static boolean isK50Model(String model) {
        if (TextUtils.isEmpty(model)) {
            return false;
        }
        return model.toLowerCase().contains("k50-t5");
    }
}
