/*
 * Makes sure a prebuilt huangli_jixiong.db exists in the app's database directory, unpacking it
 * from a zipped asset when the file is missing or lacks its table. The file is opened directly
 * with SQLiteDatabase and cached in a static field, apart from CalendarDBHelper. Row lookups go
 * through a separate JiXiongDatabase DAO instead.
 */
package com.bellerio.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bellerio.database.entity.JiXiongEntity;
import com.bellerio.utils.ZipUtils;
import com.bellerio.utils.AppUtils;

import java.io.File;
import java.util.Locale;

public class JiXiongDatabaseLoader {

    public static final String JIXIONG_DB_NAME = "huangli_jixiong.db";

    private static final String JIXIONG_ZIP_NAME = "huangli_jixiong.zip";

    /**
     * Once set, openJiXiongDatabase returns this handle without reopening the file or checking it
     * again.
     */
    private static SQLiteDatabase database;

    private static SQLiteDatabase openJiXiongDatabase(Context applicationContext) {
        try {
            if (database == null) {
                File databasePath = applicationContext.getDatabasePath(JIXIONG_DB_NAME);
                if (databasePath.exists()) {
                    // Reached only when the file already exists; NO_LOCALIZED_COLLATORS skips
                    // Android's locale collator setup on open.
                    database = SQLiteDatabase.openDatabase(databasePath.getPath(), null, SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
                    if (database == null || !isJiXiongTableReady()) {
                        return null;
                    }
                } else {
                    return null;
                }
            }
            return database;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * When the file is missing or lacks the table, whatever sits at the path is deleted and the
     * asset is extracted into its parent directory; errors are only printed.
     */
    public static void copyJiXiongDatabaseIfMissing(Context applicationContext) {
        if (openJiXiongDatabase(applicationContext) != null) {
            return;
        }
        try {
            File dbFile = applicationContext.getDatabasePath(JIXIONG_DB_NAME);
            AppUtils.deleteFile(dbFile.getPath());
            ZipUtils.unzipFromAssets(applicationContext, JIXIONG_ZIP_NAME, dbFile.getParentFile().getAbsolutePath(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isJiXiongTableReady() {
        if (database == null) {
            return false;
        }
        Cursor cursor = null;
        try {
            // An empty cursor or a count of 0 for a table named huanglijixiong means the file is
            // not ready.
            String sql = String.format(Locale.getDefault(), "SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name='%s'", "huanglijixiong");
            cursor = database.rawQuery(sql, null);
            if (!cursor.moveToNext() || cursor.getInt(0) <= 0) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            AppUtils.closeCursor(cursor);
        }
    }

    /**
     * Any exception from the database or DAO becomes a null result.
     */
    public static JiXiongEntity queryJiXiong2(int withinMonthPart, int yearLunarDay) {
        try {
            return JiXiongDatabase.Companion.getDatabase().getJiXiongDao().queryJiXiong(withinMonthPart, yearLunarDay);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
