/*
 * Stores calendar tab settings and counters in a single MMKV store: display mode, a keyword, font
 * and line options, sign-in and merit values, one-time flags, visit counters and per-card integer
 * values. Most getters fall back to a fixed default when the key is absent. saveCardHideValues
 * replaces the card values in bulk but only overwrites keys given a positive value. Some setters
 * go through getMmkv with a safe call and write nothing when no store is returned, while the rest
 * use MmkvUtils.setValue or putValue.
 */
package com.bellerio.utils.preferences

import com.rj.util.MmkvUtils

object CalendarPrefs {

    private const val calendarTabPrefsName = "preferences_calendar_tab"

    private const val calendarModeKey = "key_calendar_mode"
    private const val huangliCardHideKey = "key_card_huangli_position_hide"
    private const val mallCardHideKey = "key_card_mall_position_hide"
    private const val imgTextCardHideKey = "key_card_mobad_imgtext_position_hide"
    private const val imgTextCard2HideKey = "key_card_mobad_imgtext_2_position_hide"
    private const val bigImgCardHideKey = "key_card_mobad_bigimg_position_hide"
    private const val bigImgCard2HideKey = "key_card_mobad_bigimg_2_position_hide"
    private const val bigImgCard3HideKey = "key_card_mobad_bigimg_3_position_hide"
    private const val singleToolsHideKey = "key_single_tools_position_hide"
    private const val appropriateKeywordKey = "key_calendar_appropriate_keyword"
    private const val singleFestivalHideKey = "key_single_festival_position_hide"
    private const val springFestivalStyleShownTimesKey = "key_spring_festival_style_shown_times"
    private const val standardFontSizeKey = "key_is_standard_font_size"
    private const val singleLineKey = "key_is_single_line"
    private const val hasSignKey = "key_has_sign"
    private const val taskTotalMeritKey = "key_task_total_merit"
    private const val isTodayKey = "key_is_today"
    private const val firstInstallKey = "key_first_install"
    private const val enterCalendarPageTimesKey = "key_enter_calendar_page_times"
    private const val calendarPageShowTimesKey = "key_calendar_page_show_times"
    private const val guideSlideUpShownKey = "key_guide_slide_up_shown"
    private const val homeMenuClickedKey = "key_home_menu_clicked"

    /**
     * Defaults returned by the card getters until saveCardHideValues stores a positive value for
     * that key; the huangli card uses the literal 2 in getHuangliCardHide instead.
     */
    private const val bigImgCardHideDefault = 12
    private const val imgTextCardHideDefault = 6
    private const val imgTextCard2HideDefault = 16
    private const val singleToolsHideDefault = 14
    private const val singleFestivalHideDefault = 8
    private const val bigImgCard2HideDefault = 20
    private const val mallCardHideDefault = 24
    private const val bigImgCard3HideDefault = 26

    /**
     * Prior visit count at which isSecondCalendarEntry answers true.
     */
    private const val enterPageTimesTarget = 2

    /**
     * Held only in memory in this object and never written to the store, so it starts as true
     * again in each new process.
     */
    var isEnabled: Boolean = true

    fun setAppropriateKeyword(keyword: String?) {
        // The safe call skips the write when getMmkv returns null.
        MmkvUtils.getMmkv(calendarTabPrefsName)?.putString(appropriateKeywordKey, keyword)
    }

    fun getAppropriateKeyword(): String {
        return MmkvUtils.getValue(calendarTabPrefsName, appropriateKeywordKey, "")
    }

    fun setCalendarMode(mode: Int) {
        MmkvUtils.getMmkv(calendarTabPrefsName)?.putInt(calendarModeKey, mode)
    }

    fun getCalendarMode(): Int {
        // Returns 0 when no mode was saved.
        return MmkvUtils.getValue(calendarTabPrefsName, calendarModeKey, 0)
    }

    /** Counts one showing of the calendar page (each report of calendarPage_show). */
    fun recordCalendarPageShow() {
        val times = MmkvUtils.getValue(calendarTabPrefsName, calendarPageShowTimesKey, 0)
        MmkvUtils.setValue(calendarTabPrefsName, calendarPageShowTimesKey, times + 1)
    }

    fun isSecondCalendarEntry(): Boolean {
        // Each call counts one entry before answering, so the result depends on earlier calls:
        // with nothing stored, successive calls return false, false, true, and then false from
        // then on.
        val times = MmkvUtils.getValue(calendarTabPrefsName, enterCalendarPageTimesKey, 0)
        MmkvUtils.setValue(calendarTabPrefsName, enterCalendarPageTimesKey, times + 1)
        return times == enterPageTimesTarget
    }

    fun getHuangliCardHide(): Int {
        // Uses the literal 2 as its default rather than a named constant like the other card
        // getters.
        return MmkvUtils.getValue(calendarTabPrefsName, huangliCardHideKey, 2)
    }

    fun getMallCardHide(): Int {
        return MmkvUtils.getValue(calendarTabPrefsName, mallCardHideKey, mallCardHideDefault)
    }

    fun getBigImgCardHide(): Int {
        return MmkvUtils.getValue(calendarTabPrefsName, bigImgCardHideKey, bigImgCardHideDefault)
    }


    fun getImgTextCardHide() : Int {
        return MmkvUtils.getValue(calendarTabPrefsName, imgTextCardHideKey, imgTextCardHideDefault)
    }

    fun getImgTextCard2Hide(): Int {
        return MmkvUtils.getValue(calendarTabPrefsName, imgTextCard2HideKey, imgTextCard2HideDefault)
    }

