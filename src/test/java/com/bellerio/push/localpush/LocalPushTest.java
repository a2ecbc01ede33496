/*
 * Runs LocalPushScheduler.dispatch on push configs and checks the notifications Robolectric
 * records. A config with a zero window shows nothing. The config served by a StandInServer shows
 * its first message with its link, and that tap intent opens the link exactly once. A second
 * dispatch one second later shows nothing more, because the daily count is used up. The test first
 * waits for the app's notification channel to exist.
 */
package com.bellerio.push.localpush;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.bellerio.http.api.ApiList;
import com.bellerio.http.api.ApiProvider;
import com.bellerio.http.entity.LocalPushConfig;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The day's push config shows a notification that opens its link; the daily count and time window hold back the rest. */
@RunWith(RobolectricTestRunner.class)
public class LocalPushTest {

    /**
     * Builds the config JSON from the given window fields, a todayTimeLimit of 86400, the given
     * daily count, a zero interval, and two messages of types 5 and 6. For example,
     * config("\"startTime\":0,\"endTime\":0", 5) gives startTime and endTime of 0 with up to five
     * pushes a day.
     */
    private static LocalPushConfig config(String window, int dailyTimes) {
        return new Gson().fromJson("{" + window + ",\"todayTimeLimit\":86400,\"dailyTimes\":" + dailyTimes
                + ",\"pushInterval\":0,\"pushMsgList\":["
                + "{\"type\":5,\"title\":\"历史上的今天\",\"desc\":\"d\",\"urlType\":2,\"url\":\"com.bellerio://huang/android\"},"
                + "{\"type\":6,\"title\":\"打底\",\"desc\":\"d\",\"urlType\":2,\"url\":\"com.bellerio://main/android\"}]}",
                LocalPushConfig.class);
    }

    @Test
    public void configuredPushShownOncePerLimit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        long now = System.currentTimeMillis();
        // the app's start registers its notification receivers, then makes its channel
        for (int i = 0; i < 2400 && nm.getNotificationChannel("calendar_tomato") == null; i++) {
            Thread.sleep(25);
        }

        new LocalPushScheduler().dispatch(config("\"startTime\":0,\"endTime\":0", 5), now); // outside the window
        // size() counts the posted notifications, so zero means the out-of-window dispatch showed
        // nothing.
        assertEquals(0, shadowOf(nm).size());

        // the day's config as LocalPushObserver fetches it (S1 PushConfig/PushConfig: all day, one a day)
        StandInServer server = StandInServer.start(0);
        server.pointAppApi();
        // The fetch runs synchronously against the server, which is stopped once the config is in
        // hand, so the later dispatches use only this object.
        LocalPushConfig served = ApiProvider.getApiList().fetchLocalPushConfig(
                ApiList.Companion.getApiUrl() + "?c=PushConfig&m=PushConfig", null).execute().getData().getLocalPushConfig();
        server.stop();
        new LocalPushScheduler().dispatch(served, now);
        Notification shown = shadowOf(nm).getNotification(202005);
        // The expected title differs from the local config's type-5 title, so it shows that the
        // served config was used.
        assertEquals("（示例）历史上的今天", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent click = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("com.bellerio://huang/android", click.getStringExtra(AbstractLocalPushHandler.EXTRA_URL));
        // The tap (immutable, as SDK 31+ requires) reaches the app's one receiver and opens the link once
        assertTrue(shadowOf(shown.contentIntent).isImmutable());
        shown.contentIntent.send();
        ShadowLooper.idleMainLooper();
        assertEquals("com.bellerio://huang/android", shadowOf(app).getNextStartedActivity().getDataString());
        // A second read that returns null shows the tap started exactly one activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        // now + 1000 is one second later, so with one push a day the type-6 message stays back and
        // no notification with its id appears.
        new LocalPushScheduler().dispatch(served, now + 1000); // one a day: the fallback stays back
        assertNull(shadowOf(nm).getNotification(202006));
    }
}
