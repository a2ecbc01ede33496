/*
 * Starts a third-party authorization login. loginByWX hands the activity and callback to login,
 * which checks the context, builds the WeChat implementation of ThirdPartLoginInterface for the
 * matching type and calls its login. The shared isWechatAuthorizing flag is set once a request
 * goes out, and the response handler reads it to decide whether to act on a SendAuth response.
 */
package com.rj.usercenter.thirdpart

import android.app.Activity
import com.rj.usercenter.callback.ThirdPartLoginCallback
import com.rj.usercenter.thirdpart.wechat.ThirdPartLoginWX
import com.rj.usercenter.utils.ContextUtils

/**
 * 三方授权登录帮助类
 * 默认支持微信登录，其他方式需自行实现接口 [ThirdPartLoginInterface]
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
object ThirdLoginHelper {

    const val RESULT_LOGIN_SUCCESS = 0
    const val RESULT_LOGIN_FAILED = -1
    const val RESULT_LOGIN_CANCEL = -2
    const val RESULT_LOGIN_REFUSE = -4

    private const val TYPE_LOGIN_WX = 1

    //是否正在进行微信授权
    var isWechatAuthorizing = false

    /**
     * 发起微信登录
     * 需在微信回调处调用 handleIntent 和 handleOnResp
     *
     * @param activity  当前 [Activity] 实例
     * @param callback  结果回调
     */
    fun loginByWX(activity: Activity?, callback: ThirdPartLoginCallback?) {
        login(activity, callback, TYPE_LOGIN_WX)
    }

    private fun login(
        activity: Activity?,
        callback: ThirdPartLoginCallback?,
        type: Int
    ): ThirdPartLoginInterface? {
        // If checkContext rejects the activity, null is returned before the callback receives any
        // call.
        if (!ContextUtils.checkContext(activity)) return null
        var thirdPartyInterface: ThirdPartLoginInterface? = null
        // Any type other than TYPE_LOGIN_WX leaves the interface null, so nothing is started and
        // null is returned.
        if (type == TYPE_LOGIN_WX) {
            thirdPartyInterface = ThirdPartLoginWX(activity, callback)
        }
        thirdPartyInterface?.login()
        return thirdPartyInterface
    }
}
