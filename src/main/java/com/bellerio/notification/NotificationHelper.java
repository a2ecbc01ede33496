/*
 * Builds, posts, cancels and inspects the app's notifications through one shared channel id, and
 * checks whether the theme's notification text colour stands apart from black. The resident
 * notification goes through postResidentNotification, which keeps one ResidentNotifier in static
 * state. The first call creates the channel and notifies at once; later calls give the notifier a
 * new model and refresh it asynchronously. refreshResidentNotification gathers the lunar date,
 * city weather, today's yi/ji text and festivals on an io thread, then posts the model on the main
 * thread. The open-app and delete broadcasts built here carry actions that NotificationReceiver
 * switches on.
 */
package com.bellerio.notification;

import app.init.AppContextHolder;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bellerio.R;
import com.bellerio.analytics.StatisticsReporter;
import com.bellerio.bean.CommonCity;
import com.bellerio.data.CityNameCache;
import com.bellerio.data.UserLocationStore;
import com.bellerio.database.EmptySingleObserver;
import com.bellerio.database.entity.FestivalEntity;
import com.bellerio.festival.FestivalHelper;
import com.bellerio.home.CacheHelper;
import com.bellerio.http.entity.weather.WeatherDetailEntity;
import com.bellerio.lunar.LunarCalendarHelper;
import com.bellerio.lunar.LunarConverter;
import com.bellerio.notification.model.ResidentNotificationModel;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.ListUtils;
import com.bellerio.weather.WeatherIconHelper;
import com.rj.util.ResidentNotificationSwitch;
import com.rj.util.statistic.StatisticHelper;

