/*
 * Stores two ad switches as ints in the preferences_festival store; each getter reads with
 * SWITCH_OFF as default and is true only when the stored value equals SWITCH_ON.
 */
package com.bellerio.utils.preferences

import com.rj.util.MmkvUtils

/**
 * 广告开关
 */
object FestivalAdPrefs {

    private const val preferencesName = "preferences_festival"

    private const val keyAdMobImgtextSwitch = "key_ad_mob_imgtext_switch"

    // value=1展示，其 null 或 值为0,-1,2 任何其他值时不展示
    val isAdMobImgtextSwitchOn: Boolean
        get() = MmkvUtils.getValue(preferencesName, keyAdMobImgtextSwitch, SWITCH_OFF) == SWITCH_ON

    private const val keyAdPraySwitch = "key_ad_pray_switch"

    val isAdPraySwitchOn: Boolean
        get() = MmkvUtils.getValue(preferencesName, keyAdPraySwitch, SWITCH_OFF) == SWITCH_ON

    /**
     * Any int is accepted and both values are written together; only 1 makes a getter above return
     * true.
     */
    fun saveSwitches(adMobImgTextSwitch: Int, adPraySwitch: Int) {
        MmkvUtils.getMmkv(preferencesName)?.apply {
            putInt(keyAdMobImgtextSwitch, adMobImgTextSwitch)?.putInt(keyAdPraySwitch, adPraySwitch)
        }
    }
}
