/*
 * Extends IThirdPartCallback with third-party login outcomes: a possibly null user, or a
 * bind-phone request.
 */
package com.rj.usercenter.callback

import com.rj.usercenter.http.entity.UserInfo

/**
 *@description 第三方登录回调
 */
interface ThirdPartLoginCallback : IThirdPartCallback {
    fun onLoginSuccess(user: UserInfo?)
    fun onBindPhone()
}
