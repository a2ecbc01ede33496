/*
 * Holds a single loading flag around reward video requests sent to AdvertiseManager, so a new
 * request is ignored while one is active.
 */
package com.bellerio.advertise.reward

import android.app.Activity
import com.bellerio.advertise.AdvertiseManager

object RewardAdManager {
    /**
     * Also written by RewardAdTracker, which clears it on failure or end-screen close and sets it
     * on success.
     */
    @Volatile
    var loading = false

    /**激励视频封装*/
    fun showRewardAd(
        context: Activity?,
        placement: Int,
        rewardId: Int,
        unequalRewardId: String?,
        tracker: RewardAdTracker?,
    ) {
        loadAndShow(context, getPlacementKey(placement), rewardId, unequalRewardId, tracker)
    }

    fun loadAndShow(
        context: Activity?,
        placement: String?,
        rewardId: Int,
        unequalRewardId: String?,
        tracker: RewardAdTracker?,
    ) {
        if (loading) return
        // release() clears loading, so the flag is set after this call.
        release()
        loading = true
        AdvertiseManager.loadRewardVideo(
            context,
            placement,
            rewardId,
            unequalRewardId,
            tracker
        )
    }

    /**
     * Clears the flag as well, so calling it while an ad is live lets the next loadAndShow
     * through.
     */
    fun release() {
        AdvertiseManager.unregisterRewardVideoListener()
        loading = false
    }

    //暂未配置激励视频位置
    private fun getPlacementKey(placement: Int) = when (placement) {
        else -> ""
    }


}
