/*
 * Maps reminder choices to bit masks and minute offsets, and stores them as rows of a "reminder"
 * table keyed by eventId. A mask is split into types by getTypesByMask and rebuilt by
 * getMaskOfTypes. Both saving methods first delete the event's existing rows, then insert one row
 * per type with its minutes and method 1, so a save always replaces rather than adds. Reading goes
 * the other way: getRemindersForEvent maps each row's minutes back to a type through MINUTES_MAP.
 * Deletes and reads use handles from DatabaseManager, while inserts go through CalendarDBHelper.
 */
package com.bellerio.event;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bellerio.database.CalendarDBHelper;
import com.bellerio.database.DatabaseManager;
import com.bellerio.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReminderHelper {

    // 提醒方式
    public enum ReminderType {

        // 不提醒
        RT_NOT_REMIND("不提醒", -1, 0),

        // 正点提醒
        RT_EVENT_HAPPEN("正点提醒", 0, 1),

        // 提前5分钟
        RT_BEFORE_5_MINUTES("提前5分钟", 5, 2),

        // 提前15分钟
        RT_BEFORE_15_MINUTES("提前15分钟", 15, 4),

        // 提前30分钟
        RT_BEFORE_30_MINUTES("提前30分钟", 30, 8),

        // 提前1小时
        RT_BEFORE_1_HOUR("提前1小时", 60, 16),

        // 提前1天
        RT_BEFORE_1_DAY("提前1天",  24 * 60, 32),

        // 提前3天
        RT_BEFORE_3_DAYS("提前3天",  24 * 60 * 3, 64),

        // 提前7天
        RT_BEFORE_7_DAYS("提前7天",  24 * 60 * 7, 128);

        /**
         * A null name becomes "", so getName never returns null. Each k is a distinct power of
         * two, so several types can be OR-ed into one int without clashing; RT_NOT_REMIND has mask
         * 0 and minutes -1, so it never sets a bit.
         */
        ReminderType(String n, int m, int k) {
            name = null == n ? "" : n;
            minutes = m;
            mask = k;
        }

        public int getMask() {
            return mask;
        }

        public int getMinutes() {
            return minutes;
        }

        public String getName() {
            return name;
        }

        private String name;
        private int minutes;
        private int mask;
    }

    /**
     * A null list gives false, even though null also stands for nothing to store in the save
     * methods.
     */
    public static boolean isNotRemind(List<ReminderType> remindTypes) {
        return null != remindTypes && remindTypes.contains(ReminderType.RT_NOT_REMIND);
    }

    /**
     * Null context or a negative id does nothing; a failing delete is printed and swallowed, so
     * the caller cannot tell it failed.
     */
    public static void deleteRemindersByEventId(Context context, long eventId) {
        if (null == context || eventId < 0) {
            return;
        }

        SQLiteDatabase db = DatabaseManager.openWritableDatabase(context);
        if (null == db) {
            return;
        }

        try {
            db.delete("reminder", "eventId=?", new String[]{String.valueOf(eventId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * eventIds is appended right after "IN", so the caller must pass a parenthesised list such as
     * "(3,7)".
     */
    public static void deleteRemindersByEventIds(Context context, String eventIds) {
        if (null == context || TextUtils.isEmpty(eventIds)) {
            return;
        }

        SQLiteDatabase db = DatabaseManager.openWritableDatabase(context);
        if (null == db) {
            return;
        }

        try {
            db.delete("reminder", "eventId IN " + eventIds, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes eventIds in the same "(3,7)" form. The caller owns the returned cursor and must close
     * it; null means no context, no database, or a failed query.
     */
    public static Cursor queryRemindersByEventIds(Context context, String eventIds) {
        if (null == context) {
            return null;
        }

        SQLiteDatabase db = DatabaseManager.openReadableDatabase(context);
        if (null == db) {
            return null;
        }

        try {
            return db.rawQuery("SELECT * FROM reminder WHERE eventId IN " + eventIds, null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Example: mask 6 is 2|4, giving [RT_BEFORE_5_MINUTES, RT_BEFORE_15_MINUTES] in enum order;
     * mask 0 or below gives [RT_NOT_REMIND]. The result is never null or empty.
     */
    public static List<ReminderType> getTypesByMask(int mask) {
        List<ReminderType> types = new ArrayList<ReminderType>();

        if (mask <= 0) { // 不提醒
            types.add(ReminderType.RT_NOT_REMIND);

        } else { // 循环判断
            for (ReminderType type : ReminderType.values()) {
                // RT_NOT_REMIND has mask 0, so the AND alone would already skip it.
                if (type != ReminderType.RT_NOT_REMIND && (mask & type.getMask()) > 0) {
                    types.add(type);
                }
            }
            // Reached when only bits that match no type are set, such as 256.
            if (types.size() <= 0) {
                types.add(ReminderType.RT_NOT_REMIND);
            }
        }
        return types;
    }

    /**
     * Example: [RT_EVENT_HAPPEN, RT_BEFORE_1_HOUR] gives 1|16 = 17. Any list holding RT_NOT_REMIND
     * gives 0 even if other types are present, and duplicates add nothing because OR is
     * idempotent.
     */
    public static int getMaskOfTypes(List<ReminderType> remindTypes) {
        if (null == remindTypes) {
            return 0;
        }

        if (remindTypes.contains(ReminderType.RT_NOT_REMIND)) {
            return 0;
        }

        int mask = 0;
        for (ReminderType type : remindTypes) {
            mask = mask | type.getMask();
        }
        return mask;
    }

    /**
     * The old rows are deleted before the mask is checked, so saving mask 0 clears the event's
     * reminders. If no CalendarDBHelper is available, nothing is deleted.
     */
    public static void saveRemindersByMask(Context context, int mask, long eventId) {
        if (null == context) {
            return;
        }

        CalendarDBHelper dbHelper = CalendarDBHelper.getInstance(context);
        if (null == dbHelper) {
            return;
        }

        // 删除已有的
        deleteRemindersByEventId(context, eventId);

        if (mask <= 0) { // 不提醒
            return;
        }

        // 保存
        List<ReminderType> types = getTypesByMask(mask);
        // This catches masks with only unknown bits, for which getTypesByMask returns just
        // RT_NOT_REMIND.
        if (null == types || types.size() <= 0 || isNotRemind(types)) {
            return;
        }

        List<ContentValues> remindersToInsert = new ArrayList<ContentValues>();
        for (ReminderType type : types) {
            ContentValues reminder = new ContentValues();
            reminder.put("eventId", eventId);
            reminder.put("minutes", type.getMinutes());
            reminder.put("method", 1);
            remindersToInsert.add(reminder);
        }
        for (ContentValues reminder : remindersToInsert) {
            dbHelper.insertReminder(reminder);
        }
    }

    /**
     * Returns the shared static array itself, not a copy.
     */
    public static ReminderType[] getAllTypes() {
        return ALL_TYPES;
    }

    /**
     * Returns every type except the seven-day one.
     */
    public static ReminderType[] getLimitedTypes() {
        return DAY_TYPES;
    }

    /**
     * Returns the types from no reminder up to one hour before.
     */
    public static ReminderType[] getBasicTypes() {
        return BASIC_TYPES;
    }

    /**
     * Ordering by minutes returns types with the smallest offset first. Rows whose minutes match
     * no type are skipped. If no rows match, the result is [RT_NOT_REMIND]. A missing context or
     * database gives an empty list, and an exception keeps whatever was added before it.
     */
    public static List<ReminderType> getRemindersForEvent(Context context, long eventId) {
        List<ReminderType> types = new ArrayList<ReminderType>();

        if (null == context) {
            return types;
        }

        SQLiteDatabase db = DatabaseManager.openReadableDatabase(context);
        if (null == db) {
            return types;
        }

        Cursor cursor = null;

        try {
            cursor = db.rawQuery("SELECT * FROM reminder WHERE eventId=" + eventId + " ORDER BY minutes", null);
            ReminderType type = null;
            while (cursor.moveToNext()) {
                type = readTypeFromCursor(cursor);
                if (null != type) {
                    types.add(type);
                }
            }
            if (types.isEmpty()) {
                types.add(ReminderType.RT_NOT_REMIND);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AppUtils.closeCursor(cursor);
        }

        return types;
    }

    /**
     * Works like saveRemindersByMask but takes a list. It calls insertReminder once per entry,
     * duplicates included. A list holding RT_NOT_REMIND only clears the old rows.
     */
    public static void saveReminders(Context context, List<ReminderType> types, long eventId) {
        if (null == context) {
            return;
        }

        CalendarDBHelper dbHelper = CalendarDBHelper.getInstance(context);
        if (null == dbHelper) {
            return;
        }

        // 删除已有的
        deleteRemindersByEventId(context, eventId);

        // 保存新的
        if (null == types || types.size() <= 0 || isNotRemind(types)) {
            return;
        }

        List<ContentValues> remindersToInsert = new ArrayList<ContentValues>();
        for (ReminderType type : types) {
            ContentValues reminder = new ContentValues();
            reminder.put("eventId", eventId);
            reminder.put("minutes", type.getMinutes());
            reminder.put("method", 1);
            remindersToInsert.add(reminder);
        }
        for (ContentValues reminder : remindersToInsert) {
            dbHelper.insertReminder(reminder);
        }
    }

    /**
     * Example: a stored value of 15 gives RT_BEFORE_15_MINUTES, while 10 gives null and is skipped
     * by the caller.
     */
    private static ReminderType readTypeFromCursor(Cursor cursor) {
        if (null == cursor) {
            return null;
        }
        int minutes = cursor.getInt(cursor.getColumnIndex("minutes"));
        return MINUTES_MAP.get(minutes);
    }

    /**
     * Lists all nine constants in declaration order. MINUTES_MAP is built from this array.
     */
    private static final ReminderType[] ALL_TYPES = new ReminderType[] {
            ReminderType.RT_NOT_REMIND,
            ReminderType.RT_EVENT_HAPPEN,
            ReminderType.RT_BEFORE_5_MINUTES,
            ReminderType.RT_BEFORE_15_MINUTES,
            ReminderType.RT_BEFORE_30_MINUTES,
            ReminderType.RT_BEFORE_1_HOUR,
            ReminderType.RT_BEFORE_1_DAY,
            ReminderType.RT_BEFORE_3_DAYS,
            ReminderType.RT_BEFORE_7_DAYS
    };

    private static final ReminderType[] BASIC_TYPES = new ReminderType[] {
            ReminderType.RT_NOT_REMIND,
            ReminderType.RT_EVENT_HAPPEN,
            ReminderType.RT_BEFORE_5_MINUTES,
            ReminderType.RT_BEFORE_15_MINUTES,
            ReminderType.RT_BEFORE_30_MINUTES,
            ReminderType.RT_BEFORE_1_HOUR
    };

    private static final ReminderType[] DAY_TYPES = new ReminderType[] {
            ReminderType.RT_NOT_REMIND,
            ReminderType.RT_EVENT_HAPPEN,
            ReminderType.RT_BEFORE_5_MINUTES,
            ReminderType.RT_BEFORE_15_MINUTES,
            ReminderType.RT_BEFORE_30_MINUTES,
            ReminderType.RT_BEFORE_1_HOUR,
            ReminderType.RT_BEFORE_1_DAY,
            ReminderType.RT_BEFORE_3_DAYS
    };

    /**
     * The static block below runs after ALL_TYPES is assigned, because it comes later in the file.
     * All nine minute values differ, so no entry overwrites another; -1 maps to RT_NOT_REMIND.
     */
    private static HashMap<Integer, ReminderType> MINUTES_MAP = new HashMap<Integer, ReminderType>();
    static {
        for (ReminderType type : ALL_TYPES) {
            MINUTES_MAP.put(type.getMinutes(), type);
        }
    }
}
