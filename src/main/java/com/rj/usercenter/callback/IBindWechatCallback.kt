/*
 * Reports a WeChat binding outcome: a possibly null user, or an error code and message.
 */
package com.rj.usercenter.callback

import com.rj.usercenter.http.entity.UserInfo

/**
 * 绑定微信回调。
 */
interface IBindWechatCallback {
    fun onSuccess(user: UserInfo?)
    fun onError(errorCode: Int, message: String?)
}
