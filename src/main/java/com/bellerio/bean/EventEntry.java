/*
 * Holds one calendar event (title, times, repeat rule, lunar flag, reminder and type) and works
 * out schedule facts from it. The repeat kind is re-parsed from rrule on each call. The previous
 * and next occurrence come from walking the comma-separated rdate list for lunar events, or from
 * RecurrenceUtils for solar ones, both anchored at today's date with the start's hour and minute.
 * rdate is only rebuilt by repairEvent, so changes to dtstart, rrule or lunar need that call
 * before the occurrence methods are used; getContentValues flattens the fields for storage and
 * leaves out id.
 */
package com.bellerio.bean;

import android.content.ContentValues;
import android.text.TextUtils;

import com.bellerio.event.EventRecurrence;
import com.bellerio.event.RecurrenceUtils;
import com.bellerio.event.ReminderHelper;
import com.bellerio.event.ReminderHelper.ReminderType;
import com.bellerio.event.RepeatHelper.RepeatType;
import com.bellerio.utils.CalendarUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

/**
 * Implements Serializable, so any new field must be a serializable type or be marked transient to
 * keep the object passable as a whole.
 */
public class EventEntry implements Serializable {
    /**
     * One hour in milliseconds (60 × 60 × 1000 = 3,600,000), the default length that the
     * constructor and setDtstart add to the start.
     */
    private static final long DURATION = 60 * 60 * 1000L;
    /**
     * 事件ID
     */
    private long id = -1;
    /**
     * 标题
     */
    private String title;
    /**
     * 描述
     */
    private String description;
    /**
     * 开始时间
     */
    private long dtstart;
    /**
     * 结束时间
     */
    private long dtend;
    /**
     * 时区
     */
    private String eventTimezone;
    /**
     * 持续时间
     */
    private String duration;

    /**
     * 是否农历
     */
    private boolean lunar;

    /**
     * 可见性
     */
    private int accessLevel;

    /**
     * 是否有闹钟
     */
    private boolean hasAlarm;

    /**
     * 重复规则
     */
    private String rrule;

    /**
     * 重复时间
     */
    private String rdate;

    /**
     * 事件额外信息
     */
    private String extra;

    /**
     * 提醒时间
     */
    @Deprecated
    private int reminderMinutes = ReminderType.RT_NOT_REMIND.getMinutes();

    /**
     * 通知方式 0:发送通知
     */
    private int method;

    /**
     * 类型 0：日程，1，生日，2：纪念日，3：倒数日
     */
    private int type;

    /**
     * A new event starts at the current time rounded up by CalendarUtils to five minutes and lasts
     * one hour; "P3600S" is the ISO 8601 form of the same 3600 seconds, so dtend and duration
     * agree until one of them is changed.
     */
    public EventEntry() {
        dtstart = CalendarUtils.roundUpToFiveMinutes(Calendar.getInstance());
        dtend = dtstart + DURATION;
        duration = "P3600S";
        type = 0;
    }

    public int getAccessLevel() {
        return accessLevel;
    }

