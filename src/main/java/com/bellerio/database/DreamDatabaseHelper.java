/*
 * Keeps a dream database file on the device, replaces it with a downloaded copy when a server
 * response announces one, and answers lookups through the DAOs of DreamDatabase. initDatabase and
 * upgradeDatabaseIfNeeded unpack a bundled zip from assets, and the installed version string is
 * kept in preferences. checkDreamDbUpdate reads the response and starts a download. When the
 * download completes, replaceDatabaseFromFile checks the MD5 and closes the shared sDatabase
 * handle. It then unzips the new file in the background and, back on the main thread, saves the
 * version and sends a broadcast. Query methods return null on rejected arguments or on any
 * exception.
 */
package com.bellerio.database;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bellerio.app.NetworkManager;
import com.bellerio.database.entity.DreamCategoryEntity;
import com.bellerio.database.entity.DreamEntity;
import com.bellerio.dm.DownloadCallback;
import com.bellerio.dm.KiiDownloadRequest;
import com.bellerio.utils.CityNameUtils;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.JsonUtils2;
import com.bellerio.utils.PrefsUtils;
import com.bellerio.utils.ZipUtils;
import com.rj.util.runtime.ThreadUtils;

import java.io.File;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * All members are static; the only mutable state is the sDatabase handle and the version stored in
 * preferences.
 */
public class DreamDatabaseHelper {

    /**
     * Compared as a float with the stored version, so a stored "0.0" or "4.0" makes
     * upgradeDatabaseIfNeeded unpack the bundled zip again.
     */
    public static final String LATEST_DB_VERSION = "5.0";

    /**
     * Saved by initDatabase after a fallback unpack, and returned by getDbVersion when no version
     * has been saved yet.
     */
    private static final String DEFAULT_DB_VERSION = "0.0";

    private static final String DB_FILE_NAME = "dream.db";

    private static final String DB_ZIP_NAME = "dreamDB.zip";

    private static final String PREF_DB_VERSION_KEY = "sp_dream_db_version_key";

    /**
     * Opened lazily by openDatabase; replaceDatabaseFromFile closes and clears it before deleting
     * the file, so the next openDatabase call opens the new file.
     */
    private static SQLiteDatabase sDatabase;

