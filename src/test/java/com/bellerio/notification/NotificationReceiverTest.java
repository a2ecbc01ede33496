/*
 * Checks where NotificationReceiver sends notification button taps. One tap arrives as a broadcast
 * through the receiver the app registers, and the others come from calling onReceive directly on a
 * new instance. Each tap is judged by the next activity start that Robolectric recorded.
 */
package com.bellerio.notification;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.bellerio.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Taps on the notification buttons open the screen the button names. */
@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    @Test
    public void buttonsOpenTheirScreens() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        NotificationReceiver receiver = new NotificationReceiver();

        // a tap is a broadcast to the receiver that the app registers at start, on a background thread
        for (int i = 0; i < 400 && !registered(app); i++) {
            Thread.sleep(25);
        }
        app.sendBroadcast(new Intent("action_jiri_calendar2345"));
        // Idling runs the broadcast delivery queued on the main looper, so the start is recorded
        // before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("com.bellerio://lucky/android", shadowOf(app).getNextStartedActivity().getDataString());

        Intent days = new Intent("action_15days_weather_calendar2345").putExtra("fifteenDaysWeather", 1);
        // A direct onReceive call needs no registration or idling, so the start is recorded once
        // the call returns.
        receiver.onReceive(app, days);
        assertEquals("com.bellerio://fifteen_days_weather/android", shadowOf(app).getNextStartedActivity().getDataString());

        // a message whose link can't be opened falls back to the home screen
        receiver.onReceive(app, new Intent("action_notification_click_calendar2345"));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    private static boolean registered(Application app) {
        // Any registered NotificationReceiver counts, and the instance created in the test is
        // never registered.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof NotificationReceiver) {
                return true;
            }
        }
        return false;
    }
}
