/*
 * Renders a horizontal list of member price cards and marks one card as selected. The host reads
 * and sets the selection through getSelectedIndex and setSelectedIndex. Each selection change
 * triggers a full rebind. During the rebind, convert compares selectedIndex with each row's layout
 * position and applies either setSelectStyle or setNormalStyle. Both style methods write the same
 * set of view properties, so a recycled view is fully restyled whichever state it had before.
 */
package com.bellerio.home.mine.view.adapter

import app.init.AppContextHolder

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bellerio.R
import com.bellerio.http.entity.membercenter.MonthlyPriceList
import com.bellerio.utils.DimenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MemberPriceAdapter(layoutResId: Int, data: MutableList<MonthlyPriceList?>?) :
    BaseQuickAdapter<MonthlyPriceList, BaseViewHolder>(layoutResId, data) {

    /**
     * 选中下标
     */
    private var selectedIndex: Int? = -1
    /**
     * Both colors are resolved once, when the adapter is constructed, from the context held by
     * AppContextHolder, and then reused on every bind.
     */
    private val mSelectTextColor: Int = ContextCompat.getColor(AppContextHolder.getContext(), R.color.c41403E)
    private val mNormalTextColor: Int = ContextCompat.getColor(AppContextHolder.getContext(), R.color.text_gray2)

    /**
     * Applies the unselected card look. It writes every property that setSelectStyle writes, so a
     * row that loses the selection is completely reset.
     */
    private fun setNormalStyle(
        mLlMemberBg: LinearLayout?, mTvMemberName: TextView?, mtvMemberPrice: TextView?,
        mTvRealPrice: TextView?, mTvDailyPrice: TextView?, mTvDiscountMark: TextView?,
        mTvChar: TextView?, discountType: Int
    ) {
        mLlMemberBg?.background =
            AppContextHolder.getContext().getDrawable(R.drawable.bg_price_item)
        mTvMemberName?.textSize = 14f
        mTvMemberName?.setTextColor(Color.parseColor("#797979"))
        mTvChar?.setTextColor(Color.parseColor("#754b16"))
        mtvMemberPrice?.textSize = 27f
        mtvMemberPrice?.setTextColor(Color.parseColor("#754b16"))
        mTvRealPrice?.textSize = 10f
        mTvDailyPrice?.textSize = 12f
        mTvDailyPrice?.setTextColor(Color.parseColor("#666666"))
        mTvDiscountMark?.textSize = 9f
        mTvDailyPrice?.setTextColor(mNormalTextColor)
        // When discountType is 6, the name gets a 16.5dp top margin and the daily text a 4dp one.
        // Otherwise the name gets 10dp and the daily text 0dp.
        if (discountType == 6) {
            (mTvMemberName?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = DimenUtils.dpToPx(16.5f)
            (mTvDailyPrice?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = DimenUtils.dpToPx(4f)
        } else {
            (mTvMemberName?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = DimenUtils.dpToPx(10f)
            (mTvDailyPrice?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = DimenUtils.dpToPx(0f)
        }
    }

    /**
     * Applies the selected card look with larger text than the normal style: name 16sp instead of
     * 14sp, price 30sp instead of 27sp, daily text 14sp instead of 12sp.
     */
    private fun setSelectStyle(
        mLlMemberBg: LinearLayout?, mTvMemberName: TextView?,
        mtvMemberPrice: TextView?, mTvRealPrice: TextView?, mTvDailyPrice: TextView?,
        mTvDiscountMark: TextView?, mTvChar: TextView?, discountType: Int
    ) {
        mLlMemberBg?.background =
            AppContextHolder.getContext().getDrawable(R.drawable.bg_select_price_item)
        mTvMemberName?.textSize = 16f
        mTvMemberName?.setTextColor(Color.parseColor("#484745"))
        mTvChar?.setTextColor(Color.parseColor("#e04f4c"))
        mtvMemberPrice?.textSize = 30f
        mtvMemberPrice?.setTextColor(Color.parseColor("#e04f4c"))
        mTvRealPrice?.textSize = 12f
        mTvDailyPrice?.textSize = 14f
        mTvDailyPrice?.setTextColor(Color.parseColor("#41403e"))
        mTvDiscountMark?.textSize = 10f
        mTvDailyPrice?.setTextColor(mSelectTextColor)
        if (discountType == 6) {
            (mTvMemberName?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = DimenUtils.dpToPx(16.5f)
            (mTvDailyPrice?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = DimenUtils.dpToPx(4f)
        } else {
            (mTvMemberName?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = DimenUtils.dpToPx(11.5f)
            (mTvDailyPrice?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = DimenUtils.dpToPx(0f)
        }
    }

    /**
     * Binds one price card. Content comes from the item, while size, margins and colors depend on
     * selectedIndex and this row's layout position.
     */
    override fun convert(helper: BaseViewHolder, item: MonthlyPriceList) {
        val root = helper.getView<RelativeLayout>(R.id.rl_root)
        (root.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
            DimenUtils.dpToPx(if (helper.absoluteAdapterPosition == 0) 10f else 0f)
        val llMemberBg = helper.getView<LinearLayout>(R.id.ll_member_bg)
        val tvMemberName = helper.getView<TextView>(R.id.tv_member_name)
        val tvMemberPrice = helper.getView<TextView>(R.id.tv_member_price)
        val tvRealPrice = helper.getView<TextView>(R.id.tv_real_price)
        val tvDailyPrice = helper.getView<TextView>(R.id.tv_daily_price)
        val tvDiscountMark = helper.getView<TextView>(R.id.tv_discount_mark)
        val tvChar = helper.getView<TextView>(R.id.tv_char)
        tvRealPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // Assigning flags replaces the whole paint flag set, so anti-aliasing is switched back on
        // after the strike-through flag is set.
        tvRealPrice?.paint?.isAntiAlias = true
        // Items with discountType 3 or 6 get a different badge background with white text. All
        // other types use the other badge with a fixed light color.
        if (item.discountType == 3 || item.discountType == 6) {
            tvDiscountMark.background = AppContextHolder.getContext()
                .getDrawable(R.drawable.bg_member_month_disconnect)
            tvDiscountMark.setTextColor(Color.WHITE)
        } else {
            tvDiscountMark.background = AppContextHolder.getContext()
                .getDrawable(R.drawable.bg_member_disconnect)
            tvDiscountMark.setTextColor(Color.parseColor("#f0d29e"))
        }
        tvMemberName?.text = item.memberName
        tvMemberPrice?.text = item.memberPrice
        tvRealPrice?.text = item.realPrice
        // For type 6, the struck-through original price is hidden and the daily text is replaced
        // by a string resource instead of item.dailyPrice.
        tvRealPrice?.visibility =
            if (item.discountType == 6) View.GONE else View.VISIBLE
        tvDailyPrice?.text =
            when (item.discountType) {
                6 -> mContext.getString(R.string.limited_time_exclusive)
                else -> item.dailyPrice
            }
        tvDiscountMark?.text = item.discountMark
        when {
            // With no selection yet (-1), the row at layout position 0 is drawn as selected and
            // every other row as normal. selectedIndex itself stays -1.
            selectedIndex == -1 -> {
                if (helper.layoutPosition == 0) {
                    (root.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
                    // A selected card is 126dp tall with no top margin. A normal card is 113dp
                    // tall with a 7dp top margin, so the selected one is 13dp taller.
                    llMemberBg.layoutParams.height = DimenUtils.dpToPx(126f)
                    setSelectStyle(
                        llMemberBg, tvMemberName, tvMemberPrice, tvRealPrice, tvDailyPrice,
                        tvDiscountMark, tvChar, item.discountType
                    )
                } else {
                    (root.layoutParams as ViewGroup.MarginLayoutParams).topMargin = DimenUtils.dpToPx(7f)
                    llMemberBg.layoutParams.height = DimenUtils.dpToPx(113f)
                    setNormalStyle(
                        llMemberBg, tvMemberName, tvMemberPrice, tvRealPrice, tvDailyPrice,
                        tvDiscountMark, tvChar, item.discountType
                    )
                }
            }
            (selectedIndex == helper.layoutPosition) -> {
                (root.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
                // The explicitly chosen row gets the same height, margin and style as the default
                // first row in the -1 case.
                llMemberBg.layoutParams.height = DimenUtils.dpToPx(126f)
                setSelectStyle(
                    llMemberBg, tvMemberName, tvMemberPrice, tvRealPrice, tvDailyPrice,
                    tvDiscountMark, tvChar, item.discountType
                )
            }
            else -> {
                (root.layoutParams as ViewGroup.MarginLayoutParams).topMargin = DimenUtils.dpToPx(7f)
                // Any row that is not the selected one falls here. This includes every row when
                // selectedIndex is null, because null equals neither -1 nor any position.
                llMemberBg.layoutParams.height = DimenUtils.dpToPx(113f)
                setNormalStyle(
                    llMemberBg, tvMemberName, tvMemberPrice, tvRealPrice, tvDailyPrice,
                    tvDiscountMark, tvChar, item.discountType
                )
            }
        }
    }

    /**
     * Returns -1 until setSelectedIndex is called, and may return null if null was passed in.
     */
    fun getSelectedIndex(): Int? {
        return selectedIndex
    }

    fun setSelectedIndex(position: Int?) {
        this.selectedIndex = position
        // Rebinding every row is what moves the selected style off the previous card as well as
        // onto the new one.
        notifyDataSetChanged()
    }

}
