/*
 * Shows the title row of an event card in the fortune tab list. It sets the card title, shows
 * either the joined-event count or a fallback prompt, and makes the joined-event area open a web
 * page. EventTitleHolder looks up its three views once when the holder is created. Each call to
 * onBindViewHolder then rewrites the text and replaces the click listener for the current item.
 */
package com.bellerio.home.fortune.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bellerio.R
import com.bellerio.home.base.binder.BaseItemBinder
import com.bellerio.http.entity.tab.FortuneTabEntity
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.SpanTextBuilder
import com.bellerio.utils.LinkRouter
import com.bellerio.widget.multitype.BaseViewHolder

class BlessEventTitleBinder : BaseItemBinder<FortuneTabEntity.InfoFlows, BlessEventTitleBinder.EventTitleHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.bless_tab_card_events_title, parent, false)
        return EventTitleHolder(view)
    }

    override fun onBindViewHolder(holder: EventTitleHolder, position: Int, item: FortuneTabEntity.InfoFlows) {
        holder.mTvCardTitle.text = item.cardTitle
        // The listener captures this item and holder, so a recycled holder always opens the URL of
        // the item it was last bound to.
        holder.mRlJoinedEvent.setOnClickListener(LimitClickWrapper { v ->
            //跳转H5
            openJoinedEvent(item, holder, v)
        })

        // takeIf turns a count of zero or less into null, so the fallback text is used. For
        // example, 3 gives "我已参加了3个活动" with the 3 styled, while 0 gives "参与活动得锦旗".
        val joinedEventCount: Int? = item.joinedEventCount.takeIf { it > 0 }
        holder.mTvJoinedEventCount.text = joinedEventCount?.let {
            SpanTextBuilder()
                .append("我已参加了")
                .appendStyled("${it}", 19, "#c3272b", true, false)
                .append("个活动")
                .build()
        } ?: "参与活动得锦旗"
    }

    class EventTitleHolder(itemView: View) : BaseViewHolder(itemView) {
        val mTvCardTitle: TextView = itemView.findViewById(R.id.tv_bless_card_title)
        val mRlJoinedEvent: RelativeLayout = itemView.findViewById(R.id.rl_joined_event)
        val mTvJoinedEventCount: TextView = itemView.findViewById(R.id.tv_joined_event_count)
    }

    private companion object {

        private fun openJoinedEvent(
            item: FortuneTabEntity.InfoFlows,
            holder: EventTitleHolder,
            v: View
        ) {
            // With a null URL the click does nothing.
            val joinedEventUrl = item.joinedEventUrl ?: return
            //链接未带eventSource时追加eventSource=weather作为活动来源
            val finalUrl = if (joinedEventUrl.contains("eventSource")) {
                joinedEventUrl
            } else if (joinedEventUrl.contains("?")) {
                "$joinedEventUrl&eventSource=weather"
            } else {
                "$joinedEventUrl?eventSource=weather"
            }
            // The context is taken from the holder's row view, not from the clicked view v.
            LinkRouter.openWebPageWithExtra(holder.mRlJoinedEvent.context, finalUrl, false, "", "")
        }
    }
}
