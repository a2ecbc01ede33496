/*
 * Binds a JiXiongData entry into a card: a title and description, then a container rebuilt on each
 * bind with a title line and a description line per YiJiItem, or one placeholder line when there
 * are none. The constructor resolves views, converts spacing from dp to pixels and puts one
 * BigImgATView into the ad slot. Every bind ends with loadMobAd, which fills that slot through
 * BaseMobAdBinder.MobInfoAdHolder when the big-image preference allows it.
 */
package com.bellerio.huang.viewHolder

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bellerio.R
import com.bellerio.bean.JiXiongData
import com.bellerio.bean.YiJiItem
import com.bellerio.home.base.model.MobInfoAdModel
import com.bellerio.home.base.binder.BaseMobAdBinder
import com.bellerio.platformTopon.advertise.view.BigImgATView
import com.bellerio.utils.DimenUtils
import com.bellerio.utils.preferences.HuangLiTabPrefs

class HuangliTransJiXiongHolder : HuangliTransBaseHolder {
    private val mContext: Context

    private val mTitle: TextView
    private val mDesc: TextView
    private val mContainer: LinearLayout
    private val mMobAdContainer: FrameLayout


    /**
     * Pixel sizes converted once from dp in the constructor; mTitleMargin pads the placeholder
     * line top and bottom.
     */
    private val mTitleMargin: Int
    private val mDescMarginTop: Int
    private val mLineSpace: Int

    constructor(itemView: View) : super(itemView) {
        mContext = itemView.context
        mTitle = itemView.findViewById(R.id.tv_huangli_title)
        mDesc = itemView.findViewById(R.id.tv_huangli_desc)
        mContainer = itemView.findViewById(R.id.huangli_trans_container) as LinearLayout
        mMobAdContainer = itemView.findViewById(R.id.view_trans_mob_ad)
        mTitleMargin = DimenUtils.dpToPx(5f)
        mDescMarginTop = DimenUtils.dpToPx(3f)
        mLineSpace = DimenUtils.dpToPx(3f)

        // Cleared first so the slot holds exactly one BigImgATView, with a 30f horizontal margin,
        // before any bind happens.
        mMobAdContainer.run {
            removeAllViews()
            addView(BigImgATView(mContext).apply { setCustomAdHorMargin(30f) })
        }
    }


    /**
     * Placeholder line for null data or an empty list, using the same colour and 16sp size as item
     * titles.
     */
    private fun addEmptyJiXiong() {
        val tv = TextView(mContext)
        val jxColor = Color.parseColor("#de8e59")
        tv.setPadding(0, mTitleMargin, 0, mTitleMargin)
        tv.text = "无"
        tv.setTextColor(jxColor)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        mContainer.addView(tv)
    }

    /**
     * Adds two views per item: the title, then its description, which falls back to the
     * placeholder text when empty. Null items and items with an empty title add nothing, so a list
     * holding only such items leaves the container empty with no placeholder.
     */
    private fun addJiXiong(item: YiJiItem?) {
        if (item == null || TextUtils.isEmpty(item.title)) {
            return
        }
        val jxColor = Color.parseColor("#de8e59")

        val tvJX = TextView(mContext)
        tvJX.text = item.title
        tvJX.setTextColor(jxColor)
        tvJX.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val jiXiongLayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
        )
        jiXiongLayoutParams.topMargin = 11
        mContainer.addView(tvJX, jiXiongLayoutParams)

        val tvDesc = TextView(mContext)
        tvDesc.text = if (TextUtils.isEmpty(item.desc)) "无" else item.desc
        tvDesc.setTextColor(mContext.resources.getColor(R.color.yiji_desc_color))
        tvDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        tvDesc.setLineSpacing(mLineSpace.toFloat(), 1f)
        val jiXiongDescParam = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
        )
        jiXiongDescParam.topMargin = mDescMarginTop
        mContainer.addView(tvDesc, jiXiongDescParam)
    }

    private fun removeViews() {
        mContainer.removeAllViews()
    }

    /**
     * A failed cast to JiXiongData is handled like null. Removing the old views first keeps a
     * recycled holder from stacking items from earlier binds. With null data or a null list, the
     * title and description are left as they were.
     */
    override fun onBindViewHolder(any: Any?) {
        val jxData = any as? JiXiongData
        removeViews()
        val datas = jxData?.datas
        if (jxData == null || datas == null) {
            addEmptyJiXiong()
        } else {
            mTitle.text = jxData.title
            mDesc.text = jxData.desc
            // Example: two valid items add four views to the container; an empty list adds just
            // the placeholder.
            if (datas.isNotEmpty()) {
                for (data in datas) {
                    addJiXiong(data)
                }
            } else {
                addEmptyJiXiong()
            }
        }

        loadMobAd()
    }

    /**
     * 加载大图广告
     */
    fun loadMobAd() {
        // Returns before touching visibility when the preference is off, so the slot keeps
        // whatever visibility it already had.
        if (!HuangLiTabPrefs.isAdMobBigImgTransEnabled()) return
        // The slot in the template is filled with a fixed word, so every JiXiong card uses the
        // same placement name.
        val placement = "黄历现代文-##-大图广告".replace("##", "吉凶")
        mMobAdContainer.visibility = View.VISIBLE
        val adItem = MobInfoAdModel().apply {
            adId = ""
            adPlacementId = placement
            background = R.drawable.calendar_main_round_bg
        }
        // A new holder wraps the container on each call and binds the model with a null second
        // argument.
        val adHolder = BaseMobAdBinder.MobInfoAdHolder(mMobAdContainer)
        adHolder.onBindViewHolder(adItem, null)
    }

}
