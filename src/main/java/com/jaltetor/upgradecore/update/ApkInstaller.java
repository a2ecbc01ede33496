/*
 * Launches the system package installer for a downloaded APK, after reporting install events.
 * install checks its inputs and sends an install event with the target version code and name. It
 * then builds an ACTION_VIEW intent whose data is a FileProvider content URI on Android N and
 * later, or a plain file URI before that. It grants URI access to each activity that resolves the
 * intent and starts it. A launch that does not throw is reported to StaticsEngine as success and
 * its time is stored under key_install_page_time; any exception is reported as a failed install
 * instead.
 */
package com.jaltetor.upgradecore.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.jaltetor.commonlib.utils.CommonUtil;
import com.jaltetor.commonlib.utils.LogUtils;
import com.jaltetor.commonlib.utils.SPUtil;
import com.jaltetor.upgradecore.bean.UnityUpdateResponse;
import com.jaltetor.upgradecore.statistics.EventReporter;
import com.jaltetor.upgradecore.statistics.StaticsEngine;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 安装类
 */
public class ApkInstaller {
    private static final String TAG = "OooO0O0";
    /**
     * Must match the authority of a FileProvider declared in the manifest, or getUriForFile throws
     * and install takes the failure branch; it is built once at class load from the application's
     * package name.
     */
    private static final String fileProviderAuthority = CommonUtil.getApplication().getPackageName() + ".upgrade.fileprovider";

    /**
     * 安装 APK
     *
     * @param apkFile apk 文件
     */
    public static void install(Context context, File apkFile, UnityUpdateResponse restUpdateResponse) {
        // Any missing input, or an APK file that does not exist, makes the call a silent no-op: no
        // event is reported and nothing is launched.
        if (context == null || apkFile == null || !apkFile.exists() || restUpdateResponse == null) {
            return;
        }

        HashMap<String, String> argsMap = new HashMap<>();
        argsMap.put("tarVersionCode", restUpdateResponse.getVersion());
        argsMap.put("tarVersionName", restUpdateResponse.getUser_version());
        argsMap.put("result", "success");
        // These events go out before the intent is built, so they are sent whether or not the
        // launch below succeeds.
        EventReporter.reportEventWithArgs(context, "install", "", argsMap);
        EventReporter.reportEvent(context, "app_upgrade_install_dlg_success");

        try {
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK is required because the context passed in need not be an Activity.
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Uri uri;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, fileProviderAuthority, apkFile);
                LogUtils.d(TAG, "FileProvider uri:" + uri);
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apkFile);
            }

            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                List<ResolveInfo> resolveInfos = pm.queryIntentActivities(installIntent, PackageManager.MATCH_DEFAULT_ONLY);
                if (resolveInfos != null && resolveInfos.size() > 0) {
                    for (ResolveInfo resolveInfo : resolveInfos) {
                        // Each resolving package also gets an explicit read/write grant on the
                        // URI, on top of the flags the intent carries.
                        context.grantUriPermission(resolveInfo.activityInfo.packageName, uri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                }
            }

            installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(installIntent);
            // Reports only that the installer was launched, not that the user finished installing.
            StaticsEngine.reportInstallResult(restUpdateResponse, true);
            SPUtil.setValue("key_install_page_time", System.currentTimeMillis());
        } catch (Exception e) {
            StaticsEngine.reportInstallResult(restUpdateResponse, false);
            e.printStackTrace();
        }
    }
}
