package com.rj.usercenter.callback

/**
 * 只取授权码的第三方回调（如绑定微信），不做登录请求。
 */
interface IThirdPartAuthCallback : IThirdPartCallback {
    /**
     * Either value may be null, so the callee checks both.
     */
    fun onAuthSuccess(openId: String?, code: String?)
}
