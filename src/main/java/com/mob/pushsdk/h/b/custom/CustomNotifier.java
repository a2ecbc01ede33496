/*
 * Gives notifications a custom RemoteViews layout, then hands the builder on to another notifier.
 * A bundled message with style 4 picks a layout factory by its custom style type (1, 2 or 3). The
 * factory fills title, content, background and style-specific extras into the views, which are set
 * on the builder as its content view. A failure while building the custom view is reported, and
 * the wrapped notifier still posts the builder, so a layout failure does not stop the post. Style
 * factories keep the tag, id and style type of the current call in fields that later steps read.
 */
package com.mob.pushsdk.h.b.custom;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.mob.MobSDK;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.config.SdkConfig;
import com.mob.pushsdk.error.report.ExceptionReporter;
import com.mob.pushsdk.log.DebugLogger;
import com.mob.pushsdk.h.control.ChannelState;
import com.mob.pushsdk.h.control.MessageNotifier;
import com.mob.pushsdk.utils.BitmapUtils;
import com.mob.pushsdk.utils.IntentHelper;
import com.mob.pushsdk.utils.PackageInfoHelper;
import com.mob.pushsdk.utils.PendingIntentHelper;
import com.mob.pushsdk.utils.RomInfo;
import com.mob.pushsdk.utils.StringHelper;
import com.mob.pushsdk.utils.Validator;
import com.mob.tools.utils.BitmapHelper;
import com.mob.tools.utils.DeviceHelper;
import com.mob.tools.utils.ResHelper;

public class CustomNotifier implements MessageNotifier {
	/**
	 * Receives every send after the custom layout step, whether or not that step succeeded.
	 */
	private MessageNotifier notifier;
	/**
	 * Replaced on each styled message; holds the factory chosen for the most recent one.
	 */
	private RemoteViewsFactory style;

	public CustomNotifier(MessageNotifier notifier) {
		this.notifier = notifier;
	}

	private void applyCustomStyle(String tag, int id, Notification.Builder builder, Bundle data) throws Throwable {
		// A missing "msg" entry leaves the builder untouched; a null bundle or a value of another
		// type throws, and send reports it.
		MobPushNotifyMessage message = (MobPushNotifyMessage) data.get("msg");
		if (!Validator.isNull(message)) {
			// Only style 4 gets a custom layout; any other style passes the builder through
			// unchanged.
			if (4 == message.getStyle()) {
				this.style = StyleRegistry.forType(message.getCustomStyleType());
				// Unknown style types map to the shared default factory, which produces no views,
				// so the builder keeps its standard content.
				if (StyleRegistry.defaultStyle != this.style) {
					RemoteViews remoteViews = this.style.createViews(tag, id, message);
					if (Validator.isNotNull(remoteViews)) {
						// setCustomContentView exists from API 24; older releases use setContent
						// for the same view.
						if (Build.VERSION.SDK_INT >= 24) {
							builder.setCustomContentView(remoteViews);
						} else {
							builder.setContent(remoteViews);
						}

					}
				}
			}
		}
	}

	@Override
	public void send(String tag, int id, Notification.Builder builder, Bundle data) {
		// This runs in its own try so that a styling failure cannot stop the delegate from
		// posting.
		try {
			this.applyCustomStyle(tag, id, builder, data);
		} catch (Throwable throwable) {
			ExceptionReporter.getInstance().reportError(throwable);
			DebugLogger.getInstance().log(2, "custom error:" + throwable.getMessage());
		}

		try {
			// Exceptions from the delegate are reported here and not rethrown to the caller.
			this.notifier.send(tag, id, builder, data);
		} catch (Exception exception) {
			ExceptionReporter.getInstance().reportError(exception);
		}
	}

	/**
	 * Template for the custom layouts. createViews records the call's tag, id and style type,
	 * inflates the subclass layout, fills the shared text and background, and then adds
	 * subclass-specific extras.
	 */
	private abstract static class BaseStyle implements RemoteViewsFactory {
		protected int notificationId;
		protected String tag;
		protected int styleType;

		abstract int getLayoutId();

		/**
		 * This factor is passed to BitmapUtils.scale for the background image; subclasses derive
		 * it from config or the system font scale.
		 */
		float getFontScale() {
			return 1.0F;
		}

