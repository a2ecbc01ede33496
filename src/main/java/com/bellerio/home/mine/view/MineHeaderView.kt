/*
 * LinearLayout that inflates the user info header and shows either its login block or its logout
 * block, based on CalendarUserCenterHelper.isLoggedIn. refreshLoginState runs at construction and
 * again at the start of refreshUserInfo, which then fills the level rows from a UserGrowthInfo.
 * The Bottom getters measure rows in this view's coordinates through visibleBottom, so their
 * values are only meaningful after layout.
 */
package com.bellerio.home.mine.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.bellerio.databinding.ViewMinetabUserInfoBinding
import com.bellerio.http.entity.user.UserGrowthInfo
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.LimitClickWrapper

/**
 * Header of the mine tab: the login prompt when logged out; the phone number and the growth level
 * when logged in. The *Bottom values are the bottoms of the rows the tab lines its card list up
 * with, 0 while a row is hidden.
 */
class MineHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewMinetabUserInfoBinding

    init {
        orientation = VERTICAL
        binding = ViewMinetabUserInfoBinding.inflate(LayoutInflater.from(context), this)
        // as? passes null to login when the context is not an Activity, for example the
        // application context.
        binding.headerLogoutLayout.setOnClickListener(LimitClickWrapper {
            CalendarUserCenterHelper.login(context as? Activity, "me")
        })
        // Sets the initial blocks before any growth info arrives.
        refreshLoginState()
    }

    val tvLoginBottom: Int
        get() = visibleBottom(binding.loginText)

    val tvUseAppDaysBottom: Int
        get() = visibleBottom(binding.useAppDaysText)

    val tvUserNextLevelBottom: Int
        get() = visibleBottom(binding.nextLevelText)

    val llUserPropertyBottom: Int
        get() = visibleBottom(binding.userPropertyLayout)

    fun refreshLoginState() {
        val loggedIn = CalendarUserCenterHelper.isLoggedIn(context)
        binding.headerLoginLayout.visibility = if (loggedIn) View.VISIBLE else View.GONE
        binding.headerLogoutLayout.visibility = if (loggedIn) View.GONE else View.VISIBLE
        // The phone text is cleared on logout so no earlier number stays behind in the hidden
        // block.
        binding.loginPhoneText.text = if (loggedIn) CalendarUserCenterHelper.getLoginPhone(context) else ""
        // When logged in, the level rows are left as they were; only refreshUserInfo shows them.
        if (!loggedIn) {
            binding.levelLayout.visibility = View.GONE
            binding.nextLevelText.visibility = View.GONE
        }
    }

    /**
     * A null growth info keeps the level rows as they are and only refreshes the login state.
     */
    fun refreshUserInfo(growthInfo: UserGrowthInfo?) {
        refreshLoginState()
        if (growthInfo == null || !CalendarUserCenterHelper.isLoggedIn(context)) {
            return
        }
        binding.levelLayout.visibility = View.VISIBLE
        binding.levelText.text = growthInfo.curLevelName
        // Below the top level, for example curLevel 3 with maxLevel 5, the next-level row shows
        // nextLevel and requireGrowth. At the top level it is hidden.
        if (growthInfo.curLevel < growthInfo.maxLevel) {
            binding.nextLevelText.visibility = View.VISIBLE
            binding.nextLevelText.text = "距Lv${growthInfo.nextLevel}还需${growthInfo.requireGrowth}成长值"
        } else {
            binding.nextLevelText.visibility = View.GONE
        }
    }

    /**
     * Adds each ancestor's top up to this view. For example, a row with bottom 40 inside a
     * container at top 100 gives 140. A hidden row or hidden ancestor gives 0.
     */
    private fun visibleBottom(view: View): Int {
        if (view.visibility != View.VISIBLE) {
            return 0
        }
        var bottom = view.bottom
        var parent = view.parent
        while (parent is View && parent !== this) {
            if (parent.visibility != View.VISIBLE) {
                return 0
            }
            bottom += parent.top
            parent = parent.parent
        }
        return bottom
    }
}
