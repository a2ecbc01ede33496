/*
 * Handles two jobs. First, a background check compares the installed APK's MD5 with the MD5 stored
 * last time. When they differ it records the new MD5 and the MD5 of a copy stripped by
 * ExtraStringRemover, then sends analytics events about where the APK came from. Second, it looks
 * up a downloaded upgrade package through preference entries keyed by that package's MD5, checking
 * the diff package before the full one.
 */
package com.jaltetor.upgradecore.utils;

import android.content.Context;
import android.text.TextUtils;

import apkutil.channel.core.reader.ApkValueReader;
import apkutil.channel.core.writer.ExtraStringRemover;

import com.jaltetor.commonlib.utils.CommonUtil;
import com.jaltetor.commonlib.utils.FileUtil;
import com.jaltetor.commonlib.utils.LogUtils;
import com.jaltetor.commonlib.utils.MD5;
import com.jaltetor.commonlib.utils.SPUtil;
import com.jaltetor.upgradecore.bean.UnityUpdateResponse;
import com.jaltetor.upgradecore.statistics.EventReporter;

import java.io.File;
import java.util.HashMap;

public class UpdateFileUtils {

    private static final String TAG = "OooO";

    /**
     * Preference key for the installed-APK MD5 from the last check. A match with the current MD5
     * means the install is unchanged.
     */
    public static final String INSTALLED_APK_MD5_KEY = "key_installed_apk_md5";
    /**
     * Preference key for the MD5 of the stripped copy of the installed APK. It is cleared on each
     * change and written again only when stripping succeeds.
     */
    public static final String REMOVE_EXTRA_INSTALLED_APK_MD5_KEY = "key_remove_extra_string_installed_apk_md5";
    /**
     * Preference key for a millisecond time. A nonzero value is reported once by the install check
     * and then reset to 0.
     */
    public static final String INSTALL_PAGE_TIME_KEY = "key_install_page_time";
    /**
     * Prefix for the temporary stripped copy written into the app's files directory.
     */
    private static final String REMOVE_EXTRA_STRING_PREFIX = "remove_extra_string_";

    /**
     * Starts a new thread on every call. Any Throwable is caught and printed, so callers get
     * neither a result nor a failure signal.
     */
    public static void checkInstalledApkAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    long startTimeMills = System.currentTimeMillis();
                    LogUtils.d(TAG, "AsyncCheckInstalledApkChange() start");
                    File installApkFile = new File(CommonUtil.getInstalledApkPath());
                    String installedApkMd5 = MD5.getFileMd5(installApkFile);
                    // An empty MD5 ends the check before any stored value changes.
                    if (TextUtils.isEmpty(installedApkMd5)) {
                        return;
                    }
                    String lastInstalledApkMd5 = SPUtil.getValue(INSTALLED_APK_MD5_KEY, "");
                    // Same MD5 as the last run means nothing changed, so no events are sent again.
                    // Events therefore fire once per distinct installed APK.
                    if (installedApkMd5.equals(lastInstalledApkMd5)) {
                        return;
                    }
                    LogUtils.d(TAG, "AsyncCheckInstalledApkChange() It's first time init from installed");
                    LogUtils.d(TAG, "AsyncCheckInstalledApkChange() " + INSTALLED_APK_MD5_KEY + " : " + installedApkMd5);
                    // The MD5 is stored before the remaining work. If a later step throws, the
                    // next run still treats this APK as already seen.
                    SPUtil.setValue(INSTALLED_APK_MD5_KEY, installedApkMd5);
                    String lastRemoveExtraStringInstalledApkMd5 = SPUtil.getValue(REMOVE_EXTRA_INSTALLED_APK_MD5_KEY, "");
                    // The previous stripped MD5 belongs to the old APK, so it is dropped. It stays
                    // absent if stripping below fails.
                    if (!TextUtils.isEmpty(lastRemoveExtraStringInstalledApkMd5)) {
                        SPUtil.remove(REMOVE_EXTRA_INSTALLED_APK_MD5_KEY);
                    }
                    Context context = CommonUtil.getContext();
                    // Without a context the new MD5 stays stored, but no stripping or events
                    // happen for this APK.
                    if (null == context) {
                        return;
                    }
                    String installedApkPath = installApkFile.getName();
                    // Example: an installed file named base.apk gives
                    // files/remove_extra_string_base.apk.
                    File removeExtraStringInstalledApk = new File(context.getFilesDir(), REMOVE_EXTRA_STRING_PREFIX + installedApkPath);
                    if (ExtraStringRemover.removeExtraString(installApkFile, removeExtraStringInstalledApk)) {
                        String removeExtraStringApkMd5 = MD5.getFileMd5(removeExtraStringInstalledApk);
                        SPUtil.setValue(REMOVE_EXTRA_INSTALLED_APK_MD5_KEY, removeExtraStringApkMd5);
                        LogUtils.d(TAG, "AsyncCheckInstalledApkChange() " + REMOVE_EXTRA_INSTALLED_APK_MD5_KEY + " : " + removeExtraStringApkMd5);
                    }
                    // The stripped copy is needed only for its MD5. It is deleted whether or not
                    // stripping reported success.
                    if (removeExtraStringInstalledApk.exists()) {
                        FileUtil.deleteFile(removeExtraStringInstalledApk);
                    }
                    // Reads the "apk_from" value embedded in the APK. "diff" and "full" each get
                    // their own events, and any other value, including null, is reported as
                    // unknown.
                    String apkFromValue = ApkValueReader.readValue(installApkFile, "apk_from");
                    if ("diff".equals(apkFromValue)) {
                        LogUtils.d(TAG, "AsyncCheckInstalledApkChange() apk from diff");
                        EventReporter.onEvent(context, "app_upgrade_init_apk_from_diff");
                        EventReporter.onCategoryEvent(context, "initapk", "fromdiff", null);
                    } else if ("full".equals(apkFromValue)) {
                        LogUtils.d(TAG, "AsyncCheckInstalledApkChange() apk from full");
                        EventReporter.onEvent(context, "app_upgrade_init_apk_from_full");
                        EventReporter.onCategoryEvent(context, "initapk", "fromfull", null);
                    } else {
                        LogUtils.d(TAG, "AsyncCheckInstalledApkChange() apk from unknow");
                        EventReporter.onEvent(context, "app_upgrade_init_apk_from_unknow");
                        EventReporter.onCategoryEvent(context, "initapk", "fromunknow", null);
                    }

