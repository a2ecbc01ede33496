/*
 * Static helpers for an Android app: version bookkeeping, app-owned folders, copying and deleting
 * files, the clipboard, checks on processes, services and activities, starting and stopping
 * services, download enqueueing, launching intents, and package and meta-data lookups. Most
 * helpers take the Context from the caller or from AppContextHolder. They catch exceptions and
 * return null, false, zero or an empty string instead of throwing. Version state lives under one
 * preference key: saveAppVersion writes it, and needsVersionUpdate, isFirstLaunch and
 * isVersionUpdated read it, so their answers depend on whether saveAppVersion has already run.
 * Static fields cache the channel and the package install and update times for the life of the
 * process.
 */
package com.bellerio.utils;

import app.init.AppContextHolder;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Application;
import android.app.DownloadManager;
import android.app.DownloadManager.Query;
import android.app.KeyguardManager;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bellerio.R;
import com.bellerio.notification.NotificationHelper;
import com.leon.channel.helper.ChannelReaderUtil;
import com.rj.util.ResidentNotificationSwitch;
import com.rj.util.ToastUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;

public class AppUtils {

    /**
     * Preference key for the last saved version string. Only saveAppVersion writes it; the three
     * version checks read it.
     */
    private static final String APP_VERSION_KEY = "sp_app_version_key";

    /**
     * Holds whatever setLaunchTime stored, and getLaunchTime returns it unchanged; it stays 0
     * until someone sets it.
     */
    private static long launchTime;

    /**
     * Passed to the channel reader as its default, and also used as the fallback when no channel
     * could be read.
     */
    private static final String OFFICIAL_CHANNEL = "official";

    /**
     * Preference key under which getWnlParameter keeps its computed value.
     */
    private static final String WNL_PARAMETER_KEY = "sp_wnl_parameter_key";

    private static final String EMPTY_STRING = "";

    /**
     * A value of 0 or less means not loaded yet. This field and lastUpdateTime are filled together
     * by either time getter.
     */
    private static long firstInstallTime;

    private static long lastUpdateTime;

    /**
     * Read once and then reused; a null or empty value makes getMarketName try the read again.
     */
    private static String cachedChannel;

    public static int getVersionCode() {
        return 140;
    }

    public static String getVersionName() {
        return "7.0";
    }

    public static String getBuildVersion() {
        return "7.0";
    }

    public static boolean isSupported() {
        return true;
    }

    /**
     * Returns a subfolder of the internal files directory and creates it when missing. Returns
     * null when the context is null, subDir is empty, the base directory is absent, or an
     * exception occurs. The result of mkdirs is not checked, so the returned File may not exist on
     * disk.
     */
    public static File getFilesSubDir(Context context, String subDir) {
        if (context == null || TextUtils.isEmpty(subDir)) {
            return null;
        }

        File ret = null;

        try {
            // Despite the variable name, this is the internal directory from getFilesDir, not
            // external storage.
            File externalFilesDir = context.getApplicationContext()
                .getFilesDir();
            if (externalFilesDir != null && externalFilesDir.exists()) {
                File subDirFile = new File(externalFilesDir, subDir);
                if (!subDirFile.exists()) {
                    subDirFile.mkdirs();
                }
                ret = subDirFile;
            }
        } catch (Exception e) {
        }

        return ret;
    }

