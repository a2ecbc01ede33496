package com.jd.ad.sdk.util;

import android.app.Application;
import android.content.pm.PackageInfo;

public class PackageUtil2 {

    /**
     * The argument is used as a package name. An unknown package raises NameNotFoundException, and
     * any throwable yields false.
     */
    public static boolean isPackageInstalled(String deeplink) {
        try {
            final Application application = ApplicationHolder.getApplication();
            // Without an Application there is no PackageManager to ask.
            if (application == null) {
                return false;
            }
            PackageInfo info = application.getPackageManager().getPackageInfo(deeplink, 0);
            return info != null;
        } catch (Throwable t) {
            return false;
        }
    }
}
