/*
 * Keeps local push bookkeeping in the "preferences_local_push" store through MmkvUtils. It stores
 * the times of the last successful and failed status fetch, a per-type time of the last push, a
 * packed daily push count and a per-type time of the last user action. A key that was never
 * written reads back as 0L, and the push checks treat that as no record.
 */
package com.bellerio.utils.preferences

import com.bellerio.utils.CalendarUtils
import com.rj.util.MmkvUtils

object LocalPushPreferences {

    /**
     * These are push type codes. recordLocalPush and isLastPushWithin append the type to a key
     * prefix, so each code gets its own last-push timestamp.
     */
    const val LOCAL_PUSH_TYPE_1 =
        1
    const val LOCAL_PUSH_TYPE_2 =
        2
    const val LOCAL_PUSH_TYPE_3 =
        3
    const val LOCAL_PUSH_TYPE_4 =
        4
    const val LOCAL_PUSH_TYPE_10 =
        10
    const val LOCAL_PUSH_TYPE_11 =
        11

    private const val PREFERENCES_NAME = "preferences_local_push"

    // 最后一次拉取本地推送状态成功的时间
    private const val KEY_LAST_FETCH_SUCCESS_TIME = "key_last_fetch_success_time"

    // 最后一次拉取本地推送状态失败的时间
    private const val KEY_LAST_FETCH_FAIL_TIME = "key_last_fetch_fail_time"

    // 最后一次本地推送时间
    private const val KEY_LAST_LOCAL_PUSH_PREFIX = "key_last_local_push_"

    // 当天本地推送统计次数
    private const val KEY_TODAY_LOCAL_PUSH_TIMES = "key_today_local_push_times"

    // 用户当天是否有交互
    private const val KEY_USER_ACTION_WITH_TYPE_PREFIX = "key_user_action_with_type_"

    /**
     * Non-positive times are ignored, so a zero or negative argument leaves the previous success
     * time in place.
     */
    fun setLastFetchSuccessTime(time: Long) {
        if (time > 0) {
            MmkvUtils.putValue(PREFERENCES_NAME, KEY_LAST_FETCH_SUCCESS_TIME, time)
        }
    }

    fun getLastFetchFailTime(): Long {
        return MmkvUtils.getValue(PREFERENCES_NAME, KEY_LAST_FETCH_FAIL_TIME, 0L)
    }

    fun getLastFetchSuccessTime(): Long {
        return MmkvUtils.getValue(PREFERENCES_NAME, KEY_LAST_FETCH_SUCCESS_TIME, 0L)
    }

    /**
     * Returns the stored daily count paired with the time of the push that last updated it, as
     * unpacked by PackedCounter.
     */
    fun getTodayLocalPushTimes(): Pair<Int, Long> {
        return PackedCounter.unpack(MmkvUtils.getValue(PREFERENCES_NAME, KEY_TODAY_LOCAL_PUSH_TIMES, 0L))
    }

    /**
     * True only if a push of this type was recorded and it fell on the same calendar day as time;
     * it does not measure a duration.
     */
    fun isLastPushWithin(type: Int, time: Long): Boolean {
        val lastPushTime = MmkvUtils.getValue(PREFERENCES_NAME, KEY_LAST_LOCAL_PUSH_PREFIX + type, 0L)
        return lastPushTime > 0 && CalendarUtils.isSameDay(lastPushTime, time)
    }

    /**
     * One handle is reused for both writes and applied once at the end; if getMmkv returns null,
     * nothing is recorded.
     */
    fun recordLocalPush(type: Int, time: Long) {
        MmkvUtils.getMmkv(PREFERENCES_NAME)?.let { mmkv ->
            // 记录本地推送次数。如果当天则计数+1，不是当天则起始置1
            val (todayCounts, lastTime) = PackedCounter.unpack(
                MmkvUtils.getValue(PREFERENCES_NAME, KEY_TODAY_LOCAL_PUSH_TIMES, 0L)
            )
            // A stored (3, yesterday) gives 1, a stored (3, earlier today) gives 4, and an
            // unwritten key has lastTime 0 and gives 1.
            val newCounts =
                if (lastTime > 0 && CalendarUtils.isSameDay(time, lastTime)) todayCounts + 1 else 1
            MmkvUtils.putToMmkv(
                mmkv, KEY_TODAY_LOCAL_PUSH_TIMES, PackedCounter.pack(newCounts, time)
            )

            // 记录当前时间点的推送
            if (type > 0) {
                // Only positive types get a per-type timestamp, while every call still counts
                // toward the daily total.
                MmkvUtils.putToMmkv(mmkv, KEY_LAST_LOCAL_PUSH_PREFIX + type, time)
            }

            mmkv.apply()
        }
    }

    /**
     * Compares the type's last action time, written by recordUserAction, with the current clock.
     */
    fun isUserActionToday(type: Int): Boolean {
        val todayTime = System.currentTimeMillis()
        return CalendarUtils.isSameDay(
            MmkvUtils.getValue(PREFERENCES_NAME, KEY_USER_ACTION_WITH_TYPE_PREFIX + type, 0L),
            todayTime
        )
    }

    fun recordUserAction(type: Int) {
        MmkvUtils.putValue(
            PREFERENCES_NAME, KEY_USER_ACTION_WITH_TYPE_PREFIX + type, System.currentTimeMillis()
        )
    }

    /**
     * Uses the same guard as the success time, so non-positive values are dropped.
     */
    fun setLastFetchFailTime(time: Long) {
        if (time > 0) {
            MmkvUtils.putValue(PREFERENCES_NAME, KEY_LAST_FETCH_FAIL_TIME, time)
        }
    }
}
