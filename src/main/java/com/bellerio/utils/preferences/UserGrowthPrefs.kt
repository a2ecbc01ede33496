/*
 * Caches the user's growth and level data in one persistent MMKV store. saveAll writes every field
 * at once, setAssetsAmount updates a single one, and clear removes them all. Each getter reads its
 * own key straight from the store with a type default, and nothing is held in memory. A separate
 * new-user flag lives in the same store but has its own set and get methods.
 */
package com.bellerio.utils.preferences

import com.rj.util.MmkvUtils

/**
 * Caches user growth and level data in the MMKV store "preferences_user_info". Every getter
 * returns 0, "" or false when its key is absent, for example after clear().
 */
object UserGrowthPrefs {

    /**
     * Every value here, including the new-user flag, lives in this one store.
     */
    private const val prefsName = "preferences_user_info"

    /**
     * These strings are the stored key names. Renaming one leaves the old value behind, and the
     * getter then returns its default.
     */
    private const val curLevelKey = "key_user_growth_info_curlevel"

    private const val curLevelNameKey = "key_user_growth_info_curlevelname"

    private const val nextLevelKey = "key_user_growth_info_nextlevel"

    private const val maxLevelKey = "key_user_growth_info_maxlevel"

    private const val requireGrowthKey = "key_user_growth_info_requiregrowth"

    private const val todayGrowthKey = "key_user_growth_info_todaygrowth"

    private const val totalGrowthKey = "key_user_growth_info_totalgrowth"

    /**
     * Stored and read as an Int, not a Boolean.
     */
    private const val hasUpgradedKey = "key_user_growth_info_hasupgraded"

    private const val assetsAmountKey = "key_user_growth_info_assetsAmount"

    private const val needMeritKey = "key_user_growth_info_need_merit"

    private const val meritProgressKey = "key_user_growth_info_merit_progress"

    private const val startColorKey = "key_user_growth_info_start_color"

    private const val endColorKey = "key_user_growth_info_end_color"

    private const val backgroundKey = "key_user_growth_info_background"
    private const val rightIconKey = "key_user_growth_info_right_icon"
    private const val levelColorKey = "key_user_growth_info_level_color"


    /**
     * This key shares the growth store but is not written by saveAll() or removed by clear().
     */
    private const val newUserKey = "key_share_active_new_user"

    // 获取当前等级
    fun getCurLevel(): Int {
        return MmkvUtils.getValue(prefsName, curLevelKey, 0)
    }

    // 获取当前等级名称
    fun getCurLevelName(): String? {
        // Returns "" when no name has been saved, so callers see an empty name rather than null in
        // that case.
        return MmkvUtils.getValue(prefsName, curLevelNameKey, "")
    }

    fun getNextLevel(): Int {
        // Each getter reads the store on every call, so it sees a setAssetsAmount or clear done
        // just before.
        return MmkvUtils.getValue(prefsName, nextLevelKey, 0)

    }

    fun getRequireGrowth(): Int {
        return MmkvUtils.getValue(prefsName, requireGrowthKey, 0)

    }

    fun getTodayGrowth(): Int {
        return MmkvUtils.getValue(prefsName, todayGrowthKey, 0)

    }

    fun getTotalGrowth(): Int {
        return MmkvUtils.getValue(prefsName, totalGrowthKey, 0)

    }

    fun getHasUpgraded(): Int {
        return MmkvUtils.getValue(prefsName, hasUpgradedKey, 0)
    }

    /**
     * This may hold a value from setAssetsAmount until the next saveAll overwrites it.
     */
    fun getAssetsAmount(): Int {
        return MmkvUtils.getValue(prefsName, assetsAmountKey, 0)

    }

    fun getNeedMerit(): Int {
        return MmkvUtils.getValue(prefsName, needMeritKey, 0)
    }

    fun getMeritProgress(): Int {
        return MmkvUtils.getValue(prefsName, meritProgressKey, 0)
    }

    /**
     * Reads the same key that saveAll() writes from startColor. It returns "" if the value was
     * never saved.
     */
    fun getStartColor(): String? {
        return MmkvUtils.getValue(prefsName, startColorKey, "")
    }

    fun getEndColor(): String? {
        // An empty string is not a colour, so callers have to check for "" before parsing this or
        // the start colour.
        return MmkvUtils.getValue(prefsName, endColorKey, "")
    }

    fun getBackground(): String? {
        return MmkvUtils.getValue(prefsName, backgroundKey, "")
    }


