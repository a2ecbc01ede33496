package com.rj.usercenter.thirdpart

/**
 * 第三方登录方式。
 */
interface ThirdPartLoginInterface {
    fun login()

    fun logout()

    fun removeCallback()
}
