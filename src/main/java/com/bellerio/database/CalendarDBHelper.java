/*
 * Owns the app's main SQLite file as one shared helper: it builds the schema from the CREATE
 * statements in DatabaseTables, steps older files forward in onUpgrade, and wipes and rebuilds
 * them in onDowngrade. Every schema statement goes through execSqlSafely, which logs and swallows
 * SQL errors, so a failing CREATE or DROP does not stop the steps after it. The three InsertHelper
 * fields are built in onOpen, so the insert and replace methods work only after a database has
 * been obtained from this helper.
 */
package com.bellerio.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.bellerio.utils.AppUtils;
import com.rj.util.LogUtils;

public class CalendarDBHelper extends SQLiteOpenHelper {
    /**
     * Raising DB_VERSION makes the framework call onUpgrade for existing files, so each raise
     * needs a matching step there; lowering it triggers onDowngrade.
     */
    private static final String DB_NAME = "calendar2345.db";
    private static final int DB_VERSION = 13;

    /**
     * Created lazily by getInstance and cleared by closeInstance, and written only while holding
     * the class lock.
     */
    private static CalendarDBHelper instance;
    /**
     * Null until onOpen runs; each open replaces all three with helpers bound to the newly opened
     * database.
     */
    private DatabaseUtils.InsertHelper eventsInserter;
    private DatabaseUtils.InsertHelper instancesInserter;
    private DatabaseUtils.InsertHelper reminderInserter;

