/*
 * Throttles and sends a server check of whether the logged-in user can upgrade, then broadcasts
 * any result. checkUpgrade stops on a blank tag, a logged-out user, a call inside the configured
 * interval since the last successful response, or a missing pass id, and otherwise enqueues the
 * request. UpgradeCallback posts a UserUpgradeHolder with the data and the original tag on
 * EventBus, then stamps the shared lastCheckTime that the next checkUpgrade compares against.
 */
package com.bellerio.user.growth

import app.init.AppContextHolder
import com.bellerio.event2.UserUpgradeHolder
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.user.UserUpgradeInfo
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.preferences.CommonSwitchStore
import com.rj.http.Call
import com.rj.http.HttpProxyFactory
import com.rj.http.SimpleCallback
import com.rj.http.bean.Response
import org.greenrobot.eventbus.EventBus

/**
 * 用户升级检查器
 * 负责检查用户是否可以升级
 */
object UpgradeChecker {

    /**
     * Time in milliseconds of the last successful response; failed responses leave it unchanged,
     * so they do not start a new throttle window.
     */
    private var lastCheckTime = 0L

    /**
     * 检查用户是否可以升级
     * @param upgradeTag 升级标识
     */
    fun checkUpgrade(upgradeTag: String?) {

        // 如果 upgradeTag 为空，直接返回
        if (upgradeTag.isNullOrBlank()) return

        // 检查是否登录
        if (!CalendarUserCenterHelper.isLoggedIn(AppContextHolder.getContext())) return

        // 检查强制请求间隔
        val currentTime = System.currentTimeMillis()
        val forceRequestInterval = CommonSwitchStore.growthRequestInterval
        // Example: with an interval of 60000 and a last success 30000 ms ago, 30000 < 60000, so
        // the call returns without a request.
        if (currentTime - lastCheckTime < forceRequestInterval) return

        // 从服务器获取数据
        val loginPassId = CalendarUserCenterHelper.getLoginPassId(AppContextHolder.getContext())
        if (loginPassId.isNullOrBlank()) return
        ApiProvider.apiList.fetchUserUpgradeInfo(loginPassId).enqueue(UpgradeCallback(upgradeTag))
    }

    class UpgradeCallback(private val upgradeTag: String?) : SimpleCallback<Response<UserUpgradeInfo?>?>() {
        override fun onResponse(call: Call<Response<UserUpgradeInfo?>?>?,
                                response: Response<UserUpgradeInfo?>?) {
            if(!HttpProxyFactory.isSuccess(response)) {
                return
            }

            response?.data?.let {
                EventBus.getDefault().post(UserUpgradeHolder(it, upgradeTag))
            }
            // Stamped after any successful response, even when data is null, so the throttle
            // window starts then.
            lastCheckTime = System.currentTimeMillis()
        }
    }
}
