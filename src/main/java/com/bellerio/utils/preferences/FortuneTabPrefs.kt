/*
 * Holds the fortune tab's ad switches, animation-effect settings and ad-guide flag in the
 * "preferences_fortune_tab" MMKV store. This store is separate from FortunePrefs even where the
 * key names match. saveExtraConfig writes the server switches and setAnimationEffectText stores
 * the text. recordAnimationEffectTime stamps when the effect was shown, and isAnimationEffectDue
 * later compares that stamp with the current time.
 */
package com.bellerio.utils.preferences

import com.bellerio.http.entity.tab.FortuneTabEntity
import com.bellerio.utils.CalendarUtils
import com.rj.util.MmkvUtils

/**
 * 运势 Tab 相关的持久化配置（用于控制广告开关/动画节流）
 */
object FortuneTabPrefs {

    private const val PREFERENCES_NAME = "preferences_fortune_tab"

    private const val KEY_AD_GUIDE_SHOWED = "key_ad_guide_showed"

    private const val KEY_ANIMATION_EFFECT_TEXT = "key_animation_effect_text"

    private const val KEY_ANIMATION_EFFECT_MODE = "key_animation_effect_mode"

    private const val KEY_ANIMATION_EFFECT_SWITCH = "key_animation_effect_switch"

    private const val KEY_AD_MOB_BIGIMG_SWITCH = "key_ad_mob_bigimg_switch"

    private const val KEY_AD_MOB_IMGTEXT_SWITCH = "key_ad_mob_imgtext_switch"

    private const val KEY_LAST_SHOW_ANIMATION_EFFECT_TIME = "key_last_show_animation_effect_time"

    /**
     * Once this is set, shouldShowAdGuide returns false, since nothing here resets the flag.
     */
    fun markAdGuideShown() {
        MmkvUtils.setValue(PREFERENCES_NAME, KEY_AD_GUIDE_SHOWED, true)
    }

    fun getAnimationEffectText(): String {
        return MmkvUtils.getValue(PREFERENCES_NAME, KEY_ANIMATION_EFFECT_TEXT, "")
    }

    fun isAnimationEffectDue(): Boolean {
        val now = System.currentTimeMillis()
        val showedTime = MmkvUtils.getValue(PREFERENCES_NAME, KEY_LAST_SHOW_ANIMATION_EFFECT_TIME, 0L)
        // Returns whatever CalendarUtils.isSameDay reports for now and the last recorded show
        // time; with nothing recorded, that time is 0L.
        return CalendarUtils.isSameDay(now, showedTime)
    }

    fun isAdMobBigImgEnabled(): Boolean {
        return MmkvUtils.getValue(PREFERENCES_NAME, KEY_AD_MOB_BIGIMG_SWITCH, -1) == 1
    }

    fun isAdMobImgTextEnabled(): Boolean {
        return MmkvUtils.getValue(PREFERENCES_NAME, KEY_AD_MOB_IMGTEXT_SWITCH, -1) == 1
    }

    fun isAnimationEffectModeOn(): Boolean {
        // Unlike the switches, the mode defaults to 1, so it reads as on before any config is
        // saved.
        return MmkvUtils.getValue(PREFERENCES_NAME, KEY_ANIMATION_EFFECT_MODE, 1) == 1
    }

    fun isAnimationEffectSwitchOn(): Boolean {
        // Defaults to -1, so the effect switch stays off until a config stores exactly 1.
        return MmkvUtils.getValue(PREFERENCES_NAME, KEY_ANIMATION_EFFECT_SWITCH, -1) == 1
    }

    fun setAnimationEffectText(text: String) {
        MmkvUtils.setValue(PREFERENCES_NAME, KEY_ANIMATION_EFFECT_TEXT, text)
    }

    /**
     * A null config or a null MMKV instance writes nothing; switches that fail isValidSwitch keep
     * their earlier stored values.
     */
    fun saveExtraConfig(config: FortuneTabEntity.ExtraConfig?) {
        config ?: return
        MmkvUtils.getMmkv(PREFERENCES_NAME)?.let { mmkv ->
            if (config.adMobImgTextSwitch.isValidSwitch()) {
                MmkvUtils.putToMmkv(mmkv, KEY_AD_MOB_IMGTEXT_SWITCH, config.adMobImgTextSwitch)
            }
            if (config.adMobBigImgSwitch.isValidSwitch()) {
                MmkvUtils.putToMmkv(mmkv, KEY_AD_MOB_BIGIMG_SWITCH, config.adMobBigImgSwitch)
            }
            if (config.animationEffectSwitch.isValidSwitch()) {
                MmkvUtils.putToMmkv(mmkv, KEY_ANIMATION_EFFECT_SWITCH, config.animationEffectSwitch)
            }
            // The mode is written without an isValidSwitch check, so every saved config overwrites
            // it.
            MmkvUtils.putToMmkv(mmkv, KEY_ANIMATION_EFFECT_MODE, config.animationEffectMode)
        }
    }

    fun recordAnimationEffectTime() {
        MmkvUtils.setValue(PREFERENCES_NAME, KEY_LAST_SHOW_ANIMATION_EFFECT_TIME, System.currentTimeMillis())
    }

    fun shouldShowAdGuide(): Boolean {
        return !MmkvUtils.getValue(PREFERENCES_NAME, KEY_AD_GUIDE_SHOWED, false)
    }
}
