/*
 * Keeps the app's reminders in the system calendar through the CalendarContract provider. addEvent
 * and deleteEvent both check the two calendar permissions first. They then pick a target calendar
 * with findOrCreateCalendar, which takes the first visible calendar or else creates a local one.
 * addEvent always deletes any event with the same id from that calendar before inserting the new
 * event under that explicit id, then attaches one alert reminder to the new row. The public
 * methods catch failures and report them as -1 or false rather than throwing.
 */
package com.bellerio.utils;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.core.content.ContextCompat;

import app.init.AppContextHolder;

import java.util.TimeZone;

/**
 * Writes the app's reminders (such as the daily sign-in reminder) into the system calendar, under
 * a fixed event id so they can be found and removed again.
 */
public class CalendarEventUtils {

    /**
     * Used as both the account name and the owner account of the calendar that
     * findOrCreateCalendar creates, and repeated in the query parameters of that insert URI.
     */
    private static final String ACCOUNT_NAME = "calendar_app";
    private static final String CALENDAR_NAME = "天天老黄历";

    /** Whether the app may read and write the system calendar. */
    public static boolean hasPermission() {
        // A missing application context counts as no permission, so every public method below
        // returns early.
        Context context = AppContextHolder.getContext();
        return context != null
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasCalendarPermission() {
        return hasPermission();
    }

    /**
     * Adds an event with the given id (an earlier one with that id is replaced) and a reminder
     * minutesBefore its start; daily makes it repeat every day. Returns the id written, or -1.
     */
    public static long addEvent(Context context, long eventId, String title, String description,
                                long startMillis, long endMillis, int minutesBefore, boolean daily) {
        if (context == null || !hasPermission()) {
            return -1;
        }
        try {
            long calendarId = findOrCreateCalendar(context);
            if (calendarId < 0) {
                return -1;
            }
            // Removing the old row first lets the insert below reuse eventId as the row's _ID;
            // without it, a second call with the same id would meet a row that already holds that
            // id in this calendar.
            deleteEvent(context, eventId);
            ContentResolver resolver = context.getContentResolver();
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events._ID, eventId);
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.DTSTART, startMillis);
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            // The provider takes DURATION instead of DTEND on a repeating event, so the length is
            // written in seconds: a start at 09:00 and end at 09:30 gives "PT1800S", and an end
            // before the start is clamped to "PT0S".
            if (daily) {
                event.put(CalendarContract.Events.RRULE, "FREQ=DAILY");
                event.put(CalendarContract.Events.DURATION, "PT" + Math.max(0, (endMillis - startMillis) / 1000) + "S");
            } else {
                event.put(CalendarContract.Events.DTEND, endMillis);
            }
            Uri uri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
            if (uri == null) {
                return -1;
            }
            // The id returned is the one in the URI the provider gives back. The reminder insert
            // below is not checked, so the id is returned even when no reminder row was written.
            long id = ContentUris.parseId(uri);
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, id);
            // A negative lead time becomes 0, which alerts at the event's start.
            reminder.put(CalendarContract.Reminders.MINUTES, Math.max(0, minutesBefore));
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
            return id;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static boolean deleteEvent(Context context, long eventId) {
        if (context == null || !hasPermission()) {
            return false;
        }
        try {
            // Resolving the calendar here can create the app's local calendar even though nothing
            // is being added.
            long calendarId = findOrCreateCalendar(context);
            if (calendarId < 0) {
                return false;
            }
            // The calendar id in the selection limits the delete to the chosen calendar; the
            // result is true only when at least one row was removed.
            return context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                    CalendarContract.Events._ID + "=? AND " + CalendarContract.Events.CALENDAR_ID + "=?",
                    new String[]{String.valueOf(eventId), String.valueOf(calendarId)}) > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The first visible calendar, or a local one made for the app. */
    private static long findOrCreateCalendar(Context context) {
        ContentResolver resolver = context.getContentResolver();
        // Only the _ID column of visible calendars is read, and try-with-resources closes the
        // cursor before any calendar is created.
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, CalendarContract.Calendars.VISIBLE + "=1",
                null, null)) {
            // When several calendars are visible, the provider's first row is used, which may be
            // an account's calendar rather than one made by this code.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        // The provider lets only a sync adapter create a calendar, so the URI marks the caller as
        // one and names the account; exceptions from this insert reach the callers' catch blocks.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = resolver.insert(uri, values);
        // A null URI from the provider becomes -1, which both addEvent and deleteEvent treat as
        // failure.
        return created == null ? -1 : ContentUris.parseId(created);
    }
}
