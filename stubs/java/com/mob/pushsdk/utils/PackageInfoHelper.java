// Stand-in for MobPush (com.mob.pushsdk internals): package manager lookups.
package com.mob.pushsdk.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.mob.MobSDK;

public class PackageInfoHelper {
    private static final PackageInfoHelper INSTANCE = new PackageInfoHelper();

    public static PackageInfoHelper getInstance() {
        return INSTANCE;
    }

    public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return MobSDK.getContext().getPackageManager().getApplicationInfo(packageName, flags);
    }
}
