package com.bellerio.bean;

import com.bellerio.utils.CalendarUtils;

import java.util.Calendar;

/**
 * A festival or solar term in the festival lists: id, name, type, its day and, for solar terms,
 * the time the term begins.
 */
public class FestivalSolarTermItem {

    private int id;
    private String name;
    private int type;
    private Calendar calendar;
    /**
     * Display text, kept apart from calendar; setting one never updates the other.
     */
    private String time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    /**
     * 0 when no day has been set.
     */
    public long getTimeInMillis() {
        return calendar == null ? 0 : calendar.getTimeInMillis();
    }

    /** Sets the item's day from a time. */
    public void setTimeInMillis(long timeInMillis) {
        // Keeps the full time of day in the default time zone, not truncated to midnight.
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(timeInMillis);
        this.calendar = day;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /** Whole days from today to the item's day, negative once it is past; 0 without a day. */
    public long getLeftDays() {
        if (calendar == null) {
            return 0;
        }
        return CalendarUtils.daysBetween(System.currentTimeMillis(), calendar.getTimeInMillis());
    }
}
