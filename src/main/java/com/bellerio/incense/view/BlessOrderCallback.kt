/*
 * Handles the server reply to a bless-order request. It hides the loading dialog, then routes by
 * response code: to a coming-soon web page, an offline tip, or a toast of the server message. On
 * success it branches on the order's payMode. For payMode 0 or 3 it updates local prefs and posts
 * BlessOrderHolder and Frame events; for payMode 1 or 2 it hands the order to PayManager.
 */
package com.bellerio.incense.view

import android.text.TextUtils
import com.bellerio.R
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.bean.PayExtra
import com.bellerio.event2.BlessOrderHolder
import com.bellerio.event2.Frame
import com.bellerio.http.api.ApiList
import com.bellerio.http.entity.wish.BlessOrderEntity
import com.bellerio.pay.PayManager
import com.bellerio.utils.LinkRouter
import com.bellerio.utils.preferences.CommonSwitchStore
import com.bellerio.utils.preferences.LocalPushPreferences
import com.bellerio.utils.preferences.NewUserPrefs
import com.bellerio.utils.preferences.TaskPrefs
import com.bellerio.wish.view.IncenseToast
import com.rj.http.Call
import com.rj.http.Callback
import com.rj.http.HttpProxyFactory
import com.rj.http.bean.Response
import com.rj.util.GsonUtil
import org.greenrobot.eventbus.EventBus
import app.init.AppContextHolder

class BlessOrderCallback(private val activity: CalendarBaseActivity, private val fragment: PrayRoomFragment) : Callback<Response<BlessOrderEntity?>?> {

    override fun onResponse(call: Call<Response<BlessOrderEntity?>?>?, response: Response<BlessOrderEntity?>?) {
        // This runs first on every path, including a null response, so the dialog is gone however
        // the reply ends.
        activity.hideLoadingDialog()
        if(response == null) {
            return
        }

        if(response.code == 2306) {
            val comingSoonUrl = CommonSwitchStore.getWishComingSoonUrl()
            // Code 2306 opens the page only when a coming-soon URL is configured; otherwise the
            // reply is dropped without any message.
            if (!TextUtils.isEmpty(comingSoonUrl)) {
                LinkRouter.openWebActivity(activity, AppContextHolder.getContext().getString(R.string.wish_incense_coming_soon),
                    ApiList.getHost() + comingSoonUrl,
                    true, "", "", "", false, "calendar_qf_qs")
            }
            return
        }

        if(response.code == 101) {
            IncenseToast.showResourceMessage(R.string.wish_offline_net_tip)
            return
        }

        // Any code other than 200, 101 and 2306 shows the server's own msg. A 200 reply still has
        // to pass isSuccess, and null data does nothing.
        if(response.code != 200) {
            IncenseToast.showToast(response.msg)
            return
        }

        if(HttpProxyFactory.isSuccess(response)) {
            val order = response.data

            if(order != null) {
                when (order.payMode) {
                    0, 3 -> { // 不用支付
                        TaskPrefs.setNewTask("37", false)
                        NewUserPrefs.markWished()
                        LocalPushPreferences.recordUserAction(10)
                        // The order itself travels to subscribers inside the holder; Frame is
                        // posted after it.
                        EventBus.getDefault().post(BlessOrderHolder().apply { this.order = order })
                        EventBus.getDefault().post(Frame())
                    }
                    1, 2 -> { // 需要支付
                        // The whole order is serialized to JSON and put into PayExtra beside its
                        // trade number, so the pay flow carries it along.
                        val replyOrderInfo = GsonUtil.toJson(order)
                        PayManager.startPay(activity, order.payMode, order.orderInfo, PayExtra(3, order.tradeNo, replyOrderInfo)) // 支付
                    }
                    else -> {
                        // Any payMode other than 0 to 3 is treated as a bad order.
                        IncenseToast.showToast(fragment.getString(R.string.pray_room_order_error))
                    }
                }
            }
        }
    }

    override fun onFailure(call: Call<Response<BlessOrderEntity?>?>?, e: Throwable?) {
        // A transport failure only closes the dialog; no message is shown.
        activity.hideLoadingDialog()
    }

}
