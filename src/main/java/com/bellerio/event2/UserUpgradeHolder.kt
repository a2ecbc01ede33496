/*
 * Pairs a nullable UserUpgradeInfo with a nullable upgrade tip string; both are mutable.
 */
package com.bellerio.event2

import com.bellerio.http.entity.user.UserUpgradeInfo

class UserUpgradeHolder(var upgradeInfo: UserUpgradeInfo?, var upgradeTip: String?)
