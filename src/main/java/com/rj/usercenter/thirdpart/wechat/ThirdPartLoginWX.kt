/*
 * Sends a WeChat authorization request through the open SDK. The IWXAPI client is created in init
 * only when a context is given. login then checks the context and that WeChat is installed, sets
 * ThirdLoginHelper.isWechatAuthorizing, registers the app and sends a SendAuth request. Last, it
 * stores the callback with setCallback so that handleOnResp can deliver the later response.
 */
package com.rj.usercenter.thirdpart.wechat

import android.content.Context
import com.rj.usercenter.callback.IThirdPartCallback
import com.rj.usercenter.core.UserCenterConfig
import com.rj.usercenter.thirdpart.ThirdLoginHelper
import com.rj.usercenter.thirdpart.ThirdPartLoginInterface
import com.rj.usercenter.utils.ContextUtils
import com.rj.usercenter.utils.UcDialogUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 处理微信登录逻辑
 */
class ThirdPartLoginWX(
    var context: Context?,
    var callback: IThirdPartCallback?) : ThirdPartLoginInterface {

    private var api: IWXAPI? = null

    init {
        context?.let {
            api = WXAPIFactory.createWXAPI(it, UserCenterConfig.WECHAT_APP_ID, true)
        }
    }

    override fun login() {
        val context = this.context ?: return
        callback?.onStart()
        if (ContextUtils.checkContext(context)) {
            // Comparing with false means a null api, from a null context at construction, skips
            // the install check instead of failing here.
            if (api?.isWXAppInstalled == false) {
                UcDialogUtils.showFailToast(context, "请安装微信")
                callback?.onFailed(5101)
                return
            }
            ThirdLoginHelper.isWechatAuthorizing = true
            api?.registerApp(UserCenterConfig.WECHAT_APP_ID)
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "uc_wx_login_resp_state"
            api?.sendReq(req)
            setCallback(callback)
        } else {
            callback?.onFailed(4107)
        }
    }

    override fun logout() {
        api?.unregisterApp()
    }

    /**
     * This clears only this instance's field; the callback already passed to setCallback stays
     * stored for handleOnResp.
     */
    override fun removeCallback() {
        callback = null
    }
}
