// Stand-in for MobPush (com.mob.pushsdk): the push service is not rebuilt. Tags are kept in the app's
// preferences and reported to the receivers on the main thread; there is no registration with a push
// server, so the registration id is null, and no message ever arrives.
package com.mob.pushsdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class MobPush {
    private static final String PREFS = "mobpush_stand_in";
    private static final String KEY_TAGS = "tags";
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
                    receiver.onTagsCallback(context, array, operation, 0);
                }
            }
        });
    }
}
