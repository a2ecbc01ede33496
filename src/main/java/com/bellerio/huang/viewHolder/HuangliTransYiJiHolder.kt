/*
 * Builds the 宜 and 忌 columns of a list row from YiJiItem data, then shows a big-image ad under
 * them. Each bind clears both columns and resets the per-bind state (ad count and the two
 * has-flags), reloads the cached AdPray list and, for every item, appends a title and a
 * description TextView to the column its type selects. Under 宜 entries whose title matches an
 * AdPray key, a clickable text-link line is added, at most three per bind. A column that received
 * no entry gets a "无" placeholder, and loadMobAd runs last on every bind.
 */
package com.bellerio.huang.viewHolder

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bellerio.R
import com.bellerio.bean.YiJiItem
import com.bellerio.home.base.model.MobInfoAdModel
import com.bellerio.home.base.binder.BaseMobAdBinder
import com.bellerio.home.huangli.presenter.HuangLiTabPresenter
import com.bellerio.http.entity.ad.AdPray
import com.bellerio.platformTopon.advertise.view.BigImgATView
import com.bellerio.utils.DimenUtils
import com.bellerio.utils.preferences.HuangLiTabPrefs
import com.rj.util.EventLogger

class HuangliTransYiJiHolder(itemView: View) : HuangliTransBaseHolder(itemView) {

    private val context: Context = itemView.context

    private val yiLayout: LinearLayout = itemView.findViewById(R.id.huangli_trans_yi_layout)
    private val jiLayout: LinearLayout = itemView.findViewById(R.id.huangli_trans_ji_layout)
    private val mobAdContainer: FrameLayout = itemView.findViewById(R.id.view_trans_mob_ad)
    private val titleMargin = DimenUtils.dpToPx(5f)
    private val descMarginTop = DimenUtils.dpToPx(3f)
    private val lineSpace = DimenUtils.dpToPx(3f)

    /**
     * Counts text-link ads added in the current bind so addYiJi can stop at three; reset to 0 by
     * removeViews.
     */
    private var adCount = 0
    /**
     * Replaced on each bind with a non-empty list; getAdPray looks up ads here, and a null list
     * means no ads are found.
     */
    private var adPrayList: List<AdPray>? = null

    /**
     * Set by addYiJi when a column receives an entry, so onBindViewHolder knows which column still
     * needs the "无" placeholder.
     */
    private var hasYi = false
    private var hasJi = false

    /**
     * Runs once per holder, so the BigImgATView is created and added a single time, while
     * loadMobAd rebinds the same container on every bind.
     */
    init {
        mobAdContainer.removeAllViews()

        // 初始化大图广告视图
        val bigImgATView = BigImgATView(context).apply {
            // 设置间距
            setCustomAdHorMargin(30f)
        }
        mobAdContainer.addView(bigImgATView)
    }

    private fun addEmptyJi() {
        val tv = TextView(context).apply {
            setPadding(0, titleMargin, 0, titleMargin)
            text = "无"
            setTextColor(context.resources.getColor(R.color.ji_title_color))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        jiLayout.addView(tv)
    }

    private fun addEmptyYi() {
        val tv = TextView(context).apply {
            setPadding(0, titleMargin, 0, titleMargin)
            text = "无"
            setTextColor(context.resources.getColor(R.color.yi_title_color))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        yiLayout.addView(tv)
    }

    /**
     * Nothing happens when either argument is null or desc is empty. Because the builder starts
     * empty, the span starts at the placeholder's own index: desc "求##HOLDER##运", replace "财神"
     * gives "求财神运" with the span over indices 1 to 3. The span covers only the first placeholder,
     * although every occurrence is replaced.
     */
    private fun addSpannableText(tv: TextView?, adItem: AdPray?) {
        if (tv != null && adItem != null) {
            val text = adItem.desc
            if (TextUtils.isEmpty(text)) return

            val textSb = SpannableStringBuilder()

            val holdStartIndex = text!!.indexOf("##HOLDER##")
            val replaceText: String? = adItem.replace
            if (holdStartIndex != -1 && !TextUtils.isEmpty(replaceText)) {
                val start = textSb.length + holdStartIndex
                val replacedText = text.replace("##HOLDER##".toRegex(), replaceText!!)
                textSb.append(replacedText)

                val end = start + replaceText.length
                val clickableSpan: ClickableSpan = ClickableSpannable(adItem)
                textSb.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
            tv.movementMethod = LinkMovementMethod.getInstance()
            tv.text = textSb
        }
    }

    /**
     * Returns the first AdPray whose key equals the title exactly, or null for an empty title, a
     * null list or no match.
     */
    private fun getAdPray(yiJiTitle: String): AdPray? {
        if (TextUtils.isEmpty(yiJiTitle)) return null
        adPrayList?.forEach {
            if (yiJiTitle == it.key) return it
        }
        return null
    }

    /**
     * Items with a null or empty title add nothing. Type "yi" selects the 宜 column; any other
     * type, null included, goes to the 忌 column.
     */
    private fun addYiJi(yiji: YiJiItem?) {
        val text = yiji?.title
        if (yiji == null || TextUtils.isEmpty(text)) return

        val layout: LinearLayout
        val titleColor: Int
        if ("yi" == yiji.type) {
            layout = yiLayout
            titleColor = context.resources.getColor(R.color.yi_title_color)
            hasYi = true
        } else {
            layout = jiLayout
            titleColor = context.resources.getColor(R.color.ji_title_color)
            hasJi = true
        }

        // 添加Title
        val tvTitle = TextView(context).apply {
            this.text = text
            setTextColor(titleColor)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }
        val layoutParamsTitle = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = 11
        }
        layout.addView(tvTitle, layoutParamsTitle)

        // 添加Desc
        val desc = yiji.desc
        // An empty description still gets a row, showing "无", so each title is followed by a
        // description line.
        val descText = if (TextUtils.isEmpty(desc)) "无" else desc
        val tvDesc = TextView(context).apply {
            this.text = descText
            setTextColor(context.resources.getColor(R.color.yiji_desc_color))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            setLineSpacing(lineSpace.toFloat(), 1f)
        }
        val layoutParamsDesc = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = descMarginTop
        }
        layout.addView(tvDesc, layoutParamsDesc)

        // 在"宜"的条目下方添加文字链广告，最多3条
        if ("yi" == yiji.type) {
            val adItem = getAdPray(yiji.title)
            // Requires a matching ad with non-empty desc and fewer than three ads so far; the
            // fourth and later matches in one bind are dropped.
            if (adItem != null && !TextUtils.isEmpty(adItem.desc) && adCount < 3) {
                adCount++

                val tvAd = TextView(context).apply {
                    // The span's updateDrawState sets the link colour itself, so the setTextColor
                    // below affects only the text around the link.
                    addSpannableText(this, adItem)
                    setTextColor(context.resources.getColor(R.color.yiji_desc_color))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    setLineSpacing(lineSpace.toFloat(), 1f)
                }
                val layoutParamsAd = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = descMarginTop
                }
                layout.addView(tvAd, layoutParamsAd)
            }
        }
    }

