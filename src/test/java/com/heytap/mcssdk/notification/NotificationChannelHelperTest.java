package com.heytap.mcssdk.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import com.heytap.mcssdk.util.ThreadHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NotificationChannelHelperTest {

    /**
     * Queues a marker task on ThreadHelper's background and waits for it. This counts on tasks
     * running in the order queued. The await gives up after 60 s without failing.
     */
    private static void awaitBackground() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        ThreadHelper.runInBackground(done::countDown);
        done.await(60, TimeUnit.SECONDS);
    }

    @Test
    public void defaultChannelIsCreatedOnlyOnce() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);

        new NotificationChannelHelper().createDefaultChannel(app);
        awaitBackground();
        // The channel id is "Heytap PUSH". Its name and importance are the defaults checked below.
        NotificationChannel channel = manager.getNotificationChannel("Heytap PUSH");
        assertEquals("System Default Channel", channel.getName().toString());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());

        // After the channel is deleted, a second helper does not recreate it. This shows the
        // default channel is made only once per app.
        manager.deleteNotificationChannel("Heytap PUSH");
        new NotificationChannelHelper().createDefaultChannel(app);
        awaitBackground();
        assertNull(manager.getNotificationChannel("Heytap PUSH"));
    }
}
