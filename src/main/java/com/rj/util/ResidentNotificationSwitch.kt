/*
 * Reads and writes an on/off resident-notification flag in a multi-process MMKV instance.
 */
package com.rj.util

import android.content.SharedPreferences

import com.tencent.mmkv.MMKV

/**
 * 常驻通知栏开关工具类
 *
 */
class ResidentNotificationSwitch {
    companion object {

        private const val KEY_SWITCH_RESIDENT_NOTIFICATION = "key_switch_resident_notification"

        private const val ON_VALUE = 1
        private const val OFF_VALUE = -1

        private val mmkv: MMKV
            get() = MMKV.mmkvWithID("resident_notification_mmkv", MMKV.MULTI_PROCESS_MODE)

        fun putSwitch(value: Int): SharedPreferences.Editor = mmkv.putInt(KEY_SWITCH_RESIDENT_NOTIFICATION, value)

        /**
         * Only a stored 1 counts as on; a missing key defaults to -1, which means off.
         */
        fun isEnabled(): Boolean = mmkv.getInt(KEY_SWITCH_RESIDENT_NOTIFICATION, OFF_VALUE) == ON_VALUE

    }

}
