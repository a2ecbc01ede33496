/*
 * Shows a rotating strip of operation entries and text-link ads inside a ViewFlipper. bindData
 * stores the list and rebuilds the flipper, or hides the root when the list is null or empty.
 * Attaching to a window rebuilds the strip again and reports an exposure event. startFlipping
 * turns each non-null entry into one child: entries tagged "adver" become ad views that load
 * themselves and are skipped for VIP users, and the rest become inflated title-and-icon rows that
 * open the entry on click. Ad callbacks later remove their view and then stop flipping or hide the
 * root as the strip shrinks.
 */
package com.bellerio.home.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import com.bellerio.R
import com.bellerio.advertise.MobAdCallback
import com.bellerio.data.UserInformationStore
import com.bellerio.http.entity.ad.AdBase
import com.bellerio.platformTopon.advertise.view.LinkedTxtATView
import com.bellerio.utils.ClickUtils
import com.bellerio.utils.ImageLoader2
import com.rj.util.statistic.StatisticHelper

class CalendarOperateContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    private var mVfOperateScroll: ViewFlipper
    private var mLlOperateRoot: LinearLayout
    /**
     * Holds the same list object passed to bindData rather than a copy, so removals in
     * onMobAdClosed also change the caller's list.
     */
    var mOperateList: MutableList<AdBase?> = mutableListOf()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_operate_container, this)
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mVfOperateScroll = findViewById(R.id.vf_operate_scroll)
        mLlOperateRoot = findViewById(R.id.ll_operate_root)
    }

    fun bindData(operateList: MutableList<AdBase?>?) {
        // On null or empty input the previous mOperateList is kept and only the root is hidden.
        if (!operateList.isNullOrEmpty()) {
            mLlOperateRoot.visibility = VISIBLE
            mOperateList = operateList
            refreshView()
        } else {
            mLlOperateRoot.visibility = View.GONE
        }
    }

    fun refreshView() {
        startFlipping(context, mVfOperateScroll, mOperateList)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rebuilds the children on every attach, so the strip is regenerated when the view is
        // detached and re-added, and the exposure event is reported each time.
        refreshView()
        StatisticHelper.reportEvent("首页-文字链广告-曝光")
    }

    private fun startFlipping(context: Context, vf: ViewFlipper, adList: MutableList<AdBase?>) {
        val size = adList.size
        vf.setInAnimation(context, R.anim.anim_bulletin_in)
        vf.setOutAnimation(context, R.anim.anim_bulletin_out)
        // Earlier children are cleared first because both bindData and onAttachedToWindow call
        // this method, and without clearing the entries would be added twice.
        vf.removeAllViews()
        for (j in 0 until size) {
            val operate = adList[j] ?: continue
            if (operate.tag == "adver") {
                // VIP users get no text-link ads
                val isVIP = UserInformationStore.hasVip()
                if (isVIP) {
                    continue
                }
                val view = LinkedTxtATView(context)
                val parentLp = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER_VERTICAL
                }
                // The ad loads asynchronously. Its view is added to the flipper right away below,
                // and the callbacks remove it again if loading fails or the user closes it.
                view.loadMobAdBySelf("", "首页-网盟文字链广告", null, object : MobAdCallback {
                    override fun onMobAdFailed() {
                        vf.removeView(view)
                        // Counts the flipper's remaining children after the removal. For example,
                        // with one ad and one row, a failure leaves one child and flipping stops;
                        // with none left, the whole strip is hidden.
                        if (vf.childCount == 1) {
                            vf.stopFlipping()
                        } else if (vf.childCount == 0) {
                            mLlOperateRoot.visibility = View.GONE
                        }
                    }

                    override fun onMobAdSuccess() {

                    }

                    override fun onMobAdClosed() {
                        vf.removeView(view)
                        mOperateList.remove(operate)
                        // Decides by the size of mOperateList after this entry is removed. For
                        // example, two entries minus the closed ad leaves one, and flipping stops.
                        if (mOperateList.size == 1) {
                            vf.stopFlipping()
                        } else if (mOperateList.size == 0) {
                            mLlOperateRoot.visibility = View.GONE
                        }
                    }

                    override fun onShowStart() {

                    }
                })
                vf.addView(view, parentLp)
            } else {
                // Non-ad entries become a row with a title and an icon. The default tool icon
                // serves as both the placeholder and the error image.
                val view =
                    LayoutInflater.from(context).inflate(R.layout.operate_item, null) as LinearLayout
                val operateTitle = view.findViewById<TextView>(R.id.tv_link_title)
                val operateroot = view.findViewById<LinearLayout>(R.id.ll_view)
                operateroot.setOnClickListener { onAdItemClick(operate, context, it) }
                operateTitle.text = operate.title
                val operateIcon = view.findViewById<ImageView>(R.id.iv_img)
                ImageLoader2.loadImage(
                    context, operate.imgUrl,
                    operateIcon, R.drawable.main_icon_tools_default, R.drawable.main_icon_tools_default
                )
                vf.addView(view)
            }
        }
        // A single child is shown without rotating; any other count starts the rotation with the
        // in and out animations set above.
        if (vf.childCount == 1) {
            vf.stopFlipping()
        } else {
            vf.startFlipping()
        }
    }

    private fun onAdItemClick(info: AdBase, context: Context, view: View) {
        // Ignores taps that ClickUtils treats as too fast, so one tap burst opens the entry only
        // once.
        if (ClickUtils.isFastClick()) {
            return
        }
        info.onClick(context)
    }
}
