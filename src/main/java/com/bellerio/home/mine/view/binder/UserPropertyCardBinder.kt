/*
 * Binds the user asset card, which shows a coin balance, a coupon count and a withdraw entry. Each
 * entry is hidden when its value is negative or missing. Its click handler reports analytics and
 * opens a page through LinkRouter. onBindViewHolder first lets TopMarginBinder set the top margin
 * and then fills the views of UserPropertyHolder from item.data. A coin click needs a logged-in
 * user: a logged-out user is sent to login, and the coin page opens only after the login succeeds.
 */
package com.bellerio.home.mine.view.binder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.R
import com.bellerio.analytics.AnalyticsEvents
import com.bellerio.analytics.StatisticsReporter
import com.bellerio.home.card.item.UserPropertyItem
import com.bellerio.http.entity.tab.MineTabEntity
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.CalendarUtils
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.LinkRouter
import com.bellerio.widget.multitype.BaseViewHolder
import com.rj.util.ToastUtils
import com.rj.util.statistic.StatisticHelper

class UserPropertyCardBinder : TopMarginBinder<UserPropertyItem, UserPropertyCardBinder.UserPropertyHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.card_user_property, parent, false)
        return UserPropertyHolder(view)
    }

    override fun onBindViewHolder(holder: UserPropertyHolder, position: Int, item: UserPropertyItem) {
        super.onBindViewHolder(holder, position, item)
        // When item.data is null, nothing below runs, so the holder keeps the text, visibility and
        // listeners left by a previous bind.
        item.data?.let { data ->
            val coin = data.coin
            // Only a negative coin value hides the count; a balance of zero is still shown.
            if (coin >= 0) {
                holder.coinText.visibility = View.VISIBLE
                holder.coinText.text = CalendarUtils.formatWan(coin, 1)
            } else {
                holder.coinText.visibility = View.GONE
            }

            // The listener is replaced on every bind so that it captures the data of the current
            // item rather than a recycled one.
            holder.coinLayout.setOnClickListener(LimitClickWrapper { v ->
                onFortuneCoinClick(v, data)
            })

            val couponNum = data.couponNum
            // Like the coin count, a coupon count of zero stays visible, and the number and its
            // unit label are shown or hidden together.
            if (couponNum >= 0) {
                holder.couponText.visibility = View.VISIBLE
                holder.couponUnitText.visibility = View.VISIBLE
                holder.couponText.text = "$couponNum"
            } else {
                holder.couponText.visibility = View.GONE
                holder.couponUnitText.visibility = View.GONE
            }

            holder.couponLayout.setOnClickListener(LimitClickWrapper { v ->
                onCouponClick(v, data)
            })

            //提现按钮
            val layout = holder.withdrawLayout
            // The withdraw entry appears only for a user who is not new and has both a non-empty
            // signMoney and a non-empty withdrawUrl. Otherwise the layout and both of its texts
            // are hidden.
            if (!data.isNewUser && !TextUtils.isEmpty(data.signMoney) && !TextUtils.isEmpty(data.withdrawUrl)) {
                holder.withdrawText.text = data.signMoney
                holder.withdrawLayout.setOnClickListener(LimitClickWrapper { v ->
                    openWithdraw(v, data)
                })
                holder.withdrawText.visibility = View.VISIBLE
                holder.withdrawUnitText.visibility = View.VISIBLE
                layout.visibility = View.VISIBLE
            } else {
                holder.withdrawText.visibility = View.GONE
                holder.withdrawUnitText.visibility = View.GONE
                layout.visibility = View.GONE
            }
        }
    }

    private fun openWithdraw(v: View, data: MineTabEntity.UserPropertyInfo) {
        // Unlike the other handlers, this one opens the page with activity and an empty string as
        // the last argument instead of v.context and null.
        LinkRouter.openPage(activity, data.withdrawUrl, "")
        StatisticsReporter.reportEvent("mePage_balance_click", AnalyticsEvents.positionParams("withdraw"))
    }

    private fun onFortuneCoinClick(v: View, data: MineTabEntity.UserPropertyInfo) {
        StatisticHelper.reportEvent("我的-用户资产卡片-福币-点击")
        StatisticsReporter.reportEvent("mePage_myBalanceClick", AnalyticsEvents.areaParams("fuCoin"))
        if (!CalendarUserCenterHelper.isLoggedIn(v.context)) {
            // The login callback passes its result to openFortuneCoinAfterLogin. The
            // mePage_balance_click event at the end of this method is reported right away, without
            // waiting for the login.
            CalendarUserCenterHelper.login(activity, "meFuCoins") { isSuccess: Boolean ->
                openFortuneCoinAfterLogin(v, data, isSuccess)
            }
        } else {
            // eventSource=meIcon is appended unless the URL already contains eventSource. For
            // example, a?x=1 becomes a?x=1&eventSource=meIcon, and a becomes a?eventSource=meIcon.
            // A null fortuneCoinUrl leaves coinUrl null.
            var coinUrl = data.fortuneCoinUrl?.let {
                return@let if (it.contains("eventSource")) {
                    it
                } else if (it.contains("?")) {
                    "$it&eventSource=meIcon"
                } else {
                    "$it?eventSource=meIcon"
                }
            }
            LinkRouter.openPage(v.context, coinUrl, null)
        }
        StatisticsReporter.reportEvent("mePage_balance_click", AnalyticsEvents.positionParams("fuCoin"))
    }

    private fun openFortuneCoinAfterLogin(v: View, data: MineTabEntity.UserPropertyInfo, isSuccess: Boolean) {
        if (isSuccess) {
            // After login the raw fortuneCoinUrl is opened, without the eventSource parameter that
            // the logged-in path adds. A failed login does nothing.
            LinkRouter.openPage(v.context, data.fortuneCoinUrl, null)
            ToastUtils.showResource(R.string.login_success)
        }
    }

    private fun onCouponClick(v: View, data: MineTabEntity.UserPropertyInfo) {
        StatisticHelper.reportEvent("我的-用户资产卡片-优惠券-点击")
        // Both analytics events are sent before the coupon page opens, and no login check is made.
        StatisticsReporter.reportEvent("mePage_balance_click", AnalyticsEvents.positionParams("coupon"))
        LinkRouter.openPage(v.context, data.couponUrl, null)
    }

    /**
     * Each view is looked up by id once, when the holder is created, so later binds reuse the same
     * references.
     */
    class UserPropertyHolder(itemView: View) : BaseViewHolder(itemView) {
        var coinLayout: LinearLayout = itemView.findViewById(R.id.ll_coin)
        var coinText: TextView = itemView.findViewById(R.id.tv_coin)
        var couponLayout: LinearLayout = itemView.findViewById(R.id.ll_coupon)
        var couponText: TextView = itemView.findViewById(R.id.tv_coupon)
        var couponUnitText: TextView = itemView.findViewById(R.id.tv_coupon_unit)
        var withdrawLayout: LinearLayout = itemView.findViewById(R.id.ll_withdraw)
        var withdrawText: TextView = itemView.findViewById(R.id.tv_withdraw)
        var withdrawUnitText: TextView = itemView.findViewById(R.id.tv_withdraw_unit)
    }
}