    /**
     * Scans the running app processes for the given pid and returns that process's name. Returns
     * null when the list is null, no entry matches, or an exception occurs. isMainProcess calls
     * this with the current pid.
     */
    public static String getProcessName(Context context, int pid) {
        try {
            ActivityManager am = (ActivityManager) context
                .getSystemService(Service.ACTIVITY_SERVICE);
            List<RunningAppProcessInfo> processInfos = am
                .getRunningAppProcesses();
            if (processInfos == null) {
                return null;
            }

            for (RunningAppProcessInfo processInfo : processInfos) {
                if (processInfo.pid == pid) {
                    return processInfo.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static boolean copyFileToDir(File srcFile, File destDir) {
        // An empty tmpName makes copyFile keep the source file's own name.
        return copyFile(srcFile, destDir, "");
    }

    /**
     * Returns true only after the whole source has been written and flushed. An existing target
     * file is truncated and overwritten. Returns false for a null source, a source that is not a
     * readable regular file, a null destDir, or any I/O error; a destDir that does not exist makes
     * FileOutputStream throw, which also gives false. Both streams are closed in the finally block
     * on every path.
     */
    public static boolean copyFile(File srcFile, File destDir, String tmpName) {
        boolean ret = false;

        if (srcFile == null) {
            return false;
        }

        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            if (srcFile.exists() && srcFile.canRead() && srcFile.isFile()) {
                if (destDir != null) {
                    fileInputStream = new FileInputStream(srcFile);

                    String newName = "";
                    if (TextUtils.isEmpty(tmpName)) {
                        newName = srcFile.getName();
                    } else {
                        newName = tmpName;
                    }

                    File destFile = new File(destDir, newName);
                    fileOutputStream = new FileOutputStream(destFile);
                    // Copies in 1024-byte chunks until read returns -1; for example, a 2500-byte
                    // file is written as 1024, 1024 and then 452 bytes.
                    byte[] buffer = new byte[1024];
                    int byteRead = 0;

                    while (-1 != (byteRead = fileInputStream.read(buffer))) {
                        fileOutputStream.write(buffer, 0, byteRead);
                    }

                    fileOutputStream.flush();

                    ret = true;
                }
            }
        } catch (Exception e) {

        } finally {
            closeQuietly(fileInputStream);
            closeQuietly(fileOutputStream);
        }

        return ret;
    }

    /**
     * Accepts null and prints close failures instead of throwing, so it can run in finally blocks.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Uses the app-specific external files directory when one is available, otherwise the internal
     * one, then adds a fixed subfolder. The download, share and update getters build on this, so a
     * single call can create both folder levels.
     */
    public static File getAppDirectory() {
        File filesDir = AppContextHolder.getContext()
            .getExternalFilesDir(null) != null
                ? AppContextHolder.getContext()
                    .getExternalFilesDir(null)
                : AppContextHolder.getContext()
                    .getFilesDir();
        File appDirectory = new File(filesDir, "Calendar2345");
        if (!appDirectory.exists()) {
            appDirectory.mkdirs();
        }
        return appDirectory;
    }

    /**
     * Creates a download folder under the app directory on demand; the share and update getters
     * below follow the same pattern, and none of them checks the result of mkdirs.
     */
    public static File getDownloadDirectory() {
        File downloadFile = new File(getAppDirectory(), "download");
        if (!downloadFile.exists()) {
            downloadFile.mkdirs();
        }
        return downloadFile;
    }

    public static File getShareDirectory() {
        File downloadFile = new File(getAppDirectory(), "share");
        if (!downloadFile.exists()) {
            downloadFile.mkdirs();
        }
        return downloadFile;
    }

    public static File getUpdateDirectory() {
        File file = new File(getAppDirectory(), "update");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Returns true only when a process whose name equals the package name has FOREGROUND
     * importance. A secondary process named like "pkg:remote" never matches. Any Throwable makes
     * it return false.
     */
    public static boolean isAppInForeground(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Service.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return false;
            }
            List<RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
            if (appProcesses == null) {
                return false;
            }

            for (RunningAppProcessInfo appProcess : appProcesses) {
                if (TextUtils.equals(appProcess.processName,
                    context.getPackageName())
                    && appProcess.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        } catch (Throwable e) {

        }

        return false;
    }

    /**
     * By default Android gives the main process the package name, so a process whose name has a
     * suffix, or whose name cannot be found (null), returns false.
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }

        try {
            String processName = getProcessName(context, Process.myPid());
            return context.getPackageName()
                .equals(processName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Resolves the class to a ComponentName through the manifest, then compares it with the base
     * activity of at most the ten most recent tasks. An activity that runs above a different base
     * activity is not found. A class that does not resolve gives false.
     */
    public static boolean isActivityRunning(Context context,
        Class<?> activityClass) {
        if (context == null) {
            return false;
        }

        try {
            Intent intent = new Intent(context, activityClass);
            ComponentName componentName = intent
                .resolveActivity(context.getPackageManager());
            if (componentName != null) {
                ActivityManager am = (ActivityManager) context
                    .getSystemService(Service.ACTIVITY_SERVICE);
                List<RunningTaskInfo> runningTasks = am.getRunningTasks(10);
                RunningTaskInfo info;
                Iterator<RunningTaskInfo> it = runningTasks.iterator();
                while (it.hasNext()) {
                    info = it.next();
                    if (info.baseActivity.equals(componentName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * A fresh install with no stored version counts as needing an update; isVersionUpdated returns
     * false in that same case.
     */
    public static boolean needsVersionUpdate(Context context) {
        String newVersion = getVersionString();
        String oldVersion = PrefsUtils.getString(context, APP_VERSION_KEY,
            null);
        if (TextUtils.isEmpty(oldVersion)) {
            return true;
        } else {
            return !oldVersion.equals(newVersion);
        }
    }

    /**
     * True only when no version has been saved and no folder with that fixed name exists at the
     * external storage root. After saveAppVersion has run, this always returns false.
     */
    public static boolean isFirstLaunch(Context context) {
        boolean ret = false;
        String oldVersion = PrefsUtils.getString(context, APP_VERSION_KEY,
            null);
        if (TextUtils.isEmpty(oldVersion)) {
            File sdCardRoot = Environment.getExternalStorageDirectory();
            File oldAppPath = new File(sdCardRoot, "Calendar2345");
            if (!oldAppPath.exists()) {
                ret = true;
            }
        }

        return ret;
    }

    /**
     * Call this after the version checks; calling it first makes needsVersionUpdate and
     * isVersionUpdated compare the current version with itself.
     */
    public static void saveAppVersion(Context context) {
        PrefsUtils.putString(context,
            APP_VERSION_KEY, getVersionString());
    }

    /**
     * Appends the code directly after the name, with no separator: "7.0" plus 140 gives "7.0140".
     */
    private static String getVersionString() {
        return getVersionName() + getVersionCode();
    }

    /**
     * Empty text is ignored, so this cannot clear the clipboard; clearClipboard does that by
     * setting a clip with empty text. The clip label is empty.
     */
    public static void copyToClipboard(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        try {
            ClipboardManager cm = (ClipboardManager) AppContextHolder.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("", text));
        } catch (Exception e) {

        }
    }

    /**
     * Returns the text of the first clip item. When there is no clip, the clip has no items,
     * getText returns null (toString then throws and the exception is caught), or any other
     * exception occurs, it returns null.
     */
    public static String getClipboardText() {
        try {
            ClipboardManager cm = (ClipboardManager) AppContextHolder.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm.hasPrimaryClip()) {
                ClipData clip = cm.getPrimaryClip();
                if (clip.getItemCount() > 0) {
                    return clip.getItemAt(0).getText().toString();
                }
            }
        } catch (Exception e) {

        }

        return null;
    }

    public static void clearClipboard() {
        try {
            ClipboardManager cm = (ClipboardManager) AppContextHolder.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("", ""));
        } catch (Exception e) {

        }
    }

    /**
     * Deletes only regular files: a directory path is left alone, and the result of delete is
     * ignored.
     */
    public static void deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        File file = new File(path);
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    /**
     * Goes through a directory depth-first and deletes every regular file beneath it. Directories
     * themselves, including the starting one, are left in place. A path that does not exist
     * returns at once.
     */
    public static void deleteRecursively(String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                return;
            }

            if (file.isFile()) {
                file.delete();
            } else {
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    for (File f : files) {
                        if (f.isFile()) {
                            f.delete();
                        } else {
                            deleteRecursively(f.getAbsolutePath());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when any download has exactly this URI and a status other than FAILED. So
     * pending, running, paused and already successful downloads all count. The cursor is closed in
     * finally, including on the early return.
     */
    public static boolean isDownloading(DownloadManager downloadManager,
        String url) {
        if (downloadManager == null || TextUtils.isEmpty(url)) {
            return false;
        }

        // A Query with no filters returns every download the manager knows about.
        Cursor cursor = downloadManager.query(new Query());
        if (cursor == null) {
            return false;
        }

        String uri;
        int status;
        try {
            while (cursor.moveToNext()) {
                uri = cursor.getString(
                    cursor.getColumnIndex(DownloadManager.COLUMN_URI));
                status = cursor.getInt(
                    cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (url.equals(uri)
                    && status != DownloadManager.STATUS_FAILED) {
                    return true;
                }
            }
        } finally {
            closeCursor(cursor);
        }

        return false;
    }

    public static long getLaunchTime() {
        return launchTime;
    }

    public static void setLaunchTime(long launchTime) {
        AppUtils.launchTime = launchTime;
    }

    /**
     * Looks for a running service whose class name matches exactly. Unlike isServiceRunning, it
     * does not catch exceptions thrown by the manager. isContextValid uses it to check Service
     * contexts.
     */
    public static boolean hasRunningService(Context context,
        String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }

        ActivityManager activityManager = (ActivityManager) context
            .getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }

        List<RunningServiceInfo> services = activityManager
            .getRunningServices(Integer.MAX_VALUE);
        if (services == null || services.size() <= 0) {
            return false;
        }

        RunningServiceInfo info;
        for (int i = 0; i < services.size(); i++) {
            info = services.get(i);
            if (TextUtils.equals(info.service.getClassName(), className)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Flags of 0 request showing the keyboard with no extra options; failures are ignored
     * silently.
     */
    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }

        try {
            InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Service.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        } catch (Exception e) {

        }
    }

    /**
     * Hides the keyboard through the view's window token; errors are ignored silently.
     */
    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }

        try {
            InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Service.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {

        }
    }

    /**
     * Builds an explicit intent for the component and hands it to stopServiceSafely, which prints
     * any exception instead of throwing it.
     */
    public static void stopService(Context context, ComponentName component) {
        if (context == null || component == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(component);
        stopServiceSafely(context, intent);
    }

    public static void stopServiceSafely(Context context, Intent service) {
        if (context == null || service == null) {
            return;
        }

        try {
            context.stopService(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The class and ComponentName overloads both build an explicit intent and pass it to the
     * Intent overload, which prints any exception from startService instead of throwing it.
     */
    public static void startService(Context context, Class<?> serviceClass) {
        if (context == null || serviceClass == null) {
            return;
        }

        Intent intent = new Intent(context, serviceClass);
        startService(context, intent);
    }

    public static void startService(Context context,
        ComponentName component) {
        if (context == null || component == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setComponent(component);
        startService(context, intent);
    }

    public static void startService(Context context, Intent service) {
        if (context == null || service == null) {
            return;
        }

        try {
            context.startService(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On Oreo and above this calls startForegroundService, which obliges the started service to
     * call startForeground soon after. Lower levels use plain startService. Errors are swallowed
     * without logging.
     */
    public static void startNotificationService(Context context,
        ComponentName component) {
        if (context == null || component == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setComponent(component);
        try {
            if (NotificationHelper.IS_OREO_OR_ABOVE) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Does nothing unless the resident notification switch reports enabled. On every API level it
     * starts the service with plain startService.
     */
    public static void startServiceIfEnabled(Context context,
        Intent intent) {
        if (context == null || intent == null
            || !ResidentNotificationSwitch.Companion.isEnabled()) {
            return;
        }
        try {
            if (NotificationHelper.IS_OREO_OR_ABOVE) {
                context.startService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Reads a string from the application's meta-data. It returns an empty string, never null,
     * when the context is null, the key is empty, the bundle or key is missing, the value is not a
     * String (Bundle.getString gives null), or the package is not found.
     */
    public static String getMetaDataString(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return EMPTY_STRING;
        }

        String ret = null;

        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                ApplicationInfo info = pm.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
                if (info != null && info.metaData != null) {
                    ret = info.metaData.getString(key);
                }
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        return ret == null ? EMPTY_STRING : ret;
    }

    /**
     * The first call reads the channel through ChannelReaderUtil, passing the default, and ignores
     * any Throwable. An empty result is then replaced by the default, so cachedChannel is never
     * empty after this method runs.
     */
    public static String getMarketName() {
        if (TextUtils.isEmpty(cachedChannel)) {
            try {
                cachedChannel = ChannelReaderUtil.getChannel(AppContextHolder.getContext(), OFFICIAL_CHANNEL);
            } catch (Throwable e) {
                // ignore
            }
        }

        if (TextUtils.isEmpty(cachedChannel)) {
            cachedChannel = OFFICIAL_CHANNEL;
        }

        // The channel is cached, but a fixed market name is returned
        return "market";
    }

    /**
     * Uses the external cache directory when storage is mounted or not removable and that
     * directory exists; otherwise it falls back to the internal cache directory. It then appends
     * subDir and creates the folder. Returns null when no internal cache exists or any exception
     * occurs, including one from a null context.
     */
    public static File getCacheSubDir(Context context, String subDir) {
        try {
            File cacheDir = null;
            context = context.getApplicationContext();
            String cachePath = null;
            try {
                if (Environment.MEDIA_MOUNTED.equals(
                    Environment.getExternalStorageState())
                    || !Environment.isExternalStorageRemovable()) {
                    // getExternalCacheDir can return null while storage is unavailable, so the
                    // check keeps cachePath null and the fallback runs.
                    if (context.getExternalCacheDir() != null) {
                        cachePath = context.getExternalCacheDir()
                            .getPath();
                    }
                }
            } catch (Exception ignored) {
            }

            if (cachePath == null) {
                if (context.getCacheDir() == null) {
                    return null;
                }
                cachePath = context.getCacheDir()
                    .getPath();
            }

            cacheDir = new File(cachePath + File.separator + subDir);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }

            return cacheDir;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Joins lines with their line breaks removed, so "a\nb" reads as "ab". Uses the default
     * charset. Returns null on a read error.
     */
    private static String readStreamToString(InputStream is) {
        String ret = null;
        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        try {
            inputReader = new InputStreamReader(is);
            bufReader = new BufferedReader(inputReader);
            String line = "";
            StringBuffer Result = new StringBuffer("");
            while ((line = bufReader.readLine()) != null) {
                Result.append(line);
            }
            ret = Result.toString();
        } catch (Exception e) {

        } finally {
            // Closing the BufferedReader also closes the wrapped reader and stream, so the later
            // closeQuietly calls here and in the callers do no harm.
            closeQuietly(bufReader);
            closeQuietly(inputReader);
        }

        return ret;
    }

    /**
     * Returns the raw resource's content as one line, or null when the resource is missing or
     * reading fails.
     */
    public static String readRawResource(Context context, int id) {
        InputStream is = null;
        String ret = null;

        try {
            is = context.getResources().openRawResource(id);
            ret = readStreamToString(is);
        } catch (Exception e) {

        } finally {
            closeQuietly(is);
        }

        return ret;
    }

    /**
     * filePath is relative to the assets root. Returns null when the asset is missing or
     * unreadable.
     */
    public static String readAssetFile(Context context, String filePath) {
        InputStream is = null;
        String ret = null;
        try {
            is = context.getAssets().open(filePath);
            ret = readStreamToString(is);
        } catch (Exception e) {

        } finally {
            closeQuietly(is);
        }

        return ret;
    }

    /**
     * Returns the stored parameter. When it is empty, it encodes the market name with
     * CalendarUtils.xorEncode using an empty second argument and stores the result. An empty or
     * null result is stored as empty, so the next call computes it again.
     */
    @Deprecated
    public static String getWnlParameter(Context context) {
        String parameter = PrefsUtils.getString(
            context, WNL_PARAMETER_KEY, EMPTY_STRING);
        if (TextUtils.isEmpty(parameter)) {
            String marketName = getMarketName();
            parameter = CalendarUtils.xorEncode(marketName, EMPTY_STRING);
            if (parameter == null) {
                parameter = EMPTY_STRING;
            }

            PrefsUtils.putString(
                context, WNL_PARAMETER_KEY, parameter);
        }

        return parameter;
    }

    /**
     * Runs the same exact class-name match as hasRunningService, but catches exceptions, including
     * one from a null service list, and returns false.
     */
    public static boolean isServiceRunning(Context context,
        String serviceName) {
        if (context != null && !TextUtils.isEmpty(serviceName)) {
            try {
                ActivityManager activityManager =
                    (ActivityManager) context.getSystemService(
                        Context.ACTIVITY_SERVICE);
                if (activityManager == null) {
                    return false;
                }

                List<RunningServiceInfo> services = activityManager.
                    getRunningServices(Integer.MAX_VALUE);
                Iterator<RunningServiceInfo> iterator = services.iterator();
                while (iterator.hasNext()) {
                    if (serviceName.equals((iterator.next())
                        .service.getClassName())) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * LocalBroadcastManager delivers the intent only to receivers registered in this process.
     */
    public static void sendLocalBroadcast(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }

        try {
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First tries a fixed browser activity named by package and class. If that throws, for example
     * because the activity is not installed, it retries with an implicit VIEW intent and lets the
     * system choose a handler. Returns false only when both attempts throw.
     */
    public static boolean openUrl(Context context, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            intent.setClassName("com.android.browser",
                "com.android.browser.BrowserActivity");
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
                return true;
            } catch (Exception e1) {

            }
        }

        return false;
    }

    /**
     * Has no try block, so a failure to start the settings screen reaches the caller.
     */
    public static void openSettings(Context context) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        context.startActivity(intent);
    }

    /**
     * Opens this package's app-details settings page. NEW_TASK lets a non-Activity context start
     * it. Any Throwable gives false.
     */
    public static boolean openAppSettings(Context aContext) {
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", aContext.getPackageName(),
                null);
            intent.setData(uri);
            aContext.startActivity(intent);
            return true;
        } catch (Throwable e) {

        }
        return false;
    }

    /**
     * Returns silently when the file is missing. Otherwise it turns the file into a Uri through
     * CalendarFileProvider.getFileUri, gives the installer read and write permission on that Uri,
     * and starts the install view in a new task.
     */
    public static void installApk(Context context, File file) {
        if (context == null || file == null || !file.exists()) {
            return;
        }

        try {
            Intent installIntent = new Intent();
            installIntent.setAction(Intent.ACTION_VIEW);

            Uri downloadFileUri = CalendarFileProvider.getFileUri(context,
                file);
            installIntent.setDataAndType(downloadFileUri,
                "application/vnd.android.package-archive");
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(installIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enqueues the URL into the public Downloads folder and shows a notification that stays after
     * completion. URLs ending in ".apk" always get the package MIME type; otherwise the caller's
     * mimeType is used when it is not null. Returns true both when the request is enqueued and
     * when it is skipped as a duplicate.
     */
    public static boolean downloadFile(Context context, String fileUrl,
        String mimeType) {
        if (context == null || TextUtils.isEmpty(fileUrl)) {
            return false;
        }

        try {
            DownloadManager downloadManager =
                (DownloadManager) context.getSystemService(
                    Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(
                Uri.parse(fileUrl));
            File downloadFile = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS);
            if (!downloadFile.exists()) {
                downloadFile.mkdirs();
            }

            String downloadFileNameKey = "/";
            String downloadFileName = fileUrl.substring(
                fileUrl.lastIndexOf(downloadFileNameKey) + 1);
            request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS, downloadFileName);
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            String defaultMimeType = "application/vnd.android.package-archive";
            String seperator = ".";
            String fileSuffix = seperator + "apk";
            if (fileUrl.endsWith(fileSuffix)) {
                request.setMimeType(defaultMimeType);
            } else if (mimeType != null) {
                request.setMimeType(mimeType);
            }

            // isDownloading also matches finished downloads, so a URL that was already downloaded
            // shows the toast instead of downloading again.
            if (!isDownloading(downloadManager, fileUrl)) {
                downloadManager.enqueue(request);
            } else {
                ToastUtils.showResource(R.string.calendar_already_add_download);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * An Activity counts as valid while it is not finishing, a Service while its class appears
     * among running services, and an Application always. Any other Context type, such as a plain
     * ContextWrapper, gives false.
     */
    public static boolean isContextValid(Context context) {
        if (context != null) {
            try {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    if (!activity.isFinishing()) {
                        return true;
                    }
                } else if (context instanceof Service) {
                    boolean hasRunning = hasRunningService(context,
                        context.getClass().getName());
                    if (hasRunning) {
                        return true;
                    }
                } else if (context instanceof Application) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * With no context it reports the screen as locked; an exception from the keyguard query
     * reports it as unlocked.
     */
    public static boolean isScreenLocked() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return true;
        } else {
            boolean isLocked = false;
            try {
                KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                isLocked = km.isKeyguardLocked();
            } catch (Throwable e) {
                // ignore
            }
            return isLocked;
        }
    }

    /**
     * Looks up the system dimen by name and returns its pixel size. The result does not show
     * whether a navigation bar is actually on screen. It is 0 when the context is null, the
     * resource is missing, or the lookup throws.
     */
    public static int getNavigationBarHeight(Context context) {
        if (context == null) {
            return 0;
        } else {
            int result = 0;

            try {
                Resources resources = context.getResources();
                int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    result = resources.getDimensionPixelSize(resourceId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * True only when a version was saved earlier and differs from the current one; on a fresh
     * install with nothing saved it returns false.
     */
    public static boolean isVersionUpdated(Context context) {
        String newVersion = getVersionString();
        String oldVersion = PrefsUtils.getString(
            context, APP_VERSION_KEY, null);

        if (TextUtils.isEmpty(oldVersion)) {
            return false;
        } else {
            return !TextUtils.equals(newVersion, oldVersion);
        }
    }

    /**
     * Returns true whenever the package manager returns info; NameNotFoundException and any other
     * exception leave info null, which gives false. The GET_ACTIVITIES data is fetched but not
     * used.
     */
    public static boolean isPackageInstalled(String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return false;
        }

        boolean ret = false;
        PackageInfo info = null;
        try {
            info = AppContextHolder.getContext().getPackageManager()
                .getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {

        }

        if (info != null) {
            ret = true;
        }

        return ret;
    }

    /**
     * Loads both times from this app's PackageInfo on the first call and caches them. If the
     * lookup fails, the value stays 0 and the next call tries again.
     */
    public static long getFirstInstallTime() {
        if (firstInstallTime <= 0) {
            try {
                PackageInfo packageInfo = AppContextHolder.getContext()
                    .getPackageManager()
                    .getPackageInfo(AppContextHolder.getContext().getPackageName(), 0);
                firstInstallTime = packageInfo.firstInstallTime;
                lastUpdateTime = packageInfo.lastUpdateTime;
            } catch (Throwable ignored) {
            }
        }
        return firstInstallTime;
    }

    /**
     * Same lazy loading as getFirstInstallTime; a successful call to either getter fills both
     * cached fields.
     */
    public static long getLastUpdateTime() {
        if (lastUpdateTime <= 0) {
            try {
                PackageInfo packageInfo = AppContextHolder.getContext()
                    .getPackageManager()
                    .getPackageInfo(AppContextHolder.getContext().getPackageName(), 0);
                firstInstallTime = packageInfo.firstInstallTime;
                lastUpdateTime = packageInfo.lastUpdateTime;
            } catch (Throwable ignored) {
            }
        }
        return lastUpdateTime;
    }
}