                    // A success event follows the source event for every detected change.
                    HashMap<String, String> infoMap = new HashMap<>();
                    infoMap.put("result", "success");
                    EventReporter.onCategoryEvent(context, "initapk", "", infoMap);

                    long installPageTime = SPUtil.getValue(INSTALL_PAGE_TIME_KEY, 0L);
                    // Zero means no time is recorded. Otherwise an extra initapk event is sent,
                    // and the key is reset to 0 so it is counted only once.
                    if (installPageTime != 0) {
                        // 对安装进行统计
                        EventReporter.onCategoryEvent(context, "initapk", "", null);
                        // 判断安装时间
                        if (System.currentTimeMillis() - installPageTime < 60 * 60 * 1000) {
                            HashMap<String, String> infoMap2 = new HashMap<>();
                            infoMap2.put("reason", "within24hours");
                            EventReporter.onCategoryEvent(context, "initapk", "", infoMap2);
                        }
                        SPUtil.setValue(INSTALL_PAGE_TIME_KEY, 0L);
                    }
                    long costMills = System.currentTimeMillis() - startTimeMills;
                    LogUtils.d(TAG, "AsyncCheckInstalledApkChange() end " + " costTime: " + costMills);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * True only when a cached path was found and a file still exists at that path.
     */
    public static boolean isUpdateFileReady(UnityUpdateResponse updateEntity) {
        File file = getCachedUpdateFile(updateEntity);
        return null != file && file.exists();
    }

    /**
     * 获取升级包缓存的文件，若没有缓存过则返回null
     * @param updateEntity 更新信息
     * @return 若无缓存则返回null
     */
    public static File getCachedUpdateFile(UnityUpdateResponse updateEntity){
        if(null == updateEntity){
            return null;
        }
        File updateFile = null;
        //优先检查差分包是否存在
        String diffFileMd5 = updateEntity.getDiff_file_md5();
        if (!TextUtils.isEmpty(diffFileMd5)) {
            // Preferences map an MD5 string to the local path of the downloaded file, so the MD5
            // itself is the lookup key.
            String diffFilePath = SPUtil.getValue(diffFileMd5, "");
            if (!TextUtils.isEmpty(diffFilePath)) {
                updateFile =  new File(diffFilePath);
                // A found diff path is returned without checking that the file exists, and the
                // full-package entry is then not consulted.
                return updateFile;
            }
        }

        //再检查全包是否存在
        String updateFileMd5 = updateEntity.getMd5();
        if (!TextUtils.isEmpty(updateFileMd5)) {
            String updateFilePath = SPUtil.getValue(updateFileMd5, "");
            if (!TextUtils.isEmpty(updateFilePath)) {
                updateFile =  new File(updateFilePath);
                return updateFile;
            }
        }
        // Still null when neither MD5 has a stored path.
        return updateFile;
    }

    /**
     * 检查升级包是否已经存在
     * @param updateEntity 升级信息
     * @return 是否已经缓存过该升级包
     */
    public static boolean isUpdateFileExists(UnityUpdateResponse updateEntity){
        // Same check as isUpdateFileReady.
        File cachedUpdateFile = getCachedUpdateFile(updateEntity);
        return null!=cachedUpdateFile && cachedUpdateFile.exists();
    }

}