    fun getBigImgCard2Hide(): Int {
        return MmkvUtils.getValue(calendarTabPrefsName, bigImgCard2HideKey, bigImgCard2HideDefault)
    }

    fun getBigImgCard3Hide(): Int {
        return MmkvUtils.getValue(calendarTabPrefsName, bigImgCard3HideKey, bigImgCard3HideDefault)
    }

    fun getSingleToolsHide() : Int {
        return MmkvUtils.getValue(calendarTabPrefsName, singleToolsHideKey, singleToolsHideDefault)
    }

    fun getSingleFestivalHide(): Int {
        return MmkvUtils.getValue(calendarTabPrefsName, singleFestivalHideKey, singleFestivalHideDefault)
    }

    fun saveCardHideValues(
        huangli: Int,
        mall: Int,
        imgText: Int,
        imgText2: Int,
        bigImg: Int,
        bigImg2: Int,
        bigImg3: Int,
        festival: Int,
        tools: Int,
    ) {
        // The whole bulk write is skipped if no store is returned.
        MmkvUtils.getMmkv(calendarTabPrefsName)?.apply {
            // Key 为存储用的 Key，Value 为新值，仅大于 0 时写入
            mapOf(
                huangliCardHideKey to huangli,
                mallCardHideKey to mall,
                imgTextCardHideKey to imgText,
                imgTextCard2HideKey to imgText2,
                bigImgCardHideKey to bigImg,
                bigImgCard2HideKey to bigImg2,
                bigImgCard3HideKey to bigImg3,
                singleFestivalHideKey to festival,
                singleToolsHideKey to tools
            ).forEach { (key, newValue) ->
                if (newValue > 0) {
                    // Zero or negative arguments leave the key untouched, so the earlier value or
                    // the getter default stays. For example, passing huangli 0 and mall 30 changes
                    // only the mall value, and getHuangliCardHide still returns 2 if huangli was
                    // never stored.
                    MmkvUtils.putToMmkv(this, key, newValue)
                }
            }
        }
    }

    fun getSpringFestivalStyleShownTimes() : Int {
        // Read through PackedCounter under this store and key rather than as a plain int.
        return PackedCounter.getCount(calendarTabPrefsName, springFestivalStyleShownTimesKey)
    }

    fun clearSpringFestivalStyleShownTimes() {
        PackedCounter.increment(calendarTabPrefsName, springFestivalStyleShownTimesKey)
    }

    fun isStandardFontSize() : Boolean? {
        // Returns true when nothing was saved.
        return MmkvUtils.getValue(calendarTabPrefsName, standardFontSizeKey, true)
    }

    fun setStandardFontSize(isStandardFontSize: Boolean) {
        return MmkvUtils.putValue(calendarTabPrefsName, standardFontSizeKey, isStandardFontSize)
    }

    fun isSingleLine() : Boolean? {
        // Returns false when never set.
        return MmkvUtils.getValue(calendarTabPrefsName, singleLineKey, false)
    }

    fun setSingleLine(isSingleLine: Boolean) {
        return MmkvUtils.putValue(calendarTabPrefsName, singleLineKey, isSingleLine)
    }

    fun hasSign() : Boolean{
        // 默认未签到
        val hasSign = MmkvUtils.getValue(calendarTabPrefsName, hasSignKey, -1)
        // Only a stored 1 counts as signed; the default -1 and any other value, such as 0, give
        // false.
        return hasSign == 1
    }

    fun setHasSign(hasSign: Int) {
        // Takes the raw int, of which hasSign treats only 1 as signed.
        MmkvUtils.putValue(calendarTabPrefsName, hasSignKey, hasSign)
    }

    fun getTaskTotalMerit() : Int? {
        return MmkvUtils.getValue(calendarTabPrefsName, taskTotalMeritKey, 0)
    }

    fun setTaskTotalMerit(taskTotalMerit: Int) {
        MmkvUtils.putValue(calendarTabPrefsName, taskTotalMeritKey, taskTotalMerit)
    }

    fun isToday() : Boolean {
        // The default is 1, so an unset value reads as today; only a stored 1 returns true.
        val isToday = MmkvUtils.getValue(calendarTabPrefsName, isTodayKey, 1)
        return isToday == 1
    }

    fun setToday(mode: Int) {
        MmkvUtils.putValue(calendarTabPrefsName, isTodayKey, mode)
    }

    fun isFirstInstall(): Boolean? {
        // True until clearFirstInstall stores false.
        return MmkvUtils.getValue(calendarTabPrefsName, firstInstallKey, true)
    }

    fun clearFirstInstall() {
        return MmkvUtils.putValue(calendarTabPrefsName, firstInstallKey, false)
    }

    fun isGuideSlideUpShown(): Boolean? {
        // False until setGuideSlideUpShown runs; nothing in this object sets it back.
        return MmkvUtils.getValue(calendarTabPrefsName, guideSlideUpShownKey, false)
    }

    fun setGuideSlideUpShown() {
        MmkvUtils.putValue(calendarTabPrefsName, guideSlideUpShownKey, true)
    }

    fun setHomeMenuClicked() {
        // Sets the flag permanently; nothing in this object clears it.
        MmkvUtils.putValue(calendarTabPrefsName, homeMenuClickedKey, true)
    }

    fun isHomeMenuClicked(): Boolean? {
        return MmkvUtils.getValue(calendarTabPrefsName, homeMenuClickedKey, false)
    }
}
