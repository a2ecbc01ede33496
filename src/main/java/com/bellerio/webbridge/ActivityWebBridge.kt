/*
 * Connects a web page shown in WebViewActivity to native features. An inner JsInterface object is
 * registered under the JavaScript name "activity". Its annotated methods take JSON strings from
 * page scripts, read them with org.json or GsonUtil, and pass the values to native helpers for
 * recent records, sharing, navigation, payment, third-party authorization, reward videos, shake
 * detection and wallpaper. Results go back through the public send* methods, which build a small
 * JSON payload and call a page-side JavaScript function through loadUrl. The sensorHelper and
 * videoListener fields are created lazily by page calls and released in destroy. Nearly every
 * entry point returns silently on blank input, a null activity or a destroyed bridge, and ignores
 * parse errors.
 */
package com.bellerio.webbridge

import android.annotation.SuppressLint
import android.app.WallpaperManager
import android.content.Context
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.bellerio.R
import com.bellerio.activity.FreeToolsActivity
import com.bellerio.activity.ShareActivity
import com.bellerio.activity.WebViewActivity
import com.bellerio.advertise.reward.RewardAdManager
import com.bellerio.advertise.reward.RewardAdTracker
import com.bellerio.bean.PayExtra
import com.bellerio.data.RecentRecordRepository
import com.bellerio.data.XqlmDataManager
import com.bellerio.event2.Chip
import com.bellerio.event2.CountHolder
import com.bellerio.event2.Slot
import com.bellerio.http.entity.RecentRecordEntity
import com.bellerio.http.entity.authorize.ThirdAuthInfo
import com.bellerio.http.entity.pay.ThirdPayInfo
import com.bellerio.pay.PayManager
import com.bellerio.share.ShareHelper
import com.bellerio.taskgate.TaskGate
import com.bellerio.taskgate.TaskReporter
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.AppUtils
import com.bellerio.utils.LinkRouter
import com.bellerio.utils.SensorManagerHelper
import com.rj.util.GsonUtil
import com.rj.util.ToastUtils
import com.rj.util.runtime.ThreadUtils
import com.rj.util.EventLogger
import java.io.IOException
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

/**
 * Both constructor arguments may be null, so every method below either checks activity and webView
 * first or uses safe calls.
 */
