/*
 * Counts app launches per calendar day, using two preference keys: a count and the time of the
 * last start. recordStart adds one on the same day or restarts at 1 on a new day, and always saves
 * now. countStartToday returns the stored count, or on a new day resets the count to 1 and saves
 * now.
 */
package com.bellerio.advertise.appstart;

import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.PrefsUtils;
import app.init.AppContextHolder;

public class AppStartCounter {
    private static final String START_TIMES_KEY = "key_app_start_times_in_day";
    private static final String LAST_START_TIME_KEY = "key_record_app_stid_time";

    public static int countStartToday() {
        long last = PrefsUtils.getLong(AppContextHolder.getContext(), LAST_START_TIME_KEY, 0);
        long now = System.currentTimeMillis();
        if (CalendarUtils.isSameDay(last, now)) { // 同一天
            // The default of 1 covers a same-day time with no stored count.
            return PrefsUtils.getInt(AppContextHolder.getContext(), START_TIMES_KEY, 1);
        } else {// 不是同一天
            PrefsUtils.putInt(AppContextHolder.getContext(), START_TIMES_KEY, 1);
            PrefsUtils.putLong(AppContextHolder.getContext(), LAST_START_TIME_KEY, now);
            return 1;
        }
    }

    public static void recordStart() {
        long last = PrefsUtils.getLong(AppContextHolder.getContext(), LAST_START_TIME_KEY, 0);
        long now = System.currentTimeMillis();
        if (CalendarUtils.isSameDay(last, now)) { // 同一天
            // The default of 0 makes the first increment store 1.
            int currentCount = PrefsUtils.getInt(AppContextHolder.getContext(), START_TIMES_KEY, 0);
            PrefsUtils.putInt(AppContextHolder.getContext(), START_TIMES_KEY, currentCount + 1);
        } else {// 不是同一天
            PrefsUtils.putInt(AppContextHolder.getContext(), START_TIMES_KEY, 1);
        }
        PrefsUtils.putLong(AppContextHolder.getContext(), LAST_START_TIME_KEY, now);
    }

}
