/*
 * Reads and writes rows of the SQLite "events" table and turns them into EventEntry objects. Type
 * 4 rows are kept apart: getNotes returns only them, while getAllEvents and every day query built
 * on it skip them, and writing one sends a note broadcast instead of touching reminders, instances
 * and the alert service. getEventsOfDay loads all other rows and applies their repeat rules in
 * memory to pick one day's events, which getReminderEvents, getUpcomingEvents, getNextEvent and
 * getScheduleEvents then filter. saveEvent chooses insert or update, and after a successful write
 * of a non-note row both methods, like the delete methods, do reminder, instance, alarmed-record
 * and broadcast upkeep.
 */
package com.bellerio.event;

import app.init.AppContextHolder;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bellerio.event2.Gauge;
import com.bellerio.alerts.AlertService;
import com.bellerio.bean.EventEntry;
import com.bellerio.database.DatabaseManager;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.ListUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * All members are static and each database method opens its own database through DatabaseManager,
 * so the class keeps no state; the Calendar-based queries and getUnalarmedEvents take their
 * context from AppContextHolder.
 */
public class EventStore {

    /**
     * 获取某天类型为1、1001、2的提醒
     */
    public static List<EventEntry> getReminderEvents(Calendar cal) {
        Context context = AppContextHolder.getContext();
        // Uses the full day matching, so the result includes repeating events whose rule falls on
        // this day, not only rows that start on it.
        List<EventEntry> list = getEventsOfDay(context, cal);
        List<EventEntry> rlist = new ArrayList<EventEntry>();
        int size = ListUtils.safeSize(list);
        if (size > 0) {
            for (int i = 0; i < list.size(); i++) {
                EventEntry entry = list.get(i);
                // Keeps entries of type 1, 1001 or 2; type 0 entries are picked up by
                // getScheduleEvents and getUpcomingEvents instead.
                if (entry != null && entry.getType() == 1
                        || entry.getType() == 1001 || entry.getType() == 2) {
                    rlist.add(list.get(i));
                }
            }
        }
        // Gives an empty list, never null, when the day has no matching entries.
        return rlist;
    }

