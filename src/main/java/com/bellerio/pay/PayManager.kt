/*
 * Turns a purchase into a third-party payment and reports its outcome. createOrder or placeOrder
 * fetches an order from the server, and startPay hands its payment info to the WeChat or Alipay
 * helper and logs a "startPay" event. The helper later calls postPayResultDelayed, whose
 * sendPayOrder shows a toast, logs the result and posts a PayOrder event. The object keeps no
 * state, so callers learn outcomes only by subscribing to PayOrder or Reminder events on EventBus.
 */
package com.bellerio.pay

import android.app.Activity
import com.bellerio.R
import com.bellerio.analytics.AnalyticsEvents
import com.bellerio.analytics.AnalyticsEvents.putPair
import com.bellerio.analytics.StatisticsReporter
import com.bellerio.bean.PayExtra
import com.bellerio.event2.PayOrder
import com.bellerio.event2.Reminder
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.authorize.ThirdAuthInfo
import com.bellerio.http.entity.pay.OrderEntity
import com.bellerio.http.entity.pay.ThirdPayInfo
import com.bellerio.pay.alipay.AlipayPayHelper
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.wechat.WeChatHelper
import com.rj.http.Call
import com.rj.http.SimpleCallback
import com.rj.http.HttpProxyFactory
import com.rj.http.bean.Response
import com.rj.util.ToastUtils
import com.rj.util.runtime.ThreadUtils
import app.init.AppContextHolder
import org.greenrobot.eventbus.EventBus

object PayManager {
    
    /**
     * Only CHANNEL_WECHAT and CHANNEL_ALIPAY launch an SDK in startPay and authorizeThird.
     */
    const val CHANNEL_INVALID = -1
    const val CHANNEL_NONE = 0
    const val CHANNEL_WECHAT = 1
    const val CHANNEL_ALIPAY = 2
    const val CHANNEL_OTHER = 3
    
    /**
     * AlipayPayHelper.getErrorCode maps Alipay status strings onto these values.
     */
    const val RESULT_UNKNOWN = 1
    const val RESULT_SUCCESS = 0
    const val RESULT_FAILURE = -1
    const val RESULT_CANCELLED = -2
    const val RESULT_REPEAT = -3
    const val RESULT_PROCESSING = -4
    const val RESULT_NETWORK_ERROR = -5
    
    /**
     * On success startPay runs with a PayExtra whose last field is null; a failed call or null
     * data ends silently with no event.
     */
    fun createOrder(activity: Activity?, channel: Int, type: Int, id: Int?, payNonce: String?) {
        ApiProvider.apiList.submitMemberOrder(
            channel,
            getUnlockSceneKey(type),
            payNonce,
            id,
            CalendarUserCenterHelper.getLoginPassId(AppContextHolder.getAppContext())
        ).enqueue(object : SimpleCallback<Response<OrderEntity?>?>() {
            override fun onResponse(call: Call<Response<OrderEntity?>?>?, response: Response<OrderEntity?>?) {
                if (HttpProxyFactory.isSuccess(response) && response != null) {
                    val data = response.data
                    data?.let {
                        startPay(activity, channel, it.orderInfo, PayExtra(type, it.orderNo, null))
                    }
                }
            }
        })
    }
    
    /**
     * Works like createOrder but through another endpoint, and extraInfo rides in the PayExtra
     * into the final PayOrder event.
     */
    fun placeOrder(activity: Activity?, channel: Int, type: Int, extraInfo: String?) {
        ApiProvider.apiList.createOrder(
            channel,
            getUnlockSceneKey(type)
        ).enqueue(object : SimpleCallback<Response<OrderEntity?>?>() {
            override fun onResponse(call: Call<Response<OrderEntity?>?>?, response: Response<OrderEntity?>?) {
                if (HttpProxyFactory.isSuccess(response) && response != null) {
                    val data = response.data
                    data?.let {
                        startPay(activity, channel, it.orderInfo, PayExtra(type, it.orderNo, extraInfo))
                    }
                }
            }
        })
    }
    
