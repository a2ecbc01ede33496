/*
 * Binds a fortune card (an overall score, money, health, work and love scores, and a set of tip
 * rows) into a RecyclerView item, and hides it behind an unlock mask when needed. bindData fills
 * the views from a WholeFortuneCard and animates the scores once per holder through
 * ScoreAnimationUpdater. It shows the mask whenever isUnlocked returns false. The share icon
 * inflates a separate share layout and fills it from the same card; the layout is captured to a
 * bitmap on the UI thread, saved as JPEG in the background, and ShareActivity is opened back on
 * the UI thread. The mask's video button shows a reward ad; when a granted reward is followed by
 * the ad closing, the period is recorded as unlocked and a DateEntry event is posted.
 */
package com.bellerio.home.ui.fragment.fortune.viewholder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.R
import com.bellerio.activity.ShareActivity
import com.bellerio.advertise.reward.RewardAdManager
import com.bellerio.advertise.reward.RewardAdTracker
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.bean.fortune.WholeFortuneCard
import com.bellerio.data.FortuneDataManager
import com.bellerio.data.UserInformationStore
import com.bellerio.event2.DateEntry
import com.bellerio.home.ui.fragment.fortune.FortunePagerFragment
import com.bellerio.home.ui.fragment.fortune.comparator.FortunePagerComparator
import com.bellerio.home.ui.fragment.fortune.view.FortuneCircleProgressView
import com.bellerio.home.ui.fragment.fortune.view.FortuneHorizontalProgressView
import com.bellerio.home.ui.fragment.fortune.view.ShareFortuneHorizontalProgressView
import com.bellerio.http.entity.tab.fortune.FortuneAdTeletext
import com.bellerio.http.entity.tab.fortune.FortuneIndex
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.user.member.view.MemberCenterActivity
import com.bellerio.utils.AppUtils
import com.bellerio.utils.BitmapUtils
import com.bellerio.utils.DimenUtils
import com.bellerio.utils.ImageLoader2
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.SpanTextBuilder
import com.bellerio.utils.preferences.FortunePrefs
import com.rj.util.ToastUtils
import com.rj.util.runtime.ThreadUtils
import com.rj.util.statistic.StatisticHelper
import app.init.AppContextHolder
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import org.greenrobot.eventbus.EventBus

/**
 * tabType chooses the period: 1 is week and 2 is month in every branch, 0 is day, and -1 marks a
 * sample card. Any other value falls to whatever default each when block has. fortuneDateData is
 * the period being shown; it drives both the lock check and the share date text.
 */
