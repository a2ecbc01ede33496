/*
 * Shows a list of recent records in an AdapterView, one row per record with its title and an icon
 * loaded from its image URL. setRecords replaces the list, getCount and getItem read it through
 * ListUtils, and getView reuses rows through a holder kept in each row's tag.
 */
package com.bellerio.home.calendar.view.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bellerio.R
import com.bellerio.http.entity.RecentRecordEntity
import com.bellerio.utils.DimenUtils
import com.bellerio.utils.ImageLoader2
import com.bellerio.utils.ListUtils
import com.bellerio.view.MaskableImageView

class ToolsCardAdapter(private val context: Context) : BaseAdapter() {
    private var records: List<RecentRecordEntity> = ArrayList()

    override fun getItem(position: Int): RecentRecordEntity? {
        return ListUtils.safeGet(records, position)
    }

    /**
     * A null or empty argument is ignored, so the list set earlier stays in place rather than
     * being cleared.
     */
    fun setRecords(records: List<RecentRecordEntity>?) {
        if (!records.isNullOrEmpty()) {
            this.records = records
        }
    }

    override fun getCount(): Int {
        return ListUtils.safeSize(records)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var tempConvertView = convertView
        // On first use the row is inflated and its views are cached in a holder stored as the
        // row's tag; a recycled row reads that holder back instead of looking the views up again.
        val holder = if (null == tempConvertView) {
            tempConvertView = View.inflate(context, R.layout.item_tools_list, null)
            HuangLiCardToolItemHolder().apply {
                title = tempConvertView!!.findViewById(R.id.tv_title)
                // The icon gets a color mask built from a state list of transparent and
                // translucent black.
                icon = (tempConvertView.findViewById<View>(R.id.iv_tools) as MaskableImageView).apply {
                    setColorMaskEnable(true)
                    setColorStateList(DimenUtils.createColorStateList(Color.TRANSPARENT, Color.parseColor("#2A000000")))
                } as ImageView
                title = tempConvertView.findViewById(R.id.tv_title)
                tempConvertView.tag = this
            }
        } else {
            tempConvertView.tag as HuangLiCardToolItemHolder
        }
        val data = getItem(position)
        holder.title?.text = data?.title
        holder.icon?.let {
            // 图标地址未变时不重复加载
            if ((it.tag == null) || (it.tag != data?.imgUrl)) {
                it.tag = data?.imgUrl
                ImageLoader2.loadImage(context, data?.imgUrl, it, R.drawable.main_icon_tools_default, R.drawable.main_icon_tools_default)
            }
        }
        return tempConvertView!!
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    private class HuangLiCardToolItemHolder {
        var icon: ImageView? = null
        var title: TextView? = null
    }
}
