/*
 * Channel contract: builds notifications and accepts disable, reset and level settings.
 */
package com.mob.pushsdk.h.control;

import android.app.Notification;

public interface PushChannel {
	Notification buildNotification(Notification.Builder builder);

	void setDisabled(boolean disabled);

	void reset();

	void setLevel(int level);
}
