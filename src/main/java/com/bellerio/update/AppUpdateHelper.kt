package com.bellerio.update

import android.app.Application
import android.content.Context
import com.bellerio.AppConstants
import com.bellerio.utils.AppUtils
import com.jaltetor.commonlib.bean.UpgradeResponse
import com.jaltetor.commonlib.interfacz.ICheckUpdateCallback
import com.jaltetor.upgradecore.config.UpgradeConfig
import com.jaltetor.upgradecore.manager.UpgradeManager

/**
 * App update through the upgrade SDK (UpgradeManager): set up once after consent, then checked
 * after the start switches are fetched.
 */
object AppUpdateHelper : AppUpdateImpl {

    /**
     * Guards UpgradeManager.init so it runs at most once per process.
     */
    private var initialized = false

    @JvmStatic
    fun initialize(context: Context?) {
        // Any context works, since its application context is used. One whose application context
        // is not an Application does nothing.
        init(context?.applicationContext as? Application)
    }

    @JvmStatic
    fun checkAppUpdate2(context: Context?, isManual: Boolean) {
        checkAppUpdate(context, isManual)
    }

    override fun init(application: Application?) {
        // A null application leaves initialized false, so a later call can still set up.
        if (application == null || initialized) return
        UpgradeManager.init(
            application,
            UpgradeConfig().setAppkey(AppConstants.appKey).setChannel(AppUtils.getMarketName()),
            false
        )
        initialized = true
    }

    /**
     * @param checkType true for a check the user asked for (shows "already the latest" too)
     */
    override fun checkAppUpdate(activity: Context?, checkType: Boolean) {
        if (activity == null) return
        // Set up here too, so a check before the first initialize still works; after that this
        // does nothing.
        initialize(activity)
        UpgradeManager.checkUpdate(activity, checkType)
    }

    override fun checkAppUpdateOnly(activity: Context?, callBack: CheckUpdateCallback?) {
        // A null context still reaches the callback, as an error with no message.
        if (activity == null) {
            callBack?.onError(null)
            return
        }
        initialize(activity)
        UpgradeManager.onlyCheckUpdate(activity, object : ICheckUpdateCallback {
            // The answer comes through onResponse; this callback is not used.
            override fun onSuccess(code: Int) {
            }

            override fun onResponse(response: UpgradeResponse?) {
                // A null response counts as no new version.
                callBack?.result(response?.isNewVersion == true)
            }

            override fun onError(code: Int, msg: String?) {
                callBack?.onError(msg)
            }
        })
    }
}
