/*
 * Groups user merit, sign-in data, untyped list items and reward entries as nullable fields, all
 * null until assigned.
 */
package com.bellerio.task.model

import com.bellerio.http.entity.task.RewardMeritInfo
import com.bellerio.http.entity.task.TaskCenterEntity
import com.bellerio.http.entity.task.UserMeritInfo

class TaskRewardData {
    var userMerit: UserMeritInfo? = null
    var signData: TaskCenterEntity.SignData? = null
    var items: ArrayList<Any>? = null
    var rewardList: List<RewardMeritInfo>? = null
}
