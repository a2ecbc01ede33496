/*
 * Binds CardCommon.CardItem rows to icon-and-title cells for an AdapterView, reusing inflated rows
 * through a holder kept in the row's tag. Each icon's own tag stores the URL last loaded into it,
 * so rebinding a row with an unchanged URL skips the image load, while "bless" rows show a local
 * drawable instead.
 */
package com.bellerio.home.huangli.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.bellerio.R
import com.bellerio.http.entity.card.CardCommon
import com.bellerio.utils.DimenUtils
import com.bellerio.utils.ImageLoader2
import com.bellerio.utils.ListUtils
import com.bellerio.view.MaskableImageView

class CardToolAdapter(private val mContext: Context?) : BaseAdapter() {
    /**
     * setItems ignores null or empty input, so the previous list then stays in place.
     */
    private var items: List<CardCommon.CardItem> = ArrayList()
    override fun getItem(position: Int): CardCommon.CardItem? {
        return ListUtils.safeGet(items, position)
    }

    /**
     * Does not call notifyDataSetChanged; the caller must refresh the view.
     */
    fun setItems(cardItems: List<CardCommon.CardItem>?) {
        if (!cardItems.isNullOrEmpty()) {
            items = cardItems
        }
    }

    override fun getCount(): Int {
        return ListUtils.safeSize(items)
    }

    override fun getItemId(position: Int): Long {
        // The position doubles as the id, so ids are not stable across item changes.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var mView = convertView
        val holder: HuangLiCardToolItemHolder
        if (mView == null) {
            mView = View.inflate(mContext, R.layout.huangli_card_tool_item, null)
            holder = HuangLiCardToolItemHolder()
            holder.iconView = mView!!.findViewById<View>(R.id.iv_icon) as MaskableImageView
            // Mask setup runs once per inflated row, not on every bind.
            holder.iconView!!.setColorMaskEnable(true)
            holder.iconView!!.setColorStateList(
                DimenUtils.createColorStateList(
                    0,
                    Color.parseColor("#2A000000")
                )
            )
            holder.titleView = mView!!.findViewById<View>(R.id.tv_title) as TextView
            mView.tag = holder
        } else {
            holder = mView!!.tag as HuangLiCardToolItemHolder
        }
        val cardItem = getItem(position)
        // bless项使用本地图标
        holder.iconView?.let { view ->
            if ("bless" == cardItem?.tag) {
                // The bless row clears the tag, so a row recycled into it and back still
                // reloads its URL.
                view.tag = null
                view.setImageResource(R.drawable.icon_card_item_bless)
            } else {
                // 非bless项在图片地址变化时才重新加载
                if (view.tag == null || view.tag != cardItem?.imgUrl) {
                    view.tag = cardItem?.imgUrl
                    ImageLoader2.load(
                        mContext,
                        cardItem?.imgUrl,
                        view,
                        R.drawable.main_icon_tools_default,
                        R.drawable.main_icon_tools_default,
                    )
                }
            }
        }
        // A null item gives a null title.
        holder.titleView?.text = cardItem?.title
        return mView!!
    }

    private class HuangLiCardToolItemHolder {
        var iconView: MaskableImageView? = null
        var titleView: TextView? = null
    }
}
