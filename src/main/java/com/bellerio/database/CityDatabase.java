/*
 * Serves read-only lookups of domestic and international city records from an SQLite file and
 * keeps that file installed and current. Every query goes through openDatabase, which lazily opens
 * one static connection and accepts it only if a domestic table exists; each query builds escaped
 * SQL, maps rows with readCity and returns an empty list or null on failure. The file comes either
 * from a zip in the app assets (copyBundledDatabase) or from a download described by a config
 * object (updateFromConfig, then installDownloadedDb after an MD5 check). The installed version is
 * kept in preferences, and each install path announces completion with the same broadcast action
 * on the main thread.
 */
package com.bellerio.database;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bellerio.app.NetworkManager;
import com.bellerio.bean.CommonCity;
import com.bellerio.dm.DownloadCallback;
import com.bellerio.dm.KiiDownloadRequest;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.CityNameUtils;
import com.bellerio.utils.JsonUtils2;
import com.bellerio.utils.PrefsUtils;
import com.bellerio.utils.ZipUtils;
import com.rj.util.runtime.ThreadUtils;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class CityDatabase {

    private static final String DB_NAME = "city.db";
    private static final String ZIP_NAME = "cityDB.zip";
    private static final String VERSION_KEY = "sp_city_db_version_key";
    private static final String BUNDLED_VERSION = "1.0";

    /**
     * Shared connection reused by every query; installDownloadedDb closes and nulls it before
     * replacing the file so the next openDatabase reopens the new one.
     */
    private static SQLiteDatabase database;
    /**
     * Names checked by isMunicipality; suggestCities uses the result to choose how a province
     * match is narrowed.
     */
    private static final String[] MUNICIPALITIES = new String[]{"上海", "北京", "重庆", "天津", "澳门", "香港"};

    /**
     * Returns the distinct leaderZh values for one province, or an empty list for an empty
     * province or when the database can't be opened. Without sortChinese the order is whatever
     * SQLite returns; with it, a Collator for Locale.CHINA orders the names.
     */
    public static ArrayList<String> getLeadersByProvince(Context context, String province, boolean sortChinese) {
        ArrayList<String> leaders = new ArrayList<>();

        if (TextUtils.isEmpty(province)) return leaders;

        String q = "SELECT DISTINCT " + "leaderZh" + " FROM " + "domestic" + " WHERE " + "provinceZh" + " = " + DatabaseUtils.sqlEscapeString(province);

        Cursor c = null;

        try {
            SQLiteDatabase db = openDatabase(context);

            if (db != null) {
                c = db.rawQuery(q, null);

                while (c.moveToNext()) {
                    leaders.add(c.getString(c.getColumnIndex("leaderZh")));
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AppUtils.closeCursor(c);
        }

        if (sortChinese) {
            Collections.sort(leaders, Collator.getInstance(Locale.CHINA));
        }

        return leaders;
    }

    /**
     * Reports whether a usable file with a domestic table is open; when it is not, the stored
     * version is reset to "0.0" so the installed-version record no longer claims a valid file.
     */
    public static boolean isAvailable(Context context) {
        SQLiteDatabase database = openDatabase(context);
        if (database != null && hasDomesticTable()) {
            return true;
        }
        saveStoredVersion(context, "0.0");
        return false;
    }

    /**
     * Reads the static field rather than a parameter, so it must run only after database has been
     * assigned, as openDatabase does. Any query error counts as "no table".
     */
    private static boolean hasDomesticTable() {
        if (database == null) return false;

        Cursor c = null;

        try {
            String checkTableSql = String.format(Locale.getDefault(), "SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name='%s'", "domestic");
            c = database.rawQuery(checkTableSql, null);

            if (c.moveToNext()) {
                int tableCount = c.getInt(0);
                if (tableCount > 0) {
                    return true;

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AppUtils.closeCursor(c);
        }

        return false;
    }

    /**
     * Installs a downloaded zip only when version, path and MD5 are all non-empty; otherwise it
     * returns without touching anything. The hash is compared case-insensitively, so "ABC1" and
     * "abc1" match.
     */
    private static void installDownloadedDb(final Context context, final String zipPath, final String version, final String md5) {
        if (TextUtils.isEmpty(zipPath) || TextUtils.isEmpty(version) || TextUtils.isEmpty(md5)) return;

        final File zipFile = new File(zipPath);
        String actualMd5 = CityNameUtils.computeMd5(zipFile);

        // On a missing or mismatched hash the zip is discarded and the bundled copy is tried
        // instead; copyBundledDatabase does nothing if a usable file already opens, yet the
        // broadcast is still sent.
        if (TextUtils.isEmpty(actualMd5) || !actualMd5.equalsIgnoreCase(md5)) {
            AppUtils.deleteFile(zipPath);
            ThreadUtils.runInBackground(() -> {
                copyBundledDatabase(context);
                ThreadUtils.runOnMainThread(() -> context.sendBroadcast(new Intent("action_city_db_updated_calendar2345")));
            });
            return;
        }

        ThreadUtils.runInBackground(() -> {
            try {
                File dbFile = context.getDatabasePath(DB_NAME);

                // 关闭现有的数据库连接
                if (database != null) {
                    // The open connection must be closed before the file is deleted and replaced,
                    // or the cached handle would keep pointing at the removed file.
                    database.close();
                    database = null;
                }
                // 删除旧的数据库文件
                AppUtils.deleteFile(dbFile.getPath());

                // 解压新数据库
                ZipUtils.unzip(zipFile, dbFile.getParentFile().getAbsolutePath());

                // The version is saved and the broadcast sent only after unzip returns normally;
                // if unzip throws, neither happens and the zip is still removed in finally.
                ThreadUtils.runOnMainThread(() -> {
                    saveStoredVersion(context, version);
                    context.sendBroadcast(new Intent("action_city_db_updated_calendar2345"));
                });

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // 无论成功或失败，都要删除下载的zip文件
                AppUtils.deleteFile(zipPath);
            }
        });
    }

    /**
     * Lists prefecture-level rows (areaType 2) under one leader, ordered by cityPy, except that a
     * row whose cityZh equals the leader is moved to index 0. Example: leader "X" with rows "Y",
     * "X", "Z" in pinyin order gives X, Y, Z.
     */
    public static ArrayList<CommonCity> getCitiesByLeader(Context context, String leader) {

        ArrayList<CommonCity> commonCities = new ArrayList<>();

        if (TextUtils.isEmpty(leader)) return commonCities;

        String q = "SELECT DISTINCT * FROM " + "domestic" + " WHERE " + "leaderZh" + " = " + DatabaseUtils.sqlEscapeString(leader) + " AND " + "areaType" + " = 2 ORDER BY " + "cityPy" + " ";

        Cursor c = null;

        try {
            SQLiteDatabase db = openDatabase(context);

            if (db != null) {

                c = db.rawQuery(q, null);

                while (c.moveToNext()) {
                    CommonCity commonCity = readCity(c, false);

                    if (commonCity != null)
                        if (leader.equals(commonCity.getCityZh())) {
                            commonCities.add(0, commonCity);
                        } else {
                            commonCities.add(commonCity);
                        }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AppUtils.closeCursor(c);
        }

        return commonCities;
    }

    /**
     * Queues a download of downloadUrl into the app update directory under fileName; the callback
     * receives the finished or failed request.
     */
    private static void startDownload(Context context, String fileName, String downloadUrl, DownloadCallback callback) {
        // 创建下载请求对象
        KiiDownloadRequest request = new KiiDownloadRequest(downloadUrl, fileName, AppUtils.getUpdateDirectory().getAbsolutePath(), callback);
        NetworkManager.startDownload(context, request);
    }


    /**
     * Returns rows for a leader, optionally restricted to one province and to areaType 2, ordered
     * by cityPy with the row named after the leader first. Returns empty only when both leader and
     * province are empty; the leaderZh condition is always part of the query.
     */
    public static ArrayList<CommonCity> queryCities(Context context, String province, String leader, boolean onlyCity) {
        ArrayList<CommonCity> cities = new ArrayList<>();

        if (TextUtils.isEmpty(leader) && TextUtils.isEmpty(province)) {
            return cities;
        }

        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("SELECT DISTINCT * FROM").append(" ").append("domestic").append(" ").append("WHERE")
                .append(" ").append("leaderZh").append(" = ").append(DatabaseUtils.sqlEscapeString(String.valueOf(leader)));

        if (!TextUtils.isEmpty(province)) {
            queryBuilder.append(" AND ").append("provinceZh").append(" = ").append(DatabaseUtils.sqlEscapeString(province));
        }

        if (onlyCity) {
            queryBuilder.append(" AND ").append("areaType").append(" = 2");
        }

        queryBuilder.append(" ").append("ORDER BY").append(" ").append("cityPy").append(" ");

        String q = queryBuilder.toString();
        Cursor c = null;

        try {
            SQLiteDatabase db = openDatabase(context);
            if (db != null) {
                c = db.rawQuery(q, null);

                while (c.moveToNext()) {
                    CommonCity city = readCity(c, false);
                    if (city != null) {
                        if (leader.equals(city.getCityZh())) {
                            cities.add(0, city);
                        } else {
                            cities.add(city);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AppUtils.closeCursor(c);
        }

        return cities;
    }

    /**
     * Fetches rows whose cityZh is any of the given names, ordered by cityPy; empty names are
     * skipped and no leader reordering is applied.
     */
    public static ArrayList<CommonCity> getCitiesByNames(Context context, String[] cityNames) {

        ArrayList<CommonCity> commonCities = new ArrayList<>();

        if (cityNames == null || cityNames.length <= 0) return commonCities;

        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder
                .append("SELECT DISTINCT * FROM")
                .append(" ")
                .append("domestic")
                .append(" ")
                .append("WHERE")
                .append(" ")
                .append("cityZh")
                .append(" IN (");

        // True until the first non-empty name is written, so a comma separator goes only before
        // the second and later names, e.g. ["A", "", "B"] gives IN ('A', 'B').
        boolean tag = true;

        for (String cityName : cityNames) {
            if (!TextUtils.isEmpty(cityName)) {
                if (!tag) {
                    queryBuilder
                            .append(", ");
                }

                queryBuilder
                        .append(DatabaseUtils.sqlEscapeString(cityName));

                tag = false;
            }
        }

        queryBuilder
                .append(")")
                .append(" ")
                .append("ORDER BY")
                .append(" ")
                .append("cityPy")
                .append(" ");

        String q = queryBuilder.toString();

        Cursor c = null;

        try {
            SQLiteDatabase db = openDatabase(context);

            if (db != null) {

                c = db.rawQuery(q, null);

                while (c.moveToNext()) {
                    CommonCity commonCity = readCity(c, false);
                    if (commonCity != null) {
                        commonCities.add(commonCity);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AppUtils.closeCursor(c);
        }

        return commonCities;
    }

    /**
     * Returns the distinct provinceZh values, optionally sorted with the China-locale Collator and
     * then adjusted as below.
     */
    public static ArrayList<String> getProvinces(Context context, boolean sortChinese) {

        ArrayList<String> provinces = new ArrayList<>();
        Cursor c = null;

        try {
            SQLiteDatabase db = openDatabase(context);

            if (db != null) {

                c = db.rawQuery("SELECT DISTINCT " + "provinceZh" + " FROM " + "domestic", null);

                while (c.moveToNext()) {
                    provinces.add(c.getString(c.getColumnIndex("provinceZh")));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AppUtils.closeCursor(c);
        }

        if (sortChinese) {
            Collections.sort(provinces, Collator.getInstance(Locale.CHINA));

            // 排序后位于末尾的重庆移到第四位
            if (provinces.size() > 3 && "重庆".equals(provinces.get(provinces.size() - 1))) {

                // Needs more than three entries so that index 3 exists after removal; e.g. a
                // sorted list of ten ending in "重庆" becomes one where it sits at index 3 and the
                // rest shift down one place.
                provinces.remove(provinces.size() - 1);

                provinces.add(3, "重庆");
            }
        }

        return provinces;
    }

    /**
     * Looks up one row by cityId and type in either the international or the domestic table; an
     * empty type is treated as "city". Only the first matching row is mapped, and the
     * international flag decides which extra columns readCity reads.
     */
    public static CommonCity findCityById(Context context, String id, String type, boolean international) {

        if (TextUtils.isEmpty(id)) return null;

        StringBuilder builder = new StringBuilder();
        builder
                .append("SELECT DISTINCT * FROM")
                .append(" ");

        if (international) {
            builder
                    .append("international");
        } else {
            builder
                    .append("domestic");
        }

        builder
                .append(" ")
                .append("WHERE")
                .append(" ")
                .append("cityId")
                .append(" = ")
                .append(DatabaseUtils.sqlEscapeString(id));

        // The default is applied before the type is escaped and appended, so the query always
        // carries a type condition.
        if (TextUtils.isEmpty(type)) {
            type = "city";
        }

        builder
                .append(" ")
                .append("AND")
                .append(" ")
                .append("type")
                .append(" = ")
                .append(DatabaseUtils.sqlEscapeString(type));

        String q = builder.toString();
        Cursor c = null;

        try {
            SQLiteDatabase db = openDatabase(context);

            if (db != null) {

                c = db.rawQuery(q, null);

                if (c.moveToNext()) {
                    return readCity(c, international);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AppUtils.closeCursor(c);
        }

        return null;
    }

    /**
     * Finds the first row whose cityZh exactly equals name in the chosen table, or null when the
     * name is empty, nothing matches or the query fails.
     */
    public static CommonCity findCityByName(Context context, String name, boolean international) {

        if (TextUtils.isEmpty(name)) return null;

        StringBuilder builder = new StringBuilder();
        builder
                .append("SELECT DISTINCT * FROM")
                .append(" ");

        if (international) {
            builder
                    .append("international");
        } else {
            builder
                    .append("domestic");
        }

        builder
                .append(" ")
                .append("WHERE")
                .append(" ")
                .append("cityZh")
                .append(" = ")
                .append(DatabaseUtils.sqlEscapeString(name));

        String q = builder.toString();
        Cursor c = null;

        try {
            SQLiteDatabase db = openDatabase(context);
            if (db != null) {
                c = db.rawQuery(q, null);
                if (c.moveToNext()) {
                    return readCity(c, international);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AppUtils.closeCursor(c);
        }

        return null;
    }

    /**
     * Opens the file only if it already exists in the app's database directory, so a missing file
     * yields null rather than an empty new database. Once a connection with a domestic table is
     * cached, later calls return it without rechecking; a file lacking that table is closed again
     * and null is returned, so the next call retries.
     */
    private static SQLiteDatabase openDatabase(Context context) {
        try {
            if (database == null) {

                File file = context.getDatabasePath(DB_NAME);

                if (file.exists()) {

                    // NO_LOCALIZED_COLLATORS lets SQLite open the file without setting up the
                    // Android locale collator and its metadata table.
                    database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY);

                    if (database == null || !hasDomesticTable()) {
                        if (database != null) {
                            database.close();
                            database = null;
                        }
                        return null;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return database;
    }

    /**
     * Returns the version last recorded by an install or reset, or an empty string if none was
     * ever saved.
     */
    public static String getStoredVersion(Context context) {
        return PrefsUtils.getString(context, VERSION_KEY, "");
    }

    /**
     * Re-extracts the bundled zip from assets only when no usable database opens; the old file is
     * deleted first so a damaged copy is not reused. BUNDLED_VERSION is recorded only if
     * extraction does not throw.
     */
    public static void copyBundledDatabase(Context context) {
        if (openDatabase(context) != null) return;

        try {
            File dbFile = context.getDatabasePath(DB_NAME);
            AppUtils.deleteFile(dbFile.getPath());
            ZipUtils.unzipFromAssets(context, ZIP_NAME, dbFile.getParentFile().getAbsolutePath(), true);
            saveStoredVersion(context, BUNDLED_VERSION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exact match against the fixed list; null or empty names return false.
     */
    public static boolean isMunicipality(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }

        for (String municipality : MUNICIPALITIES) {
            if (municipality.equals(name)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Prefix search over cityZh, cityPy and cityEn: query "bei" becomes the pattern 'bei%' for
     * each column, combined with OR. A query that is only "%" or "_" after trimming returns empty;
     * a limit of zero or less becomes 50.
     */
    public static List<CommonCity> searchCities(Context context, String query, int limit) {
        List<CommonCity> commonCityList = new ArrayList<>();
        if (TextUtils.isEmpty(query) || query.trim().equals("%") || query.trim().equals("_")) {
            return commonCityList;
        }
        String sql = "SELECT DISTINCT * FROM " + "domestic" + " WHERE " +
                "cityZh" + " LIKE " + DatabaseUtils.sqlEscapeString(query + "%") + " OR " +
                "cityPy" + " LIKE " + DatabaseUtils.sqlEscapeString(query + "%") + " OR " +
                "cityEn" + " LIKE " + DatabaseUtils.sqlEscapeString(query + "%") + " " +
                "LIMIT " + (limit > 0 ? limit : 50) + " OFFSET 0";
        List<String> cityIds = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = openDatabase(context);
            if (db != null) {
                cursor = db.rawQuery(sql, null);
                while (cursor.moveToNext()) {
                    // Rows are read as domestic rows, so fields such as leader and province are
                    // filled in.
                    CommonCity city = readCity(cursor, false);
                    // The same cityId can appear in several rows, so only the first occurrence of
                    // each id is kept, in the order SQLite returns them.
                    if (city == null || cityIds.contains(city.getCityId())) {
                        continue;
                    }
                    cityIds.add(city.getCityId());
                    commonCityList.add(city);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return commonCityList;
    }

    /**
     * Starts a download whenever the "cityFile" object has both "ver" and "downurl"; the shown
     * code does not compare that version with the stored one. "filename" and "md5" may be absent
     * here, but installDownloadedDb silently ignores an install without an MD5.
     */
    public static void updateFromConfig(Context context, JSONObject json) {
        if (context == null || json == null) return;
        JSONObject cityInfo = JsonUtils2.getObject(json, "cityFile");
        if (cityInfo != null) {
            final String version = JsonUtils2.getString(cityInfo, "ver");
            final String downloadUrl = JsonUtils2.getString(cityInfo, "downurl");

            if (TextUtils.isEmpty(version) || TextUtils.isEmpty(downloadUrl))
                return;
            final String fileName = JsonUtils2.getString(cityInfo, "filename");
            final String md5 = JsonUtils2.getString(cityInfo, "md5");
            startDownload(context, fileName, downloadUrl, new DownloadCallback() {
                @Override
                public void onComplete(KiiDownloadRequest task) {
                    try {
                        String installedFilepPath = task.getFilePath();
                        // Runs on whatever thread the download manager calls back on;
                        // installDownloadedDb moves the file work to a background thread itself.
                        installDownloadedDb(context, installedFilepPath, version, md5);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(KiiDownloadRequest task, String reason) {
                    super.onFailed(task, reason);
                    // A failed download falls back to the bundled copy off the main thread, and
                    // the update broadcast is still sent so listeners refresh either way.
                    ThreadUtils.runInBackground(() -> {
                        copyBundledDatabase(context);
                        ThreadUtils.runOnMainThread(() -> context.sendBroadcast(new Intent("action_city_db_updated_calendar2345")));
                    });
                }
            });
        }
    }

    /**
     * Maps the row the cursor is on; callers must have moved it onto a row first, and a null or
     * closed cursor gives null. The columns read in both branches must exist in either table,
     * while the flag picks the table-specific columns.
     */
    public static CommonCity readCity(Cursor cursor, boolean international) {
        if (cursor == null || cursor.isClosed()) return null;

        CommonCity city = new CommonCity();
        city.setInternational(international);
        city.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        city.setCityId(cursor.getString(cursor.getColumnIndex("cityId")));
        city.setCityZh(cursor.getString(cursor.getColumnIndex("cityZh")));
        city.setCityPy(cursor.getString(cursor.getColumnIndex("cityPy")));
        city.setCountryZh(cursor.getString(cursor.getColumnIndex("countryZh")));
        city.setCountryEn(cursor.getString(cursor.getColumnIndex("countryEn")));
        city.setAreaType(cursor.getInt(cursor.getColumnIndex("areaType")));
        if (international) {
            city.setCountryEn(cursor.getString(cursor.getColumnIndex("countryEn")));
            city.setContinent(cursor.getString(cursor.getColumnIndex("continent")));
        } else {
            city.setSimplePy(cursor.getString(cursor.getColumnIndex("simplePy")));
            city.setLeaderZh(cursor.getString(cursor.getColumnIndex("leaderZh")));
            city.setProvinceZh(cursor.getString(cursor.getColumnIndex("provinceZh")));
            // Domestic rows have no continent column, so a fixed continent value is assigned.
            city.setContinent("亚洲");
        }
        return city;
    }

    /**
     * Suggests rows whose cityZh or cityPy starts with the query, plus the leader-level rows of a
     * province whose name equals the query exactly. For a municipality the province match keeps
     * rows where provinceZh equals leaderZh; otherwise rows where cityZh equals leaderZh. Results
     * are ordered by cityPy and capped by limit, which defaults to 50.
     */
    public static List<CommonCity> suggestCities(Context context, String query, int limit) {
        List<CommonCity> commonCityList = new ArrayList<>();
        if (TextUtils.isEmpty(query) || query.trim().equals("%") || query.trim().equals("_")) {
            return commonCityList;
        }
        if (limit <= 0) {
            limit = 50;
        }

        StringBuilder builder = new StringBuilder();
        builder.append("SELECT DISTINCT * FROM").append(" ").append("domestic").append(" ").append("WHERE").append(" ")
                .append("cityZh").append(" LIKE ").append(DatabaseUtils.sqlEscapeString(query + "%")).append(" OR ")
                .append("cityPy").append(" LIKE ").append(DatabaseUtils.sqlEscapeString(query + "%")).append(" OR ")

                .append("(").append("provinceZh").append(" = ").append(DatabaseUtils.sqlEscapeString(query)).append(" AND ");

        if (isMunicipality(query)) {
            builder.append("provinceZh").append(" = ").append("leaderZh");
        } else {
            builder.append("cityZh").append(" = ").append("leaderZh");
        }

        builder.append(")")
                .append(" ")
                .append("ORDER BY")
                .append(" ")
                .append("cityPy")
                .append(" ")
                .append("LIMIT")
                .append(" ")
                .append(limit)
                .append(" ")
                .append("OFFSET")
                .append(" ")
                .append(0);

        String q = builder.toString();

        List<String> ids = new ArrayList<>();
        Cursor c = null;

        try {

            SQLiteDatabase db = openDatabase(context);

            if (db != null) {

                c = db.rawQuery(q, null);

                while (c.moveToNext()) {
                    CommonCity commonCity = readCity(c, false);

                    // ids is kept in the same order as the result list but is only used for the
                    // duplicate check by cityId.
                    if (commonCity == null || ids.contains(commonCity.getCityId())) {
                        continue;
                    }

                    // 城市与所属地级市同名时排在最前
                    if (commonCity.getCityZh().equals(commonCity.getLeaderZh())) {
                        // Each later same-name row is inserted ahead of earlier ones, so two such
                        // rows arriving as A then B end up as B, A at the front.
                        ids.add(0, commonCity.getCityId());
                        commonCityList.add(0, commonCity);
                    } else {
                        ids.add(commonCity.getCityId());
                        commonCityList.add(commonCity);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AppUtils.closeCursor(c);
        }

        return commonCityList;
    }

    /**
     * Stores the value under VERSION_KEY, overwriting any earlier version.
     */
    private static void saveStoredVersion(Context context, String version) {
        PrefsUtils.putString(context, VERSION_KEY, version);
    }
}
