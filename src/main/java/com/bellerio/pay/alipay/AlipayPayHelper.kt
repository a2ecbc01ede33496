/*
 * Runs Alipay payment and authorization for PayManager. pay and authorize drop calls that have no
 * activity or blank info, then make the SDK call on a background thread. getErrorCode maps the
 * status in the result map to PayManager's result codes. The outcome goes back to PayManager as a
 * delayed pay result or a Reminder event.
 */
package com.bellerio.pay.alipay

import android.app.Activity
import com.alipay.sdk.app.AuthTask
import com.alipay.sdk.app.PayTask
import com.bellerio.bean.PayExtra
import com.bellerio.pay.PayManager
import com.rj.util.runtime.ThreadUtils

object AlipayPayHelper {
    
    private const val ALIPAY_MEMO = "memo"
    private const val ALIPAY_RESULT_STATUS = "resultStatus"
    private const val ALIPAY_RESULT = "result"
    
    private const val ALIPAY_CODE_SUCCESS = "9000"
    private const val ALIPAY_CODE_PROCESSING = "8000"
    private const val ALIPAY_CODE_FAILURE = "4000"
    private const val ALIPAY_CODE_REPEAT = "5000"
    private const val ALIPAY_CODE_CANCEL = "6001"
    private const val ALIPAY_CODE_NETWORK_ERROR = "6002"
    private const val ALIPAY_CODE_UNKNOWN = "6004"
    
    fun authorize(activity: Activity?, authInfo: String?) {
        if (activity == null || authInfo.isNullOrBlank()) {
            return
        }
        
        ThreadUtils.runInBackground {
            authorizeAlipay(authInfo, activity)
        }
    }
    
    fun pay(activity: Activity?, payInfo: String?, extra: PayExtra?) {
        if (activity == null || payInfo.isNullOrBlank()) {
            return
        }
        
        // payV2 returns its result synchronously, so it runs on a background thread.
        ThreadUtils.runInBackground {
            payAlipay(payInfo, activity, extra)
        }
    }
    
    /**
     * 调用支付宝支付并回传结果
     */
    private fun payAlipay(payInfo: String, activity: Activity, nonce: PayExtra?) {
        // Every "##" becomes "&" before the string goes to the SDK; for example, "a=1##b=2" turns
        // into "a=1&b=2".
        val parsedPayInfo = payInfo.replace("##", "&")
        
        val alipay = PayTask(activity)
        val result = alipay.payV2(parsedPayInfo, true)
        
        val errorMessage = result[ALIPAY_MEMO]
        val resultStatus = result[ALIPAY_RESULT_STATUS]
        // The memo is passed as the message even on success, while the status alone decides the
        // code.
        val errorCode = getErrorCode(resultStatus)
        
        PayManager.postPayResultDelayed(PayManager.CHANNEL_ALIPAY, errorCode, errorMessage, nonce)
    }
    
    /**
     * 调用支付宝授权并回传结果
     */
    private fun authorizeAlipay(authInfo: String, activity: Activity) {
        val parsedAuthInfo = authInfo.replace("##", "&")
        
        val alipay = AuthTask(activity)
        val result = alipay.authV2(parsedAuthInfo, true)
        
        val errorMessage = result[ALIPAY_MEMO]
        val resultStatus = result[ALIPAY_RESULT_STATUS]
        val errorCode = getErrorCode(resultStatus)
        // The result entry is forwarded as the last Reminder argument.
        val reminderId = result[ALIPAY_RESULT]
        
        PayManager.removeReminderWithCode(PayManager.CHANNEL_ALIPAY, errorCode, errorMessage, reminderId)
    }
    
    /**
     * The values match PayManager's RESULT_ constants; a null or unlisted status gives 1, the same
     * as ALIPAY_CODE_UNKNOWN.
     */
    private fun getErrorCode(resultStatus: String?): Int {
        return when (resultStatus) {
            ALIPAY_CODE_SUCCESS -> 0
            ALIPAY_CODE_PROCESSING -> -4
            ALIPAY_CODE_FAILURE -> -1
            ALIPAY_CODE_REPEAT -> -3
            ALIPAY_CODE_CANCEL -> -2
            ALIPAY_CODE_NETWORK_ERROR -> -5
            ALIPAY_CODE_UNKNOWN -> 1
            else -> 1
        }
    }
}
