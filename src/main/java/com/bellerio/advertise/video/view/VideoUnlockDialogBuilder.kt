/*
 * Shows a dialog that offers to unlock content by watching a reward video or, optionally, by
 * paying, and passes the user's choice to a caller-supplied UnlockCallback. show builds the dialog
 * and attaches an UnlockDialogListener. A video tap starts RewardAdManager with a
 * VideoAdUnlockListener, which calls videoUnlock only after a reward was granted and the ad then
 * closed. showPayPlatformDialog places an order through PayManager for the selected platform, and
 * needUnlock checks a packed daily counter against a limit.
 */
package com.bellerio.advertise.video.view

import app.init.AppContextHolder
import android.app.Activity
import android.text.Html
import com.bellerio.R
import com.bellerio.advertise.reward.RewardAdManager
import com.bellerio.advertise.reward.RewardAdTracker
import com.bellerio.pay.PayManager
import com.bellerio.pay.view.PayPlatformDialog
import com.bellerio.utils.CalendarUtils
import com.bellerio.utils.preferences.PackedCounter
import com.bellerio.view.VideoUnlockDialog
import com.rj.util.MmkvUtils
import com.rj.util.statistic.StatisticHelper

/**
 * 视频解锁Dialog构建工具类
 * 统一管理VideoUnlockDialog的构建逻辑
 */
object VideoUnlockDialogBuilder {
    
    /**
     * 检查计数文件当前的 (count, date) 是否满足条件（仅当天计数）。
     */
    fun needUnlock(file: String?, key: String?, limit: Int): Boolean {
        // Without a file or key there is no counter to read, so no unlock is required.
        if (file.isNullOrBlank() || key.isNullOrBlank()) return false
        val packed = MmkvUtils.getValue(file, key, 0L)
        val (count, date) = PackedCounter.unpack(packed)
        val currentTime = System.currentTimeMillis()
        // A counter from an earlier day, or one that was never set (date <= 0), restarts at 1. For
        // example, a count of 2 stored today gives nextCount 3.
        val nextCount = if (date <= 0 || !CalendarUtils.isSameDay(currentTime, date)) {
            1
        } else {
            count + 1
        }
        // Equality rather than >= means only the use that lands exactly on limit needs an unlock.
        // With limit 3, a count of 2 today returns true and a count of 3 returns false.
        return nextCount == limit
    }

    /**
     * 显示视频解锁Dialog
     * @param activity 上下文
     * @param pageDown 页面标识
     * @param videoFrom 视频激励来源
     * @param videoUrl 视频URL（可选）
     * @param supportPay 是否显示支付按钮
     * @param callback 解锁成功后的回调
     */
    fun show(
        activity: Activity?,
        pageDown: Int,
        videoFrom: Int,
        videoUrl: String?,
        supportPay: Boolean,
        callback: UnlockCallback?
    ) {
        // Without an activity, no dialog is shown and no events are reported.
        if (activity == null) return
        val statisticPrefix = getStatisticPrefix(pageDown)

        val unlockDialog = VideoUnlockDialog(activity).apply {
            // Taps outside the dialog don't dismiss it, so the user has to choose an option or
            // cancel, and onCancel reports the cancel.
            setCanceledOutside(false)
            setTitleText(AppContextHolder.getContext().getString(R.string.video_unlock_dialog_title))
            // The content string is parsed as HTML so that its markup is rendered.
            setMessageText(Html.fromHtml(AppContextHolder.getContext().getString(R.string.video_unlock_dialog_content)))
            setSupportPay(supportPay)
            setOnUnlockListener(
                UnlockDialogListener(
                    activity, pageDown, videoFrom, videoUrl, statisticPrefix, callback
                )
            )
        }
        unlockDialog.show()

        // The pay exposure event is sent only when the pay button is shown.
        if (supportPay) {
            StatisticHelper.reportEvent("${statisticPrefix}-1元立即解锁-曝光")
        }
        StatisticHelper.reportEvent("${statisticPrefix}-看视频解锁弹窗-展示")
    }


