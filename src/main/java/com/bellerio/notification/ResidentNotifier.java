/*
 * Builds and posts one ongoing custom notification that shows today's solar and lunar date,
 * festival, weather and the day's yi/ji text, using an expanded and a collapsed RemoteViews layout
 * chosen by whether the platform is below Nougat. The constructor builds a first notification from
 * the model. refreshViews rebuilds both layouts and the notification from the current model, fills
 * them and attaches click broadcasts. notifyNow or refreshAndNotifyAsync then posts it under the
 * fixed id 10012020, so each post replaces the previous one. setModel only swaps the data source,
 * and the new model is shown after the next refresh.
 */
package com.bellerio.notification;

import app.init.AppContextHolder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bellerio.R;
import com.bellerio.huang.HuangliDataLoader;
import com.bellerio.lunar.LunarCalendarHelper;
import com.bellerio.notification.model.ResidentNotificationModel;
import com.bellerio.utils.NoOpCompletableObserver;
import com.bellerio.utils.RomUtils2;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 通知栏制造器
 */
public class ResidentNotifier {

    /**
     * The last built notification, which both posting methods use; it is null when building
     * failed, and notifyNow then posts nothing.
     */
    private Notification notification;
    /**
     * Expanded layout; refreshViews replaces it with a new instance each time, so it is never
     * reused across refreshes.
     */
    private RemoteViews bigContentViews;
    /**
     * Collapsed layout, given to the builder through setContent; it gets the weather block and
     * some of the click targets.
     */
    private RemoteViews contentViews;
    /**
     * Set once in the constructor and false if the helper throws; before Nougat it chooses between
     * nightTextColor and defaultTextColor.
     */
    private boolean nightMode;

    private ResidentNotificationModel model;

    private int defaultTextColor = Color.parseColor("#333333");
    private int nightTextColor = 0xFFFFFFFF;

    /**
     * The lunar date is written only when the model passed in is non-null; the festival, weather
     * and yi/ji text are filled only by refreshViews. nightMode is read after the notification is
     * built, but colours are applied only during a refresh.
     */
    public ResidentNotifier(ResidentNotificationModel model) {
        this.model = model;
        this.bigContentViews = createViews();

        if (NotificationHelper.IS_BELOW_NOUGAT) {
            this.contentViews = new RemoteViews("com.tomato.laohuangli", R.layout.notification_resident_default_os_version_lower_than_seven);
        } else {
            this.contentViews = new RemoteViews("com.tomato.laohuangli", R.layout.notification_resident_default);
        }
        notification = buildNotification();
        try {
            nightMode = NotificationHelper.hasContrastingTextColor();
        }catch (Exception e){

        }
    }

    /**
     * Colours the festival text only before Nougat. An empty or null festival writes an empty
     * string, so the field is blanked rather than keeping text from an earlier set.
     */
    private void updateFestivalText() {
        String festival = model.getFestival();
        if (NotificationHelper.IS_BELOW_NOUGAT) {
            int textColor;
            textColor = nightMode ? nightTextColor : defaultTextColor;
            bigContentViews.setTextColor(R.id.resident_notification_festival, textColor);
        }

        if (!TextUtils.isEmpty(festival)) {
            bigContentViews.setTextViewText(R.id.resident_notification_festival, festival);
        } else {
            bigContentViews.setTextViewText(R.id.resident_notification_festival, "");
        }
    }