    /**
     * Writes all sixteen growth fields in one call. If the store cannot be opened, it returns
     * early and nothing is written, so earlier values stay in place.
     */
    fun saveAll(
        curLevel: Int, curLevelName: String?, nextLevel: Int, maxLevel: Int,
        requireGrowth: Int, todayGrowth: Int, totalGrowth: Int,
        hasUpgraded: Int, assetsAmount: Int, needMerit: Int,
        meritProgress: Int, startColor: String?, endColor: String?,
        background: String?,
        rightIcon: String?,
        levelColor: String?,
    ) {
        // The store is opened once and reused for every put, so all fields go to the same
        // instance.
        val mmkv = MmkvUtils.getMmkv(prefsName) ?: return
        // Each put is its own write, so the sixteen values are not stored as one unit.
        MmkvUtils.putToMmkv(mmkv, curLevelKey, curLevel)
        MmkvUtils.putToMmkv(mmkv, curLevelNameKey, curLevelName)
        MmkvUtils.putToMmkv(mmkv, nextLevelKey, nextLevel)
        MmkvUtils.putToMmkv(mmkv, maxLevelKey, maxLevel)
        MmkvUtils.putToMmkv(mmkv, requireGrowthKey, requireGrowth)
        MmkvUtils.putToMmkv(mmkv, todayGrowthKey, todayGrowth)
        MmkvUtils.putToMmkv(mmkv, totalGrowthKey, totalGrowth)
        MmkvUtils.putToMmkv(mmkv, hasUpgradedKey, hasUpgraded)
        MmkvUtils.putToMmkv(mmkv, assetsAmountKey, assetsAmount)
        MmkvUtils.putToMmkv(mmkv, needMeritKey, needMerit)
        MmkvUtils.putToMmkv(mmkv, meritProgressKey, meritProgress)
        MmkvUtils.putToMmkv(mmkv, startColorKey, startColor)
        MmkvUtils.putToMmkv(mmkv, endColorKey, endColor)
        MmkvUtils.putToMmkv(mmkv, backgroundKey, background)
        MmkvUtils.putToMmkv(mmkv, rightIconKey, rightIcon)
        MmkvUtils.putToMmkv(mmkv, levelColorKey, levelColor)
    }

    /**
     * A negative amount is ignored and the stored value is kept. A value of 0 is still written.
     */
    fun setAssetsAmount(amount: Int) {
        if (amount >= 0) {
            // Only this key changes. Example: saveAll with 100, then setAssetsAmount(250), makes
            // getAssetsAmount() return 250 until the next saveAll.
            MmkvUtils.setValue(prefsName, assetsAmountKey, amount)
        }
    }


    /**
     * Returns 0 until saveAll() has stored a value, so it cannot tell an unset value from a stored
     * 0.
     */
    fun getMaxLevel(): Int {
        return MmkvUtils.getValue(prefsName, maxLevelKey, 0)

    }

    fun getRightIcon(): String? {
        return MmkvUtils.getValue(prefsName, rightIconKey, "")

    }

    fun getLevelColor(): String? {
        return MmkvUtils.getValue(prefsName, levelColorKey, "")
    }

    /**
     * Removes only the growth keys. The new-user flag is not removed, so isNewUser() keeps its
     * value after clear().
     */
    fun clear() {
        // If the store cannot be opened, nothing is removed.
        val mmkv = MmkvUtils.getMmkv(prefsName) ?: return
        // This key list must match the one in saveAll. A key added there but not here survives
        // clear().
        MmkvUtils.removeKey(mmkv, curLevelKey)
        MmkvUtils.removeKey(mmkv, curLevelNameKey)
        MmkvUtils.removeKey(mmkv, nextLevelKey)
        MmkvUtils.removeKey(mmkv, maxLevelKey)
        MmkvUtils.removeKey(mmkv, requireGrowthKey)
        MmkvUtils.removeKey(mmkv, todayGrowthKey)
        MmkvUtils.removeKey(mmkv, totalGrowthKey)
        MmkvUtils.removeKey(mmkv, hasUpgradedKey)
        MmkvUtils.removeKey(mmkv, assetsAmountKey)
        MmkvUtils.removeKey(mmkv, needMeritKey)
        MmkvUtils.removeKey(mmkv, meritProgressKey)
        MmkvUtils.removeKey(mmkv, startColorKey)
        MmkvUtils.removeKey(mmkv, endColorKey)
        MmkvUtils.removeKey(mmkv, backgroundKey)
        MmkvUtils.removeKey(mmkv, rightIconKey)
        MmkvUtils.removeKey(mmkv, levelColorKey)
    }

    // -- 新用户标记 --
    fun setNewUser() {
        // Calling it again just writes true once more.
        MmkvUtils.setValue(prefsName, newUserKey, true)
    }

    /**
     * Returns false until setNewUser() has been called. No method here sets the flag back to
     * false.
     */
    fun isNewUser(): Boolean {
        return MmkvUtils.getValue(prefsName, newUserKey, false)
    }

}