    /**
     * 显示支付方式选择Dialog
     * @param activity 上下文
     * @param pageDown 页面标识
     * @param payExtra 额外数据
     */
    fun showPayPlatformDialog(activity: Activity?, pageDown: Int, payExtra: String?) {
        if (activity == null) return
        // The price is fixed at "1", matching the 1元 label in the pay events.
        PayPlatformDialog(activity)
            .setCanceledOutside(false)
            .setPrice("1")
            .setOnPlatformListener(
                PayPlatformListener(activity, pageDown, payExtra)
            ).show()
    }

    /**
     * 解锁回调接口
     */
    interface UnlockCallback {
        /**
         * 支付解锁成功
         */
        fun payUnlock()
        
        /**
         * 视频解锁成功
         */
        fun videoUnlock()
    }

    /**
     * 根据页面标识获取统计前缀
     */
    private fun getStatisticPrefix(pageDown: Int): String {
        // Pages other than 5, 6 and 8 get an empty prefix, so their event names start with "-".
        return when (pageDown) {
            5 -> "黄历现代文"
            6 -> "吉日查询"
            8 -> "周公解梦"
            else -> ""
        }
    }

    /**
     * VideoUnlockDialog 监听器实现
     */
    private class UnlockDialogListener(
        private val activity: Activity,
        private val pageDown: Int,
        private val videoFrom: Int,
        private val videoUrl: String?,
        private val statisticPrefix: String,
        private val callback: UnlockCallback?
    ) : VideoUnlockDialog.OnDialogClickListener {
        
        override fun onPayUnlock(dialog: VideoUnlockDialog) {
            // Paying is left entirely to the caller's payUnlock; this class places no order here.
            callback?.payUnlock()
            StatisticHelper.reportEvent("${statisticPrefix}-1元立即解锁-点击")
        }

        override fun onVideoUnlock(dialog: VideoUnlockDialog) {
            // A new tracker is created on each tap, so the rewarded flag from one ad never carries
            // over to the next.
            val unlockListener = VideoAdUnlockListener(statisticPrefix, callback)
            RewardAdManager.showRewardAd(
                activity,
                pageDown,
                videoFrom,
                videoUrl,
                unlockListener
            )
            StatisticHelper.reportEvent("${statisticPrefix}-看视频解锁弹窗-点击")
        }

        override fun onCancel(dialog: VideoUnlockDialog) {
            StatisticHelper.reportEvent("${statisticPrefix}-看视频解锁弹窗-关闭")
        }

        /**
         * 广告播放监听器实现
         */
        private class VideoAdUnlockListener(
            statisticPrefix: String,
            private val callback: UnlockCallback?
        ) : RewardAdTracker(statisticPrefix) {
            /**
             * The flag is set when the reward is granted and read on close, so closing an ad
             * without a reward gives no unlock.
             */
            var rewarded = false

            override fun reportRewardGranted(scene: Int) {
                super.reportRewardGranted(scene)
                rewarded = true
            }

            override fun reportPlayEndClose(source: Int) {
                super.reportPlayEndClose(source)
                if (rewarded) {
                    callback?.videoUnlock()
                    // The flag is reset after firing so that a repeated close report cannot unlock
                    // twice.
                    rewarded = false
                }
            }
        }
    }

    /**
     * PayPlatformDialog 监听器实现
     */
    private class PayPlatformListener(
        private val activity: Activity,
        private val pageDown: Int,
        private val payExtra: String?
    ) : PayPlatformDialog.OnPlatformListener {
        
        override fun onSelected(payPlatform: Int) {
            // pageDown and payExtra are passed to the order unchanged along with the chosen
            // platform.
            PayManager.placeOrder(activity, payPlatform, pageDown, payExtra)
        }

        override fun onCancel() {
            // 取消支付，不做任何处理
        }
    }
}
