/*
 * Static access point to the shared CalendarDBHelper. It hands out readable or writable handles
 * that come back null instead of throwing, ends transactions without letting failures escape, and
 * reloads festival, holiday and day-cache data before notifying subscribers.
 */
package com.bellerio.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bellerio.holiday.HolidayManager;
import com.bellerio.event2.Spacer;
import com.bellerio.data.CalendarDayCache;
import com.bellerio.festival.FestivalDetailHelper;
import com.bellerio.festival.FestivalHelper;

import org.greenrobot.eventbus.EventBus;

public class DatabaseManager {

    /**
     * A failed endTransaction also closes the shared helper, so the next open starts from a fresh
     * connection.
     */
    public static void endTransactionSafely(SQLiteDatabase database) {
        if (database != null) {
            try {
                database.endTransaction();
            } catch (Throwable e) {
                CalendarDBHelper.closeInstance();
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null for a null context or a failed open, including a failed create or upgrade, so
     * callers must check the result.
     */
    public static SQLiteDatabase openWritableDatabase(Context applicationContext) {
        if (applicationContext == null) {
            return null;
        }
        SQLiteOpenHelper helper = CalendarDBHelper.getInstance(applicationContext);
        if (helper == null) {
            return null;
        }
        try {
            return helper.getWritableDatabase();
        } catch (Exception e) {
            return null;
        }
    }

    public static SQLiteDatabase openReadableDatabase(Context applicationContext) {
        if (applicationContext == null) {
            return null;
        }
        SQLiteOpenHelper helper = CalendarDBHelper.getInstance(applicationContext);
        if (helper == null) {
            return null;
        }
        try {
            return helper.getReadableDatabase();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The day cache is cleared only after the festival and holiday loads return, and the Spacer
     * event is posted last, so subscribers react after both.
     */
    public static void initializeData(Context applicationContext) {
        FestivalHelper.loadSelectionConfig(applicationContext);
        FestivalHelper.reloadFromDatabase(applicationContext);
        FestivalDetailHelper.loadDetailsFromRaw(applicationContext);
        HolidayManager.init(applicationContext);
        CalendarDayCache.clearCache();
        EventBus.getDefault().post(new Spacer());
    }
}
