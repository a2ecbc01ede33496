/*
 * A fortune-tab header card that inflates its layout into itself and fills an overall score, a
 * circle progress, four sub-score bars and a user name from either the day page or, when user
 * information is invalid, the demo page. Construction runs initView and then refreshData, so every
 * lateinit view is bound before any data is written. Tapping the name opens a role-switch popup
 * kept in popupBuilder, which refreshRelatedData later dismisses or trims. Tapping the content
 * routes to the detail screen or to an information-entry screen, depending on validity and login
 * state.
 */
package com.bellerio.home.fortune.view.binder

import app.init.AppContextHolder
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellerio.R
import com.bellerio.activity.FortuneActivity
import com.bellerio.activity.OpenRelatedFortuneActivity
import com.bellerio.activity.UserInformationActivity
import com.bellerio.analytics.StatisticsReporter
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.data.FortuneDataManager
import com.bellerio.data.UserInformationStore
import com.bellerio.home.CacheHelper
import com.bellerio.home.ui.fragment.fortune.view.FortuneCircleProgressView
import com.bellerio.home.ui.fragment.fortune.view.FortuneHorizontalProgressView
import com.bellerio.home.ui.fragment.fortune.view.FortuneUserPopBuilder
import com.bellerio.bean.UserInformation
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.preferences.FortunePrefs
import com.rj.util.ToastUtils
import com.rj.util.statistic.StatisticHelper
import kotlin.jvm.JvmOverloads

/**
 * The context must be a CalendarBaseActivity, because refreshData casts it during construction and
 * a different context throws ClassCastException from init.
 */
