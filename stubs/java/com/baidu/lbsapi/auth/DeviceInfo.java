// Stand-in for the Baidu LBS auth SDK (com.baidu.lbsapi.auth): the app's "mcode" (SHA-1 of its signing
// certificate, then ";" and the package name) and the device language.
package com.baidu.lbsapi.auth;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;
import java.util.Locale;

class DeviceInfo {

    static String getMcode(Context context) {
        String packageName = context.getPackageName();
        StringBuilder sha1 = new StringBuilder();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (info.signatures != null && info.signatures.length > 0) {
                byte[] digest = MessageDigest.getInstance("SHA-1").digest(info.signatures[0].toByteArray());
                for (int i = 0; i < digest.length; i++) {
                    if (i > 0) {
                        sha1.append(':');
                    }
                    sha1.append(String.format(Locale.US, "%02X", digest[i]));
                }
            }
        } catch (Exception ignored) {
        }
        return sha1 + ";" + packageName;
    }

    static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
