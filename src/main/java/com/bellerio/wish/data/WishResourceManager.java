/*
 * Manages the god resource files kept in the app's files subdirectory "wishRes". initResources
 * installs the packaged wishRes.zip when nothing is installed or the stored version is below
 * "4.6". downloadResource takes a server config and either reuses a file already in the update
 * directory whose MD5 matches or starts a download. Each of those paths then runs verifyAndInstall
 * in the background, which checks the MD5 and unzips into an emptied cache subdirectory. The
 * extracted top-level files then replace the contents of the resource directory and the version is
 * saved. The extension of one installed file is stored in preferences, and getGodResourceFile uses
 * it to build names of the form wish_god_<name>.<suffix>.
 */
package com.bellerio.wish.data;

import android.text.TextUtils;

import com.bellerio.app.NetworkManager;
import com.bellerio.dm.DownloadCallback;
import com.bellerio.dm.KiiDownloadRequest;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.CityNameUtils;
import com.bellerio.utils.JsonUtils2;
import com.bellerio.utils.PrefsUtils;
import com.bellerio.utils.ZipUtils;
import com.rj.util.runtime.ThreadUtils;
import app.init.AppContextHolder;

import java.io.File;

import org.json.JSONObject;

public class WishResourceManager {

    private static final String RES_DIR_NAME = "wishRes";
    private static final String RES_ZIP_NAME = "wishRes.zip";
    private static final String DEFAULT_RES_VERSION = "4.6";
    private static final String GOD_FILE_PREFIX = "wish_god_";
    private static final String RES_SUFFIX_KEY = "key_wish_res_name_suffix";
    private static final String RES_VERSION_KEY = "wish_resource_data_key";

    /**
     * Returns null when the name is empty, the resource directory is missing, or no regular file
     * has the built name. Example: name "a" with stored suffix "png" looks up wish_god_a.png.
     */
    public static File getGodResourceFile(String resName) {
        if (TextUtils.isEmpty(resName)) {
            return null;
        }
        File resDir = getResDir();
        if (resDir == null || !resDir.exists()) {
            return null;
        }
        File file = new File(resDir, GOD_FILE_PREFIX + resName + "." + getResSuffix());
        return (file != null && file.isFile()) ? file : null;
    }

    /**
     * Returns true only when the zip extracts at least one entry and the copy succeeds. The zip
     * file is deleted in the finally block on every path past the empty-path check, including
     * failures.
     */
    private static boolean installResourceZip(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        try {
            File tempDir = getTempDir();
            if (tempDir == null) {
                return false;
            }
            // Emptying the temp directory first keeps files from an earlier extraction from being
            // copied along; only top-level files are deleted.
            clearDirectory(tempDir);
            ZipUtils.unzip(new File(filePath), tempDir.getAbsolutePath());
            File[] gods = tempDir.listFiles();
            if (gods == null
                    || gods.length <= 0) {
                return false;
            }
            return copyFiles(tempDir, getResDir());
        } catch (Exception e) {

        } finally {
            AppUtils.deleteFile(filePath);
        }
        return false;
    }

