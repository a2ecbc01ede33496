/*
 * Posts reminder notifications for events and keeps an "alarmed" table so that one event is not
 * notified twice within a time window. checkPassedEvents runs at most once per five minutes. It
 * scans today's instances up to now, drops events whose alarmed row is active, and passes the rest
 * to notifyEvent. notifyAlarm does the same for instances at one alarm time. notifyEvent shows the
 * notification and then calls recordAlarmed, which stores time = now and expiry = notice time plus
 * an interval that depends on the repeat type. Notification request ids rotate through a small
 * range kept in preferences, beside the last check time.
 */
package com.bellerio.event;

import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.DateUtils;

import com.bellerio.notification.NotificationHelper;
import com.bellerio.bean.EventEntry;
import com.bellerio.database.DatabaseManager;
import com.bellerio.deeplink.DeepLinkRouter;
import com.bellerio.event2.Gauge;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.PrefsUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class AlarmedEventManager {

    /**
     * Request ids cycle through 20180001..20180005 inclusive, which is five values, so the sixth
     * reminder reuses the first id. With FLAG_UPDATE_CURRENT, a PendingIntent whose id is reused
     * has its extras replaced.
     */
    private static final int MIN_REQUEST_ID = 20180001;
    private static final int MAX_REQUEST_ID = 20180005;

    private static final String REQUEST_ID_KEY = "SP_ALARMED_REQUEST_ID_KEY";
    /**
     * Holds the wall-clock millis of the last checkPassedEvents run, which needsCheck compares
     * against.
     */
    private static final String CHECK_TIME_KEY = "sp_check_passed_events_time_key";
    
    private static void saveCheckTime(Context context, long timeM) {
        PrefsUtils.setLong(context, CHECK_TIME_KEY, timeM);
    }

    /**
     * Removes the event's alarmed rows so the event can be notified again. Returns true only if at
     * least one row was deleted. An id of -1 is treated as no id, and a failing delete is logged
     * and returns false.
     */
    public static boolean deleteAlarmed(Context context, long eventId) {
        if (context == null || eventId == -1) {
            return false;
        }

        SQLiteDatabase db = DatabaseManager.openWritableDatabase(context);
        if (db == null) {
            return false;
        }

        try {
            int affected = db.delete("alarmed",
                    EventContract.AlarmedColumns.eventIdColumn + "=?",
                    new String[] {String.valueOf(eventId)});

            return affected > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * The ids are joined into a literal "(a,b,c)" list. An empty set leaves "()", and the
     * exception that follows is caught, so the method returns false. The filter is on the eventId
     * column.
     */
    public static boolean deleteAlarmedByIds(Context context, Set<Long> eventIds) {
        if (context == null || eventIds == null) {
            return false;
        }

        SQLiteDatabase db = DatabaseManager.openWritableDatabase(context);
        if (db == null) {
            return false;
        }

        try {
            StringBuilder sb = new StringBuilder();
            sb.append("(");
            for (Long eventId : eventIds) {
                sb.append(eventId).append(",");
            }
            // Drops the trailing comma, so ids 4 and 9 give "(4,9)".
            if (sb.charAt(sb.length() - 1) == ',') {
                sb.deleteCharAt(sb.length() - 1);
            }
            sb.append(')');

            int affected = db.delete("alarmed",
                    EventContract.AlarmedColumns.eventIdColumn + " IN " + sb.toString(),
                    null);

            return affected > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * The intent carries a deep link to the event's detail page, with event_id in the link's
     * extras, plus a fixed click label. Every intent uses the same action, so requestId is what
     * keeps the PendingIntents of different notifications apart.
     */
    public static PendingIntent createClickIntent(Context context, long eventId, int requestId) {
        Intent intent = new Intent("action_local_push_click_calendar2345");

        Map<String, String> extras = new HashMap<>();
        extras.put("event_id", String.valueOf(eventId));
        String url = DeepLinkRouter.buildLink("eventdetail", extras);
        intent.putExtra("key_local_push_url", url);
        intent.putExtra("key_local_push_event", "通知栏-记事提醒-点击");

        return PendingIntent.getBroadcast(context, requestId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
    
    /**
     * Sets how long a notice's alarmed row stays active: yearly 7 days, monthly 3, weekly 2, and
     * anything else 1 day. For a monthly event noticed at 9:00, the expiry is 9:00 three days
     * later.
     */
    private static long getRepeatMillis(RepeatHelper.RepeatType repeatType) {
        // 重复提醒时间间隔配置（天）
        int[] REPEAT_INTERVALS = {7, 3, 2, 1};
        
        if (repeatType == RepeatHelper.RepeatType.REPEAT_TYPE_EVERY_YEAR) {
            return REPEAT_INTERVALS[0] * DateUtils.DAY_IN_MILLIS;
        }

        if (repeatType == RepeatHelper.RepeatType.REPEAT_TYPE_EVERY_MONTH) {
            return REPEAT_INTERVALS[1] * DateUtils.DAY_IN_MILLIS;
        }

        if (repeatType == RepeatHelper.RepeatType.REPEAT_TYPE_EVERY_WEEK) {
            return REPEAT_INTERVALS[2] * DateUtils.DAY_IN_MILLIS;
        }

        return REPEAT_INTERVALS[3] * DateUtils.DAY_IN_MILLIS;
    }

    /**
     * Writes the event's alarmed row: time is when the notification was posted, and expiry is
     * noticeTime plus getRepeatMillis. isAlarmedFor matches that expiry exactly, so noticeTime
     * must be the same value the caller used for the notice.
     */
    public static void recordAlarmed(Context context, EventEntry eventEntry, long noticeTime) {
        if (context == null || eventEntry == null) {
            return;
        }

        SQLiteDatabase db = DatabaseManager.openWritableDatabase(context);
        if (db == null) {
            return;
        }

        ContentValues cv = new ContentValues();
        cv.put(EventContract.AlarmedColumns.eventIdColumn, eventEntry.getId());
        cv.put(EventContract.AlarmedColumns.timeColumn, System.currentTimeMillis());
        cv.put(EventContract.AlarmedColumns.expiryColumn, noticeTime + getRepeatMillis(eventEntry.getRepeatType()));

        // Checking first lets a repeat notice overwrite the event's row instead of inserting
        // another.
        if (hasAlarmed(context, eventEntry.getId())) {
            update(context, cv, eventEntry.getId());
        } else {
            insert(context, cv);
        }
    }

    /**
     * Returns the stored id and saves its successor, wrapping after MAX. For example, a stored
     * 20180005 returns 20180005 and saves 20180001. A missing or out-of-range stored value
     * restarts at MIN.
     */
    private static int nextRequestId(Context context) {
        int requestId = PrefsUtils.getInt(context, REQUEST_ID_KEY, MIN_REQUEST_ID);
        if (requestId < MIN_REQUEST_ID || requestId > MAX_REQUEST_ID) {
            requestId = MIN_REQUEST_ID;
        }

        int nextRequestId = requestId + 1;
        if (nextRequestId < MIN_REQUEST_ID || nextRequestId > MAX_REQUEST_ID) {
            nextRequestId = MIN_REQUEST_ID;
        }

        PrefsUtils.setInt(context, REQUEST_ID_KEY, nextRequestId);

        return requestId;
    }

    /**
     * eventIds must already be a formatted "(a,b)" list, and it goes into the SQL as is. A row
     * matches when its time..expiry window contains currentTime. Returns null on a missing context
     * or database or a failing query; otherwise the caller closes the cursor.
     */
    private static Cursor queryAlarmedByIds(Context context, String eventIds, long currentTime) {
        if (context == null || eventIds == null) {
            return null;
        }

        SQLiteDatabase db = DatabaseManager.openWritableDatabase(context);
        if (db == null) {
            return null;
        }

        try {
            String sql = "SELECT * FROM alarmed WHERE eventId" + " IN " + eventIds
                    + " AND " + EventContract.AlarmedColumns.timeColumn + "<=" + currentTime
                    + " AND " + EventContract.AlarmedColumns.expiryColumn + ">=" + currentTime;

            return  db.rawQuery(sql, null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns true if any alarmed row exists for the event, whatever its window.
     */
    private static boolean hasAlarmed(Context context, long eventId) {
        if (context == null || eventId == -1) {
            return false;
        }

        SQLiteDatabase db = DatabaseManager.openReadableDatabase(context);
        if (db == null) {
            return false;
        }

        boolean ret = false;
        Cursor cursor = null;

        try {
            cursor = db.rawQuery("SELECT * FROM alarmed WHERE " + EventContract.AlarmedColumns.eventIdColumn
                        + "=" + String.valueOf(eventId), null);
            if (cursor.moveToNext()) {
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AppUtils.closeCursor(cursor);
        }

        return ret;
    }

    /**
     * Does nothing if the event is gone or shouldNotify is false, and then no alarmed row is
     * written either. Otherwise it shows the notification under requestId, records the notice, and
     * posts a Gauge on the default EventBus.
     */
    private static void notifyEvent(Context context, long eventId, int requestId, long noticeTime) {
        EventEntry eventEntry = EventStore.getEventById(context, eventId);
        if (eventEntry != null && eventEntry.shouldNotify()) {
            PendingIntent pendingIntent = createClickIntent(context, eventId, requestId);
            String title = eventEntry.getNotificationTitle(noticeTime);
            String content = eventEntry.getNotificationContent();
            NotificationHelper.showNotification(requestId, null, title, content, pendingIntent);
            recordAlarmed(context, eventEntry, noticeTime);

            EventBus.getDefault().post(new Gauge());
        }
    }
    
    // 判断是否需要检查已到点的事件
    private static boolean needsCheck(Context context) {
        // Returns true when more than five minutes separate now from the last check in either
        // direction, so a clock set backwards also triggers a check. A never-saved time defaults
        // to 0, and any preference error also falls back to checking.
        try {
            long lastCheckTime = PrefsUtils.getLong(context, CHECK_TIME_KEY, 0);
            long diff = Math.abs(System.currentTimeMillis() - lastCheckTime);
            return diff > 5 * DateUtils.MINUTE_IN_MILLIS;
        } catch (Exception ignored) {
            return true;
        }
    }

    public static void checkPassedEvents(Context context) {
        if (!needsCheck(context)) {
            return;
        }
        
        long dayBegin = CalendarUtils.getStartOfToday().getTimeInMillis();
        long currentTime = System.currentTimeMillis();

        // The time is saved before any query, so even a failed or empty scan blocks the next one
        // for five minutes.
        saveCheckTime(context, currentTime);
        
        Cursor cursor = EventInstanceManager.queryInstances(context, dayBegin, currentTime);
        if (cursor == null) {
            return;
        }

        Map<Integer, Long> alarmedMap = new HashMap<>();
        StringBuilder sb = new StringBuilder();

        sb.append('(');
        try {
            cursor.moveToPosition(-1);
            int idIndex = cursor.getColumnIndex(EventContract.InstanceColumns.eventIdColumn);
            int beginIndex = cursor.getColumnIndex(EventContract.InstanceColumns.beginColumn);

            while (!cursor.isAfterLast()) {
                if (cursor.moveToNext()) {
                    int eventId = cursor.getInt(idIndex);
                    long begin = cursor.getLong(beginIndex);
                    // Keeps one entry per event, holding its latest begin today. Begins of 8:00
                    // and 12:00 for event 7 leave 7 -> 12:00, and 7 enters the id list once.
                    Long startTime = alarmedMap.get(eventId);
                    if (startTime == null) {
                        alarmedMap.put(eventId, begin);
                        sb.append(eventId).append(",");
                    } else if (begin > startTime) {
                        alarmedMap.put(eventId, begin);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AppUtils.closeCursor(cursor);
        }

        // With no rows the builder holds only "(", so nothing is trimmed; the empty-map return
        // below keeps that from reaching the query.
        if (sb.charAt(sb.length() - 1) == ',') {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append(')');

        if (alarmedMap.size() <= 0) {
            return;
        }

        Cursor alarmedCursor = queryAlarmedByIds(context, sb.toString(), currentTime);
        if (alarmedCursor == null) {
            return;
        }

        try {
            alarmedCursor.moveToPosition(-1);
            int idIndex = alarmedCursor.getColumnIndex(EventContract.AlarmedColumns.eventIdColumn);
            while (!alarmedCursor.isAfterLast()) {
                if (alarmedCursor.moveToNext()) {
                    int eventId = alarmedCursor.getInt(idIndex);
                    // Events with an alarmed row active now are dropped, which leaves only events
                    // not yet notified in their window.
                    alarmedMap.remove(eventId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            AppUtils.closeCursor(alarmedCursor);
        }

        if (alarmedMap.size() <= 0) {
            return;
        }

        for (Map.Entry<Integer, Long> entry : alarmedMap.entrySet()) {
            int eventId = entry.getKey();
            Long noticeTime = entry.getValue();
            // Each remaining event draws its own id, so up to five notifications from one scan get
            // distinct ids.
            int requestId = AlarmedEventManager.nextRequestId(context);
            AlarmedEventManager.notifyEvent(context, eventId, requestId, noticeTime);
        }
    }

    /**
     * Notifies the events with a reminder at the alarm's time, which checkPassedEvents may skip (it
     * runs at most once per 5 minutes); their alarmed records keep that check from repeating them.
     */
    public static void notifyAlarm(Context context, long alarmTime) {
        // Both range bounds are alarmTime, and the same value is passed on as the notice time.
        Cursor cursor = EventInstanceManager.queryInstances(context, alarmTime, alarmTime);
        if (cursor == null) {
            return;
        }
        try {
            int idIndex = cursor.getColumnIndex(EventContract.InstanceColumns.eventIdColumn);
            while (cursor.moveToNext()) {
                // The alarm reaches both AlertReceivers (the manifest's and CalendarApplication's), so
                // this runs twice with the same time: an event already alarmed for it is not posted again.
                if (!isAlarmedFor(context, cursor.getLong(idIndex), alarmTime)) {
                    notifyEvent(context, cursor.getLong(idIndex), nextRequestId(context), alarmTime);
                }
            }
        } finally {
            AppUtils.closeCursor(cursor);
        }
    }

    /** Whether the event's alarmed record was made for this notice time, from which its expiry counts. */
    private static boolean isAlarmedFor(Context context, long eventId, long noticeTime) {
        // A missing event gives false, and notifyEvent then posts nothing for it. For example, a
        // weekly event alarmed at T matches only a row with expiry T + 2 days; a row left from an
        // earlier notice has another expiry.
        EventEntry eventEntry = EventStore.getEventById(context, eventId);
        return eventEntry != null && DatabaseUtils.queryNumEntries(DatabaseManager.openReadableDatabase(context), "alarmed",
                EventContract.AlarmedColumns.eventIdColumn + "=? AND " + EventContract.AlarmedColumns.expiryColumn + "=?",
                new String[]{String.valueOf(eventId), String.valueOf(noticeTime + getRepeatMillis(eventEntry.getRepeatType()))}) > 0;
    }

    /**
     * Returns true when SQLite gives a row id; -1 or an exception means nothing was written.
     */
    private static boolean insert(Context context, ContentValues cv) {
        if (context == null || cv == null) {
            return false;
        }

        SQLiteDatabase db = DatabaseManager.openWritableDatabase(context);
        if (db == null) {
            return false;
        }

        try {
            long newRowId = db.insert("alarmed", null, cv);

            return newRowId != -1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Overwrites every alarmed row of the event with cv, and returns true if any row changed.
     */
    private static boolean update(Context context, ContentValues cv, long eventId) {
        if (context == null || cv == null) {
            return false;
        }

        SQLiteDatabase db = DatabaseManager.openWritableDatabase(context);
        if (db == null) {
            return false;
        }

        try {
            int affected = db.update("alarmed", cv,
                    EventContract.AlarmedColumns.eventIdColumn + "=?",
                    new String[] {String.valueOf(eventId)});

            return affected > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

}
