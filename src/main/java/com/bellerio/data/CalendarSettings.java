/*
 * Stores calendar display preferences through PrefsUtils, each under its own fixed key. There are
 * three on/off switches that read as enabled until set, and a week-start day that reads as 1 when
 * nothing was saved.
 */
package com.bellerio.data;

import android.content.Context;

import com.bellerio.utils.PrefsUtils;

import java.util.Calendar;

public class CalendarSettings {

    private static final String FESTIVAL_SETTING_KEY = "sp_festival_v28_setting_key";
    private static final String FORTUNE_SETTING_KEY = "sp_fortune_v28_setting_key";
    private static final String RECOMMEND_SETTING_KEY = "sp_recommend_v28_setting_key";
    private static final String WEEK_START_SETTING_KEY = "sp_week_start_setting_key";

    /**
     * Returns a java.util.Calendar day-of-week constant. The default of 1 equals Calendar.SUNDAY.
     */
    public static int getWeekStart(Context context) {
        return PrefsUtils.getInt(context, WEEK_START_SETTING_KEY, 1);
    }

    /**
     * A missing key reads as true, so each switch stays on until its setter stores false.
     */
    public static boolean isFestivalEnabled(Context context) {
        return PrefsUtils.getBoolean(context, FESTIVAL_SETTING_KEY, true);
    }

    public static boolean isFortuneEnabled(Context context) {
        return PrefsUtils.getBoolean(context, FORTUNE_SETTING_KEY, true);
    }

    public static boolean isRecommendEnabled(Context context) {
        return PrefsUtils.getBoolean(context, RECOMMEND_SETTING_KEY, true);
    }

    public static void setFortuneEnabled(Context context, boolean enable) {
        PrefsUtils.putBoolean(context, FORTUNE_SETTING_KEY, enable);
    }

    public static void setFestivalEnabled(Context context, boolean enable) {
        PrefsUtils.putBoolean(context, FESTIVAL_SETTING_KEY, enable);
    }

    public static void setRecommendEnabled(Context context, boolean enable) {
        PrefsUtils.putBoolean(context, RECOMMEND_SETTING_KEY, enable);
    }

    public static void setWeekStart(Context context, int startDay) {

        // Values outside Calendar.SUNDAY (1) to Calendar.SATURDAY (7) are dropped silently and the
        // stored day is kept. For example, 0 or 8 changes nothing.
        if (startDay < Calendar.SUNDAY || startDay > Calendar.SATURDAY) {
            return;
        }

        PrefsUtils.putInt(context, WEEK_START_SETTING_KEY, startDay);
    }
}