    /**
     * A checksum mismatch deletes the file and stops. The version is saved only after a successful
     * install, so a failed install leaves the old version in place.
     */
    private static void verifyAndInstall(String filePath, String version, String md5) {
        if (TextUtils.isEmpty(filePath)
                || TextUtils.isEmpty(version)
                || TextUtils.isEmpty(md5)) {
            return;
        }
        try {
            File file = new File(filePath);
            String curMd5 = CityNameUtils.getFileMd5(file);
            if (!md5.equalsIgnoreCase(curMd5)) {
                AppUtils.deleteFile(filePath);
                return;
            }
            if (installResourceZip(filePath)) {
                saveResVersion(version);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Example: with files installed and a stored version of "4.6", 4.6 >= 4.6 and nothing is done;
     * with "4.5" the packaged zip is reinstalled. If the stored version cannot be parsed as a
     * float, the method also falls through to reinstall. Because versions compare as floats,
     * "4.10" counts as 4.1.
     */
    public static void initResources() {
        File resDir = getResDir();
        if (resDir == null) {
            return;
        }
        // A missing or empty resource directory skips the version check and goes straight to
        // extraction.
        if (resDir.isDirectory()) {
            File[] files = resDir.listFiles();
            if (files != null && files.length > 0) {
                // Refreshes the stored suffix from whatever is already installed before deciding
                // whether to reinstall.
                saveResSuffix(files[0]);
                try {
                    float localVersion = Float.parseFloat(getResVersion());
                    float inAppVersion = Float.parseFloat(DEFAULT_RES_VERSION);
                    if (localVersion >= inAppVersion) {
                        return;
                    }
                } catch (Exception ignore) {
                }
            }
        }
        try {
            File tempDir = getTempDir();
            if (tempDir == null) {
                return;
            }
            clearDirectory(tempDir);
            // Pulls the entries of wishRes.zip through the application context into the temp
            // directory; the final flag is passed as given.
            ZipUtils.extractEntriesContaining(AppContextHolder.getContext(),
                    RES_ZIP_NAME, tempDir.getAbsolutePath(), true);
            File[] files = tempDir.listFiles();
            if (files != null && files.length > 0) {
                if (copyFiles(tempDir, resDir)) {
                    saveResVersion(DEFAULT_RES_VERSION);
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Creates and empties the destination first, so on success it holds only the new files. An
     * empty source still returns true after clearing. The suffix comes from the first listed
     * entry, and listFiles gives no ordering guarantee. Subdirectories are not copied.
     */
    private static boolean copyFiles(File srcDir, File dstDir) {
        try {
            if (srcDir == null || dstDir == null || !srcDir.isDirectory()) {
                return false;
            }
            if (!dstDir.exists()) {
                dstDir.mkdirs();
            }
            // clear old resources
            clearDirectory(dstDir);
            File[] files = srcDir.listFiles();
            if (files == null || files.length <= 0) {
                return true;
            }
            saveResSuffix(files[0]);
            for (File file : files) {
                if (file == null || !file.isFile()) {
                    continue;
                }
                AppUtils.copyFileToDir(file, dstDir);
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Deletes only the regular files directly inside the directory; subdirectories and their
     * contents remain.
     */
    private static void clearDirectory(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file != null && !file.isDirectory()) {
                file.delete();
            }
        }
    }

    private static File getResDir() {
        return AppUtils.getFilesSubDir(AppContextHolder.getContext(), RES_DIR_NAME);
    }

    private static String getResSuffix() {
        return PrefsUtils.getString(AppContextHolder.getContext(), RES_SUFFIX_KEY, "");
    }

    private static File getTempDir() {
        return AppUtils.getCacheSubDir(AppContextHolder.getContext(), RES_DIR_NAME);
    }

    public static String getResVersion() {
        return PrefsUtils.getString(AppContextHolder.getContext(),
                RES_VERSION_KEY, DEFAULT_RES_VERSION);
    }

    /**
     * Returns without action unless "wishResFile" has a non-empty "ver" and "downurl". "filename"
     * is optional, but when it is given it must resolve inside the update directory. The
     * advertised version is not compared with the installed one here.
     */
    public static void downloadResource(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        JSONObject wishResFile = JsonUtils2.getJSONObject(jsonObject, "wishResFile");
        if (wishResFile == null) {
            return;
        }
        final String resVersion = JsonUtils2.getString(wishResFile, "ver");
        if (TextUtils.isEmpty(resVersion)) {
            return;
        }

        String downUrl = JsonUtils2.getString(wishResFile, "downurl");
        if (TextUtils.isEmpty(downUrl)) {
            return;
        }
        String filename = JsonUtils2.getString(wishResFile, "filename");
        if (!TextUtils.isEmpty(filename) && !isInUpdateDirectory(filename)) {
            return;
        }
        final String md5 = JsonUtils2.getString(wishResFile, "md5");
        // Reuse needs a non-empty local checksum equal to the advertised one, ignoring case; when
        // "md5" is absent the comparison fails and a download starts.
        if (!TextUtils.isEmpty(filename)) {
            File file = new File(AppUtils.getUpdateDirectory(), filename);
            if (file.isFile()) {
                String fileMd5 = CityNameUtils.getFileMd5(file);
                if (!TextUtils.isEmpty(fileMd5)
                        && fileMd5.equalsIgnoreCase(md5)) {
                    // already downloaded: install the local copy without downloading again
                    final File localFile = file;
                    ThreadUtils.runInBackground(new Runnable() {
                        @Override
                        public void run() {
                            verifyAndInstall(localFile.getAbsolutePath(),
                                    resVersion, md5);
                        }
                    });
                    return;
                }
            }
        }
        // Only completion is handled, and the install runs on a background thread.
        // verifyAndInstall then rechecks the MD5 and returns early if it is missing.
        DownloadCallback downloadCallback = new DownloadCallback() {

            @Override
            public void onComplete(final KiiDownloadRequest request) {
                ThreadUtils.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            verifyAndInstall(request.getFilePath(), resVersion, md5);
                        } catch (Exception ignore) {
                        }
                    }
                });
            }
        };
        KiiDownloadRequest downloadRequest = new KiiDownloadRequest(downUrl,
                filename, AppUtils.getUpdateDirectory().getAbsolutePath(),
                downloadCallback);
        NetworkManager.startDownload(AppContextHolder.getContext(), downloadRequest);
    }

    /**
     * Canonical paths resolve ".." and links before comparison. Example: "../x.zip" resolves
     * outside and gives false. Appending the separator stops a sibling such as "updateX" from
     * matching the prefix "update", and "." resolves to the directory itself, which also fails.
     */
    private static boolean isInUpdateDirectory(String filename) {
        try {
            File dir = AppUtils.getUpdateDirectory().getCanonicalFile();
            File file = new File(dir, filename).getCanonicalFile();
            return file.getPath().startsWith(dir.getPath() + File.separator);
        } catch (Exception e) {
            return false;
        }
    }

    private static void saveResVersion(String version) {
        if (TextUtils.isEmpty(version)) {
            return;
        }
        PrefsUtils.putString(AppContextHolder.getContext(), RES_VERSION_KEY, version);
    }

    /**
     * Takes the text after the last dot: "a.png" stores "png". Names such as "a" or "a." store
     * nothing and keep the previous suffix.
     */
    private static void saveResSuffix(File file) {
        if (file == null) {
            return;
        }
        String fileName = file.getName();
        if (fileName.length() > 0) {
            int lastDot = fileName.lastIndexOf(".");
            if (lastDot > -1
                    && lastDot < fileName.length() - 1) {
                String suffix = fileName.substring(lastDot + 1);
                PrefsUtils.putString(AppContextHolder.getContext(),
                        RES_SUFFIX_KEY, suffix);
            }
        }
    }
}