    /**
     * Clears the reference even when close throws, so the next getInstance builds a fresh helper
     * and reopens the file.
     */
    public static void closeInstance() {
        synchronized (CalendarDBHelper.class) {
            if (instance != null) {
                try {
                    instance.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                instance = null;
            }
        }
    }

    /**
     * The unlocked check avoids locking once an instance exists, and the second check inside the
     * lock stops two racing threads from each building a helper.
     */
    public static CalendarDBHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (CalendarDBHelper.class) {
                if (instance == null) {
                    instance = new CalendarDBHelper(context);
                }
            }
        }
        return instance;
    }

    private CalendarDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * The clause is appended after one space and must carry its own keyword: tableName "events"
     * with clause "WHERE type=1" runs SELECT COUNT(*) FROM events WHERE type=1. A null or empty
     * clause counts the whole table. Any error yields 0, so 0 cannot tell an empty table from a
     * failed query.
     */
    public static int countRowsWithClause(SQLiteDatabase database, String tableName, String clause) {
        Cursor cursor = null;
        int count = 0;
        try {
            cursor = database.rawQuery("SELECT COUNT(*) FROM " + tableName + (TextUtils.isEmpty(clause) ? "" : " " + clause), null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            // count stays 0 when the query fails
        } finally {
            AppUtils.closeCursor(cursor);
        }
        return count;
    }

    public static int countRows(SQLiteDatabase database, String tableName) {
        return countRowsWithClause(database, tableName, null);
    }

    /**
     * Returns the new row id, or -1 on error, as InsertHelper reports.
     */
    public long insertEvent(ContentValues values) {
        return this.eventsInserter.insert(values);
    }

    public long insertInstance(ContentValues values) {
        return this.instancesInserter.insert(values);
    }

    public long insertReminder(ContentValues values) {
        return this.reminderInserter.insert(values);
    }

    /**
     * Uses REPLACE semantics, so a row whose id matches an existing row overwrites it instead of
     * failing.
     */
    public long replaceInstance(ContentValues values) {
        return this.instancesInserter.replace(values);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtils.i("CalendarDBHelper", "onCreate db version=" + DB_VERSION);
        createHuangliTable(db);
        createHuangliHourTable(db);
        createHuangliTransTable(db);
        createEventsTables(db);
        createReminderTable(db);
        createAlarmedTable(db);
        createTableInfoTable(db);
        createInsertAdAnalyseTable(db);
        createNotificationAnalyseTable(db);
        createLuckyDaysTable(db);
    }

    /**
     * Any move to a lower version drops the tables in dropAllTables with their data, then rebuilds
     * the current schema.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.i("CalendarDBHelper", "onDowngrade oldVersion=" + oldVersion + ", newVersion=" + newVersion);
        dropAllTables(db);
        onCreate(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        this.eventsInserter = new DatabaseUtils.InsertHelper(db, DatabaseTables.EVENTS_TABLE);
        this.instancesInserter = new DatabaseUtils.InsertHelper(db, DatabaseTables.INSTANCES_TABLE);
        this.reminderInserter = new DatabaseUtils.InsertHelper(db, DatabaseTables.REMINDER_TABLE);
    }

    /**
     * Steps form a fall-through ladder: each step bumps oldVersion so the next check matches, and
     * a file from any older version runs every later step in order. For example, oldVersion 5
     * creates alarmed (6), insertAdAnalyse (7) and notificationAnalyse (8), then drops the ad
     * tables and creates luckydays; oldVersion 9 or 12 only creates luckydays.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.i("CalendarDBHelper", "onUpgrade oldVersion=" + oldVersion + ", newVersion=" + newVersion);
        try {
            if (oldVersion == 1) {
                createHuangliHourTable(db);
                createHuangliTransTable(db);
                oldVersion++;
            }
            // Version 2 needs no schema change; the bump only carries the ladder on.
            if (oldVersion == 2) {
                oldVersion++;
            }
            if (oldVersion == 3) {
                createEventsTables(db);
                oldVersion++;
            }
            if (oldVersion == 4) {
                createReminderTable(db);
                oldVersion++;
            }
            if (oldVersion == 5) {
                createAlarmedTable(db);
                oldVersion++;
            }
            if (oldVersion == 6) {
                createInsertAdAnalyseTable(db);
                oldVersion++;
            }
            if (oldVersion == 7) {
                createNotificationAnalyseTable(db);
                oldVersion++;
            }
            // Only versions 8, 10 and 11 drop the festival, holiday and ad tables. No bump
            // follows, so the last check sees either the original version or 8.
            if (oldVersion == 8 || oldVersion == 10 || oldVersion == 11) {
                dropAdTables(db);
            }
            if (oldVersion <= 12) {
                createLuckyDaysTable(db);
            }
        } catch (Exception e) {
            // Drops everything and rebuilds from scratch, losing stored data.
            dropAllTables(db);
            onCreate(db);
        }
    }

    private void createHuangliTable(SQLiteDatabase db) {
        execSqlSafely(db, DatabaseTables.HUANGLI_CREATE_SQL);
    }

    private void createHuangliHourTable(SQLiteDatabase db) {
        execSqlSafely(db, DatabaseTables.HUANGLI_HOUR_CREATE_SQL);
    }

    private void createHuangliTransTable(SQLiteDatabase db) {
        execSqlSafely(db, DatabaseTables.HUANGLI_TRANS_CREATE_SQL);
    }

    private void createEventsTables(SQLiteDatabase db) {
        execSqlSafely(db, DatabaseTables.EVENTS_CREATE_SQL);
        execSqlSafely(db, DatabaseTables.INSTANCES_CREATE_SQL);
    }

    private void createReminderTable(SQLiteDatabase db) {
        execSqlSafely(db, DatabaseTables.REMINDER_CREATE_SQL);
    }

    private void createAlarmedTable(SQLiteDatabase db) {
        execSqlSafely(db, DatabaseTables.ALARMED_CREATE_SQL);
    }

    private void createTableInfoTable(SQLiteDatabase db) {
        execSqlSafely(db, DatabaseTables.TABLE_INFO_CREATE_SQL);
    }

    private void createInsertAdAnalyseTable(SQLiteDatabase db) {
        execSqlSafely(db, DatabaseTables.INSERT_AD_ANALYSE_CREATE_SQL);
    }

    private void createNotificationAnalyseTable(SQLiteDatabase db) {
        execSqlSafely(db, DatabaseTables.NOTIFICATION_ANALYSE_CREATE_SQL);
    }

    private void createLuckyDaysTable(SQLiteDatabase db) {
        execSqlSafely(db, DatabaseTables.LUCKY_DAYS_CREATE_SQL);
    }

    /**
     * IF EXISTS turns absent tables into no-ops, so this also covers festival, holiday and ad
     * tables that onCreate never makes. luckydays is not listed, so it keeps its rows, and the
     * later CREATE of it fails quietly in execSqlSafely.
     */
    private void dropAllTables(SQLiteDatabase db) {
        execSqlSafely(db, "DROP TABLE IF EXISTS " + DatabaseTables.FESTIVAL_TABLE);
        execSqlSafely(db, "DROP TABLE IF EXISTS " + DatabaseTables.HOLIDAY_TABLE);
        execSqlSafely(db, "DROP TABLE IF EXISTS " + DatabaseTables.HUANGLI_TABLE);
        execSqlSafely(db, "DROP TABLE IF EXISTS " + DatabaseTables.HUANGLI_HOUR_TABLE);
        execSqlSafely(db, "DROP TABLE IF EXISTS " + DatabaseTables.HUANGLI_TRANS_TABLE);
        execSqlSafely(db, "DROP TABLE IF EXISTS " + DatabaseTables.FESTIVAL_DETAIL_TABLE);
        execSqlSafely(db, "DROP TABLE IF EXISTS " + DatabaseTables.EVENTS_TABLE);
        execSqlSafely(db, "DROP TABLE IF EXISTS " + DatabaseTables.INSTANCES_TABLE);
        execSqlSafely(db, "DROP TABLE IF EXISTS " + DatabaseTables.REMINDER_TABLE);
        execSqlSafely(db, "DROP TABLE IF EXISTS " + DatabaseTables.ALARMED_TABLE);
        execSqlSafely(db, "DROP TABLE IF EXISTS " + DatabaseTables.TABLE_INFO_TABLE);
        execSqlSafely(db, "DROP TABLE IF EXISTS " + DatabaseTables.INSERT_AD_ANALYSE_TABLE);
        execSqlSafely(db, "DROP TABLE IF EXISTS " + DatabaseTables.NOTIFICATION_ANALYSE_TABLE);
        execSqlSafely(db, "DROP TABLE IF EXISTS " + DatabaseTables.CALENDAR_AD_TABLE);
        execSqlSafely(db, "DROP TABLE IF EXISTS " + DatabaseTables.AD_CALENDAR_CORNER_TABLE);
    }

    private void dropAdTables(SQLiteDatabase db) {
        execSqlSafely(db, "DROP TABLE IF EXISTS " + DatabaseTables.FESTIVAL_TABLE);
        execSqlSafely(db, "DROP TABLE IF EXISTS " + DatabaseTables.FESTIVAL_DETAIL_TABLE);
        execSqlSafely(db, "DROP TABLE IF EXISTS " + DatabaseTables.HOLIDAY_TABLE);
        execSqlSafely(db, "DROP TABLE IF EXISTS " + DatabaseTables.CALENDAR_AD_TABLE);
        execSqlSafely(db, "DROP TABLE IF EXISTS " + DatabaseTables.AD_CALENDAR_CORNER_TABLE);
    }

    /**
     * The CREATE statements have no IF NOT EXISTS, so re-creating an existing table ends here as a
     * printed exception rather than an abort.
     */
    private void execSqlSafely(SQLiteDatabase db, String sql) {
        if (db != null && !TextUtils.isEmpty(sql)) {
            try {
                db.execSQL(sql);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
