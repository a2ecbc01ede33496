// Stand-in for MobPush (com.mob.pushsdk): the push service is not rebuilt. Tags are kept in the app's
// preferences and reported to the receivers on the main thread; there is no registration with a push
// server, so the registration id is null, and a message arrives only when a caller hands one in
// (deliverNotifyMessage, openNotifyMessage), as the push server and the user's tap would.
package com.mob.pushsdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;
import com.mob.pushsdk.h.b.basic.BasicNotifier;
import com.mob.pushsdk.h.b.custom.CustomNotifier;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobPush {
    private static final String PREFS = "mobpush_stand_in";
    private static final String KEY_TAGS = "tags";
    private static final String CHANNEL_ID = "mobpush";
    private static int nextId = 1;
    private static final int OPERATION_GET = 0;
    private static final int OPERATION_ADD = 1;
    private static final int OPERATION_DELETE = 2;

    private static final List<MobPushReceiver> receivers = new CopyOnWriteArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void addPushReceiver(MobPushReceiver receiver) {
        if (receiver != null && !receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public static void getRegistrationId(final MobPushCallback<String> callback) {
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onCallback(null);
                }
            });
        }
    }

    public static void getTags() {
        reportTags(loadTags(), OPERATION_GET);
    }

    public static void addTags(String[] tags) {
        Set<String> stored = loadTags();
        stored.addAll(Arrays.asList(tags));
        saveTags(stored);
        reportTags(new LinkedHashSet<>(Arrays.asList(tags)), OPERATION_ADD);
    }

    public static void deleteTags(String[] tags) {
        Set<String> stored = loadTags();
        stored.removeAll(Arrays.asList(tags));
        saveTags(stored);
        reportTags(new LinkedHashSet<>(Arrays.asList(tags)), OPERATION_DELETE);
    }

    /**
     * A notification message as the push server delivers it: posted through the SDK's notifiers
     * (CustomNotifier over BasicNotifier, tag "mobpush") and reported to the receivers.
     */
    public static void deliverNotifyMessage(final MobPushNotifyMessage message) {
        final Context context = MobSDK.getContext();
        if (Build.VERSION.SDK_INT >= 26) {
            context.getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "MobPush", NotificationManager.IMPORTANCE_DEFAULT));
        }
        int icon = context.getApplicationInfo().icon;
        Notification.Builder builder = (Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, CHANNEL_ID)
                : new Notification.Builder(context))
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(message.getTitle()).setContentText(message.getContent()).setAutoCancel(true);
        Bundle data = new Bundle();
        data.putSerializable("msg", message);
        new CustomNotifier(new BasicNotifier(context)).send(CHANNEL_ID, nextId++, builder, data);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (MobPushReceiver receiver : receivers) {
                    receiver.onNotifyMessageReceive(context, message);
                }
            }
        });
    }

    /** The user opened a delivered notification: the receivers hear of it on the main thread. */
    public static void openNotifyMessage(final MobPushNotifyMessage message) {
        final Context context = MobSDK.getContext();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (MobPushReceiver receiver : receivers) {
                    receiver.onNotifyMessageOpenedReceive(context, message);
                }
            }
        });
    }

    /** Tells the push server that a notification was opened; there is no server here. */
    public static void notificationClickAck(Intent intent) {
    }

    private static SharedPreferences prefs() {
        Context context = MobSDK.getContext();
        if (context == null) {
            throw new IllegalStateException("MobPush: no application context");
        }
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static Set<String> loadTags() {
        return new LinkedHashSet<>(prefs().getStringSet(KEY_TAGS, new LinkedHashSet<String>()));
    }

    private static void saveTags(Set<String> tags) {
        prefs().edit().putStringSet(KEY_TAGS, new LinkedHashSet<>(tags)).apply();
    }

    private static void reportTags(Set<String> tags, final int operation) {
        final String[] array = tags.toArray(new String[0]);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Context context = MobSDK.getContext();
                for (MobPushReceiver receiver : receivers) {
                    // The error code here is always 0, whereas MobPush reports a failed tag
                    // operation with a nonzero code.
                    receiver.onTagsCallback(context, array, operation, 0);
                }
            }
        });
    }
}