		private void fillTitleAndContent(RemoteViews remoteViews, MobPushNotifyMessage message) throws Throwable {
			if (!Validator.isNull(remoteViews)) {
				if (!Validator.isNull(message)) {
					Context context = MobSDK.getContext();
					String title = message.getTitle();
					// An empty title hides its view (visibility 8 is GONE) rather than leaving a
					// blank line; content below is handled the same way.
					if (!TextUtils.isEmpty(title)) {
						remoteViews.setTextViewText(ResHelper.getResId(context, "", "mobpush_custom_notification_title_tv"), title);

						// A bad color string only loses the color: the parse exception is reported
						// as a warning and the text stays.
						try {
							String titleColor = message.getTitleColor();
							if (!TextUtils.isEmpty(titleColor)) {
								remoteViews.setTextColor(ResHelper.getResId(context, "", "mobpush_custom_notification_title_tv"), Color.parseColor(titleColor));
							}
						} catch (Throwable throwable) {
							ExceptionReporter.getInstance().reportWarning(throwable);
						}
					} else {
						remoteViews.setViewVisibility(ResHelper.getResId(context, "", "mobpush_custom_notification_title_tv"), 8);
					}

					if (!TextUtils.isEmpty(message.getContent())) {
						remoteViews.setTextViewText(ResHelper.getResId(context, "", "mobpush_custom_notification_content_tv"), message.getContent());

						try {
							String textColor = message.getTextColor();
							if (!TextUtils.isEmpty(textColor)) {
								remoteViews.setTextColor(ResHelper.getResId(context, "", "mobpush_custom_notification_content_tv"), Color.parseColor(textColor));
							}
						} catch (Throwable throwable) {
							ExceptionReporter.getInstance().reportWarning(throwable);
						}
					} else {
						remoteViews.setViewVisibility(ResHelper.getResId(context, "", "mobpush_custom_notification_content_tv"), 8);
					}

					this.setBackground(remoteViews, message);
				}
			}
		}

		@Override
		public RemoteViews createViews(String tag, int id, MobPushNotifyMessage message) throws Throwable {
			// These fields must be set before filling, because getFontScale reads styleType during
			// setBackground and ThreeLineStyle's button intent reads the id and tag.
			this.notificationId = id;
			this.tag = tag;
			this.styleType = message.getCustomStyleType();
			RemoteViews remoteViews = new RemoteViews(MobSDK.getContext().getPackageName(), this.getLayoutId());
			this.fillTitleAndContent(remoteViews, message);
			this.fillExtras(remoteViews, message);
			return remoteViews;
		}

		void setBackground(RemoteViews remoteViews, MobPushNotifyMessage message) {
			if (!Validator.isNull(remoteViews)) {
				if (!Validator.isNull(message)) {
					String imgPath = message.getBackGroundPath();
					if (TextUtils.isEmpty(imgPath)) {
						return;
					}

					// Both start null, so if loading fails the view receives a null bitmap.
					Bitmap bmp = null;
					Bitmap bmp2 = null;

					// the scaled copy replaces the original when it could be created
					try {
						bmp = BitmapHelper.getBitmap(imgPath);
						bmp2 = BitmapUtils.scale(bmp, this.getFontScale());
						if (Validator.isNotNull(bmp2)) {
							// Recycling uses the same non-null check as the choice below, so the
							// bitmap handed to the view is never one that was recycled.
							bmp.recycle();
						}
					} catch (Throwable throwable) {
						ExceptionReporter.getInstance().reportError(throwable);
					}

					remoteViews.setImageViewBitmap(ResHelper.getResId(MobSDK.getContext(), "", "mobpush_notification_bg"), Validator.isNotNull(bmp2) ? bmp2 : bmp);
				}
			}
		}

		/**
		 * The base implementation changes nothing; subclasses call it first and then add their own
		 * items.
		 */
		protected void fillExtras(RemoteViews remoteViews, MobPushNotifyMessage message) throws Throwable {
			if (!Validator.isNull(remoteViews)) {
				if (Validator.isNull(message)) {
				}
			}
		}
	}

