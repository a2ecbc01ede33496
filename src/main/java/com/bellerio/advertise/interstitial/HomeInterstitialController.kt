/*
 * Controls the home screen interstitial, preferring a cached private ad over a partner network ad.
 * showIfDue gates on hot-start time, show applies the install and daily limits and starts an impl,
 * and the callback either resets or marks the ad as waiting. showDialogIfReady later shows a
 * waiting ad once the home activity passes canShow. The activity is held only between show and
 * reset.
 */
package com.bellerio.advertise.interstitial

import com.bellerio.advertise.AdvertiseManager
import com.bellerio.advertise.privateinterstitial.impl.PrivateInterstitialAd
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.data.UserInformationStore
import com.bellerio.home.HomeActivity
import com.bellerio.utils.ActivityUtils
import com.bellerio.utils.preferences.CommonSwitchStore
import kotlin.contracts.ExperimentalContracts

class HomeInterstitialController {
    /**
     * Kept so showDialogIfReady can show a waiting ad later; reset drops it.
     */
    private var activity: HomeActivity? = null
    private var impl: IInterstitialImpl? = null
    @Volatile
    private var loading: Boolean = false
    @Volatile
    private var waitingToShow: Boolean = false

    fun reset() {
        loading = false
        waitingToShow = false
        activity = null
        impl?.destroy()
        impl = null
    }

    fun dismissDialog() {
        // Only a private ad has a dialog to dismiss here; partner ads are left running.
        if (impl is PrivateInterstitialAd) {
            (impl as PrivateInterstitialAd).dismissDialog()
            reset()
        }
    }

    fun showIfDue(activity: HomeActivity?, hotStartMs: Long) {
        // No show for a non-positive time or one below the configured interval, e.g. 20000 against
        // an interval of 30000.
        if (hotStartMs <= 0) return
        if (hotStartMs < CommonSwitchStore.adInterstitialHotStartShowIntervalMillis) return
        show(activity)
    }

    fun isLoading() = loading

    //配置的延迟秒数减去页面已停留的秒数，不小于0
    private fun getRemainingDelay(activity: CalendarBaseActivity): Int {
        // E.g. a delay of 5 with resumedDuration 3500 ms gives 5 - 3 = 2; after 8000 ms it gives
        // -3, clamped to 0.
        val delay = CommonSwitchStore.adInterstitialDelayShowTime - (activity.resumedDuration / 1000).toInt()
        return if (delay < 0) 0 else delay
    }

    fun show(activity: HomeActivity?) {
        activity ?: return
        if (loading) return
        loading = true
        waitingToShow = false

        CommonSwitchStore.incrementAdInterstitialLoadCount()
        if (CommonSwitchStore.adInterstitialLoadTotal <= CommonSwitchStore.adInterstitialNotShowTimesFromInstall) {
            loading = false
            return
        }

        val totalShowTimesDaily = CommonSwitchStore.adInterstitialTotalShowTimesDaily
        val todayLoadTimes = CommonSwitchStore.localAdTodayLoadTimes
        if (totalShowTimesDaily <= 0 || todayLoadTimes > totalShowTimesDaily) {
            loading = false
            return
        }

        this.activity = activity

        val remainingDelay = getRemainingDelay(activity)
        // A private ad cached for today's count wins and skips the partner gate and the VIP check.
        val privateInterstitialAd = PrivateInterstitialAd.findCachedAd(todayLoadTimes)
        if (privateInterstitialAd != null) {
            impl = PrivateInterstitialAd(privateInterstitialAd)
            impl?.loadAndShow(activity, remainingDelay, callback, PAGE_HOME)
        } else if (todayLoadTimes > CommonSwitchStore.adInterstitialPartnerNotShowTimesDaily &&
                CommonSwitchStore.adInterstitialPartnerType == PARTNER_TYPE_DEFAULT
        ) {
            if (UserInformationStore.hasVip()) {
                return
            }
            impl = AdvertiseManager.getInterstitialWrapper()
            impl?.loadAndShow(activity, remainingDelay, callback, PAGE_HOME)
        }

        // Covers both a null wrapper and the case where neither branch created an impl, clearing
        // loading and the held activity.
        if (impl == null) reset()
    }

    @OptIn(ExperimentalContracts::class)
    fun showDialogIfReady() {
        if (!ActivityUtils.isAlive(activity)) return
        if (!canShow(activity)) return
        // The flag is cleared before showing, so a waiting ad is shown at most once per wait.
        if (waitingToShow) {
            waitingToShow = false
            impl?.showDialog(activity)
        }
    }

    private val callback = object : InterstitialCallback {
        override fun waitToShowInRightTab() {
            waitingToShow = true
        }

        override fun onAdPresent() {
            waitingToShow = false
        }

        override fun onAdClose() {
            reset()
        }

        override fun onAdClick() {
            reset()
        }

        override fun onAdFail() {
            reset()
        }
    }

    companion object ShowGuard {
        const val PARTNER_TYPE_DEFAULT = 1

        const val PAGE_HOME = "index_home_page"
        const val PAGE_HUANG_LI = "index_huang_li_page"
        const val PAGE_LUCKY_DAY = "index_lucky_day_page"
        const val PAGE_DREAM_LIST = "index_dream_list_page"

        //首页需两个条件同时满足才可展示
        fun canShow(activity: CalendarBaseActivity?): Boolean {
            // Any other activity, including null, passes; a HomeActivity passes only when both
            // isNovice and isFeatureTab are true.
            if (activity is HomeActivity &&
                    (!activity.isNovice ||
                    !activity.isFeatureTab)) return false

            return true
        }
    }
}
