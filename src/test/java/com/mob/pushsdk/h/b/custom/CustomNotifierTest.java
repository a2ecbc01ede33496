package com.mob.pushsdk.h.b.custom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.h.b.basic.BasicNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomNotifierTest {

    @Test
    public void plainMessageIsPostedUnderItsTagAndId() {
        Application app = RuntimeEnvironment.getApplication();
        // The message travels in the Bundle as a Serializable under the key "msg".
        MobPushNotifyMessage message = new MobPushNotifyMessage();
        message.setTitle("Title");
        Bundle data = new Bundle();
        data.putSerializable("msg", message);
        // The notification channel is "push". A small icon is set because a notification can't be
        // posted without one.
        Notification.Builder builder = new Notification.Builder(app, "push")
                .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle("Title");

        new CustomNotifier(new BasicNotifier(app)).send("mob", 7, builder, data);

        // The notification is looked up by the same tag "mob" and id 7 passed to send. Any other
        // pair would find nothing.
        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getNotification("mob", 7);
        assertEquals("Title", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