    /**
     * 插入日程
     */
    private static boolean insertEvent(Context context, EventEntry entry, int mask) {
        if (context == null) {
            return false;
        }
        // Rows that fail EventEntry.isValid are never written, and the caller gets the same false
        // as for a database failure.
        if (entry == null || !entry.isValid()) {
            return false;
        }
        SQLiteDatabase db = DatabaseManager.openWritableDatabase(context);
        if (db == null) {
            return false;
        }

        boolean success = false;

        // Lets the entry adjust itself before its content values are built, passing true only when
        // the mask is positive.
        entry.repairEvent(mask > 0);

        try {
            // SQLiteDatabase.insert returns the new row id, or -1 on error.
            long id = db.insert("events",
                    null, entry.getContentValues());
            if (id > 0) {
                // The new id is set on the entry first because the reminders saved below are keyed
                // by it and the instance refresh receives this entry.
                entry.setId(id);
                // Notes only announce the change; other types get reminders saved, instances
                // rebuilt with the flag true (updateEvent passes false) and the alert service
                // started.
                if (entry.getType() != 4) {
                    ReminderHelper.saveRemindersByMask(context, mask, id);
                    context.sendBroadcast(new Intent("action_reminder_event_info_changed_calendar2345"));
                    EventInstanceManager.refreshEventInstances(context, entry, true);
                    AlertService.startAlertService(context);
                } else {
                    context.sendBroadcast(new Intent("action_note_event_info_changed_calendar2345"));
                }
            }
            // Success depends only on the id not being -1.
            if (id != -1) {
                success = true;
            } else {
                success = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * 添加/更新日程
     */
    public static boolean saveEvent(Context context, EventEntry entry, int mask) {
        // The branch depends only on EventEntry.isNewEvent; the mask reaches insert or update
        // unchanged.
        if (context == null || entry == null) {
            return false;
        }
        if (entry.isNewEvent()) {
            return insertEvent(context, entry, mask);
        }
        return updateEvent(context, entry, mask);
    }

    /**
     * Copies the current cursor row into a new entry by column name, so it works with SELECT * in
     * any column order but needs every listed column, including minutes and method, to be present;
     * the caller moves the cursor.
     */
    private static EventEntry readEntry(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        EventEntry entry = new EventEntry();
        entry.setId(cursor.getLong(cursor.getColumnIndex("id")));
        entry.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        entry.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        entry.setDtstart(cursor.getLong(cursor.getColumnIndex("dtstart")));
        entry.setDtend(cursor.getLong(cursor.getColumnIndex("dtend")));
        entry.setEventTimezone(cursor.getString(cursor.getColumnIndex(
                "eventTimezone")));
        entry.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
        entry.setLunar(cursor.getInt(cursor.getColumnIndex("lunar")) != 0);
        entry.setAccessLevel(cursor.getInt(cursor.getColumnIndex("accessLevel")));
        entry.setHasAlarm(cursor.getInt(cursor.getColumnIndex("hasAlarm")) != 0);
        entry.setRrule(cursor.getString(cursor.getColumnIndex("rrule")));
        entry.setRdate(cursor.getString(cursor.getColumnIndex("rdate")));
        entry.setReminderMinutes(cursor.getInt(cursor.getColumnIndex("minutes")));
        entry.setMethod(cursor.getInt(cursor.getColumnIndex("method")));
        entry.setType(cursor.getInt(cursor.getColumnIndex("type")));
        entry.setExtra(cursor.getString(cursor.getColumnIndex("extra")));
        return entry;
    }

    private static String formatDateKey(@NonNull Calendar cal) {
        // Locale.US keeps ASCII digits, as in the stored rdate. For a requested day the result is
        // four year digits followed by a two-digit month and a two-digit day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Date date = cal.getTime();
        return sdf.format(date);
    }

    /**
     * 列出某天的所有日程
     */
    public static List<EventEntry> getEventsOfDay(Context context, Calendar cal) {
        // Null is a normal result here, also for an empty or unreadable table; the callers in this
        // class read it only through ListUtils.safeSize.
        if (context == null || cal == null) {
            return null;
        }
        List<EventEntry> events = getAllEvents(context);
        if (events == null || events.size() <= 0) {
            // An empty table gives null, while a table with no matches for the day gives an empty
            // list.
            return null;
        }
        List<EventEntry> dayEvents = new ArrayList<EventEntry>();
        for (EventEntry event : events) {
            // A fresh Calendar per event; the same-day check catches one-off and repeating events
            // on their own start day, and continue keeps them from being added a second time by
            // the repeat checks.
            Calendar eventCal = Calendar.getInstance();
            eventCal.setTimeInMillis(event.getDtstart());
            if (CalendarUtils.isSameDay(cal, eventCal)) {
                dayEvents.add(event);
                continue;
            }

            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DAY_OF_MONTH);

            int eventYear = eventCal.get(Calendar.YEAR);
            int eventMonth = eventCal.get(Calendar.MONTH);
            int eventDay = eventCal.get(Calendar.DAY_OF_MONTH);

            // Events whose repeat type is none of the four below are dropped unless they started
            // on the requested day.
            RepeatHelper.RepeatType repeatType = event.getRepeatType();
            if (repeatType == RepeatHelper.RepeatType.REPEAT_TYPE_EVERY_YEAR) {
                // 每年至少要大于等于提醒的年份
                if (event.isLunar()) {
                    // 农历
                    String rdate = event.getRdate();
                    // Lunar yearly events match only when this day's yyyyMMdd key occurs somewhere
                    // in the stored rdate text; the start-year check of the solar branch is not
                    // applied on this path.
                    String dateKey = formatDateKey(cal);
                    if (!TextUtils.isEmpty(rdate) && rdate.contains(dateKey)) {
                        dayEvents.add(event);
                    }
                } else {
                    // 阳历
                    if (year >= eventYear && month == eventMonth && day == eventDay) {
                        dayEvents.add(event);
                    }
                }
            } else if (repeatType == RepeatHelper.RepeatType.REPEAT_TYPE_EVERY_MONTH) {
                // after() compares full instants and only excludes days before the first start; an
                // event started on day 31 never matches months shorter than 31 days.
                if (cal.after(eventCal) && day == eventDay) {
                    // 在日程之后，且当前日期等于提醒日程日期号
                    dayEvents.add(event);
                }
            } else if (repeatType == RepeatHelper.RepeatType.REPEAT_TYPE_EVERY_WEEK) {
                // 按星期重复
                int weekday = cal.get(Calendar.DAY_OF_WEEK);
                // Both weekdays use the same Calendar.DAY_OF_WEEK numbering, so equal values mean
                // the same weekday.
                int eventWeekday = eventCal.get(Calendar.DAY_OF_WEEK);
                // 当前日期在日程提醒日期之后，且当前日期的星期等于日程提醒的星期
                if (cal.after(eventCal) && weekday == eventWeekday) {
                    dayEvents.add(event);
                }
            } else if (repeatType == RepeatHelper.RepeatType.REPEAT_TYPE_EVERY_DAY) {
                // 每天
                if (cal.after(eventCal)) {
                    // Daily events match every requested instant after their first start.
                    dayEvents.add(event);
                }
            }
        }
        return dayEvents;
    }

    /**
     * 获取所有的notes
     */
    public static List<EventEntry> getNotes(Context context) {
        // Returns null for a missing context or database and after a query failure, and an empty
        // list when there are no notes.
        if (context == null) {
            return null;
        }
        SQLiteDatabase db = DatabaseManager.openReadableDatabase(context);
        if (db == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            // Type 4 is bound as a parameter; since every selected row has that type, ORDER BY
            // type leaves the row order to SQLite.
            cursor = db.rawQuery("SELECT * FROM events WHERE type=? ORDER BY type",
                    new String[] { String.valueOf(4) });
            List<EventEntry> list = new ArrayList<EventEntry>();
            while (cursor.moveToNext()) {
                EventEntry entry = readEntry(cursor);
                if (entry != null) {
                    list.add(entry);
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AppUtils.closeCursor(cursor);
        }
        return null;
    }
    
    /**
     * 获取某天在给定时间之后发生的日程，再加上当天的提醒
     */
    public static List<EventEntry> getUpcomingEvents(Calendar cal) {
        Context context = AppContextHolder.getContext();
        List<EventEntry> list = getEventsOfDay(context, cal);
        List<EventEntry> rList = new ArrayList<EventEntry>();
        // The calendar's time of day, not just its date, is the cut-off, so a calendar set to now
        // hides type 0 entries already past.
        long currentTime = cal.getTimeInMillis();
        int size = ListUtils.safeSize(list);
        if (size > 0) {
            for (int i = 0; i < list.size(); i++) {
                EventEntry entry = list.get(i);
                // Entries must be type 0 with getLatestHappenedDay strictly later than the
                // cut-off; dtstart is not used for this test.
                if (entry != null && entry.getType() == 0 &&
                        entry.getLatestHappenedDay() > currentTime) {
                    rList.add(list.get(i));
                }
            }
        }
        // Only the type 0 entries are sorted by start; the reminders appended next keep
        // getEventsOfDay order, and getReminderEvents reads the table again.
        sortByStart(rList);
        // 再添加当天的提醒信息
        rList.addAll(getReminderEvents(cal));
        return rList;
    }

    /**
     * 通过ID获取日程
     */
    public static EventEntry getEventById(Context context, long id) {
        // -1 is the same id sentinel checked by isDefaultMethod and setEventMethod.
        if (context == null || id == -1) {
            return null;
        }
        SQLiteDatabase db = DatabaseManager.openReadableDatabase(context);
        if (db == null) {
            return null;
        }
        // The numeric id is written straight into the SQL text; only the first matching row is
        // read.
        String sql = "SELECT * FROM events WHERE id=" + String.valueOf(id);
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor.moveToNext()) {
                return readEntry(cursor);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AppUtils.closeCursor(cursor);
        }
        return null;
    }

    /**
     * 列出除notes以外的所有日程
     */
    public static List<EventEntry> getAllEvents(Context context) {
        if (context == null) {
            return null;
        }
        SQLiteDatabase db = DatabaseManager.openReadableDatabase(context);
        if (db == null) {
            return null;
        }
        // SQLite column names ignore case, so TYPE is the type column; ORDER BY type groups rows
        // by type but gives no time order, which sortByStart supplies where needed.
        String sql = "SELECT * FROM events WHERE TYPE!=4 ORDER BY type";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            List<EventEntry> list = new ArrayList<EventEntry>();
            while (cursor.moveToNext()) {
                EventEntry entry = readEntry(cursor);
                if (entry != null) {
                    list.add(entry);
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AppUtils.closeCursor(cursor);
        }
        return null;
    }

    /**
     * 获取某天的下一个日程提醒
     */
    public static EventEntry getNextEvent(Calendar cal) {
        Context context = AppContextHolder.getContext();
        List<EventEntry> list = getEventsOfDay(context, cal);
        int size = ListUtils.safeSize(list);
        if (size <= 0) {
            return null;
        }
        EventEntry nextEvent = null;
        long currentTime = cal.getTimeInMillis();
        for (int i = 0; i < list.size(); i++) {
            EventEntry event = list.get(i);
            if (event == null) {
                continue;
            }
            // Keeps the smallest getLatestHappenedDay strictly after the cut-off, across all
            // types; with values 10:00 then 09:00 and a cut-off of 08:00, 10:00 is taken first and
            // replaced by 09:00, while ties keep the earlier entry.
            if (currentTime < event.getLatestHappenedDay()) {
                if (nextEvent == null) {
                    nextEvent = event;
                } else if (nextEvent.getLatestHappenedDay() > event
                        .getLatestHappenedDay()) {
                    nextEvent = event;
                }
            }
        }
        // Null when no event of the day lies after the calendar's time.
        return nextEvent;
    }

    /**
     * 获取今天还未提醒的日程事件
     */
    public static List<EventEntry> getUnalarmedEvents() {
        Context context = AppContextHolder.getContext();
        // The current instant serves as both the day to match and the cut-off.
        Calendar today = Calendar.getInstance();
        SQLiteDatabase db = DatabaseManager.openReadableDatabase(context);
        if (db == null) {
            return null;
        }

        // The subquery drops every event that already has a row in alarmed; updateEvent and
        // deleteEvent remove such rows.
        String sql = "SELECT * FROM events WHERE TYPE!=4 AND id NOT IN (SELECT eventId FROM alarmed)";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            List<EventEntry> list = new ArrayList<EventEntry>();
            // One Calendar is reused for every row, being reset to each dtstart before the check.
            Calendar calendar = Calendar.getInstance();
            while (cursor.moveToNext()) {
                EventEntry entry = readEntry(cursor);
                if (entry != null) {
                    long dtstart = entry.getDtstart();
                    calendar.setTimeInMillis(dtstart);
                    // 必须是今天的事件、未来还没到的事件
                    if (CalendarUtils.isSameDay(today, calendar)
                            && dtstart > today.getTimeInMillis()) {
                        list.add(entry);
                    }
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AppUtils.closeCursor(cursor);
        }
        return null;
    }

    /**
     * 获取某天类型为0的日程，再加上当天的提醒
     */
    public static List<EventEntry> getScheduleEvents(Calendar cal) {
        Context context = AppContextHolder.getContext();
        List<EventEntry> list = getEventsOfDay(context, cal);
        List<EventEntry> rList = new ArrayList<EventEntry>();
        int size = ListUtils.safeSize(list);
        if (size > 0) {
            for (int i = 0; i < list.size(); i++) {
                EventEntry entry = list.get(i);
                // Unlike getUpcomingEvents there is no time cut-off: every type 0 entry of the day
                // is kept.
                if (entry != null && entry.getType() == 0) {
                    rList.add(list.get(i));
                }
            }
        }
        // Sorting happens before the reminders are appended, so they follow the sorted schedule
        // entries in their own order.
        sortByStart(rList);
        // 再添加当天的提醒信息
        rList.addAll(getReminderEvents(cal));
        return rList;
    }

    /**
     * 获取第一个类型为1001的日程
     */
    public static EventEntry getSpecialEvent(Context context) {
        if (context == null) {
            return null;
        }
        SQLiteDatabase db = DatabaseManager.openReadableDatabase(context);
        if (db == null) {
            return null;
        }
        // There is no ORDER BY, so with several type 1001 rows the one returned is whichever
        // SQLite yields first.
        String sql = "SELECT * FROM events WHERE type=" + String.valueOf(1001);
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor.moveToNext()) {
                return readEntry(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AppUtils.closeCursor(cursor);
        }
        return null;
    }

    /**
     * 删除日程
     */
    public static boolean deleteEvent(Context context, EventEntry event) {
        if (context == null || event == null) {
            return false;
        }
        SQLiteDatabase db = DatabaseManager.openWritableDatabase(context);
        if (db == null) {
            return false;
        }

        try {
            // Only the entry's id locates the row; its type decides which upkeep branch runs
            // below, not the stored row's type.
            long id = event.getId();
            boolean success = false;
            int count = db.delete("events",
                    "id=?", new String[] { String.valueOf(id) });
            if (count > 0) {
                success = true;
            } else {
                success = false;
            }
            // Upkeep runs only after a row was actually removed; an unknown id returns false with
            // no side effects.
            if (success) {
                if (event.getType() != 4) {
                    EventInstanceManager.deleteInstances(context, id);
                    // 启动定时器，刷新闹钟
                    AlertService.startAlertService(context);
                    AlarmedEventManager.deleteAlarmed(context, id);
                    context.sendBroadcast(new Intent(
                            "action_reminder_event_info_changed_calendar2345"));
                } else {
                    context.sendBroadcast(new Intent("action_note_event_info_changed_calendar2345"));
                }
                // A Gauge event is posted on the default EventBus for notes and other types alike.
                EventBus.getDefault().post(new Gauge());
            }
            return success;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isDefaultMethod(Context context, long eventId) {
        if (context == null || eventId == -1) {
            return false;
        }

        SQLiteDatabase db = DatabaseManager.openReadableDatabase(context);
        if (db == null) {
            return false;
        }

        String sql = "SELECT * FROM events WHERE id=" + String.valueOf(eventId);
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            // Reads only the method column: 0, which setEventMethod writes for reminded true,
            // gives true, while -1 (reminded false, also set by resetAlarms) and a missing row
            // give false.
            if (cursor != null && cursor.moveToNext()) {
                int method = cursor.getInt(cursor
                        .getColumnIndex("method"));
                // 无提醒的日程不算
                return method == 0;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AppUtils.closeCursor(cursor);
        }
        return false;
    }

    /**
     * 删除指定ID的日程事件
     */
    public static boolean deleteEvents(Context context, Set<Long> ids) {
        if (context == null || ids == null
                || ids.size() <= 0) {
            return false;
        }
        SQLiteDatabase db = DatabaseManager.openWritableDatabase(context);
        if (db == null) {
            return false;
        }

        try {
            // Builds an SQL id list such as (3,7,12); ids is non-empty here, so the comma check
            // always strips the trailing comma, and Long values give only digits and minus signs.
            StringBuilder sb = new StringBuilder();
            sb.append("(");
            Iterator<Long> iter = ids.iterator();
            while (iter.hasNext()) {
                sb.append(iter.next()).append(",");
            }
            if (sb.charAt(sb.length() - 1) == ',') {
                sb.deleteCharAt(sb.length() - 1);
            }
            sb.append(')');
            int count = db.delete("events",
                    "id IN "
                            + sb.toString(), null);
            int deletedCount = 0;
            boolean success = false;
            if (count > 0) {
                deletedCount = count;
                success = true;
            }

            // Unlike deleteEvent, this path sends only the reminder broadcast and posts no Gauge,
            // whatever types the deleted rows had.
            if (success) {
                // The same bracketed list text is passed on for deleting the matching instances.
                EventInstanceManager.deleteInstancesByIds(context, sb.toString());

                AlertService.startAlertService(context);
                AlarmedEventManager.deleteAlarmedByIds(context, ids);
                context.sendBroadcast(new Intent("action_reminder_event_info_changed_calendar2345"));
            }

            return deletedCount > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    private static void sortByStart(List<EventEntry> list) {
        // Sorts ascending by dtstart; Collections.sort is stable, so entries with equal start
        // times keep their previous order.
        Collections.sort(list, (lhs, rhs) -> Long.compare(lhs.getDtstart(), rhs.getDtstart()));
    }

    /**
     * 重置所有事件的闹钟
     */
    public static void resetAlarms(Context context) {
        // Type 4 rows are never touched because getAllEvents leaves them out; a null list leaves
        // everything as it is.
        List<EventEntry> list = getAllEvents(context);
        if (list != null && list.size() > 0) {
            List<ReminderHelper.ReminderType> rtypes = new ArrayList<ReminderHelper.ReminderType>();
            rtypes.add(ReminderHelper.ReminderType.RT_EVENT_HAPPEN);
            // One mask built from the single RT_EVENT_HAPPEN type is shared by every entry updated
            // below.
            int reminders = ReminderHelper.getMaskOfTypes(rtypes);
            for (EventEntry entry : list) {
                // Only entries without an alarm change: each gets hasAlarm true and method -1 and
                // is fully updated, so each one sends its own broadcast and starts the alert
                // service.
                if (!entry.isHasAlarm()) {
                    entry.setHasAlarm(true);
                    entry.setMethod(-1);
                    updateEvent(context, entry, reminders);
                }
            }
        }
    }

    /**
     * 更新日程
     */
    private static boolean updateEvent(Context context, EventEntry entry, int reminders) {
        if (context == null || entry == null) {
            return false;
        }
        SQLiteDatabase db = DatabaseManager.openWritableDatabase(context);
        if (db == null) {
            return false;
        }
        // The same self-adjustment as on insert, done before the content values are built.
        entry.repairEvent(reminders > 0);

        try {
            // Every column from getContentValues overwrites the row with the entry's id; an id not
            // in the table changes 0 rows and returns false without any upkeep.
            int affectedRows = db.update("events",
                    entry.getContentValues(), "id=?",
                    new String[] { String.valueOf(entry.getId()) });
            if (affectedRows > 0) {
                if (entry.getType() != 4) {
                    ReminderHelper.saveRemindersByMask(context, reminders,
                            entry.getId());
                    context.sendBroadcast(new Intent("action_reminder_event_info_changed_calendar2345"));
                    EventInstanceManager.refreshEventInstances(context, entry, false);
                    // Removing the alarmed row lets getUnalarmedEvents return this event again.
                    AlarmedEventManager.deleteAlarmed(context, entry.getId());
                    // 启动定时器，刷新闹钟
                    AlertService.startAlertService(context);
                } else {
                    context.sendBroadcast(new Intent("action_note_event_info_changed_calendar2345"));
                }
            }
            return affectedRows > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * 设置事件的是否需要提醒
     */
    public static boolean setEventMethod(Context context, long id, boolean reminded) {
        if (context == null || id == -1) {
            return false;
        }
        SQLiteDatabase db = DatabaseManager.openWritableDatabase(context);
        if (db == null) {
            return false;
        }
        try {
            ContentValues values = new ContentValues();
            // reminded true writes 0, the value isDefaultMethod treats as true; false writes -1.
            values.put("method",
                    reminded ? 0
                            : -1);
            // Only the method column changes; no reminders, instances, alarmed rows, broadcasts or
            // alert service start follow, unlike updateEvent.
            int rows = db.update("events", values,
                    "id=?", new String[] { String.valueOf(id) });
            return rows > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
