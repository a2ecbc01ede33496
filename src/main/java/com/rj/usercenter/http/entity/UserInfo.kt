package com.rj.usercenter.http.entity

import com.rj.usercenter.core.UserCenterSDK
import com.rj.usercenter.utils.DataUtil
import com.rj.usercenter.utils.PreferenceKeys

/**
 * The signed-in user as the user center returns it in "data".
 */
class UserInfo {
    var passId: String? = null
    var name: String? = null
    var nickName: String? = null
    var phone: String? = null
    var avatar: String? = null
    var wechatInfo: WechatInfo? = null

    /**
     * Stores the pass id, the phone and the WeChat nickname that logout clears.
     */
    fun saveCache() {
        // Without an SDK context nothing is stored.
        val context = UserCenterSDK.getInstance().context ?: return
        DataUtil.putString(context, PreferenceKeys.SP_KEY_UC_PASS_ID, passId ?: "")
        DataUtil.putString(context, PreferenceKeys.SP_KEY_UC_PHONE_NUM, phone ?: "")
        // nickName comes first; the WeChat nickname is only the fallback, then an empty string.
        DataUtil.putString(context, PreferenceKeys.SP_KEY_UC_WX_NICK_NAME, nickName ?: wechatInfo?.nickname ?: "")
    }
}
