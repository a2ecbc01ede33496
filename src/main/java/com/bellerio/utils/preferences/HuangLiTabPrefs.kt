/*
 * Keeps the HuangLi tab's settings in the "preferences_huangli_tab" MMKV store. These are the
 * interpretation video-unlock config, several ad switches, the compass and header-fold switches,
 * the ad refresh multiple, one-time guide flags and PackedCounter-backed counts. saveTabEntity
 * copies a HuangLiTabEntity into these keys, and the getters read them back with their own
 * defaults. isInterpretUnlockRequired passes the interpretation click count and its timesUnlock
 * threshold together to VideoUnlockDialogBuilder.needUnlock. When the refresh multiple is saved,
 * it is also pushed into HuangLiDetailView.REFRESH_INTERVAL.
 */
package com.bellerio.utils.preferences

import com.bellerio.advertise.video.view.VideoUnlockDialogBuilder
import com.bellerio.home.huangli.view.HuangLiDetailView
import com.bellerio.http.entity.tab.HuangLiTabEntity
import com.rj.util.MmkvUtils

object HuangLiTabPrefs {

    private const val PREFERENCES_NAME = "preferences_huangli_tab"

    private const val KEY_HUANGLI_INTERPRET_UNLOCK_VIDEO_FROM = "key_huangli_interpret_unlock_video_from"

    private const val KEY_HUANGLI_INTERPRET_UNLOCK_VIDEO_URL = "key_huangli_interpret_unlock_video_url"

    private const val KEY_HUANGLI_INTERPRET_TIMES_UNLOCK = "key_huangli_interpret_times_unlock"

    private const val KEY_AD_MOB_IMGTEXT_SWITCH = "key_ad_mob_imgtext_switch"

    private const val KEY_AD_MOB_BIGIMG_SWITCH = "key_ad_mob_bigimg_switch"

    private const val KEY_AD_MOB_IMGTEXT_INFO_SWITCH = "key_ad_mob_imgtext_info_switch"

    private const val KEY_COMPASS_SWITCH = "key_compass_switch"

    private const val KEY_GUIDE_EXPEND_SHOW = "key_guide_expend_show"

    private const val KEY_GUIDE_COMPASS_SHOW = "key_guide_compass_show"

    private const val KEY_AD_MOB_BIGIMG_TRANS_SWITCH = "key_ad_mob_bigimg_trans_switch"

    private const val KEY_AD_PRIVATE_IMGTEXT_TODAY_SHOW_TIMES = "key_ad_private_imgtext_today_show_times"

    private const val KEY_AD_PRIVATE_BIGIMG_TODAY_SHOW_TIMES = "key_ad_private_bigimg_today_show_times"

    private const val KEY_DETAIL_HEADER_FOLD = "key_detail_header_fold"

    private const val KEY_SWITCH_MULTIPLE_TO_REFRESH_AD = "key_switch_multiple_to_refresh_ad"

    /**
     * 当日完整解释点击次数。
     */
    private const val KEY_HUANGLI_INTERPRET_CLICK_TIMES = "key_huangli_interpret_click_times"

    private const val KEY_HUANGLI_INTERPRET_SUPPORT_PAY_UNLOCK = "key_huangli_interpret_support_pay_unlock"

    fun getUnlockVideoFrom(): Int {
        // Defaults to 1 when no unlock config has been saved.
        return MmkvUtils.getValue(PREFERENCES_NAME, KEY_HUANGLI_INTERPRET_UNLOCK_VIDEO_FROM, 1)
    }

    fun getUnlockVideoUrl(): String? {
        return MmkvUtils.getValue(PREFERENCES_NAME, KEY_HUANGLI_INTERPRET_UNLOCK_VIDEO_URL, "")
    }

    fun isAdMobImgTextEnabled(): Boolean {
        // Ad switches default to -1 and count as on only when the stored value is exactly 1.
        return MmkvUtils.getValue(PREFERENCES_NAME, KEY_AD_MOB_IMGTEXT_SWITCH, -1) == 1
    }

