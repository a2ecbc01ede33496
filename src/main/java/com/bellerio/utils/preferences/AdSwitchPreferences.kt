package com.bellerio.utils.preferences

import com.rj.util.MmkvUtils

/**
 * Ad display switches kept on the device. The show mode decides how the calendar tab's popup ad
 * behaves: 1 keeps the popup from showing, any other value (0 when never stored) lets it show.
 */
object AdSwitchPreferences {

    private const val prefsName = "preferences_ad_switch"
    private const val adShowModeKey = "key_ad_show_mode"

    fun getAdShowMode(): Int {
        // This reads from the prefsName store through MmkvUtils, apart from PrefsUtils. Nothing
        // here writes the key.
        return MmkvUtils.getValue(prefsName, adShowModeKey, 0)
    }
}
