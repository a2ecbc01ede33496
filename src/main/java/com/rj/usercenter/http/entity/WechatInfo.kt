package com.rj.usercenter.http.entity

import com.rj.usercenter.core.UserCenterSDK
import com.rj.usercenter.utils.DataUtil
import com.rj.usercenter.utils.PreferenceKeys

/**
 * WeChat profile of an account that still has to bind a phone (reply code 3101); kept until the
 * bind request sends it.
 */
class WechatInfo {
    var unionId: String? = null
    var nickname: String? = null
    var avatar: String? = null
    /** -1 means unknown. */
    var gender: Int = -1

    fun saveCache() {
        // Without an SDK context nothing is saved.
        val context = UserCenterSDK.getInstance().context ?: return
        // Null fields are stored as empty strings.
        DataUtil.putString(context, PreferenceKeys.SP_KEY_UC_WX_UNION_ID, unionId ?: "")
        DataUtil.putString(context, PreferenceKeys.SP_KEY_UC_WX_NICKNAME, nickname ?: "")
        DataUtil.putString(context, PreferenceKeys.SP_KEY_UC_WX_AVATAR, avatar ?: "")
        // Gender is stored as it is, including -1.
        DataUtil.putInt(context, PreferenceKeys.SP_KEY_UC_WX_GENDER, gender)
    }

    companion object {
        /**
         * The stored profile; fields are empty and gender -1 when nothing was stored.
         */
        fun getCache(): WechatInfo {
            val info = WechatInfo()
            // With no context the blank profile is returned, gender -1.
            val context = UserCenterSDK.getInstance().context ?: return info
            info.unionId = DataUtil.getString(context, PreferenceKeys.SP_KEY_UC_WX_UNION_ID, "")
            info.nickname = DataUtil.getString(context, PreferenceKeys.SP_KEY_UC_WX_NICKNAME, "")
            info.avatar = DataUtil.getString(context, PreferenceKeys.SP_KEY_UC_WX_AVATAR, "")
            info.gender = DataUtil.getInt(context, PreferenceKeys.SP_KEY_UC_WX_GENDER, -1)
            return info
        }
    }
}