    fun isAdMobImgTextInfoEnabled(): Boolean {
        return MmkvUtils.getValue(PREFERENCES_NAME, KEY_AD_MOB_IMGTEXT_INFO_SWITCH, -1) == 1
    }

    fun isAdMobBigImgEnabled(): Boolean {
        return MmkvUtils.getValue(PREFERENCES_NAME, KEY_AD_MOB_BIGIMG_SWITCH, -1) == 1
    }

    fun isAdMobBigImgTransEnabled(): Boolean {
        return MmkvUtils.getValue(PREFERENCES_NAME, KEY_AD_MOB_BIGIMG_TRANS_SWITCH, -1) == 1
    }

    fun clearAdPrivateImgTextTodayShowTimes() {
        // Calls PackedCounter.increment on the image-text show count key;
        // getAdPrivateImgTextTodayShowTimes reads that count back.
        PackedCounter.increment(PREFERENCES_NAME, KEY_AD_PRIVATE_IMGTEXT_TODAY_SHOW_TIMES)
    }

    fun getAdPrivateImgTextTodayShowTimes() =
        PackedCounter.getCount(PREFERENCES_NAME, KEY_AD_PRIVATE_IMGTEXT_TODAY_SHOW_TIMES)

    fun clearAdPrivateBigImgTodayShowTimes() {
        // Calls PackedCounter.increment on the big-image show count key, which
        // getAdPrivateBigImgTodayShowTimes reads.
        PackedCounter.increment(PREFERENCES_NAME, KEY_AD_PRIVATE_BIGIMG_TODAY_SHOW_TIMES)
    }

    fun getAdPrivateBigImgTodayShowTimes() =
        PackedCounter.getCount(PREFERENCES_NAME, KEY_AD_PRIVATE_BIGIMG_TODAY_SHOW_TIMES)

    private fun getInterpretTimesUnlock(): Int {
        // Private; only isInterpretUnlockRequired reads it.
        return MmkvUtils.getValue(PREFERENCES_NAME, KEY_HUANGLI_INTERPRET_TIMES_UNLOCK, 0)
    }

    /**
     * The unlock requirement is decided by VideoUnlockDialogBuilder.needUnlock. It compares today's
     * click count with the configured timesUnlock, which defaults to 0 when unset.
     */
    fun isInterpretUnlockRequired(): Boolean {
        return VideoUnlockDialogBuilder.needUnlock(PREFERENCES_NAME, KEY_HUANGLI_INTERPRET_CLICK_TIMES, getInterpretTimesUnlock())
    }

    fun clearInterpretClickTimes() {
        // Calls PackedCounter.increment on the click-count key, which is the same key
        // isInterpretUnlockRequired hands to needUnlock.
        PackedCounter.increment(PREFERENCES_NAME, KEY_HUANGLI_INTERPRET_CLICK_TIMES)
    }

    fun isInterpretSupportPayUnlock(): Boolean {
        return MmkvUtils.getValue(PREFERENCES_NAME, KEY_HUANGLI_INTERPRET_SUPPORT_PAY_UNLOCK, -1) == 1
    }

    fun isDetailHeaderFolded(): Boolean {
        return MmkvUtils.getValue(PREFERENCES_NAME, KEY_DETAIL_HEADER_FOLD, -1) == 1
    }

    fun isCompassSwitchOn(): Boolean {
        // The compass switch defaults to 1, so it reads as on before any config is saved, unlike
        // the ad switches.
        return MmkvUtils.getValue(PREFERENCES_NAME, KEY_COMPASS_SWITCH, 1) == 1
    }

    fun getSwitchMultipleToRefreshAd(): Int {
        // Falls back to 4 when no multiple has been saved; any stored value is 0 or more, because
        // saveTabEntity, the only writer, skips negatives.
        return MmkvUtils.getValue(PREFERENCES_NAME, KEY_SWITCH_MULTIPLE_TO_REFRESH_AD, 4)
    }

