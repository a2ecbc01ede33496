/*
 * Decides when to post a notification inviting the user to the fortune feature, and posts it. Two
 * preference values drive the decision: whether the guide has been shown and the time it was last
 * shown. shouldShowGuide returns false until a display time is stored, then true once at least one
 * day has passed, or seven days after showNotification has set the shown flag and refreshed the
 * time.
 */
package com.bellerio.data;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.bellerio.deeplink.DeepLinkRouter;
import com.bellerio.notification.NotificationHelper;
import com.bellerio.utils.PrefsUtils;
import com.bellerio.utils.CalendarUtils;
import com.rj.util.statistic.StatisticHelper;

public class FortuneGuideManager {
    private static final String GUIDE_DISPLAYED_KEY = "sp_key_is_fortune_notifaction_guide_displayed";
    private static final String DISPLAY_TIME_KEY = "sp_key_fortune_guide_display_time";



    public static long getDisplayTime(Context context) {

        return PrefsUtils.getLong(context, DISPLAY_TIME_KEY, 0L);
    }


    private static boolean isGuideDisplayed(Context context) {
        return PrefsUtils.getBoolean(context, GUIDE_DISPLAYED_KEY, false);
    }

    public static boolean shouldShowGuide(Context context) {

        // 0 means no time stored, and then the method returns false whatever the flag says, so a
        // time must be stored through setDisplayTime before the guide can show at all.
        long displayTime = getDisplayTime(context);

        boolean displayed = isGuideDisplayed(context);

        int interval = 1;
        //已经展示过了，那么时间间隔为七天
        if (displayed) {
            interval = 7;
        }

        if (displayTime > 0) {

            long currentTimeMillis = System.currentTimeMillis();
            // If daysBetween returns 8 while the flag is set, 8 is at least 7 and the result is
            // true; a return of 3 gives false.
            int daysBetween = (int) CalendarUtils.daysBetween(displayTime, currentTimeMillis);

            if (daysBetween >= interval) {
                return true;
            }
        }




        return false;
    }




    private static void setGuideDisplayed(Context context, boolean displayed) {
        PrefsUtils.putBoolean(context, GUIDE_DISPLAYED_KEY, displayed);
    }

    public static void setDisplayTime(Context context, long displayTime) {
        PrefsUtils.putLong(context, DISPLAY_TIME_KEY, displayTime);
    }

    public static void showNotification(Context context, String title, String body) {

        // Fixed id, also used as the request code of the click PendingIntent.
        int notifyId = 10022020;
        Bitmap tag = null;

        PendingIntent clickPendingIntent = createClickPendingIntent(context);
        NotificationHelper.showNotification(notifyId, tag, title, body, clickPendingIntent);




        StatisticHelper.reportEvent("通知栏-未开启运势-展示");

        // Setting the flag and then the time makes the next check wait seven days from this
        // moment.
        setGuideDisplayed(context, true);

        //展示记录时间
        long currentTimeMillis = System.currentTimeMillis();
        setDisplayTime(context, currentTimeMillis);
    }


    private static PendingIntent createClickPendingIntent(Context context) {
        // Clicking the notification sends this broadcast, carrying the fortune deep link and the
        // click event name as extras.
        Intent intent = new Intent("action_notification_click_calendar2345");

        String link = DeepLinkRouter.buildLink("fortune", null);
        intent.putExtra("click", link);
        intent.putExtra("code", "通知栏-未开启运势-点击");
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent with
        // these, and FLAG_IMMUTABLE stops whoever fires it from changing the intent.
        return PendingIntent.getBroadcast(context, 10022020, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

    }
}
