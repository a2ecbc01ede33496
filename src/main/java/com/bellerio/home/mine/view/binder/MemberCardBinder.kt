/*
 * Renders a single membership card in a RecyclerView list, choosing between a VIP and a non-VIP
 * layout from the item's level. onBindViewHolder picks bindVipState or bindNotVipState, and each
 * of them sets both layouts, both badge images and the root's bottom margin, so a recycled holder
 * never keeps the previous item's state. Taps open the member center and report a click event,
 * while attaching a holder reports an exposure event. Detaching cancels the animation held in the
 * binder's shared field.
 */
package com.bellerio.home.mine.view.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bellerio.R
import com.bellerio.home.base.binder.BaseItemBinder
import com.bellerio.http.entity.tab.MineTabEntity.CardMemberInfo
import com.bellerio.user.member.view.MemberCenterActivity
import com.bellerio.utils.DimenUtils
import com.bellerio.utils.ImageLoader2
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.widget.multitype.BaseViewHolder
import com.rj.util.statistic.StatisticHelper

class MemberCardBinder : BaseItemBinder<CardMemberInfo, MemberCardBinder.FreeToolsCardViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val rootView = inflater.inflate(R.layout.card_member_open, parent, false)
        return FreeToolsCardViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: FreeToolsCardViewHolder, position: Int, item: CardMemberInfo) {

        // A level of 1 or more counts as VIP; 0 or any negative value falls through to the non-VIP
        // layout.
        if(item.vipLevel > 0){
            bindVipState(holder, item)
        }else{
            bindNotVipState(holder)
        }

        // The click is wrapped in LimitClickWrapper, and the listener is set again on every bind,
        // replacing any listener from the holder's earlier item.
        holder.itemView.setOnClickListener(LimitClickWrapper{
            MemberCenterActivity.start(activity, "me", "wdrk")
            StatisticHelper.reportEvent("我的-会员卡片-点击")
        })
    }

    private fun bindVipState(holder: FreeToolsCardViewHolder?, item: CardMemberInfo?) {
        holder?.mFlRoot?.let {
            val parentLayoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
            parentLayoutParams.bottomMargin = 0
            // Assigning the params back is what makes the changed margin take effect, since
            // setLayoutParams requests a new layout.
            it.layoutParams = parentLayoutParams
        }

        // In the VIP state the non-VIP block and the open badge are hidden, and the pay badge is
        // shown with a fixed drawable.
        holder?.mRlNotVip?.visibility = View.GONE
        holder?.mRlVip?.visibility = View.VISIBLE

        holder?.mIvMemberOpen?.visibility = View.GONE
        holder?.mIvMemberPay?.visibility = View.VISIBLE
        holder?.mIvMemberPay?.setImageResource(R.drawable.icon_just_pay)
    }

    private fun bindNotVipState(holder: FreeToolsCardViewHolder?) {
        holder?.mFlRoot?.let {
            val parentLayoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
            // Non-VIP cards keep a 5dp margin below the root, whereas the VIP state sets it to 0.
            parentLayoutParams.bottomMargin = DimenUtils.dpToPx(5f)
            it.layoutParams = parentLayoutParams
        }

        holder?.mRlNotVip?.visibility = View.VISIBLE
        holder?.mRlVip?.visibility = View.GONE

        holder?.mIvMemberOpen?.visibility = View.VISIBLE
        holder?.mIvMemberPay?.visibility = View.GONE

        // The open badge is loaded from a GIF in the app's assets through ImageLoader2, with null
        // passed as the last argument.
        ImageLoader2.load(activity, "file:///android_asset/web_just_open.gif", holder?.mIvMemberOpen, null)
    }

    override fun onHolderDetached(holder: FreeToolsCardViewHolder) {
        super.onHolderDetached(holder)
        // The animation is held by the binder, not the holder, so detaching any holder cancels it.
        animation?.cancel()
    }

    override fun onHolderAttached(holder: FreeToolsCardViewHolder) {
        StatisticHelper.reportEvent("我的-会员卡片-曝光")
    }

    class FreeToolsCardViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val mFlRoot: FrameLayout = itemView.findViewById(R.id.fl_root)
        val mRlNotVip: RelativeLayout = itemView.findViewById(R.id.rl_not_vip)
        val mRlVip: RelativeLayout = itemView.findViewById(R.id.rl_vip)
        val mTvMemberCardTitle: TextView = itemView.findViewById(R.id.tv_member_card_title)
        val mIvMemberOpen: ImageView = itemView.findViewById(R.id.iv_member_open)
        val mIvMemberPay: ImageView = itemView.findViewById(R.id.iv_member_pay)
        val mIvMemberBg: ImageView = itemView.findViewById(R.id.iv_member_bg)
        val mIvMemberRenewBg: ImageView = itemView.findViewById(R.id.iv_member_renew_bg)
    }

    /**
     * Shared across all holders this binder creates; while it is null, onHolderDetached has
     * nothing to cancel.
     */
    var animation:Animation? = null
}