    fun markGuideCompassShown() {
        // Guide flags are booleans that default to false and are only ever set to true here.
        MmkvUtils.setValue(PREFERENCES_NAME, KEY_GUIDE_COMPASS_SHOW, true)
    }

    fun isGuideExpendShown(): Boolean {
        return MmkvUtils.getValue(PREFERENCES_NAME, KEY_GUIDE_EXPEND_SHOW, false)
    }

    fun markGuideExpendShown() {
        MmkvUtils.setValue(PREFERENCES_NAME, KEY_GUIDE_EXPEND_SHOW, true)
    }

    fun isGuideCompassShown(): Boolean {
        return MmkvUtils.getValue(PREFERENCES_NAME, KEY_GUIDE_COMPASS_SHOW, false)
    }

    fun saveTabEntity(tabEntity: HuangLiTabEntity?) {
        // If getMmkv gives null, nothing is saved; when tabEntity is null, the return inside let
        // leaves the whole function.
        MmkvUtils.getMmkv(PREFERENCES_NAME)?.let { mmkv ->
            tabEntity ?: return
            tabEntity.videoUnlockHuangLiInterpret?.run {
                // All four unlock fields are written without checks, so a blank videoUrl replaces
                // the stored one, unlike in FortunePrefs.
                MmkvUtils.putToMmkv(mmkv, KEY_HUANGLI_INTERPRET_TIMES_UNLOCK, timesUnlock)
                MmkvUtils.putToMmkv(mmkv, KEY_HUANGLI_INTERPRET_UNLOCK_VIDEO_FROM, videoFrom)
                MmkvUtils.putToMmkv(mmkv, KEY_HUANGLI_INTERPRET_UNLOCK_VIDEO_URL, videoUrl)
                MmkvUtils.putToMmkv(mmkv, KEY_HUANGLI_INTERPRET_SUPPORT_PAY_UNLOCK, supportPayUnlock)
            }

            tabEntity.extraConfig?.run {
                // Switches that fail isValidSwitch are skipped, so the last stored value stays.
                if (adMobImgTextSwitch.isValidSwitch()) {
                    MmkvUtils.putToMmkv(mmkv, KEY_AD_MOB_IMGTEXT_SWITCH, adMobImgTextSwitch)
                }
                if (adMobImgTextInfoSwitch.isValidSwitch()) {
                    MmkvUtils.putToMmkv(mmkv, KEY_AD_MOB_IMGTEXT_INFO_SWITCH, adMobImgTextInfoSwitch)
                }
                if (adMobBigImgSwitch.isValidSwitch()) {
                    MmkvUtils.putToMmkv(mmkv, KEY_AD_MOB_BIGIMG_SWITCH, adMobBigImgSwitch)
                }
                if (adMobBigImgTransSwitch.isValidSwitch()) {
                    MmkvUtils.putToMmkv(mmkv, KEY_AD_MOB_BIGIMG_TRANS_SWITCH, adMobBigImgTransSwitch)
                }
                // Accepts 0 and up. For example, 6 updates the in-memory
                // HuangLiDetailView.REFRESH_INTERVAL at once and stores 6 for
                // getSwitchMultipleToRefreshAd, while -1 leaves both untouched.
                if (switchMultipleToRefreshAd >= 0) {
                    HuangLiDetailView.REFRESH_INTERVAL = switchMultipleToRefreshAd
                    MmkvUtils.putToMmkv(mmkv, KEY_SWITCH_MULTIPLE_TO_REFRESH_AD, switchMultipleToRefreshAd)
                }
                if (compassSwitch.isValidSwitch()) {
                    MmkvUtils.putToMmkv(mmkv, KEY_COMPASS_SWITCH, compassSwitch)
                }
                if (foldDetailHeader.isValidSwitch()) {
                    MmkvUtils.putToMmkv(mmkv, KEY_DETAIL_HEADER_FOLD, foldDetailHeader)
                }
            }
        }
    }
}
