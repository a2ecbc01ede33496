/*
 * Holds the string keys under which the task center presenter stores and reads its cached data
 * through CacheHelper.
 */
package com.bellerio.task.presenter

object TaskCenterCacheKeys {
    const val SIGN_DATA_KEY = "cache_key_task_center_sign_data"
    const val TASK_LIST_KEY = "cache_key_task_center_list"
    const val USE_MERIT_KEY = "cache_key_task_center_use_merit"
    const val USER_MERIT_KEY = "cache_key_task_center_user_merit"
    const val REWARD_MERIT_KEY = "cache_key_task_center_reward_merit"
}
