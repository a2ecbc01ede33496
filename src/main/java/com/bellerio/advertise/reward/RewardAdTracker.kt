/*
 * Turns reward video events for one placement into statistics events and keeps
 * RewardAdManager.loading in step with failure, close and success. Subclasses can override the
 * report methods.
 */
package com.bellerio.advertise.reward

import com.bellerio.analytics.ActionReporter
import com.rj.util.statistic.StatisticHelper

open class RewardAdTracker(var placement: String?) {

    open fun reportPlayEnd(type: Int) {
        logReward(type, "-结束播放")
    }

    open fun reportClickAd(type: Int) {
        logReward(type, "-点击视频插入广告")
    }

    open fun reportPlayEndClose(type: Int) {
        RewardAdManager.loading = false
        logReward(type, "-结束播放页-点击关闭")
    }

    open fun reportFail(type: Int, msg: String?) {
        RewardAdManager.loading = false
        logReward(type, "-失败")
        // A non-blank message adds a second event with the message appended.
        if (!msg.isNullOrBlank()) logReward(type, "-失败-$msg")
    }

    /**
     * Nothing is reported when placement or action is null or blank; the event name joins
     * placement, a fixed marker and the action.
     */
    fun logReward(type: Int, action: String?) {
        if (placement.isNullOrBlank() || action.isNullOrBlank()) return
        StatisticHelper.reportEvent("${placement}-激励视频${action}")
    }

    open fun reportSuccess(type: Int) {
        RewardAdManager.loading = true
        logReward(type, "-成功")
    }

    open fun reportRewardGranted(type: Int) {
        logReward(type, "-发放奖励")
    }

    open fun reportSkip(type: Int) {
        logReward(type, "-播放中-跳过")
    }

    open fun reportStart(type: Int) {
        ActionReporter.reportAction(33)
        logReward(type, "-开始播放")
    }
}
