/*
 * Saves a startup switch with residentNotificationSwitch set to 1 and waits for the app to post
 * the resident notification. It then checks that the notification has an expanded view and that
 * its tap intent carries the open-app action.
 */
package com.bellerio.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.bellerio.http.entity.StartupSwitch;
import com.bellerio.utils.preferences.SwitchPreferences;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The startup switch turns the resident notification on; it is posted with its views and opens the app. */
@RunWith(RobolectricTestRunner.class)
public class ResidentNotifierTest {

    @Test
    public void startupSwitchPostsResidentNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        // the startup switch as S1 sends it (the fetch itself needs the absent native codec SecJob)
        SwitchPreferences.INSTANCE.saveStartupSwitch(
                new Gson().fromJson("{\"residentNotificationSwitch\":1}", StartupSwitch.class));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = null;
        // Polls up to 1200 rounds of 50 ms, about a minute, idling the main looper each time so
        // the post reacting to the saved switch can run. getNotification gives null until a
        // notification with that id exists.
        for (int i = 0; i < 1200 && shown == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            shown = shadowOf(nm).getNotification(10012020);
        }
        assertNotNull("resident notification not posted", shown);
        assertNotNull(shown.bigContentView);
        // getSavedIntent gives the intent wrapped in the PendingIntent, so the check is on what a
        // tap would send.
        assertEquals("action_open_app_calendar2345", shadowOf(shown.contentIntent).getSavedIntent().getAction());
    }
}
