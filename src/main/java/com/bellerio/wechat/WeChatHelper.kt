package com.bellerio.wechat

import android.content.Context
import com.bellerio.AppConstants
import com.bellerio.bean.PayExtra
import com.rj.util.GsonUtil
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject

/**
 * The app's calls into the WeChat SDK: installed check, opening WeChat, authorisation and
 * payment requests (their answers come back to the WeChat entry activities).
 */
object WeChatHelper {

    /**
     * A new IWXAPI is created and registered on every call, with the application context so no
     * activity is held.
     */
    private fun api(context: Context): IWXAPI =
        WXAPIFactory.createWXAPI(context.applicationContext, AppConstants.wechatAppId, true).apply {
            registerApp(AppConstants.wechatAppId)
        }

    @JvmStatic
    fun isWeChatInstalled(context: Context?): Boolean = context != null && api(context).isWXAppInstalled

    @JvmStatic
    fun openWeChat(context: Context?): Boolean = context != null && api(context).openWXApp()

    /** Asks WeChat to authorise this app for the user's profile (binding the account). */
    @JvmStatic
    fun sendWeChatLogin(context: Context?): Boolean {
        context ?: return false
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            // WeChat hands this state back with its answer, which tells a bind apart from an auth
            // login.
            state = "calendar_bind"
        }
        return api(context).sendReq(req)
    }

    /**
     * @param authInfo the server's auth state, handed back by WeChat with the answer
     */
    @JvmStatic
    fun sendAuthLogin(context: Context?, authInfo: String?): Boolean {
        context ?: return false
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            // Without a server auth state, the fixed calendar_auth is sent instead.
            state = authInfo ?: "calendar_auth"
        }
        return api(context).sendReq(req)
    }

    /**
     * @param payInfo the order's WeChat pay parameters as the server signed them (JSON: appid,
     * partnerid, prepayid, package, noncestr, timestamp, sign)
     */
    @JvmStatic
    fun sendPayRequest(context: Context?, payInfo: String?, extra: PayExtra?): Boolean {
        // Null, blank or non-JSON payInfo gives false, and no request is sent.
        if (context == null || payInfo.isNullOrBlank()) return false
        val json = try {
            JSONObject(payInfo)
        } catch (e: Exception) {
            return false
        }
        val req = PayReq().apply {
            // Only appid has a fallback; any other missing field is sent as an empty string by
            // optString.
            appId = json.optString("appid", AppConstants.wechatAppId)
            partnerId = json.optString("partnerid")
            prepayId = json.optString("prepayid")
            packageValue = json.optString("package")
            nonceStr = json.optString("noncestr")
            timeStamp = json.optString("timestamp")
            sign = json.optString("sign")
            // comes back in the PayResp to WXPayEntryActivity
            extData = if (extra == null) null else GsonUtil.toJson(extra)
        }
        // true only means the request reached WeChat; the pay result arrives later as a PayResp.
        return api(context).sendReq(req)
    }
}