    /**
     * Every PendingIntent here uses request code 10012020, but each has a different action, so
     * each stays a separate broadcast. FLAG_UPDATE_CURRENT swaps in the current fifteenDaysWeather
     * extra on every refresh. The yiji and 15-day targets are wired on both layouts; jiri and
     * today-fortune are wired on the expanded one only.
     */
    private void bindClickIntents(Context context){
        Intent intentZqy = new Intent("action_15days_weather_calendar2345");
        intentZqy.setPackage("com.tomato.laohuangli");
        intentZqy.putExtra("fifteenDaysWeather",model.getFifteenDaysWeather());
        bigContentViews.setOnClickPendingIntent(R.id.resident_notification_15days_weather,PendingIntent.getBroadcast(context,10012020,intentZqy,PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE));
        contentViews.setOnClickPendingIntent(R.id.resident_notification_15days_weather,PendingIntent.getBroadcast(context,10012020,intentZqy,PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE));
        Intent yiJi = new Intent("action_today_yiji_calendar2345");
        yiJi.setPackage("com.tomato.laohuangli");
        bigContentViews.setOnClickPendingIntent(R.id.resident_notification_yiji,PendingIntent.getBroadcast(context,10012020,yiJi,PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE));
        contentViews.setOnClickPendingIntent(R.id.resident_notification_yiji,PendingIntent.getBroadcast(context,10012020,yiJi,PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE));

        Intent jiriIntent = new Intent("action_jiri_calendar2345");
        jiriIntent.setPackage("com.tomato.laohuangli");
        bigContentViews.setOnClickPendingIntent(R.id.resident_notification_jiri,PendingIntent.getBroadcast(context,10012020,jiriIntent,PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE));

        Intent faturuIntent = new Intent("action_today_fortune_calendar2345");
        faturuIntent.setPackage("com.tomato.laohuangli");
        bigContentViews.setOnClickPendingIntent(R.id.resident_notification_today_fortune,PendingIntent.getBroadcast(context,10012020,faturuIntent,PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE));
    }

    /**
     * Returns null if either layout is missing or if any builder step throws; callers must handle
     * that null.
     */
    @Nullable
    private Notification buildNotification() {
        if (bigContentViews == null || contentViews == null) {
            return null;
        }

        try {
            NotificationCompat.Builder builder = NotificationHelper.createBuilder();

            // Maximum priority, no auto-cancel and a fresh "when" timestamp on each build;
            // NotificationHelper.silenceBuilder runs last, after every other setting is in place.
            builder.setPriority(NotificationCompat.PRIORITY_MAX);

            // The decorated style, which keeps the system header around the custom views, is
            // applied only on API 24 and up.
            if (Build.VERSION.SDK_INT >= 24) {
                builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
            }
            builder.setCustomBigContentView(bigContentViews);
            builder.setContent(contentViews);
            builder.setAutoCancel(false);
            builder.setShowWhen(true);
            builder.setWhen(System.currentTimeMillis());
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentIntent(createOpenAppIntent());
            // A channel id is given here; whether that channel exists is left to code outside this
            // class.
            builder.setChannelId("calendar_tomato");

            NotificationHelper.silenceBuilder(builder);

            return builder.build();
        } catch (Throwable e) {
            return null;
        }

    }

    /**
     * Picks the layout by API level and writes the solar date, plus the lunar date when the model
     * is non-null. A failure while writing text is swallowed, so the layout is still returned,
     * possibly with default text.
     */
    private RemoteViews createViews() {
        RemoteViews bigContentViews;

        if (NotificationHelper.IS_BELOW_NOUGAT) {
            bigContentViews = new RemoteViews("com.tomato.laohuangli", R.layout.notification_resident_os_version_lower_than_seven);
        } else {
            bigContentViews = new RemoteViews("com.tomato.laohuangli", R.layout.notification_resident);
        }

        try {
            bigContentViews.setTextViewText(R.id.resident_notification_solar_time, formatSolarDate());

            if (model != null) {
                bigContentViews.setTextViewText(R.id.resident_notification_lunar_time, model.getLunarDate());
            }
        } catch (Throwable ignore) {
        }

        return bigContentViews;
    }

    /**
     * Formats the current date as month and day without padding, for example 5 March gives "3月5日".
     * A new formatter is made on every call.
     */
    private String formatSolarDate() {
        return new SimpleDateFormat("M月d日", Locale.getDefault()).format(Calendar.getInstance().getTime());
    }

