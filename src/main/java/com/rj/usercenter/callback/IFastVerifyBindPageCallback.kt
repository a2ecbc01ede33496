/*
 * A single no-argument success notification for the fast-verify binding page.
 */
package com.rj.usercenter.callback

/**
 * 一键验证绑定页面回调。
 */
interface IFastVerifyBindPageCallback {
    fun onSuccess()
}
