/*
 * Posts a notification through the system NotificationManager and can serve as the final notifier
 * that other notifiers hand a builder to. The builder is first offered to the shared
 * NotificationChain, and its result is posted when non-null; otherwise the builder's own build
 * result is posted.
 */
package com.mob.pushsdk.h.b.basic;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.mob.pushsdk.config.SdkConfig;
import com.mob.pushsdk.notification.NotificationChain;
import com.mob.pushsdk.h.control.MessageNotifier;
import com.mob.pushsdk.utils.Validator;

public class BasicNotifier implements MessageNotifier {
	protected NotificationManager notificationManager;

	public BasicNotifier(Context context) {
		this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	public void send(String tag, int id, Notification.Builder builder, Bundle data) {
		// With a null builder nothing is posted and no error is raised.
		if (Validator.isNotNull(builder)) {
			setGroup(builder, "");
			builder.build();
			Notification notification = NotificationChain.getInstance().buildNotification(builder);
			if (Validator.isNull(notification)) {
				notification = builder.build();
			}

			this.notificationManager.notify(tag, id, notification);
		}
	}

	/**
	 * The group is set only when SDK grouping is enabled, the builder is non-null, the group id is
	 * non-empty and the device runs API 20 or later; in every other case the builder is left
	 * unchanged.
	 */
	protected void setGroup(Notification.Builder builder, String groupId) {
		if (SdkConfig.isNotificationGroupEnabled()) {
			if (!Validator.isNull(builder)) {
				if (!TextUtils.isEmpty(groupId)) {
					if (Build.VERSION.SDK_INT >= 20) {
						builder.setGroup(groupId);
					}

				}
			}
		}
	}
}
