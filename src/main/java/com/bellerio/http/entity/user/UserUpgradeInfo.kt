package com.bellerio.http.entity.user

/**
 * A level-up to show (ApiList.fetchUserUpgradeInfo): the new level, where its page is (urlType,
 * url) and the privileges the level brings.
 */
class UserUpgradeInfo(
    var curLevel: Int = 0,
    var curLevelName: String? = null,
    var urlType: Int = 0,
    var url: String? = null,
    var privileges: List<Privileges>? = null,
    var rankTitle: String? = null,
    var levelVlue: String? = null,
    var meritValue: String? = null
) {
    /**
     * Also used by UserGrowthInfo.FirstLoginInfo for its privileges list, so a change here affects
     * both dialogs.
     */
    class Privileges(
        var icon: String? = null,
        var name: String? = null
    )
}
