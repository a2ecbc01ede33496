/*
 * Persists the state of the bless tab in the preferences_bless_tab store: five booleans and one
 * selected-music index. Every read goes through MmkvUtils.getValue with its own default, and every
 * write fetches the store with getMmkv, puts the value and commits. When getMmkv yields null the
 * safe calls skip the write, so the next read still returns the old value or the default.
 */
package com.bellerio.utils.preferences

import com.rj.util.MmkvUtils

object BlessTabPrefs {

    private const val preferencesName = "preferences_bless_tab"

    /**
     * 是否自动进入大殿
     */
    private const val keyAutoVisit = "key_auto_visit"

    var autoVisit: Boolean
        get() = MmkvUtils.getValue(preferencesName, keyAutoVisit, false)
        set(value) {
            MmkvUtils.getMmkv(preferencesName)?.putBoolean(keyAutoVisit, value)?.commit()
        }

    /**
     * 是否显示过自动进入大殿引导
     */
    private const val keyAutoVisitGuideShow = "key_auto_visit_guide_show"

    val autoVisitGuideShow: Boolean
        get() = MmkvUtils.getValue(preferencesName, keyAutoVisitGuideShow, false)

    /**
     * One-way: this only ever stores true, so once set the guide flag stays true.
     */
    fun setAutoVisitGuideShow() {
        MmkvUtils.getMmkv(preferencesName)?.putBoolean(keyAutoVisitGuideShow, true)?.commit()
    }

    /**
     * 是否开启点第一炷香动画
     */
    private const val keyFirstIncenseSwitchOn = "key_first_incense_switch_on"

    val firstIncenseSwitchOn: Boolean
        get() = MmkvUtils.getValue(preferencesName, keyFirstIncenseSwitchOn, false)

    /**
     * The expression body returns the Boolean? from commit, which is null when no store was
     * obtained; the two setters below behave the same.
     */
    fun setFirstIncenseSwitchOn(value: Boolean) = MmkvUtils.getMmkv(preferencesName)?.putBoolean(keyFirstIncenseSwitchOn, value)?.commit()

    /**
     * 是否点过第一炷香
     */
    private const val keyHasBurnedFirstIncense = "key_has_burned_first_incense"

    val hasBurnedFirstIncense: Boolean
        get() = MmkvUtils.getValue(preferencesName, keyHasBurnedFirstIncense, false)

    fun setHasBurnedFirstIncense(value: Boolean) = MmkvUtils.getMmkv(preferencesName)?.putBoolean(keyHasBurnedFirstIncense, value)?.commit()

    /**
     * 是否开启登录引导
     */
    private const val keyLoginGuideSwitchOn = "key_login_guide_switch_on"

    val loginGuideSwitchOn: Boolean
        get() = MmkvUtils.getValue(preferencesName, keyLoginGuideSwitchOn, false)

    fun setLoginGuideSwitchOn(value: Boolean) = MmkvUtils.getMmkv(preferencesName)?.putBoolean(keyLoginGuideSwitchOn, value)?.commit()

    /**
     * 是否开启背景音乐，默认开启
     */
    private const val keyBackgroundMusicEnable = "key_background_music_enable"

    /**
     * Reads true until false is stored, unlike the other booleans here, whose default is false.
     */
    var backgroundMusicEnable: Boolean
        get() = MmkvUtils.getValue(preferencesName, keyBackgroundMusicEnable, true)
        set(value) {
            MmkvUtils.getMmkv(preferencesName)?.putBoolean(keyBackgroundMusicEnable, value)?.commit()
        }

    /**
     * 选中的背景音乐，默认-1
     */
    private const val keyBackgroundMusicSelected = "key_background_music_selected"

    /**
     * Stored with putInt and read with an Int default, so the value keeps the same type on both
     * paths.
     */
    var backgroundMusicSelected: Int
        get() = MmkvUtils.getValue(preferencesName, keyBackgroundMusicSelected, -1)
        set(value) {
            MmkvUtils.getMmkv(preferencesName)?.putInt(keyBackgroundMusicSelected, value)?.commit()
        }
}
