// Stand-in for MobPush (com.mob.pushsdk internals): builds the notification; there are no vendor
// channels to adapt it.
package com.mob.pushsdk.notification;

import android.app.Notification;

public class NotificationChain {
    private static final NotificationChain INSTANCE = new NotificationChain();

    public static NotificationChain getInstance() {
        return INSTANCE;
    }

    public Notification buildNotification(Notification.Builder builder) {
        return builder == null ? null : builder.build();
    }
}
