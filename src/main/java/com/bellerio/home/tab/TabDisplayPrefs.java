/*
 * Persists two pieces of tab-display state in preferences: an app-start counter capped at seven,
 * and a per-tab last-shown timestamp used to throttle how often a tab is shown.
 */
package com.bellerio.home.tab;

import android.content.Context;

import com.bellerio.utils.PrefsUtils;

public class TabDisplayPrefs {

    private static final String START_COUNT_KEY = "sp_key_home_tab_app_start_count";
    private static final int START_COUNT_THRESHOLD = 7;
    private static final String SHOW_TIME_KEY_PREFIX = "sp_key_home_tab_show_time_";

    /**
     * 判断应用启动次数是否达到阈值
     */
    public static boolean isStartCountReached(Context context) {
        return PrefsUtils.getInt(context, START_COUNT_KEY, 0) >= START_COUNT_THRESHOLD;
    }

    /**
     * 判断当前时间与上次显示时间的间隔是否超过指定秒数
     * @param tabKey tab项的唯一标识
     * @param intervalSeconds 间隔阈值（秒）
     */
    public static boolean isShowIntervalElapsed(Context context, int tabKey, long intervalSeconds) {
        String showTimeKey = SHOW_TIME_KEY_PREFIX + tabKey;
        long lastShowTime = PrefsUtils.getLong(context, showTimeKey, -1L);
        long now = System.currentTimeMillis();
        // Uses whole seconds: 3600.9 s elapsed against a 3600 s interval gives 3600, which is not
        // greater, so the result is false; a tab never recorded reads -1 and so counts as elapsed.
        return (now - lastShowTime) / 1000 > intervalSeconds;
    }

    /**
     * 增加启动次数，达到阈值后不再增加
     */
    public static void incrementStartCount(Context context) {
        int count = PrefsUtils.getInt(context, START_COUNT_KEY, 0);
        // Stops writing once the count reaches the threshold, so isStartCountReached stays true
        // from the seventh call on.
        if (count < START_COUNT_THRESHOLD) {
            count++;
            PrefsUtils.putInt(context, START_COUNT_KEY, count);
        }
    }

    /**
     * 记录显示tab的当前时间
     * @param tabKey tab项的唯一标识
     */
    public static void recordShowTime(Context context, int tabKey) {
        String showTimeKey = SHOW_TIME_KEY_PREFIX + tabKey;
        PrefsUtils.putLong(context, showTimeKey, System.currentTimeMillis());
    }
}
