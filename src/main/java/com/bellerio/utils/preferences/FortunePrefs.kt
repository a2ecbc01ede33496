/*
 * Reads and writes the fortune page's video-unlock and ad settings in the "preferences_fortune"
 * MMKV store. Server config enters through saveExtraConfig, which fills the keys that the getters
 * later read. Until that has run, each getter falls back to its own default. Int switches count as
 * on only when the stored value is 1.
 */
package com.bellerio.utils.preferences

import com.bellerio.http.entity.tab.FortuneEntity
import com.rj.util.MmkvUtils

object FortunePrefs {

    private const val PREFERENCES_NAME = "preferences_fortune"

    private const val KEY_UNLOCK_VIDEO_FROM = "key_unlock_video_from"

    private const val KEY_UNLOCK_VIDEO_URL = "key_unlock_video_url"

    private const val KEY_AD_MOB_IMGTEXT_SWITCH = "key_ad_mob_imgtext_switch"

    private const val KEY_AD_MOB_BIGIMG_SWITCH = "key_ad_mob_bigimg_switch"

    private const val KEY_SHOW_FORTUNE_OR_RELATED = "key_show_fortune_or_related"

    private const val KEY_UNLOCK_SUPPORT_PAY_UNLOCK = "key_unlock_support_pay_unlock"

    fun getUnlockVideoFrom(): Int {
        // Defaults to 1 when saveExtraConfig has never stored a video source.
        return MmkvUtils.getValue(PREFERENCES_NAME, KEY_UNLOCK_VIDEO_FROM, 1)
    }

    fun getUnlockVideoUrl(): String? {
        return MmkvUtils.getValue(PREFERENCES_NAME, KEY_UNLOCK_VIDEO_URL, "")
    }

    fun isAdMobBigImgEnabled(): Boolean {
        // The -1 default keeps the ad off until a config stores 1; any other stored value, such as
        // 0, also reads as off.
        return MmkvUtils.getValue(PREFERENCES_NAME, KEY_AD_MOB_BIGIMG_SWITCH, -1) == 1
    }

    fun isAdMobImgTextEnabled(): Boolean {
        return MmkvUtils.getValue(PREFERENCES_NAME, KEY_AD_MOB_IMGTEXT_SWITCH, -1) == 1
    }

    fun getShowFortuneOrRelated(): Int {
        return MmkvUtils.getValue(PREFERENCES_NAME, KEY_SHOW_FORTUNE_OR_RELATED, 0)
    }

    fun isUnlockSupportPayUnlock(): Boolean {
        return MmkvUtils.getValue(PREFERENCES_NAME, KEY_UNLOCK_SUPPORT_PAY_UNLOCK, -1) == 1
    }

    fun setShowFortuneOrRelated(showFortuneOrRelated: Int) {
        MmkvUtils.setValue(PREFERENCES_NAME, KEY_SHOW_FORTUNE_OR_RELATED, showFortuneOrRelated)
    }

    /**
     * A null config or a null MMKV instance writes nothing, and the video block is skipped when
     * videoUnlockEntity is null, so earlier values stay.
     */
    fun saveExtraConfig(config: FortuneEntity.ExtraConfig?) {
        config ?: return
        MmkvUtils.getMmkv(PREFERENCES_NAME)?.let { mmkv ->
            config.videoUnlockEntity?.let { videoUnlockEntity ->
                if (videoUnlockEntity.videoUrl.isNullOrBlank().not()) {
                    MmkvUtils.putToMmkv(mmkv, KEY_UNLOCK_VIDEO_URL, videoUnlockEntity.videoUrl)
                }
                MmkvUtils.putToMmkv(mmkv, KEY_UNLOCK_VIDEO_FROM, videoUnlockEntity.videoFrom)
                MmkvUtils.putToMmkv(mmkv, KEY_UNLOCK_SUPPORT_PAY_UNLOCK, videoUnlockEntity.supportPayUnlock)
            }
            // Switches that fail isValidSwitch are not written, so the last accepted value stays.
            if (config.adMobImgTextSwitch.isValidSwitch()) {
                MmkvUtils.putToMmkv(mmkv, KEY_AD_MOB_IMGTEXT_SWITCH, config.adMobImgTextSwitch)
            }
            if (config.adMobBigImgSwitch.isValidSwitch()) {
                MmkvUtils.putToMmkv(mmkv, KEY_AD_MOB_BIGIMG_SWITCH, config.adMobBigImgSwitch)
            }
        }
    }
}
