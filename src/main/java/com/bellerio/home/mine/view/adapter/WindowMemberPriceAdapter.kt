package com.bellerio.home.mine.view.adapter

import android.graphics.Paint
import android.view.View
import android.widget.TextView

import com.bellerio.R
import com.bellerio.http.entity.membercenter.MonthlyPriceList
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The price tiers of the member-centre guide window: name, price paid, struck-through original
 * price, per-day text and discount mark; the row at selectedIndex (the first until one is tapped)
 * has the selected background.
 */
class WindowMemberPriceAdapter(layoutResId: Int, data: MutableList<MonthlyPriceList?>?) :
    BaseQuickAdapter<MonthlyPriceList, BaseViewHolder>(layoutResId, data) {

    /**
     * Null selects no row. Every assignment redraws all rows.
     */
    var selectedIndex: Int? = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(helper: BaseViewHolder, item: MonthlyPriceList) {
        // Compared with the layout position, so selectedIndex counts any header rows too.
        helper.itemView.setBackgroundResource(
            if (helper.layoutPosition == selectedIndex) R.drawable.bg_select_price_item else R.drawable.bg_price_item
        )
        helper.setText(R.id.tv_title, item.memberName)
        helper.setText(R.id.tv_discounted_price, item.memberPrice)
        helper.setText(R.id.tv_price_per_day, item.dailyPrice)
        helper.setText(R.id.tv_discount, item.discountMark)
        // Null or empty marks are hidden.
        helper.setVisible(R.id.tv_discount, !item.discountMark.isNullOrEmpty())
        val tvOriginalPrice = helper.getView<TextView>(R.id.tv_original_price)
        // The flags are assigned, not combined, so any other paint flags are replaced. Setting
        // them on every bind keeps recycled views consistent.
        tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        tvOriginalPrice.text = item.realPrice
        tvOriginalPrice.visibility = if (item.realPrice.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