class CardWholeFortuneViewHolder(itemView: View,
        val tabType: Int,
        val fortuneDateData: FortunePagerFragment.FortuneDate?) : RecyclerView.ViewHolder(itemView) {
    private val rootFrame: FrameLayout = itemView.findViewById(R.id.fl_root)
    private val wholeTitleView: TextView = itemView.findViewById(R.id.tv_fortune_whole_title)
    private val betterThanView: TextView = itemView.findViewById(R.id.tv_better_than)
    private val summaryView: TextView = itemView.findViewById(R.id.tv_summary)
    private val wholeAnalysisView: TextView = itemView.findViewById(R.id.tv_fortune_whole_analysis)
    private val colorTitleView: TextView = itemView.findViewById(R.id.tv_color_title)
    private val colorValueView: TextView = itemView.findViewById(R.id.tv_color_value)
    private val numberTitleView: TextView = itemView.findViewById(R.id.tv_number_title)
    private val numberValueView: TextView = itemView.findViewById(R.id.tv_number_value)
    private val positionTitleView: TextView = itemView.findViewById(R.id.tv_position_title)
    private val positionValueView: TextView = itemView.findViewById(R.id.tv_position_value)
    private val foodTitleView: TextView = itemView.findViewById(R.id.tv_food_title)
    private val foodValueView: TextView = itemView.findViewById(R.id.tv_food_value)
    private val stoneTitleView: TextView = itemView.findViewById(R.id.tv_stone_title)
    private val stoneValueView: TextView = itemView.findViewById(R.id.tv_stone_value)
    private val flowerTitleView: TextView = itemView.findViewById(R.id.tv_flower_title)
    private val flowerValueView: TextView = itemView.findViewById(R.id.tv_flower_value)
    private val methodTitleView: TextView = itemView.findViewById(R.id.tv_method_title)
    private val methodValueView: TextView = itemView.findViewById(R.id.tv_method_value)
    private val thingTitleView: TextView = itemView.findViewById(R.id.tv_thing_title)
    private val thingValueView: ImageView = itemView.findViewById(R.id.iv_thing_value)
    private val wholeIndexView: TextView = itemView.findViewById(R.id.tv_whole_index)
    private val wholeEvaluationView: TextView = itemView.findViewById(R.id.tv_whole_evaluation)
    private val circleProgressView: FortuneCircleProgressView = itemView.findViewById(R.id.fcpv)
    private val moneyIndexView: TextView = itemView.findViewById(R.id.tv_money_index)
    private val moneyProgressView: FortuneHorizontalProgressView = itemView.findViewById(R.id.fhpv_money)
    private val healthIndexView: TextView = itemView.findViewById(R.id.tv_health_index)
    private val healthProgressView: FortuneHorizontalProgressView = itemView.findViewById(R.id.fhpv_health)
    private val workIndexView: TextView = itemView.findViewById(R.id.tv_work_index)
    private val workProgressView: FortuneHorizontalProgressView = itemView.findViewById(R.id.fhpv_work)
    private val loveIndexView: TextView = itemView.findViewById(R.id.tv_love_index)
    private val loveProgressView: FortuneHorizontalProgressView = itemView.findViewById(R.id.fhpv_love)
    private val sampleIconView: ImageView = itemView.findViewById(R.id.iv_sample_icon)
    private val shareIconView: ImageView = itemView.findViewById(R.id.iv_share)
    private val containerLayout: ConstraintLayout = itemView.findViewById(R.id.cl_container)
    private val hiddenView: TextView = itemView.findViewById(R.id.tv_hidden)
    private val maskIconView: ImageView = itemView.findViewById(R.id.iv_mask)
    private val maskLayout: LinearLayout = itemView.findViewById(R.id.ll_mask)
    private val unlockMaskView: TextView = itemView.findViewById(R.id.tv_unlock_via_watch_video_mask)
    private val memberMaskView: TextView = itemView.findViewById(R.id.tv_activate_member_mask)

    /**
     * Set once the score animation has started for this holder. Until resetAnimation clears it,
     * bindData writes final scores directly instead of animating.
     */
    private var hasAnimation = false
    /**
     * True from animator start until onAnimationEnd, which Android also calls when the animator is
     * cancelled.
     */
    private var animating = false
    /**
     * Kept so that a rebind during a running animation can cancel it.
     */
    private var scoreAnimator: ValueAnimator? = null
    /**
     * Detached share layout built by initShareView and later captured by captureAndSaveShareImage;
     * it is replaced on every share tap.
     */
    private var shareView: View? = null


    init {
        val thingPaint = thingTitleView.paint
        // Assigning flags replaces every existing paint flag, anti-aliasing included, so
        // anti-aliasing is switched back on in the next step.
        thingPaint.flags = Paint.UNDERLINE_TEXT_FLAG
        thingPaint.isAntiAlias = true
    }


    fun bindData(obj: Any?) {
        // Anything that is not a WholeFortuneCard skips the content binding but still reaches the
        // mask logic at the end.
        val card = obj as? WholeFortuneCard
        card?.let {
            // Example: tabType -1 gives 10dp of top padding, shows the sample badge and hides the
            // share icon.
            val isSample = tabType == -1
            rootFrame.setPadding(0, if (isSample) DimenUtils.dpToPx(10f) else 0, 0, 0)
            sampleIconView.visibility = if (isSample) View.VISIBLE else View.GONE
            // Sharing is offered only for real, unlocked cards; onShareClick checks isUnlocked
            // again at tap time.
            shareIconView.visibility = if (!isSample && isUnlocked()) View.VISIBLE else View.GONE
            shareIconView.setOnClickListener(LimitClickWrapper(View.OnClickListener { view -> onShareClick(it, view) }))

            wholeTitleView.text = when (tabType) {
                1 -> "周运势"
                2 -> "月运势"
                else -> "日运势"
            }

            it.wholeIndex?.let { wholeIndex ->
                wholeIndex.betterThanPercent?.let { percent ->
                    val span = SpanTextBuilder().append("好于").appendWithColor(percent, betterThanView.context.resources.getString(R.string.jing_description_color)).append("用户").build()
                    betterThanView.text = span
                }
                val summary = wholeIndex.summary
                if (!summary.isNullOrBlank()) {
                    summaryView.visibility = View.VISIBLE
                    // Wraps the summary in curly double quotes; a null or blank summary hides the
                    // view instead.
                    summaryView.text = "\u201c" + summary + "\u201d"
                } else {
                    summaryView.visibility = View.GONE
                }
                wholeAnalysisView.text = wholeIndex.analysis
            }

            it.subIndex?.let { subIndex ->
                val labelList = ArrayList<String>()
                labelList.add(AppContextHolder.getContext().getString(R.string.fortune_category_whole))
                labelList.add(AppContextHolder.getContext().getString(R.string.fortune_category_money))
                labelList.add(AppContextHolder.getContext().getString(R.string.fortune_category_health))
                labelList.add(AppContextHolder.getContext().getString(R.string.fortune_category_work))
                labelList.add(AppContextHolder.getContext().getString(R.string.fortune_category_love))

                val scoreList = ArrayList<Int>()
                it.wholeIndex?.let { index ->
                    scoreList.add(index.index)
                }
                subIndex.money?.let { money ->
                    scoreList.add(money.index)
                }
                subIndex.health?.let { health ->
                    scoreList.add(health.index)
                }
                subIndex.work?.let { work ->
                    scoreList.add(work.index)
                }
                subIndex.love?.let { love ->
                    scoreList.add(love.index)
                }

                wholeEvaluationView.text = it.wholeIndex?.evaluation

                // The score animation runs once per holder until resetAnimation clears
                // hasAnimation. Later binds set the final values directly. A rebind while an
                // animation is still running cancels it, so this card's final values are shown.
                if (animating) {
                    // cancel triggers onAnimationEnd, which resets animating to false before the
                    // check below. This same bind then falls into the direct-value branch.
                    scoreAnimator?.cancel()
                }
                if (hasAnimation && !animating) {
                    it.wholeIndex?.let { index ->
                        circleProgressView.setProgress(index.index)
                        wholeIndexView.text = index.index.toString()
                    }

                    subIndex.money?.let { money ->
                        moneyProgressView.setProgress(money.index)
                        moneyIndexView.text = money.index.toString()
                    }

                    subIndex.health?.let { health ->
                        healthProgressView.setProgress(health.index)
                        healthIndexView.text = health.index.toString()
                    }

                    subIndex.work?.let { work ->
                        workProgressView.setProgress(work.index)
                        workIndexView.text = work.index.toString()
                    }

                    subIndex.love?.let { love ->
                        loveProgressView.setProgress(love.index)
                        loveIndexView.text = love.index.toString()
                    }

                } else if (!hasAnimation) {
                    // Reached only on the first bind since the last reset. Both flags are set
                    // before the start so that an immediate rebind sees the animation as running.
                    hasAnimation = true
                    animating = true
                    // Animates a fraction from 0 to 1 over 2000 ms; ScoreAnimationUpdater scales
                    // every score by that fraction.
                    val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(2000)
                    scoreAnimator = animator
                    animator.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            animating = false
                        }
                    })
                    // With linear interpolation the animated fraction equals the elapsed time
                    // divided by 2000 ms, so the numbers climb at a steady rate.
                    animator.interpolator = LinearInterpolator()
                    // The updater holds this bind's card and subIndex. That is why a later bind
                    // must cancel a running animator: otherwise the old values would keep
                    // overwriting the new ones.
                    animator.addUpdateListener(ScoreAnimationUpdater(it, subIndex, this))
                    animator.start()
                }
            }

            it.tips?.let { tips ->
                tips.color?.let { colorTips ->
                    colorTitleView.text = colorTips.title
                    colorValueView.text = colorTips.value
                    // colorValue is a colour string for Color.parseColor. An unparseable string
                    // throws IllegalArgumentException, which is caught and leaves the text colour
                    // as it was.
                    val colorValue = tips.colorValue
                    if (colorValue != null) {
                        try {
                            colorValueView.setTextColor(Color.parseColor(colorValue))
                        } catch (ingore: Exception) {
                        }
                    }
                }

                tips.number?.let { number ->
                    numberTitleView.text = number.title
                    numberValueView.text = number.value
                }

                tips.position?.let { position ->
                    positionTitleView.text = position.title
                    positionValueView.text = position.value
                }

                tips.food?.let { food ->
                    foodTitleView.text = food.title
                    foodValueView.text = food.value
                }

                tips.stone?.let { stone ->
                    stoneTitleView.text = stone.title
                    stoneValueView.text = stone.value
                }

                tips.flower?.let { flower ->
                    flowerTitleView.text = flower.title
                    flowerValueView.text = flower.value
                }

                tips.method?.let { method ->
                    methodTitleView.text = method.title
                    methodValueView.text = method.value
                }

                tips.thing?.let { thing ->
                    thingTitleView.text = thing.title
                }

                tips.thingAd?.let { thingAd ->
                    ImageLoader2.loadImage(thingValueView.context, thingAd.imgUrl, thingValueView, R.drawable.calendar_img_default_110x85)
                    thingValueView.setOnClickListener(LimitClickWrapper(View.OnClickListener { onTeletextClick(thingAd, it) }))
                }
            }
        }

        // Runs even when obj was not a card, so a locked period is masked whatever content was
        // bound.
        if (isUnlocked()) {
            maskIconView.visibility = View.GONE
            maskLayout.visibility = View.GONE
        } else {
            maskIconView.visibility = View.VISIBLE
            maskLayout.visibility = View.VISIBLE
            // Posted so it runs after layout, when containerLayout and hiddenView have measured
            // sizes to read.
            maskLayout.post {
                adjustMaskHeight()
            }
            // Giving the mask a listener makes it clickable, so taps on the covered area are
            // consumed instead of reaching the views underneath.
            maskLayout.setOnClickListener(LimitClickWrapper(View.OnClickListener { onNoOpClick(it) }))

            var date: String? = null
            // Week uses the Chinese week label, month the Chinese month label, and every other
            // tabType the month-day label. A null label leaves the unlock button's text as it was.
            when (tabType) {
                1 -> date = fortuneDateData?.chineseWeek
                2 -> date = fortuneDateData?.chineseMonth
                else -> date = fortuneDateData?.chineseMonthDay
            }
            date?.let {
                unlockMaskView.text = unlockMaskView.context.getString(R.string.unlock_appointed_date_fortune, it)
            }
            memberMaskView.setOnClickListener(LimitClickWrapper(View.OnClickListener { onMemberUnlockClick(it) }))
            // The unlock button starts the reward-ad flow; the member button opens the member
            // center.
            unlockMaskView.setOnClickListener(LimitClickWrapper(View.OnClickListener { onFortuneAdClick(it) }))
        }
    }

    /**
     * Rechecks the lock at tap time, then builds and lays out the share view synchronously, queues
     * the capture, and reports a click event for the period. Any exception, including a failed
     * cast to CalendarBaseActivity, is swallowed, and then nothing is shared.
     */
    private fun onShareClick(card: WholeFortuneCard, view: View) {
        if (isUnlocked()) {
            try {
                // The file name is fixed, so each share replaces the previous image; the old file
                // is deleted before the new one is written.
                val shareImgFile = File(AppUtils.getShareDirectory(), "Fortune_Day_Share")
                if (shareImgFile.exists()) {
                    shareImgFile.delete()
                }

                initShareView(card)
                // The inflated view is never attached to a window, so it must be measured and laid
                // out by hand before capture. Its width is the screen width minus 12dp and its
                // height is the screen height.
                DimenUtils.layoutView(shareView, DimenUtils.getScreenWidth() - DimenUtils.dpToPx(12f), DimenUtils.getScreenHeight())

                val activity = itemView.context as CalendarBaseActivity
                // The capture runs in a task queued through activity.post rather than directly
                // inside the click handler.
                activity.post {
                    captureAndSaveShareImage(shareImgFile, activity)
                }

                // Event name by period: 0 is day, 1 is week, and any other value is month.
                val eventName = when (tabType) {
                    0 -> "运势-日运-分享-点击"
                    1 -> "运势-周运-分享-点击"
                    else -> "运势-月运-分享-点击"
                }

                StatisticHelper.reportEvent(eventName)
            } catch (ignore: Exception) {
            }
        }
    }

    private fun onTeletextClick(teletext: FortuneAdTeletext, view: View) {
        teletext.dealWithClickAction(thingValueView.context)
        StatisticHelper.reportEvent("运势-转运物-点击")
    }

    private fun initShareView(card: WholeFortuneCard) {
        // Inflated with a null parent, so the root's layout params are not applied and the view
        // stays detached until captured.
        val layout = LayoutInflater.from(itemView.context).inflate(R.layout.share_fortune_layout, null)
        shareView = layout
        layout?.let {
            val dateView = it.findViewById<TextView>(R.id.tv_date)
            val fortuneTypeView = it.findViewById<TextView>(R.id.tv_fortune_type)
            val ownerView = it.findViewById<TextView>(R.id.tv_owner)
            val wholeIndexView = it.findViewById<TextView>(R.id.tv_whole_index)
            val wholeEvaluationView = it.findViewById<TextView>(R.id.tv_whole_evaluation)
            val moneyProgressView = it.findViewById<ShareFortuneHorizontalProgressView>(R.id.sfhpv_money)
            val healthProgressView = it.findViewById<ShareFortuneHorizontalProgressView>(R.id.sfhpv_health)
            val workProgressView = it.findViewById<ShareFortuneHorizontalProgressView>(R.id.sfhpv_work)
            val loveProgressView = it.findViewById<ShareFortuneHorizontalProgressView>(R.id.sfhpv_love)
            val colorTitleView = it.findViewById<TextView>(R.id.tv_color_title)
            val colorValueView = it.findViewById<TextView>(R.id.tv_color_value)
            val numberTitleView = it.findViewById<TextView>(R.id.tv_number_title)
            val numberValueView = it.findViewById<TextView>(R.id.tv_number_value)
            val positionTitleView = it.findViewById<TextView>(R.id.tv_position_title)
            val positionValueView = it.findViewById<TextView>(R.id.tv_position_value)
            val foodTitleView = it.findViewById<TextView>(R.id.tv_food_title)
            val foodValueView = it.findViewById<TextView>(R.id.tv_food_value)
            val summaryView = it.findViewById<TextView>(R.id.tv_summary)

            fortuneTypeView.text = when (tabType) {
                0 -> it.resources.getString(R.string.fortune_today)
                1 -> it.resources.getString(R.string.fortune_this_week)
                else -> it.resources.getString(R.string.fortune_this_month)
            }

            val dateString = formatFortuneDate(card.fortuneDateData)
            dateView.text = dateString
            // Logged-in users see their own profile name when getShowFortuneOrRelated returns 0,
            // and the related user's name otherwise. Logged-out users get the not-logged-in
            // related user. A null user leaves the owner text as the layout defines it.
            var user = if (CalendarUserCenterHelper.isLoggedIn(it.context)) {
                if (FortunePrefs.getShowFortuneOrRelated() == 0) {
                    UserInformationStore.getUserInformation(it.context)
                } else {
                    UserInformationStore.getRelatedUser(it.context)
                }
            } else {
                UserInformationStore.getNotLoginRelatedUser(it.context)
            }
            user?.let {
                ownerView.text = it.name
            }

            card.wholeIndex?.let { wholeIndex ->
                wholeIndexView.text = wholeIndex.index.toString()
            }

            // takeIf turns a blank summary into null, so blank and missing summaries are handled
            // the same way, just as in bindData.
            val summary = card.wholeIndex?.summary?.takeIf { it.isNotBlank() }
            if (summary != null) {
                summaryView.visibility = View.VISIBLE
                summaryView.text = "“$summary”"
            } else {
                summaryView.visibility = View.GONE
            }

            wholeEvaluationView.text = card.wholeIndex?.evaluation

            // The share image shows only the four sub-scores as bars, set straight to their final
            // values with no animation.
            card.subIndex?.let { subIndex ->
                subIndex.money?.let { money ->
                    moneyProgressView.setProgress(money.index)
                }

                subIndex.health?.let { health ->
                    healthProgressView.setProgress(health.index)
                }

                subIndex.work?.let { work ->
                    workProgressView.setProgress(work.index)
                }

                subIndex.love?.let { love ->
                    loveProgressView.setProgress(love.index)
                }
            }

            // Only the colour, number, position and food tips appear in the share image.
            card.tips?.let { tips ->
                tips.color?.let { colorTips ->
                    colorTitleView.text = colorTips.title
                    colorValueView.text = colorTips.value
                    val colorValue = tips.colorValue
                    if (colorValue != null) {
                        try {
                            colorValueView.setTextColor(Color.parseColor(colorValue))
                        } catch (ingore: Exception) {
                        }
                    }
                }

                tips.number?.let { number ->
                    numberTitleView.text = number.title
                    numberValueView.text = number.value
                }

                tips.position?.let { position ->
                    positionTitleView.text = position.title
                    positionValueView.text = position.value
                }

                tips.food?.let { food ->
                    foodTitleView.text = food.title
                    foodValueView.text = food.value
                }
            }
        }
    }

    /**
     * Builds the period label for the share image. It returns null only for a null date; if an
     * exception is thrown, the empty string is returned instead.
     */
    private fun formatFortuneDate(date: FortunePagerFragment.FortuneDate?): String? {
        date ?: return null
        var returnValue = ""
        try {
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, date.year)
            // Calendar months are zero-based, so the 1-based date.month is shifted down by one.
            calendar.set(Calendar.MONTH, date.month - 1)
            calendar.set(Calendar.DAY_OF_MONTH, date.day)

            when (tabType) {
                0 -> {
                    // Example: month 3, day 10 gives "3.10 | " followed by the year.
                    returnValue = "${date.month}." + "${date.day} | ${date.year}"
                }
                // 6 * 24 * 3600 * 1000 is 518,400,000, which fits in Int, so the product does not
                // overflow before it is subtracted from the Long.
                1 -> {
                    // the week range starts six days before the given day
                    calendar.timeInMillis = calendar.timeInMillis - 6 * 24 * 3600 * 1000
                    // Example: day 10 of month 3 steps back six days to the 4th, giving
                    // "3.4-3.10". A step across a month boundary shows the earlier month, because
                    // the month is read after the subtraction.
                    returnValue = "${(calendar.get(Calendar.MONTH) + 1)}." + "${calendar.get(Calendar.DAY_OF_MONTH)}-${date.month}." + "${date.day}"
                }
                else -> {
                    // Example: month 3 gives "3月 | " followed by the year and 年.
                    returnValue = "${date.month}月 | ${date.year}年"
                }
            }
        } catch (ignore: Exception) {
        }

        return returnValue
    }

    private fun captureAndSaveShareImage(shareImgFile: File, activity: CalendarBaseActivity) {
        // The bitmap is drawn on the main thread, where view drawing belongs; only the JPEG write
        // moves to a background thread.
        val shareBitmap = BitmapUtils.captureView(shareView)
        ThreadUtils.runInBackground {
            saveShareBitmap(shareBitmap, shareImgFile, activity)
        }
    }

    private fun saveShareBitmap(bitmap: Bitmap?, shareImgFile: File, activity: CalendarBaseActivity) {
        val saveSuccess = BitmapUtils.saveBitmapAsJpeg(bitmap, shareImgFile)
        // Checked on the background thread after saving. If the activity is finishing by then,
        // nothing is opened and no toast is shown.
        if (!activity.isFinishing) {
            activity.runOnUiThread {
                openShareActivity(saveSuccess, activity, shareImgFile)
            }
        }
    }

    private fun openShareActivity(saveSuccess: Boolean, activity: CalendarBaseActivity, shareImgFile: File) {
        // A failed save shows the share_init_fail toast instead of opening the share screen.
        if (saveSuccess) {
            ShareActivity.start(activity, "", false, shareImgFile.absolutePath)
        } else {
            ToastUtils.showResource(R.string.share_init_fail)
        }
    }

    private fun onMemberUnlockClick(view: View) {
        // Opens the member center with fixed source arguments for the fortune unlock entry.
        MemberCenterActivity.start(memberMaskView.context, "fortuneUnlock", "ysjs")
    }

    private fun adjustMaskHeight() {
        val params = maskLayout.layoutParams
        // Example: a container measured at 1200 px with hiddenView's bottom at 400 px gives an 800
        // px mask.
        params.height = containerLayout.measuredHeight - hiddenView.bottom
        maskLayout.layoutParams = params
    }

    /**
     * Defaults to unlocked. A card is locked only when its date data is present and non-empty, the
     * lock switch is on, the user has no VIP, the comparator for its period returns a positive
     * value, and the period's key is missing from the unlocked set. tabType -1 and other unlisted
     * values never reach a comparator, so they stay unlocked.
     */
    fun isUnlocked(): Boolean {
        var returnValue = true

        fortuneDateData?.let {
            if (!it.isEmpty() && FortuneDataManager.isLockSwitchOn() && !UserInformationStore.hasVip()) {
                var compareValue = 0
                when (tabType) {
                    0 -> {
                        compareValue = FortunePagerComparator.compareDay(it)
                        if (compareValue > 0) {
                            // Keys differ by period: the full date string for days, yearWeek for
                            // weeks and yearMonth for months. onFortuneAdClick adds the same keys.
                            // A null set counts as locked.
                            returnValue = (FortuneDataManager.getUnlockedDays()?.contains(it.toFullDateString())) ?: false
                        }
                    }
                    1 -> {
                        compareValue = FortunePagerComparator.compareWeek(it)
                        if (compareValue > 0) {
                            returnValue = (FortuneDataManager.getUnlockedWeeks()?.contains(it.yearWeek)) ?: false
                        }
                    }
                    2 -> {
                        compareValue = FortunePagerComparator.compareMonth(it)
                        if (compareValue > 0) {
                            returnValue = (FortuneDataManager.getUnlockedMonths()?.contains(it.yearMonth)) ?: false
                        }
                    }
                }
            }
        }

        return returnValue
    }

    /**
     * Shows a reward ad using the source and URL stored in FortunePrefs. Unlocking happens only
     * when the tracker has seen a granted reward before the ad closes.
     */
    private fun onFortuneAdClick(view: View) {
        val activity = unlockMaskView.context as CalendarBaseActivity
        val from = FortunePrefs.getUnlockVideoFrom()
        val activeUrl = FortunePrefs.getUnlockVideoUrl()
        RewardAdManager.loadAndShow(activity, "", from, activeUrl, object : RewardAdTracker("运势页") {
            // Set by reportRewardGranted and consumed on close, so closing an ad without a reward
            // unlocks nothing.
            var rewardGranted = false

            override fun reportPlayEndClose(adType: Int) {
                super.reportPlayEndClose(adType)
                if (rewardGranted) {
                    // Date type passed to reportUnlockedDate: tabType 1 gives 2, tabType 2 gives
                    // 3, and anything else gives 1.
                    val dateType = when (tabType) {
                        1 -> 2
                        2 -> 3
                        else -> 1
                    }
                    FortuneDataManager.reportUnlockedDate(unlockMaskView.context, 2, dateType,
                            fortuneDateData?.year, fortuneDateData?.month, fortuneDateData?.week, fortuneDateData?.day)
                    // Adds the period key to the local unlocked set right away, so isUnlocked
                    // returns true on the next bind without waiting for anything else.
                    val unlocked: String? = when (tabType) {
                        1 -> {
                            fortuneDateData?.yearWeek?.also {
                                FortuneDataManager.getUnlockedWeeks().add(it)
                            }
                        }
                        2 -> {
                            fortuneDateData?.yearMonth?.also {
                                FortuneDataManager.getUnlockedMonths().add(it)
                            }
                        }
                        else -> {
                            fortuneDateData?.toFullDateString()?.also {
                                FortuneDataManager.getUnlockedDays().add(it)
                            }
                        }
                    }

                    // Posts the period type and key for subscribers; a missing key is sent as an
                    // empty string.
                    EventBus.getDefault().post(DateEntry(tabType, unlocked ?: ""))

                    // Cleared so that a repeated close callback does not unlock or post a second
                    // time.
                    rewardGranted = false
                }
            }

            override fun reportRewardGranted(adType: Int) {
                super.reportRewardGranted(adType)
                rewardGranted = true
            }
        })
    }

    /**
     * Called from outside so that the next bindData runs the score animation again.
     */
    fun resetAnimation() {
        hasAnimation = false
    }

    private fun onNoOpClick(view: View) {
        // do nothing
    }

    /**
     * Writes the scores on each animation frame. Each score is the final value times the animated
     * fraction, truncated to Int. For example, index 85 at fraction 0.5 gives 42.5, shown as 42,
     * and fraction 1 gives exactly 85.
     */
    internal class ScoreAnimationUpdater(private val card: WholeFortuneCard,
            private val subIndex: FortuneIndex,
            private val holder: CardWholeFortuneViewHolder) : ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(animation: ValueAnimator) {
            card.wholeIndex?.let {
                val score = (it.index.toFloat() * animation.animatedFraction).toInt()
                // Reaches the holder's private views directly, which Kotlin allows from a nested
                // class.
                holder.circleProgressView.setProgress(score)
                holder.wholeIndexView.text = score.toString()
            }

            subIndex.money?.let {
                val score = (it.index.toFloat() * animation.animatedFraction).toInt()
                holder.moneyProgressView.setProgress(score)
                holder.moneyIndexView.text = score.toString()
            }

            subIndex.health?.let {
                val score = (it.index.toFloat() * animation.animatedFraction).toInt()
                holder.healthProgressView.setProgress(score)
                holder.healthIndexView.text = score.toString()
            }

            subIndex.work?.let {
                val score = (it.index.toFloat() * animation.animatedFraction).toInt()
                holder.workProgressView.setProgress(score)
                holder.workIndexView.text = score.toString()
            }

            subIndex.love?.let {
                val score = (it.index.toFloat() * animation.animatedFraction).toInt()
                holder.loveProgressView.setProgress(score)
                holder.loveIndexView.text = score.toString()
            }
        }
    }
}
