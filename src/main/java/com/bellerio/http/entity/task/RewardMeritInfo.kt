package com.bellerio.http.entity.task

/**
 * One reward tier of the task centre's merit config (rewardMeritConfig). Nothing in the app reads
 * its fields yet (TaskRewardData/RewardList only carry the list), so none are declared here; add
 * them from the server reply when a screen needs them.
 */
class RewardMeritInfo
