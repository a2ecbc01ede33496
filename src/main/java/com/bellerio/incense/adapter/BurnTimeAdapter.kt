/*
 * Feeds a list of order configurations into rows that show each item's refill text inside a
 * checkable frame. setData replaces the backing list and refreshes the view. getView reuses rows
 * through a holder kept in the view tag. A tap on a row's order view passes that row's position to
 * the item click listener.
 */
package com.bellerio.incense.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.bellerio.R
import com.bellerio.http.entity.wish.PrayOrderEntity
import com.bellerio.utils.ListUtils
import com.bellerio.view.CheckableFrameLayout
import com.bellerio.wish.view.CheckedBoldTextView

/**
 * @title 燃香时间、套餐adapter
 */
class BurnTimeAdapter(context: Context) : BaseAdapter() {
    private val mContext: Context = context
    private val mData: MutableList<PrayOrderEntity.OrderConfig> = ArrayList()
    private var mOnItemClickListener: OnItemClickListener? = null

    /**
     * 设置数据
     * @param incenseList 数据集合
     */
    fun setData(incenseList: List<PrayOrderEntity.OrderConfig>?) {
        // A null or empty list returns early, so the rows already shown are kept rather than
        // cleared.
        if (incenseList == null || incenseList.isEmpty()) return
        mData.clear()
        mData.addAll(incenseList)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    override fun getCount(): Int {
        return mData.size
    }

    override fun getItem(position: Int): PrayOrderEntity.OrderConfig? {
        return ListUtils.safeGet(mData, position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The holder is created only when a row is inflated, so any recycled row this adapter made
        // already carries a ViewHolder tag.
        val view = convertView ?: View.inflate(
            mContext, R.layout.item_pray_room_burn_time_layout, null
        ).also {
            it.tag = ViewHolder().apply {
                timeText = it.findViewById(R.id.tv_burn_time)
                orderView = it.findViewById(R.id.ll_order_view)
            }
        }
        val holder = view.tag as ViewHolder

        getItem(position)?.let {
            holder.timeText?.text = it.refill
            // The listener is read when the tap happens, so one set after binding still receives
            // clicks.
            holder.orderView?.setOnClickListener { v -> mOnItemClickListener?.onItemBurnTimeClick(v, position) }
        }

        return view
    }

    private class ViewHolder {
        var timeText: CheckedBoldTextView? = null
        var orderView: CheckableFrameLayout? = null
    }

    /**
     * @title item 按钮回调
     */
    interface OnItemClickListener {
        fun onItemBurnTimeClick(view: View?, position: Int)
    }
}
