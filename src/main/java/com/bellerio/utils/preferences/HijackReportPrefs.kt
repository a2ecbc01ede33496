/*
 * Stores one int switch for hijack reporting in its own MMKV store; isHijackReportEnabled is true
 * only when the stored value is exactly 1, and the default is -1.
 */
package com.bellerio.utils.preferences

import com.rj.util.MmkvUtils

/**
 * 劫持上报开关 SP
 */
object HijackReportPrefs {

    private const val PREFERENCES_NAME = "preferences_hijack_report"

    private const val KEY_HIJACK_REPORT_SWITCH = "key_hijack_report_switch"

    fun setHijackReportSwitch(value: Int) {
        MmkvUtils.setValue(PREFERENCES_NAME, KEY_HIJACK_REPORT_SWITCH, value)
    }

    fun isHijackReportEnabled(): Boolean {
        return MmkvUtils.getValue(PREFERENCES_NAME, KEY_HIJACK_REPORT_SWITCH, -1) == 1
    }
}