	/**
	 * Single-line layout with a small icon, app name and timestamp header; its large icon is
	 * hidden.
	 */
	private static class OneLineStyle extends BaseStyle {
		private OneLineStyle() {
		}

		@Override
		int getLayoutId() {
			return ResHelper.getResId(MobSDK.getContext(), "layout", "mobpush_notification_custom_one");
		}

		@Override
		float getFontScale() {
			String rom = RomInfo.getInstance().getRomName();
			// A positive configured scale for this style type wins; otherwise the result depends
			// on the ROM name. For vivo, a font scale of 0.9 gives 1.2 × 0.9 / 4 = 0.27, and 1.0
			// gives 1.0 / 4 = 0.25.
			float scale = SdkConfig.getCustomStyleScale(this.styleType);
			if (scale > 0.0F) {
				return scale;
			} else {
				float userScale;
				try {
					if (!"oppo".equalsIgnoreCase(rom) && !"OnePlus".equalsIgnoreCase(rom)) {
						if ("vivo".equalsIgnoreCase(rom)) {
							userScale = MobSDK.getContext().getResources().getConfiguration().fontScale;
							if (userScale < 1.0F) {
								scale = 1.2F * userScale * 1.0F / 4.0F;
							} else {
								scale = userScale * 1.0F / 4.0F;
							}
						} else {
							scale = super.getFontScale();
						}
					} else {
						// For oppo or OnePlus, a font scale of 0.8 gives 1.1 × 0.8 / 3.5 ≈ 0.251,
						// and 1.0 gives 0.9 / 3.5 ≈ 0.257.
						userScale = MobSDK.getContext().getResources().getConfiguration().fontScale;
						if (userScale < 1.0F) {
							scale = 1.1F * userScale / 3.5F;
						} else {
							scale = 0.9F * userScale / 3.5F;
						}
					}
				} catch (Throwable throwable) {
					// If reading the configuration throws, the configured value (zero or below) is
					// returned unchanged.
					ExceptionReporter.getInstance().reportError(throwable);
				}

				return scale;
			}
		}

		@Override
		protected void fillExtras(RemoteViews remoteViews, MobPushNotifyMessage message) throws Throwable {
			super.fillExtras(remoteViews, message);
			Context context = MobSDK.getContext();
			String smallIconPath = message.getSmallIconPath();
			int targetSize;
			if (!TextUtils.isEmpty(smallIconPath)) {
				// A small icon given by path is decoded with a 20 dp target width and height.
				targetSize = ResHelper.dipToPx(context, 20);
				remoteViews.setImageViewBitmap(ResHelper.getResId(context, "", "mobpush_custome_small_icon"), BitmapHelper.getBitmapByCompressSize(smallIconPath, targetSize, targetSize));
			} else {
				String packageName = MobSDK.getContext().getPackageName();
				targetSize = 0;

				try {
					PackageInfoHelper helper = PackageInfoHelper.getInstance();
					ApplicationInfo applicationInfo = helper.getApplicationInfo(packageName, 0);
					// A configured notification icon below 1 counts as unset, so the application's
					// icon resource is used instead.
					targetSize = SdkConfig.getNotificationIcon() < 1 ? applicationInfo.icon : SdkConfig.getNotificationIcon();
				} catch (Throwable throwable) {
					ExceptionReporter.getInstance().reportDebug(throwable);
				}

				// Zero means no icon was found or the lookup threw, so the view is hidden rather
				// than left empty.
				if (targetSize > 0) {
					remoteViews.setImageViewResource(ResHelper.getResId(context, "", "mobpush_custome_small_icon"), targetSize);
				} else {
					remoteViews.setViewVisibility(ResHelper.getResId(context, "", "mobpush_custome_small_icon"), 8);
				}
			}

			// Hidden here; TwoLineStyle shows it again after calling this method.
			remoteViews.setViewVisibility(ResHelper.getResId(MobSDK.getContext(), "", "mobpush_custom_large_icon"), 8);
			DeviceHelper deviceHelper = DeviceHelper.getInstance(context);
			String appName = deviceHelper.getAppName();
			remoteViews.setTextViewText(ResHelper.getResId(context, "", "mobpush_custome_app_name_tv"), appName);
			String timeStamp = StringHelper.formatTimestamp("/");
			remoteViews.setTextViewText(ResHelper.getResId(context, "", "mobpush_custome_timestamp"), timeStamp);

			try {
				// Without a background image, the root item gets 12 dp horizontal and 8 dp
				// vertical padding.
				if (TextUtils.isEmpty(message.getBackGroundPath())) {
					remoteViews.setViewPadding(ResHelper.getResId(context, "", "notification_item_custome_one"), ResHelper.dipToPx(context, 12), ResHelper.dipToPx(context, 8), ResHelper.dipToPx(context, 12), ResHelper.dipToPx(context, 8));
				}
			} catch (Throwable throwable) {
				ExceptionReporter.getInstance().reportError(throwable);
			}

		}
	}

