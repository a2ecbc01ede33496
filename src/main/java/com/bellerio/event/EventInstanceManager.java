package com.bellerio.event;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bellerio.bean.EventEntry;
import com.bellerio.database.DatabaseManager;
import com.bellerio.database.DatabaseTables;
import com.bellerio.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Keeps the instances table: one row per reminder of each occurrence of an event, from the start
 * of today to WINDOW_DAYS ahead. begin is the reminder time (the occurrence minus the reminder's
 * minutes), end the occurrence; startMinute and endMinute are their minutes of the day. The
 * alert service schedules from begin, and AlarmedEventManager notifies from it.
 */
public class EventInstanceManager {

    /** How far ahead occurrences are stored; the table is rebuilt at start and on date change. */
    private static final int WINDOW_DAYS = 40;

    /**
     * Caps the occurrence loop per event, whatever the RecurrenceUtils helpers return.
     */
    private static final int MAX_OCCURRENCES = 400;

    public static void refreshAllInstances(Context context) {
        SQLiteDatabase db = DatabaseManager.openWritableDatabase(context);
        if (db == null) {
            return;
        }
        // Read before the transaction starts; a null list still empties the table below.
        List<EventEntry> events = EventStore.getAllEvents(context);
        // Delete and re-insert share one transaction: an exception skips setTransactionSuccessful,
        // so a half-rebuilt table is not committed.
        db.beginTransaction();
        try {
            db.delete(DatabaseTables.INSTANCES_TABLE, null, null);
            if (events != null) {
                for (EventEntry entry : events) {
                    insertInstances(context, db, entry);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.endTransactionSafely(db);
        }
    }

    /** Rebuilds the rows of one event after it was added (isNew) or changed. */
    public static void refreshEventInstances(Context context, EventEntry entry, boolean isNew) {
        if (entry == null) {
            return;
        }
        SQLiteDatabase db = DatabaseManager.openWritableDatabase(context);
        if (db == null) {
            return;
        }
        db.beginTransaction();
        try {
            // A new event has no rows yet, so the delete is skipped; passing isNew for a changed
            // event would leave its old rows beside the new ones.
            if (!isNew) {
                db.delete(DatabaseTables.INSTANCES_TABLE, EventContract.InstanceColumns.eventIdColumn + "=?",
                        new String[]{String.valueOf(entry.getId())});
            }
            insertInstances(context, db, entry);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DatabaseManager.endTransactionSafely(db);
        }
    }

    public static void deleteInstances(Context context, long eventId) {
        SQLiteDatabase db = DatabaseManager.openWritableDatabase(context);
        if (db == null) {
            return;
        }
        try {
            db.delete(DatabaseTables.INSTANCES_TABLE, EventContract.InstanceColumns.eventIdColumn + "=?",
                    new String[]{String.valueOf(eventId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** eventIds is a "(1,2,3)" list built from long ids, as EventStore.deleteEvents makes it. */
    public static void deleteInstancesByIds(Context context, String eventIds) {
        if (TextUtils.isEmpty(eventIds)) {
            return;
        }
        SQLiteDatabase db = DatabaseManager.openWritableDatabase(context);
        if (db == null) {
            return;
        }
        try {
            // eventIds is spliced into the SQL as it is, so it must be exactly that parenthesised
            // list of numbers.
            db.delete(DatabaseTables.INSTANCES_TABLE,
                    EventContract.InstanceColumns.eventIdColumn + " IN " + eventIds, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Rows whose reminder time lies between begin and end (both included), earliest first. The caller closes it. */
    public static Cursor queryInstances(Context context, long begin, long end) {
        SQLiteDatabase db = DatabaseManager.openReadableDatabase(context);
        if (db == null) {
            return null;
        }
        try {
            // Returns null both when the database cannot be opened and on error; callers must
            // check for it.
            return db.query(DatabaseTables.INSTANCES_TABLE, null,
                    EventContract.InstanceColumns.beginColumn + ">=? AND " + EventContract.InstanceColumns.beginColumn + "<=?",
                    new String[]{String.valueOf(begin), String.valueOf(end)}, null, null,
                    EventContract.InstanceColumns.beginColumn);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The earliest reminder time after the given time, or -1 when none is stored. */
    public static long queryNextBegin(Context context, long after) {
        SQLiteDatabase db = DatabaseManager.openReadableDatabase(context);
        if (db == null) {
            return -1;
        }
        Cursor cursor = null;
        try {
            // Strictly greater: a reminder exactly at after is skipped, so passing the time just
            // handled yields the following one.
            cursor = db.rawQuery("SELECT MIN(" + EventContract.InstanceColumns.beginColumn + ") FROM "
                    + DatabaseTables.INSTANCES_TABLE + " WHERE " + EventContract.InstanceColumns.beginColumn + ">?",
                    new String[]{String.valueOf(after)});
            // MIN over no rows still returns one row holding NULL, hence the isNull check before
            // reading.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return -1;
    }

    private static void insertInstances(Context context, SQLiteDatabase db, EventEntry entry) {
        // Type 4 events and events without an alarm get no rows.
        if (entry == null || entry.getType() == 4 || !entry.isHasAlarm()) {
            return;
        }
        List<ReminderHelper.ReminderType> reminders = ReminderHelper.getRemindersForEvent(context, entry.getId());
        if (reminders == null || reminders.isEmpty() || ReminderHelper.isNotRemind(reminders)) {
            return;
        }
        // The window starts at midnight today, not now, so reminders earlier today are stored too.
        long windowStart = CalendarUtils.getStartOfToday().getTimeInMillis();
        Calendar windowEndCalendar = CalendarUtils.getStartOfToday();
        // Added as calendar days, so a DST change inside the window does not shift the end off
        // midnight.
        windowEndCalendar.add(Calendar.DAY_OF_MONTH, WINDOW_DAYS);
        long windowEnd = windowEndCalendar.getTimeInMillis();

        for (long occurrence : occurrences(entry, windowStart, windowEnd)) {
            for (ReminderHelper.ReminderType reminder : reminders) {
                // Negative reminder minutes produce no row.
                if (reminder.getMinutes() < 0) {
                    continue;
                }
                // 60000L keeps the product in long arithmetic. Example: occurrence 10:00 with a
                // 15-minute reminder gives begin 09:45, 900,000 ms earlier.
                long begin = occurrence - reminder.getMinutes() * 60000L;
                // A reminder falling before today's midnight, such as a one-day lead on an 08:00
                // occurrence today, is dropped.
                if (begin < windowStart || begin > windowEnd) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put(EventContract.InstanceColumns.eventIdColumn, entry.getId());
                values.put(EventContract.InstanceColumns.beginColumn, begin);
                values.put(EventContract.InstanceColumns.endColumn, occurrence);
                // Local time of day: 09:45 gives 585, 10:00 gives 600.
                values.put(EventContract.InstanceColumns.startMinuteColumn, minuteOfDay(begin));
                values.put(EventContract.InstanceColumns.endMinuteColumn, minuteOfDay(occurrence));
                db.insert(DatabaseTables.INSTANCES_TABLE, null, values);
            }
        }
    }

    /**
     * Uses the default time zone, so stored minutes follow the device zone at the time of the
     * rebuild.
     */
    private static int minuteOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    /**
     * Occurrence times of the event from windowStart to windowEnd plus the longest reminder lead
     * (so a reminder days ahead of a later occurrence is found).
     */
    private static List<Long> occurrences(EventEntry entry, long windowStart, long windowEnd) {
        List<Long> result = new ArrayList<>();
        long dtstart = entry.getDtstart();
        // The window is stretched by the RT_BEFORE_7_DAYS lead; a reminder type with a longer lead
        // would lose rows for occurrences past this bound unless it is used here.
        long until = windowEnd + ReminderHelper.ReminderType.RT_BEFORE_7_DAYS.getMinutes() * 60000L;
        RepeatHelper.RepeatType repeatType = entry.getRepeatType();
        if (repeatType == RepeatHelper.RepeatType.REPEAT_TYPE_NO_REPEAT) {
            // A one-off event before today's midnight gets no rows.
            if (dtstart >= windowStart && dtstart <= until) {
                result.add(dtstart);
            }
            return result;
        }
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(dtstart);
        int hour = start.get(Calendar.HOUR_OF_DAY);
        int minute = start.get(Calendar.MINUTE);
        // Lunar events use only the dates listed in rdate, at dtstart's hour and minute; nothing
        // is computed here, so an empty rdate gives no rows and unparsable entries are skipped.
        if (entry.isLunar()) {
            if (!TextUtils.isEmpty(entry.getRdate())) {
                for (String day : entry.getRdate().split(",")) {
                    Calendar date = CalendarUtils.parseDate(day.trim());
                    if (date == null) {
                        continue;
                    }
                    date.set(Calendar.HOUR_OF_DAY, hour);
                    date.set(Calendar.MINUTE, minute);
                    long time = date.getTimeInMillis();
                    if (time >= windowStart && time <= until) {
                        result.add(time);
                    }
                }
            }
            return result;
        }
        Calendar reference = Calendar.getInstance();
        // Starting from windowStart skips every occurrence before today.
        reference.setTimeInMillis(windowStart);
        for (int i = 0; i < MAX_OCCURRENCES; i++) {
            Calendar next;
            if (repeatType == RepeatHelper.RepeatType.REPEAT_TYPE_EVERY_DAY) {
                next = RecurrenceUtils.getNextDayStart(dtstart, reference);
            } else if (repeatType == RepeatHelper.RepeatType.REPEAT_TYPE_EVERY_WEEK) {
                next = RecurrenceUtils.getNextWeeklyStart(dtstart, reference);
            } else if (repeatType == RepeatHelper.RepeatType.REPEAT_TYPE_EVERY_MONTH) {
                next = RecurrenceUtils.getNextMonthlyStart(dtstart, reference);
            } else {
                next = RecurrenceUtils.getNextYearlyStart(dtstart, reference);
            }
            // A null result or one past until ends the search.
            if (next == null || next.getTimeInMillis() > until) {
                break;
            }
            result.add(next.getTimeInMillis());
            // Moves the reference one minute past this occurrence so the next call looks beyond it
            // instead of returning it again.
            reference.setTimeInMillis(next.getTimeInMillis() + 60000L);
        }
        return result;
    }
}
