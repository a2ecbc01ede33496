/*
 * Holds the dream video-unlock config and the daily counters that decide whether a dream is shown
 * locked. saveConfig copies values from a DreamEntity into the preferences_dream store, and the
 * getters read them back with fixed defaults. shouldLockDream combines a day-scoped total counter,
 * a day-scoped counter per dream id and the hasVip check. resetLockedCount and clearUnlockedId
 * advance those counters through the packed-counter helpers, so both read as zero again on a new
 * day.
 */
package com.bellerio.utils.preferences

import com.bellerio.data.UserInformationStore
import com.bellerio.dream.DreamFetcher
import com.bellerio.http.entity.DreamEntity
import com.bellerio.utils.CalendarUtils
import com.rj.util.MmkvUtils

/**
 * 梦境视频解锁配置和已解锁id记录
 */
object DreamUnlockStore {

    private const val preferencesName = "preferences_dream"
    private const val keyLockedCount = "key_dream_locked_count"

    /**
     * 视频解梦次数
     */
    private const val keyTimesUnlock = "key_dream_times_unlock"
    /**
     * Defaults to SWITCH_OFF (-1) when no config was saved, which makes isUnderLimit false, so
     * shouldLockDream returns false.
     */
    private val timesUnlock: Int
        get() = MmkvUtils.getValue(preferencesName, keyTimesUnlock, SWITCH_OFF)

    private const val keyUnlockVideoUrl = "key_dream_unlock_video_url"

    val unlockVideoUrl: String?
        get() = MmkvUtils.getValue(preferencesName, keyUnlockVideoUrl, "") as String?

    /**
     * 1表示支持内购
     */
    private const val keySupportPayUnlock = "key_dream_support_pay_unlock"

    val isSupportPayUnlock: Boolean
        get() = MmkvUtils.getValue(preferencesName, keySupportPayUnlock, SWITCH_OFF) == SWITCH_ON

    private const val keyUnlockVideoFrom = "key_dream_unlock_video_from"

    val unlockVideoFrom: Int
        get() = MmkvUtils.getValue(preferencesName, keyUnlockVideoFrom, 1)

    /**
     * 1表示开启
     */
    private const val keyAdMobBigImgSwitch = "key_dream_ad_mob_bigimg_switch"

    val isAdMobBigImgSwitchOn: Boolean
        get() = MmkvUtils.getValue(preferencesName, keyAdMobBigImgSwitch, SWITCH_OFF) == SWITCH_ON

    /**
     * 已解锁梦境id的按天计数，key后接梦境id
     */
    private const val keyUnlockedIdPrefix = "key_dream_search_unlocked_id_"

    fun clearUnlockedId(dreamId: Int) {
        increment(preferencesName, keyUnlockedIdPrefix + dreamId)
    }

    private fun isUnlockedId(dreamId: Int): Boolean {
        return getCount(preferencesName, keyUnlockedIdPrefix + dreamId) > 0
    }

    /**
     * Checks whether one more use today still fits the limit. With limit 3, a count of 2 stored
     * today gives 3 <= 3, true, while 3 gives 4 <= 3, false. A zero or other-day time counts as 1,
     * so any limit of 1 or more passes. A null or blank file or key gives false.
     */
    private fun isUnderLimit(file: String?, key: String?, limit: Int): Boolean {
        if (file.isNullOrBlank() || key.isNullOrBlank()) {
            return false
        }
        val packed = MmkvUtils.getValue(file, key, 0L)
        val (count, time) = unpack(packed)
        val now = System.currentTimeMillis()
        return (if (time > 0L && CalendarUtils.isSameDay(now, time)) {
            count + 1
        } else {
            1
        }) <= limit
    }

    /**
     * 当天次数未超过times_unlock、该梦未解锁过且不是VIP时锁住
     */
    fun shouldLockDream(dreamId: Int): Boolean {
        // && evaluates left to right and stops at the first false, so the per-id and hasVip checks
        // run only while the daily limit is not yet reached.
        return isUnderLimit(preferencesName, keyLockedCount, timesUnlock) && !isUnlockedId(dreamId) &&
            !UserInformationStore.hasVip()
    }

    fun resetLockedCount() {
        increment(preferencesName, keyLockedCount)
    }

    /**
     * 存配置
     */
    fun saveConfig(dreamEntity: DreamEntity?) {
        MmkvUtils.getMmkv(preferencesName)?.let { mmkv ->
            if (dreamEntity == null) return@let
            // The four unlock fields are written only when the entity carries a videoUnlockConfig;
            // otherwise earlier stored values stay.
            dreamEntity.videoUnlockConfig?.let {
                MmkvUtils.putToMmkv(mmkv, keyTimesUnlock, it.timesUnlock)
                MmkvUtils.putToMmkv(mmkv, keyUnlockVideoUrl, it.videoUrl)
                MmkvUtils.putToMmkv(mmkv, keyUnlockVideoFrom, it.videoFrom)
                MmkvUtils.putToMmkv(mmkv, keySupportPayUnlock, it.supportPayUnlock)
            }
            // Values other than 1 or -1 are not stored, so any previously saved switch value is
            // kept.
            if (isSwitchValue(dreamEntity.mobAdBigImgSwitch)) {
                MmkvUtils.putToMmkv(mmkv, keyAdMobBigImgSwitch, dreamEntity.mobAdBigImgSwitch)
            }
            DreamFetcher.setFetching(true)
        }
    }
}