    /**
     * Uses the application context from AppContextHolder rather than a caller's context; the
     * request code matches the others, and the action alone keeps this broadcast distinct.
     */
    private PendingIntent createOpenAppIntent() {
        Intent intent = new Intent("action_open_app_calendar2345");
        intent.setPackage("com.tomato.laohuangli");
        return PendingIntent.getBroadcast(AppContextHolder.getAppContext(), 10012020, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Works out today's month and day indices and asks HuangliDataLoader for the yi/ji strings.
     * Calendar.MONTH is zero-based and is passed to the helpers unchanged.
     */
    public static String[] getTodayYiJi(Context context){
        Calendar now = Calendar.getInstance();
        int y = now.get(Calendar.YEAR);
        int m = now.get(Calendar.MONTH);
        int d = now.get(Calendar.DAY_OF_MONTH);
        int lunar_month_index = LunarCalendarHelper.getMonthIndex(y, m, d);
        int jd = LunarCalendarHelper.toJulianDayNumber(y, m, d);
        // Example: with jd = 2460000 and lunar_month_index = 5, (5 - 2) % 12 = 3, and 2459997 % 12
        // = 9, so gz_mi = 9, while gz_ri = 2460000 % 60 = 0. An index below 2 makes the inner
        // remainder negative; for example 1 gives -1, so jd + 1 is reduced instead.
        int gz_mi = ((jd - (lunar_month_index - 2) % 12) % 12);
        int gz_ri = jd % 60;
        String[] yiJi = HuangliDataLoader.queryHuangli(context, gz_mi, gz_ri);
        // A null result or fewer than two entries gives "无" for both. An empty entry gives "无" on
        // its own, and each "." becomes two spaces, so "a.b" reads "a  b".
        if (yiJi != null && yiJi.length >= 2) {
            String yi = TextUtils.isEmpty(yiJi[0]) ? "无" : yiJi[0].replace(".", "  ");
            String ji = TextUtils.isEmpty(yiJi[1]) ? "无" : yiJi[1].replace(".", "  ");
            return new String[]{yi, ji};
        } else {
            return new String[]{"无", "无"};
        }
    }

    /**
     * Does nothing without a context, either layout or a model; otherwise it always makes the
     * weather block visible and clickable on both layouts.
     */
    private void updateWeatherViews(Context context) {
        if (context == null)
            return;
        if (bigContentViews == null || contentViews == null)
            return;
        if (model == null)
            return;
        bigContentViews.setViewVisibility(R.id.resident_notification_weather_view, View.VISIBLE);
        contentViews.setViewVisibility(R.id.resident_notification_weather_view, View.VISIBLE);

        Intent intent = new Intent("action_weather_calendar2345");
        intent.setPackage("com.tomato.laohuangli");
        bigContentViews.setOnClickPendingIntent(R.id.resident_notification_weather_view,
                PendingIntent.getBroadcast(context, 10012020, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        contentViews.setOnClickPendingIntent(R.id.resident_notification_weather_view,
                PendingIntent.getBroadcast(context, 10012020, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        if (NotificationHelper.IS_BELOW_NOUGAT) {
            int textColor;
            textColor = nightMode ? nightTextColor : defaultTextColor;
            bigContentViews.setTextColor(R.id.resident_notification_no_weather_data, textColor);
            bigContentViews.setTextColor(R.id.resident_notification_current_temperature, textColor);
            bigContentViews.setTextColor(R.id.resident_notification_location, textColor);
            bigContentViews.setTextColor(R.id.resident_notification_temperature_range, textColor);

            contentViews.setTextColor(R.id.resident_notification_no_weather_data, textColor);
            contentViews.setTextColor(R.id.resident_notification_current_temperature, textColor);
            contentViews.setTextColor(R.id.resident_notification_location, textColor);
            contentViews.setTextColor(R.id.resident_notification_temperature_range, textColor);
        }
        // Missing data is shown when any one of city, temperature range or current temperature is
        // empty. Current temperature is hidden but keeps its space, while location and range
        // collapse. The hint text depends only on whether the city is empty: for example, a city
        // with no temperatures shows "检查网络和日期".
        if (TextUtils.isEmpty(model.getCity()) || TextUtils.isEmpty(model.getTempRange()) || TextUtils.isEmpty(model.getCurrentTemp())) {
            Bitmap weatherImageBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.calendar_weather_list_icon_null);
            if (weatherImageBitmap != null) {
                bigContentViews.setBitmap(R.id.resident_notification_weather_image, "setImageBitmap", weatherImageBitmap);
                contentViews.setBitmap(R.id.resident_notification_weather_image, "setImageBitmap", weatherImageBitmap);
            }
            bigContentViews.setViewVisibility(R.id.resident_notification_no_weather_data, View.VISIBLE);
            bigContentViews.setViewVisibility(R.id.resident_notification_current_temperature, View.INVISIBLE);
            bigContentViews.setViewVisibility(R.id.resident_notification_location, View.GONE);
            bigContentViews.setViewVisibility(R.id.resident_notification_temperature_range, View.GONE);

            contentViews.setViewVisibility(R.id.resident_notification_no_weather_data, View.VISIBLE);
            contentViews.setViewVisibility(R.id.resident_notification_current_temperature, View.INVISIBLE);
            contentViews.setViewVisibility(R.id.resident_notification_location, View.GONE);
            contentViews.setViewVisibility(R.id.resident_notification_temperature_range, View.GONE);
            if (TextUtils.isEmpty(model.getCity())){
                bigContentViews.setTextViewText(R.id.resident_notification_no_weather_data, "点击添加城市");
                contentViews.setTextViewText(R.id.resident_notification_no_weather_data, "点击添加城市");
            }else {
                bigContentViews.setTextViewText(R.id.resident_notification_no_weather_data, "检查网络和日期");
                contentViews.setTextViewText(R.id.resident_notification_no_weather_data, "检查网络和日期");
            }

        } else {
            bigContentViews.setViewVisibility(R.id.resident_notification_no_weather_data, View.GONE);
            bigContentViews.setViewVisibility(R.id.resident_notification_current_temperature, View.VISIBLE);
            bigContentViews.setViewVisibility(R.id.resident_notification_location, View.VISIBLE);
            bigContentViews.setViewVisibility(R.id.resident_notification_temperature_range, View.VISIBLE);

            contentViews.setViewVisibility(R.id.resident_notification_no_weather_data, View.GONE);
            contentViews.setViewVisibility(R.id.resident_notification_current_temperature, View.VISIBLE);
            contentViews.setViewVisibility(R.id.resident_notification_location, View.VISIBLE);
            contentViews.setViewVisibility(R.id.resident_notification_temperature_range, View.VISIBLE);

            // A non-positive icon id falls back to the empty-weather drawable. If decoding returns
            // null, the image keeps whatever the layout already shows.
            int icon = model.getWeatherIconRes();
            if (icon <= 0) {
                icon = R.drawable.calendar_weather_list_icon_null;
            }
            Bitmap weatherImageBitmap = BitmapFactory.decodeResource(context.getResources(), icon);
            if (weatherImageBitmap != null) {
                bigContentViews.setBitmap(R.id.resident_notification_weather_image, "setImageBitmap", weatherImageBitmap);
                contentViews.setBitmap(R.id.resident_notification_weather_image, "setImageBitmap", weatherImageBitmap);
            }

            // The degree sign is appended to the model's value, so "23" becomes "23°"; a null
            // value would show "null°".
            bigContentViews.setTextViewText(R.id.resident_notification_current_temperature, model.getCurrentTemp() + "°");
            bigContentViews.setTextViewText(R.id.resident_notification_location, model.getCity());
            bigContentViews.setTextViewText(R.id.resident_notification_temperature_range, model.getTempRange());

            contentViews.setTextViewText(R.id.resident_notification_current_temperature, model.getCurrentTemp() + "°");
            contentViews.setTextViewText(R.id.resident_notification_location, model.getCity());
            contentViews.setTextViewText(R.id.resident_notification_temperature_range, model.getTempRange());

        }

    }

    /**
     * Synchronized so that overlapping background refreshes do not interleave writes to the shared
     * view and notification fields. Any exception ends the refresh silently and leaves the fields
     * in whatever state they had reached.
     */
    private synchronized void refreshViews() {
        if (bigContentViews == null || model == null)
            return;

        Context context = AppContextHolder.getAppContext();
        if (context == null)
            return;
        try {
            // Fresh views and a fresh notification on each refresh keep earlier actions and bitmaps
            // from piling up in the posted payload.
            bigContentViews = createViews();
            contentViews = new RemoteViews("com.tomato.laohuangli", NotificationHelper.IS_BELOW_NOUGAT ? R.layout.notification_resident_default_os_version_lower_than_seven : R.layout.notification_resident_default);
            notification = buildNotification();
            // When RomUtils2 reports either of these two device checks, the expanded layout's
            // background view is made transparent.
            if (RomUtils2.isKonkaD6()||RomUtils2.isKoobeeM6()) {
                bigContentViews.setInt(R.id.resident_notification_bg_view, "setBackgroundResource", android.R.color.transparent);
            }
            // Before Nougat, the date and yi/ji text colours are set explicitly from nightMode.
            if (NotificationHelper.IS_BELOW_NOUGAT) {
                int textColor;
                textColor = nightMode ? nightTextColor : defaultTextColor;
                bigContentViews.setTextColor(R.id.resident_notification_solar_time, textColor);
                bigContentViews.setTextColor(R.id.resident_notification_lunar_time, textColor);
                bigContentViews.setTextColor(R.id.resident_notification_yi_view, textColor);
                bigContentViews.setTextColor(R.id.resident_notification_ji_view, textColor);
            }
            bigContentViews.setTextViewText(R.id.resident_notification_solar_time, formatSolarDate());
            bigContentViews.setTextViewText(R.id.resident_notification_lunar_time, model.getLunarDate());

            updateFestivalText();

            updateWeatherViews(context);
            // Unlike getTodayYiJi, this reads yi and ji straight from the model and only replaces
            // empty values with "无"; dots are left unchanged.
            String[] yi = new String[2];
            yi[0] = model.getYi();
            yi[1] = model.getJi();

            bigContentViews.setTextViewText(R.id.resident_notification_yi_view, TextUtils.isEmpty(yi[0]) ? "无" : yi[0]);
            bigContentViews.setTextViewText(R.id.resident_notification_ji_view, TextUtils.isEmpty(yi[1]) ? "无" : yi[1]);

            // The Notification and its RemoteViews are rebuilt at the start of each refresh. The
            // fresh views and the contentIntent are set on it here, then it is posted again.
            notification.contentIntent = createOpenAppIntent();
            // If buildNotification returned null, the assignment above throws and the catch ends
            // the refresh, so the click intents are not bound.
            bindClickIntents(context);
        } catch (Throwable ignore) {
        }
    }

    /**
     * Posts the current notification synchronously under id 10012020, replacing any earlier post
     * with that id; failures from the system service are swallowed.
     */
    public void notifyNow(){
        if (notification == null){
            return ;
        }
        try {
            NotificationManager manager = (NotificationManager) AppContextHolder.getAppContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) manager.notify(10012020,notification);
        }catch (Throwable ignore){

        }
    }

    /**
     * refreshViews runs on an io thread and posting happens on the main thread. Because
     * refreshViews swallows its own errors, completion is reached even when the refresh failed.
     */
    public void refreshAndNotifyAsync() {
        Completable.create(emitter -> {
            refreshViews();
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NoOpCompletableObserver() {
                    @Override
                    public void onComplete() {
                        try {
                            NotificationManager manager = (NotificationManager) AppContextHolder.getAppContext()
                                    .getSystemService(Context.NOTIFICATION_SERVICE);
                            // Reads the notification field only after the refresh has finished, so
                            // the notification just rebuilt is the one posted. A null there makes
                            // notify throw, and the catch swallows it.
                            if (manager != null) manager.notify(10012020, notification);
                        } catch (Throwable ignore) {
                        }
                    }
                });
    }


    /**
     * Only stores the reference and changes nothing on screen; call refreshAndNotifyAsync
     * afterwards to rebuild and repost with the new data.
     */
    public void setModel(ResidentNotificationModel model) {
        this.model = model;
    }
}
