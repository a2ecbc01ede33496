/*
 * Tracks new-user history in its own MMKV store: the first start time, the first home entry time,
 * a launch counter, a wished flag and a per-version first start time. The one-time records write
 * only when no positive value is stored yet. The launch counter takes over a legacy count kept
 * through PrefsUtils when it is incremented while still empty. getTimeSinceFirstStart reads the
 * first start time, so it depends on recordFirstStartDate having run.
 */
package com.bellerio.utils.preferences

import com.bellerio.event2.Pill
import com.bellerio.utils.CalendarUtils
import com.bellerio.utils.PrefsUtils
import com.rj.util.MmkvUtils
import org.greenrobot.eventbus.EventBus
import app.init.AppContextHolder

object NewUserPrefs {

    private const val prefsName = "preferences_newsuer"

    private const val firstStartDateKey = "key_newuser_first_start_date"
    private const val startTimesKey = "key_newuser_start_times"
    private const val legacyStartTimesKey = "SP_NEW_USER_START_TIMES_KEY"
    private const val hasWishedKey = "key_newuser_has_wished"
    private const val launchTimesOverThreeKey = "key_launch_times_over_three_occurred"
    private const val thisVersionFirstStartTimeKey = "key_this_version_first_start_time"
    private const val firstEntryHomeKey = "key_first_entry_home_activity"

    /**
     * In-memory only and never persisted here.
     */
    var isSessionFlag: Boolean = false

    private fun getFirstStartDate(): Long {
        return MmkvUtils.getValue(prefsName, firstStartDateKey, 0L)
    }

    fun recordFirstStartDate() {
        val recorded = MmkvUtils.getValue(prefsName, firstStartDateKey, 0L)
        // Keeps the earliest value; later calls return without writing.
        if (recorded > 0L) return
        MmkvUtils.setValue(prefsName, firstStartDateKey, System.currentTimeMillis())
    }

    fun getTimeSinceFirstStart(): Long {
        val startTime = getFirstStartDate()
        val currentTime = System.currentTimeMillis()
        // Before the first start is recorded, the start passed here is 0L.
        return CalendarUtils.daysBetween(startTime, currentTime)
    }

    fun getFirstEntryHomeTime(): Long {
        return MmkvUtils.getValue(prefsName, firstEntryHomeKey, -1L)
    }

    fun getStartTimes(): Int {
        return MmkvUtils.getValue(prefsName, startTimesKey, 0)
    }

    fun getThisVersionFirstStartTime(): Long {
        val packed = MmkvUtils.getValue(prefsName, thisVersionFirstStartTimeKey, 0L)
        val (version, time) = PackedCounter.unpack(packed)
        // A stored pair is kept only when its first part is 140 and its time is positive.
        // Otherwise the current time is packed with 140, stored and returned, and later calls
        // return that same time.
        if (version == 140 && time > 0L) {
            return time
        }
        val now = System.currentTimeMillis()
        MmkvUtils.setValue(prefsName, thisVersionFirstStartTimeKey, PackedCounter.pack(140, now))
        return now
    }

    fun hasWished(): Boolean {
        return MmkvUtils.getValue(prefsName, hasWishedKey, false)
    }

    fun recordFirstEntryHome() {
        if (getFirstEntryHomeTime() > 0) return
        MmkvUtils.setValue(prefsName, firstEntryHomeKey, System.currentTimeMillis())
    }

    fun incrementStartTimes() {
        var times = getStartTimes()
        // A counter of zero or less triggers a one-time migration: the legacy count is read, then
        // removed so it is not counted again. A legacy 5 stores 6, and no legacy value stores 1.
        if (times <= 0) {
            times = PrefsUtils.getInt(AppContextHolder.getContext(), legacyStartTimesKey, 0)
            PrefsUtils.remove(AppContextHolder.getContext(), legacyStartTimesKey)
        }
        // max clamps a negative legacy value, so -3 still stores 1.
        MmkvUtils.setValue(prefsName, startTimesKey, Math.max(times, 0) + 1)
    }

    fun markWished() {
        MmkvUtils.setValue(prefsName, hasWishedKey, true)
        // Posted after the flag is written, so subscribers that call hasWished see true.
        EventBus.getDefault().post(Pill())
    }
}
