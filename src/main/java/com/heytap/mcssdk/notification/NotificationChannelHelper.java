/*
 * Creates the app's notification channel once, on Android 8.0 and later. createDefaultChannel
 * queues work on the shared background thread. That work checks a stored flag, builds the channel
 * through createChannel and then stores whether creation succeeded. On older releases nothing runs
 * and no channel is made.
 */
package com.heytap.mcssdk.notification;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.heytap.mcssdk.util.NotificationStateHelper;
import com.heytap.mcssdk.util.ThreadHelper;
import com.heytap.mcssdk.R;

public class NotificationChannelHelper {
    private static final int channelImportance = 3;
    private static final String defaultChannelName = "Heytap PUSH";
    private static final String systemDefaultChannelName = "System Default Channel";

    public NotificationChannelHelper() {
    }

    @TargetApi(26)
    private boolean createChannel(Context context, String defaultId, String name, int importance) {
        if (context == null) {
            return false;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        if (notificationManager == null) {
            return false;
        }
        NotificationChannel channel = new NotificationChannel(defaultId, name, importance);
        notificationManager.createNotificationChannel(channel);
        return true;
    }

    public void createDefaultChannel(Context context) {
        // @TargetApi on createChannel only silences lint; this check is what keeps the channel
        // classes from being touched on older releases.
        if (Build.VERSION.SDK_INT >= 26) {
            final Context tmpContext = context;
            ThreadHelper.runInBackground(new Runnable() {
                @Override
                public void run() {
                    // Create the default channel only once and remember the result
                    if (!NotificationStateHelper.isChannelCreated(tmpContext)) {
                        String channelName = tmpContext.getString(R.string.system_default_channel);
                        if (TextUtils.isEmpty(channelName)) {
                            channelName = "System Default Channel";
                        }

                        // Importance 3 equals NotificationManager.IMPORTANCE_DEFAULT.
                        boolean created = NotificationChannelHelper.this.createChannel(tmpContext, "Heytap PUSH", channelName, 3);
                        // A failed creation stores false, so the next call tries again. Running on
                        // the single background thread keeps two calls from racing through the
                        // check.
                        NotificationStateHelper.setChannelCreated(tmpContext, created);
                    }
                }
            });
        }

    }
}
