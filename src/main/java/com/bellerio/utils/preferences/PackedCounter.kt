/*
 * Day-scoped counters store a count and the millisecond time of their last update in one Long,
 * next to the switch constants. pack multiplies the count by PACK_FACTOR and adds the time, and
 * unpack splits them again with division and remainder. getCount and increment read that Long from
 * a named store and treat a count from another day as zero. The PackedCounter object exposes the
 * same functions as static methods for Java callers.
 */
package com.bellerio.utils.preferences

import com.bellerio.utils.CalendarUtils
import com.rj.util.MmkvUtils

/*
 * 打包计数器：计数和时间打包成一个Long保存
 */

/**
 * 开关值，1为开，-1为关
 */
internal const val SWITCH_ON = 1
internal const val SWITCH_OFF = -1

/**
 * 开关的文本值，1为开，-1为关
 */
internal const val SWITCH_ON_TEXT = "1"
internal const val SWITCH_OFF_TEXT = "-1"

internal fun isSwitchValue(count: Int) = (count == SWITCH_ON || count == SWITCH_OFF)

const val PACK_FACTOR = 10000000000000L

/**
 * Example: pack(3, 1_700_000_000_000) is 31_700_000_000_000 and unpacks to (3, 1_700_000_000_000).
 * The time must stay below 10^13, and counts below 922337 keep the product within a Long.
 */
fun pack(count: Int, time: Long): Long = count * PACK_FACTOR + time

fun unpack(packedCount: Long): Pair<Int, Long> = Pair(
    (packedCount / PACK_FACTOR).toInt(),
    packedCount % PACK_FACTOR
)

/**
 * 用于取得计数，保存的时间与当前不是同一天时计数视为零
 */
fun getCount(file: String?, key: String?): Int {
    if (file.isNullOrBlank() || key.isNullOrBlank()) {
        return 0
    }
    val packed = MmkvUtils.getValue(file, key, 0L)
    val (count, time) = unpack(packed)
    // A key never written reads 0L, which unpacks to count 0, so the result is 0 whatever the date
    // check gives.
    return if (CalendarUtils.isSameDay(System.currentTimeMillis(), time)) {
        count
    } else {
        0
    }
}

/**
 * 这个方法通过判断之前次数是否超过一天来清零后增加，或者直接增加
 */
fun increment(file: String?, key: String?) {
    if (file.isNullOrBlank() || key.isNullOrBlank()) {
        return
    }
    val packed = MmkvUtils.getValue(file, key, 0L)
    val (count, prevTime) = unpack(packed)
    val now = System.currentTimeMillis()
    MmkvUtils.setValue(
        file,
        key,
        pack(
            if (prevTime <= 0L || !CalendarUtils.isSameDay(now, prevTime)) {
                1
            } else {
                count + 1
            },
            now
        )
    )
}

/**
 * 增减计数器
 */
const val COUNT_DOWN = -1
const val COUNT_UP = 1

/**
 * The counter functions above under the name their callers use (PackedCounter.getCount ...).
 */
object PackedCounter {

    @JvmStatic
    fun isSwitchValue(count: Int) = com.bellerio.utils.preferences.isSwitchValue(count)

    @JvmStatic
    fun pack(count: Int, time: Long): Long = com.bellerio.utils.preferences.pack(count, time)

    @JvmStatic
    fun unpack(packedCount: Long): Pair<Int, Long> = com.bellerio.utils.preferences.unpack(packedCount)

    @JvmStatic
    fun getCount(file: String?, key: String?): Int = com.bellerio.utils.preferences.getCount(file, key)

    @JvmStatic
    fun increment(file: String?, key: String?) = com.bellerio.utils.preferences.increment(file, key)

    /** Sets the count back to zero. */
    @JvmStatic
    fun clearNumber(file: String?, key: String?) {
        if (file.isNullOrBlank() || key.isNullOrBlank()) {
            return
        }
        // 0L unpacks to count 0 and time 0, so getCount returns 0 and the next increment starts
        // again at 1.
        MmkvUtils.setValue(file, key, 0L)
    }
}

/** Whether this stored switch value is a real switch (1 or -1), as isSwitchValue. */
internal fun Int.isValidSwitch() = isSwitchValue(this)
