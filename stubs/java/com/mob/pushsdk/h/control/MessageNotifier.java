// Stand-in for MobPush (com.mob.pushsdk internals): posts a built notification.
package com.mob.pushsdk.h.control;

import android.app.Notification;
import android.os.Bundle;

public interface MessageNotifier {
    void send(String tag, int id, Notification.Builder builder, Bundle data);
}