    /**
     * The "pay" analytics event is reported for every channel, so CHANNEL_OTHER is logged even
     * though no SDK is launched.
     */
    fun startPay(activity: Activity?, channel: Int, payInfo: ThirdPayInfo?, extra: PayExtra?) {
        when (channel) {
            CHANNEL_WECHAT -> {
                WeChatHelper.sendPayRequest(activity, payInfo?.wechatInfo, extra)
            }
            CHANNEL_ALIPAY -> {
                AlipayPayHelper.pay(activity, payInfo?.alipayInfo, extra)
            }
        }
        
        val paramsMap = AnalyticsEvents.payModeParams(channel.toString()) as MutableMap<String, String>
        paramsMap.putPair(AnalyticsEvents.statePair("startPay"))
        
        if (extra != null) {
            paramsMap.putPair(AnalyticsEvents.payPageDownPair(extra.pageDown.toString()))
        }
        
        StatisticsReporter.report("pay", paramsMap)
    }
    
    /**
     * Channel helpers call this from a worker thread, and sendPayOrder then runs in the background
     * 500 ms later.
     */
    fun postPayResultDelayed(payType: Int, errorCode: Int, errorMessage: String?, extra: PayExtra?) {
        ThreadUtils.runInBackgroundDelayed({
            sendPayOrder(payType, errorCode, errorMessage, extra)
        }, 500L)
    }
    
    private fun sendPayOrder(payType: Int, errorCode: Int, errorMessage: String?, extra: PayExtra?) {
        val paramsMap = AnalyticsEvents.payModeParams(payType.toString()) as MutableMap<String, String>
        
        // Only RESULT_SUCCESS counts as success and only RESULT_CANCELLED as a cancel; every other
        // code, for example RESULT_PROCESSING (-4) or RESULT_UNKNOWN (1), shows the failure toast
        // and logs "payFailure".
        when {
            errorCode != RESULT_SUCCESS -> {
                if (errorCode == RESULT_CANCELLED) {
                    ToastUtils.showResource(R.string.pay_cancel)
                    paramsMap.putPair(AnalyticsEvents.statePair("cancelPay"))
                } else {
                    ToastUtils.showResource(R.string.pay_fail)
                    paramsMap.putPair(AnalyticsEvents.statePair("payFailure"))
                }
            }
            else -> {
                ToastUtils.showResource(R.string.pay_success)
                paramsMap.putPair(AnalyticsEvents.statePair("paySuccess"))
            }
        }
        
        // The raw code is always logged, so the codes grouped under "payFailure" can still be told
        // apart.
        paramsMap.putPair("payCode" to errorCode.toString())
        
        // Whitespace-only messages are dropped, so "  " adds no payMessage.
        if (errorMessage != null && errorMessage.trim().isNotEmpty()) {
            paramsMap.putPair("payMessage" to errorMessage)
        }
        
        if (extra != null) {
            paramsMap.putPair(AnalyticsEvents.payPageDownPair(extra.pageDown.toString()))
        }
        
        StatisticsReporter.report("pay", paramsMap)
        
        // Posted last, after the analytics report; subscribers get the values the channel helper
        // supplied.
        EventBus.getDefault().post(PayOrder(payType, errorCode, errorMessage, extra))
    }
    
    /**
     * Other channel values do nothing, and Alipay's result returns through removeReminderWithCode.
     */
    fun authorizeThird(activity: Activity?, payChannel: Int, info: ThirdAuthInfo?) {
        when (payChannel) {
            CHANNEL_WECHAT -> {
                WeChatHelper.sendAuthLogin(activity, info?.wechatInfo)
            }
            CHANNEL_ALIPAY -> {
                AlipayPayHelper.authorize(activity, info?.alipayInfo)
            }
        }
    }
    
    /**
     * For example, type 7 gives "pay_unlock_fortune"; types outside 5..9 take the else branch.
     */
    private fun getUnlockSceneKey(type: Int): String {
        return when (type) {
            5 -> "pay_unlock_huangli"
            6 -> "pay_unlock_luckyday"
            7 -> "pay_unlock_fortune"
            8 -> "pay_unlock_dream"
            9 -> "pay_member_center"
            else -> ""
        }
    }
    
    /**
     * Only posts a Reminder event; authorizeAlipay passes its authorization result here.
     */
    fun removeReminderWithCode(payType: Int, resultCode: Int, memo: String?, result: String?) {
        EventBus.getDefault().post(Reminder(payType, resultCode, memo, result))
    }
}
