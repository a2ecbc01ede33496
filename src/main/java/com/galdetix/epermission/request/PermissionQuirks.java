/*
 * Static predicates over Build.VERSION.SDK_INT, Build.MODEL and RomUtils vendor checks. They tell
 * callers when to skip a request, whether the framework permission check applies, and when the
 * stricter probes in PermissionChecker should treat an empty result as denial. Only
 * containsSpecialPermission looks at its arguments, and only at whether the array has elements.
 */
package com.galdetix.epermission.request;

import android.os.Build;
import android.text.TextUtils;

import com.galdetix.epermission.log.RomUtils;

/**
 * 按系统版本和ROM判断权限相关的兼容处理
 */
public class PermissionQuirks {
    public static boolean quirkFlag = false;

    /**
     * True on API 24 under RomUtils.isVivo(), and on API 25 there unless isKnownBuggyModel matches
     * the model.
     */
    public static boolean shouldSkipRequest(String... permissions) {
        if (RomUtils.isVivo()) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                return true;
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                return !isKnownBuggyModel(Build.MODEL);
            }
        }

        return false;
    }

    /**
     * 判断当前设备是否支持特定权限的申请
     */
    public static boolean isRuntimePermissionSupported(String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return RomUtils.isXiaomi();
        }

        return true;
    }

    private static boolean isKnownBuggyModel(String model) {
        if (TextUtils.isEmpty(model)) {
            return false;
        }

        return model.toLowerCase().contains("x9s") || model.toLowerCase().contains("y75a");
    }

    /**
     * 5.0 至 8.0 以下的 vivo、oppo、魅族 ROM 需要额外的实际校验
     */
    public static boolean needsLegacyCheck(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }

        // Reached only on API 21 to 25, since O is API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return RomUtils.isVivo() || RomUtils.isOppo() || RomUtils.isMeizu();
        }

        return false;
    }

    /**
     * True when any of the permissions needs the extra real check (see needsLegacyCheck).
     */
    public static boolean containsSpecialPermission(String... permissions) {
        // Any non-empty array gives the same device-wide answer as needsLegacyCheck; null or empty
        // gives false.
        if (permissions != null) {
            for (String permission : permissions) {
                if (needsLegacyCheck(permission)) {
                    return true;
                }
            }
        }
        return false;
    }
}
