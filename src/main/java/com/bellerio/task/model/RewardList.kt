/*
 * Wraps a list of merit reward entries in a reassignable holder.
 */
package com.bellerio.task.model

import com.bellerio.http.entity.task.RewardMeritInfo

class RewardList(rewardList: List<RewardMeritInfo>) {
    var rewards: List<RewardMeritInfo> = rewardList
}