    /**
     * Builds the storage row: booleans become 1 or 0, the deprecated reminderMinutes goes under
     * the "minutes" key, and id is not written.
     */
    public ContentValues getContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("title", title);
        cv.put("description", description);
        cv.put("dtstart", dtstart);
        cv.put("dtend", dtend);
        cv.put("eventTimezone", eventTimezone);
        cv.put("duration", duration);
        cv.put("lunar", lunar ? 1 : 0);
        cv.put("accessLevel", accessLevel);
        cv.put("hasAlarm", hasAlarm ? 1 : 0);
        cv.put("rrule", rrule);
        cv.put("rdate", rdate);
        cv.put("minutes", reminderMinutes);
        cv.put("method", method);
        cv.put("type", type);
        cv.put("extra", extra);
        return cv;
    }

    public String getDescription() {
        return description;
    }

    public long getDtend() {
        return dtend;
    }

    public long getDtstart() {
        return dtstart;
    }

    public String getDuration() {
        return duration;
    }

    public String getEventTimezone() {
        return eventTimezone;
    }

    public String getExtra() {
        return extra;
    }

    public long getId() {
        return id;
    }

    /**
     * Looks backward from today's slot (today's date at dtstart's hour and minute). A
     * non-repeating event returns dtstart unchanged, a lunar event walks rdate, and solar repeats
     * use RecurrenceUtils' daily, weekly, previous-monthly and previous-yearly helpers.
     */
    public long getLatestHappenedDay() {
        long nextDay = 0;
        RepeatType repeatType = getRepeatType();
        if (repeatType == RepeatType.REPEAT_TYPE_NO_REPEAT) {
            return dtstart;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dtstart);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // today keeps the current date but takes the event's hour and minute, so comparisons work
        // by day: for a 09:30 event checked at 14:00, an occurrence dated today still counts as
        // not yet past.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, hour);
        today.set(Calendar.MINUTE, minute);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long todayTime = today.getTimeInMillis();

        if (lunar) {
            if (rdate != null) {
                // nextDay starts at dtstart, so if the first rdate entry is already at or after
                // today's slot the result is dtstart; otherwise it is the entry just before the
                // first one that reaches today, which only holds if the entries are in ascending
                // order.
                nextDay = dtstart;
                String[] days = rdate.split(",");
                for (String day : days) {
                    long time = convertStringToDate(day, hour, minute);
                    if (time >= todayTime) {
                        return nextDay;
                    }
                    nextDay = time;
                }
            }

        } else {
            Calendar next = null;
            if (repeatType == RepeatType.REPEAT_TYPE_EVERY_DAY) {
                next = RecurrenceUtils.getDailyStart(dtstart, today);
            } else if (repeatType == RepeatType.REPEAT_TYPE_EVERY_WEEK) {
                next = RecurrenceUtils.getWeeklyStart(dtstart, today);
            } else if (repeatType == RepeatType.REPEAT_TYPE_EVERY_MONTH) {
                next = RecurrenceUtils.getPreviousMonthlyStart(dtstart, today);
            } else if (repeatType == RepeatType.REPEAT_TYPE_EVERY_YEAR) {
                next = RecurrenceUtils.getPreviousYearlyStart(dtstart, today);
            }
            // A repeat kind with no helper branch leaves next null and falls through to dtstart.
            if (next != null) {
                return next.getTimeInMillis();
            }
        }
        return dtstart;
    }

    /**
     * Counts days from now to getNextComingDay's result using CalendarUtils.daysBetween, so
     * non-repeating events count toward dtstart itself.
     */
    public long getLeftDays() {
        Calendar now = Calendar.getInstance();
        long time = getNextComingDay();
        return CalendarUtils.daysBetween(now.getTimeInMillis(), time);
    }

    public int getMethod() {
        return method;
    }

    /**
     * Forward counterpart of getLatestHappenedDay: a lunar event returns the first rdate entry at
     * or after today's slot, a solar repeat uses the RecurrenceUtils next-occurrence helper, and
     * dtstart is returned when rdate is null or nothing matches.
     */
    public long getNextComingDay() {
        long nextDay = 0;
        RepeatType repeatType = getRepeatType();
        if (repeatType == RepeatType.REPEAT_TYPE_NO_REPEAT) {
            return dtstart;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dtstart);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, hour);
        today.set(Calendar.MINUTE, minute);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long todayTime = today.getTimeInMillis();

        if (lunar) {
            if (rdate != null) {
                String[] days = rdate.split(",");
                for (String day : days) {
                    long time = convertStringToDate(day, hour, minute);
                    // Because the slot uses the event's own time, an occurrence earlier today
                    // still qualifies, so today's date is returned until the day ends rather than
                    // jumping to the next date.
                    if (time >= todayTime) {
                        nextDay = time;
                        return nextDay;
                    }
                }
            }

        } else {
            Calendar next = null;
            if (repeatType == RepeatType.REPEAT_TYPE_EVERY_DAY) {
                next = RecurrenceUtils.getNextDayStart(dtstart, today);
            } else if (repeatType == RepeatType.REPEAT_TYPE_EVERY_WEEK) {
                next = RecurrenceUtils.getNextWeeklyStart(dtstart, today);
            } else if (repeatType == RepeatType.REPEAT_TYPE_EVERY_MONTH) {
                next = RecurrenceUtils.getNextMonthlyStart(dtstart, today);
            } else if (repeatType == RepeatType.REPEAT_TYPE_EVERY_YEAR) {
                next = RecurrenceUtils.getNextYearlyStart(dtstart, today);
            }
            if (next != null) {
                return next.getTimeInMillis();
            }
        }
        return dtstart;
    }

    /**
     * Never returns null: a null or empty title becomes an empty string.
     */
    public String getNotificationContent() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    /**
     * value is an occurrence time in milliseconds, with -1 giving the generic reminder title. A
     * 0-day count on a different calendar day is raised to 1 so a time on the next day reads as
     * tomorrow, and negative counts also fall back to the generic title; for example a count of 3
     * gives "3天后-重要提醒".
     */
    public String getNotificationTitle(long value) {
        if (value == -1) {
            return "重要提醒";
        }

        Calendar now = Calendar.getInstance();
        long leftDay = CalendarUtils.daysBetween(now.getTimeInMillis(), value);
        if (leftDay == 0 && !CalendarUtils.isSameDay(now.getTimeInMillis(), value)) {
            leftDay = 1;
        }
        if (leftDay < 0) {
            return "重要提醒";
        }

        StringBuilder builder = new StringBuilder();
        if (leftDay == 0) {
            builder.append("今天");
        } else if (leftDay == 1) {
            builder.append("明天");
        } else {
            builder.append(leftDay).append("天后");
        }
        builder.append("-重要提醒");
        return builder.toString();
    }

    public String getRdate() {
        return rdate;
    }

    @Deprecated
    public int getReminderMinutes() {
        return reminderMinutes;
    }

    /**
     * Parses rrule on every call instead of caching, so the result always follows the current
     * rrule; an empty rrule or any freq outside the four handled values maps to no repeat.
     */
    public RepeatType getRepeatType() {
        if (TextUtils.isEmpty(rrule)) {
            return RepeatType.REPEAT_TYPE_NO_REPEAT;
        }

        EventRecurrence eventRecurrence = new EventRecurrence();
        eventRecurrence.parse(rrule);
        // freq: 7 每年，6 每月，5 每周，4 每天
        if (eventRecurrence.freq == 7) {
            return RepeatType.REPEAT_TYPE_EVERY_YEAR;
        } else if (eventRecurrence.freq == 6) {
            return RepeatType.REPEAT_TYPE_EVERY_MONTH;
        } else if (eventRecurrence.freq == 5) {
            return RepeatType.REPEAT_TYPE_EVERY_WEEK;
        } else if (eventRecurrence.freq == 4) {
            return RepeatType.REPEAT_TYPE_EVERY_DAY;
        }
        return RepeatType.REPEAT_TYPE_NO_REPEAT;
    }

    public String getRrule() {
        return rrule;
    }

    /**
     * Types 1 and 1001 share the birthday label; any code other than 1, 1001, 2 and 3, including
     * 0, gets the schedule label.
     */
    public String getTag() {
        if (type == 1 || type == 1001) {
            return "生日";
        } else if (type == 2) {
            return "纪念日";
        } else if (type == 3) {
            return "倒数日";
        } else {
            return "日程";
        }
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * True only for a non-repeating event with a positive reminder mask whose last alert has
     * passed. The last alert is dtstart minus the smallest offset: with dtstart 10:00 and 5- and
     * 60-minute reminders the alerts are 09:55 and 09:00, so it turns true from 09:55. An empty or
     * null type list gives false.
     */
    public boolean isAlertPassedEvent(int reminderMask) {
        if (reminderMask <= 0 || getRepeatType() != RepeatType.REPEAT_TYPE_NO_REPEAT) {
            return false;
        }

        long now = System.currentTimeMillis();
        List<ReminderType> reminderTypes = ReminderHelper.getTypesByMask(reminderMask);
        if (reminderTypes != null && reminderTypes.size() > 0) {
            long latestAlertTime = Long.MIN_VALUE;

            for (ReminderType type : reminderTypes) {
                // The long literal 60000L makes the minutes-to-milliseconds product a long, so it
                // cannot overflow int.
                long alertTime = dtstart - type.getMinutes() * 60000L;
                if (latestAlertTime < alertTime) {
                    latestAlertTime = alertTime;
                }
            }

            if (now >= latestAlertTime) {
                return true;
            }
        }
        return false;
    }

    public boolean isHasAlarm() {
        return hasAlarm;
    }

    public boolean isLunar() {
        return lunar;
    }

    /**
     * id starts at -1 and changes only through setId, so any negative id counts as new.
     */
    public boolean isNewEvent() {
        return id < 0;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(title);
    }

    /**
     * Recomputes rdate from the current rrule, lunar flag and dtstart: only a lunar yearly event
     * gets a fresh list, from dtstart up to CalendarUtils.MAX_BOUND_CALENDAR, and every other case
     * clears it, so the occurrence methods use RecurrenceUtils or dtstart instead.
     */
    public void repairEvent(boolean hasAlarm) {
        this.hasAlarm = hasAlarm;
        if (!TextUtils.isEmpty(rrule)) {
            if (lunar && getRepeatType() == RepeatType.REPEAT_TYPE_EVERY_YEAR) {
                rdate = RecurrenceUtils.buildLunarRdates(dtstart, CalendarUtils.MAX_BOUND_CALENDAR.getTimeInMillis());
            } else {
                rdate = null;
            }
        } else {
            rdate = null;
        }
    }

    public void setAccessLevel(int accessLevel) {
        this.accessLevel = accessLevel;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDtend(long dtend) {
        this.dtend = dtend;
    }

    /**
     * Also resets dtend to one hour after the new start, discarding any earlier setDtend, so
     * setDtend must come after this when another length is wanted; duration is not updated.
     */
    public void setDtstart(long dtstart) {
        this.dtstart = dtstart;
        this.dtend = dtstart + DURATION;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEventTimezone(String eventTimezone) {
        this.eventTimezone = eventTimezone;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setHasAlarm(boolean hasAlarm) {
        this.hasAlarm = hasAlarm;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLunar(boolean lunar) {
        this.lunar = lunar;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setRdate(String rdate) {
        this.rdate = rdate;
    }

    @Deprecated
    public void setReminderMinutes(int reminderMinutes) {
        this.reminderMinutes = reminderMinutes;
    }

    /**
     * Weekly and monthly rules take the weekday and day of month from the current dtstart, so
     * dtstart should be set first, and a later start change leaves the old rule in place; rdate is
     * not touched here and waits for repairEvent.
     */
    public void setRepeatType(RepeatType repeatType) {
        EventRecurrence eventRecurrence = new EventRecurrence();

        if (repeatType == RepeatType.REPEAT_TYPE_EVERY_DAY) {
            eventRecurrence.setDaily();
        } else if (repeatType == RepeatType.REPEAT_TYPE_EVERY_WEEK) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(dtstart);
            eventRecurrence.setWeekly(calendar.get(Calendar.DAY_OF_WEEK));
        } else if (repeatType == RepeatType.REPEAT_TYPE_EVERY_MONTH) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(dtstart);
            eventRecurrence.setMonthly(calendar.get(Calendar.DAY_OF_MONTH));
        } else if (repeatType == RepeatType.REPEAT_TYPE_EVERY_YEAR) {
            eventRecurrence.setYearly();
        }

        setRrule(eventRecurrence.toString());
    }

    public void setRrule(String rrule) {
        this.rrule = rrule;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean shouldNotify() {
        return method == 0;
    }

    /**
     * Turns an eight-character yyyyMMdd entry into a time on that date at the given hour and
     * minute, decrementing the month because Calendar months are zero-based. Entries of another
     * length or with non-numeric parts yield CalendarUtils.MIN_BOUND_CALENDAR's time instead of
     * throwing.
     */
    private long convertStringToDate(String day, int hour,
                                     int minute) {
        try {
            if (!TextUtils.isEmpty(day) && day.length() == 8) {
                String year = day.substring(0, 4);
                String month = day.substring(4, 6);
                String days = day.substring(6, 8);
                int y = Integer.valueOf(year);
                int m = Integer.valueOf(month);
                int d = Integer.valueOf(days);

                Calendar calendar = Calendar.getInstance();
                calendar.set(y, m - 1, d, hour, minute, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                return calendar.getTimeInMillis();
            }
        } catch (Exception e) {
        }
        return CalendarUtils.MIN_BOUND_CALENDAR.getTimeInMillis();
    }
}