	/**
	 * Reuses the single-line layout and header, and also shows a large image or the app icon.
	 */
	private static final class TwoLineStyle extends OneLineStyle {
		private TwoLineStyle() {
		}

		@Override
		protected void fillExtras(RemoteViews remoteViews, MobPushNotifyMessage message) throws Throwable {
			super.fillExtras(remoteViews, message);
			int resId = ResHelper.getResId(MobSDK.getContext(), "", "mobpush_custom_large_icon");
			// Visibility 0 is VISIBLE. This must follow super.fillExtras, which hides this view.
			remoteViews.setViewVisibility(resId, 0);
			String pathImage = message.getImagePath();
			if (!TextUtils.isEmpty(pathImage)) {
				// A decoding failure is not caught here. It propagates out of createViews and send
				// reports it, so the notification is posted without the custom view.
				Bitmap bitmap = BitmapHelper.getBitmap(pathImage);
				remoteViews.setImageViewBitmap(resId, bitmap);
			} else {
				String packageName = MobSDK.getContext().getPackageName();
				int defIcon = 0;

				try {
					PackageInfoHelper helper = PackageInfoHelper.getInstance();
					ApplicationInfo applicationInfo = helper.getApplicationInfo(packageName, 0);
					defIcon = SdkConfig.getNotificationIcon() < 1 ? applicationInfo.icon : SdkConfig.getNotificationIcon();
				} catch (Throwable throwable) {
					ExceptionReporter.getInstance().reportDebug(throwable);
				}

				if (defIcon > 0) {
					remoteViews.setImageViewResource(resId, defIcon);
				} else {
					remoteViews.setViewVisibility(resId, 8);
				}
			}

		}
	}

	/**
	 * Three-line layout with a large image and a button. Clicking the button fires an intent with
	 * action action_mp_btn that carries the message, notification id and tag.
	 */
	private static final class ThreeLineStyle extends BaseStyle {
		private ThreeLineStyle() {
		}

		@Override
		int getLayoutId() {
			return ResHelper.getResId(MobSDK.getContext(), "layout", "mobpush_notification_custom_three");
		}

		@Override
		float getFontScale() {
			String rom = RomInfo.getInstance().getRomName();
			// Unlike OneLineStyle, this always reads the config for style type 3. For vivo, a font
			// scale of 1.0 gives 1.0 / 3.2 = 0.3125, and 1.3 gives 1.3 / 3.5 ≈ 0.371.
			float scale = SdkConfig.getCustomStyleScale(3);
			if (scale > 0.0F) {
				return scale;
			} else {
				float userScale;
				try {
					if (!"oppo".equalsIgnoreCase(rom) && !"OnePlus".equalsIgnoreCase(rom)) {
						if ("vivo".equalsIgnoreCase(rom)) {
							userScale = MobSDK.getContext().getResources().getConfiguration().fontScale;
							if (userScale <= 1.0F) {
								scale = 1.0F * userScale / 3.2F;
							} else {
								scale = 1.0F * userScale / 3.5F;
							}
						} else {
							scale = super.getFontScale();
						}
					} else {
						userScale = MobSDK.getContext().getResources().getConfiguration().fontScale;
						if (userScale <= 1.0F) {
							// For oppo or OnePlus, a font scale of 1.0 gives 1.1 / 3.5 ≈ 0.314;
							// above 1.0 only the divisor applies.
							scale = 1.1F * userScale / 3.5F;
						} else {
							scale = 1.0F * userScale / 3.5F;
						}
					}
				} catch (Throwable throwable) {
					ExceptionReporter.getInstance().reportError(throwable);
				}

				return scale;
			}
		}

