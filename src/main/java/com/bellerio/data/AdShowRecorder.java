/*
 * Counts how often each ad has been shown, in the SQLite table insertAdAnalyse, keeping showCount
 * and lastRecordTime for each adId. recordShowCount reads the count, adds one and hands it to
 * saveShowCount, which updates the row or inserts it and stamps the current time. With isToday
 * true, a count last stamped on another day reads as 0, so the tally restarts: a count of 4 from
 * yesterday is stored as 1.
 */
package com.bellerio.data;

import app.init.AppContextHolder;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bellerio.database.DatabaseManager;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.CalendarUtils;

public class AdShowRecorder {

    /**
     * The flag only decides whether an earlier day's count reads as 0 before one is added; the
     * stored value is replaced either way.
     */
    public static void recordShowCount(String id,boolean isToday) {
        int showCount = getShowCount(id,isToday);
        showCount++;
        saveShowCount(id, showCount);
    }
    /**
     * 获取广告展示次数
     *
     * @param dayOnly true 只返回当天的展示次数
     */
    public static int getShowCount(String id, boolean dayOnly) {
        // An empty id, no database, no matching row or a query error all give 0.
        if (TextUtils.isEmpty(id)) {
            return 0;
        }

        SQLiteDatabase db = DatabaseManager.openWritableDatabase(AppContextHolder.getContext());
        if (db == null) {
            return 0;
        }

        Cursor cursor = null;
        String sql = "SELECT * FROM insertAdAnalyse WHERE adId=?";

        try {
            cursor = db.rawQuery(sql, new String[]{id});
            // Only the first matching row is read, as every branch returns on the first pass.
            while (cursor.moveToNext()) {
                int showCount = cursor.getInt(cursor.getColumnIndex("showCount"));
                long lastRecordTime = cursor.getLong(cursor.getColumnIndex("lastRecordTime"));
                if (!dayOnly) {
                    return showCount;
                } else if (CalendarUtils.isSameDay(lastRecordTime,System.currentTimeMillis())) {
                    return showCount;
                } else {
                    return 0;
                }
            }
        } catch (Exception e) {
        } finally {
            // Runs on every path, including the returns inside the loop.
            AppUtils.closeCursor(cursor);
        }
        return 0;
    }

    /**
     * True when at least one row has this adId; a query error counts as no row.
     */
    private static boolean hasAnalyseRecord(SQLiteDatabase db, String id) {
        if (db == null || id == null) {
            return false;
        }
        Cursor cursor = null;
        String sql = "SELECT * FROM insertAdAnalyse WHERE adId=?";
        try {
            cursor = db.rawQuery(sql, new String[]{id});
            while (cursor.moveToNext()) {
                return true;
            }
        } catch (Exception e) {
        } finally {
            AppUtils.closeCursor(cursor);
        }

        return false;
    }

    private static boolean saveShowCount(String adId, int showCount) {
        if (TextUtils.isEmpty(adId)) {
            return false;
        }
        SQLiteDatabase db = DatabaseManager.openWritableDatabase(AppContextHolder.getContext());
        if (db == null) {
            return false;
        }

        // Choosing update or insert keeps one row per id for writes that go through this method.
        boolean hasRecord = hasAnalyseRecord(db, adId);
        if (hasRecord) {
            ContentValues values = new ContentValues();
            values.put("showCount", showCount);
            values.put("lastRecordTime", System.currentTimeMillis());

            try {
                db.update("insertAdAnalyse", values, "adId = ?", new String[]{adId});
                return true;
            } catch (Exception e) {
            }
        } else {
            ContentValues values = new ContentValues();
            values.put("adId", adId);
            values.put("showCount", showCount);
            values.put("lastRecordTime", System.currentTimeMillis());

            try {
                // insert returns -1 on failure, which maps to false.
                long result = db.insert("insertAdAnalyse", null, values);
                if (result != -1) {
                    return true;
                }
            } catch (Exception e) {
            }
        }

        return false;
    }
}
