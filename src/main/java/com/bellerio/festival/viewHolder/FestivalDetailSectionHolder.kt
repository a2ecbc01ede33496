/*
 * Fills a detail section row with the card's title and its detail text parsed as HTML.
 */
package com.bellerio.festival.viewHolder

import android.text.Html
import android.view.View
import android.widget.TextView
import com.bellerio.R
import com.bellerio.http.entity.FestivalDetailInfo

class FestivalDetailSectionHolder(itemView: View) : FestivalDetailBaseHolder(itemView) {

    var mTitleView: TextView = itemView.findViewById(R.id.tv_detail_section_title)
    var mDescView: TextView = itemView.findViewById(R.id.tv_detail_section_desc)

    override fun onBindViewHolder(card: FestivalDetailInfo.DisplayCard?) {
        card?.let {
            mTitleView.text = it.title
            // fromHtml turns tags in detail into styled text instead of showing them as literal
            // markup.
            mDescView.text = Html.fromHtml(it.detail)
        }
    }
}