class FortuneTabHeaderView @JvmOverloads constructor(
    private val context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Shown only when user information is valid.
     */
    private lateinit var moreView: TextView

    private lateinit var popDropDownView: View

    /**
     * Placeholder shown only in the demo state, together with the demo page data.
     */
    private lateinit var notOpenFortuneLayout: RelativeLayout

    private lateinit var userNameView: TextView

    private lateinit var wholeIndexView: TextView

    private lateinit var circleProgressView: FortuneCircleProgressView

    private lateinit var wholeEvaluationView: TextView

    private lateinit var moneyView: TextView

    private lateinit var moneySeekbar: FortuneHorizontalProgressView

    private lateinit var healthView: TextView

    private lateinit var healthSeekbar: FortuneHorizontalProgressView

    private lateinit var loveView: TextView

    private lateinit var loveSeekbar: FortuneHorizontalProgressView

    private lateinit var workView: TextView

    private lateinit var workSeekbar: FortuneHorizontalProgressView

    private lateinit var wholeDescView: TextView

    private lateinit var contentLayout: ConstraintLayout

    /**
     * Property initializers and init blocks run in declaration order, so this block runs before
     * popupBuilder below is set to null; neither initView nor refreshData assigns popupBuilder.
     */
    init {
        initView(context)
        refreshData()
    }

    /**
     * Holds the most recently opened role popup so refreshRelatedData can dismiss it or remove a
     * user from it; it stays null until the name is first tapped.
     */
    private var popupBuilder: FortuneUserPopBuilder? = null

    /**
     * Inflating with this as the root attaches the layout directly to the card. Both listeners
     * pass this header to the companion functions, which need its private fields.
     */
    fun initView(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.card_fortune_tab_fortune, this)
        moreView = view.findViewById(R.id.iv_card_fortune_arrow)
        popDropDownView = view.findViewById(R.id.view_pop_win_drop_down)
        notOpenFortuneLayout = view.findViewById(R.id.rl_not_open_fortune)
        userNameView = view.findViewById(R.id.tv_card_fortune_user_name)
        circleProgressView = view.findViewById(R.id.fcpv)

        wholeIndexView = view.findViewById(R.id.tv_whole_index)
        wholeEvaluationView = view.findViewById(R.id.tv_whole_evaluation)

        moneyView = view.findViewById(R.id.tv_card_fortune_value_money)
        moneySeekbar = view.findViewById(R.id.sb_card_fortune_sub_money)

        healthView = view.findViewById(R.id.tv_card_fortune_value_health)
        healthSeekbar = view.findViewById(R.id.sb_card_fortune_sub_health)

        workView = view.findViewById(R.id.tv_card_fortune_value_work)
        workSeekbar = view.findViewById(R.id.sb_card_fortune_sub_work)

        loveView = view.findViewById(R.id.tv_card_fortune_value_love)
        loveSeekbar = view.findViewById(R.id.sb_card_fortune_sub_love)

        wholeDescView = view.findViewById(R.id.tv_card_fortune_whole_desc)

        // The name click builds a fresh popup each time, replacing any previous popupBuilder
        // reference.
        userNameView.setOnClickListener(LimitClickWrapper {
            showRoleSwitchPopup(context, this, it)
        })
        contentLayout = view.findViewById(R.id.cl_content)

        contentLayout.setOnClickListener(LimitClickWrapper {
            openFortuneDetail(this, context, it)
        })
    }

    /**
     * Safe to call again after a role switch; it rebinds every section that the chosen page
     * provides.
     */
    fun refreshData() {
        // A visible loading dialog is treated as a pending user switch, so the refresh that
        // follows it closes the dialog and shows the success toast.
        val isCancelSwitchUser = (context as CalendarBaseActivity).isLoadingShowing
        if (isCancelSwitchUser) {
            context.hideLoadingDialog()
            ToastUtils.showResource(R.string.switch_fortune_owner_success)
        }

        // The valid branch trims the description from the start and shows the name and arrow. The
        // demo branch trims from the end and hides the name row, but still sets the demo name
        // text.
        val fortunePage = if (UserInformationStore.isUserInformationValid(context)) {
            moreView.visibility = View.VISIBLE
            wholeDescView.ellipsize = TextUtils.TruncateAt.START
            notOpenFortuneLayout.visibility = View.GONE
            userNameView.visibility = View.VISIBLE
            FortuneDataManager.getDayPage()
        } else {
            moreView.visibility = View.GONE
            wholeDescView.ellipsize = TextUtils.TruncateAt.END
            notOpenFortuneLayout.visibility = View.VISIBLE
            userNameView.visibility = View.GONE
            userNameView.text = AppContextHolder.getContext().getString(R.string.fortune_demo_user_name)
            FortuneDataManager.getDemoPage()
        }
        // A null page or a null section skips its block, so the views keep whatever values they
        // showed before rather than being cleared.
        fortunePage?.whole?.apply {
            wholeIndexView.text = index.toString()
            wholeEvaluationView.text = evaluation
            circleProgressView.setProgress(index)
            wholeDescView.text = analysis
        }
        // A non-blank current name overrides the demo name set above. A null or blank name keeps
        // the text that is already there.
        FortuneDataManager.getCurrentUserName()?.takeIf {
            it.isNotBlank()
        }?.apply {
            userNameView.text = this
        }
        fortunePage?.fortuneMoney?.apply {
            moneyView.text = index.toString()
            moneySeekbar.setProgress(index)
        }
        fortunePage?.fortuneHealth?.apply {
            healthView.text = index.toString()
            healthSeekbar.setProgress(index)
        }
        fortunePage?.fortuneWork?.apply {
            workView.text = index.toString()
            workSeekbar.setProgress(index)
        }
        fortunePage?.fortuneLove?.apply {
            loveView.text = index.toString()
            loveSeekbar.setProgress(index)
        }
    }

    /**
     * For example, relatedId 5 removes user 5 from the open popup and then recomputes the
     * displayed name. -2 closes the popup and also recomputes the name, and -1 leaves everything
     * untouched.
     */
    fun refreshRelatedData(relatedId: Int) {
        // -1: nothing changed; -2: only close the role popup; otherwise the related user with this id was removed
        if (relatedId != -1) {
            if (relatedId == -2) {
                popupBuilder?.dismiss()
            } else {
                popupBuilder?.deleteRelatedUser(relatedId)
            }
            // When logged in, a preference value of 0 shows the user's own record and any other
            // value shows the related user. Each path falls back to a fixed default label when the
            // name is missing.
            if (CalendarUserCenterHelper.isLoggedIn(context)) {
                val relatedUser = UserInformationStore.getRelatedUser(context)
                if (FortunePrefs.getShowFortuneOrRelated() == 0) {
                    val indexUserInformationBean = UserInformationStore.getUserInformation(context)
                    userNameView.text = indexUserInformationBean?.name ?: "我自己"
                } else {
                    userNameView.text = relatedUser?.name ?: "我自己"
                }
            } else {
                // When not logged in, only the not-logged-in related user is consulted.
                val relatedUser = UserInformationStore.getNotLoginRelatedUser(context)
                userNameView.text = relatedUser?.name ?: "我自己"
            }
        }
    }

    companion object {
        /**
         * The popup's user list comes from the related-info cache only when logged in with valid
         * own information, or from the not-logged-in cache otherwise. A logged-in user without
         * valid information gets a null list.
         */
        private fun showRoleSwitchPopup(
            context: Context,
            headerView: FortuneTabHeaderView,
            view: View
        ) {
            val isLogin = CalendarUserCenterHelper.isLoggedIn(context)

            val users = if (isLogin) {
                if (UserInformationStore.getUserInformation(context)?.isValid() == true) {
                    CacheHelper.getList("cache_key_related_info", UserInformation::class.java)
                } else {
                    null
                }
            } else {
                CacheHelper.getList(
                    "cache_not_login_key_related_info",
                    UserInformation::class.java
                )
            }

            headerView.popupBuilder =
                FortuneUserPopBuilder(headerView.context as CalendarBaseActivity, users, "fortunePage")
            // The popup anchors to the drop-down view rather than to the tapped name. onChanged
            // writes the chosen name straight into the header, while dismissal changes nothing.
            headerView.popupBuilder?.showAsDropDown(
                headerView.popDropDownView,
                object : FortuneUserPopBuilder.OnFortuneUserPopListener {
                    override fun onDismiss() {
                    }

                    override fun onChanged(userName: String?) {
                        headerView.userNameView.text = userName
                    }
                })
            // Each tap reports to two analytics channels, one with a readable label and one with
            // an event key.
            StatisticHelper.reportEvent("运势tab页-运势卡片-角色切换-点击")
            StatisticsReporter.onEvent("fortunePage_switchRoleClick")
        }

        /**
         * Valid information opens the fortune detail with an empty argument. Otherwise, logged-in
         * users go to information entry with source 1 and others go to the related-fortune opener
         * with 0, both tagged with the page name.
         */
        private fun openFortuneDetail(
            headerView: FortuneTabHeaderView,
            context: Context,
            view: View
        ) {
            val isFortuneOpened =
                UserInformationStore.isUserInformationValid(headerView.context)
            if (isFortuneOpened) {
                FortuneActivity.start(context, "")
            } else {
                if (CalendarUserCenterHelper.isLoggedIn(headerView.context)) {
                    UserInformationActivity.launchWithSource(
                        headerView.context,
                        1,
                        "fortunePage"
                    )
                } else {
                    OpenRelatedFortuneActivity.startActivity(
                        headerView.context,
                        0,
                        "fortunePage"
                    )
                }
            }
            // Reported after navigation on every path, whichever screen was opened.
            StatisticHelper.reportEvent("运势tab页-运势卡片-点击")
        }
    }
}
