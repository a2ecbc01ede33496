/*
 * Routes numbered messages to home-screen startup work: switch loading and reporting, ad and
 * growth fetches, a permission check and user info loading. Each listed what value makes its own
 * calls; any other value, such as 6, is ignored. The activity is held weakly, so branches needing
 * it skip or pass null once it is gone.
 */
package com.bellerio.home

import android.content.Intent
import android.os.Handler
import android.os.Message
import com.bellerio.data.AdDataManager
import com.bellerio.data.FortuneDataManager
import com.bellerio.home.adcorner.UserInfoLoader
import com.bellerio.home.mine.presenter.MinePresenter
import com.bellerio.permission.PermissionHelper
import com.bellerio.user.growth.UserGrowthManager
import com.bellerio.utils.NetworkUtils
import com.rj.util.runtime.ThreadUtils
import com.rj.util.statistic.StatisticHelper
import app.init.AppContextHolder
import java.lang.ref.WeakReference

class HomeHandler(activity: HomeActivity) : Handler() {
    /**
     * Weak so a queued message does not keep a finished HomeActivity from being collected.
     */
    private val activityRef = WeakReference(activity)

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            1 -> {
                // A message without a bundle or without this key counts as not a hot start.
                val extra = msg.data?.getBoolean(KEY_IS_HOT_START, false) ?: false
                HomeSwitchManager.loadCommonSwitch(extra)
            }
            2 -> HomeSwitchManager.reportHijackSwitch()
            3 -> {
                // The ad fetch runs only while the activity exists and the network is available;
                // otherwise the message is dropped without retry.
                activityRef.get()?.takeIf { NetworkUtils.isNetworkAvailable }?.let {
                    AdDataManager.fetchAdInfo(it)
                }
            }
            4 -> MinePresenter.Companion.fetchIfTabEnabled()
            5 -> UserGrowthManager.fetchGrowth(true)
            7 -> HomeSwitchManager.loadStartupSwitch(false)
            // This handler is passed along so the permission callback can still reach the
            // activity.
            8 -> ThreadUtils.runInBackground { requestPermissions(this) }
            9 -> {
                FortuneDataManager.queryRelatedUsers(AppContextHolder.getAppContext(), -1)
                UserInfoLoader(activityRef.get()).loadUserInfo()
            }
        }
    }

    companion object {
        const val MSG_LOAD_COMMON_SWITCH = 1
        const val MSG_REPORT_HIJACK_SWITCH = 2
        const val MSG_FETCH_AD_INFO = 3
        const val MSG_RESET_MINE = 4
        const val MSG_FETCH_USER_GROWTH = 5
        const val MSG_LOAD_STARTUP_SWITCH = 7
        const val MSG_REQUEST_PERMISSIONS = 8
        const val MSG_LOAD_USER_INFO = 9
        const val KEY_IS_HOT_START = "isHotStart"

        private fun requestPermissions(handler: HomeHandler) {
            // For each of the two permissions, the event is the granted label if it is in granted,
            // else the denied label if in denied, else the unknown label; a null list counts as
            // not containing it.
            PermissionHelper.checkPermissions(AppContextHolder.getAppContext()) { granted, denied ->
                StatisticHelper.reportEvent(
                    if (granted != null && granted.contains("android.permission.WRITE_EXTERNAL_STORAGE")) "\u5b58\u50a8\u6743\u9650-\u5df2\u6388\u6743"
                    else if (denied != null && denied.contains("android.permission.WRITE_EXTERNAL_STORAGE")) "\u5b58\u50a8\u6743\u9650-\u672a\u6388\u6743"
                    else "\u5b58\u50a8\u6743\u9650-\u672a\u77e5"
                )
                StatisticHelper.reportEvent(
                    if (granted != null && granted.contains("android.permission.READ_PHONE_STATE")) "\u8bbe\u5907\u6743\u9650-\u5df2\u6388\u6743"
                    else if (denied != null && denied.contains("android.permission.READ_PHONE_STATE")) "\u8bbe\u5907\u6743\u9650-\u672a\u6388\u6743"
                    else "\u8bbe\u5907\u6743\u9650-\u672a\u77e5"
                )
                if (granted != null && granted.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                    granted.contains("android.permission.ACCESS_FINE_LOCATION")
                }
                // Sent whatever the permission results were, but only while the activity is still
                // alive.
                handler.activityRef.get()?.sendBroadcast(
                    Intent("action_location_calendar2345")
                )
            }
        }
    }
}
