package com.bellerio.http.entity.user

import com.bellerio.http.entity.task.UserMeritInfo

/**
 * The user's growth (ApiList.fetchUserGrowthInfo): level and growth values, merit, the "my" tab's
 * task counts (isToday 1 when they are today's), the level card's colours and images, and the
 * level-up to show after the first login.
 */
class UserGrowthInfo(
    var curLevel: Int = 0,
    var curLevelName: String? = null,
    var nextLevel: Int = 0,
    var maxLevel: Int = 0,
    var requireGrowth: Int = 0,
    var todayGrowth: Int = 0,
    var totalGrowth: Int = 0,
    var hasUpgraded: Int = 0,
    var assetsAmount: Int = 0,
    var needMerit: Int = 0,
    var meritProgress: Int = 0,
    var taskNum: Int = 0,
    var taskTotalMerit: Int = 0,
    var isToday: Int = 0,
    var start_color: String? = null,
    var end_color: String? = null,
    var background: String? = null,
    var rightUrl: String? = null,
    var levelColor: String? = null,
    var userMeritInfo: UserMeritInfo? = null,
    var firstLoginInfo: FirstLoginInfo? = null
) {
    /** The level-up dialog shown once after the first login. */
    class FirstLoginInfo(
        var curLevel: Int = 0,
        var curLevelName: String? = null,
        var urlType: Int = 0,
        var url: String? = null,
        var introduceUrl: String? = null,
        var privileges: List<UserUpgradeInfo.Privileges>? = null,
        var isNewUser: Int = 0
    )
}