    private static void replaceDatabaseFromFile(final Context context, final String filePath, final String dbVersion, String fileMd5) {
        // Any empty argument returns at once, and the downloaded file is not deleted in that case.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(dbVersion) || TextUtils.isEmpty(fileMd5)) {
            return;
        }
        final File dbFile = new File(filePath);
        String actualMd5 = CityNameUtils.getFileMd5(dbFile);
        // The download is deleted and nothing is imported if its MD5 cannot be computed or
        // differs, ignoring case, from the expected value.
        if (TextUtils.isEmpty(actualMd5) ||
                !actualMd5.equalsIgnoreCase(fileMd5)) {
            AppUtils.deleteFile(filePath);
            return;
        }
        // The file work runs off the main thread; the version and broadcast are posted back only
        // after the unzip returns, so a failed unzip leaves the stored version unchanged.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    File dbImportFile = context.getDatabasePath(DB_FILE_NAME);
                    if (sDatabase != null) {
                        sDatabase.close();
                        sDatabase = null;
                    }
                    AppUtils.deleteFile(dbImportFile.getPath());
                    // Extracts into the directory that holds dream.db.
                    ZipUtils.unzip(dbFile, dbImportFile.getParentFile().getAbsolutePath());
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            saveDbVersion(context, dbVersion);
                            context.sendBroadcast(new Intent("action_dream_db_updated_calendar2345"));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The downloaded zip is removed whether the import succeeded or threw.
                    AppUtils.deleteFile(filePath);
                }
            }
        });

    }

    private static void startDbDownload(Context context, String fileName, final String url, final DownloadCallback callback) {
        // The file goes into the app's update directory under the given name.
        KiiDownloadRequest request = new KiiDownloadRequest(url, fileName, AppUtils.getUpdateDirectory().getAbsolutePath(), callback);
        NetworkManager.startDownload(context, request);
    }

    /**
     * Counts sqlite_master rows for a table named dreams; true only if the count is above zero,
     * and false if there is no handle or the query throws.
     */
    private static boolean hasDreamsTable() {
        boolean result = false;
        if (sDatabase == null) {
            return result;
        }
        Cursor cursor = null;
        try {
            String format = "SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name='%s'";
            String checkSql = String.format(Locale.getDefault(), format, "dreams");
            cursor = sDatabase.rawQuery(checkSql, null);
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        } finally {
            AppUtils.closeCursor(cursor);
        }
        return result;
    }

    /**
     * Opens only if the file exists. Returns null if the file is missing, fails to open, lacks the
     * dreams table, or if opening throws.
     */
    private static SQLiteDatabase openDatabase(Context context) {
        try {
            if (sDatabase == null) {
                File dbFile = context.getDatabasePath(DB_FILE_NAME);
                if (dbFile.exists()) {
                    // NO_LOCALIZED_COLLATORS skips the locale collator setup that SQLiteDatabase
                    // otherwise does on open.
                    sDatabase = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY);
                    if (sDatabase == null || !hasDreamsTable()) {
                        return null;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return sDatabase;
    }

    public static String getDbVersion(Context context) {
        return PrefsUtils.getString(context, PREF_DB_VERSION_KEY, DEFAULT_DB_VERSION);
    }

    /**
     * If the existing file cannot be used, it is replaced with the bundled copy and version "0.0"
     * is saved. A later upgradeDatabaseIfNeeded call then sees 0.0 < 5.0 and unpacks again.
     */
    public static void initDatabase(Context context) {
        if (openDatabase(context) != null) {
            return;
        }
        try {
            File dbFile = context.getDatabasePath(DB_FILE_NAME);
            AppUtils.deleteFile(dbFile.getPath());
            ZipUtils.unzipFromAssets(context, DB_ZIP_NAME, dbFile.getParentFile().getAbsolutePath(), true);
            saveDbVersion(context, DEFAULT_DB_VERSION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects a "dreamFile" object with "ver" and "downurl", plus optional "filename" and "md5".
     */
    public static void checkDreamDbUpdate(final Context context, JSONObject response) {
        if (context == null || response == null) {
            return;
        }
        JSONObject obj = JsonUtils2.getJSONObject(response, "dreamFile");
        if (obj == null) {
            return;
        }
        final String dbVersion = JsonUtils2.getString(obj, "ver");
        final String dbUrl = JsonUtils2.getString(obj, "downurl");
        if (TextUtils.isEmpty(dbVersion) || TextUtils.isEmpty(dbUrl)) {
            return;
        }
        String fileName = JsonUtils2.getString(obj, "filename");
        if (!TextUtils.isEmpty(fileName)) {
            // Keeps only the last path component, so "a/b/x.zip" becomes "x.zip" and the file
            // stays in the update directory; an empty name, "." or ".." aborts.
            fileName = new File(fileName).getName();
            if (TextUtils.isEmpty(fileName) || ".".equals(fileName) || "..".equals(fileName)) {
                return;
            }
        }
        // Not checked here; an empty md5 makes replaceDatabaseFromFile return without importing.
        final String dbMd5 = JsonUtils2.getString(obj, "md5");
        DownloadCallback callback = new DownloadCallback() {
            @Override
            public void onComplete(KiiDownloadRequest request) {
                try {
                    String filePath = request.getFilePath();
                    replaceDatabaseFromFile(context, filePath, dbVersion, dbMd5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        startDbDownload(context, fileName, dbUrl, callback);
    }

    public static DreamCategoryEntity getCategoryById(int categoryId) {
        // Ids start at 1; zero or negative ids return null without a query.
        if (categoryId <= 0) {
            return null;
        }
        try {
            return DreamDatabase.Companion.getDatabase().getDreamCategoryDao().queryById(categoryId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static DreamEntity getDreamById(int dreamId) {
        if (dreamId <= 0) {
            return null;
        }
        try {
            return DreamDatabase.Companion.getDatabase().getDreamDao().queryById(dreamId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static List<DreamEntity> getDreamsByFirstCategory(int categoryId, int limit) {
        if (categoryId <= 0) {
            return null;
        }
        try {
            // A zero or negative limit falls back to 8.
            int tempLimit = limit <= 0 ? 8 : limit;
            return DreamDatabase.Companion.getDatabase().getDreamDao().queryByFirstCategory(categoryId, tempLimit);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static List<DreamEntity> getDreamsByIds(String dreamIds, int limit) {
        if (TextUtils.isEmpty(dreamIds)) {
            return null;
        }
        try {
            // The limit is clamped to 1..10, so 25 or 0 become 10 and 3 stays 3. The ids are split
            // on commas with no trimming, so "12,7,30" gives three ids.
            int tempLimit = limit > 10 || limit <= 0 ? 10 : limit;
            return DreamDatabase.Companion.getDatabase().getDreamDao().queryByIds(dreamIds.split(","), tempLimit);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static List<DreamEntity> getDreamsBySecondCategory(int categoryId) {
        if (categoryId <= 0) {
            return null;
        }
        try {
            return DreamDatabase.Companion.getDatabase().getDreamDao().queryBySecondCategory(categoryId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static List<DreamEntity> getDreamsBySecondCategoryAndFlag(int categoryId, boolean isFortune) {
        if (categoryId <= 0) {
            return null;
        }
        try {
            // The flag reaches the DAO as 1 for true and 0 for false.
            return DreamDatabase.Companion.getDatabase().getDreamDao().queryBySecondCategory(categoryId, isFortune ? 1 : 0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static List<DreamCategoryEntity> getChildCategories(int parentId) {
        // Zero is accepted, since 0 is the parent id that getTopCategories uses for top-level
        // categories.
        if (parentId < 0) {
            return null;
        }
        try {
            return DreamDatabase.Companion.getDatabase().getDreamCategoryDao().queryByParentId(parentId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static List<DreamCategoryEntity> getTopCategories() {
        try {
            return DreamDatabase.Companion.getDatabase().getDreamCategoryDao().queryByParentId(0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static List<DreamEntity> getHotDreams(int limit) {
        try {
            int tempLimit = limit <= 0 ? 8 : limit;
            return DreamDatabase.Companion.getDatabase().getDreamDao().queryHotDream(tempLimit);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static List<DreamEntity> searchDreams(String keyword, int limit) {
        // A keyword that is only % or _ after trimming is rejected, but an accepted keyword goes
        // to the DAO untrimmed. A zero or negative limit becomes 50.
        if (TextUtils.isEmpty(keyword) || keyword.trim().equals("%") || keyword.trim().equals("_")) {
            return null;
        }
        try {
            int tempLimit = limit <= 0 ? 50 : limit;
            return DreamDatabase.Companion.getDatabase().getDreamDao().queryByName(keyword, tempLimit);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 升级数据库
     *
     * @param context
     */
    public static void upgradeDatabaseIfNeeded(Context context) {
        // Versions are compared as floats, so "0.0" against "5.0" needs an upgrade, and an
        // unparseable stored value also forces one.
        boolean needUpgrade;
        try {
            float currentVersion = Float.parseFloat(getDbVersion(context));
            float latestVersion = Float.parseFloat(LATEST_DB_VERSION);
            needUpgrade = currentVersion < latestVersion;
        } catch (Exception e) {
            needUpgrade = true;
        }
        if (needUpgrade) {
            try {
                File dbFile = context.getDatabasePath(DB_FILE_NAME);
                AppUtils.deleteFile(dbFile.getPath());
                ZipUtils.unzipFromAssets(context, DB_ZIP_NAME, dbFile.getParentFile().getAbsolutePath(), true);
                // Reached only if the unzip did not throw, so a failed unpack keeps the old
                // version and is retried on the next call.
                saveDbVersion(context, LATEST_DB_VERSION);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void saveDbVersion(Context context, String version) {
        PrefsUtils.putString(context, PREF_DB_VERSION_KEY, version);
    }

}
