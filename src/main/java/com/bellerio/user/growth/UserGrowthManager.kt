/*
 * Holds the user's growth and level data. fetchGrowth requests it from the server, and
 * GrowthInfoCallback saves a successful result into UserGrowthPrefs, CacheHelper and
 * MineTabPreferences. postGrowth then broadcasts a UserGrowthState on EventBus, with null data
 * when the request failed. buildCachedGrowthInfo and getMeritInfo read back only what the last
 * successful fetch stored. The cached first-login info is shown once by showFirstLoginDialog, and
 * pendingUpgrade is shared state that a deep-link fetch sets and only setPendingUpgrade clears.
 */
package com.bellerio.user.growth

import app.init.AppContextHolder
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.event2.UserGrowthState
import com.bellerio.home.CacheHelper
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.task.UserMeritInfo
import com.bellerio.http.entity.user.UserGrowthInfo
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.user.level.dialog.UserUpgradeDialog
import com.bellerio.utils.preferences.MineTabPreferences
import com.bellerio.utils.preferences.UserGrowthPrefs
import com.rj.http.Call
import com.rj.http.HttpProxyFactory
import com.rj.http.SimpleCallback
import com.rj.http.bean.Response
import org.greenrobot.eventbus.EventBus

/**
 * 用户成长值管理类
 * 统一管理成长值的获取、缓存、分发
 */
object UserGrowthManager {

    /**
     * Becomes true once a fetch started with fromDeepLink finishes, whether it succeeded or
     * failed; nothing here resets it except setPendingUpgrade.
     */
    private var pendingUpgrade: Boolean = false

    fun isPendingUpgrade() = pendingUpgrade

    fun setPendingUpgrade(pending: Boolean) {
        pendingUpgrade = pending
    }

    /**
     * The event is posted before pendingUpgrade is set, so a subscriber that runs synchronously
     * inside post reads the earlier flag value.
     */
    private fun postGrowth(growthInfo: UserGrowthInfo?, fromDeepLink: Boolean) {
        EventBus.getDefault().post(UserGrowthState(growthInfo, fromDeepLink))
        if(fromDeepLink) {
            pendingUpgrade = true
        }
    }

    /**
     * 展示首次登录升级弹窗
     */
    fun showFirstLoginDialog(activity: CalendarBaseActivity?) {
        if(!CalendarUserCenterHelper.isLoggedIn(AppContextHolder.getContext())) return
        // Only a resumed activity gets the dialog; otherwise nothing happens and the cached entry
        // stays for a later call.
        val visibleActivity = if(activity?.resumed == true) activity else null
        if(visibleActivity != null) {
            CacheHelper.getObject("cache_key_user_upgrade_first_login", UserGrowthInfo.FirstLoginInfo::class.java)?.let {
                // The entry is removed before showing, so each cached first-login record produces
                // the dialog at most once.
                CacheHelper.removeCache("cache_key_user_upgrade_first_login")
                // isNewUser is an integer flag, and only the value 1 counts as a new user.
                UserUpgradeDialog.createFirstDialog(it.curLevel, it.curLevelName, it.urlType, it.url,
                    it.introduceUrl, it.privileges, it.isNewUser == 1
                ).show(visibleActivity.fragmentManager, UserUpgradeDialog::class.java.simpleName)
            }
        }
    }

    fun clearUserInfo() {
        UserGrowthPrefs.clear()
    }

    /**
     * 从服务器获取成长值信息
     */
    fun fetchGrowth(fromDeepLink: Boolean) {
        val loginPassId = CalendarUserCenterHelper.getLoginPassId(AppContextHolder.getContext())
        // Both callback paths end in postGrowth, either with data or with null, so listeners get
        // an event for each finished fetch.
        ApiProvider.apiList.fetchUserGrowthInfo(loginPassId).enqueue(GrowthInfoCallback(fromDeepLink))
    }

    /**
     * 从缓存返回上次请求成功的成长信息
     */
    fun buildCachedGrowthInfo(): UserGrowthInfo {
        // Fields that have no stored copy get fixed values (0, 0 and 1), and the last argument is
        // null. The merit info comes from the same cache key that getMeritInfo reads.
        return UserGrowthInfo(UserGrowthPrefs.getCurLevel(),
            UserGrowthPrefs.getCurLevelName(),
            UserGrowthPrefs.getNextLevel(),
            UserGrowthPrefs.getMaxLevel(),
            UserGrowthPrefs.getRequireGrowth(),
            UserGrowthPrefs.getTodayGrowth(),
            UserGrowthPrefs.getTotalGrowth(),
            UserGrowthPrefs.getHasUpgraded(),
            UserGrowthPrefs.getAssetsAmount(),
            UserGrowthPrefs.getNeedMerit(),
            UserGrowthPrefs.getMeritProgress(),
            0,
            0,
            1,
            UserGrowthPrefs.getStartColor(),
            UserGrowthPrefs.getEndColor(),
            UserGrowthPrefs.getBackground(),
            UserGrowthPrefs.getRightIcon(),
            UserGrowthPrefs.getLevelColor(),
            CacheHelper.getObject("cache_key_user_merit_info", UserMeritInfo::class.java),
            null)
    }

    fun getMeritInfo(): UserMeritInfo? = CacheHelper.getObject("cache_key_user_merit_info", UserMeritInfo::class.java)

    class GrowthInfoCallback(val fromDeepLink: Boolean) : SimpleCallback<Response<UserGrowthInfo?>?>() {
        override fun onFailure(call: Call<Response<UserGrowthInfo?>?>?, t: Throwable?) {
            postGrowth(null, fromDeepLink)
        }

        override fun onResponse(call: Call<Response<UserGrowthInfo?>?>?,
                                response: Response<UserGrowthInfo?>?) {
            // A response counts only if HttpProxyFactory reports success and data is non-null;
            // anything else takes the same path as a network failure.
            val info = response?.takeIf { HttpProxyFactory.isSuccess(it) }?.data
            if(info != null) {
                UserGrowthPrefs.saveAll(curLevel = info.curLevel, curLevelName = info.curLevelName,
                    nextLevel = info.nextLevel, maxLevel = info.maxLevel,
                    requireGrowth = info.requireGrowth, todayGrowth = info.todayGrowth,
                    totalGrowth = info.totalGrowth, hasUpgraded = info.hasUpgraded,
                    assetsAmount = info.assetsAmount,
                    needMerit = info.needMerit, meritProgress = info.meritProgress,
                    startColor = info.start_color,endColor = info.end_color,background = info.background,
                    rightIcon = info.rightUrl,levelColor = info.levelColor
                    )
                // Written on every successful fetch, replacing any earlier first-login entry that
                // showFirstLoginDialog has not yet consumed.
                CacheHelper.putCache("cache_key_user_upgrade_first_login", info.firstLoginInfo)
                CacheHelper.putCache("cache_key_user_merit_info", info.userMeritInfo)
                MineTabPreferences.setTaskNum(info.taskNum)
                MineTabPreferences.setTaskTotalMerit(info.taskTotalMerit)
                MineTabPreferences.setToday(info.isToday)
                postGrowth(info, fromDeepLink)
            } else {
                postGrowth(null, fromDeepLink)
            }
        }
    }
}
