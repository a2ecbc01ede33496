/*
 * Keeps the lucky-day feature's settings in the "preferences_luckday" MMKV store: a string of
 * collection ids waiting to be deleted, the video-unlock configuration and an ad switch.
 * saveInquiryEntity passes a server inquiry result to saveVideoUnlock, which writes the unlock
 * fields that the read-only properties then return. Until that has run, the readers get their
 * default values. The search counter is cleared through PackedCounter, and the decision to unlock
 * is passed to VideoUnlockDialogBuilder.needUnlock with the stored threshold.
 */
package com.bellerio.utils.preferences

import com.bellerio.advertise.video.view.VideoUnlockDialogBuilder
import com.bellerio.http.entity.LuckDayInquiryEntity
import com.bellerio.http.entity.VideoUnlockEntity
import com.rj.util.MmkvUtils

/**
 * 吉日相关偏好设置
 */
object LuckDayPrefs {

    private const val luckdayPreferencesName = "preferences_luckday"

    private const val collectionToBeDeletedKey = "key_luckday_collection_to_be_deleted"

    private const val timesUnlockKey = "key_luckday_times_unlock"

    private const val unlockVideoUrlKey = "key_luckday_unlock_video_url"
    private const val supportPayUnlockKey = "key_luckday_support_pay_unlock"
    private const val unlockVideoFromKey = "key_luckday_unlock_video_from"
    private const val adMobImgTextSwitchKey = "key_luckday_ad_mob_imgtext_switch"

    /**
     * 搜索次数计数
     */
    private const val searchTimesKey = "key_luckday_search_times"

    var collectionToBeDeleted: String
        get() = MmkvUtils.getValue(luckdayPreferencesName, collectionToBeDeletedKey, "")
        set(idsString) {
            // If getMmkv gives null, the new value is dropped without any error, and the getter
            // keeps returning the old string or "".
            MmkvUtils.getMmkv(luckdayPreferencesName)?.let { mmkv ->
                MmkvUtils.putToMmkv(mmkv, collectionToBeDeletedKey, idsString)
            }
        }

    /**
     * Reads 1 when saveVideoUnlock has never stored a value.
     */
    val unlockVideoFrom: Int
        get() = MmkvUtils.getValue(luckdayPreferencesName, unlockVideoFromKey, 1)

    val unlockVideoUrl: String?
        get() = MmkvUtils.getValue(luckdayPreferencesName, unlockVideoUrlKey, "")

    fun clearSearchTimes() {
        PackedCounter.clearNumber(luckdayPreferencesName, searchTimesKey)
    }

    /**
     * Returns whatever needUnlock decides for the same name and key that clearSearchTimes resets,
     * using the stored timesUnlock as the threshold.
     */
    val isSearchTimesLeft: Boolean
        get() = VideoUnlockDialogBuilder.needUnlock(luckdayPreferencesName, searchTimesKey, timesUnlock)

    /**
     * This is -1 until a video-unlock config has been saved.
     */
    private val timesUnlock: Int
        get() = MmkvUtils.getValue(luckdayPreferencesName, timesUnlockKey, -1)

    /**
     * Only a stored 1 gives true, so the default -1, a 0 or a null from getValue all give false.
     */
    val isSupportPayUnlock: Boolean
        get() = MmkvUtils.getValue(luckdayPreferencesName, supportPayUnlockKey, -1)
            ?.let { it == 1 } ?: false

    /**
     * A null entity writes nothing at all, and the ad switch is not written either.
     */
    fun saveInquiryEntity(inquiryEntity: LuckDayInquiryEntity?) {
        inquiryEntity?.run {
            saveVideoUnlock(videoUnlockConfig, mobAdImgTextSwitch)
        }
    }

    /**
     * With a null entity, the four unlock keys keep their earlier values, but the ad switch may
     * still be written.
     */
    fun saveVideoUnlock(videoUnlockEntity: VideoUnlockEntity?, adMobImgTextSwitch: Int = 0) {
        MmkvUtils.getMmkv(luckdayPreferencesName)?.let { mmkv ->
            videoUnlockEntity?.run {
                MmkvUtils.putToMmkv(mmkv, timesUnlockKey, timesUnlock)
                MmkvUtils.putToMmkv(mmkv, unlockVideoUrlKey, videoUrl)
                MmkvUtils.putToMmkv(mmkv, unlockVideoFromKey, videoFrom)
                MmkvUtils.putToMmkv(mmkv, supportPayUnlockKey, supportPayUnlock)
            }
            // A value that isSwitchValue rejects, such as the default 0 if it is rejected, leaves
            // the previously stored switch unchanged.
            if (PackedCounter.isSwitchValue(adMobImgTextSwitch)) {
                MmkvUtils.putToMmkv(mmkv, adMobImgTextSwitchKey, adMobImgTextSwitch)
            }
        }
    }

    val isAdMobImgTextSwitchOn: Boolean
        get() = MmkvUtils.getValue(luckdayPreferencesName, adMobImgTextSwitchKey, -1)
            ?.let { it == 1 } ?: false
}
