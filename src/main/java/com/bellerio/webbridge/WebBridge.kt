/*
 * Base for the JavaScript bridges of a WebViewActivity's WebView. A subclass registers its
 * JsBridge objects in addJavascriptInterfaces, which the base init calls. WebView runs
 * JavascriptInterface methods off the UI thread, so these methods parse the page's JSON where they
 * are called and post window or title-bar changes through ThreadUtils.runOnMainThread. Calls from
 * native code to the page go through loadUrl("javascript:..."). After destroy, isDestroyed is set
 * and both references are null, so later calls from either side do nothing. GONE (-1) and VISIBLE
 * (1) are the shared state codes.
 */
package com.bellerio.webbridge

import android.util.Log
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.bellerio.activity.WebViewActivity
import com.bellerio.user.CalendarUserCenterHelper
import com.rj.util.DeviceInfo2
import com.rj.util.runtime.ThreadUtils
import org.json.JSONObject

/**
 * Bridge 基类
 */
abstract class WebBridge(
    protected var activity: WebViewActivity?,
    protected var webView: WebView?
) {
    /**
     * Open and inner, so subclasses can add methods and every method sees the bridge's current
     * activity and webView. Each getter returns a JSON string, or null if building it throws.
     */
    protected open inner class JsBridge {
        /**
         * 获取渠道号
         */
        @JavascriptInterface
        fun getChannel(): String? {
            return try {
                JSONObject()
                    .put("channel", com.bellerio.utils.AppUtils.getMarketName())
                    .toString()
            } catch (error: Exception) {
                null
            }
        }

        /**
         * 获取系统版本号
         */
        @JavascriptInterface
        fun getOSVersion(): String? {
            return try {
                JSONObject()
                    .put("osVerName", com.rj.util.DeviceInfo2.getOsVersion())
                    .put("osVerCode", DeviceInfo2.getSdkVersion())
                    .toString()
            } catch (error: Exception) {
                null
            }
        }

        /**
         * 获取应用版本号
         */
        @JavascriptInterface
        fun getVersionName(): String? {
            return try {
                JSONObject()
                    .put("versionName", com.bellerio.utils.AppUtils.getBuildVersion())
                    .toString()
            } catch (error: Exception) {
                null
            }
        }

        /**
         * 获取开关状态，固定返回 -1
         */
        @JavascriptInterface
        fun getXQSwitch(): String? {
            // Reads the GONE constant, so the payload is {"switch":-1} and follows any change to
            // GONE.
            return try {
                JSONObject()
                    .put("switch", GONE)
                    .toString()
            } catch (error: Exception) {
                null
            }
        }

        /**
         * 设置是否保持屏幕常亮
         */
        @JavascriptInterface
        fun keepScreenOn(message: String?) {
            if (isDestroyed || activity == null || message.isNullOrBlank()) {
                return
            }
            val keepScreenOnOpt = try {
                val jsonObject = JSONObject(message)
                // A missing key gives GONE. Only 1 turns the flag on: {"keepScreenOn":1} adds it,
                // and {"keepScreenOn":0} clears it. Invalid JSON leaves the window unchanged.
                jsonObject.optInt("keepScreenOn", GONE)
            } catch (error: Exception) {
                null
            } ?: return
            val keepScreenOn = keepScreenOnOpt == VISIBLE
            // Window flags must be changed on the main thread.
            ThreadUtils.runOnMainThread {
                if (keepScreenOn) {
                    activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }
        }

        /**
         * 清除历史记录
         */
        @JavascriptInterface
        fun clearWebViewHistory() {
            // No isDestroyed check here; after destroy the null references turn both calls into
            // no-ops.
            ThreadUtils.runOnMainThread {
                webView?.clearHistory()
                activity?.hideBackContainer()
            }
        }

        /**
         * 设置标题
         */
        @JavascriptInterface
        fun setTitle(message: String?) {
            if (isDestroyed || activity == null || message.isNullOrBlank()) {
                return
            }
            val title = try {
                // getString throws when "title" is missing, which leads to the early return below.
                JSONObject(message).getString("title")
            } catch (error: Exception) {
                null
            }
            if (title.isNullOrBlank()) {
                return
            }
            ThreadUtils.runOnMainThread {
                // Checked again because destroy may run between posting this block and running it.
                if (isDestroyed) {
                    return@runOnMainThread
                }
                activity?.setPageTitle(title)
            }
        }

        /**
         * 设置标题栏显示隐藏状态
         */
        @JavascriptInterface
        fun setTitleBarVisibility(message: String?) {
            if (isDestroyed || activity == null || message.isNullOrBlank()) {
                return
            }
            val visibility = try {
                // The bar shows when the key is missing; any value other than 1 hides it.
                JSONObject(message).optInt("visibility", VISIBLE)
            } catch (error: Exception) {
                null
            } ?: return

            ThreadUtils.runOnMainThread {
                activity?.setTitleBarVisible(visibility == VISIBLE)
            }
        }

        /**
         * 设置标题栏透明度
         */
        @JavascriptInterface
        fun setTitleColor(message: String?) {
            if (isDestroyed || activity == null || message.isNullOrBlank()) {
                return
            }

            val alpha = try {
                var alpha = JSONObject(message)
                    .optDouble("alpha").toFloat()
                Log.d("setTitleColor", "alpha=$alpha")
                // Clamps to the range 0 to 1: 1.5 becomes 1, -0.2 becomes 0, and 0.4 is kept.
                if (alpha < 0) {
                    alpha = 0f
                } else if (alpha > 1f) {
                    alpha = 1f
                }
                alpha
            } catch (error: Exception) {
                null
            } ?: return

            ThreadUtils.runOnMainThread {
                activity?.setTitleBarAlpha(alpha)
            }
        }

        /**
         * 打开登录界面
         */
        @JavascriptInterface
        fun startLogin() {
            // On success the page is told through loginSuccess(); on failure nothing is sent.
            CalendarUserCenterHelper.login(activity, source = "") { bSuccess ->
                if (bSuccess) {
                    notifyLoginSuccess()
                }
            }
        }
    }

    protected var isDestroyed: Boolean = false

    /**
     * Runs during base construction, so overrides must not rely on fields that the subclass
     * initialises itself.
     */
    init {
        addJavascriptInterfaces()
    }

    abstract fun addJavascriptInterfaces()

    /**
     * 通知 WebView 刷新登录态
     */
    fun notifyLoginSuccess() {
        // Calls a loginSuccess function that the page itself must define.
        if (webView == null || isDestroyed) {
            return
        }
        webView?.loadUrl("javascript:loginSuccess()")
    }

    /**
     * The JSON goes in as a single-quoted string, for example
     * onVisibilityChanged('{"visibility":1}').
     */
    private fun notifyVisibilityChanged(visibility: Int) {
        if (webView == null || isDestroyed) {
            return
        }
        run {
            val params = try {
                val json = org.json.JSONObject()
                json.put("visibility", visibility)
                json.toString()
            } catch (e: Exception) {
                null
            } ?: return@run
            if (params.isBlank()) {
                return@run
            }
            webView?.loadUrl("javascript:onVisibilityChanged('$params')")
        }
    }

    fun show() {
        notifyVisibilityChanged(VISIBLE)
    }

    /**
     * Open so subclasses can release their own resources; calls made after it are guarded by
     * isDestroyed or by the null references.
     */
    open fun destroy() {
        isDestroyed = true
        activity = null
        webView = null
    }

    fun hide() {
        notifyVisibilityChanged(GONE)
    }

    companion object {
        const val GONE: Int = -1
        const val VISIBLE: Int = 1
    }
}
