/*
 * Reports whether a package is installed, using the context from PrivateControllerHolder.
 */
package com.jd.ad.sdk.util;

import android.content.Context;

import app.settings.PrivateControllerHolder;
import android.content.pm.PackageInfo;

public class PackageUtil2 {

    public static boolean isPackageInstalled(String deeplink) {
        try {
            final Context application = PrivateControllerHolder.getContext();
            if (application == null) {
                return false;
            }
            // The argument is used as a package name; an unknown name throws and the catch returns
            // false.
            PackageInfo info = application.getPackageManager().getPackageInfo(deeplink, 0);
            return info != null;
        } catch (Throwable t) {
            return false;
        }
    }
}
