/*
 * Runs the same gated interstitial flow for the HuangliTransActivity page, reading its config from
 * its own cache key and counting with its own counters in CommonSwitchStore. tryShow sets loading,
 * checks the limits and starts a wrapper. The callback resets on close, click or failure, and
 * reset destroys the wrapper before dropping it.
 */
package com.bellerio.advertise.interstitial

import com.bellerio.activity.HuangliTransActivity
import com.bellerio.advertise.AdvertiseManager
import com.bellerio.advertise.interstitial.HomeInterstitialController.ShowGuard.PAGE_HUANG_LI
import com.bellerio.advertise.interstitial.HomeInterstitialController.ShowGuard.PARTNER_TYPE_DEFAULT
import com.bellerio.data.UserInformationStore
import com.bellerio.home.CacheHelper
import com.bellerio.http.entity.AdInterstitial
import com.bellerio.utils.preferences.CommonSwitchStore

class HuangliInterstitialController {
    private var impl: IInterstitialImpl? = null
    @Volatile
    private var loading: Boolean = false
    @Volatile
    private var waitingToShow: Boolean = false

    fun reset() {
        loading = false
        waitingToShow = false
        impl?.destroy()
        impl = null
    }

    fun isLoading() = loading

    fun tryShow(activity: HuangliTransActivity?) {
        activity ?: return
        if (loading) return

        // A missing config returns before loading is set or anything is counted.
        val adInterstitial = CacheHelper.getDataFromVerDataCache("cache_key_interstitial_huang_li", AdInterstitial::class.java) ?: return
        loading = true
        waitingToShow = false

        CommonSwitchStore.incrementHuangLiAdInterstitialLoadCount()
        // Because the increment comes first, notShowTimesFromInstall 0 lets the very first attempt
        // through, while 1 makes it only count.
        if (CommonSwitchStore.huangLiAdInterstitialLoadTotal <= adInterstitial.notShowTimesFromInstall) {
            loading = false
            return
        }

        val todayLoadTimes = CommonSwitchStore.huangLiAdTodayLoadTimes
        if (adInterstitial.totalShowTimesDaily <= 0 || todayLoadTimes > adInterstitial.totalShowTimesDaily) {
            loading = false
            return
        }

        // Only the partner type PARTNER_TYPE_DEFAULT goes on, and only after more than
        // partnerNotShowTimesDaily attempts today; otherwise loading is cleared when no wrapper is
        // held.
        if (todayLoadTimes <= adInterstitial.partnerNotShowTimesDaily || adInterstitial.partnerType != PARTNER_TYPE_DEFAULT) {
            if (impl == null) reset()
            return
        }

        if (UserInformationStore.hasVip()) return

        impl = AdvertiseManager.getInterstitialWrapper()
        impl?.loadAndShow(activity, adInterstitial.delayShowTime, callback, PAGE_HUANG_LI)
        if (impl == null) reset()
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
}
