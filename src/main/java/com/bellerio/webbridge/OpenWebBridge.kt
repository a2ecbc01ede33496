/*
 * Extends WebBridge to expose one JavaScript object, "open", to the page. Its getOpenToken returns
 * encrypted JSON with app, device and login identifiers, and the base JsBridge methods are
 * available on it too. The companion decides which URLs count as trusted: it checks the URL's host
 * against a cached white list, or against the API host when that list is empty. CookieSyncHelper
 * uses the same check before writing cookies.
 */
package com.bellerio.webbridge

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.bellerio.activity.WebViewActivity
import com.bellerio.home.CacheHelper
import com.bellerio.http.api.ApiList
import com.rj.http.security.SecJob
import org.json.JSONObject
import java.net.URL

/**
 * 开放式 Bridge
 */
class OpenWebBridge(
    activity: WebViewActivity?,
    webView: WebView?
) : WebBridge(activity, webView) {
    /**
     * An inner class, so it can read the bridge's current activity when the page calls it.
     */
    private inner class OpenTokenBridge : JsBridge() {
        @JavascriptInterface
        fun getOpenToken(): String {
            // SecJob encrypts the JSON; a null result or any exception becomes "", so the page
            // always receives a string.
            return try {
                val params = JSONObject()
                    .put("appVerName", com.bellerio.utils.AppUtils.getBuildVersion())
                    .put("deviceId", com.rj.util.DeviceInfo2.getUserAgent())
                    .put("uid", com.rj.util.DeviceInfo2.getProcessName())
                    .put("passid", com.bellerio.user.CalendarUserCenterHelper.getLoginPassId(activity))
                    .put("channel", com.bellerio.utils.AppUtils.getMarketName())
                    .put("sourceFrom", activity?.sourceFrom)
                    .toString()
                SecJob.encryptString(params).orEmpty()
            } catch (error: Exception) {
                ""
            }
        }
    }

    companion object {

        /**
         * Null, blank or unparsable URLs, and URLs without a host, are never white-listed.
         */
        fun isWhiteListed(url: String?): Boolean {
            if (url.isNullOrBlank()) {
                return false
            }
            val host = try {
                URL(url).host
            } catch (error: Exception) {
                null
            }
            if (host.isNullOrBlank()) {
                return false
            }
            val whiteList = CacheHelper.getDataFromVerDataListCache("cache_key_cookie_white_list",
                String::class.java)
            var bContain = false
            // A null or empty cached list falls back to the single API host; null entries are
            // skipped either way.
            if (whiteList.isNullOrEmpty()) {
                bContain = listOf(ApiList.getHost()).any { it != null && hostMatches(host, it) }
            } else {
                bContain = whiteList.any { it != null && hostMatches(host, it) }
            }
            return bContain
        }

        /**
         * An entry may be a full URL or a bare domain. Leading dots, path and port are dropped.
         * Example: ".example.com" becomes "example.com", which matches "m.example.com" but not
         * "myexample.com", because the suffix check needs the dot.
         */
        private fun hostMatches(host: String, entry: String?): Boolean {
            if (entry.isNullOrBlank()) {
                return false
            }
            val domain = try {
                if (entry.contains("://")) URL(entry.trim()).host else entry.trim().substringBefore('/').substringBefore(':')
            } catch (error: Exception) {
                null
            }?.trim()?.trimStart('.')
            if (domain.isNullOrEmpty()) {
                return false
            }
            return host.equals(domain, ignoreCase = true) || host.endsWith(".$domain", ignoreCase = true)
        }
    }

    @SuppressLint("AddJavascriptInterface")
    override fun addJavascriptInterfaces() {
        // Called from WebBridge's init, so it runs before this subclass's own constructor body.
        webView?.addJavascriptInterface(OpenTokenBridge(), "open")
    }
}
