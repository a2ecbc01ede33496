/*
 * Keeps the wish user name in its own MMKV store; null or blank names are dropped before writing,
 * so a saved name can't be cleared here.
 */
package com.bellerio.utils.preferences

import com.rj.util.MmkvUtils

/**
 * 点燃第一炷香相关持久化配置
 */
object FirstIncensePrefs {

    private const val PREFERENCES_NAME = "preferences_first_incense"

    private const val KEY_WISH_USER_NAME = "key_wish_user_name"

    fun setWishUserName(wishUserName: String?) {
        if (wishUserName.isNullOrBlank()) return
        MmkvUtils.setValue(PREFERENCES_NAME, KEY_WISH_USER_NAME, wishUserName)
    }

    fun getWishUserName(): String? {
        return MmkvUtils.getValue(PREFERENCES_NAME, KEY_WISH_USER_NAME, "")
    }
}
