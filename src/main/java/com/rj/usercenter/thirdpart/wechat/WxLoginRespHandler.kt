/*
 * Routes WeChat SDK responses back to the login caller through a single file-level callback slot.
 * handleIntent passes an incoming intent and event handler to IWXAPI and swallows any throwable.
 * handleOnResp acts on SendAuth responses only while ThirdLoginHelper.isWechatAuthorizing is set.
 * It takes the stored callback once and then either hands the auth code to an auth callback or
 * exchanges the code with the server for user info on a login callback.
 */
package com.rj.usercenter.thirdpart.wechat

import android.content.Intent
import com.rj.usercenter.callback.IThirdPartAuthCallback
import com.rj.usercenter.callback.IThirdPartCallback
import com.rj.usercenter.callback.ThirdPartLoginCallback
import com.rj.usercenter.http.UserCenterRequestHelper
import com.rj.usercenter.http.callback.AbsResultCallback
import com.rj.usercenter.http.callback.Response
import com.rj.usercenter.http.entity.UserInfo
import com.rj.usercenter.http.request.UserCenterRequest
import com.rj.usercenter.thirdpart.ThirdLoginHelper
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * 处理微信授权登录
 */
private var sCallback: IThirdPartCallback? = null

internal fun handleIntent(
    intent: Intent?,
    handler: IWXAPIEventHandler?,
    iwxapi: IWXAPI?,
){
    // It returns early only when both are null; a single null argument still reaches the SDK call.
    if (intent == null && handler == null) return
    // Any Throwable from the SDK is printed and dropped, so it never propagates to the calling
    // activity.
    try {
        iwxapi?.handleIntent(intent, handler)
    } catch(e: Throwable) {
        e.printStackTrace()
    }
}

/**
 * @return true: 当前接口进行了处理；false：未处理。
 */
internal fun handleOnResp(resp: BaseResp?) : Boolean {
    // Other response types, and any response while no authorization is in progress, return false
    // so they can be handled elsewhere.
    if (resp is SendAuth.Resp && ThirdLoginHelper.isWechatAuthorizing) {
        val callback = sCallback
        // A missing callback still reports the response as handled.
        callback ?: return true
        // The slot is cleared before dispatch, so a second response finds no callback and each
        // stored callback gets at most one result.
        sCallback = null
        when(resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                // An auth-only callback gets the raw code, a login callback triggers the server
                // exchange, and any other callback type gets nothing.
                if (callback is IThirdPartAuthCallback) {
                    callback.onAuthSuccess("Wechat", resp.code)
                } else if (callback is ThirdPartLoginCallback){
                    val request: UserCenterRequest? = UserCenterRequestHelper.getInstance()
                        .loginByWechat(resp.code)
                    if (request == null) {
                        callback.onFailed(4104)
                        return true
                    }
                    request.execute(object : AbsResultCallback<Response<UserInfo>>() {
                        override fun onError(e: Exception?) {
                            super.onError(e)
                            callback.onFailed(4105)
                        }
                        override fun onResponse(response: Response<UserInfo>?) {
                            super.onResponse(response)
                            // A null response falls through to the elvis branch and fails with
                            // 4105, the same code used for a request error.
                            response?.let {
                                if (it.isSuccess) {
                                    it.data?.saveCache()
                                    callback.onLoginSuccess(it.data)
                                } else if (it.code == 3101) {
                                    it.data?.wechatInfo?.saveCache()
                                    it.data?.wechatInfo?.unionId?.run {
                                        callback.onBindPhone()
                                        // This is a non-local return out of onResponse from the
                                        // inline run block, so onFailed(-4) is skipped.
                                        return
                                    }
                                    callback.onFailed(-4)
                                } else {
                                    callback.onFailed(it.code)
                                }
                            }?: callback.onFailed(4105)
                        }
                    })
                }
            }
            // A user cancel calls onCancel; every other SDK error code is passed to onFailed
            // unchanged.
            BaseResp.ErrCode.ERR_USER_CANCEL -> callback.onCancel()
            else -> callback.onFailed(resp.errCode)
        }
        return true
    }
    return false
}

/**
 * ThirdPartLoginWX.login calls this after sendReq, and a later call replaces any callback still
 * waiting.
 */
internal fun setCallback(callback: IThirdPartCallback?) {
    // With a null callback handleOnResp drops the result.
    sCallback = callback
}
