/*
 * Keeps one integer switch in an MmkvUtils store; only a stored 1 reads as on, and an unset key
 * (default -1) reads as off.
 */
package com.bellerio.utils.preferences

import com.rj.util.MmkvUtils

object QaPrefs {
    
    private const val qaPreferencesName = "preferences_qa"
    private const val keyImgTextSwitch = "key_ad_mob_imgtext_switch"
    
    fun isImgTextSwitchOn(): Boolean {
        return MmkvUtils.getValue(qaPreferencesName, keyImgTextSwitch, -1) == 1
    }
    
    fun setImgTextSwitch(on: Int) {
        MmkvUtils.setValue(qaPreferencesName, keyImgTextSwitch, on)
    }
}
