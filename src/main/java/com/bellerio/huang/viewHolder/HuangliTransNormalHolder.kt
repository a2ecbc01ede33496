/*
 * Binds a HuangliTrans entry into a card with a header title, an optional description plus
 * divider, and two optional title/content pairs, hiding each text view whose value is empty. The
 * constructor places one BigImgATView in the ad slot. Each bind finishes with loadMobAd, which
 * names the ad placement after the entry's title and binds it through
 * BaseMobAdBinder.MobInfoAdHolder when the big-image preference is on.
 */
package com.bellerio.huang.viewHolder

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bellerio.R
import com.bellerio.bean.HuangliTrans
import com.bellerio.home.base.model.MobInfoAdModel
import com.bellerio.home.base.binder.BaseMobAdBinder
import com.bellerio.platformTopon.advertise.view.BigImgATView
import com.bellerio.utils.preferences.HuangLiTabPrefs

class HuangliTransNormalHolder : HuangliTransBaseHolder {

    private val mContext: Context

    private val tvHuangliTitle: TextView
    private val tvHuangliDesc: TextView

    private val divider: View


    private val tvTransTitle1: TextView
    private val tvTransContent1: TextView
    private val tvTransTitle2: TextView
    private val tvTransContent2: TextView
    private val mMobAdContainer: FrameLayout

    constructor(itemView: View) : super(itemView) {
        mContext = itemView.context
        tvHuangliTitle = itemView.findViewById(R.id.tv_huangli_title)
        tvHuangliDesc = itemView.findViewById(R.id.tv_huangli_desc)
        divider = itemView.findViewById(R.id.huangli_trans_divider)

        tvTransTitle1 = itemView.findViewById(R.id.tv_trans_title1)
        tvTransContent1 = itemView.findViewById(R.id.tv_trans_content1)
        tvTransTitle2 = itemView.findViewById(R.id.tv_trans_title2)
        tvTransContent2 = itemView.findViewById(R.id.tv_trans_content2)
        mMobAdContainer = itemView.findViewById(R.id.view_trans_mob_ad)

        // Cleared first so the slot holds exactly one BigImgATView before the first bind.
        mMobAdContainer.run {
            removeAllViews()
            addView(BigImgATView(mContext).apply { setCustomAdHorMargin(30f) })
        }
    }

    /**
     * The hard cast throws if the argument is null or of another type, so callers must pass a
     * HuangliTrans. Every optional view gets its visibility set in both branches, so a recycled
     * holder shows no leftover views from an earlier entry.
     */
    override fun onBindViewHolder(any: Any?) {
        val huangliTrans = any as HuangliTrans
        tvHuangliTitle.text = huangliTrans.title
        // Description and divider are shown or hidden together.
        if (!TextUtils.isEmpty(huangliTrans.titleDesc)) {
            tvHuangliDesc.visibility = View.VISIBLE
            tvHuangliDesc.text = huangliTrans.titleDesc
            divider.visibility = View.VISIBLE
        } else {
            tvHuangliDesc.visibility = View.GONE
            divider.visibility = View.GONE
        }
        // Each title and content is toggled on its own, so a content line can appear without its
        // title.
        if (TextUtils.isEmpty(huangliTrans.transTitle1)) {
            tvTransTitle1.visibility = View.GONE
        } else {
            tvTransTitle1.visibility = View.VISIBLE
            tvTransTitle1.text = huangliTrans.transTitle1
        }
        if (TextUtils.isEmpty(huangliTrans.transContent1)) {
            tvTransContent1.visibility = View.GONE
        } else {
            tvTransContent1.visibility = View.VISIBLE
            tvTransContent1.text = huangliTrans.transContent1
        }
        if (TextUtils.isEmpty(huangliTrans.transTitle2)) {
            tvTransTitle2.visibility = View.GONE
        } else {
            tvTransTitle2.visibility = View.VISIBLE
            tvTransTitle2.text = huangliTrans.transTitle2
        }

        if (TextUtils.isEmpty(huangliTrans.transContent2)) {
            tvTransContent2.visibility = View.GONE
        } else {
            tvTransContent2.visibility = View.VISIBLE
            tvTransContent2.text = huangliTrans.transContent2
        }
        loadMobAd(huangliTrans.title)
    }

    /**
     * 加载大图广告，广告位名称中带上标题
     */
    fun loadMobAd(title: String) {
        // When the preference is off, the slot's visibility is not changed here.
        if (!HuangLiTabPrefs.isAdMobBigImgTransEnabled()) return
        // Example: a title of X puts X where ## was, so each entry title gives its own placement
        // name; an empty title leaves nothing between the dashes.
        val placement = "黄历现代文-##-大图广告".replace("##", title)
        mMobAdContainer.visibility = View.VISIBLE
        val adItem = MobInfoAdModel().apply {
            adId = ""
            adPlacementId = placement
            background = R.drawable.calendar_main_round_bg
        }
        // A fresh holder is built around the container on every call and bound with a null second
        // argument.
        val adHolder = BaseMobAdBinder.MobInfoAdHolder(mMobAdContainer)
        adHolder.onBindViewHolder(adItem, null)
    }
}
