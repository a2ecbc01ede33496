/*
 * Caches mine tab settings in the "preferences_mine_tab" store via MmkvUtils. It holds
 * server-driven feature switches, a task count, total merit, a today flag and a one-time
 * member-guide flag. saveExtraConfig writes the switch values that the isXxxSwitchOn readers
 * expose, and each reader reports on only when the stored value is 1. The other setters write
 * straight through, so readers return the last value saved until a later call overwrites it.
 */
package com.bellerio.utils.preferences

import com.bellerio.http.entity.tab.MineTabEntity
import com.rj.util.MmkvUtils

object MineTabPreferences {

    private const val KEY_MINETAB_TASK_NUM = "key_minetab_task_num"

    private const val PREFERENCES_NAME = "preferences_mine_tab"

    private const val KEY_AD_MOB_BIGIMG_SWITCH = "key_ad_mob_bigimg_switch"

    private const val KEY_MINETAB_PRIVILEGE_SWITCH = "key_minetab_privilege_switch"

    private const val KEY_MINETAB_COMMONAREA_SWITCH = "key_minetab_commonarea_switch"

    private const val KEY_MINETAB_NAV_SWITCH = "key_minetab_nav_switch"

    private const val KEY_MINETAB_LITTLEBANNERS_SWITCH = "key_minetab_littlebanners_switch"

    private const val KEY_MINETAB_ICONTOOLS_SWITCH = "key_minetab_icontools_switch"

    private const val KEY_MINETAB_TASK_TOTAL_MERIT = "key_minetab_task_total_merit"

    private const val KEY_MINETAB_IS_TODAY = "key_minetab_is_today"

    private const val KEY_MINETAB_HAS_SHOW_MEMBER_GUIDE = "key_minetab_has_show_member_guide"

    /**
     * Switch keys default to -1, so before any config is saved this and the other switch readers
     * return false.
     */
    fun isAdMobBigImgSwitchOn() = MmkvUtils.getValue(PREFERENCES_NAME, KEY_AD_MOB_BIGIMG_SWITCH, -1) == 1

    /**
     * Unlike the switches, this defaults to 1, so it reads true until setToday stores another
     * value.
     */
    fun isToday() = MmkvUtils.getValue(PREFERENCES_NAME, KEY_MINETAB_IS_TODAY, 1) == 1

    fun isCommonAreaSwitchOn() = MmkvUtils.getValue(PREFERENCES_NAME, KEY_MINETAB_COMMONAREA_SWITCH, -1) == 1

    fun isIconToolsSwitchOn() = MmkvUtils.getValue(PREFERENCES_NAME, KEY_MINETAB_ICONTOOLS_SWITCH, -1) == 1

    fun isLittleBannersSwitchOn() = MmkvUtils.getValue(PREFERENCES_NAME, KEY_MINETAB_LITTLEBANNERS_SWITCH, -1) == 1

    fun isNavSwitchOn() = MmkvUtils.getValue(PREFERENCES_NAME, KEY_MINETAB_NAV_SWITCH, -1) == 1

    fun isPrivilegeSwitchOn() = MmkvUtils.getValue(PREFERENCES_NAME, KEY_MINETAB_PRIVILEGE_SWITCH, -1) == 1

    /**
     * An unwritten task count or merit reads as 0.
     */
    fun getTaskNum(): Int = MmkvUtils.getValue(PREFERENCES_NAME, KEY_MINETAB_TASK_NUM, 0)

    fun getTaskTotalMerit() = MmkvUtils.getValue(
        PREFERENCES_NAME, KEY_MINETAB_TASK_TOTAL_MERIT, 0
    )

    fun getHasShownMemberGuide() = MmkvUtils.getValue(
        PREFERENCES_NAME, KEY_MINETAB_HAS_SHOW_MEMBER_GUIDE, false
    )

    fun setToday(switch: Int) {
        MmkvUtils.putValue(PREFERENCES_NAME, KEY_MINETAB_IS_TODAY, switch)
    }

    fun setTaskTotalMerit(merit: Int) {
        MmkvUtils.putValue(PREFERENCES_NAME, KEY_MINETAB_TASK_TOTAL_MERIT, merit)
    }

    /**
     * This flag only goes one way: no method here clears it, so from the first call on the guide
     * is treated as shown.
     */
    fun setHasShownMemberGuide() {
        MmkvUtils.putValue(PREFERENCES_NAME, KEY_MINETAB_HAS_SHOW_MEMBER_GUIDE, true)
    }

    /**
     * A null config writes nothing. A switch is saved only if PackedCounter.isSwitchValue accepts
     * it, and a rejected field keeps whatever was stored before, so a partial config does not
     * reset the other switches.
     */
    fun saveExtraConfig(config: MineTabEntity.ExtraConfig?) {
        config ?: return

        // All accepted switches go through one handle, and if getMmkv returns null the whole
        // config is skipped.
        MmkvUtils.getMmkv(PREFERENCES_NAME)?.let { editor ->
            if (PackedCounter.isSwitchValue(config.adMobBigImgSwitch)) {
                MmkvUtils.putToMmkv(
                    editor, KEY_AD_MOB_BIGIMG_SWITCH, config.adMobBigImgSwitch
                )
            }
            if (PackedCounter.isSwitchValue(config.privilegeSwitch)) {
                MmkvUtils.putToMmkv(
                    editor, KEY_MINETAB_PRIVILEGE_SWITCH, config.privilegeSwitch
                )
            }
            if (PackedCounter.isSwitchValue(config.navSwitch)) {
                MmkvUtils.putToMmkv(editor, KEY_MINETAB_NAV_SWITCH, config.navSwitch)
            }
            if (PackedCounter.isSwitchValue(config.commonAreaSwitch)) {
                MmkvUtils.putToMmkv(editor, KEY_MINETAB_COMMONAREA_SWITCH, config.commonAreaSwitch)
            }
            if (PackedCounter.isSwitchValue(config.littleBannersSwitch)) {
                MmkvUtils.putToMmkv(
                    editor, KEY_MINETAB_LITTLEBANNERS_SWITCH, config.littleBannersSwitch
                )
            }
            if (PackedCounter.isSwitchValue(config.iconToolsSwitch)) {
                MmkvUtils.putToMmkv(editor, KEY_MINETAB_ICONTOOLS_SWITCH, config.iconToolsSwitch)
            }
        }
    }

    /**
     * Writes through the same handle path as saveExtraConfig, so a null handle drops the update;
     * the nullable count is passed on as given.
     */
    fun setTaskNum(taskNum: Int?) {
        MmkvUtils.getMmkv(PREFERENCES_NAME)?.let {
            MmkvUtils.putToMmkv(it, KEY_MINETAB_TASK_NUM, taskNum)
        }
    }
}