import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class NotificationHelper {

    public static final boolean IS_OREO_OR_ABOVE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    public static final boolean IS_BELOW_NOUGAT = Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
    public static final int RESIDENT_NOTIFICATION_ID = 10002020;
    public static final int OPEN_APP_REQUEST_CODE = 10012020;
    public static final int REQUEST_CODE_THIRD = 10022020;

    /**
     * Builds a throwaway notification that is never posted, only to learn the colour the system
     * theme gives notification text. Returns the title TextView's colour when the inflated layout
     * has one; otherwise it returns the colour found by findTextColor's breadth-first search.
     */
    public static int getNotificationTextColor(Context context) {
        NotificationCompat.Builder builder = createBuilder();
        builder.setPriority(Notification.PRIORITY_MAX)
                .setContentTitle("test")
                .setContentText("test");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        }
        builder.setAutoCancel(false)
                .setShowWhen(true)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(createOpenAppIntent())
                .setChannelId("calendar_tomato");
        // contentView is read off the built notification, or created from it when the system
        // leaves it unset. Inflating its layout id gives a real view tree whose TextViews carry
        // the theme's colours.
        Notification notification = builder.build();
        RemoteViews remoteViews = notification.contentView;
        // contentView can be null on newer platforms, so recoverBuilder rebuilds a
        // Notification.Builder from the built notification and createContentView produces the
        // standard layout.
        if (remoteViews == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            remoteViews = Notification.Builder.recoverBuilder(context, notification).createContentView();
        }
        // Only the layout id is taken. Inflating it locally gives real views whose TextViews
        // report their current colour, which a RemoteViews cannot do.
        int layoutId = remoteViews.getLayoutId();
        ViewGroup container = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        if (container.findViewById(android.R.id.title) != null) {
            return ((TextView) container.findViewById(android.R.id.title)).getCurrentTextColor();
        } else {
            return findTextColor(container);
        }
    }

    public static void cancelAllNotifications() {
        try {
            NotificationManager notificationManager =
                    (NotificationManager) AppContextHolder.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        } catch (Throwable ignored) {
        }
    }

    public static void cancelNotification(int id) {
        try {
            NotificationManager notificationManager =
                    (NotificationManager) AppContextHolder.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancel(id);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * 创建通知渠道
     */
    public static void createNotificationChannel2() {
        try {
            // Channels exist only from Oreo on, so earlier releases have nothing to create; every
            // error is swallowed.
            if (!IS_OREO_OR_ABOVE) {
                return;
            }
            NotificationManager notificationManager =
                    (NotificationManager) AppContextHolder.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager == null) {
                return;
            }
            // The channel is created with high importance and red lights. The builders in this
            // class refer to this same channel id, so on Oreo and above it must exist before they
            // can post.
            NotificationChannel notificationChannel = new NotificationChannel(
                    "calendar_tomato",
                    "天天老黄历通知",
                    NotificationManager.IMPORTANCE_HIGH
            );
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationManager.createNotificationChannel(notificationChannel);

        } catch (Throwable ignored) {
        }
    }

    /**
     * On Oreo and above the builder is bound to the shared channel id. Below Oreo the channel-less
     * constructor is used.
     */
    public static NotificationCompat.Builder createBuilder() {
        if (IS_OREO_OR_ABOVE) {
            return new NotificationCompat.Builder(AppContextHolder.getContext(),
                    "calendar_tomato");
        } else {
            return new NotificationCompat.Builder(AppContextHolder.getContext());
        }
    }

    /**
     * Breadth-first walk: the queue starts with the root, and each pass queues child groups and
     * reads each leaf TextView. A TextView whose colour is -1 (0xFFFFFFFF, opaque white) is
     * skipped. Every other TextView overwrites textColor, so the last one in breadth-first order
     * wins. If none qualifies, the result is 0.
     */
    private static int findTextColor(ViewGroup container) {
        int textColor = 0;
        LinkedList<ViewGroup> viewGroupList = new LinkedList<>();
        viewGroupList.add(container);
        while (viewGroupList.size() > 0) {
            ViewGroup viewGroup = viewGroupList.getFirst();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                    viewGroupList.add((ViewGroup) viewGroup.getChildAt(i));
                } else if (viewGroup.getChildAt(i) instanceof TextView &&
                        ((TextView) viewGroup.getChildAt(i)).getCurrentTextColor() != -1) {
                    textColor = ((TextView) viewGroup.getChildAt(i)).getCurrentTextColor();
                }
            }
            // The processed group is always the head, so remove(Object) acts as a dequeue.
            viewGroupList.remove(viewGroup);
        }
        return textColor;
    }

    /**
     * Uses only the first non-null entry. Its name is used when it is non-empty and at most five
     * characters; otherwise its short name is used, so a seven-character name yields the short
     * name. A list that safeSize reports as empty, or one holding only nulls, gives an empty
     * string.
     */
    private static String buildFestivalName(List<FestivalEntity> fullList) {
        StringBuilder festivalName = new StringBuilder();
        if (ListUtils.safeSize(fullList) > 0) {
            for (int i = 0; i < fullList.size(); i++) {
                FestivalEntity item = fullList.get(i);
                if (item != null) {
                    festivalName.append((TextUtils.isEmpty(item.getName()) || item.getName().length() > 5)
                            ? item.getShortName() : item.getName());
                    break;
                }
            }
        }
        return festivalName.toString();
    }

    /**
     * Explicit broadcast limited to a fixed package, carrying the action matched by the receiver's
     * open-app case. Because the request code is fixed and FLAG_UPDATE_CURRENT is set, repeated
     * calls reuse one PendingIntent.
     */
    private static PendingIntent createOpenAppIntent() {
        Intent newIntent = new Intent("action_open_app_calendar2345");
        newIntent.setPackage("com.tomato.laohuangli");
        return PendingIntent.getBroadcast(AppContextHolder.getContext(),
                OPEN_APP_REQUEST_CODE, newIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Posts the resident notification with a default-constructed model. Unlike
     * refreshResidentNotification, it does not check canShowResidentNotification first.
     */
    public static void showResidentNotification(Context context) {
        NotificationHelper.postResidentNotification(context, new ResidentNotificationModel());
    }

    /**
     * True when the text colour is far from black. Text colour 0xFFFFFFFF is about 441.7 away,
     * which is above 180, so the result is true. For 0xDE000000, alpha is forced to full, giving
     * opaque black at distance 0, so the result is false.
     */
    public static boolean hasContrastingTextColor() {
        return !isColorSimilar(Color.BLACK, getNotificationTextColor(AppContextHolder.getContext()));
    }

    /**
     * Both the app-wide notification permission and the shared channel must allow delivery.
     */
    public static boolean canShowResidentNotification() {
        return areNotificationsEnabled2() && isChannelEnabled();
    }

    /**
     * 消息提醒:true=可接收；false=不可接收
     *
     * @return boolean
     */
    public static boolean isChannelEnabled() {
        Context context = AppContextHolder.getContext();

        // Without an application context, notifications count as not receivable.
        if (context == null) {
            return false;
        }

        // Below Oreo there is no channel to check, so the result is true.
        if (!IS_OREO_OR_ABOVE) {
            return true;
        }

        try {
            NotificationManager notificationManager =
                    (NotificationManager) AppContextHolder.getContext()
                            .getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel =
                    notificationManager.getNotificationChannel("calendar_tomato");

            // A channel not yet created counts as enabled, and any exception during the lookup
            // also falls through to true. Only importance IMPORTANCE_NONE gives false.
            if (channel == null) {
                return true;
            }

            return channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        } catch (Exception ignored) {
        }
        return true;
    }

    /**
     * 通知权限：true=可接收；false=不可接收
     *
     * @return boolean
     */
    public static boolean areNotificationsEnabled2() {
        // Returns false without a context. Otherwise NotificationManagerCompat reports whether
        // notifications are allowed for the app.
        if (AppContextHolder.getContext() == null) {
            return false;
        }
        return NotificationManagerCompat.from(AppContextHolder.getContext()).areNotificationsEnabled();
    }

    /**
     * 颜色色差计算
     */
    private static boolean isColorSimilar(int source, int target) {
        // Both colours get full alpha, then their Euclidean RGB distance is compared with 180.
        // Black against (100,100,100) gives sqrt(30000) ≈ 173.2, which counts as similar. Against
        // (110,110,110) it gives ≈ 190.5, which does not.
        source = source | 0xFF000000;
        target = target | 0xFF000000;

        int a = Color.red(source) - Color.red(target);
        int b = Color.green(source) - Color.green(target);
        int c = Color.blue(source) - Color.blue(target);

        double distance = Math.sqrt(a * a + b * b + c * c);
        return distance < 180;
    }

    public static void openNotificationSettings(Context activity) {

        // A null context does nothing.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        // NEW_TASK is needed because the caller passes a Context that need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (IS_OREO_OR_ABOVE) {
            // Creates the shared channel here, with default importance, so the channel settings
            // page has a channel to show.
            NotificationChannel notificationChannel = new NotificationChannel("calendar_tomato", "天天老黄历通知", NotificationManager.IMPORTANCE_DEFAULT);
            activity.getSystemService(NotificationManager.class).createNotificationChannel(notificationChannel);
            // With notifications allowed, the user goes to the channel's own page. With them
            // blocked, the user goes to the app's notification page, where they can be switched on
            // as a whole.
            if (areNotificationsEnabled2()) {
                // 去开启横幅通知
                intent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, "calendar_tomato");
            } else {
                // 去开启通知
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            }
        } else {
            // 老版本
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
        }
        // If starting the chosen screen throws, AppUtils.openAppSettings is used instead.
        try {
            activity.startActivity(intent);
        } catch (Exception exception) {
            AppUtils.openAppSettings(activity);
        }
    }

    /**
     * Removes vibration and sound from a builder; a null builder is ignored and any error is
     * swallowed.
     */
    public static void silenceBuilder(NotificationCompat.Builder builder) {
        if (builder == null) {
            return;
        }
        try {
            // 无振动
            builder.setVibrate(null);
            // 无声音
            builder.setSound(null);
            // On Oreo and above the notification also joins a group named "silent" with
            // GROUP_ALERT_SUMMARY, under which the group's child notifications do not alert.
            if (IS_OREO_OR_ABOVE) {
                builder.setGroup("silent");
                builder.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Per-process resident notification state. residentShown becomes true only after the first
     * notifyNow, and from then on residentController is non-null.
     */
    private static ResidentNotifier residentController;
    private static boolean residentShown;

    private static void postResidentNotification(
            Context context,
            @NonNull ResidentNotificationModel model) {
        // The model is null-checked despite @NonNull, because the annotation is not enforced at
        // runtime.
        if (context == null || model == null) {
            return;
        }
        // When ResidentNotificationSwitch reports disabled, nothing is posted and no show event is
        // reported.
        if (!ResidentNotificationSwitch.Companion.isEnabled()) {
            return;
        }
        // The first call in the process creates the channel before the notifier posts. Later calls
        // reuse the same notifier and only swap its model.
        if (!residentShown) {
            createNotificationChannel2();
            residentController = new ResidentNotifier(model);
            residentController.notifyNow();
            residentShown = true;
        } else {
            residentController.setModel(model);
            residentController.refreshAndNotifyAsync();
        }
        // Reported on every call that passes the checks, whether first post or refresh.
        StatisticsReporter.report("notificationBar_show");
    }

    /**
     * 显示通知。
     *
     * @param title      通知标题。
     * @param content    通知内容。
     * @param pi         PendingIntent。
     */
    public static void showNotification(int id, Bitmap largeIcon, String title, String content, PendingIntent pi) {
        // Without a content intent nothing is posted.
        if (pi == null) {
            return;
        }
        try {
            NotificationCompat.Builder builder = createBuilder();
            builder.setSmallIcon(R.mipmap.ic_launcher);
            // A null or recycled bitmap is left out, and only the small icon is shown.
            if (largeIcon != null && !largeIcon.isRecycled()) {
                builder.setLargeIcon(largeIcon);
            }
            // An empty title or content is simply not set.
            if (!TextUtils.isEmpty(title)) {
                builder.setContentTitle(title);
            }
            if (!TextUtils.isEmpty(content)) {
                builder.setContentText(content);
            }
            builder.setContentIntent(pi);
            // Dismissed when tapped, and uses the default vibration, sound and lights.
            builder.setAutoCancel(true);
            builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_LIGHTS);

            // The notification id doubles as the request code, so each id gets its own delete
            // PendingIntent, and FLAG_CANCEL_CURRENT replaces any earlier one for that id. The
            // receiver counts this action as a delete.
            builder.setDeleteIntent(PendingIntent.getBroadcast(AppContextHolder.getContext(), id,
                    new Intent("action_notification_delete_calendar2345"),
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            builder.setChannelId("calendar_tomato");
            // PRIORITY_MAX governs ordering below Oreo; from Oreo on, the channel's importance
            // decides.
            builder.setPriority(Notification.PRIORITY_MAX);
            NotificationManager notificationManager =
                    (NotificationManager) AppContextHolder.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // The show event is reported only once notify is reached. Any earlier failure is
                // swallowed and nothing is reported.
                notificationManager.notify(id, builder.build());
                StatisticHelper.reportEvent("通知栏消息-展示");
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * CheckResult is suppressed because the subscription is neither kept nor disposed.
     */
    @SuppressLint("CheckResult")
    public static void refreshResidentNotification(Context context) {
        // Returns before scheduling any work when notifications or the channel are off, or when
        // the resident switch is disabled.
        if (context == null || !canShowResidentNotification()) {
            return;
        }
        if (!ResidentNotificationSwitch.Companion.isEnabled()) {
            return;
        }
        Single.create((SingleOnSubscribe<ResidentNotificationModel>) emitter -> {
            // Runs on an io thread, and every value is read for the moment of subscription.
            String lunarText = LunarCalendarHelper.formatLunarDateText(LunarConverter.fromCalendar(Calendar.getInstance()));
            String cityName = null;
            String highToLow = null;
            String currentTemp = null;
            // These defaults reach the model when data is missing: icon 0, weather state -1 and
            // null strings.
            int weatherIconRes = 0;
            int weatherState = -1;
            CommonCity currentCity = UserLocationStore.getCurrentCity(context);
            if (currentCity != null) {
                cityName = CityNameCache.getShortCityName(context, currentCity.getCityZh(), currentCity.getCityId());
                WeatherDetailEntity.DailyWeather dailyWeather =
                        WeatherIconHelper.INSTANCE.findDailyWeather(currentCity, CalendarUtils.toDateInt(Calendar.getInstance()));
                if (dailyWeather != null) {
                    highToLow = dailyWeather.getTempRange();
                    currentTemp = dailyWeather.getDayTemp();
                }
                // When cached current conditions exist, their temperature replaces the day
                // temperature and their icon is used.
                WeatherDetailEntity.WeatherInfo weatherInfoNow = CacheHelper.getObject(currentCity.getWeatherKey(), WeatherDetailEntity.WeatherInfo.class);
                if (weatherInfoNow != null && weatherInfoNow.getNow() != null) {
                    WeatherDetailEntity.Weather nowWeather = weatherInfoNow.getNow();
                    currentTemp = nowWeather.getTemp();
                    weatherIconRes = WeatherIconHelper.INSTANCE.getWeatherIconId(nowWeather.getWeatherIcon(), 1);
                }

                WeatherDetailEntity.WeatherInfo weatherInfo = WeatherIconHelper.INSTANCE.getWeatherInfo(currentCity);
                // weatherState becomes 1 only when weather info with a weather entry exists;
                // otherwise it stays -1.
                if (weatherInfo != null && weatherInfo.getWeather() != null) {
                    weatherState = 1;
                }
            }
            String yiContent = null;
            String jiContent = null;
            String[] todayYiJi = ResidentNotifier.getTodayYiJi(context);
            // The yi/ji text is used only when exactly two entries come back; any other length
            // leaves both null.
            if (todayYiJi.length == 2) {
                yiContent = todayYiJi[0];
                jiContent = todayYiJi[1];
            }
            // Effectively final copies let the anonymous observer below capture these locals.
            String finalCityName = cityName;
            int finalWeatherIconRes = weatherIconRes;
            String finalHighToLow = highToLow;
            String finalCurrentTemp = currentTemp;
            int finalWeatherState = weatherState;
            String finalLunarText = lunarText;
            String finalYiContent = yiContent;
            String finalJiContent = jiContent;
            // The model is emitted from inside the festival query's success callback, which covers
            // today and tomorrow. An empty result gives a null festival name; otherwise
            // buildFestivalName picks one.
            FestivalHelper.queryFestivalsWithTomorrow(Calendar.getInstance(), new EmptySingleObserver<List<FestivalEntity>>() {
                @Override
                public void onSuccess(List<FestivalEntity> festivalEntityList) {
                    if (ListUtils.safeSize(festivalEntityList) == 0) {
                        emitter.onSuccess(new ResidentNotificationModel(
                                finalCityName, finalWeatherIconRes, finalHighToLow, finalCurrentTemp,
                                finalWeatherState, finalLunarText, finalYiContent, finalJiContent, null));
                    } else {
                        emitter.onSuccess(new ResidentNotificationModel(
                                finalCityName, finalWeatherIconRes, finalHighToLow, finalCurrentTemp,
                                finalWeatherState, finalLunarText, finalYiContent, finalJiContent,
                                buildFestivalName(festivalEntityList)));
                    }
                }
            });
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EmptySingleObserver<ResidentNotificationModel>() {
                    // Delivered on the main thread, the model takes the same first-post-or-update
                    // path as showResidentNotification.
                    @Override
                    public void onSuccess(ResidentNotificationModel model) {
                        NotificationHelper.postResidentNotification(context, model);
                    }
                });
    }
}
