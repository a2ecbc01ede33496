/*
 * Requests an SMS verification code through SMSSDK and turns the SDK's asynchronous result into
 * either success or a user-facing failure message on a stored ISendCodeCallback. requestVerifyCode
 * saves the callback, registers the shared event handler and asks for a code; the handler later
 * reads that same field. When the project environment for "usercenter" is "st2", no SMS is sent
 * and success is reported at once. unregisterVerifyCallback clears the callback and detaches the
 * handler, after which results are dropped.
 */
package com.rj.usercenter.verify

import cn.smssdk.EventHandler
import cn.smssdk.SMSSDK

import com.galdetix.env.JalvaVex
import com.rj.usercenter.callback.ISendCodeCallback
import com.rj.usercenter.core.UserCenterConfig
import com.rj.usercenter.utils.JsonUtils
import com.rj.usercenter.utils.UcLog

class MobSmsVerifyHelper {

    /**
     * Set by each request, so a later request replaces the callback that receives earlier results.
     */
    private var mCallback: ISendCodeCallback? = null

    companion object {
        const val MSG_SEND_CODE_SUCCESS = 0
        const val MSG_SEND_CODE_FAILED = 1
        const val KEY_BUNDLE_SEND_CODE_PHONE = "phone_num"
        const val KEY_BUNDLE_SEND_CODE_ERROR_MSG = "error_msg"

        /**
         * Mob error code
         * 462: 请求校验的验证码过于频繁
         * 463: 请求校验的验证码过于频繁，已经超过该手机号单日发送次数限制
         * 464: 请求校验的验证码过于频繁，已经超过该设备单日发送次数限制
         * 465: 请求校验的验证码过于频繁，已经超过该应用单日发送次数限制
         * 468: 无效验证码
         */

        var MOB_SMS_OTHER_ERROR = -400

        var MOB_SMS_ERROR_CODE_MINUTE_LIMIT = 462

        var MOB_SMS_ERROR_CODE_PHONE_LIMIT = 463

        var MOB_SMS_ERROR_CODE_DEVICE_LIMIT = 464

        var MOB_SMS_ERROR_CODE_APP_LIMIT = 465

        var MOB_SMS_ERROR_CODE_ERROR = 468

        var MOB_SMS_ERROR_CODE_MSG_LIMIT_ERROR = 477
    }

    /**
     * Only a completed code request reaches onSuccess; a completed submission is only logged.
     */
    private var mVerifyEventHandler: EventHandler = object: EventHandler() {
        override fun afterEvent(event: Int, result: Int, data: Any?) {
            if (result == SMSSDK.RESULT_COMPLETE) {
                when (event) {
                    SMSSDK.EVENT_GET_VERIFICATION_CODE -> {
                        UcLog.d("SMStest", "获取短信验证码成功")
                        mCallback?.onSuccess()
                    }
                    SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE -> {
                        UcLog.d("SMStest", "提交短信、语音验证码成功")
                    }
                    else -> {}
                }
            } else {
                // On failure, the SDK error message is parsed as JSON and its "status" field picks
                // the message; the phone, device, app and message limit codes share one text.
                val throwable = data as? Throwable
                val jsonObject = JsonUtils.toJsonObject(throwable?.message)
                val errorCode = JsonUtils.getIntValue(jsonObject, "status")
                if(errorCode == MOB_SMS_ERROR_CODE_MINUTE_LIMIT) {
                    mCallback?.onFailure(event, "获取验证码过于频繁，请稍后再试")
                } else if (errorCode == MOB_SMS_ERROR_CODE_PHONE_LIMIT
                    || errorCode == MOB_SMS_ERROR_CODE_DEVICE_LIMIT
                    || errorCode == MOB_SMS_ERROR_CODE_APP_LIMIT
                    || errorCode == MOB_SMS_ERROR_CODE_MSG_LIMIT_ERROR) {
                    mCallback?.onFailure(event, "今日验证码次数已用完，请明天再来")
                } else if (errorCode == MOB_SMS_ERROR_CODE_ERROR) {
                    mCallback?.onFailure(event, "验证码错误")
                } else {
                    // Unrecognised statuses report MOB_SMS_OTHER_ERROR in place of the event id.
                    mCallback?.onFailure(MOB_SMS_OTHER_ERROR, "发送失败")
                }
            }
        }
    }


    /**
     * @Desc 请求验证码
     * @Param [mobile]
     */
    fun requestVerifyCode(mobile: String?, callback: ISendCodeCallback?) {
        mCallback = callback
        // Null or blank numbers do nothing and invoke no callback.
        mobile?.takeIf { it.isNotBlank() }?.let {
            if ("st2" != JalvaVex.getProjectEnv("usercenter")) {
                try {
                    SMSSDK.registerEventHandler(mVerifyEventHandler)
                    // Requests the code with country code "86"; throwables from registering or
                    // requesting are swallowed, leaving the callback uncalled.
                    SMSSDK.getVerificationCode(UserCenterConfig.SMS_TEMPLATE_ID, "86", it)
                } catch (e: Throwable) {
                }
            } else {
                mCallback?.onSuccess()
            }
        }
    }

    fun unregisterVerifyCallback() {
        mCallback = null
        try {
            SMSSDK.unregisterEventHandler(mVerifyEventHandler)
        } catch (e: Throwable) {
        }
    }
}
