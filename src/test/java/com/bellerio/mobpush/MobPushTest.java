/*
 * Initialises the app's MobPush handling and delivers a notification message through the MobPush
 * SDK. It checks that the notification is posted with its title, then opens it and waits for the
 * activity start that its action leads to.
 */
package com.bellerio.mobpush;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushNotifyMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A MobPush notification is shown, and opening it opens the page its action names. */
@RunWith(RobolectricTestRunner.class)
public class MobPushTest {

    @Test
    public void openedPushOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MobPushManager.INSTANCE.initPush();
        MobPushNotifyMessage message = new MobPushNotifyMessage();
        message.setTitle("今日宜忌");
        message.setChannel(0);
        HashMap<String, String> extras = new HashMap<>();
        extras.put("action", "lucky");
        message.setExtrasMap(extras);

        MobPush.deliverNotifyMessage(message);
        // get(0) takes the first posted notification, and an empty list throws here, before the
        // title check.
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("今日宜忌", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        MobPush.openNotifyMessage(message);
        Intent opened = null;
        // Polls up to 3000 rounds of 20 ms, about a minute. Each round idles the main looper so
        // the SDK's delayed handling can run, then takes any recorded start.
        for (int i = 0; i < 3000 && opened == null; i++) { // the SDK's tap is handled 200 ms later
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            opened = shadowOf(app).getNextStartedActivity();
        }
        // The "lucky" action extra is expected to become this deep link.
        assertEquals("com.bellerio://lucky/android", opened.getDataString());
    }
}
