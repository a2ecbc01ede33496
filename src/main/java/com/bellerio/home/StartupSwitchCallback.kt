/*
 * Handles the startup switch result. On success it records the time, reapplies the server domain
 * override and saves the switch. When TabManager.saveTabs returns true, it clears the tab cache
 * and broadcasts a tab refresh. On error it reloads from the test server, and that reload's own
 * callback does not retry again.
 */
package com.bellerio.home

import app.init.AppContextHolder
import android.content.Intent
import com.bellerio.database.EmptySingleObserver
import com.bellerio.home.tab.TabManager
import com.bellerio.http.entity.StartupSwitch
import com.bellerio.utils.preferences.SwitchPreferences

class StartupSwitchCallback(
    private val useTestServer: Boolean
) : EmptySingleObserver<StartupSwitch>() {

    override fun onSuccess(t: StartupSwitch) {
        HomeSwitchManager.lastStartupSwitchTime = System.currentTimeMillis()

        HomeSwitchManager.updateBaseUrl()

        SwitchPreferences.saveStartupSwitch(t)

        if (TabManager.saveTabs(t.tabs)) {
            TabManager.clearTabCache()

            AppContextHolder.getAppInstance().sendBroadcast(
                Intent("action_refresh_main_tab_calendar2345"))
        }
    }

    override fun onError(e: Throwable) {
        // 启动开关拉取失败，切换备用服务器重新拉取(如使用了线上服务器)

        if (!useTestServer) {
            HomeSwitchManager.loadStartupSwitch(true)
        }
    }
}