class ActivityWebBridge(activity: WebViewActivity?, webView: WebView?)
    : WebBridge(activity, webView) {

    /**
     * Status codes passed to the page's onRewardVideoCallback by sendRewardVideoStatus.
     * AdCallbackImpl maps each ad lifecycle callback to one of these codes.
     */
    companion object {
        const val STATUS_NONE: Int = -1
        /** 视频加载成功 */
        const val STATUS_LOADED: Int = 1
        /** 视频加载失败 */
        const val STATUS_FAILED: Int = 2
        /** 视频展示 */
        const val STATUS_SHOWN: Int = 3
        /** 视频播放完成 */
        const val STATUS_REWARDED: Int = 4
        /** 点击关闭了广告页 */
        const val STATUS_CLOSED: Int = 5
    }

    /** 重力感应管理 */
    private var sensorHelper: SensorManagerHelper? = null
    /** 广告监听器 */
    private var videoListener: RewardAdTracker? = null

    @SuppressLint("AddJavascriptInterface")
    override fun addJavascriptInterfaces() {
        // Page scripts reach the methods through the global name "activity", for example
        // activity.startShare().
        webView?.addJavascriptInterface(JsInterface(), "activity")
    }

    /**
     * The superclass is torn down first, then the shake sensor is unregistered and dropped. The
     * reward ad manager is released only if a reward video was requested through this bridge,
     * which is what a non-null videoListener means.
     */
    override fun destroy() {
        super.destroy()
        sensorHelper?.destroy()
        sensorHelper = null
        if (videoListener != null) {
            RewardAdManager.release()
        }
    }

    /**
     * 注入 WebView 的 JS 接口
     */
    @Suppress("unused")
    private inner class JsInterface : JsBridge() {

        /**
         * 上报工具使用信息
         */
        @JavascriptInterface
        fun reportToolsInfo(jsonStr: String?) {
            // Null or whitespace-only input is ignored. A parse or save failure is swallowed, so
            // the page gets no error signal.
            if (jsonStr.isNullOrBlank()) return

            try {
                val bean = GsonUtil.parseBean(jsonStr, RecentRecordEntity::class.java)
                RecentRecordRepository().saveRecentRecord(bean)
            } catch (e: Throwable) {
            }
        }

        /**
         * 获取最近使用的工具列表用于Web页面展示
         */
        @JavascriptInterface
        fun getRecentlyUsedToolsList(): String? {
            // Returns a JSON text of the form {"data":[...]}, where the array is the Gson
            // serialization of the stored records. Any failure returns null to the calling script
            // instead of throwing.
            return try {
                JSONObject()
                    .put("data", JSONArray(GsonUtil.toJson(RecentRecordRepository().getRecentRecords(0))))
                    .toString()
            } catch (e: Throwable) {
                null
            }
        }

        /**
         * 已登录时调用用户接口更新用户信息
         */
        @JavascriptInterface
        fun updateUserInfo() {
            if (activity == null) {
                return
            }

            // The user-info refresh runs only for a logged-in user. Otherwise the call does
            // nothing.
            if (CalendarUserCenterHelper.isLoggedIn(activity)) {
                XqlmDataManager.fetchUserInfo(activity, true, null)
            }
        }

        /**
         * 切换星座（已废弃）
         */
        @Suppress("UNUSED_PARAMETER")
        @Deprecated(message = "v6.2版本废弃星座相关业务")
        @JavascriptInterface
        fun changeConstellation(jsonStr: String?) {
            // do nothing
        }

        /**
         * 打开原生分享
         */
        @JavascriptInterface
        fun nativeShare(jsonStr: String?) {
            // Methods of a JavaScript interface run on a WebView background thread. The share work
            // is therefore posted to the main thread, and the destroyed check here prevents
            // queuing work for a dead page.
            if (jsonStr.isNullOrBlank() || isDestroyed) {
                return
            }

            ThreadUtils.runOnMainThread {
                try {
                    // The same string is parsed once per field. optString returns "" for any
                    // missing key, so absent fields never produce null.
                    val shareType = JSONObject(jsonStr).optString("platform")
                    val title = JSONObject(jsonStr).optString("title")
                    val content = JSONObject(jsonStr).optString("content")
                    val iconUrl = JSONObject(jsonStr).optString("iconUrl")
                    val urlStr = JSONObject(jsonStr).optString("url")
                    val picPath = JSONObject(jsonStr).optString("image")
                    val pageTitle = JSONObject(jsonStr).optString("pageTitle")
                    // An image takes priority over a URL. For example,
                    // {"platform":"Save","image":"p"} saves the image instead of sharing it,
                    // {"url":"u"} with no image shares a web page, and when both are empty nothing
                    // happens.
                    if (!TextUtils.isEmpty(picPath)) {
                        if ("Save" == shareType) {
                            ShareHelper.saveImageAsync(activity, picPath, shareType, pageTitle)
                        } else {
                            ShareHelper.shareImageAsync(activity, picPath, shareType, pageTitle)
                        }
                    } else if (!TextUtils.isEmpty(urlStr)) {
                        ShareHelper.shareWebPage(
                            activity, title, content, iconUrl,
                            urlStr, shareType, pageTitle
                        )
                    }
                } catch (e: Exception) {
                }
            }
        }

        /**
         * 无参数的原生分享（已废弃）
         */
        @Deprecated(message = "日积一德业务，已废弃")
        @JavascriptInterface
        fun nativeShare() {
            // do nothing
        }

        /**
         * 复制文本到剪贴板
         */
        @JavascriptInterface
        fun copyToClipboard(jsonStr: String?) {
            if (jsonStr.isNullOrBlank()) {
                return
            }

            try {
                // A missing "text" key copies an empty string. The toast is still shown.
                AppUtils.copyToClipboard(JSONObject(jsonStr).optString("text"))
                ToastUtils.showResource(R.string.calendar_copied_to_clipboard)
            } catch (e: Exception) {
            }
        }

        /**
         * 点击跳转到别的页面<br>
         *
         * tag为"freeMore"时打开免费工具页，其余按urlType打开url
         */
        @JavascriptInterface
        fun onClick(jsonStr: String?) {
            // Only null or empty input is rejected here. A whitespace-only string goes on to fail
            // in the JSONObject constructor and is caught below.
            if (jsonStr.isNullOrEmpty() || activity == null) {
                return
            }

            try {
                val jsonObject = JSONObject(jsonStr)
                val tag = jsonObject.optString("tag", "")
                // urlType defaults to 1 when absent, and all string fields default to "".
                val urlType = jsonObject.optInt("urlType", 1)
                val url = jsonObject.optString("url", "")
                val title = jsonObject.optString("title", "")
                val shareTitle = jsonObject.optString("shareTitle", "")
                val shareContent = jsonObject.optString("shareContent", "")
                val shareHead = jsonObject.optString("shareHead", "")
                val sourceFrom = jsonObject.optString("sourceFrom", "")
                val wlbEvent = jsonObject.optString("wlbEvent", "")
                // The event is logged with the suffix "-点击". For example, wlbEvent "tool" is
                // reported as "tool-点击".
                if (!TextUtils.isEmpty(wlbEvent)) {
                    EventLogger.reportEvent("$wlbEvent-点击")
                }

                // The free-tools page is launched directly on the calling thread. Any other target
                // is routed on the main thread through LinkRouter.
                if ("freeMore" == tag) {
                    FreeToolsActivity.launch(activity)
                } else {
                    ThreadUtils.runOnMainThread {
                        LinkRouter.openWithMode(activity, urlType, url, title, shareTitle, shareContent,
                            shareHead, sourceFrom, wlbEvent)
                    }
                }
            } catch (e: Throwable) {
            }
        }

        /**
         * 开始分享
         */
        @JavascriptInterface
        fun startShare() {
            // The share call is posted to the main thread. If the activity is gone by then, the
            // safe call makes it a no-op.
            if (isDestroyed) {
                return
            }

            ThreadUtils.runOnMainThread {
                activity?.share()
            }
        }

        /**
         * 打开格言页面
         */
        @Suppress("unused")
        @JavascriptInterface
        fun openMottoPage() {
            if (isDestroyed) {
                return
            }

            ThreadUtils.runOnMainThread {
                // Despite the method name, this only asks the activity to close and notify.
                activity?.closeAndNotify()
            }
        }

        /**
         * 设置标题栏右边按钮的文案及点击事件
         */
        @JavascriptInterface
        fun setTopRightClickEvent(jsonStr: String?) {
            // Missing keys give "" for the strings and 0 for urlType and needCallback. These
            // values are applied to the title-bar button on the main thread.
            if (activity == null) {
                return
            }

            if (jsonStr.isNullOrBlank()) {
                return
            }

            try {
                val jsonObject = JSONObject(jsonStr)
                val buttonText = jsonObject.optString("buttonText")
                val buttonUrlType = jsonObject.optInt("urlType")
                val buttonJumpUrl = jsonObject.optString("url")
                val eventName = jsonObject.optString("eventName")
                val needCallback = jsonObject.optInt("needCallback")

                ThreadUtils.runOnMainThread {
                    activity?.setExplainButton(buttonText, buttonUrlType, buttonJumpUrl, eventName, needCallback)
                }
            } catch (e: Throwable) {
            }
        }

        /**
         * 上报功德任务
         */
        @JavascriptInterface
        fun reportMerit(jsonStr: String?) {
            if (jsonStr.isNullOrEmpty() || activity == null) {
                return
            }

            try {
                // Nothing is shown when taskId is missing or empty.
                val taskId = JSONObject(jsonStr).optString("taskId")
                if (!TextUtils.isEmpty(taskId)) {
                        TaskGate.showMessage(taskId, activity)
                }
            } catch (e: Exception) {
                // ignore
            }
        }

        /**
         * 打开分享面板，图片base64编码
         */
        @Suppress("LocalVariableName")
        @JavascriptInterface
        fun shareImage(base64: String?) {
            // The whole base64 string is handed to ShareHelper on the calling thread. The share
            // screen opens only if a file path comes back.
            if (base64 == null) {
                return
            }
            val ctx = activity ?: return

            val bmFilePath = ShareHelper.saveBase64Image(ctx, base64)
            if (bmFilePath != null) {
                ShareActivity.start(ctx, null, false, bmFilePath)
            }
        }

        /**
         * 刷新运势Tab
         */
        @JavascriptInterface
        fun refreshFortuneTab() {
            // Posts a Slot event on the default EventBus, which reaches any registered
            // subscribers.
            EventBus.getDefault().post(Slot())
        }

        /**
         * 通知已加入祈福活动
         */
        @JavascriptInterface
        fun joinedBlessEvent() {
            EventBus.getDefault().post(Chip())
        }

        /**
         * 通知获取祈福牌成功
         */
        @JavascriptInterface
        fun notifyGetBlessBoardSuccess(jsonStr: String?) {
            if (!jsonStr.isNullOrBlank()) {
                try {
                    val godId = JSONObject(jsonStr).optInt("godId")
                    // godId defaults to 0 when the key is missing or not numeric.
                    EventBus.getDefault().post(CountHolder(godId))
                } catch (e: Throwable) {
                }
            }
        }

        /**
         * 注册摇一摇监听
         */
        @JavascriptInterface
        fun registerShakeListener() {
            // The helper and its single ShakeListenerImpl are created once. Repeated calls only
            // re-register the same helper, and unregisterShakeListener keeps it for later reuse
            // until destroy clears it.
            if (sensorHelper == null) {
                sensorHelper = SensorManagerHelper()
                sensorHelper?.setOnShakeListener(ShakeListenerImpl())
            }
            sensorHelper?.register()
        }

        /**
         * 刷新签到卡片（已废弃）
         */
        @Deprecated("刷新签到卡片废弃")
        @Suppress("UNUSED_PARAMETER")
        @JavascriptInterface
        fun reportStatus(jsonStr: String?) {
        }

        /**
         * 取消摇一摇监听
         */
        @JavascriptInterface
        fun unregisterShakeListener() {
            // This is a no-op if registerShakeListener was never called.
            sensorHelper?.unregister()
        }

        /**
         * V6.0删除金币任务业务
         */
        @Suppress("UNUSED_PARAMETER")
        @Deprecated("V6.0删除金币任务业务")
        @JavascriptInterface
        fun showMobCoinDialog(jsonStr: String?) {
            // do nothing
        }

        /**
         * 后台修改分享面板组件的高度（已废弃）
         */
        @Deprecated("日积一德业务，已废弃")
        @Suppress("UNUSED_PARAMETER")
        @JavascriptInterface
        fun setShareViewHeight(height: String) {
            // do nothing
        }

        /**
         * 更新读取任务配置接口
         */
        @JavascriptInterface
        fun updateTaskInfo() {
            TaskReporter.scheduleTaskRefresh()
        }

        /**
         * 发起支付
         */
        @JavascriptInterface
        fun startPay(jsonStr: String?) {
            if (activity == null) {
                return
            }

            if (jsonStr.isNullOrBlank()) {
                return
            }

            try {
                val jsonObject = JSONObject(jsonStr)
                val payMode = jsonObject.optInt("payMode")
                val orderNo = jsonObject.optString("orderNo")
                val orderInfoStr = jsonObject.optString("orderInfo")
                // pageDown defaults to 100 and payMode to 0. The "orderInfo" value is itself a
                // JSON string, parsed by Gson into ThirdPayInfo. A malformed value is caught by
                // the surrounding try.
                val pageDown = jsonObject.optInt("pageDown", 100)
                val customExtra = jsonObject.optString("customExtra")

                val payInfo = GsonUtil.parseBean(orderInfoStr, ThirdPayInfo::class.java)
                val payExtra = PayExtra(pageDown, orderNo, customExtra)
                PayManager.startPay(activity, payMode, payInfo, payExtra)
            } catch (e: Throwable) {
            }
        }

        /**
         * 调起第三方平台授权
         */
        @JavascriptInterface
        fun applyAuthFromPlatform(jsonStr: String?) {
            if (activity == null) {
                return
            }

            if (jsonStr.isNullOrBlank()) {
                return
            }

            try {
                val jsonObject = JSONObject(jsonStr)
                // platform defaults to 0. The "authInfo" value is a JSON string parsed by Gson
                // into ThirdAuthInfo.
                val platform = jsonObject.optInt("platform")
                val authInfoStr = jsonObject.optString("authInfo")

                val authInfo = GsonUtil.parseBean(authInfoStr, ThirdAuthInfo::class.java)
                PayManager.authorizeThird(activity, platform, authInfo)
            } catch (e: Throwable) {
            }
        }

        /**
         * 加载并播放激励视频，播放状态通过 onRewardVideoCallback 通知页面
         */
        @JavascriptInterface
        fun playRewardVideo(jsonStr: String?) {
            if (jsonStr.isNullOrBlank()) {
                return
            }

            // The locals are assigned only inside the try. The early return on a parse error
            // guarantees they are set before use, and optString makes tracePages "" rather than
            // null when missing.
            val videoFrom: Int
            val splitCode: String
            val positionId: String
            val tracePages: String?
            try {
                val jsonObject = JSONObject(jsonStr)
                videoFrom = jsonObject.optInt("videoFrom")
                splitCode = jsonObject.optString("url")
                positionId = jsonObject.optString("sceneId")
                tracePages = jsonObject.optString("statisticEvent")
            } catch (e: Exception) {
                return
            }

            // The listener is created only on the first call, with that call's statisticEvent. For
            // example, a first call with "a" and a later call with "b" both report through the
            // tracker built with "a".
            if (videoListener == null) {
                videoListener = AdCallbackImpl(tracePages)
            }

            // Loading and showing always happen on the main thread. activity may be null at this
            // point and is passed as is.
            ThreadUtils.runOnMainThread {
                RewardAdManager.loadAndShow(activity, positionId, videoFrom, splitCode,
                    videoListener)
            }
        }

        /**
         * 广告加载/播放回调处理器
         */
        inner class AdCallbackImpl(placement: String?): RewardAdTracker(placement) {

            /**
             * Set when the reward is granted, so that a close after earning the reward sends
             * STATUS_CLOSED exactly once. A close without a granted reward sends nothing.
             */
            private var pendingClose = false

            /**
             * Each override first runs the base tracker's reporting and then notifies the page.
             * This one sends STATUS_SHOWN (3).
             */
            override fun reportStart(videoFrom: Int) {
                super.reportStart(videoFrom)
                sendRewardVideoStatus(STATUS_SHOWN)
            }

            /**
             * Granting the reward sends no status to the page. It only arms pendingClose for the
             * next close callback.
             */
            override fun reportRewardGranted(videoFrom: Int) {
                super.reportRewardGranted(videoFrom)
                pendingClose = true
            }

            /**
             * The page receives STATUS_REWARDED (4) when playback ends, not when the reward is
             * granted.
             */
            override fun reportPlayEnd(videoFrom: Int) {
                super.reportPlayEnd(videoFrom)
                sendRewardVideoStatus(STATUS_REWARDED)
            }

            override fun reportPlayEndClose(videoFrom: Int) {
                super.reportPlayEndClose(videoFrom)
                if (pendingClose) {
                    sendRewardVideoStatus(STATUS_CLOSED)
                    // Cleared after sending, so a second close callback without a new grant is not
                    // reported.
                    pendingClose = false
                }
            }

            override fun reportFail(videoFrom: Int, reason: String?) {
                super.reportFail(videoFrom, reason)
                sendRewardVideoStatus(STATUS_FAILED)
            }

            /**
             * These accessors let callers outside the listener read or reset the close flag.
             */
            fun isPendingClose() = pendingClose

            fun setPendingClose(pendingClose: Boolean) {
                this.pendingClose = pendingClose
            }

            override fun reportSuccess(videoFrom: Int) {
                super.reportSuccess(videoFrom)
                sendRewardVideoStatus(STATUS_LOADED)
            }
        }

        /**
         * 摇一摇监听处理器
         */
        inner class ShakeListenerImpl: SensorManagerHelper.OnShakeListener {
            /**
             * Shake callbacks come from the sensor helper. sendShake calls loadUrl without
             * changing threads, so the call is posted to the main thread here.
             */
            override fun onShake() {
                ThreadUtils.runOnMainThread { sendShake() }
            }
        }

        /**
         * 设置壁纸
         */
        @Suppress("LocalVariableName")
        @JavascriptInterface
        fun setWallPaper(base64: String?) {
            // Expects a string of the form "header,payload" and decodes only the part after the
            // first comma. An input with no comma throws on index 1 and ends in the failure toast.
            if (base64 == null || activity == null) {
                return
            }

            try {
                val pixels = base64.split(",".toRegex()).toTypedArray()
                val decodeData = Base64.decode(pixels[1], Base64.DEFAULT)
                val bitmap =
                    BitmapFactory.decodeByteArray(decodeData, 0, decodeData.size)

                // The progress toast is shown before the bitmap is checked. If the data does not
                // decode to a bitmap, no result toast follows.
                ToastUtils.show("正在设置壁纸...")
                if (bitmap != null) {
                    // The wallpaper is applied on a background thread. Only IOException is caught
                    // there, and any other error is not turned into a failure toast.
                    ThreadUtils.runInBackground(
                        Runnable {
                            try {
                                // 在后台线程调用setBitmap
                                val wm = activity?.getSystemService(Context.WALLPAPER_SERVICE) as WallpaperManager?
                                wm?.setBitmap(bitmap)
                                ToastUtils.show("设置成功")
                            } catch (e: IOException) {
                                ToastUtils.show("设置失败")
                            }
                        })
                }
            } catch (e: Exception) {
                ToastUtils.show("设置失败")
            }
        }

    }

    /**
     * 通知页面激励视频状态，取值见 STATUS_LOADED、STATUS_FAILED、STATUS_SHOWN、
     * STATUS_REWARDED、STATUS_CLOSED
     */
    fun sendRewardVideoStatus(status: Int) {
        // Sends a payload such as {"status":3} as a single-quoted string argument. The call is
        // posted to the main thread because ad callbacks may arrive on any thread.
        if (webView == null || isDestroyed) {
            return
        }
        val jsonStr = try {
            JSONObject().put("status", status).toString()
        } catch (e: Exception) {
            return
        }
        if (jsonStr.isNullOrBlank()) {
            return
        }

        ThreadUtils.runOnMainThread { webView?.loadUrl("javascript:onRewardVideoCallback('" + jsonStr + "')") }
    }

    /**
     * 收到摇一摇，通知页面
     */
    fun sendShake() {
        if (isDestroyed) {
            return
        }
        // loadUrl is called on the current thread, so callers must already be on the main thread,
        // as ShakeListenerImpl ensures.
        webView?.loadUrl("javascript:onShake()")
    }

    /**
     * 通知用户点击了标题栏右边按钮
     */
    fun sendTopRightButtonClick() {
        if (webView == null || isDestroyed) {
            return
        }
        // This also calls loadUrl directly, so the caller must be on the main thread.
        webView?.loadUrl("javascript:topRightButtonClicked()")
    }

    /**
     * 分享结果
     */
    fun sendShareResult(result: Int) {
        if (webView == null || isDestroyed) {
            return
        }

        val jsonStr = try {
            JSONObject().put("result", result).toString()
        } catch (e: Exception) {
            return
        }
        if (jsonStr.isNullOrBlank()) {
            return
        }
        if (isDestroyed) {
            return
        }
        // Sends {"result":n} as a single-quoted string on the caller's thread.
        webView?.loadUrl("javascript:shareResult('$jsonStr')")
    }

    /**
     * 支付控件回调
     */
    fun sendPayResult(payMode: Int, code: Int, message: String?, extra: PayExtra?) {
        if (webView == null || isDestroyed) {
            return
        }
        // Builds a payload such as
        // {"payMode":1,"result":{"code":0,"message":"ok"},"payExtra":{...}}. A null message drops
        // the "message" key, because org.json removes a mapping when it is put with null. Any
        // failure yields null and the method returns without notifying the page.
        val jsonStr = try {
            val resultObj = JSONObject()
                .put("code", code)
                .put("message", message)
            JSONObject()
                .put("payMode", payMode)
                .put("result", resultObj)
                .put("payExtra", JSONObject(GsonUtil.toJson(extra)))
                .toString()
        } catch (e: Throwable) {
            null
        }

        if (jsonStr.isNullOrBlank()) {
            return
        }
        // 以转义后的 JS 字符串字面量传入，避免内容中的引号破坏脚本
        ThreadUtils.runOnMainThread { webView?.loadUrl("javascript:onPayResult(${JSONObject.quote(jsonStr)})") }
    }

    /**
     * 通知第三方授权结果
     */
    fun sendAuthResult(platform: Int, code: Int, message: String?, authResult: String?) {
        if (webView == null || isDestroyed) {
            return
        }

        // There is no try here. Null message or authResult values are left out of the payload, and
        // the text is quoted with JSONObject.quote before being passed to notifyAuthorResult.
        val jsonStr = JSONObject()
            .put("platform", platform)
            .put("code", code)
            .put("message", message)
            .put("authResult", authResult)
            .toString()
        // 以转义后的 JS 字符串字面量传入，避免内容中的引号破坏脚本
        ThreadUtils.runOnMainThread { webView?.loadUrl("javascript:notifyAuthorResult(${JSONObject.quote(jsonStr)})") }
    }

    /**
     * 通知页面金币提示框的操作类型
     */
    fun sendMobCoinAction(actionType: Int) {
        if (webView == null || isDestroyed) {
            return
        }

        // Sends {"actionType":n} wrapped in single quotes, on the main thread.
        val jsonStr = try {
            JSONObject().put("actionType", actionType).toString()
        } catch (e: Exception) {
            null
        }
        if (jsonStr.isNullOrBlank()) {
            return
        }
        ThreadUtils.runOnMainThread { webView?.loadUrl("javascript:onMobCoinDialogAction('$jsonStr')") }
    }

}
