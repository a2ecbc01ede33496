/*
 * Installs DeviceCalendar as the calendar provider, then flips the sign reminder switch on the
 * settings screen. Switching on must insert exactly one daily event titled 签到. Switching off again
 * opens a dialog, and its 确定 keeps the switch on with the status reading 已开启. The provider reports
 * one calendar for any query and records inserted event values in a static list that the test
 * reads directly.
 */
package com.bellerio.activity;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.utils.preferences.TaskPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Switching the sign reminder on writes a daily "签到" event into the device calendar; its status words follow the switch. */
@RunWith(RobolectricTestRunner.class)
public class SignReminderTest {

    /** The device calendar: one visible calendar; keeps what is inserted. */
    public static class DeviceCalendar extends ContentProvider {
        /**
         * Static, so the test can read what the provider instance built by Robolectric received.
         */
        static final List<ContentValues> events = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Any query, whatever its URI or selection, gets one row whose _ID is 1, so the app always
         * finds exactly one calendar to write into.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor calendars = new MatrixCursor(new String[]{CalendarContract.Calendars._ID});
            calendars.addRow(new Object[]{1L});
            return calendars;
        }
        @Override public Uri insert(Uri uri, ContentValues values) {
            // Only inserts on the events path are recorded, so the size assert counts events and
            // not other rows the app may insert.
            if (uri.getPath().equals(CalendarContract.Events.CONTENT_URI.getPath())) {
                events.add(values);
            }
            // The id is 100 plus the count after this insert. For example, the first event gets
            // 101, and a later non-event insert gets that same id because the count did not grow.
            return ContentUris.withAppendedId(uri, 100 + events.size());
        }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        @Override public String getType(Uri uri) { return null; }
    }

    @Test
    public void switchOnAddsDailyCalendarEvent() {
        Application app = RuntimeEnvironment.getApplication();
        // Registered under CalendarContract.AUTHORITY so that the app's resolver calls on calendar
        // URIs reach this provider.
        Robolectric.buildContentProvider(DeviceCalendar.class).create(CalendarContract.AUTHORITY);
        // Granted before the screen opens, so the click already has calendar access when it
        // writes.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // Stores the off state first, so the screen opens unchecked and the click below turns the
        // reminder on.
        TaskPrefs.INSTANCE.setSignReminderSwitch(-1); // switched off earlier
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        CompoundButton sign = screen.findViewById(R.id.sb_sign_reminder);
        // The event is asserted right after with no looper idling, so the insert must happen
        // within the click.
        sign.performClick();

        assertTrue(sign.isChecked());
        assertEquals(1, DeviceCalendar.events.size());
        assertEquals("签到", DeviceCalendar.events.get(0).getAsString(CalendarContract.Events.TITLE));
        // FREQ=DAILY is the iCalendar recurrence rule for an event that repeats every day.
        assertEquals("FREQ=DAILY", DeviceCalendar.events.get(0).getAsString(CalendarContract.Events.RRULE));

        // switched off again: the dialog says what its 取消 / 确定 do; kept on with its 确定, the status words follow the switch
        sign.performClick();
        TextView asked = ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg);
        assertTrue(asked.isShown() && asked.getText().length() > 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // 确定 in this dialog keeps the reminder on, so the switch is still checked after the second
        // click.
        assertTrue(sign.isChecked());
        assertEquals("已开启", ((TextView) screen.findViewById(R.id.tv_sign_reminder_status)).getText().toString());
    }
}
