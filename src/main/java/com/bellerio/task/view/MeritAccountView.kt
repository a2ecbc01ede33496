/*
 * Shows a user's total merit and merit rank, and sends taps on its two rows to web pages. The host
 * feeds data through refreshView. A null value hides the whole view; otherwise both numbers are
 * formatted into the cached TextViews. onClick tells the rows apart by id: the total row opens the
 * stored merit record path, and the rank row opens the merit home path, or starts login for a
 * logged-out user using the activity given through setActivity.
 */
package com.bellerio.task.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bellerio.R
import com.bellerio.http.api.ApiList
import com.bellerio.http.entity.task.UserMeritInfo
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.CalendarUtils
import com.bellerio.utils.LinkRouter
import com.bellerio.utils.SpanTextBuilder
import com.bellerio.utils.preferences.CommonSwitchStore

class MeritAccountView : RelativeLayout, View.OnClickListener {

    private lateinit var meritLinearLayout: LinearLayout
    private lateinit var totalMeritView: TextView
    private lateinit var meritSortView: TextView
    /**
     * Passed to login from the rank row. It stays null until setActivity is called, and null is
     * passed on as it is.
     */
    private var activity: Activity? = null
    /**
     * Last non-null info given to refreshView; a null refresh leaves it unchanged.
     */
    private var meritInfo: UserMeritInfo? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * All constructors end here. It inflates the layout into this view, caches the child views,
     * and points both row layouts at onClick.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_user_merit_layout, this)
        totalMeritView = findViewById(R.id.tv_total_merit)
        meritSortView = findViewById(R.id.tv_merit_sort)
        meritLinearLayout = findViewById(R.id.ll_merit)
        val allMeritLayout: RelativeLayout = findViewById(R.id.rl_total_merit)
        val meritSortLayout: RelativeLayout = findViewById(R.id.rl_merit_sort)
        allMeritLayout.setOnClickListener(this)
        meritSortLayout.setOnClickListener(this)
    }

    fun refreshView(userMeritInfo: UserMeritInfo?) {
        if (userMeritInfo != null) {
            meritInfo = userMeritInfo
            visibility = View.VISIBLE
            val totalMeritNumber: Int = userMeritInfo.totalMerit
            // A negative total skips this block, so the total text keeps whatever it showed
            // before.
            if (totalMeritNumber >= 0) {
                var totalMeritNumberStr = CalendarUtils.formatWan(totalMeritNumber)
                if (!TextUtils.isEmpty(totalMeritNumberStr)) {
                    val spanTextBuilder = SpanTextBuilder()
                    var totalMeritText: CharSequence = totalMeritNumberStr
                    // Only the first matching branch runs. 千万 is checked before 万 because any
                    // string containing 千万 also contains 万. The matched suffix is stripped from
                    // the number and given to the builder's style call on its own. With no suffix,
                    // the plain string is shown.
                    when {
                        totalMeritNumberStr.contains("千万") -> {
                            totalMeritNumberStr = totalMeritNumberStr.replace("千万", "")
                            totalMeritText = spanTextBuilder.text(totalMeritNumberStr).style("千万", 15, "#333333", true, false).build()
                        }
                        totalMeritNumberStr.contains("万") -> {
                            totalMeritNumberStr = totalMeritNumberStr.replace("万", "")
                            totalMeritText = spanTextBuilder.text(totalMeritNumberStr).style("万", 15, "#333333", true, false).build()
                        }
                        totalMeritNumberStr.contains("亿") -> {
                            totalMeritNumberStr = totalMeritNumberStr.replace("亿", "")
                            totalMeritText = spanTextBuilder.text(totalMeritNumberStr).style("亿", 15, "#333333", true, false).build()
                        }
                    }
                    totalMeritView.text = totalMeritText
                } else {
                    // Reached only when the formatted string is empty, so the text is cleared.
                    totalMeritView.text = totalMeritNumberStr
                }
            }
            val meritSort = userMeritInfo.meritSort
            // Example: 123456 shows 10W+, 42 shows 42, and 0 or a negative rank shows the
            // placeholder.
            meritSortView.text = when {
                meritSort >= 100000 -> "10W+"
                meritSort > 0 -> meritSort.toString()
                else -> "- -"
            }
        } else {
            // Null info hides the whole view; a later non-null refresh shows it again.
            visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_total_merit -> {
                var meritRecordUrl = CommonSwitchStore.getMeritRecordUrl()
                // Adds eventSource=task only if it is absent, using & when a query already exists:
                // /a?x=1 becomes /a?x=1&eventSource=task, and /a becomes /a?eventSource=task.
                if (!meritRecordUrl.contains("eventSource")) {
                    meritRecordUrl = if (meritRecordUrl.contains("?")) {
                        "$meritRecordUrl&eventSource=task"
                    } else {
                        "$meritRecordUrl?eventSource=task"
                    }
                }
                // The stored path is relative; it is joined to ApiList.getHost() before opening.
                if (!TextUtils.isEmpty(meritRecordUrl)) {
                    LinkRouter.openPage(context, ApiList.getHost() + meritRecordUrl, "")
                }
            }

            R.id.rl_merit_sort -> {
                if (!CalendarUserCenterHelper.isLoggedIn(context)) {
                    CalendarUserCenterHelper.login(activity, "", null)
                } else {
                    val meritHomeUrl = CommonSwitchStore.getMeritHomeUrl()
                    if (!TextUtils.isEmpty(meritHomeUrl)) {
                        LinkRouter.openPage(context, ApiList.getHost() + meritHomeUrl, "")
                    }
                }
            }
        }
    }

    /**
     * Call this before a logged-out user taps the rank row; otherwise login receives a null
     * activity.
     */
    fun setActivity(activity: Activity?) {
        this.activity = activity
    }
}
