/*
 * Binds a prayer promotion card by copying title, description and button text from the card's
 * adPray. The button's click handler passes the context and a fixed source tag to adPray.onClick.
 */
package com.bellerio.festival.viewHolder

import android.view.View
import android.widget.TextView
import com.bellerio.R
import com.bellerio.http.entity.FestivalDetailInfo
import com.bellerio.utils.LimitClickWrapper

class FestivalDetailAdPrayHolder(itemView: View) : FestivalDetailBaseHolder(itemView) {

    var mTitleView: TextView = itemView.findViewById(R.id.tv_detail_ad_pray_title)
    var mDescView: TextView = itemView.findViewById(R.id.tv_detail_ad_pray_desc)
    var mBtnView: TextView = itemView.findViewById(R.id.tv_detail_ad_pray_btn)

    override fun onBindViewHolder(card: FestivalDetailInfo.DisplayCard?) {
        card?.let {
            // Without adPray nothing is set, so the views keep whatever they already showed.
            it.adPray?.let { ap ->
                mTitleView.text = ap.title
                mDescView.text = ap.desc
                mBtnView.text = ap.button
                // The click goes through LimitClickWrapper rather than straight to onClick.
                mBtnView.setOnClickListener(LimitClickWrapper {
                    ap.onClick(itemView.context, "24solarterms_detailpage")
                })
            }
        }
    }
}
