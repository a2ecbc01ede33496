/*
 * Writes app, device and login identity cookies into the WebView cookie store, but only for pages
 * whose host passes OpenWebBridge.isWhiteListed. syncCookies clears session cookies first. It then
 * builds one BannerInfo from system and app values, and both cookie setters read from it: the cx_
 * set is written on the site root and the wnl_ set on the exact URL. JvmName lets Java call these
 * functions through CookieSyncHelper.
 */
@file:JvmName("CookieSyncHelper")

package com.bellerio.webbridge

import android.os.Build
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import app.init.AppContextHolder
import com.bellerio.user.CalendarUserCenterHelper
import java.net.URL

/**
 * 返回小于 value 的最大奇数，value 不大于 1 时返回 0
 */
private fun previousOdd(value: Int): Int {
    // Examples: 8 gives 7, 7 gives 5, 2 gives 1, and 1, 0 or any negative gives 0.
    return if (value > 0 && value != 1) {
        if (value % 2 == 0) value - 1 else value - 2
    } else {
        0
    }
}

/**
 * BannerInfo fields hold cookie values here: state is the SDK level, title the login pass id,
 * subtitle the build version, count the version code, label the market name and description the
 * user agent.
 */
private fun createCookieParams(): BannerInfo {
    val cookieParams = BannerInfo()
    cookieParams.state = Build.VERSION.SDK_INT
    cookieParams.title = CalendarUserCenterHelper.getLoginPassId(AppContextHolder.getContext())
    cookieParams.subtitle = com.bellerio.utils.AppUtils.getBuildVersion()
    cookieParams.count = com.bellerio.utils.AppUtils.getVersionCode()
    cookieParams.label = com.bellerio.utils.AppUtils.getMarketName()
    cookieParams.description = com.rj.util.DeviceInfo2.getUserAgent()
    cookieParams.icon = "com.tomato.laohuangli"
    return cookieParams
}

/**
 * Each setCookie call stores one name=value pair for the URL. wnl_bvn and wnl_bvc repeat the
 * values of wnl_vn and wnl_vc. If the manager is null or the URL is empty, nothing is written.
 */
private fun setWnlCookies(cookieManager: CookieManager?, url: String?, cookieParams: BannerInfo) {
    if (cookieManager == null || url.isNullOrEmpty()) {
        return
    }
    cookieManager.setCookie(url, "wnl_sdk_int=${cookieParams.state}")
    cookieManager.setCookie(url, "wnl_passid=${cookieParams.title}")
    cookieManager.setCookie(url, "wnl_vn=${cookieParams.subtitle}")
    cookieManager.setCookie(url, "wnl_vc=${cookieParams.count}")
    cookieManager.setCookie(url, "wnl_bvn=${cookieParams.subtitle}")
    cookieManager.setCookie(url, "wnl_bvc=${cookieParams.count}")
    cookieManager.setCookie(url, "wnl_cn=${cookieParams.label}")
    cookieManager.setCookie(url, "wnl_device_id=${cookieParams.description}")
    cookieManager.setCookie(url, "wnl_uid=${cookieParams.description}")
    cookieManager.setCookie(url, "wnl_package=com.tomato.laohuangli")
}

/**
 * Same shape as setWnlCookies with a cx_ prefix, except that the user agent also goes under the
 * plain name uid.
 */
private fun setCxCookies(cookieManager: CookieManager?, url: String?, cookieParams: BannerInfo) {
    if (cookieManager == null || url.isNullOrEmpty()) {
        return
    }
    cookieManager.setCookie(url, "cx_sdk_int=${cookieParams.state}")
    cookieManager.setCookie(url, "cx_passid=${cookieParams.title}")
    cookieManager.setCookie(url, "cx_vn=${cookieParams.subtitle}")
    cookieManager.setCookie(url, "cx_vc=${cookieParams.count}")
    cookieManager.setCookie(url, "cx_bvn=${cookieParams.subtitle}")
    cookieManager.setCookie(url, "cx_bvc=${cookieParams.count}")
    cookieManager.setCookie(url, "cx_cn=${cookieParams.label}")
    cookieManager.setCookie(url, "cx_device_id=${cookieParams.description}")
    cookieManager.setCookie(url, "uid=${cookieParams.description}")
    cookieManager.setCookie(url, "cx_package=com.tomato.laohuangli")
}

private fun toSiteRoot(url: String?): String? {
    if (url.isNullOrBlank()) {
        return null
    }
    var siteRootUrl = url
    try {
        val url = URL(siteRootUrl)
        siteRootUrl = "${url.protocol}://${url.host}/"
    } catch (error: Exception) {
    }
    return siteRootUrl
}

@Suppress("DEPRECATION")
fun syncCookies(url: String, visibleHistoryData: String?) {
    // Hosts that are not white-listed get no cookie changes at all, not even the session clearing.
    if (!OpenWebBridge.isWhiteListed(url)) {
        return
    }
    val cookieManager = CookieManager.getInstance()
    // API 21 and later use removeSessionCookies plus flush to persist the store; older devices use
    // the deprecated sync manager, which the Suppress annotation covers.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        cookieManager.removeSessionCookies(null)
        cookieManager.flush()
    } else {
        cookieManager.removeSessionCookie()
        CookieSyncManager.getInstance().sync()
    }
    val cookieParams = createCookieParams()
    // cx cookies are scoped to the host root so every path sees them; wnl cookies go on the exact
    // page URL.
    setCxCookies(cookieManager, toSiteRoot(url), cookieParams)
    setWnlCookies(cookieManager, url, cookieParams)
}