		@Override
		protected void fillExtras(RemoteViews remoteViews, MobPushNotifyMessage message) throws Throwable {
			super.fillExtras(remoteViews, message);
			if (!Validator.isNull(remoteViews)) {
				if (!Validator.isNull(message)) {
					if (!TextUtils.isEmpty(message.getImagePath())) {
						int resId = ResHelper.getResId(MobSDK.getContext(), "", "mobpush_custom_large_icon");
						remoteViews.setViewVisibility(resId, 0);
						remoteViews.setImageViewBitmap(resId, BitmapHelper.getBitmap(message.getImagePath()));
					} else {
						String packageName = MobSDK.getContext().getPackageName();
						int defIcon = 0;

						try {
							PackageInfoHelper helper = PackageInfoHelper.getInstance();
							ApplicationInfo applicationInfo = helper.getApplicationInfo(packageName, 0);
							defIcon = SdkConfig.getNotificationIcon() < 1 ? applicationInfo.icon : SdkConfig.getNotificationIcon();
						} catch (Throwable throwable) {
							ExceptionReporter.getInstance().reportDebug(throwable);
						}

						if (defIcon > 0) {
							remoteViews.setImageViewResource(ResHelper.getResId(MobSDK.getContext(), "", "mobpush_custom_large_icon"), defIcon);
						} else {
							remoteViews.setViewVisibility(ResHelper.getResId(MobSDK.getContext(), "", "mobpush_custom_large_icon"), 8);
						}
					}

					int resId = ResHelper.getResId(MobSDK.getContext(), "", "mobpush_notification_button");
					remoteViews.setTextViewText(resId, message.getButtonText());
					Intent intent = IntentHelper.createIntent("action_mp_btn");
					// setPackage limits delivery of the button intent to components of this app's
					// package.
					intent.setPackage(MobSDK.getContext().getPackageName());
					intent.putExtra("msg", message);
					intent.putExtra("notification_id", this.notificationId);
					intent.putExtra("notification_tag", this.tag);

					try {
						String fontColor = message.getButtonFontColor();
						if (!TextUtils.isEmpty(fontColor)) {
							remoteViews.setTextColor(resId, Color.parseColor(fontColor));
						}
					} catch (Throwable throwable) {
						ExceptionReporter.getInstance().reportWarning(throwable);
					}

					// A fresh request code from ChannelState.nextId keeps each button's
					// PendingIntent distinct, so FLAG_UPDATE_CURRENT does not overwrite the extras
					// of another notification's button.
					remoteViews.setOnClickPendingIntent(resId, PendingIntentHelper.getPendingIntent(MobSDK.getContext(), ChannelState.nextId(), intent, PendingIntent.FLAG_UPDATE_CURRENT));
				}
			}
		}
	}

	/**
	 * Null-object factory: it is returned for unknown types, and applyCustomStyle detects it by
	 * identity.
	 */
	private static final class DefaultStyle implements RemoteViewsFactory {
		@Override
		public RemoteViews createViews(String tag, int id, MobPushNotifyMessage message) {
			return null;
		}
	}

	/**
	 * Maps custom style types 1 to 3 to a new factory instance on each call; any other value
	 * returns the one shared default.
	 */
	private static final class StyleRegistry {
		private static final RemoteViewsFactory defaultStyle = new DefaultStyle();

		public static RemoteViewsFactory forType(int customStyleId) {
			switch (customStyleId) {
				case 1:
					DebugLogger.getInstance().log(2, "cust1");
					return new OneLineStyle();
				case 2:
					DebugLogger.getInstance().log(2, "cust2");
					return new TwoLineStyle();
				case 3:
					DebugLogger.getInstance().log(2, "cust3");
					return new ThreeLineStyle();
				default:
					return defaultStyle;
			}
		}
	}

	/**
	 * Builds the content views for one notification. It may return null, which leaves the
	 * builder's standard content.
	 */
	interface RemoteViewsFactory {
		RemoteViews createViews(String tag, int id, MobPushNotifyMessage message) throws Throwable;
	}
}
