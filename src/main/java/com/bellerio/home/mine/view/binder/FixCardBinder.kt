package com.bellerio.home.mine.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.R
import com.bellerio.analytics.AnalyticsEvents
import com.bellerio.analytics.StatisticsReporter
import com.bellerio.home.card.item.StringItem
import com.bellerio.http.api.ApiList
import com.bellerio.incense.view.NewBlessActivity
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.LinkRouter
import com.bellerio.utils.preferences.CommonSwitchStore
import com.bellerio.widget.multitype.BaseViewHolder
import com.rj.util.statistic.StatisticHelper

/**
 * Card binder for the "mine" page's fixed entries; each entry's click both navigates and logs a
 * "mePage_event_click" event tagged with its position name.
 */
class FixCardBinder : TopMarginBinder<StringItem, FixCardBinder.FixHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.card_mine_fix, parent, false)

        return FixHolder(view)
    }

    override fun onBindViewHolder(holder: FixHolder, position: Int, item: StringItem) {
        super.onBindViewHolder(holder, position, item)

        // The order listener is only bound when the order page url is present
        val orderUrl = item.data

        // Every listener is rebound on each bind, so a recycled view never keeps an earlier item's
        // order url.
        holder.mLlGod.setOnClickListener(LimitClickWrapper {
            NewBlessActivity.startActivity(holder.mLlGod.context, -1, "", "")
            StatisticsReporter.logEvent("mePage_event_click", AnalyticsEvents.positionParams("god"))
        })
        // The lamp page opens only when the configured url is non-empty, but the click event is
        // logged either way; the url is joined onto ApiList.getHost(), so it is a relative path.
        holder.mLlLamp.setOnClickListener(LimitClickWrapper { view ->
            CommonSwitchStore.getMyLampPageUrl().takeIf { !it.isNullOrEmpty() }?.let { url ->
                LinkRouter.openPage(view.context, ApiList.getHost() + url, null)
            }
            StatisticsReporter.logEvent("mePage_event_click", AnalyticsEvents.positionParams("prayLamp"))
        })
        holder.mLlOrder.setOnClickListener(if (orderUrl == null) null else LimitClickWrapper {
            StatisticHelper.reportEvent("我的-用户资产卡片-我的订单-点击")
            StatisticsReporter.logEvent("mePage_event_click", AnalyticsEvents.positionParams("order"))
            LinkRouter.openPage(it.context, orderUrl, null)
        })
    }

    /**
     * Exposure is reported on each real attach, so scrolling a card back into view reports it
     * again.
     */
    override fun onHolderAttached(holder: FixHolder) {
        StatisticHelper.reportEvent("我的-用户资产卡片-曝光")
    }

    class FixHolder(itemView: View) : BaseViewHolder(itemView) {
        var mLlLamp: LinearLayout = itemView.findViewById(R.id.ll_lamp)
        var mLlGod: LinearLayout = itemView.findViewById(R.id.ll_god)
        var mLlOrder: LinearLayout = itemView.findViewById(R.id.ll_order)

    }


}
