package com.rj.usercenter.callback

/**
 * 第三方授权回调的公共部分。
 */
interface IThirdPartCallback {
    fun onStart()

    /**
     * @param reason WeChat error code, or one of the 4xxx/5xxx codes in UcConstant.CODE
     */
    fun onFailed(reason: Int)

    /**
     * The user backed out; no reason code is given.
     */
    fun onCancel()
}
