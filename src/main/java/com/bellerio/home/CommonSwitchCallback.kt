/*
 * Receives the result of a common switch request. On success it records the fetch time, saves the
 * payload, caches each ad and config section under a fixed key, and resets the matching shown or
 * load counters when a section carries data. Both success and error end the same way: an
 * EmptyMarker event is posted unless notifyOnLoad is set, and an app update check runs if it is
 * enabled.
 */
package com.bellerio.home

import app.init.AppContextHolder
import com.bellerio.database.EmptySingleObserver
import com.bellerio.event2.EmptyMarker
import com.bellerio.http.entity.CommonSwitch
import com.bellerio.update.AppUpdateHelper
import com.bellerio.utils.ListUtils
import com.bellerio.utils.preferences.CommonSwitchStore
import org.greenrobot.eventbus.EventBus

class CommonSwitchCallback(
    private val notifyOnLoad: Boolean
) : EmptySingleObserver<CommonSwitch>() {

    override fun onSuccess(t: CommonSwitch) {
        // Set only on success, so a failed fetch leaves the previous timestamp in place.
        HomeSwitchManager.lastCommonSwitchTime = System.currentTimeMillis()

        CommonSwitchStore.saveCommonSwitch(t)

        // The cache is written only when the section is present. An absent section keeps the old
        // cached value, unlike the launcher icon below.
        t.exitConfirmCustomAd?.also {
            CacheHelper.putCache("cache_key_exit_confirm_custom_ad", it)

            CommonSwitchStore.resetExitConfirmCustomAdShownTimes()
        }

        // This runs whenever data is non-null, even when adPrivate is empty and the private cache
        // is about to be removed.
        if (t.adInterstitial?.data != null) {
            CommonSwitchStore.resetAdInterstitialLoadCount()
        }

        // 缓存私有插屏广告
        t.adInterstitial?.also { adInterstitial ->
            if (adInterstitial.data?.let { data -> ListUtils.safeSize(data.adPrivate) > 0 } == true) {
                // The version is saved only when adPrivate has entries. When it is empty, the
                // cache is dropped and the stored version is left as it was. When adInterstitial
                // is null, neither is touched.
                CommonSwitchStore.setAdInterstitialVer(t.adInterstitial?.ver.toString())
                CacheHelper.putCache("cache_key_private_interstitial",
                    t.adInterstitial?.data?.adPrivate
                )
            } else {
                CacheHelper.removeCache("cache_key_private_interstitial")
            }
        }

        // 缓存日历黄历插屏广告
        CacheHelper.putCache(
            "cache_key_interstitial_huang_li",
            t.adHuangLiInterstitial
        )
        // The cache entry is written even when the section is null, but the load counter is reset
        // only when the section carries data.
        if (t.adHuangLiInterstitial?.data != null) {
            CommonSwitchStore.resetHuangLiAdInterstitialLoadCount()
        }

        // 缓存日历幸运日插屏广告
        CacheHelper.putCache(
            "cache_key_interstitial_lucky_day",
            t.adLuckyDayInterstitial
        )
        if (t.adLuckyDayInterstitial?.data != null) {
            CommonSwitchStore.resetLuckyDayAdInterstitialLoadCount()
        }

        // 缓存日历周公解梦插屏广告
        CacheHelper.putCache(
            "cache_key_interstitial_dream",
            t.adDreamInterstitial
        )
        if (t.adDreamInterstitial?.data != null) {
            CommonSwitchStore.resetDreamAdInterstitialLoadCount()
        }

        // 更新h5页面地址版本
        if (t.h5RelativeUrls?.data != null) {
            // The version is kept only when URL data arrived, so it is sent back unchanged on the
            // next request otherwise.
            CommonSwitchStore.setVerH5RelativeUrls(t.h5RelativeUrls?.ver.toString())
        }

        // 更新cookie白名单
        CacheHelper.putCache("cache_key_cookie_white_list", t.cookieWhiteList)

        // The cached icon is removed when the field is absent, so an icon from an earlier payload
        // does not remain.
        t.launcherIcon?.also { ic ->
            CacheHelper.putCache("cache_key_launcher_icon", ic)
        } ?: CacheHelper.removeCache("cache_key_launcher_icon")

        if (!notifyOnLoad) {
            EventBus.getDefault().post(EmptyMarker())
        }

        if (CommonSwitchStore.isAppUpdateEnabled) {
            // 检查应用升级
            AppUpdateHelper.checkAppUpdate2(
                AppContextHolder.getAppInstance(),
                false
            )
        }
    }

    /**
     * Nothing is cached and the timestamp is not updated, but listeners and the update check run
     * just as on success.
     */
    override fun onError(e: Throwable) {
        if (!notifyOnLoad) {
            EventBus.getDefault().post(EmptyMarker())
        }

        if (CommonSwitchStore.isAppUpdateEnabled) {
            // 检查应用升级
            AppUpdateHelper.checkAppUpdate2(
                AppContextHolder.getAppInstance(),
                false
            )
        }
    }
}