    /**
     * Any value that is not a List, including null, is handled like an empty list and shows both
     * placeholders.
     */
    override fun onBindViewHolder(value: Any?) {
        val yijiList = if (value is List<*>) value as List<YiJiItem>? else null
        // The holder is reused across binds, so old rows and counters must be cleared before new
        // ones are added.
        removeViews()

        if (yijiList?.isNotEmpty() == true) {
            adPrayList = HuangLiTabPresenter.getCachedInterpretPray()

            yijiList.forEach {
                addYiJi(it)
            }

            // Placeholders are added after the loop, so they only appear in a column that no item
            // reached.
            if (hasYi == false) {
                addEmptyYi()
            }
            if (hasJi == false) {
                addEmptyJi()
            }
        } else {
            addEmptyYi()
            addEmptyJi()
        }

        // Called on every bind, including the empty case.
        loadMobAd()
    }

    private fun removeViews() {
        yiLayout.removeAllViews()
        jiLayout.removeAllViews()
        adCount = 0
        hasYi = false
        hasJi = false
    }

    /**
     * onClick forwards the tap to the AdPray with a fixed source tag and reports a click event.
     */
    private class ClickableSpannable(private val adItem: AdPray?) : ClickableSpan() {

        override fun onClick(view: View) {
            adItem?.onClick(view.context, "amanacmoderntextpage_textlink")
            EventLogger.reportEvent("黄历现代文页-文字链-点击")
        }

        /**
         * With a null adItem the default link appearance is left as it is.
         */
        override fun updateDrawState(textPaint: TextPaint) {
            // 这里定义文字的颜色和风格
            val adItemLocal = adItem
            if (adItemLocal != null) {
                // Red stays the colour when adItem.color is null or not a format Color.parseColor
                // accepts, since the exception is swallowed.
                var color: Int = Color.RED
                try {
                    color = Color.parseColor(adItemLocal.color)
                } catch (exception: Exception) {
                    // 颜色解析失败时使用默认的红色
                }
                textPaint.color = color
                textPaint.isUnderlineText = true
            }
        }
    }

    fun loadMobAd() {
        // When the preference is off the method returns before touching the container, so its
        // visibility stays as it was.
        if (!HuangLiTabPrefs.isAdMobBigImgTransEnabled()) return

        // Produces the placement id "黄历现代文-宜忌-大图广告".
        val adPlacementId = "黄历现代文-##-大图广告".replace("##", "宜忌")
        mobAdContainer.visibility = View.VISIBLE
        val mobInfoAdModel = MobInfoAdModel().apply {
            this.adId = ""
            this.adPlacementId = adPlacementId
            this.background = R.drawable.calendar_main_round_bg
        }
        val mobInfoAdHolder = BaseMobAdBinder.MobInfoAdHolder(mobAdContainer)
        mobInfoAdHolder.onBindViewHolder(mobInfoAdModel, null)
    }
}
