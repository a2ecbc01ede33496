/*
 * Loads almanac tables into SQLite from bundled raw JSON resources and reads them back. The import
 * methods fill the huangli, huanglihour and huanglitrans tables only when a table is empty. For
 * huanglihour and huanglitrans, when rows already exist, they rewrite them if the version stored
 * in DataVersionStore differs from a target constant. The day and hour tables are keyed by two
 * indices (0–11 and 0–59), and their JSON keys are the two indices zero-padded and concatenated.
 * Query methods open a readable database per call, return the first matching row, and return null
 * on a missing database, no match or any exception.
 */
package com.bellerio.huang;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bellerio.R;
import com.bellerio.database.CalendarDBHelper;
import com.bellerio.database.DatabaseManager;
import com.bellerio.lunar.LunarCalendarHelper;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.JsonUtils2;
import com.bellerio.utils.preferences.DataVersionStore;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class HuangliDataLoader {

    /**
     * Hour-data target version: importHourData rewrites the hour rows whenever the stored version
     * is non-empty and differs from this.
     */
    private static final String VERSION_ZERO = "0.0";
    /**
     * Translation target version: a non-empty stored version other than this makes importTransData
     * replace the whole translation table.
     */
    private static final String VERSION_TRANS = "0.2";

    /**
     * Looks up one translation by key with a bound parameter. Returns the value column of the
     * first match, or null when the database cannot be opened, no row matches or the query throws.
     */
    public static String queryTranslation(Context ctx, String key) {
        SQLiteDatabase db = DatabaseManager.openReadableDatabase(ctx);
        if (db == null) {
            return null;
        }
        String sql = "SELECT * FROM huanglitrans WHERE key=?";
        Cursor cur = null;
        try {
            cur = db.rawQuery(sql, new String[]{key});
            if (cur.moveToNext()) {
                return cur.getString(cur.getColumnIndex("value"));
            }
        } catch (Exception e) {
            //do nothing
        } finally {
            // Runs on every path, including the return from inside the try.
            AppUtils.closeCursor(cur);
        }
        return null;
    }

    /**
     * Keeps at most `number` leading words of a space-separated string and rejoins them with two
     * spaces. A negative number keeps every word and zero yields an empty string; for example "a b
     * c" with 2 gives "a  b". Null or empty input, or any exception, yields the fixed placeholder
     * string instead.
     */
    public static String limitWords(String str, int number) {
        if (TextUtils.isEmpty(str)) {
            return "无";
        }

        StringBuilder builder = new StringBuilder();
        try {
            String[] words = str.split(" ");
            for (int i = 0; i < words.length; i++) {
                // i <= number - 1 is the same as i < number, so the loop breaks at the first index
                // past the limit.
                if (number < 0 || i <= number - 1) {
                    if (i > 0) {
                        builder.append("  ");
                    }
                    builder.append(words[i]);
                } else {
                    break;
                }
            }
            return builder.toString();
        } catch (Exception e) {
            return "无";
        }
    }

    /**
     * Reads the version that updateHuangliData records after its transaction is marked successful.
     */
    public static String getHuangliDataVersion() {
        return DataVersionStore.INSTANCE.getDataVer("key_huangli_data_ver");
    }

    /**
     * Fills huanglihour from the bundled resource on first run. If rows already exist, it only
     * refreshes them when the stored hour version is non-empty and not "0.0"; updateHourData then
     * stores "0.0", so the refresh does not repeat.
     */
    public static void importHourData(Context ctx, SQLiteDatabase db) {
        String curVer = DataVersionStore.INSTANCE.getDataVer("key_huangli_hour_data_ver");
        boolean needUpgrade = !TextUtils.isEmpty(curVer) && !VERSION_ZERO.equals(curVer);
        // A non-empty table means the initial import already ran, so inserting again would
        // duplicate rows.
        if (CalendarDBHelper.countRows(db, "huanglihour") > 0) {
            if (needUpgrade) {
                updateHourData(ctx, db, "0.0");
            }
            return;
        }

        String value = AppUtils.readRawResource(ctx, R.raw.huanglihours);
        if (TextUtils.isEmpty(value)) {
            return;
        }

        try {
            db.beginTransaction();
            JSONObject jsonObj = new JSONObject(value.trim());
            // Walks all 12 × 60 = 720 index pairs. Pairs absent from the JSON are skipped rather
            // than inserted as empty rows.
            for (int sc = 0; sc < 12; sc++) {
                for (int gz = 0; gz < 60; gz++) {
                    // Builds the JSON key from both indices, e.g. sc 3 and gz 7 give "0307".
                    String key = String.format("%02d%02d", sc, gz);
                    JSONObject obj = JsonUtils2.getJSONObject(jsonObj, key);
                    if (obj != null) {
                        String yi = JsonUtils2.getString(obj, "Y");
                        String ji = JsonUtils2.getString(obj, "J");

                        ContentValues values = new ContentValues();
                        values.put("sc", sc);
                        values.put("gz", gz);
                        values.put("ji", ji);
                        values.put("yi", yi);
                        db.insert("huanglihour", null, values);
                    }
                }
            }
            // Reached only if the JSON parse and every insert succeeded; an exception skips it, so
            // the transaction ends unmarked.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            //do nothing
        } finally {
            DatabaseManager.endTransactionSafely(db);
        }
    }

    /**
     * Same one-time import as importHourData, but for the day table keyed by jx and gz. There is
     * no version check, so existing rows are never rewritten here.
     */
    public static void importHuangliData(Context ctx, SQLiteDatabase db) {
        if (CalendarDBHelper.countRows(db, "huangli") > 0) {
            return;
        }

        String value = AppUtils.readRawResource(ctx, R.raw.huangli);
        if (TextUtils.isEmpty(value)) {
            return;
        }

        try {
            db.beginTransaction();
            JSONObject jsonObj = new JSONObject(value.trim());
            for (int jx = 0; jx < 12; jx++) {
                for (int gz = 0; gz < 60; gz++) {
                    String key = String.format("%02d%02d", jx, gz);
                    JSONObject obj = JsonUtils2.getJSONObject(jsonObj, key);
                    if (obj != null) {
                        String yi = JsonUtils2.getString(obj, "Y");
                        String ji = JsonUtils2.getString(obj, "J");

                        ContentValues values = new ContentValues();
                        values.put("jx", jx);
                        values.put("gz", gz);
                        values.put("ji", ji);
                        values.put("yi", yi);
                        db.insert("huangli", null, values);
                    }
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            //do nothing
        } finally {
            DatabaseManager.endTransactionSafely(db);
        }
    }

    /**
     * Returns {yi, ji} for the day row matching jx and gz, or null when none matches or anything
     * fails.
     */
    public static String[] queryHuangli(Context ctx, int jx, int gz) {
        SQLiteDatabase db = DatabaseManager.openReadableDatabase(ctx);
        if (db == null) {
            return null;
        }
        String sql = "SELECT * FROM huangli WHERE jx=" + jx + " AND gz=" + gz;
        Cursor cur = null;
        try {
            cur = db.rawQuery(sql, null);
            if (cur.moveToNext()) {
                String yi = cur.getString(cur.getColumnIndex("yi"));
                String ji = cur.getString(cur.getColumnIndex("ji"));
                return new String[]{yi, ji};
            }
        } catch (Exception e) {
            //doNothing
        } finally {
            AppUtils.closeCursor(cur);
        }
        return null;
    }

    /**
     * Inserts the translation array on first run. When rows exist and the stored version is
     * non-empty but not VERSION_TRANS, it hands off to updateTransData, which clears and reloads
     * the table.
     */
    public static void importTransData(Context ctx, SQLiteDatabase db) {
        String curVer = DataVersionStore.INSTANCE.getDataVer("key_huangli_trans_data_ver");
        boolean needUpgrade = !TextUtils.isEmpty(curVer) && !VERSION_TRANS.equals(curVer);
        if (CalendarDBHelper.countRows(db, "huanglitrans") > 0) {
            if (needUpgrade) {
                updateTransData(ctx, db, VERSION_TRANS);
            }
            return;
        }

        String value = AppUtils.readRawResource(ctx, R.raw.huanglitrans);
        if (TextUtils.isEmpty(value)) {
            return;
        }

        try {
            db.beginTransaction();
            // The translation resource is a JSON array of objects with key and value fields,
            // unlike the keyed objects used by the day and hour resources.
            JSONArray jsonArray = new JSONArray(value.trim());
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject obj = JsonUtils2.getJSONObjectAt(jsonArray, i);
                if (obj != null) {
                    String key = JsonUtils2.getString(obj, "key");
                    String translation = JsonUtils2.getString(obj, "value");

                    ContentValues values = new ContentValues();
                    values.put("key", key);
                    values.put("value", translation);
                    db.insert("huanglitrans", null, values);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            //do nothing
        } finally {
            DatabaseManager.endTransactionSafely(db);
        }
    }

    /**
     * Derives the day-table indices from a date and returns that row's yi text. Calendar.MONTH is
     * zero-based, and the same year, month and day are passed to both LunarCalendarHelper calls.
     */
    public static String queryDayYi(Context ctx, Calendar calendar) {
        SQLiteDatabase db = DatabaseManager.openReadableDatabase(ctx);
        if (db == null) {
            return null;
        }

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        int nMonth = LunarCalendarHelper.getMonthIndex(year, month, day);
        int julianDay = LunarCalendarHelper.toJulianDayNumber(year, month, day);

        // gz cycles every 60 days and jx every 12, shifted by the month index. For julianDay 100
        // and nMonth 3, (3 - 2) % 12 = 1, so jx = 99 % 12 = 3 and gz = 100 % 60 = 40. Java's %
        // keeps the sign, so nMonth 0 gives (-2) % 12 = -2, which adds 2 instead.
        int jx = (julianDay - (nMonth - 2) % 12) % 12;
        int gz = julianDay % 60;

        String sql = "SELECT * FROM huangli WHERE jx=" + jx + " AND gz=" + gz;
        Cursor cur = null;
        try {
            cur = db.rawQuery(sql, null);
            if (cur.moveToNext()) {
                return cur.getString(cur.getColumnIndex("yi"));
            }
        } catch (Exception e) {
            //doNothing
        } finally {
            AppUtils.closeCursor(cur);
        }
        return null;
    }

    /**
     * Hour-table counterpart of queryHuangli: returns {yi, ji} for the sc and gz row, or null.
     */
    public static String[] queryHourYiJi(Context ctx, int sc, int gz) {
        SQLiteDatabase db = DatabaseManager.openReadableDatabase(ctx);
        if (db == null) {
            return null;
        }
        String sql = "SELECT * FROM huanglihour WHERE sc=" + sc + " AND gz=" + gz;
        Cursor cur = null;
        try {
            cur = db.rawQuery(sql, null);
            if (cur.moveToNext()) {
                String yi = cur.getString(cur.getColumnIndex("yi"));
                String ji = cur.getString(cur.getColumnIndex("ji"));
                return new String[]{yi, ji};
            }
        } catch (Exception e) {
            //doNothing
        } finally {
            AppUtils.closeCursor(cur);
        }
        return null;
    }

    /**
     * Overwrites yi and ji of existing huanglihour rows in place from the bundled resource, then
     * stores the given version. Pairs missing from the JSON are skipped, and pairs with no
     * matching row are left alone because the update matches nothing.
     */
    private static void updateHourData(Context ctx, SQLiteDatabase db, String version) {
        if (ctx == null || db == null) {
            return;
        }
        String value = AppUtils.readRawResource(ctx, R.raw.huanglihours);
        if (TextUtils.isEmpty(value)) {
            return;
        }

        try {
            db.beginTransaction();
            JSONObject jsonObj = new JSONObject(value.trim());
            for (int sc = 0; sc < 12; sc++) {
                for (int gz = 0; gz < 60; gz++) {
                    String key = String.format("%02d%02d", sc, gz);
                    JSONObject obj = JsonUtils2.getJSONObject(jsonObj, key);
                    if (obj != null) {
                        String yi = JsonUtils2.getString(obj, "Y");
                        String ji = JsonUtils2.getString(obj, "J");
                        ContentValues values = new ContentValues();
                        values.put("ji", ji);
                        values.put("yi", yi);
                        //update数据
                        db.update("huanglihour", values, "sc=? AND gz=?", new String[]{sc + "", gz + ""});
                    }
                }
            }
            db.setTransactionSuccessful();
            // Written only after the transaction is marked successful, so a failed parse keeps the
            // old version and the refresh is tried again on the next import.
            DataVersionStore.INSTANCE.setDataVer("key_huangli_hour_data_ver", version);
        } catch (Exception e) {
            //do nothing
        } finally {
            DatabaseManager.endTransactionSafely(db);
        }
    }

    /**
     * Applies a downloaded payload holding a ver string and a data object with all 720 jx/gz
     * entries, updating existing huangli rows. A missing entry returns false before the
     * transaction is marked successful. The version is stored only after every entry is written.
     */
    public static boolean updateHuangliData(Context ctx, JSONObject jsonObject) {
        if (ctx == null || jsonObject == null) {
            return false;
        }
        String liVer = JsonUtils2.getString(jsonObject, "ver");
        if (TextUtils.isEmpty(liVer)) {
            return false;
        }
        SQLiteDatabase db = DatabaseManager.openWritableDatabase(ctx);
        if (db == null) {
            return false;
        }
        try {
            db.beginTransaction();

            JSONObject dataObj = JsonUtils2.getJSONObject(jsonObject, "data");
            for (int jx = 0; jx < 12; jx++) {
                for (int gz = 0; gz < 60; gz++) {
                    String key = String.format("%02d%02d", jx, gz);
                    JSONObject obj = JsonUtils2.getJSONObject(dataObj, key);
                    if (obj == null) {
                        return false;
                    } else {
                        String yi = JsonUtils2.getString(obj, "Y");
                        String ji = JsonUtils2.getString(obj, "J");
                        ContentValues values = new ContentValues();
                        values.put("ji", ji);
                        values.put("yi", yi);
                        //update数据
                        db.update("huangli", values, "jx=? AND gz=?", new String[]{jx + "", gz + ""});
                    }
                }
            }
            db.setTransactionSuccessful();
            DataVersionStore.INSTANCE.setDataVer("key_huangli_data_ver", liVer);
        } catch (Exception e) {
            //do nothing
        } finally {
            DatabaseManager.endTransactionSafely(db);
        }
        return true;
    }

    /**
     * Unlike updateHourData, this deletes every translation row first and then reinserts the
     * array, so keys removed from the resource disappear. The delete and the inserts share one
     * transaction.
     */
    private static void updateTransData(Context ctx, SQLiteDatabase db, String version) {
        if (ctx == null || db == null) {
            return;
        }

        String value = AppUtils.readRawResource(ctx, R.raw.huanglitrans);
        if (TextUtils.isEmpty(value)) {
            return;
        }

        try {
            db.beginTransaction();
            db.execSQL("delete from huanglitrans");
            JSONArray jsonArray = new JSONArray(value.trim());
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject obj = JsonUtils2.getJSONObjectAt(jsonArray, i);
                if (obj != null) {
                    String key = JsonUtils2.getString(obj, "key");
                    String translation = JsonUtils2.getString(obj, "value");

                    ContentValues values = new ContentValues();
                    values.put("key", key);
                    values.put("value", translation);
                    db.insert("huanglitrans", null, values);
                }
            }
            db.setTransactionSuccessful();
            DataVersionStore.INSTANCE.setDataVer("key_huangli_trans_data_ver", version);
        } catch (Exception e) {
            //do nothing
        } finally {
            DatabaseManager.endTransactionSafely(db);
        }
    }
}
